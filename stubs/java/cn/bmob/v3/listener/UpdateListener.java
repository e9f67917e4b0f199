/* Stand-in for Bmob's UpdateListener: told when an update is done, with null on success. */
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class UpdateListener {
    public abstract void done(BmobException e);
}

/*
 * Bmob user with extra portrait and nikename fields; the class gives setters for both and declares
 * no getters.
 */
package com.zaltaro.onestore.bean;

import cn.bmob.v3.BmobUser;

public class UserDataBean extends BmobUser {
    private String portrait;
    private String nikename;

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setNikename(String nikename) {
        this.nikename = nikename;
    }
}

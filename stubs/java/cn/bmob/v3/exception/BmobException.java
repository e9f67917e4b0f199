/* Stand-in for Bmob's BmobException: the error that a failed Bmob call hands its listener. */
package cn.bmob.v3.exception;

public class BmobException extends Exception {
    public BmobException(String message) {
        super(message);
    }
}

/*
 * Mutable holder for one forum comment: the commenter's portrait address, name, date and text,
 * filled through setters and read back by the comment list; no value is checked or defaulted, so
 * an unset field reads as null.
 */
package com.zaltaro.onestore.bean;

public class ForumCommentDataBean {
    /**
     * Image address of the commenter; in ForumTest the developer's comment carries a full http URL
     * here.
     */
    private String comment_uportrait;
    private String comment_uname;
    private String comment_date;
    /**
     * Text as shown to the user; ForumTest expects a typed backslash to come back doubled here.
     */
    private String comment_content;

    public String getComment_uportrait() {
        return comment_uportrait;
    }

    public void setComment_uportrait(String comment_uportrait) {
        this.comment_uportrait = comment_uportrait;
    }

    public String getComment_uname() {
        return comment_uname;
    }

    public void setComment_uname(String comment_uname) {
        this.comment_uname = comment_uname;
    }

    public String getComment_date() {
        return comment_date;
    }

    public void setComment_date(String comment_date) {
        this.comment_date = comment_date;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }
}

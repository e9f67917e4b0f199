/*
 * Builds a forum post from one JSON object of the forum list, which ToolFragment parses entry by
 * entry. Each scalar is read with optString, so a missing key becomes an empty string rather than
 * null, and a numeric value such as see_number 12 is kept as the text "12". The praise array is
 * copied into a list of strings, and praise_number is the only value that can change after
 * construction.
 */
package com.zaltaro.onestore.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A forum post as the forum service's list call gives it. */
public class ForumDataBean {
    private final String id;
    private final String uportrait;
    private final String uname;
    private final String date;
    private final String title;
    private final String content;
    private final String img;
    private final String see_number;
    private final String comment_number;
    /** The post's comments, JSON-encoded twice by the service. */
    private final String comment;
    /** The users who praised the post. */
    private final List<String> praise = new ArrayList<>();
    /**
     * Not final, unlike the other fields: setPraise_number replaces it after construction.
     */
    private String praise_number;

    public ForumDataBean(JSONObject json) {
        // optString never yields null: an absent key gives "" and a non-string value gives its
        // text form.
        id = json.optString("id");
        uportrait = json.optString("uportrait");
        uname = json.optString("uname");
        date = json.optString("date");
        title = json.optString("title");
        content = json.optString("content");
        img = json.optString("img");
        see_number = json.optString("see_number");
        comment_number = json.optString("comment_number");
        comment = json.optString("comment");
        praise_number = json.optString("praise_number");
        // optJSONArray gives null when praise is absent or not an array; the loop condition then
        // stops at once, leaving the list empty.
        JSONArray users = json.optJSONArray("praise");
        for (int i = 0; users != null && i < users.length(); i++) {
            // Each entry is stored as text, so a number 7 becomes "7" and a missing slot becomes
            // "".
            praise.add(users.optString(i));
        }
    }

    public String getId() {
        return id;
    }

    public String getUportrait() {
        return uportrait;
    }

    public String getUname() {
        return uname;
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getSee_number() {
        return see_number;
    }

    public String getComment_number() {
        return comment_number;
    }

    public String getComment() {
        return comment;
    }

    /**
     * Returns the bean's own list, so changes a caller makes show up in later reads.
     */
    public List<String> getPraise() {
        return praise;
    }

    public String getPraise_number() {
        return praise_number;
    }

    public void setPraise_number(String praise_number) {
        this.praise_number = praise_number;
    }
}

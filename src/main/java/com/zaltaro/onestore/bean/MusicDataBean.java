/*
 * Immutable title, author and cover image address of one search hit, built by SearchFragment from
 * each entry of the search result.
 */
package com.zaltaro.onestore.bean;

public class MusicDataBean {
    private final String title;
    private final String author;
    private final String image_url;

    public MusicDataBean(String title, String author, String image_url) {
        this.title = title;
        this.author = author;
        this.image_url = image_url;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getImage_url() {
        return image_url;
    }
}

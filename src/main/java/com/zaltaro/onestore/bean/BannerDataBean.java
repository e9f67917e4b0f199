/*
 * One banner slide's image address, built by HomeFragment from each string of the config's
 * app_banner array.
 */
package com.zaltaro.onestore.bean;

public class BannerDataBean {
    public String imageUrl;

    public BannerDataBean(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}

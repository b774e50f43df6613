/*
 * Wraps the banner's image path, which is read through getUrl.
 */
package com.zenmefen.oim.campaign2.model;

/** A campaign's banner image: its path under the image address. */
public class Image {

    private String url;

    public String getUrl() {
        return url;
    }
}

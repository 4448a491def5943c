// Stand-in for the maker's photo picker library (com.brabevel.yychosesdk): one picked picture.
package com.brabevel.yychosesdk.models.album.entity;

public class Photo {
    /**
     * The picture's file path.
     */
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}

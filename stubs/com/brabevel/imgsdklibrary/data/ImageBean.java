// Stand-in for the maker's picture picker (com.brabevel.imgsdklibrary), not available:
// one picked picture.
package com.brabevel.imgsdklibrary.data;

public class ImageBean {
    private final String imagePath;

    public ImageBean(String imagePath) {
        this.imagePath = imagePath;
    }

    /** The picture's file path. */
    public String getImagePath() {
        return imagePath;
    }
}

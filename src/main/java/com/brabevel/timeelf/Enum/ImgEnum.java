package com.brabevel.timeelf.Enum;

import com.brabevel.timeelf.R;

/**
 * 图片枚举，放置图片ID
 */
public enum ImgEnum {

    /**
     * bg00 reuses the bg12 drawable id; it picks a picture from the album, and an entry saved with
     * it keeps that picture's path instead of a name.
     */
    bg00("bg00", R.drawable.bg12),
    bg12("bg12", R.drawable.bg12),
    bg11("bg11", R.drawable.bg11),
    bg10("bg10", R.drawable.bg10),
    bg9("bg9", R.drawable.bg9),
    bg8("bg8", R.drawable.bg8),
    bg7("bg7", R.drawable.bg7),
    bg6("bg6", R.drawable.bg6),
    bg5("bg5", R.drawable.bg5),
    bg4("bg4", R.drawable.bg4),
    bg3("bg3", R.drawable.bg3),
    bg2("bg2", R.drawable.bg2),
    bg1("bg1", R.drawable.bg1);

    //用于在javaBeen中选取图片（通过名称）
    private String nei;

    //用于在widget中选取图片（通过id）
    private int img;


    ImgEnum(String nei, int imgId) {
        this.nei = nei;
        this.img = imgId;
    }

    public String getNei() {
        return nei;
    }

    /**
     * Setters change the shared constant for the whole process.
     */
    public void setNei(String nei) {
        this.nei = nei;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}

package com.ev123.share;

import android.graphics.Bitmap;

/**
 * What a page shares: title, content, the image (a URL or, for QQ, a local file), the image
 * itself once loaded, and the page to visit.
 */
public class ShareEntity {
    private String title;
    private String content;
    private String imagePath;
    private Bitmap bitmap;
    private String visitUrl;

    /**
     * bitmap may be null here and is filled in later with setBitmap once the image is loaded.
     */
    public ShareEntity(String title, String content, String imagePath, Bitmap bitmap, String visitUrl) {
        this.title = title;
        this.content = content;
        this.imagePath = imagePath;
        this.bitmap = bitmap;
        this.visitUrl = visitUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * Changed after construction, for example when the image is saved to a local file for QQ.
     */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getVisitUrl() {
        return visitUrl;
    }
}

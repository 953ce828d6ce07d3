/*
 * Holds one share-grid entry: an icon resource id, a display label and the share-type code that
 * ShareListener switches on.
 */
package com.ev123.share;

public class ShareItemBean {
    public int imageID;
    /**
     * 分享类型名称
     */
    public String shareTitle;
    /**
     * 分享类型
     */
    public int shareType;

    public ShareItemBean(int imageID, String shareTitle,int shareType) {
        this.imageID = imageID;
        this.shareTitle = shareTitle;
        this.shareType = shareType;
    }
}

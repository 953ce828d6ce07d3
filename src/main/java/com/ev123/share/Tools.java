package com.ev123.share;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Tools {

    /** Side of the thumbnail WeChat shows, in pixels. */
    private static final int THUMB_SIZE = 120;

    /** A small JPEG thumbnail of bitmap, or null when there is none. */
    public static byte[] getBitmapBytes(Bitmap bitmap, boolean needRecycle) {
        if (bitmap == null) {
            return null;
        }
        // Squashed to 120 × 120 whatever the aspect ratio.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
        // createScaledBitmap can return the source itself when it is already that size; recycling
        // it then would break the caller's bitmap.
        if (thumb != bitmap) {
            thumb.recycle();
        }
        // Only when the caller hands the bitmap over; it must not be drawn after this.
        if (needRecycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}

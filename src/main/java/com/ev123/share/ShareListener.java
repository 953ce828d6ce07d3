/*
 * Carries out the share picked in the grid for one ShareEntity. Every branch first asks the dialog
 * listener to close the share dialog. The QQ branch and the three WeChat branches load the
 * entity's image asynchronously through ImageLoader. On success or failure they put an image on
 * the entity and then call the matching ShareSDK send method. Weibo sends at once with whatever
 * bitmap the entity already holds. QQ reads a file path from the entity and WeChat reads a bitmap,
 * so the branches store the image differently.
 */
package com.ev123.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.prinerio.R;
import com.ev123.util.ShareFileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ShareListener {
    private Activity mContext;
    private ShareDialogClickListener mListener;
    /**
     * Shared with the caller and changed by the loader callbacks: the QQ branch overwrites its
     * image path and the WeChat branches overwrite its bitmap.
     */
    private ShareEntity mShareEntity;

    public ShareListener(Activity context, ShareEntity mShareEntity, ShareDialogClickListener listener) {
        mContext = context;
        this.mShareEntity = mShareEntity;
        mListener = listener;
    }

    /**
     * Expects one of the ShareUtils SHARE_ codes. Any other value, apart from the rl_share view
     * id, matches no case and does nothing.
     */
    public void shareType(int shareType) {

        switch (shareType) {
            case ShareUtils.SHARE_QQ:
                // The dialog is closed before the load starts, so it disappears at once while the
                // image is still being fetched; the send happens later, from the loader callback.
                mListener.otherAction(ShareDialogClickListener.EXIT_SHARE_DIALOG);
                ImageLoader.getInstance().loadImage(mShareEntity.getImagePath(), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        // QQ takes an image path rather than a bitmap. The loaded bitmap is
                        // written to a PNG named by the current millisecond timestamp, and that
                        // file's path replaces the entity's image path before sending.
                        mShareEntity.setImagePath(ShareFileUtils.saveBitmap2SD("ev123", System.currentTimeMillis() + ".png", loadedImage));
                        ShareSDK.getInstance(mContext).sendToTencentQQ(mContext, mShareEntity);

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        super.onLoadingFailed(imageUri, view, failReason);
                        // When the load fails, the app icon is used instead, so the share still
                        // goes out with an image.
                        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon);
                        mShareEntity.setImagePath(ShareFileUtils.saveBitmap2SD("ev123", System.currentTimeMillis() + ".png", bitmap));
                        ShareSDK.getInstance(mContext).sendToTencentQQ(mContext, mShareEntity);
                    }
                });
                break;
            case ShareUtils.SHARE_PYQ:
                mListener.otherAction(ShareDialogClickListener.EXIT_SHARE_DIALOG);
                ImageLoader.getInstance().loadImage(mShareEntity.getImagePath(), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        // The WeChat senders build their thumbnail from the entity's bitmap, so
                        // only the bitmap is set and the image path is left unchanged.
                        mShareEntity.setBitmap(loadedImage);
                        ShareSDK.getInstance(mContext).sendToWXFriend(mContext, mShareEntity);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        super.onLoadingFailed(imageUri, view, failReason);
                        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon);
                        mShareEntity.setBitmap(bitmap);
                        ShareSDK.getInstance(mContext).sendToWXFriend(mContext, mShareEntity);
                    }
                });
                break;
            case ShareUtils.SHARE_WXSC:
                mListener.otherAction(ShareDialogClickListener.EXIT_SHARE_DIALOG);
                ImageLoader.getInstance().loadImage(mShareEntity.getImagePath(), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        mShareEntity.setBitmap(loadedImage);
                        ShareSDK.getInstance(mContext).sendToWXCollect(mContext, mShareEntity);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        super.onLoadingFailed(imageUri, view, failReason);
                        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon);
                        mShareEntity.setBitmap(bitmap);
                        ShareSDK.getInstance(mContext).sendToWXCollect(mContext, mShareEntity);
                    }
                });

                break;
            case ShareUtils.SHARE_WXHY:
                mListener.otherAction(ShareDialogClickListener.EXIT_SHARE_DIALOG);
                ImageLoader.getInstance().loadImage(mShareEntity.getImagePath(), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        mShareEntity.setBitmap(loadedImage);
                        ShareSDK.getInstance(mContext).sendToWX(mContext, mShareEntity);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        super.onLoadingFailed(imageUri, view, failReason);
                        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon);
                        mShareEntity.setBitmap(bitmap);
                        ShareSDK.getInstance(mContext).sendToWX(mContext, mShareEntity);
                    }
                });

                break;
            case ShareUtils.SHARE_XLWB:
                mListener.otherAction(ShareDialogClickListener.EXIT_SHARE_DIALOG);
                // No image is loaded here. The Weibo senders attach getBitmap() only if it is
                // non-null with a non-zero byte count; otherwise the post carries only text.
                ShareSDK.getInstance(mContext).sendToWeiBo(mContext, mShareEntity);
                break;
            // Reached when the type equals the rl_share view id; it only closes the dialog.
            case R.id.rl_share:
                mListener.otherAction(ShareDialogClickListener.EXIT_SHARE_DIALOG);
                break;
        }
    }

}

/*
 * Listener passed to the QQ SDK: each outcome shows a long toast on the given Activity, with the
 * SDK's error text added on failure.
 */
package com.ev123.share;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Tells the user how a QQ share ended.
 */
public class BaseUiListener implements IUiListener {
    private Activity mContext;

    public BaseUiListener(Activity context) {
        mContext = context;
    }

    @Override
    public void onComplete(Object response) {
        Toast.makeText(mContext, "分享成功", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(UiError e) {
        Toast.makeText(mContext, "分享失败: " + e.errorMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCancel() {
        Toast.makeText(mContext, "取消分享", Toast.LENGTH_LONG).show();
    }
}

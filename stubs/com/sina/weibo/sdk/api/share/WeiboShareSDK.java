/*
 * Stand-in for the Weibo SDK (not served by any registry): Weibo, the host app, and its web
 * sign-in service are not rebuilt. A share goes to the Weibo app as an Intent; nothing here
 * answers for Weibo.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Hands a share request to the Weibo app as an explicit Intent when that package is installed.
 * Unlike the Weibo SDK, the overload taking AuthInfo and a token ignores both and reports an
 * exception instead of offering web sign-in.
 */
public final class WeiboShareSDK {
    public static final String WEIBO_PACKAGE = "com.sina.weibo";
    /** The action of the share Intent handed to Weibo. */
    public static final String ACTION_SHARE = "com.sina.weibo.sdk.SHARE";

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(final Context context, final String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean registerApp() {
                return isWeiboAppSupportAPI();
            }

            @Override
            public boolean isWeiboAppSupportAPI() {
                return getWeiboAppSupportAPI() > 0;
            }

            @Override
            public int getWeiboAppSupportAPI() {
                try {
                    return context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    return -1;
                }
            }

            @Override
            public boolean sendRequest(Activity activity, BaseRequest request) {
                if (!isWeiboAppSupportAPI()) {
                    return false;
                }
                Bundle bundle = new Bundle();
                request.toBundle(bundle);
                activity.startActivity(new Intent(ACTION_SHARE).setPackage(WEIBO_PACKAGE).putExtras(bundle)
                        .putExtra("transaction", request.transaction).putExtra("appKey", appKey));
                return true;
            }

            @Override
            public boolean sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo, String token,
                                       WeiboAuthListener listener) {
                if (sendRequest(activity, request)) {
                    return true;
                }
                listener.onWeiboException(new WeiboException("no Weibo app, and Weibo's web sign-in is not available here"));
                return false;
            }
        };
    }
}

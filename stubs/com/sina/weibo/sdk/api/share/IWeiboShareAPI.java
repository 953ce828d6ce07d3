/*
 * Stand-in for the Weibo SDK (not served by any registry): Weibo, the host app, and its web
 * sign-in service are not rebuilt. A share goes to the Weibo app as an Intent; nothing here
 * answers for Weibo.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public interface IWeiboShareAPI {
    boolean registerApp();

    /** Whether a Weibo app that takes share requests is installed. */
    boolean isWeiboAppSupportAPI();

    /** The installed Weibo app's version, the level of the requests it takes; -1 without it. */
    int getWeiboAppSupportAPI();

    boolean sendRequest(Activity activity, BaseRequest request);

    /** Through the Weibo app when installed, else through Weibo's web sign-in. */
    boolean sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo, String token, WeiboAuthListener listener);
}

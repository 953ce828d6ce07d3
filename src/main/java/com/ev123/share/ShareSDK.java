/*
 * Sends a ShareEntity to WeChat, QQ or Sina Weibo through each platform's SDK. A process-wide
 * singleton reads the three app keys once from Ctrler system properties and creates each platform
 * API lazily on first use. A key that is blank at construction therefore stays blank for the life
 * of the process. The three WeChat sends differ only in their target scene. Weibo chooses between
 * the installed client and a web path that uses a stored OAuth token, and the client path picks a
 * message format by the client's reported support level.
 */
package com.ev123.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import xt.crm.mobi.c.base.Ctrler;

/***
 * 微信、QQ、新浪微博分享
 *
 */
public class ShareSDK {
    private String APPID;
    private String QQAPPID;
    private IWXAPI wxApi;
    private Context mContext;
    private Tencent mTencent;
    private String WBAPPKEY;
    public static final String REDIRECT_URL = "http://www.sina.com";
    public static final String SCOPE =
            "email,direct_messages_read,direct_messages_write,"
                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                    + "follow_app_official_microblog," + "invitation_write";

    /**
     * Set only by getInstance; nothing in this class resets it.
     */
    private static ShareSDK shareSDK;


    /**
     * The keys are read once here, so changed system properties take effect only in a new process.
     * The context argument itself is not kept.
     */
    private ShareSDK(Context context) {
        mContext = context.getApplicationContext();

        APPID = Ctrler.getInstance(context).getSystemProperty("APPID");


        // A missing WeChat key only shows a long toast. Construction still succeeds, and the
        // WeChat API is later created with that empty id.
        if (TextUtils.isEmpty(APPID)) {
            Toast.makeText(context, "APPID==null", Toast.LENGTH_LONG).show();
        }

        QQAPPID = Ctrler.getInstance(mContext).getSystemProperty("QQAPPID");
        WBAPPKEY = Ctrler.getInstance(mContext).getSystemProperty("WBAPPKEY");
    }

    /**
     * Created and registered with the WeChat app id on the first call, then reused by every WeChat
     * send.
     */
    public IWXAPI getWXApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(mContext, APPID, true);
            wxApi.registerApp(APPID);
        }
        return wxApi;
    }

    /**
     * The QQ instance is created once, from QQAPPID and the stored application context.
     */
    private Tencent getTencent() {
        if (mTencent == null) {
            mTencent = Tencent.createInstance(QQAPPID, mContext);
        }
        return mTencent;
    }

    /**
     * Only the first call's application context is used to create the API; later calls return
     * the existing one.
     */
    private IWeiboShareAPI getWBAPI(Context context) {
        if (mWeiboShareAPI == null) {
            mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(context.getApplicationContext(), WBAPPKEY);
            mWeiboShareAPI.registerApp();
        }
        return mWeiboShareAPI;

    }

    /**
     * Created by getWBAPI. sendToWBClient and sendToWBWEB read this field directly and rely on
     * that call having already run.
     */
    private IWeiboShareAPI mWeiboShareAPI;

    /**
     * Synchronized so concurrent first calls build one instance. The application context of the
     * first call's context is stored for the life of the process and used by getWXApi and getTencent.
     */
    public static synchronized ShareSDK getInstance(Context context) {
        if (shareSDK == null) {
            shareSDK = new ShareSDK(context);
        }
        return shareSDK;

    }

    /**
     * Appends the current millisecond time to the type. Callers pass "web" plus the time, so at a
     * clock of 1000 ms the id reads web10001000. A null type gives the time alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 微信朋友圈
     */
    public void sendToWXFriend(Activity mContext, ShareEntity shareEntity) {
        // Builds a webpage message for the WeChat timeline from the entity's visit URL, title and
        // content. It adds thumbnail bytes made from the entity's bitmap, which ShareListener sets
        // before calling.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareEntity.getVisitUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareEntity.getTitle();
        msg.description = shareEntity.getContent();

        msg.thumbData = Tools.getBitmapBytes(shareEntity.getBitmap(), true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();

        //transaction字段用于唯一标识一个请求
        req.transaction = buildTransaction("web" + System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        getWXApi().sendReq(req);
    }

    /**
     * 微信朋友
     */
    public void sendToWX(Activity mContext, ShareEntity shareEntity) {
        // Same message as the timeline send; only the scene differs, targeting a single chat.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareEntity.getVisitUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareEntity.getTitle();
        msg.description = shareEntity.getContent();
        msg.thumbData = Tools.getBitmapBytes(shareEntity.getBitmap(), true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();

        //transaction字段用于唯一标识一个请求
        req.transaction = buildTransaction("web" + System.currentTimeMillis());

        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        getWXApi().sendReq(req);
    }

    /**
     * 微信收藏
     */
    public void sendToWXCollect(Activity mContext, ShareEntity shareEntity) {
        // Same message again with the favorites scene, which saves the link to the user's WeChat
        // favorites.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareEntity.getVisitUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareEntity.getTitle();
        msg.description = shareEntity.getContent();

        msg.thumbData = Tools.getBitmapBytes(shareEntity.getBitmap(), true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("web" + System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneFavorite;
        getWXApi().sendReq(req);
    }

    /**
     * 发送到qq
     */

    public void sendToTencentQQ(Activity mContext, ShareEntity shareEntity) {
        // The parameters go to the QQ SDK as a bundle. imageUrl is the local file path that
        // ShareListener's QQ branch writes before calling, and the result is reported to
        // BaseUiListener.
        final Bundle params = new Bundle();

        params.putInt("req_type", 1);
        params.putString("title", shareEntity.getTitle());
        params.putString("summary", shareEntity.getContent());
        params.putString("targetUrl", shareEntity.getVisitUrl());
        params.putString("imageUrl", shareEntity.getImagePath());
        params.putInt("cflag", 0);// 是否是强显QQZone的

        getTencent().shareToQQ(mContext, params, new BaseUiListener(mContext));

    }

    /**
     * 新浪
     */
    public void sendToWeiBo(Activity context, ShareEntity shareEntity) {
        // Calling getWBAPI here also creates mWeiboShareAPI, which both helpers below read
        // directly, so this check must run before either helper.
        if (getWBAPI(context).isWeiboAppSupportAPI()) {
            sendToWBClient(context, shareEntity.getTitle(), shareEntity.getContent(), shareEntity.getBitmap());
        } else {
            sendToWBWEB(context, shareEntity.getTitle(), shareEntity.getContent(), shareEntity.getBitmap());
        }

    }

    private void sendToWBClient(Activity context, String title, String content, Bitmap image) {
        // The client's reported API support value picks the format. At 10351 or above, a multi
        // message holds text and image in separate slots.
        if (mWeiboShareAPI.getWeiboAppSupportAPI() >= 10351) {
            WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
            // Text is added when either the title or the content is non-empty, formatted by
            // getShareStr.
            if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(content)) {
                TextObject textObject = new TextObject();
                textObject.text = getShareStr(title, content);
                weiboMessage.textObject = textObject;
            }
            // An image is attached only when it exists and has pixel data; otherwise the post
            // carries only text.
            if (image != null && image.getByteCount() > 0) {

                ImageObject imageObject = new ImageObject();
                imageObject.setImageObject(image);
                weiboMessage.mediaObject = imageObject;
            }
            // 2. 初始化从第三方到微博的消息请求
            SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
            // 用transaction唯一标识一个请求
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.multiMessage = weiboMessage;
            // 3. 发送请求消息到微博，唤起微博分享界面
            getWBAPI(context).sendRequest(context, request);
        } else {
            // Below that value a single-media message is used. Text and image are both written to
            // mediaObject, so a usable image overwrites the text object set just before it.
            WeiboMessage weiboMessage = new WeiboMessage();
            if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(content)) {
                TextObject textObject = new TextObject();
                textObject.text = getShareStr(title, content);
                weiboMessage.mediaObject = textObject;
            }
            if (image != null && image.getByteCount() > 0) {

                ImageObject imageObject = new ImageObject();
                imageObject.setImageObject(image);
                weiboMessage.mediaObject = imageObject;
            }
            // 2. 初始化从第三方到微博的消息请求
            SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
            // 用transaction唯一标识一个请求
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.message = weiboMessage;
            // 3. 发送请求消息到微博，唤起微博分享界面
            getWBAPI(context).sendRequest(context, request);
        }
    }

    /**
     * Wraps a non-empty title in square brackets and appends the content. Title "A" with content
     * "B" gives "[A]B", content "B" alone gives "B", and both empty give "".
     */
    public String getShareStr(String title, String content) {
        String str = "";
        if (!TextUtils.isEmpty(title)) {
            str = "[" + title + "]";
        }
        if (!TextUtils.isEmpty(content)) {
            str += content;
        }
        return str;
    }

    private void sendToWBWEB(Activity context, final String title, final String content, Bitmap image) {
        // Runs when the Weibo client cannot take the request; a short toast is shown before the
        // request is built.
        Toast.makeText(context, "没安装", Toast.LENGTH_SHORT).show();

        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(content)) {
            TextObject textObject = new TextObject();
            textObject.text = getShareStr(title, content);
            weiboMessage.textObject = textObject;
        }
        if (image != null && image.getByteCount() > 0) {

            ImageObject imageObject = new ImageObject();
            imageObject.setImageObject(image);
            weiboMessage.mediaObject = imageObject;
        }
        // 2. 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        // Sends through web authorization with the app key, redirect and scope. The stored access
        // token is passed, or an empty string when none is stored.
        AuthInfo authInfo = new AuthInfo(context, WBAPPKEY, REDIRECT_URL, SCOPE);
        Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(context);
        String token = "";
        if (accessToken != null) {
            token = accessToken.getToken();
        }
        mWeiboShareAPI.sendRequest(context, request, authInfo, token, new WeiboAuthListener() {

            @Override
            public void onWeiboException(WeiboException e) {
                Toast.makeText(context, "sina share error" + e.getMessage(), Toast.LENGTH_LONG)
                        .show();
            }

            @Override
            public void onComplete(Bundle bundle) {
                // After authorization, the new token is parsed from the bundle and saved, so the
                // next web share passes it instead of an empty string.
                Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
                AccessTokenKeeper.writeAccessToken(context, newToken);
                Toast.makeText(context, "onAuthorizeComplete token = " + newToken.getToken(), Toast.LENGTH_LONG).show();

            }

            @Override
            public void onCancel() {
                Toast.makeText(context, "取消", Toast.LENGTH_LONG).show();
            }
        });
    }


}

/*
 * Hosts one WebView that shows a remote mobile site and links it to native features. Page script
 * calls the object exposed as "android" for WeChat login and pay, sharing, Baidu location, a
 * stored login and opening documents, while ev123: links start the QR scanner or the camera. The
 * first page and every clicked link go through loadurl, which checks connectivity and then either
 * hands the URL to another app, starts a native screen, or loads it on the UI thread. Results come
 * back through onActivityResult and through broadcasts caught by MyBroad, and these mostly end by
 * loading a new URL into the shared static wv. The static handler drives the progress bar, and
 * ctrler.handler shows upload replies.
 */
package com.ev123.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.prinerio.R;
import com.ev123.map.Location;
import com.ev123.share.ShareDialogClickListener;
import com.ev123.share.ShareEntity;
import com.ev123.share.ShareSDK;
import com.ev123.share.ShareUtils;
import com.ev123.util.BaseSP;
import com.ev123.util.FileUtils;
import com.ev123.util.SharePreferenceUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.zbar.lib.CaptureActivity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import xt.crm.mobi.c.base.BaseActivity;
import xt.crm.mobi.c.base.Ctrler;
import xt.crm.mobi.o.util.FileUtil;
import xt.crm.mobi.o.util.WifiUtil;

public class EV123Activity extends BaseActivity {

    /**
     * Shared progress handler: what 0 carries the percent in arg1, and what 1 hides the bar. It is
     * created in setContent, so nothing may post to it before then.
     */
    static Handler handler;
    private MyBroad myBroad;
    BaseSP bSP;
    /**
     * Static so that inner callbacks and broadcast responses reach the current page; it is set in
     * init and destroyed in quit.
     */
    static WebView wv;
    private ProgressBar pb;
    /**
     * When true, the Back key on an unmatched page closes the activity instead of going back. It
     * is set when the activity was opened with a notification URL, or after the page calls exit.
     */
    boolean flag = false;
    /**
     * Start URL, reused by the retry button in noInternet when the WebView has no current URL yet.
     */
    String url = "";
    public static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Pending callback from the page's file input. The FILE_SELECTED result hands it one Uri or
     * null and then clears it, so it is answered only once.
     */
    private ValueCallback<Uri> mUploadMessage;
    static final int FILE_SELECTED = 4;

    private static final int REQ_CAMERA = 2;
    private static final int REQ_CHOOSE = 3;
    Uri cameraUri;
    /**
     * compressPath is the folder that holds compress.jpg; imagePaths is the fixed file the camera
     * writes the full photo to.
     */
    String compressPath = Environment.getExternalStorageDirectory() + File.separator + "ev123/temp";
    String imagePaths = Environment.getExternalStorageDirectory() + File.separator + "ev123/temp/new.jpg";
    Location mLocation;

    /**
     * Caller page address saved by wxLogin, URL-encoded, and appended raw as preurl after the
     * login completes.
     */
    String wxLoginFromURL = "";
    /**
     * notify_url from the last wxPay request, loaded when the payment success broadcast arrives.
     */
    String wxPayFromURL="";

    /**
     * Order matters here: both handlers must exist before init and loadurl, because WebView
     * progress and link callbacks post to handler straight away.
     */
    @Override
    protected void setContent() {
        super.setContent();
        setContentView(R.layout.web);
        bSP = new BaseSP(ctrler);
        // Fires a broadcast with this action; nothing here waits for a reply or reads one.
        Intent VersionCheck = new Intent("com.ev123.broadcast.VersionCheckReceiver");
        sendBroadcast(VersionCheck);

        // Messages whose obj is a JSONObject are shown as a toast. When name is upfile and the
        // result JSON has res 1, the page at its url is loaded. Example: result
        // {"res":1,"url":"U"} loads U, while res 0 or an empty object loads nothing.
        ctrler.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.obj != null) {
                    if (msg.obj.getClass().getSimpleName().equals("JSONObject")) {
                        JSONObject obj = (JSONObject) msg.obj;
                        Toast.makeText(EV123Activity.this, obj.toString(), Toast.LENGTH_LONG).show();
                        try {
                            if (obj.getString("name").equals("upfile")) {
                                String result = obj.getString("result");
                                if (new JSONObject(result).length() > 0) {
                                    if (new JSONObject(result).getInt("res") == 1) {
                                        String url = new JSONObject(result).getString("url");
                                        wv.loadUrl(url);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        // Case 0 shows the bar and sets its percent, except at 100, where it queues case 1 to hide
        // it.
        handler = new Handler() {
            public void handleMessage(android.os.Message msg) {

                switch (msg.what) {
                    case 0: // 进度条
                        int progress = msg.arg1;
                        if (progress == 100) {
                            handler.sendEmptyMessage(1);

                        } else {
                            pb.setVisibility(View.VISIBLE);
                            pb.setProgress(progress);
                        }
                        break;

                    case 1: // 隐藏进度条
                        pb.setVisibility(View.GONE);
                        break;
                }
                super.handleMessage(msg);
            }
        };

        init();

        // WelcomeActivity puts imgurl, as an empty string when it had no url. A non-empty value is
        // a notification link, so notification id 1 is cancelled and flag is set so that Back
        // leaves instead of navigating.
        Bundle extras = getIntent().getExtras();
        if (extras.getString("imgurl").length() > 0) {
            url = extras.getString("imgurl");
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(1);
            flag = true;
            loadurl(wv, url);
        } else {
            // Otherwise the home page comes from the URL system property, the same value onKeyDown
            // compares pages against.
            url = ctrler.getSystemProperty("URL");
            loadurl(wv, url);
        }

    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    public void init() {
        // Enables JavaScript and DOM storage, gives the WebView a private database folder, and
        // installs the progress client plus a client that routes every link through loadurl.
        pb = (ProgressBar) findViewById(R.id.pb);
        wv = (WebView) findViewById(R.id.webView);
        // 启用支持javascript
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setDomStorageEnabled(true);

        String dir = wv.getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        wv.getSettings().setDatabasePath(dir);

        wv.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        wv.setWebChromeClient(new myWebChromeClient());
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the link by itself; loadurl loads
                // it after the connectivity check, or sends it elsewhere.
                loadurl(view, url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any load error shows the no-network alert, whatever the error code.
                noInternet(view);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

        });

        // Exposes WebAppInterface to page script as window.android; only its @JavascriptInterface
        // methods can be called.
        wv.addJavascriptInterface(new WebAppInterface(this), "android");
    }

    /**
     * 访问加载URL
     *
     * @param view
     * @param url
     */
    public void loadurl(final WebView view, final String url) {
        // Runs the connectivity test on the calling thread, then decides on a worker thread.
        // mailto, geo, tel and sms links go to a matching app, ev123:qrcode starts the scanner
        // with request 104, and ev123:camera opens the camera; each of these first hides the
        // progress bar. Any other URL is loaded back on the UI thread, because WebView must be
        // used there. Example: "tel:123" opens the dialer and the page stays where it is.
        Log.i("--->url", url);
        // A result other than "ok" shows the no-network alert and loads nothing.
        if (WifiUtil.HttpTest(EV123Activity.this).equals("ok")) {
            new Thread() {
                public void run() {
                    if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:") || url.startsWith("sms:")) { // 如果是这几种智能链接就启动对应的智能程序
                        handler.sendEmptyMessage(1);
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } else {
                        if (url.startsWith("ev123:qrcode")) {
                            handler.sendEmptyMessage(1);
                            Intent intent= new Intent(EV123Activity.this,CaptureActivity.class);
                            startActivityForResult(intent, 104);

                        } else if (url.startsWith("ev123:camera")) {
                            handler.sendEmptyMessage(1);
                            openCamera();
                        } else {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    view.loadUrl(url);
                                }
                            });
                        }
                    }
                }
            }.start();
        } else {
            noInternet(view);
        }
    }

    /**
     * 打开摄像头拍照
     */
    private void openCamera() {
        // Points the camera at the fixed file imagePaths. Its folder is created if the file is
        // missing, or an old photo is deleted so the new capture replaces it. The result comes
        // back under REQ_CAMERA.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 拍照获取一个原图图片
        File vFile = new File(imagePaths);
        if (!vFile.exists()) {
            File vDirPath = vFile.getParentFile();
            vDirPath.mkdirs();
        } else if (vFile.exists()) {
            vFile.delete();
        }
        // afterOpenCamera reads the photo from imagePaths, not through this Uri.
        cameraUri = Uri.fromFile(vFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, REQ_CAMERA); // 请求图片拍照

    }

    /**
     * 没有网络提示
     *
     * @param view
     */
    public void noInternet(final WebView view) {
        // The positive button only closes the dialog. The negative button retries with the current
        // page, or with the start URL when nothing has loaded yet; the retry goes through loadurl,
        // so if the device is still offline the dialog appears again.
        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        ad.setTitle("提示").setMessage("没有检测到网络连接!");
        ad.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setNegativeButton("重试", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (view.getUrl() != null) {
                    loadurl(view, view.getUrl());
                } else {
                    loadurl(view, url);
                }
            }
        }).show();
    }

    /**
     * 返回
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only Back with history is handled here; Back without history goes to super, which leads
        // to onBackPressed and the double-press exit.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wv.canGoBack()) {
            Log.i("####goback", wv.getUrl());
            String goBack = wv.getUrl();

            // Home, login and root pages of the configured site, plus two fixed login pages, close
            // the activity, and a user-center page needs a second press within a second. Example:
            // with URL H, the page H + "/mx/" quits at once.
            String homeUrl = ctrler.getSystemProperty("URL");
            if (goBack.equals(homeUrl + "/mx/#!/c=home&a=index")) {
                quit();
            } else if (goBack.equals(homeUrl + "/mx/#!/c=login&a=index")) {
                quit();
            } else if (goBack.equals(homeUrl + "/mx/")) {
                quit();
            } else if (goBack.contains("sc_user_center.php")) {
                exitBy2Click();
            } else if (goBack.equals("https://www.vendor.example/mx/login.xt")) {
                quit();
            } else if (goBack.equals("http://www.vendor.example/mx/#!/c=login&a=index&logout=1")) {
                quit();
            }else if(goBack.contains("dom/sc_user_center.php")){
                return super.onKeyDown(keyCode, event);
            } else {
                // Other pages: if flag is set, the activity closes; otherwise it steps back in
                // history, and it finishes if going back throws.
                if (flag) {
                    quit();
                } else {
                    if (wv.canGoBack()) {
                        try {
                            wv.goBack();
                        } catch (Exception e) {
                            e.printStackTrace();
                            this.finish();
                        }
                    } else {
                        quit();
                    }
                }
            }
            // Returning true consumes the key, so the system does not also act on it.
            return true;

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void quit() {
        // Destroys the WebView before finishing so it stops loading and running page scripts.
        if (null != wv) {
            wv.destroy();
        }
        finish();
    }

    /**
     * 上传返回
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Three request codes are handled. FILE_SELECTED answers the page's file input, 104 reads
        // the scanner's qrCode extra, and REQ_CAMERA with RESULT_OK compresses and uploads the
        // photo. Other codes and cancelled photos only reach super.
        if (requestCode == FILE_SELECTED) {
            if (null == mUploadMessage) {
                return;
            }
            // A cancel or missing data still calls back, with null, so the page's pending file
            // input is always answered.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();

            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == 104 && intent != null) {
            String qrCode = intent.getStringExtra("qrCode") + "";
            if (wv != null) {
                if (qrCode.startsWith("http://")) {
                    Toast.makeText(this, "正在加载信息", Toast.LENGTH_LONG).show();
                    wv.loadUrl(qrCode);
                } else {
                    Toast.makeText(this, "二维码无效", Toast.LENGTH_LONG).show();
                }
            }

        } else if (requestCode == REQ_CAMERA && resultCode == RESULT_OK) {
            Log.i("##debug", "onActivityResult拍照结束返回");
            afterOpenCamera();
        }

        super.onActivityResult(requestCode, resultCode, intent);

    }

    /**
     * 拍照结束
     */
    private void afterOpenCamera() {
        // Makes sure the compress folder and compress.jpg exist, writes a compressed copy of the
        // photo there, then asks ctrler to run action.doUpFile on that path. The ctrler.handler
        // set in setContent reacts to replies named upfile.
        Log.i("##debug", "afterOpenCamera");
        if (!FileUtil.isExistDir(compressPath)) {
            FileUtil.createDirs(compressPath);
        }

        String filep = compressPath + "/compress.jpg";
        if (!com.ev123.util.FileUtil.isExistFile(filep)) {
            com.ev123.util.FileUtil.createFile(filep);
        }
        File newFile = FileUtils.compressFile(imagePaths, filep);
        newFile.mkdirs();

        ctrler.doAction("action.doUpFile", filep);

    }

    /**
     * 将图片加入系统相册
     *
     * @param f
     */
    private void addImageGallery(File f) {
        // Adds a media store row that points at the file's path with a JPEG MIME type, so gallery
        // apps can list it.
        ContentValues values = new ContentValues();
        values.put(Images.Media.DATA, f.getAbsolutePath());
        values.put(Images.Media.MIME_TYPE, "image/jpeg");
        getContentResolver().insert(Images.Media.EXTERNAL_CONTENT_URI, values);

    }

    /**
     * Forwards load progress to handler and keeps the page's file-input callback. The three
     * openFileChooser overloads match the different signatures WebViews call, and each does the
     * same thing.
     */
    protected class myWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int progress) {
            // Every progress step posts a what 0 message, and handler turns 100 into a hide.
            Message msg = handler.obtainMessage();
            msg.what = 0;
            msg.arg1 = progress;
            handler.sendMessage(msg);
            super.onProgressChanged(view, progress);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

            // Overwrites any earlier pending callback, so only the newest one receives the chosen
            // file.
            mUploadMessage = uploadMsg;

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

            intent.addCategory(Intent.CATEGORY_OPENABLE);

            intent.setType("*/*");

            startActivityForResult(Intent.createChooser(intent, "请选择"), FILE_SELECTED);

        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {

            mUploadMessage = uploadMsg;

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

            intent.addCategory(Intent.CATEGORY_OPENABLE);

            intent.setType("*/*");

            startActivityForResult(Intent.createChooser(intent, "请选择"), FILE_SELECTED);

        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {

            mUploadMessage = uploadMsg;

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

            intent.addCategory(Intent.CATEGORY_OPENABLE);

            intent.setType("*/*");

            startActivityForResult(Intent.createChooser(intent, "请选择"), FILE_SELECTED);

        }
    }

    /**
     * Page script calls these methods on a WebView background thread, not on the UI thread.
     */
    public class WebAppInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void wxLogin(String url) {
            try {
                // Saves the caller's URL encoded for later use as preurl, falling back to the raw
                // value, then asks the WeChat app for a snsapi_userinfo authorization. MyBroad
                // handles the com.ev123.wxLogin broadcast that carries the resulting code.
                wxLoginFromURL = URLEncoder.encode(url,"UTF-8");
            } catch (UnsupportedEncodingException e) {
                Log.i(EV123Activity.class.getName(),"不支持的编码异常");
                wxLoginFromURL = url;
            }
            IWXAPI wxApi = ShareSDK.getInstance(EV123Activity.this).getWXApi();
            // Without the WeChat app only a toast is shown, and the saved URL stays set.
            if (wxApi.isWXAppInstalled()) {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "login_state";
                wxApi.sendReq(req);
            } else {
                Toast.makeText(EV123Activity.this, "请先安装微信!", Toast.LENGTH_SHORT).show();
            }
        }

        @JavascriptInterface
        public void wxPay(String json) {
            try {
                // The page passes URL-encoded JSON, which is decoded and read field by field. A
                // missing key throws JSONException and ends the call with only a stack trace, so
                // the payment is sent only when every key is present. return_code, return_msg and
                // total_fee are read only so that they are required.
                String convertJson = URLDecoder.decode(json,"UTF-8");
                JSONObject jsonObject = new JSONObject(convertJson);
                String appID = jsonObject.getString("appid");
                String partnerid = jsonObject.getString("partnerid");
                String prepayid = jsonObject.getString("prepayid");
                String packageName = jsonObject.getString("package");
                String noncestr = jsonObject.getString("noncestr");
                // timestamp is read as a number and then turned back into text for PayReq.
                long timestamp = jsonObject.getLong("timestamp");
                String sign = jsonObject.getString("sign");
                String notify_url = jsonObject.getString("notify_url");
                jsonObject.getString("return_code");
                jsonObject.getString("return_msg");
                jsonObject.getString("total_fee");
                wxPay(appID, partnerid, prepayid, packageName, noncestr, timestamp + "", sign,notify_url);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        @SuppressLint("Override")
        private void wxPay(String appId, String partnerId, String prepayId, String packageValue, String nonceStr, String timeStamp, String sign,String notify_url) {
            // Fills a PayReq from the parsed fields and sends it; notify_url is kept so that the
            // wx_pay_success broadcast can load it afterwards.
            IWXAPI wxApi = ShareSDK.getInstance(EV123Activity.this).getWXApi();
            PayReq request = new PayReq();
            request.appId = appId;
            request.partnerId = partnerId;
            request.prepayId = prepayId;
            request.packageValue = packageValue;
            request.nonceStr = nonceStr;
            request.timeStamp = timeStamp;
            request.sign = sign;

            wxPayFromURL = notify_url;
            wxApi.sendReq(request);

        }

        @JavascriptInterface
        public void share(String title, String content, String imagePath, String visitUrl) {
            // Passes null as the fourth value and shows the popup from ShareUtils anchored to the
            // top of the WebView; listener dismisses it.
            ShareEntity shareEntity = new ShareEntity(title, content, imagePath, null, visitUrl);
            shareWindow = ShareUtils.showShareDialog(EV123Activity.this, shareEntity, listener);
            if (shareWindow != null) {
                shareWindow.showAtLocation(wv, Gravity.TOP, 0, 0);
            }
        }

        @JavascriptInterface
        public void getMapPosition(String au) {
            // Each call starts a new location client carrying the page's au value;
            // MyLocationListener reports the first fix and stops the client.
            mLocation = new Location(EV123Activity.this, new MyLocationListener(au));
            mLocation.startLocationClient();
        }

        @JavascriptInterface
        public void setLocalInfo(String oaUserId, String passWord) {
            // Stores the login in shared preferences under userName and passCode, which
            // getLocalInfo reads back and exit clears.
            SharePreferenceUtils.putString(EV123Activity.this, "userName", oaUserId);
            SharePreferenceUtils.putString(EV123Activity.this, "passCode", passWord);
        }

        @JavascriptInterface
        public String getLocalInfo() {
            // Only pages of the site in the settings get the stored login.
            String page = wv.getUrl();
            // Returns "name,password"; no page yet, or a page on another host, gets just ",".
            // Example: stored a and b on the configured host gives "a,b".
            if (page == null || !Uri.parse(ctrler.getSystemProperty("URL")).getHost().equals(Uri.parse(page).getHost())) {
                return ",";
            }
            String userName = SharePreferenceUtils.getString(EV123Activity.this, "userName");
            String password = SharePreferenceUtils.getString(EV123Activity.this, "passCode");
            return userName + "," + password;
        }

        @JavascriptInterface
        public void exit() {
            // Clears the stored login and sets flag, so the next Back on an unmatched page closes
            // the activity.
            SharePreferenceUtils.putString(EV123Activity.this, "userName", "");
            SharePreferenceUtils.putString(EV123Activity.this, "passCode", "");
            flag = true;
        }

        @JavascriptInterface
        public void openDoc(String url) {
            // Opens the URL in whatever app handles ACTION_VIEW for it.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            EV123Activity.this.startActivity(intent);
        }

        @JavascriptInterface
        public void loginTips(String tips){
            // Shows the page's text as a long toast.
            Toast.makeText(EV123Activity.this, tips, Toast.LENGTH_LONG).show();
        }


    }

    private class MyLocationListener implements BDLocationListener {
        /**
         * Page value passed back unchanged as the first argument of qddk.
         */
        String au;

        public MyLocationListener(String au) {
            this.au = au;
        }

        @SuppressLint("JavascriptInterface")
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Builds "lat,lng" and calls the page's qddk(au, position) through a javascript: URL,
            // with both values placed between single quotes as they are. Stopping the client right
            // after gives one fix per getMapPosition call.
            String position = location.getLatitude() + "," + location.getLongitude();
            wv.loadUrl("javascript:qddk('" + au + "','" + position + "')");
            mLocation.stopLocationClient();
        }
    }

    /**
     * Static, so the first-press state is shared by all instances; a Timer resets it after one
     * second.
     */
    private static Boolean isExit = false;

    @Override
    public void onBackPressed() {
        exitBy2Click(); // 调用双击退出函数
    }

    /**
     * 双击退出函数
     */
    private void exitBy2Click() {
        // The first press sets isExit and shows a toast. A second press within one second destroys
        // the WebView, finishes, and ends the whole process with System.exit. Example: presses 0.5
        // s apart exit, while presses 1.5 s apart just show the toast twice.
        if (isExit == false) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            final Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                    // Cancelling the Timer ends its thread once the reset has run.
                    tExit.cancel();
                }
            }, 1000); // 如果1秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务

        } else {
            quit();
            System.exit(0);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered here and unregistered in onDestroy, so login and payment
        // broadcasts reach only a live activity.
        myBroad = new MyBroad();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ev123.wxLogin");
        filter.addAction("wx_pay_success");
        registerReceiver(myBroad, filter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myBroad);
    }

    /**
     * Returns the value for key as text, or an empty string when the key is missing, so no
     * parameter is ever null. Example: no unionid gives "&unionid=".
     */
    private String getJsonStr(JSONObject json,String key){
        String jsonStr="";
        try{
            try {
                jsonStr = json.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }catch (Throwable e){

        }
        return jsonStr;
    }


    /**
     * Only EXIT_SHARE_DIALOG is handled: it dismisses the share popup if it is showing, and any
     * other action is ignored.
     */
    private ShareDialogClickListener listener = new ShareDialogClickListener() {
        @Override
        public void otherAction(int action) {
            switch (action) {
                case ShareDialogClickListener.EXIT_SHARE_DIALOG:
                    if (shareWindow != null && shareWindow.isShowing()) {
                        shareWindow.dismiss();
                    }
                    break;
            }
        }

    };

    private class MyBroad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // com.ev123.wxLogin runs two chained requests. First the code is swapped for
            // access_token and openid using the APPID and SECRET properties. Then the user info is
            // fetched, and the WebView is sent to the sendURL property with the profile fields as
            // query parameters. A reply without access_token or openid throws JSONException, and
            // nothing loads.
            if ("com.ev123.wxLogin".equals(intent.getAction())) {
                String code = intent.getStringExtra("code");
                OkHttpUtils.get("https://api.weixin.qq.com/sns/oauth2/access_token?")
                        .tag(this)
                        .params("appid",Ctrler.getInstance(context).getSystemProperty("APPID"))
                        .params("secret", Ctrler.getInstance(context).getSystemProperty("SECRET"))
                        .params("code", code)
                        .params("grant_type", "authorization_code")
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                                try {
                                    JSONObject json = new JSONObject(s);
                                    // Final so that the inner callback can use the token.
                                    final String token = json.getString("access_token");
                                    OkHttpUtils.get("https://api.weixin.qq.com/sns/userinfo?")
                                            .tag(this)
                                            .params("access_token", json.getString("access_token"))
                                            .params("openid", json.getString("openid"))
                                            .params("lang","zh_CN")
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                                                    try {
                                                        JSONObject jsonObject = new JSONObject(s);
                                                        // sendURL is the base, so it must end where
                                                        // &key=value pairs can follow, such as after ? or
                                                        // after an existing query.
                                                        String getUrl = Ctrler.getInstance(EV123Activity.this).getSystemProperty("sendURL");

                                                        // Each field goes through getHttpParam, so it is
                                                        // percent-encoded and starts with &. preurl is added
                                                        // raw because wxLogin already encoded it. Example:
                                                        // nickname "A B" becomes &nickname=A%20B.
                                                        getUrl += getHttpParam("openid",getJsonStr(jsonObject,"openid"))
                                                                +getHttpParam("nickname",
                                                                getJsonStr(jsonObject,"nickname"))
                                                                +getHttpParam("token",token)
                                                                +getHttpParam("icon",getJsonStr(jsonObject,"headimgurl"))
                                                                +"&preurl="+wxLoginFromURL
                                                                +getHttpParam("sex",getJsonStr(jsonObject,"sex"))
                                                                +getHttpParam("city",getJsonStr(jsonObject,"city"))
                                                                +getHttpParam("unionid",getJsonStr(jsonObject,"unionid"))
                                                                +getHttpParam("province",getJsonStr(jsonObject,"province"))
                                                                + getHttpParam("country",getJsonStr(jsonObject,"country"));
                                                        wv.loadUrl(getUrl);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

            } else if ("wx_pay_success".equals(intent.getAction())) {
                // Payment success loads the notify_url that wxPay kept.
                wv.loadUrl(wxPayFromURL);
            }
        }

        private String getHttpParam(String key,String value){
            // One &key=value pair, with the value percent-encoded by Uri.encode.
            return "&"+key+"="+Uri.encode(value);
        }
    }

    /**
     * Popup from the last share call; listener dismisses it.
     */
    private PopupWindow shareWindow;
}

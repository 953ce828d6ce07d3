/*
 * Robolectric tests of EV123Activity's web screen: they drive its WebView clients and JavaScript
 * bridge directly and check the last URL loaded, the activities started, toasts and dialogs.
 * Helpers play the page (follow hands a link to the WebViewClient) and the camera (upload writes a
 * photo to the requested file and returns RESULT_OK), while AppTest's mock server answers uploads.
 * Results go through receiveResult on the activity's shadow, so each flow runs link, started
 * activity, result, as the system would.
 */
package com.ev123.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Criteria;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;

import com.zbar.lib.CaptureActivity;

import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class WebScreenTest extends AppTest {

    /**
     * Waits until the first load reaches HOME, so each test starts from a known last URL.
     */
    private EV123Activity home() throws Exception {
        EV123Activity activity = launch("");
        waitUntil(() -> HOME.equals(lastUrl()));
        return activity;
    }

    /** Follows a link as the page would, and returns the activity it starts for a result. */
    private IntentForResult follow(EV123Activity activity, String link) throws Exception {
        // Calls the WebViewClient directly with the link, as a tap in the page would; the ev123:
        // links used here start an activity for a result.
        shadowOf(EV123Activity.wv).getWebViewClient().shouldOverrideUrlLoading(EV123Activity.wv, link);
        // A one-slot array carries the started activity out of the lambda, which may run more than
        // once.
        IntentForResult[] started = new IntentForResult[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        return started[0];
    }

    private RecordedRequest upload(EV123Activity activity) throws Exception {
        IntentForResult camera = follow(activity, "ev123:camera");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Plays the camera: writes a 1600x1200 JPEG at the path the app passed as EXTRA_OUTPUT
        // before reporting RESULT_OK.
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        RecordedRequest request;
        // Skips requests for other paths, such as page loads; takeRequest has no timeout here, so
        // a missing upload blocks the test.
        do {
            request = server.takeRequest();
        } while (!request.getPath().equals("/upload"));
        return request;
    }

    @Test
    public void cameraPhotoIsCompressedUploadedAndTheReplyPageLoaded() throws Exception {
        EV123Activity activity = home();
        reply("/upload", "{\"res\":1,\"url\":\"" + HOME + "/done\"}");
        RecordedRequest request = upload(activity);
        assertTrue(request.getHeader("Content-Type").startsWith("multipart/form-data"));
        // ISO-8859-1 maps each byte to one char, so the JPEG start-of-image bytes FF D8 FF can be
        // found right after the part's blank header line.
        String body = request.getBody().readString(StandardCharsets.ISO_8859_1);
        assertTrue(body.contains("Content-Type: image/jpeg\r\n"));
        assertTrue(body.contains("\r\n\r\n\u00ff\u00d8\u00ff"));
        waitUntil(() -> (HOME + "/done").equals(lastUrl()));

        // With res 0 the reply's url is not loaded and the page stays on /done.
        reply("/upload", "{\"res\":0,\"url\":\"" + HOME + "/again\"}");
        upload(activity);
        settle();
        assertEquals(HOME + "/done", lastUrl());

        IntentForResult camera = follow(activity, "ev123:camera");
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        settle();
        // A cancelled capture must upload nothing: the loop drains requests until none arrives
        // within 200 ms and fails on any upload.
        for (RecordedRequest later; (later = server.takeRequest(200, TimeUnit.MILLISECONDS)) != null; ) {
            assertNotEquals("/upload", later.getPath());
        }
    }

    @Test
    public void qrCodeResultLoadsOnlyWebAddresses() throws Exception {
        EV123Activity activity = home();
        IntentForResult scan = follow(activity, "ev123:qrcode");
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(104, scan.requestCode);
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("qrCode", HOME + "/item/7"));
        assertEquals(HOME + "/item/7", lastUrl());

        scan = follow(activity, "ev123:qrcode");
        // A result that is not a web address gives the invalid-code toast and leaves the last URL
        // unchanged.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("qrCode", "abc"));
        assertEquals("二维码无效", ShadowToast.getTextOfLatestToast());
        assertEquals(HOME + "/item/7", lastUrl());
    }

    @Test
    public void fileChooserHandsThePickedFileOrNullToThePage() throws Exception {
        EV123Activity activity = home();
        EV123Activity.myWebChromeClient chrome = (EV123Activity.myWebChromeClient) shadowOf(EV123Activity.wv).getWebChromeClient();
        // Uri.EMPTY marks no answer yet; the second flow starts from the picked Uri, so the null
        // read at the end shows the callback was called with null.
        Uri[] received = {Uri.EMPTY};
        chrome.openFileChooser(uri -> received[0] = uri, "image/*", "camera");
        IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals(EV123Activity.FILE_SELECTED, chooser.requestCode);
        Uri picked = Uri.parse("content://media/external/file/9");
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, received[0]);

        // The one-argument overload; a cancelled chooser must still answer the callback.
        chrome.openFileChooser(uri -> received[0] = uri);
        chooser = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertNull(received[0]);
    }

    @Test
    public void withoutNetworkADialogOffersToRetry() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // The network info is kept so it can be restored before the retry click.
        shadowOf(cm).setActiveNetworkInfo(null);
        launch("");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("没有检测到网络连接!", shadowOf(dialog).getMessage());
        assertNull(lastUrl());

        shadowOf(cm).setActiveNetworkInfo(network);
        // The network is restored first so the retried load reaches HOME.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> HOME.equals(lastUrl()));
    }

    @Test
    public void backGoesBackInThePageAndQuitsOnTheHomePage() throws Exception {
        EV123Activity activity = home();
        ShadowWebView page = shadowOf(EV123Activity.wv);
        // Makes the shadow WebView report history, so back should go back rather than close.
        page.setCanGoBack(true);
        EV123Activity.wv.loadUrl(HOME + "/list");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // On a /mx/ page back does not go back (the count stays 1) but finishes the activity,
        // although canGoBack is true.
        EV123Activity.wv.loadUrl(HOME + "/mx/");
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, page.getGoBackInvocations());
        assertTrue(activity.isFinishing());

        // A second press within a second would exit the process, and with it the test JVM.
        home().onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bridgeKeepsLocalInfoOpensDocumentsAndToasts() throws Exception {
        EV123Activity activity = home();
        // Every public bridge method must carry @JavascriptInterface, since from API 17 only
        // annotated methods are visible to page JavaScript.
        for (Method method : EV123Activity.WebAppInterface.class.getDeclaredMethods()) {
            if (Modifier.isPublic(method.getModifiers())) {
                assertTrue(method.getName(), method.isAnnotationPresent(JavascriptInterface.class));
            }
        }
        EV123Activity.WebAppInterface bridge = bridge();
        bridge.setLocalInfo("u", "p");
        // The pair is read back joined by a comma; on another host's page it reads as two empty
        // values, and still does after exit() on a HOME page.
        assertEquals("u,p", bridge.getLocalInfo());
        EV123Activity.wv.loadUrl("http://other.example/");
        assertEquals(",", bridge.getLocalInfo());
        EV123Activity.wv.loadUrl(HOME + "/login");
        bridge.exit();
        assertEquals(",", bridge.getLocalInfo());

        bridge.openDoc(HOME + "/doc.pdf");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(HOME + "/doc.pdf"), view.getData());
        bridge.loginTips("密码错误");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mapPositionHandsTheFirstFixToThePage() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        home();
        // The fix below comes from the best enabled provider and is delivered on the main looper,
        // which is idled before the check.
        bridge().getMapPosition("x1");
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        String provider = lm.getBestProvider(new Criteria(), true);
        android.location.Location fix = new android.location.Location(provider);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        // The fix reaches the page as a javascript: URL calling qddk with the id given to
        // getMapPosition and latitude,longitude.
        assertEquals("javascript:qddk('x1','31.23,121.47')", lastUrl());

        EV123Activity.wv.loadUrl(HOME);
        // A later fix is not handed to the page, so the last URL stays HOME.
        fix.setLatitude(30.0);
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HOME, lastUrl());
    }
}

/*
 * Robolectric tests of WeChat login and payment, with the test playing both the web page and
 * WeChat. The page side calls the JavaScript bridge (wxLogin, wxPay). sentToWeChat checks that an
 * Intent went to the WeChat package, and answer returns WeChat's reply by creating the app's
 * callback activity. For login, a MockWebServer reached through an HTTPS proxy plays WeChat's
 * OAuth API, so the test can check both the requests the app makes and the sign-in URL it then
 * loads.
 */
package com.ev123.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.prinerio.wxapi.WXEntryActivity;
import com.prinerio.wxapi.WXPayEntryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.security.KeyStore;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class WeChatTest extends AppTest {

    /** Plays WeChat: answers the app through its callback activity. */
    private void answer(Class<? extends Activity> entry, int command, int errCode, String code) {
        Intent intent = new Intent(app, entry).putExtra("command", command).putExtra("errCode", errCode).putExtra("code", code);
        Robolectric.buildActivity(entry, intent).create();
    }

    private Intent sentToWeChat() {
        // getNextStartedActivity gives the oldest started Intent not yet read, or null when none
        // is left, so a missing start fails at getPackage.
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        return sent;
    }

    @Test
    public void loginExchangesTheCodeAtWeChatAndLoadsTheSignInPage() throws Exception {
        // WeChat's OAuth API, played over TLS behind a proxy so the code keeps its own URLs.
        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("api.weixin.qq.com").build();
        // The self-signed certificate for the WeChat API host goes into a PKCS12 file, which the
        // properties below make the JVM's default trust store, so the app accepts the mock
        // server's TLS.
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("wx", certificate.certificate());
        File store = File.createTempFile("wechat", ".p12");
        try (FileOutputStream out = new FileOutputStream(store)) {
            trust.store(out, "secret".toCharArray());
        }
        MockWebServer weChat = new MockWebServer();
        weChat.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), true);
        // The first reply answers the proxy CONNECT and then turns the socket into TLS; the next
        // two replies serve the token exchange and then the user info call, in that order.
        weChat.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END));
        weChat.enqueue(new MockResponse().setBody("{\"access_token\":\"T1\",\"openid\":\"O1\"}"));
        weChat.enqueue(new MockResponse().setBody("{\"openid\":\"O1\",\"nickname\":\"Li\",\"headimgurl\":\"http://img/1\","
                + "\"sex\":1,\"city\":\"SH\",\"unionid\":\"U1\",\"province\":\"P\",\"country\":\"CN\"}"));
        weChat.start();
        // Routes the app's HTTPS calls through the mock server acting as proxy; the trust store
        // properties only count if the JVM's default SSL context is first built after they are
        // set.
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "secret");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(weChat.getPort()));
        try {
            install("com.tencent.mm", 1);
            launch("");
            bridge().wxLogin(HOME + "/back");
            assertEquals("snsapi_userinfo", sentToWeChat().getStringExtra("scope"));

            // With errCode -2 the app only toasts; the token request checked below carries code
            // C1, so the cancel exchanged no code.
            answer(WXEntryActivity.class, 1, -2, null);
            assertEquals("取消微信登录", ShadowToast.getTextOfLatestToast());
            answer(WXEntryActivity.class, 1, 0, "C1");
            // The URL is compared whole, so parameter order matters: the fields come from the user
            // info reply, the token from the token reply, and icon and preurl are URL-encoded,
            // preurl being the address passed to wxLogin.
            String expected = "http://127.0.0.1:18760/wx/login?from=app&openid=O1&nickname=Li&token=T1&icon=http%3A%2F%2Fimg%2F1"
                    + "&preurl=" + URLEncoder.encode(HOME + "/back", "UTF-8") + "&sex=1&city=SH&unionid=U1&province=P&country=CN";
            waitUntil(() -> expected.equals(lastUrl()));
            // The code is broadcast to this app alone.
            assertEquals(app.getPackageName(), shadowOf(app).getBroadcastIntents().stream()
                    .filter(sent -> WXEntryActivity.wxAction.equals(sent.getAction())).findFirst().get().getPackage());
            // Requests arrive in the order sent: the proxy tunnel, the code-for-token exchange,
            // then user info with that reply's token and openid.
            assertEquals("CONNECT", weChat.takeRequest().getMethod());
            HttpUrl token = weChat.takeRequest().getRequestUrl();
            assertEquals("/sns/oauth2/access_token", token.encodedPath());
            assertEquals("wx0000000000000000", token.queryParameter("appid"));
            assertEquals("wxsecret0000000000000000", token.queryParameter("secret"));
            assertEquals("C1", token.queryParameter("code"));
            assertEquals("authorization_code", token.queryParameter("grant_type"));
            HttpUrl user = weChat.takeRequest().getRequestUrl();
            assertEquals("T1", user.queryParameter("access_token"));
            assertEquals("O1", user.queryParameter("openid"));
        } finally {
            // Cleared in finally so later tests in the same JVM neither use the proxy, which is
            // gone after shutdown, nor this trust store.
            for (String property : new String[] {"https.proxyHost", "https.proxyPort", "javax.net.ssl.trustStore",
                    "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType"}) {
                System.clearProperty(property);
            }
            weChat.shutdown();
        }
    }

    @Test
    public void paidOrderLoadsItsNotifyUrl() throws Exception {
        install("com.tencent.mm", 1);
        launch("");
        // The order JSON is URL-encoded as the page would send it; notify_url is the page loaded
        // after a successful payment.
        String order = "{\"appid\":\"wxA\",\"partnerid\":\"P1\",\"prepayid\":\"PP1\",\"package\":\"Sign=WXPay\",\"noncestr\":\"N1\","
                + "\"timestamp\":1700000000,\"sign\":\"S1\",\"notify_url\":\"" + HOME + "/paid\",\"return_code\":\"SUCCESS\","
                + "\"return_msg\":\"OK\",\"total_fee\":\"100\"}";
        bridge().wxPay(URLEncoder.encode(order, "UTF-8"));
        Intent sent = sentToWeChat();
        // Pairs of Intent extra name and expected value, one per order field; the numeric
        // timestamp arrives as the string 1700000000.
        String[][] fields = {{"appId", "wxA"}, {"partnerId", "P1"}, {"prepayId", "PP1"}, {"packageValue", "Sign=WXPay"},
                {"nonceStr", "N1"}, {"timeStamp", "1700000000"}, {"sign", "S1"}};
        for (String[] field : fields) {
            assertEquals(field[1], sent.getStringExtra(field[0]));
        }

        // A cancelled payment leaves the last URL at HOME; idling the main looper runs any work
        // the reply posted before the URL is read.
        answer(WXPayEntryActivity.class, 3, -2, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HOME, lastUrl());
        answer(WXPayEntryActivity.class, 3, 0, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HOME + "/paid", lastUrl());
    }
}

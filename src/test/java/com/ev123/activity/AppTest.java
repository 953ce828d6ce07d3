/*
 * Base for the app's Robolectric tests. Each test gets the Application, a fresh MockWebServer
 * answering from the replies map, and singletons cleared so that they bind to this test's Context.
 * Helpers launch the web screen, poll background work against the main looper, install host apps
 * into the shadow package manager, and reach the page's JavaScript bridge and last loaded URL.
 */
package com.ev123.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.ev123.share.ShareSDK;
import com.ev123.util.SharePreferenceUtils;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the app under Robolectric with the settings' server played by a MockWebServer. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Must match the address the server binds to in startServer, since that server plays the one
     * the app's settings point at.
     */
    protected static final String HOME = "http://127.0.0.1:18760";
    /**
     * Keyed by encoded path, and concurrent because the dispatcher reads it on server threads
     * while tests write it.
     */
    protected final Map<String, MockResponse> replies = new ConcurrentHashMap<>();
    protected final MockWebServer server = new MockWebServer();
    protected Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse reply = replies.get(request.getRequestUrl().encodedPath());
                // Any path without a registered reply gets 404, which tests use for missing
                // resources.
                return reply != null ? reply : new MockResponse().setResponseCode(404);
            }
        });
        // The port is fixed, so setup fails if the port is already in use.
        server.start(InetAddress.getByName("127.0.0.1"), 18760);
        // Singletons that hold the first test's Context.
        setStatic(ShareSDK.class, "shareSDK", null);
        setStatic(SharePreferenceUtils.class, "sp", null);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    protected void reply(String path, String body) {
        replies.put(path, new MockResponse().setBody(body));
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Lets background threads and the main looper run until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        boolean met = false;
        // Up to 250 rounds of 20 ms, about five seconds. met keeps the last check, so the
        // assertion reports whether the condition ever held.
        for (int i = 0; i < 250 && !(met = condition.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(met);
    }

    /** Gives work that should not happen time to show. */
    protected static void settle() throws InterruptedException {
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected EV123Activity launch(String imgurl) {
        Intent intent = new Intent(app, EV123Activity.class).putExtra("imgurl", imgurl);
        // setup() runs the screen through create, start and resume, as a real launch would.
        return Robolectric.buildActivity(EV123Activity.class, intent).setup().get();
    }

    /** Installs a host app (WeChat, QQ, Weibo) for the platform stand-ins to find. */
    protected void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    protected static EV123Activity.WebAppInterface bridge() {
        // Returns the object the screen registered under the JavaScript name "android".
        return (EV123Activity.WebAppInterface) shadowOf(EV123Activity.wv).getJavascriptInterface("android");
    }

    protected static String lastUrl() {
        return shadowOf(EV123Activity.wv).getLastLoadedUrl();
    }
}

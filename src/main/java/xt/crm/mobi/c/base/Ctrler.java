package xt.crm.mobi.c.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The app's controller: its settings, its preferences and the named background actions.
 * One per process; the actions answer through {@link #handler} or {@link #mHandler}.
 */
public class Ctrler {

	private static Ctrler instance;

	private final Context context;
	private final Properties properties = new Properties();
	public SharedPreferences sp;
	/** Set by EV123Activity; action.doUpFile answers here. */
	public Handler handler;
	/** Set by whoever starts one of the other actions; they answer here. */
	public Handler mHandler;

	private Ctrler(Context context) {
		this.context = context;
		// The preference file is named after the package.
		sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		try (InputStream in = context.getAssets().open("system.properties")) {
			properties.load(in);
		} catch (IOException e) {
			// Without the file every getSystemProperty returns null; the controller is still
			// built.
			Log.e("Ctrler", "system.properties not readable", e);
		}
	}

	public static synchronized Ctrler getInstance(Context context) {
		Context app = context.getApplicationContext();
		// Rebuilt when the application context changes (a new Application, as in each test), so it
		// never holds an old one.
		if (instance == null || instance.context != app) {
			instance = new Ctrler(app);
		}
		return instance;
	}

	/** A setting from assets/system.properties, or null when it has none. */
	public String getSystemProperty(String key) {
		return properties.getProperty(key);
	}

	/**
	 * Runs the action com.ev123.{name} on its own thread: the actions do network I/O.
	 */
	public void doAction(String name, final Object... params) {
		final BaseAction action;
		try {
			// For example, "action.doGetMessage" loads com.ev123.action.doGetMessage. The class
			// needs a public no-argument constructor.
			action = (BaseAction) Class.forName("com.ev123." + name).newInstance();
		} catch (Exception e) {
			Log.e("Ctrler", "no action " + name, e);
			// An unknown name only logs; no handler is ever told.
			return;
		}
		action.ctrler = this;
		// The thread is named after the action, so it shows in thread dumps.
		new Thread(name) {
			@Override
			public void run() {
				action.actionRun(params);
			}
		}.start();
	}
}

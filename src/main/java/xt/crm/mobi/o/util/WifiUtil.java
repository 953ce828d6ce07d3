/*
 * Reports whether any network is connected, not only Wi-Fi, as "ok" or "no".
 */
package xt.crm.mobi.o.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class WifiUtil {

	/** "ok" when a network is connected, else "no". */
	public static String HttpTest(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// This is null when no network is active, which reads as "no".
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected() ? "ok" : "no";
	}
}

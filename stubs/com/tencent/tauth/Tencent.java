/*
 * Stand-in for the QQ SDK (not served by any registry): QQ, the host app, is not rebuilt.
 * A share goes to the QQ app as an Intent; nothing here answers for QQ.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Tencent {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    /** The action of the share Intent handed to QQ. */
    public static final String ACTION_SHARE = "com.tencent.tauth.SHARE";

    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    /** Hands the share to QQ; without QQ the listener hears an error. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            listener.onError(new UiError(-1, "QQ is not installed", null));
            return;
        }
        activity.startActivity(new Intent(ACTION_SHARE).setPackage(QQ_PACKAGE).putExtras(params)
                .putExtra("appId", appId));
    }
}

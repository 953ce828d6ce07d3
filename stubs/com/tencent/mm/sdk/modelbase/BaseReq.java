/*
 * Stand-in for the WeChat SDK (not served by any registry): WeChat, the host app, is not rebuilt.
 * Requests go to the WeChat app as Intents; its answers come back as Intents to the app's
 * wxapi activities. Nothing here answers for WeChat.
 */
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();

    /** Puts the request's fields into the Intent extras sent to WeChat. */
    public abstract void toBundle(Bundle bundle);
}

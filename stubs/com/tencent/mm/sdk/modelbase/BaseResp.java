/*
 * Stand-in for the WeChat SDK (not served by any registry): WeChat, the host app, is not rebuilt.
 * Requests go to the WeChat app as Intents; its answers come back as Intents to the app's
 * wxapi activities. Nothing here answers for WeChat.
 */
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {
    /**
     * Lacks the real ERR_COMM and ERR_UNSUPPORT codes.
     */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_SENT_FAILED = -3;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
    public String transaction;

    public abstract int getType();

    /** Reads the response's fields from the Intent extras WeChat sent back. */
    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("errCode");
        transaction = bundle.getString("transaction");
    }
}

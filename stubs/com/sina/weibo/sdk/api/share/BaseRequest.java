/*
 * Stand-in for the Weibo SDK (not served by any registry): Weibo, the host app, and its web
 * sign-in service are not rebuilt. A share goes to the Weibo app as an Intent; nothing here
 * answers for Weibo.
 */
package com.sina.weibo.sdk.api.share;

import android.os.Bundle;

public abstract class BaseRequest {
    public String transaction;

    public abstract void toBundle(Bundle bundle);
}

/*
 * Stand-in for the QQ SDK (not served by any registry): QQ, the host app, is not rebuilt.
 * A share goes to the QQ app as an Intent; nothing here answers for QQ.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}

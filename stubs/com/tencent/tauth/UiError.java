/*
 * Stand-in for the QQ SDK (not served by any registry): QQ, the host app, is not rebuilt.
 * A share goes to the QQ app as an Intent; nothing here answers for QQ.
 */
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}

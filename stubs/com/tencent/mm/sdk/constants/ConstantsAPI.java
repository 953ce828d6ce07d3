/*
 * Stand-in for the WeChat SDK (not served by any registry): WeChat, the host app, is not rebuilt.
 * Requests go to the WeChat app as Intents; its answers come back as Intents to the app's
 * wxapi activities. Nothing here answers for WeChat.
 */
package com.tencent.mm.sdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_SENDMESSAGE_TO_WX = 2;
    public static final int COMMAND_PAY_BY_WX = 3;

    private ConstantsAPI() {
    }
}

/*
 * Stand-in for the Weibo SDK (not served by any registry): Weibo, the host app, and its web
 * sign-in service are not rebuilt. A share goes to the Weibo app as an Intent; nothing here
 * answers for Weibo.
 */
package com.sina.weibo.sdk.api;

/** Text and an image together. */
public class WeiboMultiMessage {
    public TextObject textObject;
    public BaseMediaObject mediaObject;
}

/*
 * Stand-in for the Weibo SDK (not served by any registry): Weibo, the host app, and its web
 * sign-in service are not rebuilt. A share goes to the Weibo app as an Intent; nothing here
 * answers for Weibo.
 */
package com.sina.weibo.sdk.api;

/** One piece of content: text or an image. */
public class WeiboMessage {
    public BaseMediaObject mediaObject;
}

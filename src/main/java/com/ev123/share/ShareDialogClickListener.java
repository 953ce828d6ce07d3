package com.ev123.share;

/**
 * 分享弹窗监听
 */
public interface ShareDialogClickListener {
    int REPORT=1;//举报
    int EXIT_SHARE_DIALOG=0;//退出分享框

    /**
     * SHARE_TO_WECHAT_PYQ and SHARE_TO_WECHAT_FRIEND hold the same string, so comparing by value
     * cannot tell them apart.
     */
    String SHARE_TO_TENCENT_QQ="QQ";//QQ分享
    String SHARE_TO_WECHAT_PYQ="Wechat";//朋友圈分享
    String SHARE_TO_WECHAT_COLLECT="WechatFavorite";//微信收藏
    String SHARE_TO_WECHAT_FRIEND="Wechat";//微信好友
    String SHARE_TO_SINA="SinaWeibo";//新浪微博
    void otherAction(int action);
}

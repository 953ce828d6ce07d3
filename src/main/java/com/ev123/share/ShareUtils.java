/*
 * Builds the full-screen share popup. Its grid lists only the platforms whose key is non-blank in
 * Ctrler system properties. Each tap hands the tapped item's type code to a new ShareListener,
 * which runs the share. Tapping the rl_share area only asks the caller's listener to close the
 * dialog. The popup is returned without being shown, so the caller must display it.
 */
package com.ev123.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.prinerio.R;

import java.util.ArrayList;

import xt.crm.mobi.c.base.Ctrler;

/**
 * These type codes are stored in each ShareItemBean and switched on by ShareListener.
 */
public class ShareUtils {
    /**
     *QQ分享
     */
    public static final int SHARE_QQ = 1;
    /**
     * 微信朋友圈
     */
    public static final int SHARE_PYQ = 2;
    /**
     * 微信收藏
     */
    public static final int SHARE_WXSC = 3;
    /**
     * 微信好友
     */
    public static final int SHARE_WXHY = 4;
    /**
     * 新浪微博
     */
    public static final int SHARE_XLWB = 5;

    /**
     * 分享弹窗
     *
     * @param context       弹窗的上下文
     * @param shareEntity   分享内容实体
     * @param clickListener 分享类型点击监听
     * @return 分享弹窗
     */
    public static PopupWindow showShareDialog(final Activity context, final ShareEntity shareEntity, final ShareDialogClickListener clickListener) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.common_share_dialog, null);
        GridView gridView = (GridView) dialogView.findViewById(R.id.gridview);
        String APPID = Ctrler.getInstance(context).getSystemProperty("APPID");
        String QQAPPID = Ctrler.getInstance(context).getSystemProperty("QQAPPID");
        String WBAPPKEY = Ctrler.getInstance(context).getSystemProperty("WBAPPKEY");
        final ArrayList<ShareItemBean> shareItemBeans = new ArrayList<ShareItemBean>();
        // A key that is null or only whitespace hides its platform. The single WeChat key controls
        // three entries.
        if (QQAPPID != null && !TextUtils.isEmpty(QQAPPID.trim())) {
            shareItemBeans.add(new ShareItemBean(R.drawable.share_qq_icon, "QQ", SHARE_QQ));
        }
        if (APPID != null && !TextUtils.isEmpty(APPID.trim())) {
            shareItemBeans.add(new ShareItemBean(R.drawable.share_wechat_icon, "微信朋友圈", SHARE_PYQ));
            shareItemBeans.add(new ShareItemBean(R.drawable.share_wechat_collect_icon, "微信收藏", SHARE_WXSC));
            shareItemBeans.add(new ShareItemBean(R.drawable.share_wechat_friend_icon, "微信好友", SHARE_WXHY));
        }
        if (WBAPPKEY != null && !TextUtils.isEmpty(WBAPPKEY.trim())) {
            shareItemBeans.add(new ShareItemBean(R.drawable.share_sina_icon, "新浪微博", SHARE_XLWB));

        }
        // Adapter positions follow the shareItemBeans order, so the click handler can index that
        // list directly. For example, with QQAPPID blank and APPID set, position 0 is the timeline
        // entry and yields SHARE_PYQ.
        gridView.setAdapter(new ShareAdapter(context, shareItemBeans));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // A fresh ShareListener is made for each tap, bound to the same entity and
                // listener passed in here.
                ShareListener listener = new ShareListener(context, shareEntity, clickListener);
                listener.shareType(shareItemBeans.get(i).shareType);

            }
        });

        RelativeLayout rlShare = (RelativeLayout) dialogView.findViewById(R.id.rl_share);
        rlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.otherAction(ShareDialogClickListener.EXIT_SHARE_DIALOG);
            }
        });
        // 设置宽高
        PopupWindow popupWindow = new PopupWindow(dialogView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Sized to match the parent in both directions, so it covers the screen. The bitmap
        // drawable built from a null bitmap gives it a background without any image.
        popupWindow.setFocusable(true);
        popupWindow.update();
        // 设置弹出窗体可点击
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context
                .getResources(), (Bitmap) null));
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }
}

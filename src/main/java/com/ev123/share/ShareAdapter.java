/*
 * Feeds the share grid from a fixed list of items, inflating share_item rows and filling each with
 * its icon and title.
 */
package com.ev123.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinerio.R;

import java.util.List;

/**
 * The share grid: one share_item per platform.
 */
public class ShareAdapter extends BaseAdapter {
    private Context mContext;
    private List<ShareItemBean> mItems;

    public ShareAdapter(Context context, List<ShareItemBean> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public ShareItemBean getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id stays stable only while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled view is reused; a new row is inflated only when none is given, and the
            // grid attaches it later because attachToRoot is false.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.share_item, parent, false);
        }
        // Icon and title are set on every bind so that a recycled row never keeps the previous
        // item's values.
        ShareItemBean item = mItems.get(position);
        ((ImageView) convertView.findViewById(R.id.share_iv)).setImageResource(item.imageID);
        ((TextView) convertView.findViewById(R.id.share_tv)).setText(item.shareTitle);
        return convertView;
    }
}

/*
 * Feeds an adapter-backed list from PositionEntity objects. It shows each entry's address on the
 * first line and its city on the second line of the platform two-line item layout.
 */
package com.fenrifen.yongan.travels.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索列表：地点搜索结果或搜索历史
 */
public class RecomandAdapter extends BaseAdapter {
    private Context mContext;
    private List<PositionEntity> mPositionEntities = new ArrayList<>();

    public RecomandAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the list reference without copying it or calling notifyDataSetChanged, so the
     * caller must notify the widget. Passing null makes getCount throw.
     */
    public void setPositionEntities(List<PositionEntity> positionEntities) {
        mPositionEntities = positionEntities;
    }

    @Override
    public int getCount() {
        return mPositionEntities.size();
    }

    @Override
    public PositionEntity getItem(int position) {
        return mPositionEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is and only a missing row is inflated. Both text views are
        // overwritten on every call, so no stale text remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        PositionEntity entity = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(entity.getAddress());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(entity.getCity());
        return convertView;
    }
}

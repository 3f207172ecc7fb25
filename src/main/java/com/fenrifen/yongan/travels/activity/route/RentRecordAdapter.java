/*
 * Shows a bike rental history in a RecyclerView, where a ride still in progress gets its own row
 * layout. getItemViewType picks a type for each position from the element's runtime class and
 * state. onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills
 * that holder from the same list element. The in-progress row has an icon that opens
 * AbnormarOrderActivity with that order's station, order number and scan time.
 */
package com.fenrifen.yongan.travels.activity.route;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrifen.yongan.travels.R;
import com.fenrifen.yongan.travels.activity.AbnormarOrderActivity;
import com.fenrifen.yongan.travels.bean.RentRecordBean;
import com.fenrifen.yongan.travels.util.AMapUtil;
import com.fenrifen.yongan.travels.util.MyUtils;

import java.util.List;

public class RentRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The caller's list reference is kept as given, and the item count, the view type and every
     * bind read from it directly.
     */
    private List<RentRecordBean.DataBean.RentListBean> mBean;

    /**
     * View types are passed around as these constants' ordinals, so HEAD is 0 and BOTTOM is 1;
     * getItemViewType and onCreateViewHolder both use ordinal(), so the two sides stay matched.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_HEAD,
        ITEM_TYPE_BOTTOM
    }

    /**
     * Holds a finished rental row, looking up each text view once when the holder is created so
     * later binds do not search the layout again.
     */
    static class RentRecordViewHolder extends RecyclerView.ViewHolder {
        TextView tv_subject;
        TextView tv_state;//状态
        TextView tv_scan_time;//扫码时间
        TextView tv_bikeno;//车编号
        TextView tv_use_time;//使用时长
        TextView tv_kilometer;//骑行里程
        TextView tv_price;//费用
        TextView tv_from_and_to;//行程（起点终点）

        public RentRecordViewHolder(View view) {
            super(view);
            tv_subject = (TextView) view.findViewById(R.id.tv_subject);
            tv_state = (TextView) view.findViewById(R.id.tv_state);
            tv_scan_time = (TextView) view.findViewById(R.id.tv_scan_time);
            tv_bikeno = (TextView) view.findViewById(R.id.tv_bikeno);
            tv_use_time = (TextView) view.findViewById(R.id.tv_use_time);
            tv_kilometer = (TextView) view.findViewById(R.id.tv_kilometer);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_from_and_to = (TextView) view.findViewById(R.id.tv_from_and_to);
        }
    }

    /**
     * Holds the in-progress row, which has fewer fields than a finished rental plus the icon that
     * opens the order activity.
     */
    static class RentingBikeViewHolder extends RecyclerView.ViewHolder {
        TextView tv_renting_subject;
        TextView tv_renting_state;
        TextView tv_renting_scan_time;
        TextView tv_renting_bikeno;
        TextView tv_renting_use_time;
        ImageView iv_abnormal_order;

        public RentingBikeViewHolder(View view) {
            super(view);
            tv_renting_subject = view.findViewById(R.id.tv_renting_subject);
            tv_renting_state = view.findViewById(R.id.tv_renting_state);
            tv_renting_scan_time = view.findViewById(R.id.tv_renting_scan_time);
            tv_renting_bikeno = view.findViewById(R.id.tv_renting_bikeno);
            tv_renting_use_time = view.findViewById(R.id.tv_renting_use_time);
            iv_abnormal_order = view.findViewById(R.id.iv_abnormal_order);
        }
    }

    public RentRecordAdapter(List<RentRecordBean.DataBean.RentListBean> bean, Context context) {
        mBean = bean;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is one of the ordinals returned by getItemViewType, so the head type inflates
        // renting_bike and the bottom type inflates rent_record.
        if (viewType == ITEM_TYPE.ITEM_TYPE_HEAD.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.renting_bike, parent, false);
            return new RentingBikeViewHolder(view);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_BOTTOM.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rent_record, parent, false);
            return new RentRecordViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RentRecordViewHolder) {
            // Finished rows read the element as the general list bean, using that type's getters
            // such as getBikeNo and getTime.
            final RentRecordBean.DataBean.RentListBean bean = mBean.get(position);
            RentRecordViewHolder recordHolder = (RentRecordViewHolder) holder;
            recordHolder.tv_bikeno.setText("自行车编号：" + bean.getBikeNo());
            // String concatenation turns the price value into text before it is shown.
            recordHolder.tv_price.setText(bean.getPrice() + "");
            recordHolder.tv_kilometer.setText(bean.getKilometer());
            recordHolder.tv_from_and_to.setText(bean.getRentStation() + " ---- " + bean.getReturnStation());
            recordHolder.tv_scan_time.setText(bean.getTime());
            recordHolder.tv_subject.setText(bean.getSubject());
            recordHolder.tv_state.setText(bean.getState());
            // The stored minutes are multiplied by 60 to get seconds for getFriendlyTime; for
            // example, 25 minutes is passed as 1500.
            recordHolder.tv_use_time.setText(AMapUtil.getFriendlyTime(bean.getMinute() * 60));
        } else if (holder instanceof RentingBikeViewHolder) {
            // The cast depends on getItemViewType returning the head type only for RentingBikeBean
            // elements, so a head holder only ever receives such an element at its position.
            final RentRecordBean.DataBean.RentingBikeBean bean = (RentRecordBean.DataBean.RentingBikeBean) mBean.get(position);
            RentingBikeViewHolder rentingHolder = (RentingBikeViewHolder) holder;
            rentingHolder.tv_renting_bikeno.setText("自行车编号：" + bean.getBikeno());
            rentingHolder.tv_renting_scan_time.setText(bean.getScanTime());
            rentingHolder.tv_renting_subject.setText(bean.getSubject());
            rentingHolder.tv_renting_state.setText(bean.getState());
            rentingHolder.tv_renting_use_time.setText(AMapUtil.getFriendlyTime(bean.getUseTime() * 60));
            // A new listener is set on every bind, so a recycled holder's icon always uses the
            // bean bound most recently rather than an earlier one; the bean is final so the
            // listener can capture it.
            rentingHolder.iv_abnormal_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, AbnormarOrderActivity.class);
                    intent.putExtra("station",bean.getStation());
                    intent.putExtra("orderNo",bean.getOrderNo());
                    intent.putExtra("scanTime",bean.getScanTime());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The in-progress ride is one of the list's own elements rather than an extra header, so
        // the count is simply the list size.
        return mBean.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty list falls back to the bottom type. Only the ride in progress (a
        // RentingBikeBean) with an exact state match gives the head row.
        if (MyUtils.isNullOrEmpty(mBean) == false)
            if ("正在骑行".equals(mBean.get(position).getState())
                    && mBean.get(position) instanceof RentRecordBean.DataBean.RentingBikeBean) {
                return ITEM_TYPE.ITEM_TYPE_HEAD.ordinal();
            } else
                return ITEM_TYPE.ITEM_TYPE_BOTTOM.ordinal();
        else {
            return ITEM_TYPE.ITEM_TYPE_BOTTOM.ordinal();
        }
    }
}

/*
 * Keyword place search against the AMap POI service that feeds its results into a RecomandAdapter.
 * search starts an asynchronous query for the first page of up to ten matches in a city. The SDK
 * then calls onPoiSearched, which turns each PoiItem into a PositionEntity holding latitude,
 * longitude, title and city name. It then replaces the adapter's list and tells the adapter to
 * redraw.
 */
package com.fenrifen.yongan.travels.lib;

import android.content.Context;
import android.util.Log;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchTask implements PoiSearch.OnPoiSearchListener {

    private Context mContext;

    private RecomandAdapter mRecommandAdapter;

    public PoiSearchTask(Context context, RecomandAdapter adapter) {
        mContext = context;

        mRecommandAdapter = adapter;
    }

    public void search(String key, String city) {
        Log.i("MY", "search");
        PoiSearch.Query query = new PoiSearch.Query(key, "", city);
        query.setPageSize(10); // 设置每页最多返回多少条
        query.setPageNum(0); // 设置查第一页

        PoiSearch poiSearch = new PoiSearch(mContext, query);
        // This object is registered before the asynchronous call starts, so the answer reaches
        // onPoiSearched.
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // A failure code, a null result or a null item list returns without touching the adapter,
        // which then keeps its previous list. An empty list replaces the adapter's list and leaves
        // it empty.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (poiResult != null) {
                // 取得第一页的poiitem数据，页数从数字0开始

                ArrayList<PoiItem> poiItems = poiResult.getPois();
                if (poiItems == null) {
                    return;
                }
                List<PositionEntity> mPositions = new ArrayList<PositionEntity>();
                for (PoiItem item : poiItems) {
                    mPositions.add(new PositionEntity(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude(), item.getTitle(), item.getCityName()));
                }

                mRecommandAdapter.setPositionEntities(mPositions);
                mRecommandAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int which) {


    }
}

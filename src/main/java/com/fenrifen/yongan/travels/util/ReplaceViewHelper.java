/*
 * Swaps a view for a newly inflated layout at the same spot in its parent, inflating with the
 * stored activity.
 */
package com.fenrifen.yongan.travels.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 用另一个布局替换页面上的某个 View（如加载失败时显示错误页）
 */
public class ReplaceViewHelper {
    private Activity mActivity;

    public ReplaceViewHelper(Activity activity) {
        mActivity = activity;
    }

    public View toReplaceView(View targetView, int layoutId) {
        ViewGroup parent = (ViewGroup) targetView.getParent();
        // A detached view has no parent to swap into, so null is returned and nothing changes.
        if (parent == null) {
            return null;
        }
        View replaceView = LayoutInflater.from(mActivity).inflate(layoutId, parent, false);
        // The index is read before removal so the new view takes the old slot, and the old layout
        // params carry over its size and position rules.
        int index = parent.indexOfChild(targetView);
        parent.removeView(targetView);
        parent.addView(replaceView, index, targetView.getLayoutParams());
        return replaceView;
    }
}

/*
 * Loading dialog that shows the load layout in a window with no title, cannot be dismissed by
 * touching outside it, and animates its iv_load image with the tips animation. A lazily created
 * holder class supplies one shared instance, so callers show and dismiss the same fragment object.
 */
package com.fenrifen.yongan.travels.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.fenrifen.yongan.travels.R;

public class LoadDialog extends DialogFragment {

    static class InstanceHolder {
        /**
         * This holder class is initialised only on the first getInstance call, so the instance is
         * created then and only once, as the JVM's class-initialisation rules guarantee.
         */
        private static LoadDialog instance = new LoadDialog();
    }
    public static LoadDialog getInstance() {
        return InstanceHolder.instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false); //设置点击对话框以外是否可以取消
        View view = inflater.inflate(R.layout.load, container);
        Animation loadAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.tips);
        // Replaces any interpolator defined in the resource, so the animation runs at a constant
        // rate.
        loadAnimation.setInterpolator(new LinearInterpolator());
        ImageView iv_load = (ImageView) view.findViewById(R.id.iv_load);
        iv_load.setAnimation(loadAnimation);
        return view;
    }
}

package com.fenrifen.yongan.travels.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of activity_about_us. The layout declares no variables and its views are found by id.
 */
public class ActivityAboutUsBinding extends StaticLayoutBinding {

    public ActivityAboutUsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

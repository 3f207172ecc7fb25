package com.fenrifen.yongan.travels.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of app_bar_main. The layout declares no variables and its views are found by id.
 */
public class AppBarMainBinding extends StaticLayoutBinding {

    public AppBarMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

package com.fenrifen.yongan.travels.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of nav_header_main. The layout declares no variables and its views are found by id.
 */
public class NavHeaderMainBinding extends StaticLayoutBinding {

    public NavHeaderMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

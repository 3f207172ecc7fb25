package com.fenrifen.yongan.travels.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of activity_card_info. The layout declares no variables and its views are found by id.
 */
public class ActivityCardInfoBinding extends StaticLayoutBinding {

    public ActivityCardInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

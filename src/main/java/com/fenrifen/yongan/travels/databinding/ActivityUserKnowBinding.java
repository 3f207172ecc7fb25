package com.fenrifen.yongan.travels.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of activity_user_know. The layout declares no variables and its views are found by id.
 */
public class ActivityUserKnowBinding extends StaticLayoutBinding {

    public ActivityUserKnowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

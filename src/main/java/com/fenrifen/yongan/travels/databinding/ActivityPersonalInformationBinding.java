/*
 * Collects the views of activity_personal_information into typed fields: image views, a
 * CircleImageView, RelativeLayout rows, text views and an exit button. Thirteen ids are mapped to
 * slots 1 to 13, and the root LinearLayout takes slot 0. The constructor reads every slot and
 * casts it, then marks the binding dirty. No variables or observable fields exist, so the later
 * rebind only resets the flags. Creation always passes through the constructor, either from
 * DataBindingUtil.inflate or from bind after its tag check.
 */
package com.fenrifen.yongan.travels.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrifen.yongan.travels.R;
import com.fenrifen.yongan.travels.view.CircleImageView;

public class ActivityPersonalInformationBinding extends ViewDataBinding {

    /**
     * Read from slot 2, as an ImageView nested in the layout mapped to slot 1.
     */
    public final ImageView bgImage;

    public final Button btnExitLogin;

    public final ImageView ivBirthdayGo;

    public final ImageView ivNameGo;

    public final ImageView ivSexGo;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Applies to the private root LinearLayout below, which takes slot 0.
     */
    @NonNull

    private final LinearLayout mboundView0;

    /**
     * Cast to CircleImageView from slot 3. A view of another type there throws ClassCastException
     * during construction.
     */
    public final CircleImageView profileImage;

    public final RelativeLayout rlBg;

    public final RelativeLayout rlId;

    public final RelativeLayout rlName;

    /**
     * Held as a RelativeLayout taken from slot 12.
     */
    public final RelativeLayout rvBorrowBikeCard;

    public final TextView tvIdNumber;

    public final TextView tvName;

    public final TextView tvPhoneNumber;

    /**
     * Initial -1 keeps a rebind pending until executeBindings resets it. invalidateAll replaces it
     * with 1 first.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id's slot number here is the index the constructor casts. Renumbering one without
        // the other puts the wrong view in a field or throws on the cast.
        ActivityPersonalInformationBinding.sViewsWithIds.put(R.id.rl_bg, 1);
        ActivityPersonalInformationBinding.sViewsWithIds.put(R.id.bg_image, 2);
        ActivityPersonalInformationBinding.sViewsWithIds.put(R.id.profile_image, 3);
        ActivityPersonalInformationBinding.sViewsWithIds.put(R.id.rl_name, 4);
        ActivityPersonalInformationBinding.sViewsWithIds.put(R.id.iv_name_go, 5);
        ActivityPersonalInformationBinding.sViewsWithIds.put(R.id.tv_name, 6);
        ActivityPersonalInformationBinding.sViewsWithIds.put(R.id.rl_id, 7);
        ActivityPersonalInformationBinding.sViewsWithIds.put(R.id.iv_sex_go, 8);
        ActivityPersonalInformationBinding.sViewsWithIds.put(R.id.tv_id_number, 9);
        ActivityPersonalInformationBinding.sViewsWithIds.put(R.id.iv_birthday_go, 10);
        ActivityPersonalInformationBinding.sViewsWithIds.put(R.id.tv_phone_number, 11);
        ActivityPersonalInformationBinding.sViewsWithIds.put(R.id.rv_borrow_bike_card, 12);
        ActivityPersonalInformationBinding.sViewsWithIds.put(R.id.btn_exit_login, 13);
    }

    public ActivityPersonalInformationBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // The count 14 is root slot 0 plus thirteen ids. A mapped id not found in the tree leaves
        // its field null.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 14, ActivityPersonalInformationBinding.sIncludes, ActivityPersonalInformationBinding.sViewsWithIds);
        this.bgImage = (ImageView)bindings[2];
        this.btnExitLogin = (Button)bindings[13];
        this.ivBirthdayGo = (ImageView)bindings[10];
        this.ivNameGo = (ImageView)bindings[5];
        this.ivSexGo = (ImageView)bindings[8];
        this.mboundView0 = (LinearLayout)bindings[0];
        // Clears the root's layout tag, so calling bind again on this view throws.
        this.mboundView0.setTag(null);
        this.profileImage = (CircleImageView)bindings[3];
        this.rlBg = (RelativeLayout)bindings[1];
        this.rlId = (RelativeLayout)bindings[7];
        this.rlName = (RelativeLayout)bindings[4];
        this.rvBorrowBikeCard = (RelativeLayout)bindings[12];
        this.tvIdNumber = (TextView)bindings[9];
        this.tvName = (TextView)bindings[6];
        this.tvPhoneNumber = (TextView)bindings[11];
        this.setRootTag(root);
        // Marks the binding dirty and schedules the pass that ends in executeBindings.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending for any nonzero value, so it is true from construction until the
            // first executeBindings.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Always returns true without keeping the value, because no variable is declared.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The constructor registered 0 observed fields, so no id ever matches and the result is
        // false.
        switch (localFieldId) {
            default: {
                return false;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the lock. No view is updated from them.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityPersonalInformationBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Fills in DataBindingUtil's default component before delegating.
        return ActivityPersonalInformationBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPersonalInformationBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_personal_information, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPersonalInformationBinding inflate(@NonNull final LayoutInflater inflater) {
        return ActivityPersonalInformationBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPersonalInformationBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so no parent layout params apply, and then checks the tag
        // through bind.
        return ActivityPersonalInformationBinding.bind(inflater.inflate(R.layout.activity_personal_information, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPersonalInformationBinding bind(@NonNull final View view) {
        return ActivityPersonalInformationBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPersonalInformationBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Accepts only a root still carrying this layout's tag. A null tag, such as on a view
        // bound already, throws with "null" in the message.
        if (!"layout/activity_personal_information_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPersonalInformationBinding(bindingComponent, view);
    }
}

/*
 * Gives profile-screen code typed fields for the views of activity_me: a ScrollView root holding a
 * linear layout, image badges, text views and rows of custom text views. The factories inflate or
 * check a tagged root. The constructor resolves all seventeen views through one mapBindings walk,
 * and invalidateAll begins the dirty-flag cycle that executeBindings ends. The layout has no
 * variables or observed fields, so each binding pass only clears the flags.
 */
package com.brirotra.ofo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirotra.ofo.R;

/**
 * Binding for activity_me: profile header, badges, credit score and the menu rows.
 */
public class ActivityMeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sixteen ids take slots 1 to 16 and the root takes slot 0, giving the 17 in the
        // constructor; a new view needs a slot, a larger count and a matching field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.meInfoRoot, 1);
        sViewsWithIds.put(R.id.iv_me_header, 2);
        sViewsWithIds.put(R.id.tv_me_name, 3);
        sViewsWithIds.put(R.id.imgv_user_identify, 4);
        sViewsWithIds.put(R.id.imgv_zhima_inentify, 5);
        sViewsWithIds.put(R.id.tv_me_phone, 6);
        sViewsWithIds.put(R.id.credit_score, 7);
        sViewsWithIds.put(R.id.gotoMyMoney, 8);
        sViewsWithIds.put(R.id.iv_me_order, 9);
        sViewsWithIds.put(R.id.iv_me_weizhang, 10);
        sViewsWithIds.put(R.id.iv_me_zhaoshi, 11);
        sViewsWithIds.put(R.id.iv_me_activity, 12);
        sViewsWithIds.put(R.id.iv_me_recomond, 13);
        sViewsWithIds.put(R.id.iv_join_me, 14);
        sViewsWithIds.put(R.id.iv_me_servicer, 15);
        sViewsWithIds.put(R.id.iv_me_setting, 16);
    }
    // views
    @NonNull
    public final android.widget.TextView creditScore;
    @NonNull
    public final android.widget.TextView gotoMyMoney;
    @NonNull
    public final android.widget.ImageView imgvUserIdentify;
    @NonNull
    public final android.widget.ImageView imgvZhimaInentify;
    @NonNull
    public final com.brirotra.ofo.view.HorizontalTextTextView ivJoinMe;
    @NonNull
    public final com.brirotra.ofo.view.HorizontalTextTextView ivMeActivity;
    @NonNull
    public final com.brirotra.library.view.image.SimpleImageView ivMeHeader;
    @NonNull
    public final com.brirotra.ofo.view.HorizontalTextTextView ivMeOrder;
    @NonNull
    public final com.brirotra.ofo.view.HorizontalTextTextView ivMeRecomond;
    @NonNull
    public final com.brirotra.ofo.view.HorizontalTextTextView ivMeServicer;
    @NonNull
    public final com.brirotra.ofo.view.HorizontalTextTextView ivMeSetting;
    @NonNull
    public final com.brirotra.ofo.view.HorizontalTextTextView ivMeWeizhang;
    @NonNull
    public final com.brirotra.ofo.view.HorizontalTextTextView ivMeZhaoshi;
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    public final android.widget.LinearLayout meInfoRoot;
    @NonNull
    public final android.widget.TextView tvMeName;
    @NonNull
    public final android.widget.TextView tvMePhone;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityMeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observable fields tracked, which leaves onFieldChange without
        // cases.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        // Each index follows the id map; for example, credit_score sits at 7. Each cast must match
        // the layout's view class, or construction throws ClassCastException.
        this.creditScore = (android.widget.TextView) bindings[7];
        this.gotoMyMoney = (android.widget.TextView) bindings[8];
        this.imgvUserIdentify = (android.widget.ImageView) bindings[4];
        this.imgvZhimaInentify = (android.widget.ImageView) bindings[5];
        this.ivJoinMe = (com.brirotra.ofo.view.HorizontalTextTextView) bindings[14];
        this.ivMeActivity = (com.brirotra.ofo.view.HorizontalTextTextView) bindings[12];
        this.ivMeHeader = (com.brirotra.library.view.image.SimpleImageView) bindings[2];
        this.ivMeOrder = (com.brirotra.ofo.view.HorizontalTextTextView) bindings[9];
        this.ivMeRecomond = (com.brirotra.ofo.view.HorizontalTextTextView) bindings[13];
        this.ivMeServicer = (com.brirotra.ofo.view.HorizontalTextTextView) bindings[15];
        this.ivMeSetting = (com.brirotra.ofo.view.HorizontalTextTextView) bindings[16];
        this.ivMeWeizhang = (com.brirotra.ofo.view.HorizontalTextTextView) bindings[10];
        this.ivMeZhaoshi = (com.brirotra.ofo.view.HorizontalTextTextView) bindings[11];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Once the layout tag is cleared, handing this root to bind again fails the tag check.
        this.mboundView0.setTag(null);
        this.meInfoRoot = (android.widget.LinearLayout) bindings[1];
        this.tvMeName = (android.widget.TextView) bindings[3];
        this.tvMePhone = (android.widget.TextView) bindings[6];
        // Stores the binding on the root so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only flag, so 0x1 marks the whole layout dirty; the field starts with
            // all bits set and is narrowed here.
            mDirtyFlags = 0x1L;
        }
        // The pass runs later, and hasPendingBindings stays true until then.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ends as false whatever the id, telling the caller the layout takes no variables.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observable is registered, so false asks for no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the same lock as invalidateAll means a call that lands
            // after the clear keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns the component set through DataBindingUtil, and the @Nullable
        // parameter below admits null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMeBinding>inflate(inflater, R.layout.activity_me, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, so the root gets no parent-built layout params, then
        // checks the tag through bind.
        return bind(inflater.inflate(R.layout.activity_me, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // An untagged view fails here, since equals on null is false, and the message ends in
        // "null".
        if (!"layout/activity_me_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}

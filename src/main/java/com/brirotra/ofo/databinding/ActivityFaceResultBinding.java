/*
 * Binds two values into the face result layout: a boolean that chooses which of two fixed strings
 * the title text shows, and a click listener installed on the button. Callers set them through
 * setIsSuccess and setClick, or by BR id through setVariable. Each setter stores the value, ORs
 * its dirty bit into mDirtyFlags under the instance lock and requests a rebind. executeBindings
 * then snapshots and clears the flags and updates only the views whose bits are set, so the order
 * of the setter calls does not matter as long as a rebind follows.
 */
package com.brirotra.ofo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirotra.ofo.R;

/**
 * Binding for activity_face_result. Variables: isSuccess (BR 7) picks the result text, click
 * (BR 4) is the retry button's listener. Dirty bits: 0x1 isSuccess, 0x2 click, 0x4 rebind all.
 */
public class ActivityFaceResultBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the image and the tip text are found by id, in slots 3 and 4. Slots 1 and 2, the
        // title text and the button, are filled from their binding tags, and the root is slot 0,
        // giving 5 slots in all.
        sViewsWithIds.put(R.id.iv_face_result, 3);
        sViewsWithIds.put(R.id.tv_face_tip, 4);
    }
    // views
    @NonNull
    public final android.widget.Button btnFaceButton;
    @NonNull
    public final android.widget.ImageView ivFaceResult;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView tvFaceTip;
    // variables
    private boolean mIsSuccess;
    @Nullable
    private android.view.View.OnClickListener mClick;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityFaceResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnFaceButton = (android.widget.Button) bindings[2];
        // Views found through binding tags have those tags cleared here. The id-found image and
        // tip keep their tags.
        this.btnFaceButton.setTag(null);
        this.ivFaceResult = (android.widget.ImageView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvFaceTip = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone reaches every binding, because both masks in executeBindings
                // include it. It replaces the all-ones starting value rather than adding to it.
                mDirtyFlags = 0x4L;
        }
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
        boolean variableSet = true;
        if (7 == variableId) {
            // The cast unboxes the Object, so a null or non-Boolean value throws instead of
            // returning false.
            setIsSuccess((boolean) variable);
        }
        else if (4 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            // Unknown ids return false without touching any state.
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.mIsSuccess = IsSuccess;
        synchronized(this) {
            // ORed in so a pending click change is not lost. For example, setClick followed by
            // setIsSuccess before the next frame leaves 0x3, and one pass updates both views.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks registered on this binding that BR id 7 changed.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Returns false until setIsSuccess runs, the default for a boolean field.
     */
    public boolean getIsSuccess() {
        return mIsSuccess;
    }
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 is added without clearing any bit already pending.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so the checks below work from a single read of each
        // value.
        boolean isSuccess = mIsSuccess;
        android.view.View.OnClickListener click = mClick;
        // Stays null unless the 0x5 check below computes it.
        java.lang.String isSuccessJavaLangString = null;

        // Mask 0x5 means isSuccess or rebind-all. After setClick alone the flags are 0x2, and 0x2
        // & 0x5 is 0, so the text is left as it was. The listener check that follows uses 0x6,
        // click or rebind-all, so setIsSuccess alone (0x1) never reinstalls the listener. A null
        // click is handed to setOnClickListener unchanged.
        if ((dirtyFlags & 0x5L) != 0) {
                // read isSuccess ? "人脸识别成功" : "人脸识别失败"
                isSuccessJavaLangString = ((isSuccess) ? ("人脸识别成功") : ("人脸识别失败"));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.btnFaceButton.setOnClickListener(click);
        }
        // Uses the same mask as the string computation, so setText only runs in a pass that
        // computed the value.
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, isSuccessJavaLangString);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isSuccess
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
    //end
    @NonNull
    public static ActivityFaceResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFaceResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates by the fully qualified layout id and attaches to root only when attachToRoot is
        // true.
        return DataBindingUtil.<ActivityFaceResultBinding>inflate(inflater, com.brirotra.ofo.R.layout.activity_face_result, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFaceResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFaceResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then validated by bind.
        return bind(inflater.inflate(com.brirotra.ofo.R.layout.activity_face_result, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityFaceResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFaceResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException when the tag does not match, so a binding is never built over
        // a different view tree.
        if (!"layout/activity_face_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFaceResultBinding(bindingComponent, view);
    }
}

/*
 * Exposes typed references to the views of the liveness screen, including a texture view, a
 * FaceMask overlay, a prompt text and the timeout progress views. The constructor finds them
 * through mapBindings with eleven slots and no includes, then marks itself dirty. The layout has
 * no variables or observed fields, so setVariable refuses every id and executeBindings only resets
 * the dirty flag. The binding therefore acts purely as a view holder. Every static inflate and
 * bind factory ends in the constructor after bind has checked the root tag.
 */
package com.brirotra.ofo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.megvii.livenesslib.FaceMask;
import com.megvii.livenesslib.view.AutoRatioImageview;
import com.megvii.livenesslib.view.CircleProgressBar;
import com.brirotra.ofo.R;

public class LivenessLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final View activityMainBottomTitle;
    public final TextView detectionStepTimeoutGarden;
    public final CircleProgressBar detectionStepTimeoutProgressBar;
    public final RelativeLayout detectionStepTimeoutRel;
    public final LinearLayout livenessLayoutBottomTipsHead;
    public final FaceMask livenessLayoutFacemask;
    public final View livenessLayoutFirstLayout;
    public final AutoRatioImageview livenessLayoutHeadMask;
    public final ProgressBar livenessLayoutProgressbar;
    public final TextView livenessLayoutPromptText;
    public final RelativeLayout livenessLayoutRootRel;
    public final View livenessLayoutSecondLayout;
    public final TextureView livenessLayoutTextureview;
    private final RelativeLayout firstLayoutRel;
    /**
     * Starts with all bits set, so the binding is pending from construction; invalidateAll then
     * sets it to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        // Null because this layout includes no other layouts.
        sIncludes = null;
        // Maps the resource id of each view that has one to its slot; slot 0 is the root and slot
        // 1 is found by tag, while slots 2 through 10 are the views listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.liveness_layout_textureview, 2);
        sViewsWithIds.put(R.id.liveness_layout_facemask, 3);
        sViewsWithIds.put(R.id.liveness_layout_head_mask, 4);
        sViewsWithIds.put(R.id.liveness_layout_bottom_tips_head, 5);
        sViewsWithIds.put(R.id.liveness_layout_promptText, 6);
        sViewsWithIds.put(R.id.detection_step_timeoutRel, 7);
        sViewsWithIds.put(R.id.detection_step_timeout_garden, 8);
        sViewsWithIds.put(R.id.detection_step_timeout_progressBar, 9);
        sViewsWithIds.put(R.id.liveness_layout_progressbar, 10);
    }

    public LivenessLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the count of observed local fields, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        // Eleven slots, one for each index from 0 to 10, which is the highest index used in the id
        // table.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        activityMainBottomTitle = (View) bindings[1];
        // Slot 1 has no entry in the id table, so mapBindings found it by its tag, and that tag is
        // cleared once the view is resolved.
        activityMainBottomTitle.setTag(null);
        detectionStepTimeoutGarden = (TextView) bindings[8];
        detectionStepTimeoutProgressBar = (CircleProgressBar) bindings[9];
        detectionStepTimeoutRel = (RelativeLayout) bindings[7];
        livenessLayoutBottomTipsHead = (LinearLayout) bindings[5];
        livenessLayoutFacemask = (FaceMask) bindings[3];
        livenessLayoutFirstLayout = (View) bindings[1];
        livenessLayoutFirstLayout.setTag(null);
        livenessLayoutHeadMask = (AutoRatioImageview) bindings[4];
        livenessLayoutProgressbar = (ProgressBar) bindings[10];
        livenessLayoutPromptText = (TextView) bindings[6];
        livenessLayoutRootRel = (RelativeLayout) bindings[0];
        // Slot 0 is the root RelativeLayout; its lookup tag is cleared as well.
        livenessLayoutRootRel.setTag(null);
        livenessLayoutSecondLayout = (View) bindings[1];
        livenessLayoutSecondLayout.setTag(null);
        livenessLayoutTextureview = (TextureView) bindings[2];
        firstLayoutRel = (RelativeLayout) bindings[1];
        firstLayoutRel.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil can later fetch it from
        // that view.
        setRootTag(root);
        // Schedules the first pass, which here only resets the flag.
        invalidateAll();
    }

    /**
     * Writes the flag under the lock so it cannot interleave with executeBindings clearing it,
     * then schedules a pass that has nothing to apply.
     */
    public void invalidateAll() {
        synchronized ( this ) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * True only while the dirty flag is set; there is no included binding to ask.
     */
    public boolean hasPendingBindings() {
        synchronized ( this ) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Refuses every variable id because the layout declares none.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    /**
     * No fields are observed, so no change ever triggers a rebind from here.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the flags under the lock; no view is given a value.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized ( this ) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static LivenessLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                boolean attachToRoot) {
        // Inflates into the given parent with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LivenessLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds because the layout resource passed is this binding's own layout.
        return (LivenessLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.liveness_layout, root, attachToRoot, bindingComponent);
    }

    public static LivenessLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LivenessLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the result through the tag
        // check below.
        return bind(inflater.inflate(R.layout.liveness_layout, null, false), bindingComponent);
    }

    public static LivenessLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LivenessLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag; any other view, or one with no tag, is refused
        // with a RuntimeException instead of being cast.
        if (!"layout/liveness_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LivenessLayoutBinding(bindingComponent, view);
    }
}

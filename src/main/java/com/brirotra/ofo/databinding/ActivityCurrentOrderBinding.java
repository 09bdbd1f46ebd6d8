/*
 * Binds an activity_current_order tree in which an included layout_current_order_bottom gets its
 * own binding, stored in the layout field. The constructor maps the map view, the two image
 * buttons and that child binding, then links the child to this binding as its container.
 * invalidateAll, hasPendingBindings and executeBindings each forward to the child, so the parent
 * and child are refreshed, checked and rebound as one unit. The parent's own dirty mask has a
 * single bit, because the layout declares no expressions of its own.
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
 * Binding for activity_current_order: the map, its refresh and report buttons, and the order
 * bottom panel included as layout_current_order_bottom. The layout declares no variables; the
 * included binding is rebound together with this one.
 */
public class ActivityCurrentOrderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 5 is the slot count; index 0, the root, is the one view that holds an include.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Says that the root contains the include tagged layout_current_order_bottom, that its
        // binding goes into slot 1, and that it is built from
        // R.layout.layout_current_order_bottom; the three arrays are read by position and must
        // match in length.
        sIncludes.setIncludes(0,
            new String[] {"layout_current_order_bottom"},
            new int[] {1},
            new int[] {R.layout.layout_current_order_bottom});
        // Slots 2 to 4 for views with ids, after slot 1, which the include uses.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.map_view, 2);
        sViewsWithIds.put(R.id.btn_current_order_refresh, 3);
        sViewsWithIds.put(R.id.btn_current_order_report, 4);
    }
    // views
    @NonNull
    public final android.widget.ImageView btnCurrentOrderRefresh;
    @NonNull
    public final android.widget.ImageView btnCurrentOrderReport;
    @NonNull
    public final com.brirotra.ofo.databinding.LayoutCurrentOrderBottomBinding layout;
    @NonNull
    public final com.amap.api.maps.TextureMapView mapView;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityCurrentOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills the 5 slots; slot 1 receives the child binding object rather than a view, which is
        // why it is cast to LayoutCurrentOrderBottomBinding.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnCurrentOrderRefresh = (android.widget.ImageView) bindings[3];
        this.btnCurrentOrderReport = (android.widget.ImageView) bindings[4];
        this.layout = (com.brirotra.ofo.databinding.LayoutCurrentOrderBottomBinding) bindings[1];
        // Registers the child with this binding so that it is treated as contained rather than as
        // an independent root.
        setContainedBinding(this.layout);
        this.mapView = (com.amap.api.maps.TextureMapView) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag after mapping, so a second static bind on the same root
        // fails its tag check.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Marks the child as fully dirty as well, so one call refreshes both the parent and the
        // included panel.
        layout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child counts as pending for the parent, even when the parent's own mask is
        // zero.
        if (layout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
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
            // Clears the parent's mask under the lock before the child runs.
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings in the same pass, so its views are brought up to date
        // whenever the parent is executed.
        executeBindingsOn(layout);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
    @NonNull
    public static ActivityCurrentOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCurrentOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding, with the child already
        // built inside it.
        return DataBindingUtil.<ActivityCurrentOrderBinding>inflate(inflater, com.brirotra.ofo.R.layout.activity_current_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCurrentOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCurrentOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent; the root's tag must then pass the check in bind.
        return bind(inflater.inflate(com.brirotra.ofo.R.layout.activity_current_order, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCurrentOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCurrentOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this exact string, including null, with a
        // RuntimeException.
        if (!"layout/activity_current_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCurrentOrderBinding(bindingComponent, view);
    }
}

/*
 * Holds typed references to the seventeen id-bearing views of the fragment_main layout plus its
 * LinearLayout root, so callers reach the toolbar, map view, bottom buttons and park list without
 * looking them up. The static inflate and bind entry points lead to the constructor, which maps
 * the tree into eighteen slots and invalidates. A click listener can be stored through setClick or
 * setVariable, but no view here is wired to it, and executeBindings only clears the dirty flags.
 * Any use of the listener or of the views happens in the caller that holds this object.
 */
package com.brirotra.ofo.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirotra.ofo.R;

public class FragmentMainBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each entry sends an id to its slot in the bindings array. Slot 0 is left for the root, which
     * is the only view whose tag the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.iv_main_message, 4);
        sViewsWithIds.put(R.id.tv_msg_count, 5);
        sViewsWithIds.put(R.id.fl_map_view, 6);
        sViewsWithIds.put(R.id.map_view, 7);
        sViewsWithIds.put(R.id.fl_main_bottom, 8);
        sViewsWithIds.put(R.id.ll_main_bottom, 9);
        sViewsWithIds.put(R.id.btn_main_activity, 10);
        sViewsWithIds.put(R.id.btn_main_recommond, 11);
        sViewsWithIds.put(R.id.btn_go, 12);
        sViewsWithIds.put(R.id.btn_main_order, 13);
        sViewsWithIds.put(R.id.btn_main_me, 14);
        sViewsWithIds.put(R.id.ll_park_list, 15);
        sViewsWithIds.put(R.id.btn_main_map_refresh, 16);
        sViewsWithIds.put(R.id.btn_main_map_report, 17);
    }
    // views
    public final android.widget.ImageView back;
    public final android.support.v7.widget.AppCompatButton btnGo;
    public final android.widget.TextView btnMainActivity;
    public final android.widget.ImageButton btnMainMapRefresh;
    public final android.widget.ImageButton btnMainMapReport;
    public final android.widget.TextView btnMainMe;
    public final android.widget.TextView btnMainOrder;
    public final android.widget.TextView btnMainRecommond;
    public final android.widget.LinearLayout contentFrame;
    public final android.widget.FrameLayout flMainBottom;
    public final android.widget.FrameLayout flMapView;
    public final android.widget.ImageView ivMainMessage;
    public final android.widget.LinearLayout llMainBottom;
    public final android.widget.RelativeLayout llParkList;
    /**
     * Typed as the AMap MapView from com.amap.api.maps. The binding only holds this reference, so
     * whatever drives the map, lifecycle calls included, is left to the owner of the binding.
     */
    public final com.amap.api.maps.MapView mapView;
    public final android.widget.TextView title;
    public final android.widget.RelativeLayout toolbar;
    public final android.widget.TextView tvMsgCount;
    // variables
    private android.view.View.OnClickListener mClick;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMainBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eighteen slots, one for the root plus one per id above. The casts below depend on each
        // slot holding the stated widget type.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.back = (android.widget.ImageView) bindings[2];
        this.btnGo = (android.support.v7.widget.AppCompatButton) bindings[12];
        this.btnMainActivity = (android.widget.TextView) bindings[10];
        this.btnMainMapRefresh = (android.widget.ImageButton) bindings[16];
        this.btnMainMapReport = (android.widget.ImageButton) bindings[17];
        this.btnMainMe = (android.widget.TextView) bindings[14];
        this.btnMainOrder = (android.widget.TextView) bindings[13];
        this.btnMainRecommond = (android.widget.TextView) bindings[11];
        this.contentFrame = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared so it no longer carries the layout tag that bind checked.
        this.contentFrame.setTag(null);
        this.flMainBottom = (android.widget.FrameLayout) bindings[8];
        this.flMapView = (android.widget.FrameLayout) bindings[6];
        this.ivMainMessage = (android.widget.ImageView) bindings[4];
        this.llMainBottom = (android.widget.LinearLayout) bindings[9];
        this.llParkList = (android.widget.RelativeLayout) bindings[15];
        this.mapView = (com.amap.api.maps.MapView) bindings[7];
        this.title = (android.widget.TextView) bindings[3];
        this.toolbar = (android.widget.RelativeLayout) bindings[1];
        this.tvMsgCount = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // Leaves 0x2 set and asks for a rebind. The pass that follows only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings pass, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 4 (BR.click) selects the click variable. Unknown ids return false so callers can tell the
            // variable was not taken.
            case 4 :
                setClick((android.view.View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setClick(android.view.View.OnClickListener Click) {
        // Stores the listener only: no dirty bit, no notifyPropertyChanged and no rebind.
        // Assigning it changes no view, and getClick simply returns it.
        this.mClick = Click;
    }
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags is the whole pass, since no view here depends on a
            // variable. dirtyFlags is not read afterwards.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentMainBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so layout params from a parent are not applied. The result still
        // goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_main, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentMainBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMainBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag identifies the fragment_main root. Any other view, or one with no tag, makes
        // this throw rather than build a binding with mismatched casts.
        if (!"layout/fragment_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMainBinding(bindingComponent, view);
    }
}

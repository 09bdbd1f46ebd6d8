/*
 * Holds direct references to the views of the fragment_used_order layout, so a caller can reach
 * the map view, order fields and car-control buttons without looking each one up. The static table
 * maps each view id to a slot in the array that mapBindings fills from the inflated tree, and the
 * constructor casts each slot into its field. The class declares no bound variables. Because of
 * that, setVariable rejects every id and executeBindings only clears the dirty flags. Instances
 * come from the inflate overloads or from bind, which first checks the root view's tag.
 */
package com.brirotra.ofo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.TextureMapView;
import com.brirotra.ofo.R;

public class FragmentUsedOrderBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings has nothing to resolve from include tags.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view resource id to the index of its slot in the bindings array. Slots 1 to 34 are
     * filled this way and slot 0 holds the root, giving the 35 entries passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.content_frame, 1);
        sViewsWithIds.put(R.id.fl_map_view, 2);
        sViewsWithIds.put(R.id.map_view, 3);
        sViewsWithIds.put(R.id.relayLayout, 4);
        sViewsWithIds.put(R.id.yourRelayLayoutText, 5);
        sViewsWithIds.put(R.id.relayLayoutCount, 6);
        sViewsWithIds.put(R.id.ll_gas, 7);
        sViewsWithIds.put(R.id.ll_wash, 8);
        sViewsWithIds.put(R.id.ll_bottom, 9);
        sViewsWithIds.put(R.id.malfunctionUp, 10);
        sViewsWithIds.put(R.id.rl_current_order_driving, 11);
        sViewsWithIds.put(R.id.tvCurrentOrderMileage, 12);
        sViewsWithIds.put(R.id.tv_current_order_time, 13);
        sViewsWithIds.put(R.id.money, 14);
        sViewsWithIds.put(R.id.returnCar, 15);
        sViewsWithIds.put(R.id.tv_address, 16);
        sViewsWithIds.put(R.id.tvnavigation, 17);
        sViewsWithIds.put(R.id.ivnavigation, 18);
        sViewsWithIds.put(R.id.layout, 19);
        sViewsWithIds.put(R.id.carAvatar, 20);
        sViewsWithIds.put(R.id.carNo, 21);
        sViewsWithIds.put(R.id.tvItemParkInfoCarSeat, 22);
        sViewsWithIds.put(R.id.ll, 23);
        sViewsWithIds.put(R.id.endurance, 24);
        sViewsWithIds.put(R.id.tv_gas, 25);
        sViewsWithIds.put(R.id.progressBar, 26);
        sViewsWithIds.put(R.id.tvGasvalue1, 27);
        sViewsWithIds.put(R.id.btn_item_park_info_book_car, 28);
        sViewsWithIds.put(R.id.btn_item_park_info_cancel_book, 29);
        sViewsWithIds.put(R.id.btn_item_park_info_open_car, 30);
        sViewsWithIds.put(R.id.btn_item_park_info_return_car, 31);
        sViewsWithIds.put(R.id.tv_current_order_open_light, 32);
        sViewsWithIds.put(R.id.tv_current_order_close_door, 33);
        sViewsWithIds.put(R.id.tv_current_order_open_door, 34);
    }

    @NonNull
    public final Button btnItemParkInfoBookCar;
    @NonNull
    public final Button btnItemParkInfoCancelBook;
    @NonNull
    public final Button btnItemParkInfoOpenCar;
    @NonNull
    public final Button btnItemParkInfoReturnCar;
    @NonNull
    public final ImageView carAvatar;
    @NonNull
    public final TextView carNo;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final TextView endurance;
    @NonNull
    public final FrameLayout flMapView;
    @NonNull
    public final ImageView ivnavigation;
    @NonNull
    public final RelativeLayout layout;
    @NonNull
    public final LinearLayout ll;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayout llGas;
    @NonNull
    public final LinearLayout llWash;
    @NonNull
    public final ImageView malfunctionUp;
    @NonNull
    public final TextureMapView mapView;
    /**
     * The root CoordinatorLayout, kept private; it comes from slot 0 and its tag is cleared in the
     * constructor.
     */
    @Nullable
    private final CoordinatorLayout mboundView0;
    @NonNull
    public final TextView money;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final FrameLayout relayLayout;
    @NonNull
    public final TextView relayLayoutCount;
    @NonNull
    public final TextView returnCar;
    @NonNull
    public final LinearLayout rlCurrentOrderDriving;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final RelativeLayout tvCurrentOrderCloseDoor;
    @NonNull
    public final TextView tvCurrentOrderMileage;
    @NonNull
    public final RelativeLayout tvCurrentOrderOpenDoor;
    @NonNull
    public final RelativeLayout tvCurrentOrderOpenLight;
    @NonNull
    public final TextView tvCurrentOrderTime;
    @NonNull
    public final TextView tvGas;
    @NonNull
    public final TextView tvGasvalue1;
    @NonNull
    public final TextView tvItemParkInfoCarSeat;
    @NonNull
    public final TextView tvnavigation;
    @NonNull
    public final TextView yourRelayLayoutText;
    /**
     * Bit 0x1 means a full rebind is pending. Starting at -1 sets every bit until the
     * constructor's invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1;

    public FragmentUsedOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the root's view tree and returns 35 slots, indexed as in sViewsWithIds, with the
        // root at 0. Each field below is cast from its slot, so a view whose type in the layout
        // differs from the cast here fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds);
        this.btnItemParkInfoBookCar = (Button) bindings[28];
        this.btnItemParkInfoCancelBook = (Button) bindings[29];
        this.btnItemParkInfoOpenCar = (Button) bindings[30];
        this.btnItemParkInfoReturnCar = (Button) bindings[31];
        this.carAvatar = (ImageView) bindings[20];
        this.carNo = (TextView) bindings[21];
        this.contentFrame = (FrameLayout) bindings[1];
        this.endurance = (TextView) bindings[24];
        this.flMapView = (FrameLayout) bindings[2];
        this.ivnavigation = (ImageView) bindings[18];
        this.layout = (RelativeLayout) bindings[19];
        this.ll = (LinearLayout) bindings[23];
        this.llBottom = (LinearLayout) bindings[9];
        this.llGas = (LinearLayout) bindings[7];
        this.llWash = (LinearLayout) bindings[8];
        this.malfunctionUp = (ImageView) bindings[10];
        this.mapView = (TextureMapView) bindings[3];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the plain tag the layout placed on the root view, after mapBindings has read it.
        this.mboundView0.setTag(null);
        this.money = (TextView) bindings[14];
        this.progressBar = (ProgressBar) bindings[26];
        this.relayLayout = (FrameLayout) bindings[4];
        this.relayLayoutCount = (TextView) bindings[6];
        this.returnCar = (TextView) bindings[15];
        this.rlCurrentOrderDriving = (LinearLayout) bindings[11];
        this.tvAddress = (TextView) bindings[16];
        this.tvCurrentOrderCloseDoor = (RelativeLayout) bindings[33];
        this.tvCurrentOrderMileage = (TextView) bindings[12];
        this.tvCurrentOrderOpenDoor = (RelativeLayout) bindings[34];
        this.tvCurrentOrderOpenLight = (RelativeLayout) bindings[32];
        this.tvCurrentOrderTime = (TextView) bindings[13];
        this.tvGas = (TextView) bindings[25];
        this.tvGasvalue1 = (TextView) bindings[27];
        this.tvItemParkInfoCarSeat = (TextView) bindings[22];
        this.tvnavigation = (TextView) bindings[17];
        this.yourRelayLayoutText = (TextView) bindings[5];
        // Records this binding on the root, so later lookups from the root view can return this
        // same binding object.
        setRootTag(root);
        // Marks a full rebind pending and schedules it; with no variables, that pass only resets
        // the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are read and written under the lock on this, because setters, requestRebind
        // and the binding pass can run on different threads.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction, or from any invalidateAll, until executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id falls through and false tells the caller
        // the variable was not taken.
        switch (variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are tracked, so no change ever asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock, so a change arriving after
        // this point sets flags again for a later pass. Nothing follows because there are no bound
        // expressions.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentUsedOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, then hands off to the overload that takes
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUsedOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_used_order into root and creates the binding for it.
        // The cast holds because the layout id fixes which binding class is built.
        return (FragmentUsedOrderBinding) DataBindingUtil.<FragmentUsedOrderBinding>inflate(inflater, com.brirotra.ofo.R.layout.fragment_used_order, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentUsedOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUsedOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout params are applied. It then goes through
        // bind, which checks the root tag.
        return bind(inflater.inflate(com.brirotra.ofo.R.layout.fragment_used_order, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentUsedOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUsedOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the one this layout gives its root, for example a view
        // inflated from another layout. A null tag also fails, and the message then prints null.
        if (!"layout/fragment_used_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUsedOrderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

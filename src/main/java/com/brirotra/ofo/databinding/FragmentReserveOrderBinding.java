/*
 * Gives typed access to the twenty-six views of the fragment_reserve_order layout, including a
 * TextureMapView, booking and car buttons, and text fields. Callers reach the twenty-five public
 * view fields directly, because the binding itself moves no data: setVariable rejects every id and
 * executeBindings only clears the dirty flags. The constructor fills each field from the array
 * mapBindings returns. The root FrameLayout is found by its tag and every other view by resource
 * id through sViewsWithIds. The static inflate and bind factories lead to the constructor, and
 * bind first checks the root's tag.
 */
package com.brirotra.ofo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirotra.ofo.R;

public class FragmentReserveOrderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids to bindings-array slots 1 to 25. Slot 0 is left for the root FrameLayout,
     * which has no entry here and is found by its tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each resource id must appear only once and each slot must be unique, because the
        // constructor reads every slot exactly once and casts it to a fixed view type.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_map_view, 1);
        sViewsWithIds.put(R.id.map_view, 2);
        sViewsWithIds.put(R.id.tvBookingStatusTime, 3);
        sViewsWithIds.put(R.id.malfunctionUp, 4);
        sViewsWithIds.put(R.id.rl_current_order_booking, 5);
        sViewsWithIds.put(R.id.path, 6);
        sViewsWithIds.put(R.id.tv_mile, 7);
        sViewsWithIds.put(R.id.navigation, 8);
        sViewsWithIds.put(R.id.layout, 9);
        sViewsWithIds.put(R.id.carAvatar, 10);
        sViewsWithIds.put(R.id.tv_item_park_info_plate_number, 11);
        sViewsWithIds.put(R.id.renewsAble, 12);
        sViewsWithIds.put(R.id.progressBar, 13);
        sViewsWithIds.put(R.id.gasvalue, 14);
        sViewsWithIds.put(R.id.btn_item_park_info_book_car, 15);
        sViewsWithIds.put(R.id.btn_item_park_info_cancel_book, 16);
        sViewsWithIds.put(R.id.btn_item_park_info_open_car, 17);
        sViewsWithIds.put(R.id.btn_item_park_info_return_car, 18);
        sViewsWithIds.put(R.id.showCharge, 19);
        sViewsWithIds.put(R.id.chargeLayout, 20);
        sViewsWithIds.put(R.id.tv_start_price, 21);
        sViewsWithIds.put(R.id.tv_time_m, 22);
        sViewsWithIds.put(R.id.tv_mileage_m, 23);
        sViewsWithIds.put(R.id.tv_current_order_open_light, 24);
        sViewsWithIds.put(R.id.tvCurrentOrderOpenDoor, 25);
    }
    // views
    public final android.widget.Button btnItemParkInfoBookCar;
    public final android.widget.Button btnItemParkInfoCancelBook;
    public final android.widget.Button btnItemParkInfoOpenCar;
    public final android.widget.Button btnItemParkInfoReturnCar;
    public final com.brirotra.library.view.image.SimpleImageView carAvatar;
    public final android.widget.LinearLayout chargeLayout;
    public final android.widget.FrameLayout contentFrame;
    public final android.widget.FrameLayout flMapView;
    public final android.widget.TextView gasvalue;
    public final android.widget.RelativeLayout layout;
    public final android.widget.ImageView malfunctionUp;
    public final com.amap.api.maps.TextureMapView mapView;
    public final android.support.v7.widget.AppCompatButton navigation;
    public final android.widget.TextView path;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView renewsAble;
    public final android.widget.LinearLayout rlCurrentOrderBooking;
    public final android.widget.ImageView showCharge;
    public final android.widget.TextView tvBookingStatusTime;
    public final android.widget.LinearLayout tvCurrentOrderOpenDoor;
    public final android.widget.LinearLayout tvCurrentOrderOpenLight;
    public final android.widget.TextView tvItemParkInfoPlateNumber;
    public final android.widget.TextView tvMile;
    public final android.widget.TextView tvMileageM;
    public final android.widget.TextView tvStartPrice;
    public final android.widget.TextView tvTimeM;

    /**
     * Starts at -1 so hasPendingBindings is true right after construction. Only bit 0x1 has a
     * meaning.
     */
    private long mDirtyFlags = -1;
    public FragmentReserveOrderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 26 is one tagged root plus twenty-five id-mapped views, so the highest index
        // read below is 25.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.btnItemParkInfoBookCar = (android.widget.Button) bindings[15];
        this.btnItemParkInfoCancelBook = (android.widget.Button) bindings[16];
        this.btnItemParkInfoOpenCar = (android.widget.Button) bindings[17];
        this.btnItemParkInfoReturnCar = (android.widget.Button) bindings[18];
        this.carAvatar = (com.brirotra.library.view.image.SimpleImageView) bindings[10];
        this.chargeLayout = (android.widget.LinearLayout) bindings[20];
        // The root FrameLayout sits in slot 0. It is the only view whose tag is cleared, since it
        // is the only one found by tag.
        this.contentFrame = (android.widget.FrameLayout) bindings[0];
        this.contentFrame.setTag(null);
        this.flMapView = (android.widget.FrameLayout) bindings[1];
        this.gasvalue = (android.widget.TextView) bindings[14];
        this.layout = (android.widget.RelativeLayout) bindings[9];
        this.malfunctionUp = (android.widget.ImageView) bindings[4];
        // The map view is exposed like the other fields; nothing in this binding calls any of its
        // methods.
        this.mapView = (com.amap.api.maps.TextureMapView) bindings[2];
        this.navigation = (android.support.v7.widget.AppCompatButton) bindings[8];
        this.path = (android.widget.TextView) bindings[6];
        this.progressBar = (android.widget.ProgressBar) bindings[13];
        this.renewsAble = (android.widget.TextView) bindings[12];
        this.rlCurrentOrderBooking = (android.widget.LinearLayout) bindings[5];
        this.showCharge = (android.widget.ImageView) bindings[19];
        this.tvBookingStatusTime = (android.widget.TextView) bindings[3];
        this.tvCurrentOrderOpenDoor = (android.widget.LinearLayout) bindings[25];
        this.tvCurrentOrderOpenLight = (android.widget.LinearLayout) bindings[24];
        this.tvItemParkInfoPlateNumber = (android.widget.TextView) bindings[11];
        this.tvMile = (android.widget.TextView) bindings[7];
        this.tvMileageM = (android.widget.TextView) bindings[23];
        this.tvStartPrice = (android.widget.TextView) bindings[21];
        this.tvTimeM = (android.widget.TextView) bindings[22];
        // Attaches this binding to the root view, so the binding can be found again from the
        // inflated layout.
        setRootTag(root);
        // Sets bit 0x1. The rebind it schedules only clears that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag listed in the mapping below.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use, so
            // the check never sees a half-done update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variable id is rejected and false is
        // returned.
        boolean variableSet = false;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags under the lock. No view updates follow, because none
            // depend on a variable.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    public static FragmentReserveOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentReserveOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_reserve_order under root, attaching it only when
        // attachToRoot is true, and builds this binding from the result.
        return (FragmentReserveOrderBinding)DataBindingUtil.<FragmentReserveOrderBinding>inflate(inflater, com.brirotra.ofo.R.layout.fragment_reserve_order, root, attachToRoot, bindingComponent);
    }
    public static FragmentReserveOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentReserveOrderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check applies on this
        // path too.
        return bind(inflater.inflate(com.brirotra.ofo.R.layout.fragment_reserve_order, null, false), bindingComponent);
    }
    public static FragmentReserveOrderBinding bind(View view) {
        // Uses the app-wide default DataBindingComponent.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentReserveOrderBinding bind(View view, DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        // The root's tag must match this layout's name. Any other tag, including null, throws a
        // RuntimeException that shows the tag found, before any field is filled.
        if(!"layout/fragment_reserve_order_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new FragmentReserveOrderBinding(bindingComponent, view);
    }
}

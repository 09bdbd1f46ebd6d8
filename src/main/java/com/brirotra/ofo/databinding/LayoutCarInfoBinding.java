/*
 * Holds references to the views of the car info layout, which shows no bound data. The constructor
 * finds the root, the image, three text views and four buttons once, and callers use them through
 * the public fields. There are no variables or watched fields, so setVariable and onFieldChange
 * return false and executeBindings only clears the dirty flags. LayoutCurrentOrderBottomBinding
 * embeds an instance of this binding as its included layout.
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
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirotra.library.view.image.SimpleImageView;
import com.brirotra.ofo.R;

public class LayoutCarInfoBinding extends ViewDataBinding {

    /**
     * Maps view ids to slots 1 to 8; slot 0 is the root, which is why the array has 9 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_item_park_info_car, 1);
        sViewsWithIds.put(R.id.tv_item_park_info_plate_number, 2);
        sViewsWithIds.put(R.id.tv_item_park_info_car_type, 3);
        sViewsWithIds.put(R.id.tv_item_park_info_car_seat, 4);
        sViewsWithIds.put(R.id.btn_item_park_info_book_car, 5);
        sViewsWithIds.put(R.id.btn_item_park_info_cancel_book, 6);
        sViewsWithIds.put(R.id.btn_item_park_info_open_car, 7);
        sViewsWithIds.put(R.id.btn_item_park_info_return_car, 8);
    }
    // views
    @NonNull
    public final Button btnItemParkInfoBookCar;
    @NonNull
    public final Button btnItemParkInfoCancelBook;
    @NonNull
    public final Button btnItemParkInfoOpenCar;
    @NonNull
    public final Button btnItemParkInfoReturnCar;
    @NonNull
    public final SimpleImageView ivItemParkInfoCar;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tvItemParkInfoCarSeat;
    @NonNull
    public final TextView tvItemParkInfoCarType;
    @NonNull
    public final TextView tvItemParkInfoPlateNumber;


    private long mDirtyFlags = -1L;

    public LayoutCarInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 reserves no watched-field slots, since nothing in this layout is observed.
        super(bindingComponent, root, 0);

        // sIncludes is null because this layout includes none; the casts rely on each id naming a
        // view of that type.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnItemParkInfoBookCar = (Button) bindings[5];
        this.btnItemParkInfoCancelBook = (Button) bindings[6];
        this.btnItemParkInfoOpenCar = (Button) bindings[7];
        this.btnItemParkInfoReturnCar = (Button) bindings[8];
        this.ivItemParkInfoCar = (SimpleImageView) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared, since the other views are found by id.
        this.mboundView0.setTag(null);
        this.tvItemParkInfoCarSeat = (TextView) bindings[4];
        this.tvItemParkInfoCarType = (TextView) bindings[3];
        this.tvItemParkInfoPlateNumber = (TextView) bindings[2];
        setRootTag(root);
        // Leaves bit 0x1 set and schedules a pass; that pass writes nothing but clears the flag,
        // which is what makes hasPendingBindings turn false.
        invalidateAll();
    }
    /**
     * Being static, this is set when the class is initialized, before any constructor reads it,
     * even though it is declared after the constructor.
     */
    private static final IncludedLayouts sIncludes = null;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // No variables exist, so every id is rejected.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags is the whole pass; the local copy is never read.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutCarInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCarInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (LayoutCarInfoBinding) DataBindingUtil.inflate(inflater, R.layout.layout_car_info, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static LayoutCarInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCarInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds, so the tag check in bind applies here too.
        return bind(inflater.inflate(R.layout.layout_car_info, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutCarInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCarInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/layout_car_info_0"; any other value, including null,
        // throws a RuntimeException that reports the tag it found.
        if (!"layout/layout_car_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCarInfoBinding(bindingComponent, view);
    }
}

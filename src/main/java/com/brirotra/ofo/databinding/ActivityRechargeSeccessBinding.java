/*
 * Binds the recharge-success layout so callers get typed references to its ConstraintLayout root,
 * two ImageViews, two TextViews and three plain Views. The static id table gives each child a
 * fixed slot, and mapBindings fills an eight-slot array in one pass over the view tree. The
 * constructor then casts each slot into its field. Nothing in the layout is bound to data, so
 * executeBindings only clears the dirty flags, and the inflate and bind overloads differ only in
 * which inflater path and DataBindingComponent they use.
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

public class ActivityRechargeSeccessBinding extends ViewDataBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each layout id maps to the array slot that mapBindings fills with the matching view; slot 0
    // is kept for the root, so these slots run from 1 to 7.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageView12, 1);
    sViewsWithIds.put(R.id.textView26, 2);
    sViewsWithIds.put(R.id.tv_balance, 3);
    sViewsWithIds.put(R.id.view2, 4);
    sViewsWithIds.put(R.id.icon, 5);
    sViewsWithIds.put(R.id.view3, 6);
    sViewsWithIds.put(R.id.view4, 7);
  }
  
  private final android.support.constraint.ConstraintLayout boundView0;
  public final android.widget.ImageView icon;
  public final android.widget.ImageView imageView12;
  public final android.widget.TextView textView26;
  public final android.widget.TextView tvBalance;
  public final android.view.View view2;
  public final android.view.View view3;
  public final android.view.View view4;

  public ActivityRechargeSeccessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The size 8 is one more than the highest slot, 7, so every id in the table has room.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.icon = (android.widget.ImageView) bindings[5];
    this.imageView12 = (android.widget.ImageView) bindings[1];
    this.boundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
    // The children are matched by id, so only the root's binding tag needs clearing here.
    this.boundView0.setTag(null);
    this.textView26 = (android.widget.TextView) bindings[2];
    this.tvBalance = (android.widget.TextView) bindings[3];
    this.view2 = (android.view.View) bindings[4];
    this.view3 = (android.view.View) bindings[6];
    this.view4 = (android.view.View) bindings[7];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting bit 0x1 makes hasPendingBindings report true until the next executeBindings pass
        // zeroes it.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = false;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }



  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Nothing follows the reset because no view here takes a bound value; the pass only ends the
    // pending state.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
       flag 0 (0x1L): null
     */
  @NonNull
  public static ActivityRechargeSeccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityRechargeSeccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
      // DataBindingUtil inflates activity_recharge_seccess under the given parent and returns this
      // binding type; attachToRoot decides whether the view is added to root.
      return (ActivityRechargeSeccessBinding)DataBindingUtil.<ActivityRechargeSeccessBinding>inflate(inflater, com.brirotra.ofo.R.layout.activity_recharge_seccess, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityRechargeSeccessBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityRechargeSeccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
      // Inflating with a null parent and no attach gives a detached view, which bind then checks
      // by its tag before it builds the binding.
      return bind(inflater.inflate(com.brirotra.ofo.R.layout.activity_recharge_seccess, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityRechargeSeccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityRechargeSeccessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)  {
    // The tag "layout/activity_recharge_seccess_0" marks a view inflated from this layout; any
    // other tag, or none, throws a RuntimeException that names the tag found.
    if (!"layout/activity_recharge_seccess_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityRechargeSeccessBinding(bindingComponent, view);
  }

}

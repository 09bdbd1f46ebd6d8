/*
 * Wraps the payment layout, which has a LinearLayout root and eleven child views: three
 * CheckBoxes, their two LinearLayout and one RelativeLayout containers, an ImageView and four
 * TextViews. The constructor asks mapBindings for a twelve-slot array over the view tree and casts
 * each slot into its typed field, so callers reach these views through the binding. No values are
 * bound, so the dirty flag only records whether executeBindings has run since the last
 * invalidateAll. Each inflate overload either goes through DataBindingUtil or inflates a detached
 * view and calls bind.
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

public class ActivityRelayPromiseBinding extends ViewDataBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The number given to each id is the index its view takes in the array mapBindings returns,
    // and the constructor reads exactly these indices; for example, R.id.commit goes to slot 11.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.money, 1);
    sViewsWithIds.put(R.id.alipay_root, 2);
    sViewsWithIds.put(R.id.alipay, 3);
    sViewsWithIds.put(R.id.wechat_pay_root, 4);
    sViewsWithIds.put(R.id.wechat, 5);
    sViewsWithIds.put(R.id.banlanceRoot, 6);
    sViewsWithIds.put(R.id.banlance_icon, 7);
    sViewsWithIds.put(R.id.tv_balance, 8);
    sViewsWithIds.put(R.id.balanceCheck, 9);
    sViewsWithIds.put(R.id.tv_balance_num, 10);
    sViewsWithIds.put(R.id.commit, 11);
  }
  
  public final android.widget.CheckBox alipay;
  public final android.widget.LinearLayout alipayRoot;
  public final android.widget.CheckBox balanceCheck;
  public final android.widget.ImageView banlanceIcon;
  public final android.widget.RelativeLayout banlanceRoot;
  public final android.widget.TextView commit;
  private final android.widget.LinearLayout boundView0;
  public final android.widget.TextView money;
  public final android.widget.TextView tvBalance;
  public final android.widget.TextView tvBalanceNum;
  public final android.widget.CheckBox wechat;
  public final android.widget.LinearLayout wechatPayRoot;

  public ActivityRelayPromiseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Twelve slots cover the root at index 0 plus the eleven ids above, the highest of which is
    // 11.
    final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
    this.alipay = (android.widget.CheckBox) bindings[3];
    this.alipayRoot = (android.widget.LinearLayout) bindings[2];
    this.balanceCheck = (android.widget.CheckBox) bindings[9];
    this.banlanceIcon = (android.widget.ImageView) bindings[7];
    this.banlanceRoot = (android.widget.RelativeLayout) bindings[6];
    this.commit = (android.widget.TextView) bindings[11];
    // The root is the only view matched by its binding tag, and that tag is cleared once read; the
    // children are matched by id.
    this.boundView0 = (android.widget.LinearLayout) bindings[0];
    this.boundView0.setTag(null);
    this.money = (android.widget.TextView) bindings[1];
    this.tvBalance = (android.widget.TextView) bindings[8];
    this.tvBalanceNum = (android.widget.TextView) bindings[10];
    this.wechat = (android.widget.CheckBox) bindings[5];
    this.wechatPayRoot = (android.widget.LinearLayout) bindings[4];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x1 instead of OR-ing it in is enough because this layout has no other flag to
        // keep.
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
    // The layout declares no variables, so every id falls through to false and no state changes.
    boolean variableSet = false;
      return variableSet;
  }

  /**
   * No observable fields are watched, so a change report never schedules a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }



  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing the flags under the lock ends the pending state, and hasPendingBindings
    // returns false from here until invalidateAll runs again.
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
  public static ActivityRelayPromiseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityRelayPromiseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
      return (ActivityRelayPromiseBinding)DataBindingUtil.<ActivityRelayPromiseBinding>inflate(inflater, com.brirotra.ofo.R.layout.activity_relay_promise, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityRelayPromiseBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityRelayPromiseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
      // Inflated with a null parent and attachToRoot false, the view stands alone and is then
      // checked by bind.
      return bind(inflater.inflate(com.brirotra.ofo.R.layout.activity_relay_promise, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityRelayPromiseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityRelayPromiseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)  {
    // Only a view whose tag equals "layout/activity_relay_promise_0" gets a binding; otherwise the
    // exception message shows the tag that was found, including null.
    if (!"layout/activity_relay_promise_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityRelayPromiseBinding(bindingComponent, view);
  }

}

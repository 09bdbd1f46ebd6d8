/*
 * Shows pending relay invitations for one car as a stack of swipeable cards in a full-screen
 * popup, and lets the user refuse or accept each one. The constructor keeps only the map entries
 * whose timestamp is at most five minutes old and builds one RelayCarItemModel per entry. Each
 * card carries a countdown of the time remaining and two callbacks. Those callbacks check the
 * shared FuckStatic.relayMap to see whether the invitation still stands before acting. Showing the
 * popup dims the host Activity window, and every way of closing it restores full opacity and
 * cancels each card's countdown through dismiss().
 */
package com.brirotra.hysharecar.manage;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brirotra.hysharecar.base.FuckStatic;
import com.brirotra.hysharecar.library.im.IMManage;
import com.brirotra.hysharecar.library.im.RelayUserObject;
import com.brirotra.hysharecar.root.root.order.OrdersActivity;
import com.brirotra.hysharecar.root.root.order.UsedOrderFragment;
import com.brirotra.hysharecar.view.StackCardsView.StackCardsView;
import com.brirotra.hysharecar.view.StackCardsView.rebound.BaseCardItem;
import com.brirotra.library.model.impl.BaseModel;
import com.brirotra.library.presenter.PresenterManager;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.ToastUtil;
import com.brirotra.ofo.R;
import com.brirotra.ofo.model.main.RelayDataModel;
import com.brirotra.ofo.model.order.RelayCarItemModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Receives card-swipe events from the stack and clicks on the close icon, and both of these close
 * the popup.
 */
public class RelayCardManage extends PopupWindow implements StackCardsView.OnCardSwipedListener, View.OnClickListener {
    private StackCardsView mStackCardsView;
    /**
     * Holds the cards that survived the five-minute filter and also backs CardAdapter, so
     * dismiss() can cancel each card's timer from this list.
     */
    private List<RelayCarItemModel> mItems;
    private Context mContext;
    /**
     * Sent as the car identifier when an invitation is accepted.
     */
    private String car_id;

    public RelayCardManage(Context context, Map<String, RelayUserObject> map, String car_id,
                           String endtime, String distance) {
        super();
        this.car_id = car_id;
        mItems = new ArrayList<>();
        mContext = context;
        for (Map.Entry<String, RelayUserObject> entry : map.entrySet()) {
            // Gives the age of the invitation in milliseconds. For example, a request made 2
            // minutes ago gives 120000, which passes the 300000 limit, and the card then counts
            // down the remaining 180000 ms.
            long disTime = System.currentTimeMillis() - entry.getValue().getTime();
            if (disTime <= 5 * 60 * 1000) {
                RelayCarItemModel item = new RelayCarItemModel(context, 5 * 60 * 1000 - disTime);
                item.setRelayUserObject(entry.getValue());
                item.setDistance("大约" + distance);
                item.setEndTime(endtime);
                item.setCarid(car_id);
                // The invitation's data string is parsed as JSON, and the start and end
                // coordinates in it are later sent by agreeHttp.
                item.setRelayDataModel(new Gson().fromJson(entry.getValue().getData(), RelayDataModel.class));
                item.setRelayClickBack(new RelayCarItemModel.RelayClickBack() {
                    @Override
                    public void cancel(String tid) {
                        // A tid that is missing from relayMap means the invitation has already
                        // been withdrawn. A present tid is refused over IM, removed from the map
                        // and reported to the UsedOrderFragment presenter with code 7.
                        if (FuckStatic.relayMap.containsKey(tid)) {
                            IMManage.sendRefuseCar(tid);
                            FuckStatic.relayMap.remove(tid);
                            PresenterManager.key(UsedOrderFragment.class).onDo(7, tid);
                        } else {
                            ToastUtil.toast("对方已取消该邀请");
                        }
                        // The top card is removed in both branches, so a withdrawn invitation also
                        // disappears from the stack.
                        mStackCardsView.removeCover(1);
                        // The popup closes once no invitations remain in the shared map, even if
                        // cards are still stacked.
                        if (FuckStatic.relayMap.size() == 0) {
                            closePopupWindow();
                        }
                    }

                    @Override
                    public void agree(String tid, RelayDataModel model) {
                        // When the invitation still stands, the card and the popup stay in place
                        // and only the server reply in agreeHttp closes the popup.
                        if (FuckStatic.relayMap.containsKey(tid)) {
                            agreeHttp(tid, model);
                        } else {
                            ToastUtil.toast("对方已取消该邀请");
                            mStackCardsView.removeCover(1);
                            if (FuckStatic.relayMap.size() == 0) {
                                closePopupWindow();
                            }
                        }
                    }
                });
                mItems.add(item);
            }
        }
        View view = View.inflate(mContext, R.layout.popupwindow_relay, null);
        // A tap on the root view closes the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopupWindow();
            }
        });
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.nullonClick);
        ImageView close = (ImageView) view.findViewById(R.id.close);
        close.setOnClickListener(this);

        TextView relay_num = (TextView) view.findViewById(R.id.tv_relay_num);
        // Shows how many cards passed the age filter, which can be fewer than the entries in the
        // map.
        relay_num.setText("" + mItems.size());
        mStackCardsView = (StackCardsView) view.findViewById(R.id.stackCardsView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup takes focus and the content view below is made focusable in touch mode, so the
        // back key reaches the key listener.
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setContentView(view);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    closePopupWindow();
                }
                // Returning false lets the back key event keep propagating after the popup closes.
                return false;
            }
        });
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mStackCardsView.addOnCardSwipedListener(this);
        // The listener is registered before the adapter, and update() then applies the size and
        // focus settings set above.
        mStackCardsView.setAdapter(new CardAdapter());
        update();
    }

    /**
     * mContext must be an OrdersActivity for this cast. The tid is upper-cased to form
     * reserver_member_id, and the coordinates come from the card's RelayDataModel.
     */
    private void agreeHttp(final String tid, RelayDataModel model) {
        ClientHelper.with((OrdersActivity) mContext).url("http://api.carshare.example/v1/Cars/AgreeReserver")
                .setJsonrequest(true).isPost(true).isLoading(true).clazz(BaseModel.class)
                .setParameter("car_id", car_id)
                .setParameter("reserver_member_id", tid.toUpperCase())
                .setParameter("start_longitude", model.getStartLongitude())
                .setParameter("start_latitude", model.getStartLatitude())
                .setParameter("end_latitude", model.getTend_latitude())
                .setParameter("end_longitude", model.getTend_longitude())
                .request(new OnSuccess<BaseModel>() {
                    @Override
                    public void call(BaseModel model) {
                        // Only code 1 counts as success: the accepted user id is stored in
                        // FuckStatic.toUserId, the acceptance is sent over IM and the presenter
                        // receives code 8. Any other code leaves the popup open.
                        if (model.getCode() == 1) {
                            closePopupWindow();
                            FuckStatic.toUserId = tid;
                            ToastUtil.toast("接力成功");
                            IMManage.sendAgreeCar(tid);
                            PresenterManager.key(UsedOrderFragment.class).onDo(8, tid);
                            closePopupWindow();
                        }
                    }
                });
    }

    /**
     * Swiping any card off the stack closes the whole popup instead of moving to the next card.
     */
    @Override
    public void onCardDismiss(int direction) {
        closePopupWindow();
    }

    /**
     * Dims the Activity window to 0.7 alpha, then anchors the popup under the view with a vertical
     * offset of -80 pixels. mContext must be an Activity.
     */
    public void showPopupWindow(View view) {
        //设置屏幕透明度
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = 0.7f;
        ((Activity) mContext).getWindow().setAttributes(lp);
        //在底部显示
        showAsDropDown(view, 0, -80);
    }

    public void closePopupWindow() {
        //设置屏幕透明度
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = 1f;
        ((Activity) mContext).getWindow().setAttributes(lp);
        dismiss();
    }

    /**
     * This override also runs when PopupWindow dismisses itself, so card countdowns are cancelled
     * and the alpha is reset even when closePopupWindow() is bypassed.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        for (RelayCarItemModel relayCarItemModel : mItems) {
            relayCarItemModel.cancelDownTime();
        }
        //设置屏幕透明度
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = 1.0f;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    @Override
    public void onCardScrolled(View view, float progress, int direction) {

        if (progress > 0) {
            switch (direction) {
                default:
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                closePopupWindow();
                break;
        }
    }

    /**
     * Adapter backing the stacked relay cards with the items of this popup.
     */
    public class CardAdapter extends StackCardsView.Adapter {

        /**
         * A null or empty list is ignored. Otherwise the items are appended to the shared mItems
         * and the whole stack is refreshed.
         */
        public void appendItems(List<RelayCarItemModel> items) {
            final int count = items == null ? 0 : items.size();
            if (count != 0) {
                if (mItems == null) {
                    mItems = new ArrayList<>(count);
                }
                mItems.addAll(items);
                notifyDataSetChanged();
            }
        }

        /**
         * The position must be a valid index into mItems. Only that one position is reported to
         * the view as removed.
         */
        public void remove(int position) {
            mItems.remove(position);
            notifyItemRemoved(position);
        }

        @Override
        public int getCount() {
            return mItems == null ? 0 : mItems.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RelayCarItemModel item = mItems.get(position);
            return item.getView(convertView, parent);
        }

        @Override
        public int getSwipeDirection(int position) {
            // The swipe, dismiss, fast-dismiss and rotation settings of each card are read from
            // the fields of its BaseCardItem.
            BaseCardItem item = mItems.get(position);
            return item.swipeDir;
        }

        @Override
        public int getDismissDirection(int position) {
            BaseCardItem item = mItems.get(position);
            return item.dismissDir;
        }

        @Override
        public boolean isFastDismissAllowed(int position) {
            BaseCardItem item = mItems.get(position);
            return item.fastDismissAllowed;
        }

        @Override
        public int getMaxRotation(int position) {
            BaseCardItem item = mItems.get(position);
            return item.maxRotation;
        }
    }
}

/*
 * Shows a paged list of coupons fetched from the server in a swipe-to-refresh recycler view. The
 * list is either every coupon or only the usable ones, chosen by the boolean extra keyed by isUse.
 * The first page is loaded from initData, pull-to-refresh reloads page 1, and load-more appends
 * page+1, all through the same ClientHelper builder chain and DiscountModel response type. Each
 * row is styled by the adapter from the coupon's state, its name-derived mode and its discount
 * type. When the screen is opened for a choice rather than from the wallet, tapping a usable
 * coupon hands it back to the caller as an activity result.
 */
package com.brirotra.hysharecar.root.root.person.discount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brirotra.hysharecar.base.BaseOldActivity;
import com.brirotra.hysharecar.base.ShareCarURLConstant;
import com.brirotra.hysharecar.web.WebViewActivity;
import com.brirotra.library.databinding.ActivitySwipeRecyclerBinding;
import com.brirotra.library.listener.OnItemClickListener;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.ToastUtil;
import com.brirotra.ofo.R;
import com.brirotra.ofo.model.discount.DiscountModel;

import java.io.Serializable;
import java.util.Calendar;

public class DiscountActivity extends BaseOldActivity<ActivitySwipeRecyclerBinding> implements OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Created in initRcView; every response callback writes into it, so initRcView must have run
     * before the first response arrives.
     */
    private BaseQuickAdapter mMMAdapter;
    /**
     * Last page number shown; refresh resets it to 1, and load-more advances it only after a
     * successful response.
     */
    private int page = 1;
    /**
     * Intent extra key; when its value is true, every request goes to the usable-coupon endpoint
     * instead of the full coupon list.
     */
    public final String isUse="isUse";
    /**
     * Endpoint picked again from the isUse extra on each onRefresh and onLoadMore call.
     */
    String  path="";

    /**
     * Opens the list without expecting a result; when iswallet is true, initRcView skips the row
     * click handler, so rows cannot be picked.
     */
    public static void startActivity(Context context, boolean iswallet) {
        Intent it = new Intent(context, DiscountActivity.class);
        it.putExtra("iswallet",iswallet);
        context.startActivity(it);
    }

    /**
     * Opens the list for a result with request code 200; the code extra of 1 is what lets
     * onItemClick(View, Object) return a coupon with result code 222.
     */
    public static void startActivity(Activity activity, String price) {
        Intent it = new Intent(activity, DiscountActivity.class);
        it.putExtra("code", 1);
        it.putExtra("price", price);
        activity.startActivityForResult(it, 200);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_swipe_recycler;
    }

    @Override
    protected void initData() {
        super.initData();


        // Chooses the first endpoint once, from the same extra that onRefresh and onLoadMore read
        // again on every request.
        if (getIntent().getBooleanExtra(isUse, false)) getUseData();
        else getData();

    }
    /**
     * Loads page 1 of the usable coupons without touching page, so a later load-more asks for page
     * 2.
     */
    private void getUseData(){
        ClientHelper.with(this)
                .url("https://api.rental.example/v1/Coupons/UseCoupon")
                .isPost(false)
                .isLoading(true)
                .isPrompt(3)
                .setParameter("page",1)
                .clazz(DiscountModel.class)
                .request(new OnSuccess<DiscountModel>() {
                    @Override
                    public void call(DiscountModel model) {
                        // An empty first page hides the swipe layout and shows the shared
                        // none_root placeholder, with a no-coupons message and icon, instead of an
                        // empty list.
                        if (model.getData().getRowsX().size()==0){
                            ((ActivitySwipeRecyclerBinding)mLayoutBinding).swipeLayout.setVisibility(View.GONE);
                            View view=((ActivitySwipeRecyclerBinding)mLayoutBinding).getRoot().findViewById(R.id.none_root);
                            view.setVisibility(View.VISIBLE);

                            TextView noneText=(TextView)view.findViewById(R.id.contentText);
                            ImageView noneIcon=(ImageView)view.findViewById(R.id.none_icon);
                            noneText.setText("暂无优惠券");
                            noneIcon.setImageResource(R.drawable.no_sale);
                        }
                        else {
                            // Replaces any rows already in the adapter rather than appending to
                            // them.
                            mMMAdapter.setNewData(model.getData().getRowsX());
                        }

                    }
                });

    }
    private void initRcView() {
        // Binds one item_coupons row: the coupon name picks a colour theme, the state picks active
        // or greyed styling, and the discount type picks the amount text and unit.
        mMMAdapter = new BaseQuickAdapter<DiscountModel.DataBean.RowsBean, BaseViewHolder>(R.layout.item_coupons) {
            @Override
            protected void convert(BaseViewHolder helper, DiscountModel.DataBean.RowsBean item) {
                //处理优惠券类型，本地模拟
                if (!TextUtils.isEmpty(item.getName())) {
                    // Known names map to modes 1 to 4, and any other non-empty name falls back to
                    // mode 2; with an empty name, setMode is not called and the item keeps the
                    // mode it already had.
                    String name = item.getName();
                    switch (name) {
                        case "注册有礼、畅开宝马":
                            item.setMode(1);
                            break;
                        case "感谢您的使用":
                            item.setMode(2);
                            break;
                        case "早安上班加油券":
                            item.setMode(3);
                            break;
                        case "下班归心似箭券":
                            item.setMode(4);
                            break;
                        default:
                            item.setMode(2);
                            break;
                    }
                }
                //是否可用
                String state = item.getState();
                // State "1" means usable: used_tv is shown, and the mode selects the background,
                // icon and text colours; a mode outside 1 to 4 leaves those views as they were.
                if (state.equals("1")) {
                    helper.setVisible(R.id.used_tv, true);
                    helper.setVisible(R.id.unused_tv, false);
                    switch (item.getMode()) {
                        case 1:
                            helper.setBackgroundRes(R.id.main_bg, R.mipmap.coupons_bg_cash);
                            helper.setImageResource(R.id.coupon_icon, R.mipmap.coupons_used1);
                            helper.setTextColor(R.id.coupon_total, Color.parseColor("#FA841C"));
                            helper.setTextColor(R.id.coupon_unit, Color.parseColor("#FA841C"));
                            helper.setTextColor(R.id.coupon_description, Color.parseColor("#936535"));
                            helper.setTextColor(R.id.coupon_end_time, Color.parseColor("#D7AC6A"));
                            helper.setTextColor(R.id.used_tv, Color.parseColor("#F68C14"));
                            helper.setBackgroundRes(R.id.used_tv, R.drawable.coupons_bg_yellow);
                            break;
                        case 2:
                            helper.setBackgroundRes(R.id.main_bg, R.mipmap.coupons_bg_pink);
                            helper.setImageResource(R.id.coupon_icon, R.mipmap.coupons_used2);
                            helper.setTextColor(R.id.coupon_total, Color.parseColor("#F64C14"));
                            helper.setTextColor(R.id.coupon_unit, Color.parseColor("#F64C14"));
                            helper.setTextColor(R.id.coupon_description, Color.parseColor("#895A4E"));
                            helper.setTextColor(R.id.coupon_end_time, Color.parseColor("#B38C84"));
                            helper.setTextColor(R.id.used_tv, Color.parseColor("#F64C14"));
                            helper.setBackgroundRes(R.id.used_tv, R.drawable.coupons_bg_pink);
                            break;
                        case 3:
                            //早晨加油
                            helper.setBackgroundRes(R.id.main_bg, R.mipmap.coupons_bg_discount);
                            helper.setImageResource(R.id.coupon_icon, R.mipmap.coupons_used3);
                            helper.setTextColor(R.id.coupon_total, Color.parseColor("#36ABB0"));
                            helper.setTextColor(R.id.coupon_unit, Color.parseColor("#36ABB0"));
                            helper.setTextColor(R.id.coupon_description, Color.parseColor("#549B97"));
                            helper.setTextColor(R.id.coupon_end_time, Color.parseColor("#61B4B5"));
                            helper.setTextColor(R.id.used_tv, Color.parseColor("#36ABB0"));
                            helper.setBackgroundRes(R.id.used_tv, R.drawable.coupons_bg_blue);
                            break;
                        case 4:
                            //傍晚回家
                            helper.setBackgroundRes(R.id.main_bg, R.mipmap.coupons_bg_blue);
                            helper.setImageResource(R.id.coupon_icon, R.mipmap.coupons_used4);
                            helper.setTextColor(R.id.coupon_total, Color.parseColor("#738CDC"));
                            helper.setTextColor(R.id.coupon_unit, Color.parseColor("#738CDC"));
                            helper.setTextColor(R.id.coupon_description, Color.parseColor("#6178B3"));
                            helper.setTextColor(R.id.coupon_end_time, Color.parseColor("#8CA2D5"));
                            helper.setTextColor(R.id.used_tv, Color.parseColor("#738CDC"));
                            helper.setBackgroundRes(R.id.used_tv, R.drawable.coupons_bg_purple);
                            break;
                    }
                } else {
                    // Any state other than "1" greys out the row and shows unused_tv in place of
                    // used_tv.
                    helper.setVisible(R.id.used_tv, false);
                    helper.setVisible(R.id.unused_tv, true);
                    helper.setBackgroundRes(R.id.main_bg, R.mipmap.coupons_bg_unused);
                    helper.setTextColor(R.id.used_tv, Color.parseColor("#A9A9A9"));
                    helper.setTextColor(R.id.coupon_total, Color.parseColor("#A9A9A9"));
                    helper.setTextColor(R.id.coupon_unit, Color.parseColor("#A9A9A9"));
                    helper.setTextColor(R.id.coupon_description, Color.parseColor("#B4B4B4"));
                    helper.setTextColor(R.id.coupon_end_time, Color.parseColor("#C5C5C5"));
                    // States 2, 8 and 4 set the label to used, unavailable and expired; any other
                    // state leaves the label text unchanged.
                    switch (state){
                        case "2":
                            //已使用
                            helper.setText(R.id.unused_tv,"已使用");
                            break;
                        case "8":
                            //不可用
                            helper.setText(R.id.unused_tv,"不可用");
                            break;
                        case "4":
                            //已过期
                            helper.setText(R.id.unused_tv,"已过期");
                            break;
                    }
                    // Greyed rows still take their icon from the mode, using the unused variant of
                    // each icon.
                    switch (item.getMode()) {
                        case 1:
                            helper.setImageResource(R.id.coupon_icon, R.mipmap.coupon_unused1);
                            break;
                        case 2:
                            helper.setImageResource(R.id.coupon_icon, R.mipmap.coupon_unused2);
                            break;
                        case 3:
                            //早晨加油
                            helper.setImageResource(R.id.coupon_icon, R.mipmap.coupon_unused3);
                            break;
                        case 4:
                            //傍晚回家
                            helper.setImageResource(R.id.coupon_icon, R.mipmap.coupon_unused4);
                            break;
                    }

                }

                // Discount type "1" is a cash coupon that shows its amount in yuan; any other type
                // is a rate discount, shown with the discount-rate unit.
                if (item.getDiscount_type().equals("1")) {
                    helper.setText(R.id.coupon_total, item.getAmount());//款
                } else {
                    // The discount string is parsed as a double and printed back, so "8" shows as
                    // "8.0"; a non-numeric value throws NumberFormatException.
                    helper.setText(R.id.coupon_total, Double.valueOf(item.getDiscount()) + "");//折
                }
                helper.setText(R.id.coupon_unit, item.getDiscount_type().equals("1") ? "元" : "折");
                helper.setText(R.id.coupon_description, item.getName());
                helper.setText(R.id.coupon_end_time, "有效期至" + item.getEnd_date());
            }
        };

        ((ActivitySwipeRecyclerBinding) mLayoutBinding).swipeTarget.setAdapter(mMMAdapter);
        // The row click handler is attached only when the screen was not opened from the wallet.
        Boolean b=getIntent().getBooleanExtra("iswallet",false);
        if(!b){
            mMMAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only a usable coupon (state "1") is returned, with RESULT_OK, under
                    // DiscountModel's simple class name as the key; any other state just shows an
                    // invalid-coupon toast and the screen stays open.
                    DiscountModel.DataBean.RowsBean bean = (DiscountModel.DataBean.RowsBean) mMMAdapter.getItem(position);
                    String state = bean.getState();
                    if(state.equals("1")){
                        Intent intent=new Intent();
                        intent.putExtra(DiscountModel.class.getSimpleName(),bean);
                        setResult(RESULT_OK,intent);
                        finish();
                    }else{
                        ToastUtil.toast("该优惠券已失效");
                    }
                }
            });
        }

    }

    private boolean isCurrentInTimeScope(String begin_time,String end_time) {
        boolean result = false;

        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        // Minutes since midnight; for example, 14:30 gives 14 * 60 + 30 = 870.
        int nowTime = hour * 60 + minute;


        String[] beginParts=begin_time.split(":");
        String[] endParts=end_time.split(":");

        return result;
    }

    /**
     * Loads page 1 of the full coupon list, with the same empty-list handling as getUseData.
     */
    private void getData() {

        ClientHelper.with(this)
                .url("https://api.rental.example/v1/Coupons")
                .isPost(false)
                .isLoading(true)
                .isPrompt(3)
                .setParameter("page",1)
                .clazz(DiscountModel.class)
                .request(new OnSuccess<DiscountModel>() {
                    @Override
                    public void call(DiscountModel model) {
                        if (model.getData().getRowsX().size()==0){
                            ((ActivitySwipeRecyclerBinding)mLayoutBinding).swipeLayout.setVisibility(View.GONE);
                            View view=((ActivitySwipeRecyclerBinding)mLayoutBinding).getRoot().findViewById(R.id.none_root);
                            view.setVisibility(View.VISIBLE);

                            TextView noneText=(TextView)view.findViewById(R.id.contentText);
                            ImageView noneIcon=(ImageView)view.findViewById(R.id.none_icon);
                            noneText.setText("暂无优惠券");
                            noneIcon.setImageResource(R.drawable.no_sale);
                        }
                        else {
                            mMMAdapter.setNewData(model.getData().getRowsX());
                        }

                    }
                });

    }

    @Override
    protected void initUI() {
        super.initUI();
        mToolbarBinding.title.setText("优惠券");
        mToolbarBinding.menu.setText("使用说明");
        initRcView();
        mToolbarBinding.divider.setVisibility(View.VISIBLE);

        ((ActivitySwipeRecyclerBinding) mLayoutBinding).swipeLayout.setOnRefreshListener(this);
        ((ActivitySwipeRecyclerBinding) mLayoutBinding).swipeLayout.setOnLoadMoreListener(this);
        ((ActivitySwipeRecyclerBinding) mLayoutBinding).swipeTarget.setLayoutManager(new LinearLayoutManager(this));

        ((ActivitySwipeRecyclerBinding) mLayoutBinding).swipeLayout.setRefreshEnabled(true);
        ((ActivitySwipeRecyclerBinding) mLayoutBinding).swipeLayout.setLoadMoreEnabled(true);




        // The menu opens WebViewActivity, passing the coupon rule URL and a title in a Bundle
        // under the extra key "bundle".
        mToolbarBinding.menu.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v){
                Intent it=new Intent(DiscountActivity.this,WebViewActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("url", ShareCarURLConstant.CouponRule);
                bundle.putString("title","优惠卷使用规则");
                it.putExtra("bundle",bundle);
                startActivity(it);
            }
        });
    }


    /**
     * Row-click callback from the library OnItemClickListener interface; it acts only when the
     * screen was started with the code extra, returning the model with result code 222 rather than
     * RESULT_OK. The model must be Serializable, or the cast throws.
     */
    @Override
    public void onItemClick(View v, Object model) {
        // A value of -1 means the code extra is absent, as when the screen is opened through
        // startActivity(Context, boolean).
        int code = getIntent().getIntExtra("code", -1);
        if (code != -1) {
            Intent it = new Intent();
            it.putExtra(DiscountModel.class.getSimpleName(), (Serializable) model);
            setResult(222, it);
            finish();
        }


    }


    @Override
    public void onLoadMore() {
        // Reads isUse again on each call, so load-more targets the same endpoint as the first
        // load.
        path=getIntent().getBooleanExtra(isUse, false) ? "https://api.rental.example/v1/Coupons/UseCoupon" : "https://api.rental.example/v1/Coupons";


        ClientHelper clientHelper = ClientHelper.with(this);
            clientHelper.url(path)
                    .isPost(false)
                    .isLoading(true)
                    .isPrompt(3)
                    .setParameter("page",page+1)
                    .clazz(DiscountModel.class)
                    .request(new OnSuccess<DiscountModel>() {
                        @Override
                        public void call(DiscountModel model) {
                            // Appends to the existing rows; an empty page adds nothing, but page
                            // still advances.
                            mMMAdapter.addData(model.getData().getRowsX());
                            ((ActivitySwipeRecyclerBinding) mLayoutBinding).swipeLayout.setLoadingMore(false);
                            // Increments only on success, so a failed load-more asks for the same
                            // page next time.
                            page++;
                    }
                });


        }







    @Override
    public void onRefresh() {
        path=getIntent().getBooleanExtra(isUse, false) ? "https://api.rental.example/v1/Coupons/UseCoupon" : "https://api.rental.example/v1/Coupons";

        ClientHelper clientHelper = ClientHelper.with(this);

            clientHelper.url(path)
                    .isPost(false)
                    .isLoading(true)
                    .isPrompt(3)
                    .setParameter("page",1)
                    .clazz(DiscountModel.class)
                    .request(new OnSuccess<DiscountModel>() {
                        @Override
                        public void call(DiscountModel model) {
                            // Uses the same empty-list placeholder as the first load.
                            if (model.getData().getRowsX().size()==0){
                                ((ActivitySwipeRecyclerBinding)mLayoutBinding).swipeLayout.setVisibility(View.GONE);
                                View view=((ActivitySwipeRecyclerBinding)mLayoutBinding).getRoot().findViewById(R.id.none_root);
                                view.setVisibility(View.VISIBLE);

                                TextView noneText=(TextView)view.findViewById(R.id.contentText);
                                ImageView noneIcon=(ImageView)view.findViewById(R.id.none_icon);
                                noneText.setText("暂无优惠券");
                                noneIcon.setImageResource(R.drawable.no_sale);
                            }else {
                                mMMAdapter.setNewData(model.getData().getRowsX());
                            }
                            ((ActivitySwipeRecyclerBinding) mLayoutBinding).swipeLayout.setRefreshing(false);
                            // Resets paging, so the next load-more asks for page 2.
                            page=1;
                        }
                    });


        }

    /**
     * A failed request stops the refresh and load-more indicators; page stays as it was.
     */
    @Override
    public boolean showError() {
        return true;
    }

    /**
     * Stops both indicators whatever request failed, since the callback gets no information about
     * which one it was.
     */
    @Override
    public void onError() {
        ((ActivitySwipeRecyclerBinding) mLayoutBinding).swipeLayout.setRefreshing(false);
        ((ActivitySwipeRecyclerBinding) mLayoutBinding).swipeLayout.setLoadingMore(false);
    }




}

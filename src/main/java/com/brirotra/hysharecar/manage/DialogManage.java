/*
 * Static helpers that build and show the app's popups and dialogs from a host activity or context.
 * They cover a full-screen image notice, a city picker, a place search, a relay-order prompt, an
 * order prompt, a discount notice, a share sheet and a one-button tip. The city picker and place
 * search write the user's choice back into MainActivity fields or methods. Two static AlertDialog
 * fields let callers close the relay and order prompts later, and the discount notice checks one
 * of them before it shows. The place search keeps up to eight recent picks in a static list saved
 * under the key history, and shows them newest first until the user types.
 */
package com.brirotra.hysharecar.manage;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.bumptech.glide.Glide;
import com.brirotra.hysharecar.base.ShareCarURLConstant;
import com.brirotra.hysharecar.root.root.main.MainActivity;
import com.brirotra.hysharecar.root.root.main.nowcar.gas.TipModel;
import com.brirotra.hysharecar.root.root.main.relaycar.RelayIng;
import com.brirotra.hysharecar.root.root.order.OrdersActivity;
import com.brirotra.hysharecar.root.root.search.SearchAdapter;
import com.brirotra.hysharecar.utils.ShareUtils;
import com.brirotra.library.util.FILEUtils;
import com.brirotra.ofo.R;
import com.brirotra.ofo.model.login.UserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话框
 */

public class DialogManage {
    /**
     * Shared by mainRelayOrder and dismissDialog. Each mainRelayOrder call builds it again, so it
     * always carries the data of the latest call.
     */
    private static AlertDialog alertDialog = null;

    /**
     * 开放可以被活动组件外部调用时的方法 关闭对话框
     */
    public static void dismissDialog() {
        // Dismisses whatever dialog the latest mainRelayOrder call built; before any such call it
        // does nothing.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }


    /**
     * Holds the latest mainOrder dialog; hidedialog closes it, and showDiscount stays hidden while
     * it is showing.
     */
    private static AlertDialog sAlertDialog;

    /**
     * Shows the image at url in a focusable popup centred over rootview, with the gray dot
     * placeholder shown until Glide loads the image. A click on the inflated root view closes the
     * popup.
     */
    public static void showArticler(View rootview, Context context, String url) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_articlenotice, null);
        PopupWindow popupWindow = new PopupWindow(view, -1, -1, true);
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        Glide.with(context).load(url).placeholder(R.drawable.gray_dot).into(image);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }


    /**
     * Opens a popup listing five fixed cities plus the city from the activity's start geocode
     * result. Picking a city writes its code and name into the activity's nowCityCode and
     * cityName, copies the name into selectCity and closes the popup. The back image closes it
     * with no change, and the nowCity label has no listener.
     */
    public static void searchSelectCity(final MainActivity context, View rootview, final TextView selectCity) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.search_selectcity, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, -1, -1, true);
        ImageView back = (ImageView) contentView.findViewById(com.brirotra.library.R.id.back);
        TextView nowCity = (TextView) contentView.findViewById(R.id.nowCity);
        TextView shenyang = (TextView) contentView.findViewById(R.id.shenyang);
        TextView shenzhen = (TextView) contentView.findViewById(R.id.shenzhen);
        TextView guangzhou = (TextView) contentView.findViewById(R.id.guangzhou);
        TextView shanghai = (TextView) contentView.findViewById(R.id.shanghai);
        TextView beijing = (TextView) contentView.findViewById(R.id.beijing);
        nowCity.setText(""+context.startRegeocodeAddress.getCity());
        shenyang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nowCityCode later limits the place suggestions in mainSeachPostion to this city.
                context.nowCityCode = "024";
                context.cityName = "沈阳市";
                selectCity.setText(context.cityName);
                 popupWindow.dismiss();
            }
        });
        shenzhen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.nowCityCode = "0755";
                context.cityName = "深圳市";
                selectCity.setText(context.cityName);
                 popupWindow.dismiss();
            }
        });
        guangzhou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.nowCityCode = "020";
                context.cityName = "广州市";
                selectCity.setText(context.cityName);
                popupWindow.dismiss();
            }
        });
        beijing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.nowCityCode = "010";
                context.cityName = "北京市";
                selectCity.setText(context.cityName);
                popupWindow.dismiss();
            }
        });
        shanghai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.nowCityCode = "021";
                context.cityName = "上海市";
                selectCity.setText(context.cityName);
                  popupWindow.dismiss();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }


    /**
     * Recent place picks, oldest first; reloaded from storage on every mainSeachPostion call and
     * updated by that popup's item click listener.
     */
    private static List<TipModel> sHistoryData;

    /**
     * Opens the full-screen place search and returns its popup so the caller can close it. The
     * list first shows saved history, then live suggestions for the typed text. A picked entry is
     * passed to the activity and saved to history. When isSelectCity is true the pick goes to
     * setEndPostion; when false it goes to setStartPosition and the city image is hidden.
     */
    public static PopupWindow mainSeachPostion(final MainActivity context, View rootview,final boolean isSelectCity) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.search_position, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, -1, -1, true);
        // Backs the adapter; every change to it is followed by notifyDataSetChanged so the list
        // redraws.
        final ArrayList<Tip> tipList = new ArrayList<>();
        ImageView selectCityImage = (ImageView) contentView.findViewById(R.id.selectCityImage);
        final EditText searchEdittext = (EditText) contentView.findViewById(R.id.searchEdittext);
        TextView selectCity = (TextView)contentView.findViewById(R.id.selectCity);
        ListView searchListView = (ListView) contentView.findViewById(R.id.searchListView);
        //查找 历史数据
        sHistoryData = FILEUtils.getObject(context, "history", ArrayList.class);
        if (sHistoryData == null) {
            sHistoryData = new ArrayList<>();
        } else {
            // Walks backwards so the newest pick, stored last, is shown first; e.g. stored A, B, C
            // is listed as C, B, A.
            for (int i = sHistoryData.size() - 1; i >= 0; i--) {
                TipModel model = sHistoryData.get(i);
                Tip tip = new Tip();
                tip.setAdcode(model.getAdcode());
                tip.setAddress(model.getAddress());
                tip.setDistrict(model.getDistrict());
                tip.setName(model.getName());
                tip.setID(model.getPoiID());
                tip.setPostion(new LatLonPoint(model.getLat(), model.getLon()));
                tipList.add(tip);
            }
        }


        final SearchAdapter searchAdapter = new SearchAdapter(context, tipList);


        // Used by the cancel view: the keyboard is hidden through the edit box's window token
        // before the popup closes.
        View.OnClickListener backOnclick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(searchEdittext.getWindowToken(), 0);
                }
                popupWindow.dismiss();
            }
        };
      contentView.findViewById(R.id.cancel).setOnClickListener(backOnclick);
        searchListView.setAdapter(searchAdapter);
        // Shows the city whose code limits the suggestions below.
        selectCity.setText(""+context.cityName);
        if (!isSelectCity){
            selectCityImage.setVisibility(View.GONE);
        }
           searchEdittext.addTextChangedListener(new TextWatcher() {
               @Override
               public void beforeTextChanged(CharSequence s, int start, int count, int after) {

               }
   
               @Override
               public void onTextChanged(CharSequence s, int start, int before, int count) {
   
               }
   
               @Override
               public void afterTextChanged(Editable s) {
                   //搜索数据
                   if (TextUtils.isEmpty(s)) {
                       tipList.clear();
                       searchAdapter.notifyDataSetChanged();
                   } else {
                       // Each text change starts a new asynchronous query for the whole text
                       // within nowCityCode, and setCityLimit(true) keeps results inside that
                       // city. The callback replaces the list with whatever it receives, so the
                       // reply that arrives last is the one that stays shown.
                       InputtipsQuery inputtipsQuery = new InputtipsQuery(s.toString(), context.nowCityCode);
                       inputtipsQuery.setCityLimit(true);
                       Inputtips inputtips = new Inputtips(context, inputtipsQuery);
                       inputtips.setInputtipsListener(new Inputtips.InputtipsListener() {
                           @Override
                           public void onGetInputtips(List<Tip> list, int i) {
                               tipList.clear();
                               tipList.addAll(list);
                               searchAdapter.notifyDataSetChanged();
                           }
                       });
                       inputtips.requestInputtipsAsyn();
                   }
               }
           });
        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // position indexes tipList directly, so the pick is a history entry or a
                // suggestion, whichever the list holds at that moment.
                Tip tip = tipList.get(position);
                if (isSelectCity){
                       context.setEndPostion(tip);
                }else {
                    context.setStartPosition(tip);
                }

                for (TipModel model : sHistoryData) {
                    if (model.getName().equals(tip.getName())) {
                        sHistoryData.remove(model);
                        break;
                    }
                }
                sHistoryData.add(new TipModel(tip));
                if (sHistoryData.size() > 8) {
                    sHistoryData.remove(0);
                }
                // The whole list is saved again after each pick, so the next search loads it.
                FILEUtils.saveObject(context, "history", sHistoryData);
                InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(searchEdittext.getWindowToken(), 0);
                }
                context.hideKeyboard(v);
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        // Posted 100 ms after showAtLocation so the keyboard request runs once the popup's edit
        // box is on screen.
        searchEdittext.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(searchEdittext, 2);
                }
            }
        }, 100);
        return popupWindow;
    }


    /**
     * 接力订单 弹窗
     */
    public static void mainRelayOrder(final MainActivity mainActivity, final String userid, final String slat, final String slong, final String elat, final String elong) {
        // Only one relay prompt exists at a time: a showing one is dismissed before the field is
        // replaced.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = new AlertDialog.Builder(mainActivity).create();
        // Not cancelable, so back presses and outside taps leave it open; only the confirm button
        // or dismissDialog closes it.
        alertDialog.setCancelable(false);
        alertDialog.setTitle("您有一个接力订单");
        alertDialog.setButton(alertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens RelayIng with the activity's mCurrentPos plus the caller's user id and
                // coordinates; the coordinates are turned into strings with "" +.
                Intent intent = new Intent(mainActivity,
                        RelayIng.class);
                intent.putExtra("position",mainActivity.mCurrentPos);
                intent.putExtra("userId", userid);
                intent.putExtra("start_latitude", "" + slat);
                intent.putExtra("start_longitude", "" + slong);
                intent.putExtra("end_latitude", "" + elat);
                intent.putExtra("end_longitude", "" + elong);
                mainActivity.startActivity(intent);
            }
        });
        alertDialog.show();
    }




    /**
     * The dialog, its layout and its listeners are built on every call, replacing any earlier
     * dialog, so each call opens its own order.
     */
    public static void mainOrder(final Context context, final String orders_id) {
        // Follows the same one-at-a-time rule as the relay prompt, kept through sAlertDialog.
        if (sAlertDialog != null && sAlertDialog.isShowing()) {
            sAlertDialog.dismiss();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_mainorder, null);
        sAlertDialog = new AlertDialog.Builder(context).create();
        // setContentView is called after show, so the custom layout replaces the one the
        // AlertDialog installs when first shown; called before show, it would be overwritten.
        sAlertDialog.show();
        sAlertDialog.setContentView(view);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView goorder = (TextView) view.findViewById(R.id.goorder);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sAlertDialog.dismiss();
            }
        });
        goorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the order screen for orders_id, then closes the prompt.
                OrdersActivity.startAct(context, orders_id);
                sAlertDialog.dismiss();
            }
        });
    }


    /**
     * Shows only while the sAlertDialog dialog is not showing. The dialog it builds is local and
     * is never stored in either static field.
     */
    public static void showDiscount(Context context, String s) {
        // e.g. with an order prompt showing, a discount of "5" is not shown at all; with none
        // showing, the text reads 减免5.
        if (sAlertDialog == null || !sAlertDialog.isShowing()) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_relay_susses, null);
            TextView textView = (TextView) view.findViewById(R.id.star_price);
            textView.setText("减免" + s);
            final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
            alertDialog.show();
            alertDialog.setContentView(view);
            view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

        }
    }

    /**
     * Closes only the order prompt; the relay prompt closes through dismissDialog.
     */
    public static void hidedialog() {
        if (sAlertDialog != null) {
            sAlertDialog.dismiss();
        }
    }

    /**
     * @param mileage 里程
     * @param time    用时
     * @param orderid 订单id
     * @param type    订单类型
     * @param money   金额
     */
    public static void shareDialog(final Context context, final String mileage, final String time, final String orderid, final int type, final String money) {
        // Shows a bottom sheet with two share targets and a cancel view. Each share target records
        // orderid and type, then calls ShareUtils.share with the ride's mileage, time and cost in
        // the text and the member id appended to the link. It then closes the sheet.
        final BottomSheetDialog dialog = new BottomSheetDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.share_dialog, null);
        view.findViewById(R.id.share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static fields are set before share runs, so code that reads them during or
                // after sharing sees this order; a later share overwrites them.
                ShareCarURLConstant.ORDERID = orderid;
                ShareCarURLConstant.SHARETYPE = type;
                // The first argument, 0 here and 1 for the friends button, is the only difference
                // between the two share calls.
                ShareUtils.share(0, v.getContext(), "乐途出行-爱心接力赢大奖", null, "本次我用共享汽车行驶了" + mileage + "公里,用时" + time + "仅花费" + money + "元，真的太便宜了，我向你推荐乐途出行。", "http://api.carshare.example/v1/Articles/NewMember?id=" + UserModel.getMember_id());
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.share_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareCarURLConstant.ORDERID = orderid;
                ShareCarURLConstant.SHARETYPE = type;
                ShareUtils.share(1, v.getContext(), "乐途出行-爱心接力赢大奖", null, "本次我用共享汽车行驶了" + mileage + "公里,用时" + time + "仅花费" + money + "元，真的太便宜了，我向你推荐乐途出行。", "http://api.carshare.example/v1/Articles/NewMember?id=" + UserModel.getMember_id());
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    public static void tipDialog(Context context, String values) {
        // Shows values as the title of a dialog whose only button has no listener and just closes
        // it.
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(values);
        dialog.setNegativeButton("确定", null).show();
    }
}

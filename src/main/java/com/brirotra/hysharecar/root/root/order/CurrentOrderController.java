/*
 * Builds the reminder and confirmation dialogs shown on the orders screen: a low-fuel warning with
 * an estimated range, a car-wash reminder, and two refuel-success notices. The constructor stores
 * the OrdersActivity used as dialog context and the trip end coordinates. The fuel and wash
 * reminders pass those coordinates on as "endlatitude" and "endlongitude" extras to
 * NearGasActivity or WashActivity. Each dialog method builds a new AlertDialog on every call and
 * shows it at once.
 */
package com.brirotra.hysharecar.root.root.order;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brirotra.hysharecar.root.root.main.nowcar.gas.NearGasActivity;
import com.brirotra.hysharecar.root.root.main.nowcar.wash.WashActivity;
import com.brirotra.hysharecar.utils.StringUtil;
import com.brirotra.ofo.R;

/**
 * 订单中的加油、洗车提醒弹窗
 */
public class CurrentOrderController {

    /**
     * Context for every dialog and the activity that launches the gas and wash screens.
     */
    private OrdersActivity currentOrderActivity;

    /**
     * Kept as strings and forwarded unchanged as intent extras.
     */
    private String endlatitude,endlongitude;


    public CurrentOrderController(OrdersActivity currentOrderActivity,String endlatitude,String endlongitude){

        this.currentOrderActivity=currentOrderActivity;
        this.endlatitude=endlatitude;
        this.endlongitude=endlongitude;

    }


    public void init(){



    }

    /**
     * gasvalue is the fuel level as a percentage in text form, parsed through
     * StringUtil.getDouble.
     */
    public void dialogGas(String gasvalue){
        final AlertDialog dialog = new AlertDialog.Builder(currentOrderActivity).create();
        View view = LayoutInflater.from(currentOrderActivity).inflate(R.layout.gasremind_dialog, null);
        TextView tvinfo = (TextView) view.findViewById(R.id.tvinfo);
        TextView tvknow = (TextView) view.findViewById(R.id.login);
        TextView tvcheckgas = (TextView) view.findViewById(R.id.tv_checkgas);
        // The range assumes 820 km on a full tank. For gasvalue "15" it gives 820 * 15 / 100 =
        // 123.0, cast to 123; fractions are truncated, not rounded.
        tvinfo.setText("您当前车辆油量低于20%,仅可续航" + (int)(820 * StringUtil.getDouble(gasvalue)/100)+ "公里");
        // Both buttons behave the same way: they open NearGasActivity with the end coordinates and
        // then dismiss the dialog.
        tvcheckgas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(currentOrderActivity, NearGasActivity.class);
                intent.putExtra("endlatitude",endlatitude);
                intent.putExtra("endlongitude",endlongitude);
                currentOrderActivity.startActivity(intent);
                dialog.dismiss();
            }
        });
        tvknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(currentOrderActivity, NearGasActivity.class);
                intent.putExtra("endlatitude",endlatitude);
                intent.putExtra("endlongitude",endlongitude);
                currentOrderActivity.startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.setView(view);
        dialog.show();
    }

    /**
     * Shows the wash reminder, which has no text to fill in, unlike the fuel warning.
     */
    public void dialogWash(){
        final AlertDialog dialog = new AlertDialog.Builder(currentOrderActivity).create();
        View view = LayoutInflater.from(currentOrderActivity).inflate(R.layout.washremind_dialog, null);
        TextView tvknow = (TextView) view.findViewById(R.id.login);
        TextView tvcheckwash = (TextView) view.findViewById(R.id.tv_checkwash);
        // As in dialogGas, the check and acknowledge buttons both open WashActivity with the end
        // coordinates and then close the dialog.
        tvcheckwash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(currentOrderActivity, WashActivity.class);
                intent.putExtra("endlatitude",endlatitude);
                intent.putExtra("endlongitude",endlongitude);
                currentOrderActivity.startActivity(intent);
                dialog.dismiss();
            }
        });
        tvknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(currentOrderActivity, WashActivity.class);
                intent.putExtra("endlatitude",endlatitude);
                intent.putExtra("endlongitude",endlongitude);
                currentOrderActivity.startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.setView(view);
        dialog.show();
    }

    /**
     * Shows the full-tank confirmation, and both of its buttons only dismiss it.
     */
    public void dialogGasSucess100(View bottomSheetView){
        final AlertDialog dialog = new AlertDialog.Builder(currentOrderActivity).create();
        Window window = dialog.getWindow();
        View view = LayoutInflater.from(currentOrderActivity).inflate(R.layout.gasok_dialog,null);
        // The inflated view is set as the window content before show and is also passed to setView
        // below.
        window.setContentView(view);
        TextView mTvBack = (TextView) view.findViewById(R.id.tv_back);
        TextView mTvCheck = (TextView) view.findViewById(R.id.tv_check);
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mTvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setView(view);
        dialog.show();


    }

    /**
     * gasvalue is an integer percentage shown as given, so 85 reads "当前车辆油量85%". Only the back
     * button is wired, and it dismisses the dialog.
     */
    public void dialogGasSucess80(View bottomSheetView,int gasvalue){
        final AlertDialog dialog = new AlertDialog.Builder(currentOrderActivity).create();
        Window window = dialog.getWindow();
        View view = LayoutInflater.from(currentOrderActivity).inflate(R.layout.gassuccess_dialog,null);
        window.setContentView(view);
        TextView mTvBack = (TextView) view.findViewById(R.id.tv_back);
        TextView mTvGas = (TextView) view.findViewById(R.id.tv_gas);
        mTvGas.setText("当前车辆油量"+ gasvalue+"%");
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setView(view);
        dialog.show();
    }

}

/*
 * Backs a list view with AMap input-tip suggestions, where each row shows a tip's name above its
 * address and hides whichever of the two is empty. The list is held by reference, so the caller
 * changes it and then notifies the adapter.
 */
package com.brirotra.hysharecar.root.root.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.brirotra.ofo.R;

import java.util.List;

public class SearchAdapter extends BaseAdapter {
    // 上下文
    private Context context=null;
    // 提示词列表
    List<Tip> tipList=null;
    LayoutInflater layoutInflater =null;
    /**
     * tipList must be non-null, since getCount, getItem and getView read it without checks.
     */
    public SearchAdapter(Context context, List<Tip> tipList){
        this.context=context;
        this.tipList=tipList;
       layoutInflater= LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return tipList.size();
    }

    @Override
    public Object getItem(int position) {
        return tipList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Tip tip = tipList.get(position);
        View view=layoutInflater.inflate(R.layout.item_search,parent,false);
        TextView name=(TextView)view.findViewById(R.id.name);
        TextView morename=(TextView)view.findViewById(R.id.morename);
        // TextUtils.isEmpty treats null as empty, so a null name or address is hidden and the
        // "null" text the concatenation below would produce is never visible.
        if(TextUtils.isEmpty(tip.getName())){
            name.setVisibility(View.GONE);
        }else{
            name.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(tip.getAddress())){
            morename.setVisibility(View.GONE);
        }else{
            morename.setVisibility(View.VISIBLE);
        }
        name.setText(tip.getName()+"");
        morename.setText(tip.getAddress()+"");
        return view;
    }
}

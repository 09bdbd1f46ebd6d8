/*
 * Stand-in for FlycoDialog's ActionSheetDialog (com.flyco.dialog.widget). Why: not served (and its
 * resources aren't available, so the views are built in code). A dialog at the bottom of the screen
 * listing the items, with a cancel button under them; choosing an item calls the OnOperItemClickL
 * with its position (the caller dismisses the dialog).
 */
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.listener.OnOperItemClickL;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the whole sheet once, in the constructor, from its own list holding the given items. Each
 * row is a centred TextView made anew in every getView call, with the item's icon on the left when
 * it has one. The window gets a transparent background, sits at the bottom and is full width, so
 * the two rounded white blocks rest near the bottom edge of the screen.
 */
public class ActionSheetDialog extends Dialog {

    private final List<DialogMenuItem> items = new ArrayList<>();
    private OnOperItemClickL onOperItemClickL;

    /**
     * @param animateView the view the original animates the sheet against; not used here
     */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        if (items != null) {
            for (String item : items) {
                this.items.add(new DialogMenuItem(item, 0));
            }
        }
        build();
    }

    public ActionSheetDialog(Context context, ArrayList<DialogMenuItem> items, View animateView) {
        super(context);
        if (items != null) {
            this.items.addAll(items);
        }
        build();
    }

    public void setOnOperItemClickL(OnOperItemClickL listener) {
        this.onOperItemClickL = listener;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    private GradientDrawable rounded() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        return bg;
    }

    private TextView row(String text, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tv.setGravity(Gravity.CENTER);
        tv.setMinHeight(dp(48));
        return tv;
    }

    private void build() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(10), dp(10), dp(10), dp(10));

        ListView list = new ListView(getContext());
        list.setBackground(rounded());
        list.setDivider(new ColorDrawable(Color.parseColor("#DDDDDD")));
        list.setDividerHeight(1);
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                DialogMenuItem item = items.get(position);
                TextView tv = row(item.operName, Color.parseColor("#303030"));
                if (item.resId != 0) {
                    tv.setCompoundDrawablesWithIntrinsicBounds(item.resId, 0, 0, 0);
                    tv.setCompoundDrawablePadding(dp(10));
                }
                return tv;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onOperItemClickL != null) {
                    onOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = row("取消", Color.parseColor("#1E82D2"));
        cancel.setBackground(rounded());
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(8);
        root.addView(cancel, lp);

        setContentView(root);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attrs);
        }
    }
}

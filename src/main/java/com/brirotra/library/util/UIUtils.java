package com.brirotra.library.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.brirotra.library.databinding.LayoutDialogBinding;
import com.brirotra.library.model.impl.SimpleDialogModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Toasts, dialogs and unit helpers for the screens.
 */
public class UIUtils {

    public static void toast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a dialog around the caller's view.
     */
    public static AlertDialog showDialog(Context context, View view, boolean cancelable) {
        AlertDialog dialog = showDialogNoShow(context, view, cancelable);
        dialog.show();
        return dialog;
    }

    /**
     * The same dialog, not yet shown.
     */
    public static AlertDialog showDialogNoShow(Context context, View view, boolean cancelable) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    /**
     * A notice with one button, 确定.
     */
    public static AlertDialog showDialog(Context context, String title, String content, DialogInterface.OnClickListener sure) {
        return show(context, new SimpleDialogModel(0, title, content, null, "确定"), sure, null, true);
    }

    /**
     * A question with 确定 and 取消.
     */
    public static AlertDialog showDialog(Context context, String title, String content, DialogInterface.OnClickListener sure, DialogInterface.OnClickListener cancel) {
        return show(context, new SimpleDialogModel(0, title, content, "取消", "确定"), sure, cancel, true);
    }

    /**
     * Like the question, but it can only be left through its buttons.
     */
    public static AlertDialog showWarning(Context context, String title, String content, DialogInterface.OnClickListener sure, DialogInterface.OnClickListener cancel) {
        return show(context, new SimpleDialogModel(0, title, content, "取消", "确定"), sure, cancel, false);
    }

    /**
     * A dialog with an optional icon (0 for none), the caller's text on the sure button and a
     * 取消 button that closes it.
     */
    public static AlertDialog showDialog(Context context, int icon, String title, String content, String sure, DialogInterface.OnClickListener listener) {
        return show(context, new SimpleDialogModel(icon, title, content, "取消", sure), listener, null, true);
    }

    /**
     * The dialog closes after either button's listener has run.
     */
    private static AlertDialog show(Context context, SimpleDialogModel model, DialogInterface.OnClickListener sure,
                                    DialogInterface.OnClickListener cancel, boolean cancelable) {
        LayoutDialogBinding binding = LayoutDialogBinding.inflate(LayoutInflater.from(context));
        binding.setModel(model);
        binding.executePendingBindings();
        final AlertDialog dialog = showDialogNoShow(context, binding.getRoot(), cancelable);
        binding.sure.setOnClickListener(v -> {
            if (sure != null) {
                sure.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
            dialog.dismiss();
        });
        binding.cancel.setOnClickListener(v -> {
            if (cancel != null) {
                cancel.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
            dialog.dismiss();
        });
        dialog.show();
        return dialog;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A duration in seconds, given as text; 0 when it is not a number.
     */
    public static long getTime(String seconds) {
        try {
            return (long) Double.parseDouble(seconds.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * The text of an order state: 1 reserved, 2 and 4 in use, 8 awaiting payment, 16 paid.
     */
    public static String getOrdersStatus(String state) {
        if ("1".equals(state)) {
            return "预约中";
        } else if ("2".equals(state) || "4".equals(state)) {
            return "进行中";
        } else if ("8".equals(state)) {
            return "待支付";
        } else if ("16".equals(state)) {
            return "已支付";
        }
        return "";
    }

    /**
     * A Unix time in seconds, given as text, as "yyyy-MM-dd HH:mm"; "" when it is not a number.
     */
    public static String getCurrentDate(String seconds) {
        long time = getTime(seconds);
        if (time <= 0) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time * 1000));
    }
}

/*
 * Builds a dialog with five NumberPicker columns (year, month, day, hour, minute) and keeps one
 * Calendar, selected, as the current choice. Any column change rebuilds selected from all five
 * values. refresh then clamps it into [start, end] and narrows each column's range to what the
 * bounds allow. Confirming formats selected and passes it to the handler. show, showSpecificTime
 * and setIsLoop may be called after construction.
 */
package com.brirotra.ofo.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date (and optionally time) picker dialog limited to [startDate, endDate], both given as
 * "yyyy-MM-dd HH:mm". Confirming hands the chosen value to the ResultHandler, as "yyyy-MM-dd" or,
 * when the specific time is shown, "yyyy-MM-dd HH:mm".
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    /**
     * One pattern both parses the two bounds and formats the result, so results have minute
     * precision.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final Calendar selected = Calendar.getInstance();
    private final Dialog dialog;
    private final NumberPicker year, month, day, hour, minute;
    private boolean specificTime = true;

    public CustomDatePicker(Context context, ResultHandler handler, String startDate, String endDate) {
        try {
            start.setTime(format.parse(startDate));
            end.setTime(format.parse(endDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The picker opens on the end bound, the latest allowed moment.
        selected.setTime(end.getTime());
        LinearLayout pickers = new LinearLayout(context);
        pickers.setGravity(Gravity.CENTER);
        year = add(pickers, context);
        month = add(pickers, context);
        day = add(pickers, context);
        hour = add(pickers, context);
        minute = add(pickers, context);
        NumberPicker.OnValueChangeListener listener = (picker, oldVal, newVal) -> {
            // Day is set to 1 first so that a month change cannot roll over. Going from day 31 to
            // a 28-day month, set(..., 31, ...) would spill into the next month; instead the next
            // line picks min(31, 28) = 28.
            selected.set(year.getValue(), month.getValue() - 1, 1, hour.getValue(), minute.getValue());
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
            refresh();
        };
        for (NumberPicker p : new NumberPicker[]{year, month, day, hour, minute}) {
            p.setOnValueChangedListener(listener);
        }
        // The columns get their ranges and values only in refresh, so it must run once before the
        // dialog is shown.
        refresh();

        Button confirm = new Button(context);
        confirm.setText("确定");
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(pickers);
        root.addView(confirm, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog = new Dialog(context);
        dialog.setTitle("请选择日期");
        dialog.setContentView(root);
        confirm.setOnClickListener(v -> {
            String time = format.format(selected.getTime());
            // Without the time columns, splitting on the space keeps only the "yyyy-MM-dd" part.
            handler.handle(specificTime ? time : time.split(" ")[0]);
            dialog.dismiss();
        });
    }

    private NumberPicker add(LinearLayout parent, Context context) {
        NumberPicker picker = new NumberPicker(context);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values change by scrolling and no keyboard opens.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker);
        return picker;
    }

    /**
     * Keeps the selection inside the range and narrows each column to the values the range allows.
     */
    private void refresh() {
        if (selected.before(start)) selected.setTime(start.getTime());
        if (selected.after(end)) selected.setTime(end.getTime());
        int y = selected.get(Calendar.YEAR), m = selected.get(Calendar.MONTH) + 1, d = selected.get(Calendar.DAY_OF_MONTH);
        int h = selected.get(Calendar.HOUR_OF_DAY);
        // Each flag chains on the one above it. A column is bounded by start (or end) only when
        // every higher column already equals that bound. With start at 08:30 on the selected day,
        // the hour column starts at 8. The minute column starts at 30 only while the hour is 8; at
        // hour 9 it runs 0..59.
        boolean sy = y == start.get(Calendar.YEAR), ey = y == end.get(Calendar.YEAR);
        boolean sm = sy && m == start.get(Calendar.MONTH) + 1, em = ey && m == end.get(Calendar.MONTH) + 1;
        boolean sd = sm && d == start.get(Calendar.DAY_OF_MONTH), ed = em && d == end.get(Calendar.DAY_OF_MONTH);
        boolean sh = sd && h == start.get(Calendar.HOUR_OF_DAY), eh = ed && h == end.get(Calendar.HOUR_OF_DAY);
        range(year, start.get(Calendar.YEAR), end.get(Calendar.YEAR), y);
        range(month, sy ? start.get(Calendar.MONTH) + 1 : 1, ey ? end.get(Calendar.MONTH) + 1 : 12, m);
        // Away from the end month, the day's upper limit is the real length of the selected month,
        // so no 31st appears in a 30-day month.
        range(day, sm ? start.get(Calendar.DAY_OF_MONTH) : 1, em ? end.get(Calendar.DAY_OF_MONTH) : selected.getActualMaximum(Calendar.DAY_OF_MONTH), d);
        range(hour, sd ? start.get(Calendar.HOUR_OF_DAY) : 0, ed ? end.get(Calendar.HOUR_OF_DAY) : 23, h);
        range(minute, sh ? start.get(Calendar.MINUTE) : 0, eh ? end.get(Calendar.MINUTE) : 59, selected.get(Calendar.MINUTE));
    }

    private void range(NumberPicker picker, int min, int max, int value) {
        // The minimum is capped at max so the range is never inverted.
        picker.setMinValue(Math.min(min, max));
        picker.setMaxValue(max);
        // The value is set after both limits, so it falls within the range just given.
        picker.setValue(value);
    }

    public void show() {
        dialog.show();
    }

    /**
     * Shows or hides the hour and minute columns; without them the result is the date alone.
     */
    public void showSpecificTime(boolean show) {
        // Hiding the columns changes only visibility and the result format. Hour and minute still
        // take part in the clamping in refresh.
        specificTime = show;
        hour.setVisibility(show ? android.view.View.VISIBLE : android.view.View.GONE);
        minute.setVisibility(show ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    /**
     * Whether the columns wrap around when scrolled past their ends.
     */
    public void setIsLoop(boolean isLoop) {
        for (NumberPicker p : new NumberPicker[]{year, month, day, hour, minute}) {
            p.setWrapSelectorWheel(isLoop);
        }
    }
}

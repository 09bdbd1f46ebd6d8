/*
 * Draws a six-box password field itself and takes digits both from the soft keyboard, through its
 * own InputConnection, and from hardware key events. Both paths end in input and delete, which
 * edit one StringBuilder and redraw. The sixth digit triggers the callback. alreadySetting
 * switches the view to a locked state in which every box shows a dot and both paths do nothing.
 * Touching the view asks for focus and opens the number keyboard.
 */
package com.brirotra.ofo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

/**
 * Six-digit payment password input: six boxes, a dot for each digit typed, digits from the number
 * keyboard. The sixth digit hands the whole code to the InputCallBack.
 */
public class PswInputView extends View {

    private static final int COUNT = 6;
    /**
     * The digits typed so far; input keeps its length between 0 and COUNT.
     */
    private final StringBuilder result = new StringBuilder();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private InputCallBack inputCallBack;
    /**
     * A password is already set: all boxes show a dot and typing is off.
     */
    private boolean setting;

    public PswInputView(Context context) {
        this(context, null);
    }

    public PswInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One density unit gives the border a 1dp stroke on any screen.
        float density = context.getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        dotPaint.setColor(Color.parseColor("#333333"));
        // The view must be focusable to receive key events and an input connection.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    /**
     * Empties the boxes for the next code.
     */
    public void clearResult() {
        // Only the digits are cleared; a locked (setting) state stays locked.
        result.setLength(0);
        invalidate();
    }

    /**
     * Shows the boxes as filled and stops taking input.
     */
    public void alreadySetting() {
        setting = true;
        result.setLength(0);
        hideInputManager();
        // Making the view unfocusable, together with onCheckIsTextEditor returning false, keeps
        // keyboards from attaching again.
        setFocusable(false);
        invalidate();
    }

    /**
     * Focuses this view and opens the number keyboard.
     */
    public void showInputManager() {
        if (setting) {
            return;
        }
        // Posting defers focus and keyboard until the current event has been handled, so the view
        // can take focus first.
        post(new Runnable() {
            @Override
            public void run() {
                requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(PswInputView.this, InputMethodManager.SHOW_FORCED);
                }
            }
        });
    }

    private void hideInputManager() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            showInputManager();
        }
        // Claiming every event, ACTION_DOWN included, is what lets the ACTION_UP that opens the
        // keyboard reach this view.
        return true;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return !setting;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        // commitText passes each character to input, which drops anything that is not a digit.
        // Committing "12a3" adds 1, 2 and 3.
        return new BaseInputConnection(this, false) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                for (int i = 0; i < text.length(); i++) {
                    input(text.charAt(i));
                }
                return true;
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Any delete request removes exactly one digit, whatever lengths the keyboard asks
                // for.
                delete();
                return true;
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // The key codes for 0 to 9 are consecutive, so KEYCODE_7 maps to '0' + 7 = '7'.
            input((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            delete();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void input(char c) {
        if (setting || c < '0' || c > '9' || result.length() >= COUNT) {
            return;
        }
        result.append(c);
        invalidate();
        // The callback fires when the length reaches six. Later digits are ignored until a delete
        // or clearResult, and retyping the sixth digit fires it again.
        if (result.length() == COUNT && inputCallBack != null) {
            inputCallBack.onInputFinish(result.toString());
        }
    }

    private void delete() {
        if (!setting && result.length() > 0) {
            result.deleteCharAt(result.length() - 1);
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // With no width limit the view asks for 48dp per box. Height defaults to width /
            // COUNT, making square boxes: 288dp wide gives 48dp high.
            width = (int) (48 * COUNT * getResources().getDisplayMetrics().density);
        }
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width / COUNT;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The border is inset by half its stroke so the outer line is not clipped at the view's
        // edges.
        float stroke = borderPaint.getStrokeWidth() / 2;
        float cell = (getWidth() - 2 * stroke) / COUNT;
        float h = getHeight();
        canvas.drawRect(new RectF(stroke, stroke, getWidth() - stroke, h - stroke), borderPaint);
        for (int i = 1; i < COUNT; i++) {
            canvas.drawLine(stroke + cell * i, 0, stroke + cell * i, h, borderPaint);
        }
        // When locked, all six dots show even though result is empty.
        int dots = setting ? COUNT : result.length();
        // Dot radius is an eighth of the smaller of box width and height: 48px boxes give 6px
        // dots.
        float radius = Math.min(cell, h) / 8;
        for (int i = 0; i < dots; i++) {
            canvas.drawCircle(stroke + cell * i + cell / 2, h / 2, radius, dotPaint);
        }
    }

    public interface InputCallBack {
        //密码输入完成
        void onInputFinish(String result);
    }
}

/*
 * Shared drawing constants: two stroke widths for circle outlines and three ARGB colors, each
 * parsed once at class load from a hex string.
 */
package com.brirotra.hysharecar.utils;

import android.graphics.Color;

public class Constant {
    public static final float STROKE_WIDTH=1;// 画笔宽度、就是圈的厚度
    public static final float STROKE_WIDTH_10=18;// 画笔宽度、就是圈的厚度
    public static final int STROKE_COLOR = Color.parseColor("#affd7373");// 就是那个外围的圈的颜色，这里首位是透明度，范围是0x00~0xff
    public static final int FILL_COLOR = Color.parseColor("#3366d6ff");   // 填充颜色
    public static final int MAIN_STROKE_COLOR =Color.parseColor("#ff7a51");
}

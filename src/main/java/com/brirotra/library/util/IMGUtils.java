package com.brirotra.library.util;

import android.databinding.BindingAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.brirotra.library.view.image.SimpleImageView;

/**
 * Static binding adapters for images, called by the binding classes.
 */
public class IMGUtils {

    /**
     * An image resource.
     */
    @BindingAdapter("adapter")
    public static void setAdapter(SimpleImageView view, int res) {
        view.setRes(res);
    }

    /**
     * An image address, loaded to fill the view.
     */
    @BindingAdapter("urlFitXY")
    public static void setUrlFitXY(SimpleImageView view, String url) {
        view.setUrlFitXY(url);
    }

    /**
     * A checked/unchecked icon: the view's selected state picks the image of its selector.
     */
    @BindingAdapter("urlFitXY")
    public static void setUrlFitXY(SimpleImageView view, boolean selected) {
        view.setSelected(selected);
    }

    /**
     * A gauge bar: the view takes this share (0 to 1) of its parent's width.
     */
    @BindingAdapter("size")
    public static void setSize(final View view, double size) {
        final double share = Math.max(0, Math.min(1, size));
        view.post(() -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            View parent = (View) view.getParent();
            if (params == null || parent == null) {
                return;
            }
            params.width = (int) (parent.getWidth() * share);
            view.setLayoutParams(params);
        });
    }
}

/*
 * Loads images into an AppCompatImageView through Glide, from a URL, a resource id, or as a round
 * header, using one default drawable as both the placeholder and the error image. The constructor
 * reads the cache and def_image flags from XML attributes. The fields url and image_id remember
 * the last source, so setUrlFitXY, setHeader and setRes skip a repeat load of the same value. When
 * cache is false, each request gets a new time-based signature, so Glide treats it as a new cache
 * key.
 */
package com.brirotra.library.view.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.signature.StringSignature;
import com.brirotra.library.R;

import java.util.Date;

public class SimpleImageView extends AppCompatImageView {
    //是否使用默认
    private boolean def_image = true;
    //地址
    private String url = "";
    //图片id
    private int image_id = 0;
    //是否使用缓存
    private boolean cache = true;

    public SimpleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Both flags default to true when the attribute is absent, and the TypedArray is recycled
        // once they are read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimpleImageView);
        if (null != a) {
            cache = a.getBoolean(R.styleable.SimpleImageView_cache, true);
            def_image = a.getBoolean(R.styleable.SimpleImageView_def_image, true);
            a.recycle();
        }
    }

    /**
     * 设置图片地址
     * 省略地址相同检查
     *
     * @param url
     */
    public void setUrl(String url) {
            // This loads on every call, even for the same url, and center-crops the image. The url
            // is still recorded, so later setUrlFitXY or setHeader calls compare against it.
            Glide.with(getContext()).load(url).centerCrop().error(R.drawable.default_img).placeholder(R.drawable.default_img).into(this);
            this.url = url;
    }

    /**
     * 相同地址不重复加载
     *
     * @param url
     */
    public void setUrlFitXY(String url) {
        //url不相同或为空
        if (this.url == null || !this.url.equals(url)) {
            // The signature is the constant "cache" when caching is on. Otherwise it is the
            // current time in milliseconds as text, for example "1500000000000", which differs on
            // each call, so a cached result is not reused. There is no centerCrop, so scaling
            // follows the view's scaleType.
            Glide.with(getContext()).load(url).error(R.drawable.default_img).placeholder(R.drawable.default_img).signature(new StringSignature(cache ? "cache" : "" + new Date().getTime())).into(this);
            this.url = url;
        }
    }

    public void setRes(int res) {
        // image_id starts at 0, so a first call with 0 loads nothing. When def_image is false, the
        // placeholder is plain white instead of the default image.
        if (image_id != res) {
            Glide.with(getContext()).load(res).centerCrop().error(R.drawable.default_img).placeholder(def_image ? R.drawable.default_img : R.color.white).signature(new StringSignature(cache ? "cache" : "" + new Date().getTime())).into(this);
            image_id = res;
        }
    }

    /**
     * 显示头部
     *
     * @param url
     */
    public void setHeader(String url) {
        //url不相同或为空
        if (this.url == null || !this.url.equals(url)) {
            // asBitmap with a custom BitmapImageViewTarget lets setResource wrap the bitmap in a
            // circular RoundedBitmapDrawable before showing it. The url field is shared with
            // setUrl and setUrlFitXY, so a header whose url equals the last loaded one is skipped.
            Glide.with(getContext()).load(url).asBitmap().centerCrop().error(R.mipmap.default_header).placeholder(R.mipmap.default_header).signature(new StringSignature(cache ? "cache" : "" + new Date().getTime())).into(new BitmapImageViewTarget(this) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    setImageDrawable(circularBitmapDrawable);
                }
            });
            this.url = url;
        }
    }
}

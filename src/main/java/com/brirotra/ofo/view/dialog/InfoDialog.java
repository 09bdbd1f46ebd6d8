/*
 * Shows a dialog whose layout holds an image loaded by Glide from the given url. One dismiss
 * listener serves both the image and the close button.
 */
package com.brirotra.ofo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brirotra.ofo.R;

/**
 * A notice picture loaded from a url; tapping the picture or the close button closes it.
 */
public class InfoDialog extends Dialog {

    private final String url;

    public InfoDialog(@NonNull Context context, String url) {
        // The dialog takes its look from the MyDialog style resource.
        super(context, R.style.MyDialog);
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_info);
        ImageView image = (ImageView) findViewById(R.id.image);
        // The gray_dot drawable shows while Glide loads the picture into the view.
        Glide.with(getContext()).load(url).placeholder(R.drawable.gray_dot).into(image);
        View.OnClickListener close = v -> dismiss();
        image.setOnClickListener(close);
        findViewById(R.id.bt_close).setOnClickListener(close);
    }
}

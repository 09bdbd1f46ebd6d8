/*
 * Shows the personal-info screen with a menu list reloaded from ItemModel on every resume and an
 * avatar that can be replaced. Choosing a photo is left entirely to CameraModule: pick opens the
 * module's dialog, and activity results other than code 7 are handed to the module. When the
 * module reports a photo through showPhoto, request compresses it and POSTs it as a string, then
 * on an OK reply updates the header and sets result 111. Result code 7 from the edit screen
 * refreshes the list and also sets 111.
 */
package com.brirotra.ofo.activity.person.info;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.brirotra.library.adapter.recyclerview.BindMultiAdapter;
import com.brirotra.library.model.impl.BaseModel;
import com.brirotra.library.module.album.CameraModule;
import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;
import com.brirotra.library.util.BITMAPUtils;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ActivityPersonInfoBinding;
import com.brirotra.ofo.model.login.UserModel;
import com.brirotra.ofo.model.person.EditModel;
import com.brirotra.ofo.model.person.PersonModel;
import com.brirotra.ofo.model.person.menu.ItemModel;

import java.io.IOException;
import java.io.InputStream;

public class PersonInfoActivity2 extends BaseActivity<ActivityPersonInfoBinding> {

    /**
     * The module's showPhoto callback is the only way a picked image reaches request. The module
     * is bound in initUI and released in onDestroy.
     */
    private CameraModule module = new CameraModule() {
        @Override
        public void showPhoto(Uri uri) {
            request(uri);
        }
    };
    private BindMultiAdapter adapter = new BindMultiAdapter();

    /**
     * Started for result with request code 200, so the caller can see result 111.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, PersonInfoActivity2.class);
        activity.startActivityForResult(intent, 200);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initUI() {
        module.setActivity(this);
        mToolbarBinding.title.setText("个人信息");
        mToolbarBinding.divider.setVisibility(View.VISIBLE);
        mLayoutBinding.setModel(new PersonModel());
        mLayoutBinding.setClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick(v);
            }
        });
        createMenu();
    }

    public void quiet(View v) {
        UserModel.quiet(this);
    }

    public void pick(View v) {
        // The module shows its own dialog for choosing a photo.
        module.showDialog();
    }

    private void createMenu() {
        mLayoutBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        mLayoutBinding.recycler.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 7 is consumed here and never forwarded, so the module only sees results from
        // its own camera or album requests.
        if (7 != resultCode) {
            module.onActivityResult(requestCode, resultCode, data);
        }else {
            adapter.notifyDataSetChanged();
            setResult(111);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is refilled on every resume, so values changed on the edit screens appear on
        // return.
        adapter.setNewData(ItemModel.getItems());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        module.onDestroy();
    }

    /**
     * If opening or reading the uri throws, bitmap stays null and nothing is sent. Otherwise the
     * bitmap is compressed with 30, converted to a string and freed before the POST with member id
     * and token.
     */
    private void request(Uri uri) {
        Bitmap bitmap = null;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BITMAPUtils.compressBitmap(BitmapFactory.decodeStream(in), 30);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bitmap != null) {
            String image = BITMAPUtils.convertBitmapToString(bitmap);
            bitmap.recycle();
            ClientHelper.with(this)
                    .url("https://service.example/admin.php/Interface/editMemberImg")
                    .isPost(true)
                    .isLoading(true)
                    .isPrompt(1)
                    .setParameter("member_id", UserModel.getMember_id())
                    .setParameter("member_avatar", image)
                    .clazz(BaseModel.class)
                    .setParameter("token", UserModel.getToken())
                    .request(new OnSuccess<BaseModel>() {
                        @Override
                        public void call(BaseModel model) {
                            // Only an OK reply changes anything. The header and the stored value
                            // both use the local uri, and onDo(111) sets the result for the
                            // caller.
                            if (model.isOk()) {
                                mLayoutBinding.header.setHeader(uri.toString());
                                UserModel.saveHeader(uri.toString());
                                onDo(111);
                            }
                        }
                    });
        }
    }

    /**
     * Code 8 expects an EditModel as the first extra argument and opens the edit screen. Code 111
     * sets the result, and other codes are ignored.
     */
    @Override
    public void onDo(int code, Object... objects) {
        switch (code) {
            case 8:
                PersonInfoEditActivity.startActivity(this, (EditModel) objects[0]);
                break;
            case 111:
                setResult(111);
                break;
        }
    }
}

/*
 * Recycler-view list model whose rows are Item objects; each Item binds to the item_action layout
 * and offers an image string and a URL string.
 */
package com.brirotra.ofo.model.person.action;

import android.view.View;

import com.brirotra.library.model.impl.BindModel;
import com.brirotra.library.model.impl.SimpleRecyclerViewModel;
import com.brirotra.ofo.R;

public class ActionModel extends SimpleRecyclerViewModel<ActionModel.Item> {

    public static class Item extends BindModel {

        private String title_img;
        private String id;

        public String getImg() {
            return title_img;
        }

        /**
         * The URL is the id field, returned as is.
         */
        public String getUrl() {
            return id;
        }

        @Override
        public int getLayoutID() {
            return R.layout.item_action;
        }

        @Override
        public void onDo(View v) {

        }
    }
}

/*
 * Turns the guide list answer into BindModel rows, so each entry can be handed to the library's
 * list binding as it is.
 */
package com.brirotra.ofo.model.person.guide;

import com.brirotra.library.model.impl.BaseModel;
import com.brirotra.library.model.impl.BindModel;
import com.brirotra.ofo.R;

import java.util.List;

/**
 * Guide article list: each row is a titled entry shown with itemguide.
 */
public class GuideModel extends BaseModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends BindModel {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Every row uses the same layout, so all entries render alike whatever their title.
         */
        @Override
        public int getLayoutID() {
            return R.layout.itemguide;
        }
    }
}

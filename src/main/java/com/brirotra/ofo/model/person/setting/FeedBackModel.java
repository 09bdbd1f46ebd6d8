/*
 * Maps one page of the member's feedback into rows of content, creation time and type text, all
 * strings shown as sent.
 */
package com.brirotra.ofo.model.person.setting;

import com.brirotra.library.model.impl.BaseModel;

import java.util.List;

/**
 * Feedbacks answer: one page of the member's own feedback.
 */
public class FeedBackModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the answer has no rows array, so check for null as well as for an empty list.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private String content;
            private String create_time;
            /**
             * Already display text; the row has no raw type code.
             */
            private String feedback_type_text;

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getFeedback_type_text() {
                return feedback_type_text;
            }
        }
    }
}

/*
 * Holds data.notice, a single notice text, and data.list, in which each entry pairs a member
 * message with a platform message. Each message carries its content and add_time as strings.
 * Nothing here sorts or merges the entries, so they stay in the order the list arrives.
 */
package com.brirotra.ofo.model.person;

import com.brirotra.library.model.impl.BaseModel;

import java.util.List;

/**
 * Message list: the latest notice and pages of member/platform message pairs.
 */
public class NewsModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private NoticeBean notice;
        private List<ListBean> list;

        public NoticeBean getNotice() {
            return notice;
        }

        public List<ListBean> getList() {
            return list;
        }
    }

    public static class NoticeBean {
        private String content;

        public String getContent() {
            return content;
        }
    }

    public static class ListBean {
        /**
         * Both sides start out null, so check getMember() and getPlatform() before reading content
         * from either.
         */
        private MemberBean member;
        private PlatformBean platform;

        public MemberBean getMember() {
            return member;
        }

        public PlatformBean getPlatform() {
            return platform;
        }

        public static class MemberBean {
            private String content;
            private String add_time;

            public String getContent() {
                return content;
            }

            public String getAdd_time() {
                return add_time;
            }
        }

        /**
         * Has the same two fields as MemberBean but is a separate type, so code written for one
         * side cannot be handed the other.
         */
        public static class PlatformBean {
            private String content;
            private String add_time;

            public String getContent() {
                return content;
            }

            public String getAdd_time() {
                return add_time;
            }
        }
    }
}

/*
 * A list of banners, each with an id, an image address and a state.
 */
package com.zaldario.zhcf.core.bean.main;

import java.util.List;

/**
 * Banner list of the home tab; only entries whose state is 0 are shown.
 */
public class BannerBean {

    /**
     * Has no default, so it is null until set; check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String id;
        private String bannerUrl;
        /**
         * An int that defaults to 0, so an entry whose state is never set counts as shown under
         * the 0-only rule.
         */
        private int state;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}

package com.zaldario.zhcf.core.bean.main;

import java.util.ArrayList;
import java.util.List;

/**
 * The restaurant list: the first entry is the default restaurant, and only entries whose status
 * is above -1 are offered in the picker.
 */
public class RestaurantListBean {

    private List<ListBean> list = new ArrayList<>();

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private int status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}

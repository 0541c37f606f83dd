/*
 * Bundles a list of WeekCookbookBean.DataBean.EatListBean entries with a type name and a date
 * string, so the three travel together as one Serializable object.
 */
package com.zaldario.zhcf.core.bean.main;

import java.io.Serializable;
import java.util.List;

public class EatListBeanParentBean implements Serializable{

    /**
     * The list is kept by reference, not copied, so later changes the caller makes to it show
     * through getEatListBeanList.
     */
    List<WeekCookbookBean.DataBean.EatListBean> eatListBeanList;
    String typeName;
    String date;

    public EatListBeanParentBean(List<WeekCookbookBean.DataBean.EatListBean> eatListBeanList, String typeName, String date) {
        this.eatListBeanList = eatListBeanList;
        this.typeName = typeName;
        this.date = date;
    }

    public List<WeekCookbookBean.DataBean.EatListBean> getEatListBeanList() {
        return eatListBeanList;
    }

    public void setEatListBeanList(List<WeekCookbookBean.DataBean.EatListBean> eatListBeanList) {
        this.eatListBeanList = eatListBeanList;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}

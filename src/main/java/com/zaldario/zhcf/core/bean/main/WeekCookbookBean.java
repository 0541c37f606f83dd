/*
 * Holds a week of menus as a list of days, each day with three dish lists, one per meal. DataBean
 * and EatListBean are Serializable, but the outer wrapper is not. An EatListBean carries the
 * server's fields plus two that the app sets itself, type and date, so a dish can be handled apart
 * from its day and its meal list.
 */
package com.zaldario.zhcf.core.bean.main;

import java.io.Serializable;
import java.util.List;

/**
 * The week's menu of a restaurant: one DataBean a day with its breakfast, lunch and supper dishes.
 */
public class WeekCookbookBean {

    /**
     * No list in this class has a default, so data and each meal list are null until set and must
     * be checked before use.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Kept as text exactly as sent; nothing here parses or checks it.
         */
        private String date;
        private List<EatListBean> breakfastList;
        private List<EatListBean> lunchList;
        private List<EatListBean> supperList;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<EatListBean> getBreakfastList() {
            return breakfastList;
        }

        public void setBreakfastList(List<EatListBean> breakfastList) {
            this.breakfastList = breakfastList;
        }

        public List<EatListBean> getLunchList() {
            return lunchList;
        }

        public void setLunchList(List<EatListBean> lunchList) {
            this.lunchList = lunchList;
        }

        public List<EatListBean> getSupperList() {
            return supperList;
        }

        public void setSupperList(List<EatListBean> supperList) {
            this.supperList = supperList;
        }

        /**
         * One dish. type (0 breakfast, 1 lunch, 2 supper) and date are filled in by the app.
         */
        public static class EatListBean implements Serializable {
            private String goodsId;
            private String goodsName;
            private String goodsImg;
            private List<String> goodsListImg;
            /**
             * A boxed Double, so it can be null; unboxing a null star into a double throws a
             * NullPointerException.
             */
            private Double goodsStar;
            private String description;
            private String details;
            /**
             * The nutrition values and price are doubles, so sums carry binary rounding: 0.1 + 0.2
             * adds up to 0.30000000000000004.
             */
            private double calories;
            private double protein;
            private double fat;
            private double price;
            private int stock;
            /**
             * Defaults to 0, which means breakfast, so a dish whose type is never set reads as
             * breakfast.
             */
            private int type;
            /**
             * Separate from DataBean.date; nothing here keeps the two equal.
             */
            private String date;

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public void setGoodsImg(String goodsImg) {
                this.goodsImg = goodsImg;
            }

            public List<String> getGoodsListImg() {
                return goodsListImg;
            }

            public void setGoodsListImg(List<String> goodsListImg) {
                this.goodsListImg = goodsListImg;
            }

            /**
             * Returns the boxed value as stored, null included.
             */
            public Double getGoodsStar() {
                return goodsStar;
            }

            public void setGoodsStar(Double goodsStar) {
                this.goodsStar = goodsStar;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getDetails() {
                return details;
            }

            public void setDetails(String details) {
                this.details = details;
            }

            public double getCalories() {
                return calories;
            }

            public void setCalories(double calories) {
                this.calories = calories;
            }

            public double getProtein() {
                return protein;
            }

            public void setProtein(double protein) {
                this.protein = protein;
            }

            public double getFat() {
                return fat;
            }

            public void setFat(double fat) {
                this.fat = fat;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getStock() {
                return stock;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }
        }
    }
}

/*
 * Models the takeout menu as a three-level tree: a class holds child classes, and each child holds
 * its goods. All three levels are Serializable. Both child lists start as empty ArrayLists, so a
 * fresh node can be iterated without a null check unless a setter stores null. The getters return
 * the live lists, so adding to a returned list changes the bean itself. The selection flags are
 * plain booleans with no link to any other field.
 */
package com.zaldario.zhcf.core.bean.main;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 外卖商品分类：分类 → 子分类 → 商品
 */
public class GoodsClassBean implements Serializable {

    private String id;
    private String className;
    private boolean isChoose;
    private List<ChildrenBean> children = new ArrayList<>();

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getClassName() { return className; }

    public void setClassName(String className) { this.className = className; }

    /**
     * Under JavaBeans naming, isChoose and setChoose form a property called choose, not isChoose.
     */
    public boolean isChoose() { return isChoose; }

    public void setChoose(boolean choose) { isChoose = choose; }

    public List<ChildrenBean> getChildren() { return children; }

    public void setChildren(List<ChildrenBean> children) { this.children = children; }

    public static class ChildrenBean implements Serializable {

        private String id;
        private String className;
        private List<GoodsEntityListBean> goodsEntityList = new ArrayList<>();

        public String getId() { return id; }

        public void setId(String id) { this.id = id; }

        public String getClassName() { return className; }

        public void setClassName(String className) { this.className = className; }

        public List<GoodsEntityListBean> getGoodsEntityList() { return goodsEntityList; }

        public void setGoodsEntityList(List<GoodsEntityListBean> goodsEntityList) { this.goodsEntityList = goodsEntityList; }

        /**
         * A goods item; in the cart list id is the cart row id and goodsNum the quantity.
         */
        public static class GoodsEntityListBean implements Serializable {

            /**
             * id and goodsId differ: in a cart row, id names the row and goodsId the goods, which
             * is why the cart update and delete requests carry id.
             */
            private String id;
            private String goodsId;
            private String goodsName;
            private String goodsImg;
            /**
             * Unlike the two lists above, this one has no default and stays null until set.
             */
            private List<String> goodsListImg;
            /**
             * A double, so sums carry binary rounding: three items at 0.1 add up to
             * 0.30000000000000004 and need rounding before display.
             */
            private double price;
            private double calories;
            private double protein;
            private double fat;
            private String description;
            private String details;
            /**
             * stock and goodsNum are separate counts; nothing in this class keeps goodsNum at or
             * below stock.
             */
            private int stock;
            private int goodsNum;
            /**
             * Both flags start false and change only through their setters.
             */
            private boolean isChoose;
            private boolean isClick;

            public String getId() { return id; }

            public void setId(String id) { this.id = id; }

            public String getGoodsId() { return goodsId; }

            public void setGoodsId(String goodsId) { this.goodsId = goodsId; }

            public String getGoodsName() { return goodsName; }

            public void setGoodsName(String goodsName) { this.goodsName = goodsName; }

            public String getGoodsImg() { return goodsImg; }

            public void setGoodsImg(String goodsImg) { this.goodsImg = goodsImg; }

            public List<String> getGoodsListImg() { return goodsListImg; }

            public void setGoodsListImg(List<String> goodsListImg) { this.goodsListImg = goodsListImg; }

            public double getPrice() { return price; }

            public void setPrice(double price) { this.price = price; }

            public double getCalories() { return calories; }

            public void setCalories(double calories) { this.calories = calories; }

            public double getProtein() { return protein; }

            public void setProtein(double protein) { this.protein = protein; }

            public double getFat() { return fat; }

            public void setFat(double fat) { this.fat = fat; }

            public String getDescription() { return description; }

            public void setDescription(String description) { this.description = description; }

            public String getDetails() { return details; }

            public void setDetails(String details) { this.details = details; }

            public int getStock() { return stock; }

            public void setStock(int stock) { this.stock = stock; }

            public int getGoodsNum() { return goodsNum; }

            public void setGoodsNum(int goodsNum) { this.goodsNum = goodsNum; }

            public boolean isChoose() { return isChoose; }

            public void setChoose(boolean choose) { isChoose = choose; }

            public boolean isClick() { return isClick; }

            public void setClick(boolean click) { isClick = click; }
        }
    }
}

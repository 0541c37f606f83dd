/*
 * Holds one page of the user's expense and recharge records, as app/expense/my returns it inside a
 * BaseResponse. The page is a list of RecordsBean rows, and total counts the records across all
 * pages.
 */
package com.zaldario.zhcf.core.bean.my;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the user's expense and recharge records; total counts all of them.
 */
public class MyExpenseBean {

    private int total;
    /**
     * Starts as an empty list, so a new bean reads as an empty page and not null. setRecords can
     * still store null here.
     */
    private List<RecordsBean> records = new ArrayList<>();

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public static class RecordsBean {
        private String balanceRemark;
        /**
         * The amount of one entry. It is a double, so sums of many entries can pick up rounding
         * error.
         */
        private double balanceMoney;
        private long createTime;

        public String getBalanceRemark() {
            return balanceRemark;
        }

        public void setBalanceRemark(String balanceRemark) {
            this.balanceRemark = balanceRemark;
        }

        public double getBalanceMoney() {
            return balanceMoney;
        }

        public void setBalanceMoney(double balanceMoney) {
            this.balanceMoney = balanceMoney;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}

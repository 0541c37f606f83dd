/*
 * A plain mutable holder in which no accessor checks or copies anything. UserBean is a static
 * nested class, so it can be built and read without a LoginBean around it.
 */
package com.zaldario.zhcf.core.bean.login;

/**
 * Answer of login: the token for the "token" header and the user. time is set on the client when
 * the answer is stored (seven-day login expiry).
 */
public class LoginBean {

    /**
     * Starts at 0 until the app sets it, so an unset time reads as the epoch and any age check
     * against it comes out long expired.
     */
    private long time;
    private String token;
    private UserBean user;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * The user as login and info answer it.
     */
    public static class UserBean {
        private String userId;
        private String userName;
        private String userNickName;
        /**
         * The only field here with a default: an unset phone reads as "" rather than null, as long
         * as nothing stores null in it.
         */
        private String userPhone = "";
        private String userDeptName;
        private String userHead;
        /**
         * A double, so money carries binary rounding: 0.1 + 0.2 gives 0.30000000000000004 and
         * needs rounding before display.
         */
        private double balance;
        /**
         * Kept as text, unlike balance, so it must be parsed before any arithmetic.
         */
        private String consumption;
        /** 0: the user may order (TakeoutMakeOrderActivity); anything else sends them to login. */
        private int userFlag;

        public int getUserFlag() {
            return userFlag;
        }

        public void setUserFlag(int userFlag) {
            this.userFlag = userFlag;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public void setUserNickName(String userNickName) {
            this.userNickName = userNickName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getUserDeptName() {
            return userDeptName;
        }

        public void setUserDeptName(String userDeptName) {
            this.userDeptName = userDeptName;
        }

        public String getUserHead() {
            return userHead;
        }

        public void setUserHead(String userHead) {
            this.userHead = userHead;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public String getConsumption() {
            return consumption;
        }

        public void setConsumption(String consumption) {
            this.consumption = consumption;
        }
    }
}

/*
 * Plain getters and setters over the three envelope fields, generic over the type of data.
 * toString prints all three fields and renders data through its own toString, so a null data shows
 * as "null".
 */
package com.zaldario.zhcf.core.bean;

/**
 * The envelope of every answer: errorCode (200 = success), msg and data.
 */
public class BaseResponse<T> {

    private int errorCode;
    private String msg;
    private T data;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseResponse{errorCode=" + errorCode + ", msg='" + msg + "', data=" + data + '}';
    }
}

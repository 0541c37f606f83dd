package com.zaldario.zhcf.core.http.exception;

/**
 * An answer whose errorCode is not a success (or a success without data), with the server's msg.
 */
public class OtherException extends Exception {

    private int code;

    public OtherException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

/*
 * A checked exception that pairs the server's error message with its numeric code, which getCode
 * returns.
 */
package com.zaldario.zhcf.core.http.exception;

/**
 * A failure reported by the server.
 */
public class ServerException extends Exception {

    private int code;

    public ServerException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

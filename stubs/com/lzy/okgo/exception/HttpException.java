/*
 * Stand-in for the OkGo 3.x library: exception.HttpException, the error of a response whose HTTP
 * status is not a success.
 */
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {

    private final int code;
    private final String message;

    public HttpException(int code, String message) {
        super("HTTP " + code + " " + message);
        this.code = code;
        this.message = message;
    }

    public HttpException(String message) {
        super(message);
        this.code = -1;
        this.message = message;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }
}

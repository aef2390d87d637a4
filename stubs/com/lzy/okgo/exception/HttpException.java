/*
 * Stand-in for the OkGo 3.x library: exception.HttpException, the error of a response whose HTTP
 * status is not a success.
 */
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {

    public HttpException(int code, String message) {
        super("HTTP " + code + " " + message);
    }
}

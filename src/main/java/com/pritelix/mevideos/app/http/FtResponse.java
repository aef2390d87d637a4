/*
 * Serializable response holder with a public integer code, a message string and a generic data
 * payload; toString prints each on its own line.
 */
package com.pritelix.mevideos.app.http;

import java.io.Serializable;

public  class FtResponse<T> implements Serializable {

    private static final long serialVersionUID = 5213230387175987834L;

    public int code;
    public T data ;
    public String  msg;

    @Override
    public String toString() {
        return "LzyResponse{" +
                "\n\tcode=" + code +
                "\n\tmsg='" + msg + '\'' +
                "\n\tdata=" + data +
                "\n}";
    }
}

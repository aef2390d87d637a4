/*
 * Stand-in for the OkGo 3.x library: model.HttpHeaders, the ordered headers of one request.
 */
package com.lzy.okgo.model;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class HttpHeaders implements Serializable {

    private static final long serialVersionUID = 1L;

    public LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    /** Sets a header, replacing an earlier value under the same name; null names or values are ignored. */
    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }
}

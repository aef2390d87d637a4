/*
 * Stand-in for UMessage of the served Umeng push SDK (its class fails the JVM's bytecode verifier
 * under Robolectric): a push message read from its JSON, with the sender's custom key/value pairs
 * ("extra").
 */
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {

    public Map<String, String> extra;

    /**
     * Only the extra pairs are read in this stub, unlike Umeng's UMessage, which also fills fields
     * such as title and text from the JSON.
     */
    public UMessage(JSONObject json) throws JSONException {
        JSONObject ex = json.optJSONObject("extra");
        if (ex != null) {
            extra = new HashMap<>();
            for (Iterator<String> keys = ex.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extra.put(key, ex.getString(key));
            }
        }
    }
}

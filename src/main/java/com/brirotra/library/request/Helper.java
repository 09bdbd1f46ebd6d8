/*
 * Contract for sending POST, GET and PUT requests with a parameter map, reporting through a
 * ClientHelper.
 */
package com.brirotra.library.request;

import java.util.HashMap;

public interface Helper {

    void post(String url, HashMap<String,Object> params, ClientHelper helper);
    void get(String url, HashMap<String,Object> params, ClientHelper helper);
    void put(String url, HashMap<String,Object> params, ClientHelper helper);
}

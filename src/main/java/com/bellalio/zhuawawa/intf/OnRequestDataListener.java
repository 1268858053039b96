package com.bellalio.zhuawawa.intf;

import com.alibaba.fastjson.JSONObject;

/**
 * Receives the answer of one Api call on the main thread.
 */
public interface OnRequestDataListener {

    /** The server accepted the request; response is its whole reply. */
    void requestSuccess(int requestType, JSONObject response);

    /** The server refused the request, or it did not get there; errorMessage tells why. */
    void requestFailure(int requestType, String errorMessage);
}

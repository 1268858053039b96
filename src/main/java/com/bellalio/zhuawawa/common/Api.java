/*
 * Sends named calls to the game server as URL-encoded POST forms on a shared thread pool, and
 * reports each outcome back on the main thread. Each public method only names its call and passes
 * it to request. request reads the server address, runs post off the main thread, parses the reply
 * with fastjson and hands the success-or-failure decision to a main-looper Handler. post builds
 * the form, does the HTTP exchange and returns the body text; an exception anywhere along the way
 * ends up as the failure message.
 */
package com.bellalio.zhuawawa.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.bellalio.zhuawawa.intf.OnRequestDataListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The game server's calls. Each one posts its params as a form to SERVER/api/<call> off the main
 * thread and hands the reply to the listener on the main thread: requestSuccess with the whole
 * reply when its status is 1, else requestFailure with its descrp, or with the network error's
 * message when there is no reply.
 */
public class Api {

    /** The server every call goes to, unless the setting "server" in SPUtils names another. */
    public static final String SERVER = "https://www.clawmachine.example";

    /**
     * A cached pool creates threads as needed and reuses idle ones, so several calls can be in
     * flight at once and their replies may arrive in any order.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void checkUpdate(Context context, JSONObject params, OnRequestDataListener listener) {
        request("checkUpdate", params, listener);
    }

    public static void getRankList(Context context, JSONObject params, OnRequestDataListener listener) {
        request("getRankList", params, listener);
    }

    public static void checkNewUser(Context context, JSONObject params, OnRequestDataListener listener) {
        request("checkNewUser", params, listener);
    }

    public static void getUserAward(Context context, JSONObject params, OnRequestDataListener listener) {
        request("getUserAward", params, listener);
    }

    public static void getUserInfo(Context context, JSONObject params, OnRequestDataListener listener) {
        request("getUserInfo", params, listener);
    }

    public static void getSignInBonus(Context context, JSONObject params, OnRequestDataListener listener) {
        request("getSignInBonus", params, listener);
    }

    public static void sendQianDao(Context context, JSONObject params, OnRequestDataListener listener) {
        request("sendQianDao", params, listener);
    }

    public static void getTerm(Context context, JSONObject params, OnRequestDataListener listener) {
        request("getTerm", params, listener);
    }

    public static void getFaxian(Context context, JSONObject params, OnRequestDataListener listener) {
        request("getFaxian", params, listener);
    }

    public static void getGameList(Context context, JSONObject params, OnRequestDataListener listener) {
        request("getGameList", params, listener);
    }

    public static void getBanner(Context context, JSONObject params, OnRequestDataListener listener) {
        request("getBanner", params, listener);
    }

    private static void request(final String call, final JSONObject params, final OnRequestDataListener listener) {
        // Read on each call, so a changed "server" setting applies from the next request on.
        final String server = SPUtils.getInstance().getString("server", SERVER);
        // Bound to the main looper, so request may be called from any thread and the listener
        // still runs on the main thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject reply = null;
                String error;
                try {
                    reply = JSON.parseObject(post(server + "/api/" + call, params));
                    // descrp is read even on success but is only passed on when the status is not
                    // 1. A failed connection, an unparsable reply or null params all land in the
                    // catch and leave reply null.
                    error = reply.getString("descrp");
                } catch (Exception e) {
                    error = e.toString();
                }
                final JSONObject response = reply;
                final String errorMessage = error;
                // getIntValue reads a missing status as 0, so a reply without a status counts as a
                // failure.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Every caller here makes one kind of request, so the type is always 0.
                        if (response != null && response.getIntValue("status") == 1) {
                            listener.requestSuccess(0, response);
                        } else {
                            listener.requestFailure(0, errorMessage);
                        }
                    }
                });
            }
        });
    }

    private static String post(String url, JSONObject params) throws Exception {
        StringBuilder form = new StringBuilder();
        // Entries with a null value are left out. Example: {uid: 7, name: "a b"} gives
        // uid=7&name=a+b, with the pairs in the JSONObject's iteration order.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Connecting and reading each wait up to ten seconds before throwing.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // An HTTP error status makes this throw, so the failure message is then the
            // exception's text, not the server's descrp.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            // Runs on success and on exception alike, releasing the connection.
            connection.disconnect();
        }
    }
}

package com.lanretec.appeditor;

import com.lanretec.framework.data.DataMap;
import com.lanretec.framework.ui.layout.LayoutEngine;

import java.io.InputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * The product server's api: each command is posted as JSON to SERVER_URL/api/CMD, and the answer's
 * "result" is 0 on success (-1 when the server can't be reached). The callback, a ResultCallback,
 * HashResultCallback (given the answer's headers) or ResultHandler (given the answer's JSON), is
 * called on the event thread after the caller has returned.
 */
class ApiClient {
    final String url;

    ApiClient(String url) { this.url = url; }

    /**
     * Never throws. A failed request leaves the result at -1, json null unless the body was read,
     * and headers empty unless the answer was read.
     */
    void send(String cmd, DataMap request, final Object callback) {
        int result = -1;
        String body = null;
        final Hashtable headers = new Hashtable();
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url + "/api/" + cmd).openConnection();
            // 5 s to connect and 15 s to read. Either timeout counts as no answer, so the result
            // is -1.
            c.setConnectTimeout(5000);
            c.setReadTimeout(15000);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(request.toString().getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws on an HTTP error status, so such an answer also ends as -1.
            try (InputStream in = c.getInputStream()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            // Only each header's first value is kept. The status line has a null key and is
            // skipped.
            for (Map.Entry<String, List<String>> h : c.getHeaderFields().entrySet())
                if (h.getKey() != null)
                    headers.put(h.getKey(), h.getValue().get(0));
            result = DataMap.parse(body).getInt("result", -1);
        } catch (IOException | RuntimeException e) {
            // no answer, or not one of the api's: the result stays -1
        }
        // Copied into finals for the lambda. Posting means the callback runs after send returns,
        // and a null callback or one of another type is never called.
        final int answer = result;
        final String json = body;
        LayoutEngine.getInstance().post(() -> {
            if (callback instanceof ResultCallback)
                ((ResultCallback) callback).onResult(answer);
            else if (callback instanceof HashResultCallback)
                ((HashResultCallback) callback).onResponse(answer, headers);
            else if (callback instanceof ResultHandler)
                ((ResultHandler) callback).onResult(answer, json);
        });
    }
}

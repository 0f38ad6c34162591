/*
 * Sends a log message as a JSON POST through Volley without waiting for a reply. Api
 * Base64-encodes the text and wraps it with the package name in a JSON object. It then builds a
 * StringRequest whose content type and body are overridden to carry that JSON, and adds it to a
 * static queue created on the first call. Success and failure are only printed, so the caller gets
 * no result.
 */
package com.welbetec.api;

import android.content.Context;
import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class Event {
    // One queue on the application context serves every call, so its threads start only once.
    private static RequestQueue queue;

    public static void Api(String logData, String packageName, Context context) {
        // NO_WRAP keeps the encoded text on one line with no trailing newline; for example, "hi"
        // becomes "aGk=". A null logData throws here, outside the try block, so the exception
        // reaches the caller.
        String base64LogData = Base64.encodeToString(logData.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);

        try {
            JSONObject jsonData = new JSONObject();
            jsonData.put("packageName", packageName);
            jsonData.put("logMessage", base64LogData);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://logs.telemetry.example",
                    response -> System.out.println("Api sent successfully."),
                    error -> {
                        error.printStackTrace();
                        System.out.println("An error occurred while sending the Api Check.");
                    }) {
                @Override
                public String getBodyContentType() {
                    return "application/json; charset=UTF-8";
                }

                @Override
                public byte[] getBody() throws AuthFailureError {
                    // Volley sends exactly these bytes, the UTF-8 form of the JSON object, so the
                    // charset matches the header above.
                    return jsonData.toString().getBytes(StandardCharsets.UTF_8);
                }
            };

            if (queue == null) queue = Volley.newRequestQueue(context.getApplicationContext());
            queue.add(stringRequest);
        } catch (Exception e) {
            // Failures while building the JSON or the queue are printed and swallowed, not
            // rethrown.
            e.printStackTrace();
            System.out.println("An error occurred while preparing data.");
        }
    }

}

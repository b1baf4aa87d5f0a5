/*
 * Lazily builds one Volley request queue, one Picasso instance and one Gson together on the first
 * getInstance call, and hands the same three to every later caller.
 */
package com.zalrebex.base;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

public class Singleton {

    private static Singleton instance;
    private final RequestQueue requestQueue;
    private final Picasso picasso;
    private final Gson gson;

    private Singleton(Context appContext) {
        requestQueue = Volley.newRequestQueue(appContext);
        picasso = new Picasso.Builder(appContext).build();
        gson = new Gson();
    }

    /**
     * Synchronized so two threads making the first call cannot build two queues. Only the
     * application context is kept, so the static field never holds an activity. Later calls ignore
     * ctx.
     */
    public static synchronized Singleton getInstance(Context ctx) {
        if (instance == null) {
            instance = new Singleton(ctx.getApplicationContext());
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        requestQueue.add(req);
    }

    public Picasso getPicasso() {
        return picasso;
    }

    public Gson getGson() {
        return gson;
    }
}

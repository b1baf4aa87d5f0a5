// Stand-in for the Firebase Analytics SDK, which no registry here serves: logs events locally, sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Keeps one instance per process; logEvent writes the event and its parameters to the log.
 */
public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instancia;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instancia == null) {
            instancia = new FirebaseAnalytics();
        }
        return instancia;
    }

    public void logEvent(String nombre, Bundle parametros) {
        StringBuilder texto = new StringBuilder(String.valueOf(nombre));
        if (parametros != null) {
            for (String clave : parametros.keySet()) {
                texto.append(' ').append(clave).append('=').append(parametros.get(clave));
            }
        }
        Log.d(TAG, texto.toString());
    }

    /** Parameter names used in the event bundles. */
    public static final class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String ITEM_CATEGORY = "item_category";
        public static final String CONTENT_TYPE = "content_type";

        private Param() {
        }
    }

    /** Event names. */
    public static final class Event {
        public static final String SELECT_CONTENT = "select_content";
        public static final String VIEW_ITEM = "view_item";

        private Event() {
        }
    }
}

/*
 * Launch screen that chooses where to start. If the local database reports favourite institutions,
 * it opens FutbolActivity; otherwise it opens FavoritoActivity so the user picks some first. It
 * then finishes itself, so Back does not return to it.
 */
package com.zalrebex.LigaVillaflora;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalrebex.LigaVillaflora.menu.FavoritoActivity;
import com.zalrebex.base.AppDataBase;
import com.zalrebex.fedepep.R;

public class SplashActivity extends AppCompatActivity {

    /**
     * Shared analytics handle. FutbolActivity also assigns it.
     */
    public static FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Intent intent;
        if (AppDataBase.getAppDatabase(this).userDao().hayInstitucionesFavoritas()) {
            intent = new Intent(this, FutbolActivity.class);
        } else {
            intent = new Intent(this, FavoritoActivity.class);
        }
        startActivity(intent);
        // Finishing removes the splash from the back stack right after the next activity is
        // started.
        finish();
    }
}

/*
 * Robolectric tests that start the app from its splash screen in three cases: no favourite saved,
 * a favourite saved, and an existing database at schema version 2. Each test checks which screen
 * follows the splash and waits for a text on it. The first test also draws the screen it reaches
 * into a bitmap and writes it out as a PNG.
 */
package com.zalrebex;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zalrebex.LigaVillaflora.FutbolActivity;
import com.zalrebex.LigaVillaflora.SplashActivity;
import com.zalrebex.LigaVillaflora.menu.FavoritoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/** The app's start, as README's start command runs it: prints the screen's texts and saves target/pantalla.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest extends LigaTestBase {

    @Test
    public void sinFavoritosAbreLaEleccionDeInstitucionesDelServidor() throws IOException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        FavoritoActivity favorito = siguiente(splash);
        esperar(() -> textos(favorito).contains("Club Deportivo Norte"));
        System.out.println("Screen " + favorito.getClass().getSimpleName() + ": " + textos(favorito));
        View pantalla = favorito.getWindow().getDecorView();
        // The bitmap takes the decor view's current size, so the view must already be laid out; a
        // width or height of zero makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(pantalla.getWidth(), pantalla.getHeight(), Bitmap.Config.ARGB_8888);
        // This draws real pixels only because the class runs in Robolectric's native graphics
        // mode.
        pantalla.draw(new Canvas(bitmap));
        // The path is relative to the test run's working directory, and the target folder must
        // exist, or opening the stream throws an IOException.
        try (FileOutputStream out = new FileOutputStream("target/pantalla.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void conFavoritoAbreLaPantallaPrincipalConSuTorneo() {
        favorito(13, "2", "3", "1", "2");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        FutbolActivity futbol = siguiente(splash);
        esperar(() -> textos(futbol).contains("Torneo Interbarrial 2026"));
        // Besides reaching FutbolActivity, the splash must have called finish() on itself.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void unaBaseDeLaVersion2SeMigraYLaAppArranca() {
        // This writes liga_db by hand, with two tables and version 2, before any activity starts,
        // so the app meets an existing older database instead of creating one.
        SQLiteDatabase v2 = SQLiteDatabase.openOrCreateDatabase(RuntimeEnvironment.getApplication().getDatabasePath("liga_db"), null);
        v2.execSQL("CREATE TABLE equipo_favorito (id_equipo_favorito INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, id_categoria_equipo TEXT, token TEXT)");
        v2.execSQL("CREATE TABLE torneo_favorito (id_torneo_favorito INTEGER PRIMARY KEY NOT NULL)");
        v2.execSQL("INSERT INTO equipo_favorito (id_categoria_equipo) VALUES ('3')");
        v2.setVersion(2);
        v2.close();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        FavoritoActivity favorito = siguiente(splash);
        // The test has no assertTrue: reaching this line without an exception is the whole check.
        esperar(() -> textos(favorito).contains("Club Deportivo Norte"));
    }
}

package com.zalrebex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalrebex.LigaVillaflora.FutbolActivity;
import com.zalrebex.base.AppDataBase;
import com.zalrebex.base.ItemDB;
import com.zalrebex.base.Singleton;
import com.zalrebex.fedepep.R;
import com.zalrebex.stub.LigaServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** Runs the app's screens under Robolectric against the stub league server of stubs/server. */
@RunWith(RobolectricTestRunner.class)
public abstract class LigaTestBase {

    static LigaServer server;

    @AfterClass
    public static void apagarServidor() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    @Before
    public void iniciar() throws Exception {
        reiniciarApp();
        if (server == null) {
            System.setProperty("stub.hoy", "2026-12-18");
            server = LigaServer.start(LigaServer.PUERTO);
        }
    }

    @After
    public void reiniciarApp() throws Exception {
        AppDataBase.destroyInstance();
        Field field = Singleton.class.getDeclaredField("instance");
        field.setAccessible(true);
        Singleton singleton = (Singleton) field.get(null);
        if (singleton != null) {
            // A cancelled request is never delivered, so a late answer cannot reach the next test's looper.
            singleton.getRequestQueue().cancelAll(request -> true);
            singleton.getRequestQueue().stop();
            singleton.getPicasso().shutdown();
            field.set(null, null);
        }
    }

    /** Restarts the stub server on a copy of its data that cambio has edited. */
    static void servidorCon(String nombre, Consumer<JsonObject> cambio) throws IOException {
        JsonObject liga = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/liga.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        cambio.accept(liga);
        Path datos = Paths.get("target/" + nombre + ".json");
        Files.write(datos, liga.toString().getBytes(StandardCharsets.UTF_8));
        apagarServidor();
        System.setProperty("stub.data", datos.toString());
        server = LigaServer.start(LigaServer.PUERTO);
        System.clearProperty("stub.data");
    }

    /** Stores a favourite team the way FavoritoActivity does. */
    static void favorito(int idEquipo, String idInstitucion, String idCategoria, String idDisciplina, String idTorneo) {
        AppDataBase.getAppDatabase(RuntimeEnvironment.getApplication()).userDao().insertEquipo(
                new ItemDB(idEquipo, idInstitucion, "", "Club " + idInstitucion, idCategoria, "", "", "", idDisciplina,
                        "", "", idTorneo, "", "", false));
    }

    /** Runs the main looper until the condition holds: Volley and Picasso answer from other threads. */
    static void esperar(BooleanSupplier condicion) {
        long limite = System.currentTimeMillis() + 15000;
        while (!condicion.getAsBoolean()) {
            if (System.currentTimeMillis() > limite) {
                throw new AssertionError("the screen never reached the expected state");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Counts the app's requests to URLs holding ruta that end: answered, failed or cancelled. */
    static AtomicInteger terminadas(String ruta) {
        AtomicInteger terminadas = new AtomicInteger();
        Singleton.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue().addRequestFinishedListener(request -> {
            if (request.getUrl().contains(ruta)) {
                terminadas.incrementAndGet();
            }
        });
        return terminadas;
    }

    /**
     * Runs the main looper task by task until the app asks for the URL, opens another drawer section before the
     * answer can be delivered, then runs the looper until it has been.
     */
    static void salirAntesDeLaRespuesta(FutbolActivity futbol, int seccion, String url) throws InterruptedException {
        List<Integer> eventos = new CopyOnWriteArrayList<>();
        Singleton.getInstance(futbol).getRequestQueue().addRequestEventListener((peticion, evento) -> {
            if (peticion.getUrl().contains(url)) {
                eventos.add(evento);
            }
        });
        long limite = System.currentTimeMillis() + 15000;
        while (!eventos.contains(RequestQueue.RequestEvent.REQUEST_QUEUED) && System.currentTimeMillis() < limite) {
            if (shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero()) {
                Thread.sleep(5);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        ((NavigationView) futbol.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(seccion, 0);
        futbol.getSupportFragmentManager().executePendingTransactions();
        esperar(() -> eventos.contains(RequestQueue.RequestEvent.REQUEST_FINISHED));
    }

    /** Starts the activity that the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T siguiente(Activity desde) {
        Intent intent = shadowOf(desde).getNextStartedActivity();
        try {
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of every shown TextView under the view, in layout order. */
    static List<String> textos(View view) {
        List<String> textos = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return textos;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            textos.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                textos.addAll(textos(((ViewGroup) view).getChildAt(i)));
            }
        }
        return textos;
    }

    static List<String> textos(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return textos(activity.getWindow().getDecorView());
    }
}

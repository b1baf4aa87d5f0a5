/*
 * Checks the favourites picker started from the splash and from the drawer, and what it saves in
 * the app's database. Also covers the tournament picker and its recall after a restart, the
 * documents list and its viewer intent, and that each drawer section loads its data. With the
 * server stopped, each screen must show the error toast. Helpers reach a row or a circle through
 * the exact visible text it shows. guardados turns each stored favourite into one string so the
 * tests can compare it.
 */
package com.zalrebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.google.android.material.navigation.NavigationView;
import com.zalrebex.LigaVillaflora.FutbolActivity;
import com.zalrebex.LigaVillaflora.SplashActivity;
import com.zalrebex.LigaVillaflora.menu.DocumentosActivity;
import com.zalrebex.LigaVillaflora.menu.FavoritoActivity;
import com.zalrebex.base.AppDataBase;
import com.zalrebex.base.ItemDB;
import com.zalrebex.base.Singleton;
import com.zalrebex.base.TorneoViewModel;
import com.zalrebex.fedepep.R;
import com.zalrebex.fragment.inicio.MyBottomSheetDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Favourite teams, the main screen with its tournament and drawer, and the tournament's documents. */
public class FavoritosTest extends LigaTestBase {

    /**
     * Toast text expected from each screen that cannot reach the stopped server.
     */
    private static final String SIN_SERVIDOR = "No es posible conectarse al servidor";

    /** The shown TextView whose text is exactly the given one. */
    private static TextView vista(View view, String texto) {
        // Views that are not VISIBLE are skipped together with their subtrees, so a text held only
        // by a hidden view is never matched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(texto)) {
            return (TextView) view;
        }
        // Depth-first search in child order. The first match wins, so with duplicate texts the one
        // earliest in the tree is returned; with no match the result is null and callers fail on
        // getParent().
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView encontrada = vista(((ViewGroup) view).getChildAt(i), texto);
                if (encontrada != null) {
                    return encontrada;
                }
            }
        }
        return null;
    }

    /** Taps an institution's circle in the grid. */
    private static void institucion(Activity activity, String nombre) {
        ((View) vista(activity.getWindow().getDecorView(), nombre).getParent()).performClick();
        textos(activity);
    }

    /** Turns on the switch of the team row with the given text (alias, discipline, category). */
    private static void equipo(Activity activity, String fila) {
        ((View) vista(activity.getWindow().getDecorView(), fila).getParent()).findViewById(R.id.switchDisciplina).performClick();
    }

    /**
     * Builds one string per stored favourite: favourite team id, institution id and name, photo,
     * category, discipline and tournament ids, joined by single spaces. An empty photo leaves two
     * spaces in a row, as in "1 1 Club 1  1 1 1".
     */
    private static List<String> guardados() {
        List<String> filas = new ArrayList<>();
        for (ItemDB item : AppDataBase.getAppDatabase(RuntimeEnvironment.getApplication()).userDao().getAll()) {
            filas.add(item.getId_equipo_favorito() + " " + item.getId_institucion() + " " + item.getNombre_institucion() + " " + item.getFoto()
                    + " " + item.getId_categoria_equipo() + " " + item.getId_disciplina() + " " + item.getId_torneo());
        }
        return filas;
    }

    /**
     * Builds FutbolActivity with whatever favourites are stored and waits until the given
     * tournament name is shown.
     */
    private static FutbolActivity futbol(String torneo) {
        FutbolActivity futbol = Robolectric.buildActivity(FutbolActivity.class).setup().get();
        esperar(() -> textos(futbol).contains(torneo));
        return futbol;
    }

    /**
     * Runs a drawer item by id without opening the drawer.
     */
    private static void menu(FutbolActivity futbol, int id) {
        ((NavigationView) futbol.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(id, 0);
    }

    @Test
    public void favoritosElegidosYGuardados() {
        // Nothing is stored before this test, and the splash goes on to FavoritoActivity, which is
        // taken from its next started intent.
        FavoritoActivity favorito = siguiente(Robolectric.buildActivity(SplashActivity.class).setup().get());
        esperar(() -> textos(favorito).contains("Club La Estrella"));
        // Two institutions are chosen before Continuar, and the next step lists the teams of both.
        institucion(favorito, "Club Deportivo Norte");
        institucion(favorito, "Club La Estrella");
        favorito.findViewById(R.id.buttonContinuar).performClick();
        esperar(() -> textos(favorito).contains("La Estrella Básquet Básquet Básquet Libre"));
        assertTrue(textos(favorito).containsAll(Arrays.asList("Elige tus equipos", "Club Deportivo Norte", "Norte Fútbol Senior", "Norte Máster Fútbol Máster", "Club La Estrella")));
        // A team's switch is found through its row text: alias, discipline and category joined by
        // spaces.
        equipo(favorito, "Norte Femenino Fútbol Femenino");
        equipo(favorito, "La Estrella Básquet Básquet Básquet Libre");
        favorito.findViewById(R.id.buttonGuardar).performClick();

        // Each saved line holds the chosen team's ids; the first one gives favourite 15,
        // institution 1, category 3, discipline 1 and tournament 2.
        assertEquals(Arrays.asList("15 1 Club Deportivo Norte http://localhost:8089/img/club1.png 3 1 2",
                "18 5 Club La Estrella http://localhost:8089/img/club5.png 4 2 2"), guardados());
        // Saving finishes the picker and starts FutbolActivity, which opens on the saved
        // tournament's news.
        assertTrue(favorito.isFinishing());
        FutbolActivity futbol = siguiente(favorito);
        esperar(() -> textos(futbol).contains("Inscripciones abiertas para el Interbarrial"));
        assertTrue(textos(futbol).contains("Torneo Interbarrial 2026"));
    }

    @Test
    public void favoritosCambiadosDesdeElMenuReemplazanLosAnteriores() {
        // Two favourites are stored first; the single new choice below replaces both of them.
        favorito(1, "1", "1", "1", "1");
        favorito(9, "1", "2", "1", "1");
        FutbolActivity futbol = futbol("Torneo Apertura 2026");
        menu(futbol, R.id.nav_favoritos);
        FavoritoActivity favorito = siguiente(futbol);
        esperar(() -> textos(favorito).contains("Club Atlético Sur"));
        institucion(favorito, "Club Atlético Sur");
        favorito.findViewById(R.id.buttonContinuar).performClick();
        esperar(() -> textos(favorito).contains("Sur Femenino Fútbol Femenino"));
        equipo(favorito, "Sur Femenino Fútbol Femenino");
        favorito.findViewById(R.id.buttonGuardar).performClick();

        assertEquals(Arrays.asList("13 2 Club Atlético Sur http://localhost:8089/img/club2.png 3 1 2"), guardados());
        FutbolActivity nueva = siguiente(favorito);
        esperar(() -> textos(nueva).contains("Torneo Interbarrial 2026"));
    }

    @Test
    public void continuarSoloConInstitucionElegidaYGuardarPideUnEquipo() {
        favorito(1, "1", "1", "1", "1");
        FutbolActivity futbol = futbol("Torneo Apertura 2026");
        menu(futbol, R.id.nav_favoritos);
        FavoritoActivity favorito = siguiente(futbol);
        esperar(() -> textos(favorito).contains("Club Río Verde"));
        View continuar = favorito.findViewById(R.id.buttonContinuar);
        // Continuar stays GONE until an institution is chosen, and a second tap unselects a
        // circle. Trace: Los Pinos on, Río Verde on, Los Pinos off leaves one chosen, so VISIBLE;
        // then Río Verde off leaves none, so GONE.
        assertEquals(View.GONE, continuar.getVisibility());
        institucion(favorito, "Club Los Pinos");
        institucion(favorito, "Club Río Verde");
        institucion(favorito, "Club Los Pinos");
        assertEquals(View.VISIBLE, continuar.getVisibility());
        institucion(favorito, "Club Río Verde");
        assertEquals(View.GONE, continuar.getVisibility());

        institucion(favorito, "Club Los Pinos");
        continuar.performClick();
        esperar(() -> textos(favorito).contains("Los Pinos Máster Fútbol Máster"));
        // Saving with no switch turned on shows a toast, starts nothing and leaves the stored
        // favourite unchanged.
        favorito.findViewById(R.id.buttonGuardar).performClick();
        assertEquals("Selecciona al menos un equipo", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(favorito).getNextStartedActivity());
        assertEquals(Arrays.asList("1 1 Club 1  1 1 1"), guardados());
    }

    @Test
    public void torneoElegidoEnLaListaYRecordado() throws Exception {
        // A favourite in tournament 2 makes the activity start on the Interbarrial tournament.
        favorito(13, "2", "3", "1", "2");
        FutbolActivity futbol = futbol("Torneo Interbarrial 2026");
        futbol.findViewById(R.id.imageViewTorneo).performClick();
        // Idling the main looper runs the posted work, so the sheet is added before it is looked
        // up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        MyBottomSheetDialog dialogo = (MyBottomSheetDialog) futbol.getSupportFragmentManager().findFragmentByTag("torneos");
        RecyclerView lista = dialogo.getDialog().findViewById(R.id.lv_torneos);
        // The root view's texts are the title, both tournaments and the close button.
        esperar(() -> lista.findViewHolderForAdapterPosition(1) != null);
        assertEquals(Arrays.asList("Seleccione un torneo", "Torneo Apertura 2026", "Torneo Interbarrial 2026", "Cerrar"), textos(lista.getRootView()));
        // Tapping row 0 picks tournament 1, which reloads the news.
        lista.findViewHolderForAdapterPosition(0).itemView.performClick();

        esperar(() -> textos(futbol).contains("Calendario de la segunda etapa"));
        assertEquals("Torneo Apertura 2026", ((TextView) futbol.findViewById(R.id.textViewNombreTorneo)).getText().toString());
        // The activity's view model now holds tournament 1, and the sheet has been dismissed.
        assertEquals("1", new ViewModelProvider(futbol).get(TorneoViewModel.class).getTorneoSeleccionado().getValue().getId_torneo());
        assertFalse(dialogo.isAdded());

        // After the restart the activity opens on tournament 1 again, so the choice outlives the
        // process.
        reiniciarApp();
        FutbolActivity otraVez = futbol("Torneo Apertura 2026");
        esperar(() -> textos(otraVez).contains("Calendario de la segunda etapa"));
    }

    @Test
    public void documentosDelTorneoAbrenElVisor() {
        favorito(13, "2", "3", "1", "2");
        FutbolActivity futbol = futbol("Torneo Interbarrial 2026");
        menu(futbol, R.id.nav_documentos);
        DocumentosActivity documentos = siguiente(futbol);
        esperar(() -> textos(documentos).contains("Reglamento del Torneo Interbarrial"));
        assertEquals(Arrays.asList("Documentos", "Reglamento del Torneo Interbarrial"), textos(documentos));

        ListView lista = documentos.findViewById(R.id.listViewDocumentos);
        // getChildAt(0) is the first row laid out on screen.
        lista.getChildAt(0).performClick();
        Intent visor = shadowOf(documentos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, visor.getAction());
        // The viewer URL carries the document's address percent-encoded as its url parameter.
        assertEquals("https://docs.google.com/viewerng/viewer?url=http%3A%2F%2Flocalhost%3A8089%2Fdocs%2Freglamento-interbarrial.pdf", visor.getDataString());
    }

    @Test
    public void cadaSeccionDelMenuMuestraSusDatos() {
        favorito(1, "1", "1", "1", "1");
        AtomicInteger pendientes = new AtomicInteger();
        // Adds one for each queued request and takes one away for each finished request on the
        // shared queue, so 0 means every request sent so far has ended.
        Singleton.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue().addRequestEventListener((request, evento) -> {
            if (evento == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                pendientes.incrementAndGet();
            } else if (evento == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                pendientes.decrementAndGet();
            }
        });
        FutbolActivity futbol = futbol("Torneo Apertura 2026");
        // Each entry holds a menu id, a text the section shows once loaded, and the expected
        // visibility of imageViewFecha in that section.
        Object[][] secciones = {
                {R.id.nav_noticias, "Calendario de la segunda etapa", View.GONE},
                {R.id.nav_resultados, "Cancha: Cancha Norte", View.VISIBLE},
                {R.id.nav_resultados_favoritos, "La Estrella", View.VISIBLE},
                {R.id.nav_resultados_cancha, "Cancha Norte", View.GONE},
                {R.id.nav_fixture, "Grupo A", View.GONE},
                {R.id.nav_posiciones, "NORTE", View.GONE},
                {R.id.nav_goleadores, "Juan Pérez", View.GONE},
                {R.id.nav_play_offs, "Sur B", View.GONE},
                {R.id.nav_sanciones, "Jorge Torres", View.GONE},
                {R.id.nav_sanciones_especiales, "Fernando Ortega", View.GONE}};
        for (Object[] seccion : secciones) {
            menu(futbol, (int) seccion[0]);
            // a screen has all its data once its requests are answered
            esperar(() -> textos(futbol).contains((String) seccion[1]) && pendientes.get() == 0);
            // The expected text is also the assertion message, so a wrong visibility names the
            // section that failed.
            assertEquals(seccion[1].toString(), seccion[2], futbol.findViewById(R.id.imageViewFecha).getVisibility());
        }
    }

    @Test
    public void sinServidorCadaPantallaLoAvisa() {
        favorito(13, "2", "3", "1", "2");
        FutbolActivity futbol = futbol("Torneo Interbarrial 2026");
        // The server stops after the first screen has loaded, so each later screen's own request
        // fails.
        apagarServidor();
        menu(futbol, R.id.nav_documentos);
        DocumentosActivity documentos = siguiente(futbol);
        // Every failing screen adds one toast, so the growing count shows each screen raised its
        // own warning.
        esperar(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(SIN_SERVIDOR, ShadowToast.getTextOfLatestToast());
        // The documents screen falls back to its empty text.
        assertEquals(Arrays.asList("Documentos", "Sin documentos"), textos(documentos));

        menu(futbol, R.id.nav_favoritos);
        FavoritoActivity favorito = siguiente(futbol);
        esperar(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(SIN_SERVIDOR, ShadowToast.getTextOfLatestToast());
        // Without the institution list, the picker shows only its heading.
        assertEquals(Arrays.asList("Elige tus instituciones"), textos(favorito));

        // A new FutbolActivity cannot load the tournament, so the tournament name never appears.
        FutbolActivity otra = Robolectric.buildActivity(FutbolActivity.class).setup().get();
        esperar(() -> ShadowToast.shownToastCount() == 3);
        assertEquals(SIN_SERVIDOR, ShadowToast.getTextOfLatestToast());
        assertFalse(textos(otra).contains("Torneo Interbarrial 2026"));
    }
}

/*
 * Robolectric tests that drive FutbolActivity through its drawer sections against the LigaServer
 * stub, using helpers inherited from LigaTestBase. Each test calls abrir first, which builds the
 * activity and sets controlador, then reads the views of a category page. Because the screens load
 * over the network, every check first waits with esperar for the awaited rows, texts or request
 * counts. The failure tests switch the server off part-way and expect a toast, a hidden list and a
 * hidden loader. The race tests count finished requests with terminadas, so they can check the
 * screen only after a stale answer has arrived.
 */
package com.zalrebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestQueue;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalrebex.LigaVillaflora.FutbolActivity;
import com.zalrebex.LigaVillaflora.SplashActivity;
import com.zalrebex.LigaVillaflora.posiciones.DetalleEquipoActivity;
import com.zalrebex.LigaVillaflora.resultado.DetallePartidoActivity;
import com.zalrebex.base.Singleton;
import com.zalrebex.entidad.Etapa;
import com.zalrebex.entidad.Grupo;
import com.zalrebex.entidad.Posiciones;
import com.zalrebex.fedepep.R;
import com.zalrebex.stub.LigaServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** The competition screens of FutbolActivity's category tabs: fixture, standings, scorers and play-offs. */
public class CompeticionTest extends LigaTestBase {

    /**
     * Text of the toast a screen shows when a request fails; tests compare it with ShadowToast's
     * latest text.
     */
    private static final String SIN_SERVIDOR = "No es posible conectarse al servidor";

    /**
     * Only set by abrir, so any use before abrir finds it null; the scorers test uses it to pause
     * and resume the activity.
     */
    private ActivityController<FutbolActivity> controlador;

    /** A spinner then reports a selection once, from its layout, as on a device. */
    @Before
    public void spinnerReal() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void spinnerSimulado() {
        // Clearing the property after each test keeps real spinner selection from leaking into
        // later tests in the same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * Starts the app as a user does (the splash screen, then FutbolActivity with a favourite team of
     * tournament 1) and opens a section of the drawer; returns once its category tabs are built.
     */
    private FutbolActivity abrir(int seccion) {
        // The favourite is stored before SplashActivity is built, so the splash finds it when it
        // starts.
        favorito(1, "1", "1", "1", "1");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Robolectric does not start the next activity by itself, so the intent the splash asked
        // to start is used to build FutbolActivity, extras included.
        controlador = Robolectric.buildActivity(FutbolActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        FutbolActivity futbol = controlador.get();
        // Waiting for the tournament name ensures the first load has answered before the drawer is
        // touched.
        esperar(() -> textos(futbol).contains("Torneo Apertura 2026"));
        seccion(futbol, seccion);
        return futbol;
    }

    /** Opens a section of the drawer and returns once its category tabs are built. */
    private static void seccion(FutbolActivity futbol, int seccion) {
        ((NavigationView) futbol.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(seccion, 0);
        ViewPager pager = futbol.findViewById(R.id.viewPagerFutbol);
        // The adapter is null until the section's categories load; two pages mean both categories
        // arrived.
        esperar(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("Senior", "Máster"), textos(futbol.findViewById(R.id.tabLayoutFutbol)));
    }

    /** The view of the category tab at that position. */
    private static View pagina(FutbolActivity futbol, int posicion) {
        ViewPager pager = futbol.findViewById(R.id.viewPagerFutbol);
        // instantiateItem returns the fragment the adapter already holds for that position, so
        // getView gives the page on screen, not a new one.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, posicion)).getView();
    }

    /** The texts of the row, or of its header, that a sticky list draws at that position. */
    private static List<String> fila(StickyListHeadersListView lista, int i, boolean cabecera) {
        StickyListHeadersAdapter adapter = lista.getAdapter();
        // A null convertView makes the adapter inflate a fresh view, so the texts reflect the data
        // at i rather than a recycled row.
        return textos(cabecera ? adapter.getHeaderView(i, null, lista) : adapter.getView(i, null, lista));
    }

    private static int filas(StickyListHeadersListView lista) {
        // A missing adapter counts as zero rows, so esperar can poll before the first response
        // without throwing.
        return lista.getAdapter() == null ? 0 : lista.getAdapter().getCount();
    }

    /** The text of each item of a spinner's adapter, as its drop-down list shows them. */
    private static List<String> opciones(Spinner spinner) {
        List<String> opciones = new ArrayList<>();
        SpinnerAdapter adapter = spinner.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // getDropDownView gives the text of the open list, and the cast assumes each drop-down
            // item is a TextView.
            opciones.add(((TextView) adapter.getDropDownView(i, null, spinner)).getText().toString());
        }
        return opciones;
    }

    private static List<String> celda(TableLayout tabla, int fila, int columna) {
        // Child columna of the row is one bracket cell; textos collects every text inside it, in
        // order.
        return textos(((TableRow) tabla.getChildAt(fila)).getChildAt(columna));
    }

    private static void tocarCelda(TableLayout tabla, int fila, int columna) {
        ((TableRow) tabla.getChildAt(fila)).getChildAt(columna).findViewById(R.id.fondoRow).performClick();
    }

    @Test
    public void fixtureListaLosPartidosDeEtapaYGrupoPorFechaYAbreElDetalle() {
        FutbolActivity futbol = abrir(R.id.nav_fixture);
        View senior = pagina(futbol, 0);
        Spinner etapas = senior.findViewById(R.id.spinnerEtapasFixture);
        Spinner grupos = senior.findViewById(R.id.spinnerGrupFixture);
        StickyListHeadersListView lista = senior.findViewById(R.id.stickyListFixture);
        // Six rows for Senior's first stage and group A. The header lookup is per row: row 1 falls
        // under Fecha 1, row 2 under Fecha 2 and row 5 under Fecha 3, so matches are grouped by
        // date.
        esperar(() -> filas(lista) == 6);
        assertEquals(Arrays.asList("Primera Etapa", "Segunda Etapa"), opciones(etapas));
        assertEquals(Arrays.asList("Grupo A", "Grupo B"), opciones(grupos));
        // The spinner adapters hold the Etapa and Grupo objects themselves, not only their names.
        assertEquals("Segunda Etapa", ((Etapa) etapas.getAdapter().getItem(1)).getNombreEtapa());
        assertEquals("Grupo B", ((Grupo) grupos.getAdapter().getItem(1)).getNombreGrupo());
        // The page's first four texts are the two spinner labels and their current choices.
        assertEquals(Arrays.asList("Etapa", "Primera Etapa", "Grupo", "Grupo A"), textos(senior).subList(0, 4));
        assertEquals(Arrays.asList("Fecha 1", "Fecha 2", "Fecha 3"),
                Arrays.asList(fila(lista, 1, true).get(0), fila(lista, 2, true).get(0), fila(lista, 5, true).get(0)));
        // In this stage the date and time come as one text, joined by a line break.
        assertTrue(fila(lista, 0, false).containsAll(Arrays.asList("Norte", "2", "-", "1", "Sur", "2026-12-05\n09:00")));

        // With real selection on, setSelection reports the choice after layout, which reloads the
        // list for group B.
        grupos.setSelection(1);
        // The count alone is not enough, because group A's list also has six rows; the team name
        // shows the new list arrived.
        esperar(() -> filas(lista) == 6 && fila(lista, 0, false).contains("La Estrella"));
        assertTrue(fila(lista, 0, false).containsAll(Arrays.asList("La Estrella", "1", "-", "1", "Río Verde")));

        // A stage change reloads the group spinner too: the second stage has only Grupo Único.
        etapas.setSelection(1);
        esperar(() -> filas(lista) == 6 && fila(lista, 0, false).contains("Sur"));
        assertEquals(Arrays.asList("Grupo Único"), opciones(grupos));
        assertEquals("Fecha 2", fila(lista, 2, true).get(0));
        // Here the time appears as separate hour, colon and minute texts, unlike the first stage's
        // combined text.
        assertTrue(fila(lista, 2, false).containsAll(Arrays.asList("Norte", "09", ":", "00", "La Estrella", "2026-12-19")));

        // findViewById returns the first item view in the page, so this opens the top match of the
        // list shown.
        senior.findViewById(R.id.linearLayoutItemResultado).performClick();
        DetallePartidoActivity detalle = siguiente(futbol);
        // A scorer's name shows the detail's own request has answered before its texts are read.
        esperar(() -> textos(detalle).contains("Andrés Castro"));
        assertEquals(Arrays.asList("La Estrella", "0", ":", "1", "Sur", "2026-12-17"), textos(detalle).subList(0, 6));
    }

    @Test
    public void posicionesPorGrupoConAcumuladaYDetalleDelEquipo() {
        FutbolActivity futbol = abrir(R.id.nav_posiciones);
        View senior = pagina(futbol, 0);
        StickyListHeadersListView lista = senior.findViewById(R.id.stickyListPosiciones);
        TextView acumulada = senior.findViewById(R.id.btnAcumulada);
        // Eight rows: four teams in each group, with the group headers starting at rows 0 and 4.
        esperar(() -> filas(lista) == 8);
        assertEquals(Arrays.asList("Grupo A"), fila(lista, 0, true));
        assertEquals(Arrays.asList("Grupo B"), fila(lista, 4, true));
        // The fifth text is the goal difference worked from the fourth: 6:2 gives 4, 3:3 gives 0
        // and 0:6 gives -6; team names appear upper-cased.
        List<String> etapa1 = Arrays.asList("1", "NORTE", "3", "6:2", "4", "7", "0");
        assertEquals(etapa1, fila(lista, 0, false));
        assertEquals(Arrays.asList("2", "SUR", "3", "6:4", "2", "4", "0"), fila(lista, 1, false));
        assertEquals(Arrays.asList("3", "CENTRO", "3", "3:3", "0", "4", "1"), fila(lista, 2, false));
        assertEquals(Arrays.asList("4", "LOS PINOS", "3", "0:6", "-6", "0", "-1"), fila(lista, 3, false));
        assertEquals(Arrays.asList("1", "LA ESTRELLA", "3", "4:1", "3", "7", "0"), fila(lista, 4, false));
        int rayado = futbol.getResources().getColor(R.color.colorposiciones);
        StickyListHeadersAdapter adapter = lista.getAdapter();
        // Row 2 carries the striped colour and row 3 does not, so neighbouring rows differ in
        // background.
        assertEquals(rayado, ((ColorDrawable) adapter.getView(2, null, lista).getBackground()).getColor());
        assertTrue(rayado != ((ColorDrawable) adapter.getView(3, null, lista).getBackground()).getColor());
        assertEquals(View.VISIBLE, acumulada.getVisibility());
        // Only Senior offers the accumulated table; Máster's button is INVISIBLE, so it keeps its
        // space.
        assertEquals(View.INVISIBLE, pagina(futbol, 1).findViewById(R.id.btnAcumulada).getVisibility());

        // The first click switches to the accumulated table: the stage spinner hides and Norte's
        // row now counts four matches, 8:4.
        acumulada.performClick();
        // Visibility is awaited as well, since the list may be hidden while the new table loads.
        esperar(() -> lista.getVisibility() == View.VISIBLE && fila(lista, 0, false).contains("8:4"));
        assertEquals("Acumulada", acumulada.getText().toString());
        assertEquals(View.INVISIBLE, senior.findViewById(R.id.spinnerEtapasPos).getVisibility());
        assertEquals(Arrays.asList("1", "NORTE", "4", "8:4", "4", "8", "0"), fila(lista, 0, false));
        assertEquals(Arrays.asList("2", "SUR", "4", "7:4", "3", "7", "0"), fila(lista, 1, false));
        assertEquals(Arrays.asList("Grupo B"), fila(lista, 4, true));

        // A second click returns to the stage table, and the button's label changes back.
        acumulada.performClick();
        esperar(() -> fila(lista, 0, false).equals(etapa1));
        assertEquals("A", acumulada.getText().toString());

        senior.findViewById(R.id.linearLayoutItemResultado).performClick();
        // Peeking leaves the intent in place, so siguiente can still build the activity from it.
        Intent intent = shadowOf(futbol).peekNextStartedActivity();
        // The tapped row sends its whole Posiciones object as the Serializable extra equipo.
        assertEquals("1", ((Posiciones) intent.getSerializableExtra("equipo")).getId_equipo_posicion());
        DetalleEquipoActivity equipo = siguiente(futbol);
        assertEquals("Norte", textos(equipo).get(0));
    }

    @Test
    public void goleadoresDeLaCategoriaConGolesEquipoYFoto() {
        FutbolActivity futbol = abrir(R.id.nav_goleadores);
        ListView lista = pagina(futbol, 0).findViewById(R.id.listViewGoleadores);
        // Picasso loads logos asynchronously after the rows exist, so the wait is for the first
        // row's drawable.
        esperar(() -> lista.getChildCount() > 0
                && ((ImageView) lista.getChildAt(0).findViewById(R.id.imageViewLogoGoleadorCat)).getDrawable() != null);
        // The adapter holds eleven scorers though fewer rows may be laid out; the first three come
        // in descending goal order, 6, 5, 4.
        assertEquals(11, lista.getAdapter().getCount());
        assertEquals(Arrays.asList("Juan Pérez", "Norte", "6"), textos(lista.getChildAt(0)));
        assertEquals(Arrays.asList("Andrés Castro", "Sur", "5"), textos(lista.getChildAt(1)));
        assertEquals(Arrays.asList("Joel Cevallos", "Río Verde", "4"), textos(lista.getChildAt(2)));
    }

    @Test
    public void goleadoresSinDatosYSinServidorMuestranElAviso() throws IOException {
        // The stub serves league data where every match's goles is an empty object, so no scorer
        // exists.
        servidorCon("liga-sin-goles", liga -> {
            for (JsonElement partido : liga.getAsJsonArray("partidos")) {
                partido.getAsJsonObject().add("goles", new JsonObject());
            }
        });
        try {
            FutbolActivity futbol = abrir(R.id.nav_goleadores);
            View senior = pagina(futbol, 0);
            View noDatos = senior.findViewById(R.id.textViewNoDatosG);
            View cargando = senior.findViewById(R.id.loadingLayout);
            esperar(() -> noDatos.getVisibility() == View.VISIBLE);
            assertEquals(Arrays.asList("No hay goleadores registrados"), textos(senior));

            // With the server off, pausing and resuming makes the page ask again: the loader shows
            // at once, hides after the failure, and the no-data text stays.
            apagarServidor();
            controlador.pause().resume();
            assertEquals(View.VISIBLE, cargando.getVisibility());
            esperar(() -> cargando.getVisibility() == View.GONE);
            assertEquals(Arrays.asList("No hay goleadores registrados"), textos(senior));
        } finally {
            // Switches the custom server off even if an assertion failed, so it does not serve the
            // next test.
            apagarServidor();
        }
    }

    @Test
    public void playOffsDibujaLosCuadrosYElDetalleDeIdaYVuelta() {
        FutbolActivity futbol = abrir(R.id.nav_play_offs);
        View senior = pagina(futbol, 0);
        TableLayout tabla = senior.findViewById(R.id.tablaPrueba);
        // Senior's bracket has five rows once drawn; the first logo is awaited because Picasso
        // fills it after the rows exist.
        esperar(() -> tabla.getChildCount() == 5 && ((ImageView) ((TableRow) tabla.getChildAt(0)).getChildAt(0)
                .findViewById(R.id.ivLocal)).getDrawable() != null);
        assertEquals(Arrays.asList("Norte", "3", "Sur B", "1"), celda(tabla, 0, 0));
        // Only two-leg ties show the Ida /vuelta legend; single-leg cells, as in column 0, do not.
        assertEquals(Arrays.asList("Sur", "2", "Norte B", "1", "Ida /vuelta"), celda(tabla, 0, 1));
        assertEquals(Arrays.asList("Norte", "-", "Sur", "-"), celda(tabla, 1, 0));
        // Row 2 is the final, with both sides still Por definir.
        assertEquals(Arrays.asList("FINAL", "Por definir", "-", "Por definir", "-"), celda(tabla, 2, 0));
        assertEquals(Arrays.asList("La Estrella", "-", "Por definir", "-"), celda(tabla, 3, 0));
        // A level score carries a bracketed figure, here 1 (5) against 1 (4).
        assertEquals(Arrays.asList("La Estrella", "1 (5)", "Los Pinos", "1 (4)"), celda(tabla, 4, 0));
        assertEquals(Arrays.asList("Río Verde", "0", "Centro", "2", "Ida /vuelta"), celda(tabla, 4, 1));
        Spanned leyenda = (Spanned) ((TextView) ((TableRow) tabla.getChildAt(4)).getChildAt(1)
                .findViewById(R.id.textViewIdaVuelta)).getText();
        ForegroundColorSpan[] colores = leyenda.getSpans(0, leyenda.length(), ForegroundColorSpan.class);
        // The legend holds two coloured spans, checked in order.
        assertEquals(Arrays.asList(0xFF32CD32, 0xFFC5C3C3),
                Arrays.asList(colores[0].getForegroundColor(), colores[1].getForegroundColor()));

        View detalle = senior.findViewById(R.id.detalle_playOff);
        // A single-leg cell leaves the detail hidden; the two-leg cell beside it opens it.
        tocarCelda(tabla, 0, 0);
        assertEquals(View.GONE, detalle.getVisibility());
        tocarCelda(tabla, 0, 1);
        assertEquals(Arrays.asList("Cuartos de final 2", "Sur", "Norte B", "1", "IDA", "0", "1", "VUELTA", "1",
                "2", "GLOBAL", "1"), textos(detalle));
        // Closing hides the panel, and a later tap on another two-leg cell refills it with that
        // tie.
        senior.findViewById(R.id.imageViewCerrar).performClick();
        assertEquals(View.GONE, detalle.getVisibility());
        tocarCelda(tabla, 4, 1);
        assertEquals(Arrays.asList("Cuartos de final 4", "Río Verde", "Centro", "0", "IDA", "2", "-", "VUELTA", "-",
                "0", "GLOBAL", "2"), textos(detalle));

        ((TabLayout) futbol.findViewById(R.id.tabLayoutFutbol)).getTabAt(1).select();
        // Selecting Máster's tab draws its own bracket: three rows, with the final in row 1.
        View master = pagina(futbol, 1);
        TableLayout tablaMaster = master.findViewById(R.id.tablaPrueba);
        esperar(() -> tablaMaster.getChildCount() == 3);
        assertEquals(Arrays.asList("Norte Máster", "1 (3)", "Río Verde Máster", "1 (4)", "Ida /vuelta"),
                celda(tablaMaster, 0, 0));
        assertEquals(Arrays.asList("FINAL", "Río Verde Máster", "-", "Centro Máster", "-"), celda(tablaMaster, 1, 0));
        assertEquals(Arrays.asList("Centro Máster", "2", "Los Pinos Máster", "0"), celda(tablaMaster, 2, 0));
        tocarCelda(tablaMaster, 0, 0);
        assertEquals(Arrays.asList("Semifinal 1", "Norte Máster", "Río Verde Máster", "1", "IDA", "0", "0", "VUELTA",
                "1", "1", "GLOBAL", "1"), textos(master.findViewById(R.id.detalle_playOff)));
    }

    @Test
    public void playOffsSinServidorQuitanLaCargaYSiSeSaleAntesDeLaRespuestaNoRompen() throws InterruptedException {
        // The listener goes on the shared queue from Singleton, the one the app's requests use, so
        // it sees them all.
        RequestQueue cola = Singleton.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue();
        AtomicInteger pedidos = new AtomicInteger();
        // getAndIncrement lets only the first play-offs request stop the server; later ones,
        // including those after the restart, pass untouched.
        cola.addRequestEventListener((peticion, evento) -> {
            // The first bracket asked for finds the server down.
            if (evento == RequestQueue.RequestEvent.REQUEST_QUEUED && peticion.getUrl().contains("playOffsMejorado")
                    && pedidos.getAndIncrement() == 0) {
                apagarServidor();
            }
        });
        FutbolActivity futbol = abrir(R.id.nav_play_offs);
        View senior = pagina(futbol, 0);
        // The loader must disappear even though the request failed.
        esperar(() -> senior.findViewById(R.id.loadingLayout).getVisibility() == View.GONE);

        // A fresh stub on the usual port answers the reopened section; the helper then leaves for
        // the scorers section while a play-offs request is still pending.
        server = LigaServer.start(LigaServer.PUERTO);
        ((NavigationView) futbol.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.nav_play_offs, 0);
        salirAntesDeLaRespuesta(futbol, R.id.nav_goleadores, "playOffsMejorado");
    }

    @Test
    public void fixtureYCategoriasSinServidorAvisan() {
        FutbolActivity futbol = abrir(R.id.nav_fixture);
        View senior = pagina(futbol, 0);
        StickyListHeadersListView lista = senior.findViewById(R.id.stickyListFixture);
        esperar(() -> filas(lista) == 6);
        // Once the first list has loaded, the server goes off, so the group change fails: one
        // toast, with both list and loader gone.
        apagarServidor();
        ((Spinner) senior.findViewById(R.id.spinnerGrupFixture)).setSelection(1);
        esperar(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(SIN_SERVIDOR, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, lista.getVisibility());
        assertEquals(View.GONE, senior.findViewById(R.id.loadingLayout).getVisibility());

        ((NavigationView) futbol.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.nav_posiciones, 0);
        // Opening standings fails as well: a second toast, and only the tournament title remains,
        // with no category tabs built.
        esperar(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(SIN_SERVIDOR, ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Torneo Apertura 2026"), textos(futbol));
    }

    @Test
    public void posicionesSinServidorAvisan() {
        FutbolActivity futbol = abrir(R.id.nav_posiciones);
        View senior = pagina(futbol, 0);
        StickyListHeadersListView lista = senior.findViewById(R.id.stickyListPosiciones);
        esperar(() -> filas(lista) == 8);
        apagarServidor();
        // The accumulated request fails the same way a group change does in the fixture.
        senior.findViewById(R.id.btnAcumulada).performClick();
        esperar(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(SIN_SERVIDOR, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, lista.getVisibility());
        assertEquals(View.GONE, senior.findViewById(R.id.loadingLayout).getVisibility());
    }

    @Test
    public void posicionesYFixtureSinGruposNiPartidosDejanDeCargar() throws IOException {
        servidorCon("liga-sin-grupos", liga -> {
            // Senior's first stage has no groups yet, and Máster's group no matches
            liga.getAsJsonArray("categorias").get(0).getAsJsonObject().getAsJsonArray("etapas").get(0).getAsJsonObject()
                    .add("grupos", new JsonArray());
            // An explicit iterator lets matches be removed during the loop; removing from the
            // array inside a for-each loop would break the iteration.
            for (Iterator<JsonElement> partidos = liga.getAsJsonArray("partidos").iterator(); partidos.hasNext(); ) {
                if (partidos.next().getAsJsonObject().get("grupo").getAsString().equals("4")) {
                    partidos.remove();
                }
            }
        });
        try {
            FutbolActivity futbol = abrir(R.id.nav_posiciones);
            View senior = pagina(futbol, 0);
            View cargando = senior.findViewById(R.id.loadingLayout);
            // With no groups the page shows its no-positions text and does not leave the loader
            // on.
            esperar(() -> textos(senior).contains("No hay posiciones disponibles"));
            assertEquals(View.GONE, cargando.getVisibility());
            // The accumulated table for this data is empty too, and the loader still hides.
            senior.findViewById(R.id.btnAcumulada).performClick();
            esperar(() -> cargando.getVisibility() == View.GONE);
            assertEquals(0, filas(senior.findViewById(R.id.stickyListPosiciones)));
            assertTrue(textos(senior).contains("No hay posiciones disponibles"));

            seccion(futbol, R.id.nav_fixture);
            ((TabLayout) futbol.findViewById(R.id.tabLayoutFutbol)).getTabAt(1).select();
            View master = pagina(futbol, 1);
            StickyListHeadersListView lista = master.findViewById(R.id.stickyListFixture);
            // Máster's fixture gets an adapter with no rows, and its loader hides.
            esperar(() -> lista.getAdapter() != null);
            assertEquals(0, filas(lista));
            assertEquals(View.GONE, master.findViewById(R.id.loadingLayout).getVisibility());
        } finally {
            apagarServidor();
        }
    }

    /** Picks an item as a tap in the spinner's list does, without waiting for the spinner's layout. */
    private static void elegir(Spinner spinner, int posicion) {
        // Calling the listener directly reports both picks back to back, whereas setSelection
        // calls made before the next layout report only the last one.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, posicion, posicion);
    }

    @Test
    public void otroGrupoOEtapaAntesDeLaRespuestaNoMezclaLasListas() {
        FutbolActivity futbol = abrir(R.id.nav_fixture);
        View senior = pagina(futbol, 0);
        Spinner grupos = senior.findViewById(R.id.spinnerGrupFixture);
        StickyListHeadersListView lista = senior.findViewById(R.id.stickyListFixture);
        esperar(() -> filas(lista) == 6);
        // Only the first page's category: the next page loads its own lists meanwhile.
        AtomicInteger fixture = terminadas("getFixtureMobileNormal/1/1/");
        // Group B then back to A sends two requests; after both finish, the list must be group A's
        // six rows, so the late group B answer does not overwrite or mix into it.
        elegir(grupos, 1);
        elegir(grupos, 0);
        esperar(() -> fixture.get() == 2);
        assertEquals(6, filas(lista));
        assertTrue(fila(lista, 0, false).contains("Norte"));

        seccion(futbol, R.id.nav_posiciones);
        View posiciones = pagina(futbol, 0);
        Spinner etapas = posiciones.findViewById(R.id.spinnerEtapasPos);
        StickyListHeadersListView tabla = posiciones.findViewById(R.id.stickyListPosiciones);
        esperar(() -> filas(tabla) == 8);
        AtomicInteger tablas = terminadas("getPosicionesGrupos/1/");
        // The same race in standings: after both stage requests answer, the table is still the
        // first stage's eight rows, with Grupo B at row 4.
        elegir(etapas, 1);
        elegir(etapas, 0);
        esperar(() -> tablas.get() == 2);
        assertEquals(8, filas(tabla));
        assertEquals(Arrays.asList("Grupo B"), fila(tabla, 4, true));
    }

    @Test
    public void salirDelFixtureODeLasPosicionesAntesDeLaRespuesta() {
        FutbolActivity futbol = abrir(R.id.nav_fixture);
        View senior = pagina(futbol, 0);
        esperar(() -> filas(senior.findViewById(R.id.stickyListFixture)) == 6);
        AtomicInteger fixture = terminadas("getFixtureMobileNormal/1/1/");
        // A group change starts a request, and the user leaves for standings before it answers;
        // the wait shows it finished after the page was left.
        elegir(senior.findViewById(R.id.spinnerGrupFixture), 1);
        seccion(futbol, R.id.nav_posiciones);
        esperar(() -> fixture.get() == 1);

        View posiciones = pagina(futbol, 0);
        esperar(() -> filas(posiciones.findViewById(R.id.stickyListPosiciones)) == 8);
        // With the server off, the accumulated request starts and the drawer moves to news; once
        // that failure arrives, no toast shows, since the screen that asked is gone.
        apagarServidor();
        AtomicInteger acumulada = terminadas("getPosicionesAcumulativa");
        posiciones.findViewById(R.id.btnAcumulada).performClick();
        ((NavigationView) futbol.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.nav_noticias, 0);
        esperar(() -> acumulada.get() == 1);
        assertEquals(0, ShadowToast.shownToastCount());
    }
}

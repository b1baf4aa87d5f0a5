/*
 * Drives FutbolActivity and the screens it starts under Robolectric against the stub server. The
 * tests check what the team detail tabs, the player history, the weekly and special sanction lists
 * and details, and the news list show. Most tests start from inicio, which stores one favourite so
 * the activity opens on tournament 1, then switch drawer sections by menu id. Started screens are
 * rebuilt from the next started intent. Lists are read through their adapters with fila and filas,
 * so rows off screen are checked as well. The last tests stop the server to check the error toast,
 * and check that leaving a screen before its answers arrive shows no toast.
 */
package com.zalrebex;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.zalrebex.LigaVillaflora.FutbolActivity;
import com.zalrebex.LigaVillaflora.inicio.DetalleNoticiaActivity;
import com.zalrebex.LigaVillaflora.posiciones.DetalleEquipoActivity;
import com.zalrebex.adapter.ViewPagerAdapter;
import com.zalrebex.fedepep.R;
import com.zalrebex.fragment.posicion.PosicionesFragment;
import com.zalrebex.fragment.sanciones.SancionesActualesFragment;
import com.zalrebex.fragment.sanciones.SancionesFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** Team and player detail, weekly and special sanctions with their detail, and news, against the stub server. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EquiposSancionesNoticiasTest extends LigaTestBase {

    /**
     * Toast text expected when a request to the stopped server fails; each error test compares it
     * with the latest toast.
     */
    private static final String SIN_CONEXION = "No es posible conectarse al servidor";

    /** FutbolActivity of a user whose favourite is Norte (tournament 1); it opens on the news. */
    private static FutbolActivity inicio() {
        // Stores a favourite whose ids are all "1", so the activity starts on tournament 1. The
        // wait on the tournament name keeps later steps from running before that first answer has
        // been shown.
        favorito(1, "1", "1", "1", "1");
        // setup() runs create, start, resume and visible, so the activity's first requests have
        // already been sent when it returns.
        FutbolActivity futbol = Robolectric.buildActivity(FutbolActivity.class).setup().get();
        esperar(() -> textos(futbol).contains("Torneo Apertura 2026"));
        return futbol;
    }

    /**
     * Starts from the news screen and then switches to the section with the given menu id; callers
     * wait for that section's own data themselves.
     */
    private static FutbolActivity abrir(int seccion) {
        FutbolActivity futbol = inicio();
        seccion(futbol, seccion);
        return futbol;
    }

    /**
     * Runs the drawer item as if tapped, without opening the drawer; flag 0 asks for no extra menu
     * behaviour.
     */
    private static void seccion(FutbolActivity futbol, int seccion) {
        ((NavigationView) futbol.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(seccion, 0);
    }

    /** Picks a tournament in the toolbar's picker. */
    private static void elegirTorneo(FutbolActivity futbol, int posicion) {
        // The picker is shown as a dialog fragment that is added later, so its tag is awaited
        // before the fragment is read.
        futbol.findViewById(R.id.imageViewTorneo).performClick();
        esperar(() -> futbol.getSupportFragmentManager().findFragmentByTag("torneos") != null);
        DialogFragment hoja = (DialogFragment) futbol.getSupportFragmentManager().findFragmentByTag("torneos");
        // fila scrolls lv_torneos to the wanted row and waits for its holder before the tap; in
        // these tests position 1 picks the second tournament.
        fila(hoja.requireDialog().findViewById(R.id.lv_torneos), posicion).performClick();
    }

    /** The fragments of that class in the manager that have a view. */
    private static <T extends Fragment> List<T> fragmentos(FragmentManager manager, Class<T> clase) {
        // Fragments without a view are skipped, so callers can call getView() on any result
        // without a null check; a fragment whose view was destroyed drops out the same way.
        List<T> encontrados = new ArrayList<>();
        for (Fragment fragment : manager.getFragments()) {
            if (clase.isInstance(fragment) && fragment.getView() != null) {
                encontrados.add(clase.cast(fragment));
            }
        }
        return encontrados;
    }

    /** The texts of every row of a ListView's adapter, also of rows out of the screen. */
    private static List<List<String>> filas(ListView listView) {
        List<List<String>> filas = new ArrayList<>();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            // Passing a null convertView makes the adapter inflate a fresh row for each position,
            // so rows never drawn on screen are read too and no recycled view carries texts over
            // between rows.
            filas.add(textos(listView.getAdapter().getView(i, null, listView)));
        }
        return filas;
    }

    private static View fila(RecyclerView recyclerView, int posicion) {
        // A RecyclerView only has holders for laid-out positions, so it scrolls first; the wait
        // lets the layout pass run before the holder is read.
        recyclerView.scrollToPosition(posicion);
        esperar(() -> recyclerView.findViewHolderForAdapterPosition(posicion) != null);
        return recyclerView.findViewHolderForAdapterPosition(posicion).itemView;
    }

    private static List<List<String>> filas(RecyclerView recyclerView) {
        List<List<String>> filas = new ArrayList<>();
        // Goes through fila for each index, so every row is scrolled into view in turn; the result
        // has one list of texts per adapter item.
        for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
            filas.add(textos(fila(recyclerView, i)));
        }
        return filas;
    }

    private static Intent tocar(Activity activity, View vista) {
        // Returns the intent the click started, or null when it started none;
        // getNextStartedActivity removes it, so the next call sees only later starts.
        vista.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The team screen that abrirEquipo opened last. */
    private static ActivityController<DetalleEquipoActivity> controladorEquipo;

    /** Taps a row of the Senior standings (group A first) and waits for the team's club tab. */
    private static Activity abrirEquipo(FutbolActivity futbol, int fila, String club) {
        // The standings fragment is added only after the section switch, so it must exist with a
        // view before its list is looked up.
        esperar(() -> !fragmentos(futbol.getSupportFragmentManager(), PosicionesFragment.class).isEmpty());
        StickyListHeadersListView tabla = fragmentos(futbol.getSupportFragmentManager(), PosicionesFragment.class).get(0)
                .getView().findViewById(R.id.stickyListPosiciones);
        // Waits until the adapter has more rows than the index, so the getView below stays in
        // range; for example, fila 3 needs at least 4 rows.
        esperar(() -> tabla.getAdapter() != null && tabla.getAdapter().getCount() > fila);
        // The row is built off screen with the wrapped list as its parent, and clicking its layout
        // starts the team activity.
        tabla.getAdapter().getView(fila, null, tabla.getWrappedList()).findViewById(R.id.linearLayoutItemResultado).performClick();
        // The started intent is replayed into a new controller. It is kept in controladorEquipo so
        // a test can later take this activity through pause, stop and destroy.
        controladorEquipo = Robolectric.buildActivity(DetalleEquipoActivity.class, shadowOf(futbol).getNextStartedActivity()).setup();
        Activity equipo = controladorEquipo.get();
        // The club name comes from the first tab's server answer, so this wait means the screen
        // has loaded.
        esperar(() -> textos(equipo).contains(club));
        return equipo;
    }

    /** Moves the team's pager to a tab and returns its view once it shows the expected text. */
    private static View pestana(Activity equipo, int posicion, String esperado) {
        ViewPager pager = equipo.findViewById(R.id.viewPagerDetalleEquipo);
        pager.setCurrentItem(posicion);
        // The tab's fragment comes from the adapter. The wait covers both the view being created
        // after setCurrentItem and the tab's own server answer arriving.
        Fragment fragment = ((ViewPagerAdapter) pager.getAdapter()).getItem(posicion);
        esperar(() -> fragment.getView() != null && textos(fragment.getView()).contains(esperado));
        return fragment.getView();
    }

    @Test
    public void detalleDeEquipoMuestraClubPlantillaEstadisticasYGoleadoresDeDosEquipos() {
        FutbolActivity futbol = abrir(R.id.nav_posiciones);
        // Row 0 of group A opens Norte. Its club tab is the first to load.
        Activity norte = abrirEquipo(futbol, 0, "Club Deportivo Norte");
        // The first text in the team screen is the short team name.
        assertEquals("Norte", textos(norte).get(0));
        ImageView logo = norte.findViewById(R.id.imageViewLogoDetalleEquipo);
        // The logo loads separately from the texts, so it gets its own wait.
        esperar(() -> logo.getDrawable() != null);
        View club = pestana(norte, 0, "Club Deportivo Norte");
        assertTrue(textos(club).containsAll(asList("Ramón Aguilar", "Teresa Ibarra", "2025", "Campeón Senior", "2024", "Vicecampeón Senior")));
        // Each contact icon starts its own intent: the phone icon a dial intent with a tel: URI,
        // the mail icon a wrapping intent, and the last icon a view intent for the club's page.
        Intent llamar = tocar(norte, club.findViewById(R.id.imageViewTelEquipo));
        assertEquals(Intent.ACTION_DIAL + " tel:0991111111", llamar.getAction() + " " + llamar.getDataString());
        // The mail icon's SENDTO intent is read from the EXTRA_INTENT of the started intent. trim
        // removes spaces around the address in the mailto part.
        Intent correo = tocar(norte, club.findViewById(R.id.imageViewMailEquipo)).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO + " norte@example.org", correo.getAction() + " " + correo.getData().getSchemeSpecificPart().trim());
        Intent facebook = tocar(norte, club.findViewById(R.id.imageViewFaceEquipo));
        assertEquals(Intent.ACTION_VIEW + " https://facebook.example.org/clubnorte", facebook.getAction() + " " + facebook.getDataString());

        // Tab 1 is the squad. The first row's texts are shirt number, first name, surname,
        // appearances, and the age label and value.
        RecyclerView plantilla = pestana(norte, 1, "Pérez").findViewById(R.id.recyclerView);
        assertEquals(asList("10", "Juan", "Pérez", "Actuaciones: 4", "Edad: ", "24"), filas(plantilla).get(0));
        View estadisticas = pestana(norte, 2, "Fecha 1");
        StickyListHeadersListView partidos = estadisticas.findViewById(R.id.stickyListEstadisticas);
        // The wrapped ListView is read so that every match row is visited; the 6 rows are the
        // team's matches across both stages.
        List<List<String>> filas = filas((ListView) partidos.getWrappedList());
        assertEquals(6, filas.size());
        // Only the first seven texts are compared: round, home team, score, away team and date.
        assertEquals(asList("Fecha 1", "Norte", "2", "-", "1", "Sur", "2026-12-05"), filas.get(0).subList(0, 7));
        assertTrue(textos(estadisticas).containsAll(asList("Primera Etapa - Grupo A", "POS\n1", "PJ\n3", "GF\n6", "GC\n2", "PTS\n7")));
        // The header for row 3 names the second stage, so rows 0 to 2 belong to the first stage.
        // Each header starts with the stage name followed by the team's position and games played.
        View segundaEtapa = partidos.getAdapter().getHeaderView(3, null, partidos);
        assertEquals(asList("Segunda Etapa - Grupo Único", "POS\n2", "PJ\n1"), textos(segundaEtapa).subList(0, 3));
        // Tab 3 lists each scorer as name, team and goals.
        ListView goleadores = pestana(norte, 3, "Juan Pérez").findViewById(R.id.listViewGoleadores);
        assertEquals(asList(asList("Juan Pérez", "Norte", "6"), asList("Luis Mena", "Norte", "2")), filas(goleadores));
        // Back finishes the team screen, so the next abrirEquipo starts again from the standings.
        norte.onBackPressed();
        assertTrue(norte.isFinishing());

        // Row 1 is the second team of group A. The same four tabs are checked with its own data.
        Activity sur = abrirEquipo(futbol, 1, "Club Atlético Sur");
        assertTrue(textos(pestana(sur, 0, "Gloria Montalvo")).containsAll(asList("2023", "Campeón Senior")));
        assertEquals(3, filas((RecyclerView) pestana(sur, 1, "Torres").findViewById(R.id.recyclerView)).size());
        assertTrue(textos(pestana(sur, 2, "Fecha 1")).contains("POS\n2"));
        assertEquals(asList("Andrés Castro", "Sur", "5"), filas((ListView) pestana(sur, 3, "Andrés Castro").findViewById(R.id.listViewGoleadores)).get(0));
    }

    /** Colour of the picture of a history row's icon (android.sh's placeholder art: one colour each). */
    private static int color(View fila, int id) {
        // Reads pixel (1,1) of the icon's bitmap. The cast needs a BitmapDrawable, which is why
        // the test first waits for that type.
        return ((BitmapDrawable) ((ImageView) fila.findViewById(id)).getDrawable()).getBitmap().getPixel(1, 1);
    }

    @Test
    public void jugadorMuestraSuCabeceraYSuHistorialPartidoAPartido() {
        Activity sur = abrirEquipo(abrir(R.id.nav_posiciones), 1, "Club Atlético Sur");
        RecyclerView plantilla = pestana(sur, 1, "Torres").findViewById(R.id.recyclerView);
        // Row 2 of the squad opens the player's detail, which is taken from the next started
        // activity.
        fila(plantilla, 2).findViewById(R.id.linearLayoutItemPlantilla).performClick();
        Activity jugador = siguiente(sur);
        RecyclerView historial = jugador.findViewById(R.id.recyclerViewDetalleJugador);
        // The adapter is set only once the history answer has arrived.
        esperar(() -> historial.getAdapter() != null);
        // The first 17 texts form the header: name, shirt, age and position as label and value,
        // then five count-and-label pairs.
        assertEquals(asList("Jorge Torres", "Camiseta: ", "4", "Edad: ", "29", "Posición: ", "Defensa", "0", "Goles", "2", "Partidos",
                "0", "Amarillas", "1", "Rojas", "0", "Doble amarilla"), textos(jugador).subList(0, 17));
        // Rows are labelled stage/round. The last two rows have no score texts, so they hold four
        // texts instead of six.
        assertEquals(asList(asList("1/1", "2026-12-05", "Norte", "2", "1", "Sur"), asList("1/2", "2026-12-12", "Los Pinos", "0", "3", "Sur"),
                asList("1/3", "2026-12-16", "Sur", "2", "2", "Centro"), asList("2/1", "2026-12-17", "La Estrella", "0", "1", "Sur"),
                asList("2/2", "2026-12-19", "Río Verde", "Sur"), asList("2/3", "2027-01-09", "Norte", "Sur")), filas(historial));
        // Rows 1 and 2 are the rows whose icons are compared. The images load after the rows, so
        // both are awaited until they are bitmaps.
        View expulsado = fila(historial, 1);
        View suspendido = fila(historial, 2);
        esperar(() -> ((ImageView) expulsado.findViewById(R.id.imageViewTr)).getDrawable() instanceof BitmapDrawable
                && ((ImageView) suspendido.findViewById(R.id.imageViewSan)).getDrawable() instanceof BitmapDrawable);
        // roja, guion (none), guion, camisetasus
        assertEquals(asList(0xFFD50000, 0xFF9E9E9E, 0xFF9E9E9E, 0xFF6A1B9A), asList(color(expulsado, R.id.imageViewTr),
                color(expulsado, R.id.imageViewSan), color(suspendido, R.id.imageViewTr), color(suspendido, R.id.imageViewSan)));
        // played rounds are highlighted
        assertEquals(0xFF64B5F6, ((ColorDrawable) expulsado.findViewById(R.id.textViewNum).getBackground()).getColor());
        // A row's number background shows whether that round was played: row 1 gets the highlight
        // colour, while row 2 stays white.
        assertEquals(0xFFFFFFFF, ((ColorDrawable) suspendido.findViewById(R.id.textViewNum).getBackground()).getColor());
    }

    /** The week's list of each category tab, once the tabs are the given ones and all have answered. */
    private static List<ListView> semanas(FutbolActivity futbol, List<String> categorias) {
        // The tab texts must equal the wanted categories in order. This also waits out a
        // tournament switch, which rebuilds the tabs.
        FragmentManager manager = futbol.getSupportFragmentManager();
        esperar(() -> !fragmentos(manager, SancionesFragment.class).isEmpty()
                && textos((View) fragmentos(manager, SancionesFragment.class).get(0).getView().findViewById(R.id.tabSanciones)).equals(categorias));
        // Each category fragment lives in the sanctions fragment's child manager; a count equal to
        // the number of categories means every tab has its view.
        FragmentManager hijos = fragmentos(manager, SancionesFragment.class).get(0).getChildFragmentManager();
        esperar(() -> fragmentos(hijos, SancionesActualesFragment.class).size() == categorias.size());
        List<ListView> listas = new ArrayList<>();
        for (SancionesActualesFragment fragment : fragmentos(hijos, SancionesActualesFragment.class)) {
            // A list is returned only once its loading layout is GONE, which marks that category's
            // request as finished.
            esperar(() -> fragment.getView().findViewById(R.id.loadingLayout).getVisibility() == View.GONE);
            listas.add(fragment.getView().findViewById(R.id.listViewSancionesActuales));
        }
        return listas;
    }

    @Test
    public void sancionesDeLaSemanaPorCategoriaDelTorneoElegido() {
        FutbolActivity futbol = abrir(R.id.nav_sanciones);
        List<ListView> apertura = semanas(futbol, asList("SENIOR", "MÁSTER"));
        // The first child of the tab layout holds the tabs. Child 1 of tab 1 is its title, whose
        // typeface must be the bold variant of the bundled font.
        ViewGroup pestanas = (ViewGroup) ((ViewGroup) futbol.findViewById(R.id.tabSanciones)).getChildAt(0);
        TextView titulo = (TextView) ((ViewGroup) pestanas.getChildAt(1)).getChildAt(1);
        assertEquals(Typeface.create(Typeface.createFromAsset(futbol.getAssets(), "font/Mollen-Bold.otf"), Typeface.BOLD), titulo.getTypeface());
        // The list's parent shows the week heading as its first text.
        assertEquals("SEMANA ACTUAL", textos((View) apertura.get(0).getParent()).get(0));
        assertEquals(asList(asList("4", "Jorge Torres", "SUR", "Tarjeta roja directa"),
                asList("2", "Bryan Guzmán", "LA ESTRELLA", "Acumulación de tarjetas amarillas"),
                asList("10", "Esteban Flores", "RÍO VERDE", "Doble amarilla")), filas(apertura.get(0)));
        // getChildAt only returns rows that are laid out, so child 0 is the first visible row; its
        // photo loads later and gets its own wait.
        ImageView foto = apertura.get(0).getChildAt(0).findViewById(R.id.imageViewSan);
        esperar(() -> foto.getDrawable() != null);
        // The second category has no sanctions, so its list is GONE and its parent shows the empty
        // message instead.
        assertEquals(View.GONE, apertura.get(1).getVisibility());
        assertTrue(textos((View) apertura.get(1).getParent()).contains("No hay sanciones esta semana"));

        // Picking row 1 switches to the second tournament, whose categories replace the tabs
        // before semanas returns.
        elegirTorneo(futbol, 1);
        List<ListView> interbarrial = semanas(futbol, asList("FEMENINO", "BÁSQUET LIBRE"));
        assertEquals(asList(asList("5", "Gabriela Suárez", "LA ESTRELLA FEMENINO", "Tarjeta roja directa")), filas(interbarrial.get(0)));
    }

    /** Opens a sanction's detail from a list row and waits for its answer. */
    private static Activity detalleSancion(FutbolActivity futbol, ListView lista, int fila) {
        // The row is built with a null convertView, and clicking its layout starts the detail in
        // the same way as tapping a row on screen.
        lista.getAdapter().getView(fila, null, lista).findViewById(R.id.linearLayoutSan).performClick();
        Activity detalle = siguiente(futbol);
        // The loading layout also goes GONE when the request fails, so this helper is used in the
        // server-down test as well.
        esperar(() -> detalle.findViewById(R.id.loadingLayout).getVisibility() == View.GONE);
        return detalle;
    }

    @Test
    public void detalleDeUnaSancionSemanalYDeUnaEspecial() {
        FutbolActivity futbol = abrir(R.id.nav_sanciones);
        // Row 1 of the Senior list is a sanction for accumulated cards. Its detail shows the full
        // name, team, reason, a note and the duration first.
        Activity semanal = detalleSancion(futbol, semanas(futbol, asList("SENIOR", "MÁSTER")).get(0), 1);
        assertEquals(asList("Bryan Steven Guzmán Ramos", "LA ESTRELLA", "Motivo: ", "Acumulación de tarjetas amarillas", "Tres amarillas",
                "Duración: ", "1"), textos(semanal).subList(0, 7));
        // The first row of each table is its header. The matches table numbers its rows, while the
        // cards table gives stage, date and match for each card.
        assertEquals(asList(asList("#", "ETAPA", "FECHA", "PARTIDO"), asList("1", "Segunda Etapa", "2026-12-17", "La Estrella vs Sur")),
                filas((ListView) semanal.findViewById(R.id.listViewPartidosSancion)));
        assertEquals(asList(asList("T", "ETAPA", "FECHA", "PARTIDO"), asList("Primera Etapa", "2026-12-05", "La Estrella vs Río Verde"),
                asList("Primera Etapa", "2026-12-12", "La Estrella vs Norte B"), asList("Primera Etapa", "2026-12-16", "La Estrella vs Sur B")),
                filas((ListView) semanal.findViewById(R.id.listViewTarjetasSancion)));
        semanal.onBackPressed();
        assertTrue(semanal.isFinishing());

        // The special sanctions list belongs to FutbolActivity itself and is treated as filled
        // once the second name appears.
        seccion(futbol, R.id.nav_sanciones_especiales);
        esperar(() -> textos(futbol).contains("Nicolás Reyes"));
        ListView especiales = futbol.findViewById(R.id.lw_sancNor);
        assertEquals(asList(asList("Fernando Ortega", "Agresión verbal al árbitro"), asList("Nicolás Reyes", "Alineación indebida en el torneo anterior")),
                filas(especiales));
        Activity especial = detalleSancion(futbol, especiales, 1);
        // A special sanction also shows start, end and finishing dates plus a status.
        assertEquals(asList("Nicolás Reyes", "Motivo: ", "Alineación indebida en el torneo anterior", "Duración: ", "2 semanas", "Inicio: ",
                "2026-11-29", "Fin: ", "2026-12-10", "Finaliza en: ", "2026-12-10", "CUMPLIDA"), textos(especial).subList(0, 12));
        assertEquals(asList(asList("#", "ETAPA", "FECHA", "PARTIDO"), asList("1", "Primera Etapa", "2026-12-05", "Norte B vs Sur B")),
                filas((ListView) especial.findViewById(R.id.listViewPartidosSancion)));
        // A special sanction has no card rows, so its cards table is GONE.
        assertEquals(View.GONE, especial.findViewById(R.id.listViewTarjetasSancion).getVisibility());
        especial.onBackPressed();
        assertTrue(especial.isFinishing());
    }

    @Test
    public void noticiasDelTorneoElegidoEnLaAppYPorEnlace() {
        FutbolActivity futbol = inicio();
        RecyclerView noticias = futbol.findViewById(R.id.lv_noticias);
        // The adapter is set only once the news answer has arrived.
        esperar(() -> noticias.getAdapter() != null);
        // Each row shows a title and a date, with the newest item first.
        assertEquals(asList(asList("Resumen en video: Norte 3 - 0 Los Pinos", "2026-12-17"), asList("Calendario de la segunda etapa", "2026-12-14"),
                asList("Arranca el Torneo Apertura 2026", "2026-12-04")), filas(noticias));
        // Only the video item shows the play icon. Other rows keep it INVISIBLE, not GONE, so the
        // layout does not shift.
        assertEquals(View.VISIBLE, fila(noticias, 0).findViewById(R.id.imageViewPlay).getVisibility());
        assertEquals(View.INVISIBLE, fila(noticias, 1).findViewById(R.id.imageViewPlay).getVisibility());
        ImageView foto = fila(noticias, 1).findViewById(R.id.bg_image);
        esperar(() -> foto.getDrawable() != null);
        // Row 1 has a link, so tapping its picture starts a view intent for that link instead of
        // the in-app detail.
        Intent enlace = tocar(futbol, foto);
        assertEquals(Intent.ACTION_VIEW + " https://www.example.org/liga/calendario-segunda-etapa", enlace.getAction() + " " + enlace.getDataString());

        // Row 2 opens DetalleNoticiaActivity, whose texts are the title, the date and the body.
        fila(noticias, 2).findViewById(R.id.bg_image).performClick();
        DetalleNoticiaActivity detalle = siguiente(futbol);
        assertEquals(asList("Arranca el Torneo Apertura 2026", "2026-12-04", "Este sábado 5 de diciembre arranca el Torneo Apertura 2026 con ocho"
                + " equipos en la categoría Senior y cuatro en Máster. Los partidos se juegan en la Cancha Central y en la Cancha Norte."), textos(detalle));
        ImageView fotoDetalle = detalle.findViewById(R.id.imageViewFotoNoticia);
        esperar(() -> fotoDetalle.getDrawable() != null);

        // After switching to tournament 2, the same RecyclerView is refilled with that
        // tournament's single news item.
        elegirTorneo(futbol, 1);
        esperar(() -> noticias.getAdapter().getItemCount() == 1);
        assertEquals(asList("Inscripciones abiertas para el Interbarrial", "2026-11-30"), textos(fila(noticias, 0)));
    }

    @Test
    public void equipoSinGoleadoresYServidorCaidoEnEquipoYJugador() {
        FutbolActivity futbol = abrir(R.id.nav_posiciones);
        // Row 3 is a team with no scorers, so its tab shows the empty text instead of scorer rows.
        Activity pinos = abrirEquipo(futbol, 3, "Club Los Pinos");
        pestana(pinos, 3, "No hay goleadores registrados");

        Activity sur = abrirEquipo(futbol, 1, "Club Atlético Sur");
        RecyclerView plantilla = pestana(sur, 1, "Torres").findViewById(R.id.recyclerView);
        // The server stops only after the squad has loaded, so the failure hits the player's own
        // request.
        apagarServidor();
        fila(plantilla, 0).findViewById(R.id.linearLayoutItemPlantilla).performClick();
        Activity jugador = siguiente(sur);
        esperar(() -> SIN_CONEXION.equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the loading layout is hidden, so no spinner is left on screen.
        assertEquals(View.GONE, jugador.findViewById(R.id.loadingLayout).getVisibility());
        // The toast record is cleared so the next wait can only match the statistics tab's own
        // failure.
        ShadowToast.reset();
        ((ViewPager) sur.findViewById(R.id.viewPagerDetalleEquipo)).setCurrentItem(2);
        // Moving to tab 2 makes the statistics fragment request its data, and that request fails
        // the same way.
        esperar(() -> SIN_CONEXION.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void servidorCaidoEnLasSanciones() {
        FutbolActivity futbol = abrir(R.id.nav_sanciones);
        ListView senior = semanas(futbol, asList("SENIOR", "MÁSTER")).get(0);
        // The server stops after the week list has loaded, so only the detail and the special list
        // fail.
        apagarServidor();
        Activity detalle = detalleSancion(futbol, senior, 0);
        esperar(() -> SIN_CONEXION.equals(ShadowToast.getTextOfLatestToast()));
        // When the request fails, the matches table stays GONE.
        assertEquals(View.GONE, detalle.findViewById(R.id.listViewPartidosSancion).getVisibility());
        seccion(futbol, R.id.nav_sanciones_especiales);
        // The special sanctions section shows its empty text when it cannot load.
        esperar(() -> textos(futbol).contains("No hay sanciones registradas"));
    }

    @Test
    public void enlaceSinAppYSalirAntesDeLaRespuestaNoCierranLaApp() {
        FutbolActivity futbol = inicio();
        // Counts finished categories requests. The sanctions section is left as soon as it sends
        // this request, and the wait for a count of 1 lets the answer arrive after its fragment is
        // gone.
        AtomicInteger categorias = terminadas("getCategoriasModalidadMobile");
        seccion(futbol, R.id.nav_sanciones);
        // executePendingTransactions commits each switch at once, so the sanctions fragment is
        // created and then replaced before its answer can arrive.
        futbol.getSupportFragmentManager().executePendingTransactions();
        seccion(futbol, R.id.nav_noticias);
        futbol.getSupportFragmentManager().executePendingTransactions();
        esperar(() -> categorias.get() == 1);

        seccion(futbol, R.id.nav_posiciones);
        Activity norte = abrirEquipo(futbol, 0, "Club Deportivo Norte");
        // checkActivities(true) makes starting an intent that no activity can handle throw, as on
        // a device with no app for the link; the tap below must not crash.
        shadowOf(norte.getApplication()).checkActivities(true);
        pestana(norte, 0, "Club Deportivo Norte").findViewById(R.id.imageViewFaceEquipo).performClick();

        // With the server stopped, the squad and statistics tabs send requests that are counted by
        // service name once they finish.
        apagarServidor();
        AtomicInteger plantilla = terminadas("getJugadoresIdEquipoMobile");
        AtomicInteger estadisticas = terminadas("getEstadisticasCompletas");
        ViewPager pager = norte.findViewById(R.id.viewPagerDetalleEquipo);
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        // The team activity is destroyed through its controller before those failures come back.
        controladorEquipo.pause().stop().destroy();
        esperar(() -> plantilla.get() == 1 && estadisticas.get() == 1);
        // Failures that arrive after the screen is gone show no toast.
        assertEquals(0, ShadowToast.shownToastCount());
    }
}

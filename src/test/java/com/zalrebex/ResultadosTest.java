/*
 * Robolectric tests that drive the results screens the way a user reaches them. Each test stores
 * favourite teams in the app database and launches the splash screen, then opens a drawer section
 * of FutbolActivity. It then waits, through the base class helpers that run the main looper while
 * Volley and Picasso answer, until the expected texts are shown. Several tests stop the stub
 * server partway through to check error toasts and messages. Because apagarServidor leaves the
 * server field null, the next test's iniciar starts it again on the default data.
 */
package com.zalrebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.zalrebex.LigaVillaflora.FutbolActivity;
import com.zalrebex.LigaVillaflora.SplashActivity;
import com.zalrebex.LigaVillaflora.resultado.DetallePartidoActivity;
import com.zalrebex.fedepep.R;
import com.zalrebex.fragment.resultado.ResultadoFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The results screens: by day and court, per discipline, of favourite teams, and the match detail. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultadosTest extends LigaTestBase {

    /**
     * Toast text the per-discipline and favourites lists show when a request for another date
     * fails; tests compare it with the latest toast.
     */
    private static final String SIN_CONEXION = "No es posible conectarse al servidor";

    /** Starts the app as a user does (splash, then the main screen) and opens a drawer section. */
    private static FutbolActivity abrir(int seccion, String torneo) {
        // The splash screen is built first, so FutbolActivity is reached only through the intent
        // the splash started, as on a device.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        FutbolActivity futbol = siguiente(splash);
        // The section is opened only once the main screen shows the tournament name, so it opens
        // with the tournament already loaded from the server.
        esperar(() -> textos(futbol).contains(torneo));
        ((NavigationView) futbol.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(seccion, 0);
        return futbol;
    }

    /**
     * Each call runs the looper idle through textos(activity), so it reads a fresh screen and
     * works as a condition for esperar.
     */
    private static boolean muestra(Activity activity, String... textos) {
        return textos(activity).containsAll(Arrays.asList(textos));
    }

    /** Picks a date in the toolbar's date picker (month 1-12). */
    private static void elegirFecha(FutbolActivity futbol, int anio, int mes, int dia) {
        // The click opens the date picker, which is then taken as the latest dialog Robolectric
        // has seen.
        futbol.findViewById(R.id.imageViewFecha).performClick();
        DatePickerDialog dialogo = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so December, passed as 12, becomes 11.
        dialogo.updateDate(anio, mes - 1, dia);
        // Pressing the positive button runs the app's date listener as a user's confirmation
        // would.
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps a result row of the per-discipline lists (ResultsAdapter answers touches, not clicks). */
    private static DetallePartidoActivity tocarPartido(FutbolActivity futbol, int posicion) {
        RecyclerView lista = futbol.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
        // posicion must be a row currently on screen.
        View fila = lista.findViewHolderForAdapterPosition(posicion).itemView.findViewById(R.id.linearLayoutItemResultado);
        // A down and then an up at the same point form one tap for the adapter's touch listener,
        // since performClick would not reach it.
        fila.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        fila.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        return siguiente(futbol);
    }

    /**
     * The cast needs the id to name a TextView or one of its subclasses, such as the EditText
     * score fields.
     */
    private static String texto(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void resultadosPorDiaYCanchaConDetalleDeUnPartidoPendiente() {
        // Saves team 2 (institution 2, category 1, discipline 1, tournament 1) as a favourite
        // before the app starts, so the main screen opens on that tournament.
        favorito(2, "2", "1", "1", "1");
        FutbolActivity futbol = abrir(R.id.nav_resultados_cancha, "Torneo Apertura 2026");
        // The stored date FutbolActivity has just set, fixed so that the test does not depend on the real date.
        ResultadoFragment.fecha = "2026-12-13 10:00:00";
        esperar(() -> muestra(futbol, "Cancha Central", "Cancha Norte"));
        assertEquals(View.VISIBLE, futbol.findViewById(R.id.horizontal_recycler_view).getVisibility());
        RecyclerView canchas = futbol.findViewById(R.id.horizontal_recycler_view);
        ListView partidos = futbol.findViewById(R.id.listViewResultado);

        // The first court holds two matches. The played one shows score cells "0", "-", "1", its
        // time and both changing rooms. The pending one shows its time split into "11", ":", "00"
        // instead of a score.
        canchas.findViewHolderForAdapterPosition(0).itemView.performClick();
        esperar(() -> muestra(futbol, "DOMINGO 13 DIC 2026", "Río Verde Máster"));
        List<String> lista = textos(partidos);
        assertEquals(Arrays.asList("Máster", "Norte Máster", "0", "-", "1", "Los Pinos Máster", "09:00",
                "camerino 1", "camerino 2", "Vocal: Pedro Salas",
                "Máster", "Río Verde Máster", "11", ":", "00", "Centro Máster", "Vocal: Pedro Salas"), lista);

        // The second court has no matches on the date, so the list is hidden and the day header
        // carries the no-information text.
        canchas.findViewHolderForAdapterPosition(1).itemView.performClick();
        esperar(() -> muestra(futbol, "DOMINGO 13 DIC 2026 Sin Información disponible"));
        assertEquals(View.GONE, partidos.getVisibility());

        canchas.findViewHolderForAdapterPosition(0).itemView.performClick();
        esperar(() -> partidos.getVisibility() == View.VISIBLE && partidos.getChildCount() == 2);
        // Opens the second match of the first court, the pending one. Its scores show "-" and its
        // date shows only the day part.
        partidos.getChildAt(1).findViewById(R.id.linearLayoutItemResultado).performClick();
        DetallePartidoActivity detalle = siguiente(futbol);
        assertEquals(Arrays.asList("Río Verde Máster", "-", "-", "Centro Máster", "2026-12-13", "Vocal: Pedro Salas"),
                Arrays.asList(texto(detalle, R.id.tvEquipoLoc), texto(detalle, R.id.etMarcadorLoc), texto(detalle, R.id.etMarcadorVis),
                        texto(detalle, R.id.tvEquipoVis), texto(detalle, R.id.textViewFechaP), texto(detalle, R.id.tvVocal)));
        assertEquals("Partido suspendido por lluvia; se reprogramará.", texto(detalle, R.id.tvDictamen));
        // Only after loading ends does the check mean something: a pending match gets no goal,
        // card or suspension sections and no receipt rows.
        esperar(() -> detalle.findViewById(R.id.loadingLayout).getVisibility() == View.GONE);
        assertFalse(textos(detalle).contains("GOLES") || textos(detalle).contains("TARJETAS") || textos(detalle).contains("SUSPENDIDOS"));
        assertEquals(0, ((ViewGroup) detalle.findViewById(R.id.linRecibo)).getChildCount());
    }

    @Test
    public void elCalendarioMarcaLaFechaGuardadaYUnDiaElegidoSinServidorMuestraElError() {
        favorito(2, "2", "1", "1", "1");
        FutbolActivity futbol = abrir(R.id.nav_resultados_cancha, "Torneo Apertura 2026");
        esperar(() -> muestra(futbol, "Cancha Central"));
        View calendario = futbol.findViewById(R.id.calendarView);
        // The first ten characters of the stored "yyyy-MM-dd HH:mm:ss" value form the ISO day, for
        // example "2026-12-13 10:00:00" gives "2026-12-13", which matches the calendar's day tags.
        LocalDate guardada = LocalDate.parse(ResultadoFragment.fecha.substring(0, 10));
        assertTrue(calendario.findViewWithTag(guardada.toString()).isSelected());

        // With the server stopped, the day three days later cannot load. If the stored day is
        // 2026-12-13, the message names 2026-12-16, because LocalDate prints ISO dates.
        apagarServidor();
        calendario.findViewWithTag(guardada.plusDays(3).toString()).performClick();
        esperar(() -> muestra(futbol, "Error al cargar los datos para el " + guardada.plusDays(3)));
    }

    @Test
    public void salirAntesDeLasCanchasYOtraFechaMientrasCargaEnFavoritos() throws InterruptedException {
        favorito(2, "2", "1", "1", "1");
        favorito(9, "1", "2", "1", "1");
        FutbolActivity futbol = abrir(R.id.nav_resultados_cancha, "Torneo Apertura 2026");
        // The court list request is left unanswered while the favourites section opens, so its
        // late answer must not disturb the new section.
        salirAntesDeLaRespuesta(futbol, R.id.nav_resultados_favoritos, "getCanchas");

        esperar(() -> muestra(futbol, "Sábado 19 de diciembre de 2026"));
        // Picking the 19th and then the 4th without waiting puts two date requests in flight. The
        // list starts after the picked day, so the 4th shows 5 December.
        elegirFecha(futbol, 2026, 12, 19);
        elegirFecha(futbol, 2026, 12, 4);
        esperar(() -> muestra(futbol, "Sábado 5 de diciembre de 2026"));
        // 20 December would come from the answer for the 19th. Its absence shows the stale answer
        // did not overwrite the later pick.
        assertFalse(textos(futbol).contains("Domingo 20 de diciembre de 2026"));

        apagarServidor();
        // No assertion follows. The test only needs the failing request for 1 December to be
        // delivered after the section has changed without an exception.
        elegirFecha(futbol, 2026, 12, 1);
        salirAntesDeLaRespuesta(futbol, R.id.nav_resultados, "2026-12-01");
    }

    @Test
    public void otraFechaMientrasCargaYUnErrorTrasSalirDeLosResultadosPorDisciplina() throws InterruptedException {
        favorito(2, "2", "1", "1", "1");
        FutbolActivity futbol = abrir(R.id.nav_resultados, "Torneo Apertura 2026");
        esperar(() -> muestra(futbol, "Sábado 19 de diciembre de 2026"));
        // Picking the 15th would show 16 December. Picking the 11th right after must leave only 12
        // December.
        elegirFecha(futbol, 2026, 12, 15);
        elegirFecha(futbol, 2026, 12, 11);
        esperar(() -> muestra(futbol, "Sábado 12 de diciembre de 2026"));
        assertFalse(textos(futbol).contains("Miércoles 16 de diciembre de 2026"));

        apagarServidor();
        elegirFecha(futbol, 2026, 12, 1);
        salirAntesDeLaRespuesta(futbol, R.id.nav_resultados_favoritos, "2026-12-01");
    }

    @Test
    public void resultadosPorDisciplinaPaginanHaciaAmbosLadosDesdeLaFechaElegida() {
        favorito(2, "2", "1", "1", "1");
        FutbolActivity futbol = abrir(R.id.nav_resultados, "Torneo Apertura 2026");
        esperar(() -> muestra(futbol, "Sábado 19 de diciembre de 2026", "Cancha: Cancha Central", "Cancha: Cancha Norte", "Norte", "La Estrella"));
        // Tournament 1 has a single discipline, so no tabs are shown, while the date picker icon
        // is.
        assertEquals(View.GONE, futbol.findViewById(R.id.tabLayout).getVisibility());
        assertEquals(View.VISIBLE, futbol.findViewById(R.id.imageViewFecha).getVisibility());

        elegirFecha(futbol, 2026, 12, 15);
        esperar(() -> muestra(futbol, "Miércoles 16 de diciembre de 2026"));
        assertFalse(textos(futbol).contains("Sábado 19 de diciembre de 2026"));
        List<String> textos = textos(futbol);
        // The seven texts after a court header are one match row: category, home team, home score,
        // dash, visiting score, visiting team and time.
        assertEquals(Arrays.asList("Senior", "Norte", "3", "-", "0", "Los Pinos", "19:00"),
                textos.subList(textos.indexOf("Cancha: Cancha Central") + 1, textos.indexOf("Cancha: Cancha Central") + 8));

        RecyclerView lista = futbol.findViewById(R.id.recyclerView);
        // Each round scrolls 300 pixels down until the next day's page has been loaded and shown.
        esperar(() -> {
            lista.scrollBy(0, 300);
            return muestra(futbol, "Jueves 17 de diciembre de 2026");
        });
        // Scrolling back up loads days before the picked one, down to 13 December.
        esperar(() -> {
            lista.scrollBy(0, -300);
            return muestra(futbol, "Domingo 13 de diciembre de 2026");
        });
        textos = textos(futbol);
        assertEquals(Arrays.asList("Domingo 13 de diciembre de 2026", "Cancha: Cancha Central", "Máster", "Norte Máster", "0", "-", "1"),
                textos.subList(textos.indexOf("Domingo 13 de diciembre de 2026"), textos.indexOf("Domingo 13 de diciembre de 2026") + 7));

        // Both progress bars must be hidden first, so no page request is in flight when the server
        // stops and only the date pick fails.
        esperar(() -> futbol.findViewById(R.id.progressBarTop).getVisibility() == View.GONE
                && futbol.findViewById(R.id.progressBarBottom).getVisibility() == View.GONE);
        apagarServidor();
        elegirFecha(futbol, 2026, 12, 1);
        esperar(() -> SIN_CONEXION.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void lasPestanasSonLasDisciplinasDelTorneoYSinPartidosSeDiceAsi() {
        // Team 13 belongs to tournament 2, whose disciplines become tabs with a label and an icon
        // each.
        favorito(13, "2", "3", "1", "2");
        FutbolActivity futbol = abrir(R.id.nav_resultados, "Torneo Interbarrial 2026");
        esperar(() -> muestra(futbol, "Sur Femenino", "Los Pinos Femenino"));
        TabLayout pestanas = futbol.findViewById(R.id.tabLayout);
        assertEquals(View.VISIBLE, pestanas.getVisibility());
        assertEquals("Fútbol", pestanas.getTabAt(0).getText().toString());
        // getCreatedFromResId checks which drawable resource the tab icon was created from.
        assertEquals(R.drawable.futbol_icon, shadowOf(pestanas.getTabAt(0).getIcon()).getCreatedFromResId());
        assertEquals("Básquet", pestanas.getTabAt(1).getText().toString());
        assertEquals(R.drawable.basket_icon, shadowOf(pestanas.getTabAt(1).getIcon()).getCreatedFromResId());

        pestanas.getTabAt(1).select();
        esperar(() -> muestra(futbol, "Básquet Libre", "La Estrella Básquet", "Río Verde Básquet"));
        // Opened again, the screen starts on the football tab with football results.
        ((NavigationView) futbol.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.nav_resultados, 0);
        esperar(() -> muestra(futbol, "Sur Femenino", "Los Pinos Femenino"));
        assertFalse(textos(futbol).contains("Río Verde Básquet"));
        TabLayout otraVez = futbol.findViewById(R.id.tabLayout);
        // The third tab is a discipline without matches in this tournament, so its page shows the
        // empty message.
        otraVez.getTabAt(2).select();
        esperar(() -> muestra(futbol, "No hay partidos disponibles"));
    }

    @Test
    public void cadaPestanaMuestraLaDisciplinaQueNombraEnElOrdenDelTorneo() throws IOException {
        // The second tournament's disciplines are reordered to basketball then football, so the
        // tab order must follow the tournament data.
        servidorCon("liga-basquet-primero", liga -> liga.getAsJsonArray("torneos").get(1).getAsJsonObject()
                .add("disciplinas", JsonParser.parseString("[\"2\", \"1\"]")));
        try {
            favorito(13, "2", "3", "1", "2");
            FutbolActivity futbol = abrir(R.id.nav_resultados, "Torneo Interbarrial 2026");
            esperar(() -> muestra(futbol, "Básquet Libre", "Río Verde Básquet"));
            TabLayout pestanas = futbol.findViewById(R.id.tabLayout);
            assertEquals("Básquet", pestanas.getTabAt(0).getText().toString());
            pestanas.getTabAt(1).select();
            esperar(() -> muestra(futbol, "Sur Femenino", "Los Pinos Femenino"));
            assertEquals("Fútbol", pestanas.getTabAt(1).getText().toString());
        } finally {
            // Stopping this edited server leaves the field null, so the next test's iniciar starts
            // the server on the default data.
            apagarServidor();
        }
    }

    @Test
    public void resultadosDeFavoritosSoloDeLosEquiposGuardados() {
        favorito(2, "2", "1", "1", "1");
        // Team 9 is also saved, so favourites must show matches of both teams, with no court
        // headers and no matches of unsaved teams such as La Estrella.
        favorito(9, "1", "2", "1", "1");
        FutbolActivity futbol = abrir(R.id.nav_resultados_favoritos, "Torneo Apertura 2026");
        esperar(() -> muestra(futbol, "Sábado 19 de diciembre de 2026", "Río Verde", "Sur"));
        assertFalse(textos(futbol).contains("Cancha: Cancha Central"));
        assertFalse(textos(futbol).contains("La Estrella"));

        // Picking the 19th moves the list to 20 December, where Centro Máster plays without a
        // saved team and so is left out.
        elegirFecha(futbol, 2026, 12, 19);
        esperar(() -> muestra(futbol, "Domingo 20 de diciembre de 2026", "Norte Máster", "Río Verde Máster"));
        assertFalse(textos(futbol).contains("Centro Máster"));

        apagarServidor();
        elegirFecha(futbol, 2026, 12, 1);
        esperar(() -> SIN_CONEXION.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void favoritosSinPartidosEnElTorneo() {
        // Team 17 has no matches in tournament 2.
        favorito(17, "3", "4", "2", "2");
        FutbolActivity futbol = abrir(R.id.nav_resultados_favoritos, "Torneo Interbarrial 2026");
        esperar(() -> muestra(futbol, "No hay partidos disponibles"));
    }

    @Test
    public void detalleDeUnPartidoJugadoSeparaLasTablasPorEquipo() {
        favorito(2, "2", "1", "1", "1");
        FutbolActivity futbol = abrir(R.id.nav_resultados, "Torneo Apertura 2026");
        esperar(() -> muestra(futbol, "Sábado 19 de diciembre de 2026"));
        elegirFecha(futbol, 2026, 12, 11);
        esperar(() -> muestra(futbol, "Sábado 12 de diciembre de 2026", "Los Pinos"));

        // Touches adapter position 3 of the list for 12 December, the row for Los Pinos against
        // Sur.
        DetallePartidoActivity detalle = tocarPartido(futbol, 3);
        // The team images come from Picasso on another thread, so the wait also covers both
        // drawables.
        esperar(() -> detalle.findViewById(R.id.loadingLayout).getVisibility() == View.GONE
                && ((ImageView) detalle.findViewById(R.id.ivLocal)).getDrawable() != null
                && ((ImageView) detalle.findViewById(R.id.ivVisita)).getDrawable() != null);
        assertEquals(Arrays.asList("Los Pinos", "0", "3", "Sur", "2026-12-12", "Vocal: Pedro Salas", "0", "3"),
                Arrays.asList(texto(detalle, R.id.tvEquipoLoc), texto(detalle, R.id.etMarcadorLoc), texto(detalle, R.id.etMarcadorVis),
                        texto(detalle, R.id.tvEquipoVis), texto(detalle, R.id.textViewFechaP), texto(detalle, R.id.tvVocal),
                        texto(detalle, R.id.textViewLocal), texto(detalle, R.id.textViewVisitante)));
        assertEquals(Collections.emptyList(), textos(detalle.findViewById(R.id.LinLayGol)));
        // Goal rows are shirt number, name and goal count. The home side scored none, so its table
        // is empty.
        assertEquals(Arrays.asList("9", "Andrés Castro", "2", "8", "Marco Vega", "1"), textos(detalle.findViewById(R.id.LinLayGol2)));
        assertEquals(Arrays.asList("7", "Fernando Ortega"), textos(detalle.findViewById(R.id.LinLayTarLoc)));
        assertEquals(Arrays.asList("4", "Jorge Torres"), textos(detalle.findViewById(R.id.LinLayTarVis)));
        assertEquals(Collections.emptyList(), textos(detalle.findViewById(R.id.LinLaySusLoc)));
        assertEquals(Arrays.asList("4", "Jorge Torres"), textos(detalle.findViewById(R.id.LinLaySusVis)));
        // Each team's receipt opens with its total, then quantity, concept and amount per line:
        // 20.00 plus 2.00 gives 22.00 for Los Pinos, and 20.00 plus 5.00 gives 25.00 for Sur.
        assertEquals(Arrays.asList("RECIBO Los Pinos", "22.00 $", "1", "Arbitraje", "20.00 $", "1", "Tarjeta amarilla", "2.00 $",
                "RECIBO Sur", "25.00 $", "1", "Arbitraje", "20.00 $", "1", "Tarjeta roja", "5.00 $"),
                textos(detalle.findViewById(R.id.linRecibo)));
        assertEquals("Expulsión de Jorge Torres (Sur) por juego brusco grave: dos partidos de suspensión.", texto(detalle, R.id.tvDictamen));

        detalle.findViewById(R.id.verVoc).performClick();
        // The scorer's sheet opens as a PDF through the Google Docs viewer, with the stub server's
        // file URL as its parameter.
        assertEquals(Uri.parse("https://docs.google.com/viewer?url=http://localhost:8089/pdfVocalia/vocalia11.pdf"),
                shadowOf(detalle).getNextStartedActivity().getData());

        detalle.onBackPressed();
        assertTrue(detalle.isFinishing());
    }

    @Test
    public void detalleSinServidorMuestraLaCabeceraYElAviso() {
        favorito(2, "2", "1", "1", "1");
        FutbolActivity futbol = abrir(R.id.nav_resultados, "Torneo Apertura 2026");
        elegirFecha(futbol, 2026, 12, 11);
        esperar(() -> muestra(futbol, "Sábado 12 de diciembre de 2026", "Centro"));

        // The list has already loaded, so only the detail's own request fails. The header still
        // shows the tapped row's teams and score, and the ruling falls back to its fixed text.
        apagarServidor();
        DetallePartidoActivity detalle = tocarPartido(futbol, 2);
        esperar(() -> "No existe conexión a internet: \n".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("Norte", "1", "1", "Centro"), Arrays.asList(texto(detalle, R.id.tvEquipoLoc),
                texto(detalle, R.id.etMarcadorLoc), texto(detalle, R.id.etMarcadorVis), texto(detalle, R.id.tvEquipoVis)));
        assertEquals("Dictamen sin información disponible", texto(detalle, R.id.tvDictamen));
        assertEquals(View.GONE, detalle.findViewById(R.id.loadingLayout).getVisibility());
    }
}

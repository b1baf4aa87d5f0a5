/*
 * Runs the main league screen: a navigation drawer of sections, a toolbar showing the current
 * tournament, and a content area that is either one fragment in a container or a tabbed pager with
 * one page per category. onCreate wires views and view models, then listarTorneos downloads the
 * tournaments, picks one with buscarTorneoFavorito, publishes it to TorneoViewModel and renders
 * the remembered section through seleccionarSeccion. Fixture, positions, scorers and play-off
 * sections go through categorias, which fills the pager from a second request. A counter bumped by
 * limpiarPager makes late category responses drop themselves. The date icon appears only on result
 * sections and writes the picked day to FechaViewModel.
 */
package com.zalrebex.LigaVillaflora;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalrebex.LigaVillaflora.menu.DocumentosActivity;
import com.zalrebex.LigaVillaflora.menu.FavoritoActivity;
import com.zalrebex.adapter.ViewPagerAdapter;
import com.zalrebex.base.AppDataBase;
import com.zalrebex.base.FechaViewModel;
import com.zalrebex.base.ItemDB;
import com.zalrebex.base.ItemDBTorneo;
import com.zalrebex.base.Singleton;
import com.zalrebex.base.TorneoViewModel;
import com.zalrebex.entidad.Categoria;
import com.zalrebex.entidad.TextViewPlus;
import com.zalrebex.entidad.Torneo;
import com.zalrebex.fedepep.R;
import com.zalrebex.fragment.fixture.FixtureFragment;
import com.zalrebex.fragment.inicio.MyBottomSheetDialog;
import com.zalrebex.fragment.inicio.NoticiasFragment;
import com.zalrebex.fragment.posicion.GoleadoresFragment;
import com.zalrebex.fragment.posicion.PosicionesFragment;
import com.zalrebex.fragment.resultado.ContenidoFavoritoFragment;
import com.zalrebex.fragment.resultado.PlayOffsFragment;
import com.zalrebex.fragment.resultado.ResultadoFragment;
import com.zalrebex.fragment.resultado.ResultadoNewFragment;
import com.zalrebex.fragment.sanciones.SancionesFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class FutbolActivity extends AppCompatActivity implements MyBottomSheetDialog.OnTorneoSelectedListener {

    /**
     * Static, and assigned in onCreate before listarTorneos sends its request, so
     * buscarTorneoFavorito can read it when the response arrives.
     */
    public static AppDataBase appDataBase;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private Toolbar toolbar;
    private TextViewPlus textViewNombreTorneo;
    private ImageView imageViewTorneo, imageViewFecha;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FrameLayout contenedor;
    private ViewPagerAdapter adapter;
    private TorneoViewModel torneoViewModel;
    private FechaViewModel fechaViewModel;
    private List<Torneo> lista_torneos = new ArrayList<>();
    private Torneo torneoSeleccionado;
    private MyBottomSheetDialog bottomSheetDialog;
    /**
     * Drawer item id of the section to show. It is kept even while no tournament is loaded, so the
     * torneos response can render it later.
     */
    private int seccion;
    /**
     * Generation counter for category requests. Each limpiarPager call raises it, and a response
     * whose captured value no longer matches is ignored.
     */
    private int peticionCategorias = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appDataBase = AppDataBase.getAppDatabase(this);
        // Sets the analytics instance held statically on SplashActivity, so it is also set when
        // this screen starts without the splash.
        SplashActivity.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        setContentView(R.layout.activity_futbol);

        drawerLayout = findViewById(R.id.drawerLayout);
        navigationView = findViewById(R.id.navigationView);
        toolbar = findViewById(R.id.toolbarFutbol);
        textViewNombreTorneo = findViewById(R.id.textViewNombreTorneo);
        imageViewTorneo = findViewById(R.id.imageViewTorneo);
        imageViewFecha = findViewById(R.id.imageViewFecha);
        tabLayout = findViewById(R.id.tabLayoutFutbol);
        viewPager = findViewById(R.id.viewPagerFutbol);
        contenedor = findViewById(R.id.contenedorFutbol);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.abrir_menu, R.string.cerrar_menu);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        torneoViewModel = new ViewModelProvider(this).get(TorneoViewModel.class);
        fechaViewModel = new ViewModelProvider(this).get(FechaViewModel.class);
        adapter = new ViewPagerAdapter(getSupportFragmentManager());

        // Closes the drawer first, then routes the tapped item through the same method that the
        // torneos and tournament-change callbacks use.
        navigationView.setNavigationItemSelectedListener(item -> {
            drawerLayout.closeDrawer(GravityCompat.START);
            seleccionarSeccion(item.getItemId());
            // Returns true, which keeps the item checked, only when seccion became this id.
            // Documentos and Favoritos open other activities and leave seccion unchanged, so they
            // return false.
            return item.getItemId() == seccion;
        });
        imageViewTorneo.setOnClickListener(v -> mostrarTorneos());
        imageViewFecha.setOnClickListener(v -> mostrarCalendario());
        // The calendar icon starts hidden. seleccionarSeccion shows it only for the results
        // sections.
        showToolbarIcon(false);

        // Noticias is the default. It is set before listarTorneos so the response has a section to
        // render.
        seccion = R.id.nav_noticias;
        navigationView.setCheckedItem(seccion);
        listarTorneos();
    }

    public void listarTorneos() {
        String url = getResources().getString(R.string.url) + "ApiConfiguration/getTorneosMobile";
        JsonObjectRequest jsonObjectRequestTorneos = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            // The response can arrive after the activity is destroyed. Touching its views or the
            // fragment manager then is skipped.
            if (isDestroyed()) {
                return;
            }
            try {
                JSONArray jsonArray = response.getJSONArray("data");
                lista_torneos = new ArrayList<>(Arrays.asList(Singleton.getInstance(this).getGson().fromJson(jsonArray.toString(), Torneo[].class)));
                // An empty list leaves torneoSeleccionado null, so seleccionarSeccion keeps
                // returning early and mostrarTorneos does nothing.
                if (lista_torneos.size() != 0) {
                    Torneo torneo = buscarTorneoFavorito();
                    torneo.setSelected(true);
                    torneoSeleccionado = torneo;
                    torneoViewModel.setTorneoSeleccionado(torneo);
                    textViewNombreTorneo.setText(torneo.getTorneo());
                    seleccionarSeccion(seccion);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> Toast.makeText(this, "No es posible conectarse al servidor", Toast.LENGTH_LONG).show());
        Singleton.getInstance(this).addToRequestQueue(jsonObjectRequestTorneos);
    }

    /**
     * Falls through three choices in order: the stored favourite tournament, the tournament of the
     * stored favourite team, then the first downloaded one. It needs lista_torneos to be
     * non-empty, because the last step reads index 0.
     */
    private Torneo buscarTorneoFavorito() {
        Torneo torneo = null;
        ItemDBTorneo itemDBTorneo = appDataBase.userDaoTorneo().getTorneoFavorito();
        if (itemDBTorneo != null) {
            // The stored id is turned into text because buscarTorneo compares it with the Torneo's
            // id using String equals.
            torneo = buscarTorneo(String.valueOf(itemDBTorneo.getId_torneo()));
        }
        if (torneo == null) {
            ItemDB itemDB = appDataBase.userDao().getEquipoFavorito();
            if (itemDB != null) {
                torneo = buscarTorneo(itemDB.getId_torneo());
            }
        }
        if (torneo == null) {
            torneo = lista_torneos.get(0);
        }
        return torneo;
    }

    /**
     * Linear scan of lista_torneos. It returns the first tournament whose id matches, or null so
     * the caller can try the next fallback.
     */
    private Torneo buscarTorneo(String id_torneo) {
        for (Torneo torneo : lista_torneos) {
            if (torneo.getId_torneo().equals(id_torneo)) {
                return torneo;
            }
        }
        return null;
    }

    private void seleccionarSeccion(int id) {
        // Documents belong to one tournament. Until one is loaded, the tap does nothing and
        // seccion is not changed.
        if (id == R.id.nav_documentos) {
            if (torneoSeleccionado != null) {
                Intent intent = new Intent(this, DocumentosActivity.class);
                intent.putExtra("id_torneo", torneoSeleccionado.getId_torneo());
                startActivity(intent);
            }
            return;
        }
        if (id == R.id.nav_favoritos) {
            startActivity(new Intent(this, FavoritoActivity.class));
            return;
        }

        // The section is recorded and checked even without a tournament, so it is the one
        // listarTorneos renders once data arrives.
        seccion = id;
        navigationView.setCheckedItem(id);
        if (torneoSeleccionado == null) {
            return;
        }

        if (esSeccionCategorias(id)) {
            // Removes the single-fragment content so it does not keep running hidden behind the
            // pager.
            quitarFragmento();
            mostrarPager(true);
            showToolbarIcon(false);
            // Showing the pager first means the tabs appear empty until the category response
            // fills the adapter.
            categorias(torneoSeleccionado.getId_torneo());
            return;
        }

        // Clearing the pager also bumps peticionCategorias. That drops any category response still
        // pending from an earlier pager section.
        limpiarPager();
        mostrarPager(false);
        Fragment fragment;
        boolean mostrarFecha = false;
        if (id == R.id.nav_resultados) {
            fragment = ResultadoNewFragment.newInstance("", "");
            mostrarFecha = true;
        } else if (id == R.id.nav_resultados_favoritos) {
            fragment = ContenidoFavoritoFragment.newInstance("1");
            mostrarFecha = true;
        } else if (id == R.id.nav_resultados_cancha) {
            // ResultadoFragment takes its date from static fields. They are reset to the current
            // moment before the fragment is created.
            ResultadoFragment.fecha = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(new Date());
            ResultadoFragment.fecha_aux = null;
            fragment = ResultadoFragment.newInstance("", "");
        } else if (id == R.id.nav_sanciones) {
            fragment = SancionesFragment.newInstance("1", "");
        } else if (id == R.id.nav_sanciones_especiales) {
            fragment = SancionesFragment.newInstance("2", "");
        } else {
            fragment = NoticiasFragment.newInstance("", "");
        }
        // commitAllowingStateLoss lets this run from a network callback after the activity saved
        // its state, where a plain commit would throw IllegalStateException.
        getSupportFragmentManager().beginTransaction().replace(R.id.contenedorFutbol, fragment).commitAllowingStateLoss();
        // Only Resultados and Resultados favoritos show the date picker icon. Every other branch
        // leaves mostrarFecha false and hides it.
        showToolbarIcon(mostrarFecha);
    }

    private boolean esSeccionCategorias(int id) {
        return id == R.id.nav_fixture || id == R.id.nav_posiciones || id == R.id.nav_goleadores || id == R.id.nav_play_offs;
    }

    private void mostrarPager(boolean mostrar) {
        tabLayout.setVisibility(mostrar ? View.VISIBLE : View.GONE);
        viewPager.setVisibility(mostrar ? View.VISIBLE : View.GONE);
        contenedor.setVisibility(mostrar ? View.GONE : View.VISIBLE);
    }

    private void quitarFragmento() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.contenedorFutbol);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Removes every page fragment the pager has attached. Pages are found under tags built as
     * android:switcher:<pager id>:<index>. adapter.getCount() is read before clearFragments, so
     * the loop covers all current pages. commitNow makes the removal finish before the adapter is
     * emptied and before new pages can be added.
     */
    private void limpiarPager() {
        peticionCategorias++;
        viewPager.setAdapter(null);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + i);
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }
        transaction.commitNowAllowingStateLoss();
        adapter.clearFragments();
    }

    /**
     * Called after seleccionarSeccion has set seccion. The counter and the section are captured
     * after limpiarPager, so a reply builds pages for the section that asked for them. Example:
     * Posiciones is requested with counter 3. A tap on Goleadores raises it to 4 before the reply
     * comes, so the Posiciones reply sees 3 != 4 and returns.
     */
    public void categorias(String id_torneo) {
        limpiarPager();
        final int peticion = peticionCategorias;
        final int seccionCategorias = seccion;
        String url = getResources().getString(R.string.url) + "ApiConfiguration/getCategoriasModalidadMobile/" + id_torneo;
        JsonObjectRequest jsonObjectRequestCategoria = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            if (peticion != peticionCategorias || isDestroyed()) {
                return;
            }
            try {
                JSONArray jsonArray = response.getJSONArray("data");
                List<Categoria> lista_categoria = Arrays.asList(Singleton.getInstance(this).getGson().fromJson(jsonArray.toString(), Categoria[].class));
                for (Categoria categoria : lista_categoria) {
                    // The page index the new fragment will get: "0" for the first category, "1"
                    // for the next, and so on.
                    String posicion = adapter.getCount() + "";
                    if (seccionCategorias == R.id.nav_fixture) {
                        adapter.addFragment(FixtureFragment.newInstance(categoria.getId_categoria(), posicion, categoria), categoria.getCategoria());
                    } else if (seccionCategorias == R.id.nav_posiciones) {
                        adapter.addFragment(PosicionesFragment.newInstance(categoria.getId_categoria(), posicion, categoria), categoria.getCategoria());
                    } else if (seccionCategorias == R.id.nav_goleadores) {
                        adapter.addFragment(GoleadoresFragment.newInstance(categoria.getId_categoria(), posicion, ""), categoria.getCategoria());
                    } else if (categoria.getPlay_offs() != null && !categoria.getPlay_offs().equals("0")) {
                        adapter.addFragment(PlayOffsFragment.newInstance(categoria.getId_categoria(), posicion, categoria.getPlay_offs()), categoria.getCategoria());
                    }
                }
                // The adapter is attached only after all pages are added. TabLayout takes its tab
                // titles from the adapter when setupWithViewPager runs.
                viewPager.setAdapter(adapter);
                tabLayout.setupWithViewPager(viewPager);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            // Errors from requests that have already been superseded are not shown.
            if (peticion == peticionCategorias) {
                Toast.makeText(this, "No es posible conectarse al servidor", Toast.LENGTH_LONG).show();
            }
        });
        Singleton.getInstance(this).addToRequestQueue(jsonObjectRequestCategoria);
    }

    /**
     * Nothing happens until the tournament list has loaded.
     */
    private void mostrarTorneos() {
        if (lista_torneos.isEmpty()) {
            return;
        }
        bottomSheetDialog = MyBottomSheetDialog.newInstance(lista_torneos);
        bottomSheetDialog.show(getSupportFragmentManager(), "torneos");
    }

    /**
     * Callback from MyBottomSheetDialog. It updates the selection everywhere it is held, and
     * clears bottomSheetDialog so a later dismissal is not repeated.
     */
    @Override
    public void onTorneoSelected(Torneo torneo) {
        torneoSeleccionado = torneo;
        torneoViewModel.setTorneoSeleccionado(torneo);
        textViewNombreTorneo.setText(torneo.getTorneo());
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
            bottomSheetDialog = null;
        }
        // Noticias is left as it is when the tournament changes. Any other section is rebuilt for
        // the new tournament.
        if (seccion != R.id.nav_noticias) {
            seleccionarSeccion(seccion);
        }
    }

    public void showToolbarIcon(boolean mostrar) {
        imageViewFecha.setVisibility(mostrar ? View.VISIBLE : View.GONE);
    }

    /**
     * The picker opens on the date already in FechaViewModel, or on today when none is set or it
     * fails to parse. The picker's months count from 0, hence month + 1. For example, month index
     * 2 and day 5 are written as "-03-05" after the four-digit year.
     */
    private void mostrarCalendario() {
        Calendar calendar = Calendar.getInstance();
        String fecha = fechaViewModel.getSelectedDate().getValue();
        if (fecha != null) {
            try {
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(fecha));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view, year, month, dayOfMonth) ->
                fechaViewModel.setSelectedDate(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer before it is allowed to leave the activity.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}

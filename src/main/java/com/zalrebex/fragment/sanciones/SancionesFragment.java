/*
 * Shows sanctions in one of two modes, chosen by the first argument, tipo. When tipo is "1",
 * categorias builds one tab per category of the tournament, each holding a
 * SancionesActualesFragment. With any other value, descargarSanciones loads special sanctions into
 * a list that sits under a search bar. onResume picks the mode on each resume, using the
 * tournament delivered by the shared TorneoViewModel that onCreateView observes. Each mode shows
 * its own layout and hides the other one before filling its views from a Volley JSON response. In
 * categorias, a non-null mensaje also selects which category tab opens first.
 */
package com.zalrebex.fragment.sanciones;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.tabs.TabLayout;
import com.zalrebex.LigaVillaflora.FutbolActivity;
import com.zalrebex.adapter.AdapterSancionEspecial;
import com.zalrebex.adapter.ViewPagerAdapter;
import com.zalrebex.base.AppDataBase;
import com.zalrebex.base.ItemDB;
import com.zalrebex.base.Singleton;
import com.zalrebex.base.TorneoViewModel;
import com.zalrebex.entidad.Categoria;
import com.zalrebex.entidad.SancionEspecial;
import com.zalrebex.entidad.TextViewPlus;
import com.zalrebex.entidad.Torneo;
import com.zalrebex.fedepep.R;
import com.mancj.materialsearchbar.MaterialSearchBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SancionesFragment extends Fragment {

    private ListView listViewResultado;

    private Boolean isStarted = false;
    private Boolean isVisible = isStarted;
    private MaterialSearchBar searchBar;
    private AdapterSancionEspecial adapterSancion;
    /**
     * Replaced by a new list on each download, so rows from an earlier response never stay behind.
     */
    private ArrayList<SancionEspecial> lista_sanciones = new ArrayList<>();

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String tipo;
    private String mParam2;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ViewPagerAdapter adapter;
    /**
     * After categorias parses a response, this holds the fixed-size list returned by
     * Arrays.asList.
     */
    private List<Categoria> lista_categoria = new ArrayList<>();
    private ConstraintLayout constraintLayout;
    private TextViewPlus noDatos;
    private String activo = "";
    private TorneoViewModel torneoViewModel;
    private Torneo torneoSeleccionado;
    /**
     * When not null, mensaje is split on commas, and its second element is compared with the
     * category ids; aux keeps the index of the last category that matched and keeps its previous
     * value (0 at first) when none does.
     */
    private String mensaje;
    private String msj[];
    private int aux;
    private LinearLayout linearLayoutTab, linearLayoutSearch, linearLayoutBusqueda;
    private AppDataBase appDataBase;
    private ItemDB itemDB;

    public SancionesFragment() {
    }

    public static SancionesFragment newInstance(String param1, String param2) {
        SancionesFragment fragment = new SancionesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tipo = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sanciones, container, false);
        listViewResultado = (ListView) view.findViewById(R.id.lw_sancNor);
        searchBar = (MaterialSearchBar) view.findViewById(R.id.searchBar);
        constraintLayout = (ConstraintLayout) view.findViewById(R.id.loadingLayout);
        noDatos = (TextViewPlus) view.findViewById(R.id.textViewNoDatosS);

        linearLayoutTab = (LinearLayout) view.findViewById(R.id.linearLayoutTab);
        linearLayoutSearch = (LinearLayout) view.findViewById(R.id.linearLayoutSearch);
        linearLayoutBusqueda = (LinearLayout) view.findViewById(R.id.linearLayoutBusqueda);
        tabLayout = (TabLayout) view.findViewById(R.id.tabSanciones);
        viewPager = (ViewPager) view.findViewById(R.id.viewPagerSanciones);
        // The child fragment manager nests the tab fragments inside this fragment, so they follow
        // its lifecycle.
        adapter = new ViewPagerAdapter(getChildFragmentManager());




        // Both lists start empty each time the view is created.
        lista_sanciones.clear();
        lista_categoria.clear();
        lista_categoria = new ArrayList<>();
        lista_sanciones = new ArrayList<>();

        torneoViewModel = new ViewModelProvider(requireActivity()).get(TorneoViewModel.class);
        // The same TorneoViewModel instance that the tab fragments observe; onResume needs
        // torneoSeleccionado to have been delivered before it runs.
        torneoViewModel.getTorneoSeleccionado().observe(getViewLifecycleOwner(), torneo -> {
            torneoSeleccionado = torneo;
            System.out.println("torneo seleccionado fragment sanciones: " + torneoSeleccionado.toString() + "arg:" + tipo);
        });

        // ocultar icono en toolbar
        ((FutbolActivity) getActivity()).showToolbarIcon(false);

        return view;
    }

    /**
     * Shows the search layout instead of the tabs, then fetches the special sanctions of one
     * tournament.
     */
    public void descargarSanciones(String id_torneo) {
        linearLayoutTab.setVisibility(View.GONE);
        linearLayoutSearch.setVisibility(View.VISIBLE);
        constraintLayout.setVisibility(View.VISIBLE);
        lista_sanciones = new ArrayList<>();
        // For example, id_torneo "12" gives the base URL resource followed by
        // "ApiSanciones/getSancionesEspeciales/12".
        String url = getResources().getString(R.string.url) + "ApiSanciones/getSancionesEspeciales/"+id_torneo;
        System.out.println("url especiales: " + url);

        JsonObjectRequest jsonObjectRequestEspeciales = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Unlike the weekly endpoint there is no flag here: an empty "data" array
                    // leads to the no-data branch, and a missing one throws JSONException.
                    JSONArray jsonArray = response.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        SancionEspecial sancion = new SancionEspecial();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        sancion.setFoto(jsonObject.getString("foto_jug"));
                        sancion.setNombre(jsonObject.getString("nombres"));
                        sancion.setApellido(jsonObject.getString("apellidos"));
                        // The team is set to an empty string, because this response carries no
                        // club field.
                        sancion.setEquipo("");
                        sancion.setMotivo(jsonObject.getString("motivo_auxiliar"));
                        sancion.setFechApl(jsonObject.getString("fecha_sancion"));
                        sancion.setIdSan(jsonObject.getString("id_sancion"));
                        sancion.setDuracion(jsonObject.getString("duracion_sancion"));
                        sancion.setTipo(jsonObject.getString("tipo_sancion"));
                        sancion.setInicia_auxiliar(jsonObject.getString("inicio_auxiliar"));
                        sancion.setFin_auxiliar(jsonObject.getString("fin_auxiliar"));
                        sancion.setFinaliza_en(jsonObject.getString("finaliza_en"));
                        sancion.setCumplida(jsonObject.getBoolean("cumplida"));

                        // Only the first word of each name is kept, so nombres "Juan Carlos"
                        // becomes "Juan".
                        String[] nombre = sancion.getNombre().split(" ");
                        String[] apellido = sancion.getApellido().split(" ");
                        sancion.setNombre(nombre[0]);
                        sancion.setApellido(apellido[0]);
                        lista_sanciones.add(sancion);
                    }


                    // The search area is shown only when there is at least one row to search.
                    if (lista_sanciones.size() != 0) {
                        listViewResultado.setVisibility(View.VISIBLE);
                        noDatos.setVisibility(View.GONE);
                        linearLayoutBusqueda.setVisibility(View.VISIBLE);
                        adapterSancion = new AdapterSancionEspecial(getActivity(), lista_sanciones);
                        listViewResultado.setAdapter(adapterSancion);
                        constraintLayout.setVisibility(View.GONE);
                    } else {
                        listViewResultado.setVisibility(View.GONE);
                        constraintLayout.setVisibility(View.GONE);
                        noDatos.setVisibility(View.VISIBLE);
                        linearLayoutBusqueda.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    constraintLayout.setVisibility(View.GONE);
                    noDatos.setVisibility(View.VISIBLE);
                    listViewResultado.setVisibility(View.GONE);
                    linearLayoutBusqueda.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                constraintLayout.setVisibility(View.GONE);
                noDatos.setVisibility(View.VISIBLE);
                listViewResultado.setVisibility(View.GONE);
                linearLayoutBusqueda.setVisibility(View.GONE);
            }
        });
        Singleton.getInstance(getActivity()).addToRequestQueue(jsonObjectRequestEspeciales);
    }

    /**
     * Switches to the tab layout and rebuilds one tab per category of the given tournament.
     */
    public void categorias(String id_torneo){
        linearLayoutTab.setVisibility(View.VISIBLE);
        linearLayoutSearch.setVisibility(View.GONE);
        lista_categoria = new ArrayList<>();
        // The old tab fragments and the pager adapter are removed first, so a reload does not add
        // its tabs after the previous ones.
        adapter.clearFragments();
        viewPager.setAdapter(null);

        String url = getResources().getString(R.string.url) + "/ApiConfiguration/getCategoriasModalidadMobile/"+ id_torneo;
        System.out.println("url sanciones normales: " + url);
        JsonObjectRequest jsonObjectRequestCategoria = new JsonObjectRequest(Request.Method.GET, url, null, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // If the fragment is no longer attached when the response arrives, there is no
                // activity for Gson, the fonts or the views, so the response is ignored.
                if (getActivity() == null) return;
                try {
                    JSONArray jsonArray = response.getJSONArray("data");
                    // Gson maps the "data" array straight onto Categoria objects.
                    lista_categoria = Arrays.asList(Singleton.getInstance(getActivity()).getGson().fromJson(jsonArray.toString(), Categoria[].class));

                    for (int j = 0; j < lista_categoria.size(); j++) {
                        // si hay mensaje ir directamente a esa categoria
                        if (mensaje != null) {
                            // mensaje must contain at least one comma. For example, "x,5" gives
                            // msj[1] = "5", and a category with id "5" at index 2 sets aux to 2.
                            msj = mensaje.split(",");
                            if (lista_categoria.get(j).getId_categoria().equals(msj[1])) {
                                aux = j;
                            }
                        }
                        // Each tab gets its category id and its index as a string, which
                        // SancionesActualesFragment receives as param1 and param2. The tab title
                        // is the category name in upper case.
                        adapter.addFragment(SancionesActualesFragment.newInstance(lista_categoria.get(j).getId_categoria(),j+""), lista_categoria.get(j).getCategoria().toUpperCase());
                    }

                    viewPager.setAdapter(adapter);
                    // The listeners of an earlier load are dropped before the new ones are added.
                    tabLayout.clearOnTabSelectedListeners();
                    // setupWithViewPager creates the tabs from the page titles that the adapter
                    // was given above.
                    tabLayout.setupWithViewPager(viewPager);

                    // Tapping a tab moves the pager to the page at the same position.
                    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            viewPager.setCurrentItem(tab.getPosition());
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                            Log.i("TAG", "onTabUnselectedSAn: " + tab.getPosition());
                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {
                            Log.i("TAG", "onTabReselectedSAn: " + tab.getPosition());
                        }
                    });

                    if (mensaje != null) {
                        System.out.println("catego: "+aux);
                        // Opens the category matched from mensaje, with a smooth scroll.
                        viewPager.setCurrentItem(aux, true);
                    }

                    // The bold font is loaded from the app assets on each call.
                    Typeface mTypeface = Typeface.createFromAsset(getActivity().getAssets(), "font/Mollen-Bold.otf");

                    // The first child of the TabLayout holds one view per tab. Each TextView
                    // inside those views gets the font, which only works after setupWithViewPager
                    // has created the tab views.
                    ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
                    int tabsCount = vg.getChildCount();
                    for (int j = 0; j < tabsCount; j++) {
                        ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
                        int tabChildsCount = vgTab.getChildCount();
                        for (int i = 0; i < tabChildsCount; i++) {
                            View tabViewChild = vgTab.getChildAt(i);
                            if (tabViewChild instanceof TextView) {
                                ((TextView) tabViewChild).setTypeface(mTypeface, Typeface.BOLD);
                            }
                        }
                    }

                } catch (JSONException e){
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // The request goes straight to the request queue held by Singleton.
        Singleton.getInstance(getContext()).getRequestQueue().add(jsonObjectRequestCategoria);

    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("en onresume sanciones fragment");

        // tipo must not be null here. "1" selects the category tabs, and any other value selects
        // the special sanctions list.
        if(tipo.equals("1")){
            categorias(torneoSeleccionado.getId_torneo());
        } else {
            descargarSanciones(torneoSeleccionado.getId_torneo());
        }
    }

}

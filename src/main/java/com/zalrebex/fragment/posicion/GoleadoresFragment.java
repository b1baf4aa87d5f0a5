/*
 * Lists top scorers either for a category within a tournament or for a single team, choosing the
 * mode in each onResume by whether param3 is empty. Both paths GET a JSON object, require "flag"
 * to equal "s", turn each entry of "data" into a Goleador ranked by its array position, and show
 * the results through AdapterGoleadorCategoria. The tournament id comes from a TorneoViewModel
 * shared at activity scope, whose observer keeps torneoSeleccionado current. Each request path
 * ends with the loading overlay hidden and exactly one of the list or the no-data label visible.
 */
package com.zalrebex.fragment.posicion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zalrebex.adapter.AdapterGoleadorCategoria;
import com.zalrebex.base.Singleton;
import com.zalrebex.base.TorneoViewModel;
import com.zalrebex.entidad.Goleador;
import com.zalrebex.entidad.TextViewPlus;
import com.zalrebex.entidad.Torneo;
import com.zalrebex.fedepep.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoleadoresFragment extends Fragment {

    /**
     * Argument keys. param1 is sent either as the category id or as the team id, and param3
     * selects which of the two modes onResume uses.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    private String param1;
    private String param2;
    private String param3;
    private ListView listViewGoleador;
    /**
     * Replaced with a new list at the start of each request and filled inside the response
     * callback, so it holds only the latest result.
     */
    public List<Goleador> listaGoleadores;
    private TorneoViewModel torneoViewModel;
    private Torneo torneoSeleccionado;
    private ConstraintLayout constraintLayout;
    private TextViewPlus noDatos;
    private boolean isStarted=false,isVisible=false;

    public static GoleadoresFragment newInstance(String param1, String param2, String param3) {
        GoleadoresFragment fragment = new GoleadoresFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    public GoleadoresFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("en createeeedos");
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
            param3 = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goleadores, container, false);
        listViewGoleador = (ListView) view.findViewById(R.id.listViewGoleadores);
        constraintLayout = (ConstraintLayout)view.findViewById(R.id.loadingLayout);
        noDatos = (TextViewPlus)view.findViewById(R.id.textViewNoDatosG);

        // The ViewModel is scoped to the activity, so sibling fragments see the same selected
        // tournament. The observer is bound to the view lifecycle and is removed when this view is
        // destroyed.
        torneoViewModel = new ViewModelProvider(requireActivity()).get(TorneoViewModel.class);
        System.out.println("en createeee");
        torneoViewModel.getTorneoSeleccionado().observe(getViewLifecycleOwner(), torneoSeleccionado -> {
            // The lambda parameter shadows the field, so the explicit this is what stores the new
            // value.
            this.torneoSeleccionado = torneoSeleccionado;
            System.out.println("torneo seleccionado fragment goleadores prin: " + this.torneoSeleccionado.toString());
        });

        return view;
    }

    /**
     * Category mode: the path is "ApiFixture/getGoleadoresMobile/" + id_categoria + "/" +
     * id_torneo. For example, category "3" and tournament "7" give ".../getGoleadoresMobile/3/7".
     * The list and labels are updated in the callbacks below.
     */
    public void listarGoleadores(final String id_categoria, String id_torneo) {
        constraintLayout.setVisibility(View.VISIBLE);
        // Starting a fresh list on every call keeps repeated onResume calls from appending
        // duplicate scorers.
        listaGoleadores = new ArrayList<>();
        String url = this.getResources().getString(R.string.url) + "ApiFixture/getGoleadoresMobile/" + id_categoria + "/" +id_torneo;
        System.out.println("url goleadoresmob: "+url);

        JsonObjectRequest peticion = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        JSONArray jsonArray = null;
                        try {
                            // "data" is read before "flag". A reply without "data" therefore
                            // throws before the flag is checked and lands in the catch block,
                            // which shows the same no-data state as a flag other than "s".
                            jsonArray = response.getJSONArray("data");
                            String dato = response.getString("flag");
                            if(dato.equals("s")) {

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Goleador goleador = new Goleador();
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    // The rank is the 1-based array index, so the ranking depends
                                    // entirely on the order the server returns. Equal goal totals
                                    // still receive different ranks.
                                    goleador.setPosicion_goleador_equipo(String.valueOf(i+1));
                                    goleador.setGoles_goleador_equipo(jsonObject.getString("total_goles"));
                                    String nombre = jsonObject.getString("nombres");
                                    String apellido = jsonObject.getString("apellidos");
                                    // Only the first word of each part is kept. For example,
                                    // nombres "Juan Carlos" and apellidos "Pérez Gómez" become
                                    // "Juan Pérez".
                                    String[] nombres = nombre.split(" ");
                                    String[] apellidos = apellido.split(" ");
                                    goleador.setNombre_goleador_equipo(nombres[0]+ " "+apellidos[0]);
                                    goleador.setNombre_equipo_goleador_equipo(jsonObject.getString("equipo"));
                                    goleador.setLogo_goleador_equipo(jsonObject.getString("foto_jug"));
                                    listaGoleadores.add(goleador);
                                }

                                // A new adapter is built from the filled list on every successful
                                // reply, replacing the previous one.
                                AdapterGoleadorCategoria clasificacionAdapter = new AdapterGoleadorCategoria(getActivity(), listaGoleadores);
                                listViewGoleador.setAdapter(clasificacionAdapter);
                                constraintLayout.setVisibility(View.GONE);
                                listViewGoleador.setVisibility(View.VISIBLE);
                                noDatos.setVisibility(View.GONE);

                            }
                            else
                            {
                                // Any flag value other than "s" is treated as an empty result and
                                // shows the no-data label.
                                constraintLayout.setVisibility(View.GONE);
                                listViewGoleador.setVisibility(View.GONE);
                                noDatos.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listViewGoleador.setVisibility(View.GONE);
                            constraintLayout.setVisibility(View.GONE);
                            noDatos.setVisibility(View.VISIBLE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // A network or HTTP failure looks the same to the user as an empty result;
                        // no retry is attempted.
                        listViewGoleador.setVisibility(View.GONE);
                        constraintLayout.setVisibility(View.GONE);
                        noDatos.setVisibility(View.VISIBLE);
                    }
                });
        Singleton.getInstance(getActivity()).addToRequestQueue(peticion);
    }

    /**
     * Team mode: the same flow as listarGoleadores, except for the endpoint path
     * "ApiFixture/getGoleadoresEquipo/" + id_equipo. For example, team "15" ends the path with
     * "getGoleadoresEquipo/15". The JSON-to-Goleador mapping is duplicated, so any change to it
     * must be made in both methods.
     */
    public void listarGoleadoresEquipo(String id_equipo)
    {
        constraintLayout.setVisibility(View.VISIBLE);
        listaGoleadores = new ArrayList<>();
        String url = this.getResources().getString(R.string.url) + "ApiFixture/getGoleadoresEquipo/"+ id_equipo;
        System.out.println("url golEquipo: "+url);

        JsonObjectRequest peticion = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        JSONArray jsonArray = null;
                        try {
                            jsonArray = response.getJSONArray("data");
                            String dato = response.getString("flag");
                            if(dato.equals("s")) {

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Goleador goleador = new Goleador();
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    goleador.setPosicion_goleador_equipo(String.valueOf(i+1));
                                    goleador.setGoles_goleador_equipo(jsonObject.getString("total_goles"));
                                    String nombre = jsonObject.getString("nombres");
                                    String apellido = jsonObject.getString("apellidos");
                                    String[] nombres = nombre.split(" ");
                                    String[] apellidos = apellido.split(" ");
                                    // Same first-word rule as the category list, so both modes
                                    // display names identically.
                                    goleador.setNombre_goleador_equipo(nombres[0]+ " "+apellidos[0]);
                                    goleador.setNombre_equipo_goleador_equipo(jsonObject.getString("equipo"));
                                    goleador.setLogo_goleador_equipo(jsonObject.getString("foto_jug"));
                                    listaGoleadores.add(goleador);
                                }

                                AdapterGoleadorCategoria clasificacionAdapter = new AdapterGoleadorCategoria(getActivity(), listaGoleadores);
                                listViewGoleador.setAdapter(clasificacionAdapter);
                                constraintLayout.setVisibility(View.GONE);
                                listViewGoleador.setVisibility(View.VISIBLE);
                                noDatos.setVisibility(View.GONE);

                            }
                            else
                            {
                                constraintLayout.setVisibility(View.GONE);
                                listViewGoleador.setVisibility(View.GONE);
                                noDatos.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listViewGoleador.setVisibility(View.GONE);
                            constraintLayout.setVisibility(View.GONE);
                            noDatos.setVisibility(View.VISIBLE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        listViewGoleador.setVisibility(View.GONE);
                        constraintLayout.setVisibility(View.GONE);
                        noDatos.setVisibility(View.VISIBLE);
                    }
                });
        Singleton.getInstance(getActivity()).addToRequestQueue(peticion);
    }


    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so returning to the fragment always sends a new request. When
        // param3 is empty, the tournament id comes from torneoSeleccionado. LiveData delivers any
        // value already set once the view lifecycle reaches STARTED, which comes before onResume.
        // Otherwise param1 is treated as a team id.
        if (param3.equals(""))
            listarGoleadores(param1,torneoSeleccionado.getId_torneo());
        else
            listarGoleadoresEquipo(param1);
    }
}

/*
 * Downloads the sanctions of the current week for one category of the selected tournament and
 * shows them in a list. onCreate reads the category id and tab position from the arguments.
 * onCreateView binds the views and observes the activity-wide TorneoViewModel to keep the selected
 * tournament. onResume then calls descargarSanciones with both values. That method shows the
 * loading layout, sends a Volley GET and, on the response, either fills the list through
 * AdapterSancion or shows the no-data text; network errors and JSON parse failures also end in the
 * no-data state.
 */
package com.zalrebex.fragment.sanciones;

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
import com.zalrebex.adapter.AdapterSancion;
import com.zalrebex.base.Singleton;
import com.zalrebex.base.TorneoViewModel;
import com.zalrebex.entidad.Sancion;
import com.zalrebex.entidad.TextViewPlus;
import com.zalrebex.entidad.Torneo;
import com.zalrebex.fedepep.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SancionesActualesFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * id_categoria and posicion come from the arguments; in SancionesFragment the position is the
     * tab index written as a string, such as "0" for the first tab.
     */
    private String id_categoria, posicion;
    private Boolean isStarted = false;
    private Boolean isVisible = isStarted;
    private ListView listViewResultado;
    private AdapterSancion adapterSancion;
    private ArrayList<Sancion> lista_sanciones;
    /**
     * The most recent request queued by descargarSanciones, kept so the next call can cancel it
     * before queueing its own.
     */
    private JsonObjectRequest peticion;
    private TextViewPlus textViewPlusSemana, noDatos;
    private TorneoViewModel torneoViewModel;
    /**
     * Set by the TorneoViewModel observer; onResume reads its id to build the request.
     */
    private Torneo torneoSeleccionado;

    private ConstraintLayout constraintLayout;
    private String id_equipo;

    /**
     * param1 is the category id and param2 the tab position; they go into the argument Bundle so
     * they are still there when the system re-creates the fragment through its no-argument
     * constructor.
     */
    public static SancionesActualesFragment newInstance(String param1, String param2) {
        SancionesActualesFragment fragment = new SancionesActualesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null.
        if (getArguments() != null) {
            this.id_categoria = getArguments().getString(ARG_PARAM1);
            this.posicion = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sanciones_actuales, container, false);

        listViewResultado = (ListView) view.findViewById(R.id.listViewSancionesActuales);
        textViewPlusSemana = (TextViewPlus) view.findViewById(R.id.textViewSemana);
        constraintLayout = (ConstraintLayout) view.findViewById(R.id.loadingLayout);
        noDatos = (TextViewPlus) view.findViewById(R.id.textViewNoDatosS);

        // The provider is scoped to the activity, so every fragment asking for TorneoViewModel
        // gets the same instance. The observer is tied to the view lifecycle and stops receiving
        // updates once this view is destroyed.
        torneoViewModel = new ViewModelProvider(requireActivity()).get(TorneoViewModel.class);
        torneoViewModel.getTorneoSeleccionado().observe(getViewLifecycleOwner(), torneo -> {
            torneoSeleccionado = torneo;
            if (posicion.equals("0")) {
            }
        });

        return view;
    }

    /**
     * Replaces the list with the sanctions of one category and tournament; the loading layout
     * stays visible until one of the three outcomes below hides it.
     */
    public void descargarSanciones(String categoria, String idTorneo) {
        constraintLayout.setVisibility(View.VISIBLE);
        // A new list per call, and cancelling the earlier request, keep rows from an earlier
        // download out of this one.
        lista_sanciones = new ArrayList<>();
        listViewResultado.setAdapter(null);

        // For example, categoria "3" and idTorneo "12" give the base URL resource followed by
        // "ApiSanciones/getSancionesSemana/3/12".
        String url = getResources().getString(R.string.url) + "ApiSanciones/getSancionesSemana/" + categoria + "/" + idTorneo;
        System.out.println("url sanciones111: " + url);

        JsonObjectRequest jsonObjectRequestSemanal = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Only a flag equal to "s" is treated as data; any other value goes to the
                    // no-data branch.
                    if (response.getString("flag").equals("s")) {
                        JSONArray jsonArray = response.getJSONArray("info");

                        // getString and getInt throw JSONException when a key is missing, so one
                        // bad entry sends the whole response to the catch block and no partial
                        // list is shown.
                        for (int j = 0; j < jsonArray.length(); j++) {
                            Sancion sancion = new Sancion();
                            JSONObject jsonObject = jsonArray.getJSONObject(j);
                            sancion.setFoto(jsonObject.getString("foto"));
                            sancion.setNombre(jsonObject.getString("nombre"));
                            sancion.setApellido(jsonObject.getString("apellido"));
                            sancion.setEquipo(jsonObject.getString("club").toUpperCase());
                            sancion.setMotivo(jsonObject.getString("motP"));
                            sancion.setNumero(jsonObject.getString("num"));
                            sancion.setIdSan(jsonObject.getString("id_sancion"));
                            sancion.setMotivoSec(jsonObject.getString("motS"));
                            sancion.setDuracion(jsonObject.getString("duracion"));
                            sancion.setIdMotP(jsonObject.getString("idMotP"));
                            sancion.setTipo(jsonObject.getString("tipo"));
                            sancion.setNombre_completo(jsonObject.getString("nombreCom"));
                            sancion.setSemana(jsonObject.getString("tipo"));
                            sancion.setIdEquipo(jsonObject.getInt("idEquipo"));
                            sancion.setNumAmarillasSuspension(jsonObject.getString("num_am_to_susp"));

                            lista_sanciones.add(sancion);
                        }

                        listViewResultado.setVisibility(View.VISIBLE);
                        // A new adapter is built over the list created for this call, so the rows
                        // of an earlier download are not mixed in.
                        adapterSancion = new AdapterSancion(getActivity(), lista_sanciones);
                        listViewResultado.setAdapter(adapterSancion);
                        textViewPlusSemana.setText("SEMANA ACTUAL");
                        constraintLayout.setVisibility(View.GONE);
                        noDatos.setVisibility(View.GONE);
                    } else {
                        listViewResultado.setVisibility(View.GONE);
                        constraintLayout.setVisibility(View.GONE);
                        noDatos.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // A malformed response is shown the same way as an empty one.
                    e.printStackTrace();
                    constraintLayout.setVisibility(View.GONE);
                    noDatos.setVisibility(View.VISIBLE);
                    listViewResultado.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                constraintLayout.setVisibility(View.GONE);
                noDatos.setVisibility(View.VISIBLE);
                listViewResultado.setVisibility(View.GONE);
            }
        });

        // Cancelling the earlier request stops its listeners from overwriting the list with stale
        // results.
        if (peticion != null) peticion.cancel();
        peticion = jsonObjectRequestSemanal;
        Singleton.getInstance(getActivity()).addToRequestQueue(jsonObjectRequestSemanal);
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("en onresume");
        descargarSanciones(id_categoria, torneoSeleccionado.getId_torneo());
    }

}

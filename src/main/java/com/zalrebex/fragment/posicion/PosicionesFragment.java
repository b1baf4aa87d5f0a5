/*
 * Shows the standings of one category in one of two ways: per stage, with one block per group
 * under sticky headers, or as a single accumulated table. The category, with its stages and
 * groups, comes in the arguments, and the chosen tournament comes from a TorneoViewModel scoped to
 * the host activity. onResume fills the stage spinner; a stage selection calls
 * descargarPosiciones, and the button toggles to descargarPosicionesAcumulativa and back. Both
 * downloads share the request field, the row list and the views: each cancels the earlier request,
 * turns the GruposPos arrays into Posiciones rows named after their groups, and shows them through
 * an AdapterPosicionBase.
 */
package com.zalrebex.fragment.posicion;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zalrebex.LigaVillaflora.FutbolActivity;
import com.zalrebex.adapter.AdapterEtapas;
import com.zalrebex.adapter.AdapterPosicionBase;
import com.zalrebex.base.Singleton;
import com.zalrebex.base.TorneoViewModel;
import com.zalrebex.entidad.Categoria;
import com.zalrebex.entidad.Etapa;
import com.zalrebex.entidad.Grupo;
import com.zalrebex.entidad.Posiciones;
import com.zalrebex.entidad.TextViewPlus;
import com.zalrebex.entidad.Torneo;
import com.zalrebex.fedepep.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class PosicionesFragment extends Fragment {

    /**
     * Argument keys read back in onCreate; the category object uses its own literal key
     * "objCategoria".
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    /**
     * Category id from param1; it is a path segment of both download URLs.
     */
    private String id_categoria;
    private String posicion;
    private String activo = "";
    private TextViewPlus textViewPlusPos, textViewPlusNoHayDatos;
    private ListView listViewPosicion;
    /**
     * Rows of the table being loaded, replaced with a new list by each download.
     */
    private ArrayList<Posiciones> listas_pos;
    /**
     * One field serves both downloads, so switching between the stage and accumulated tables
     * cancels whichever request is still pending.
     */
    private JsonObjectRequest peticion;
    private Activity activity;
    /**
     * Zero-based spinner position; the server gets it plus one, so position 0 is sent as stage
     * "1".
     */
    private int ETAPA;
    private ConstraintLayout constraintLayout;
    private Spinner betterSpinnerEtapas;
    public View rootView;
    /**
     * Set only by the view model observer. Both downloads and their responses read its tournament
     * id, so a tournament must have been posted before a stage is chosen.
     */
    private Torneo torneoSeleccionado;
    private StickyListHeadersListView stickyListHeadersListView;
    private ExpandableListView simpleExpandableListView;
    private ArrayList<Etapa> lista_etapas;
    private TorneoViewModel torneoViewModel;
    private boolean isStarted = false;
    private boolean isVisible = false;
    /**
     * Set on spinner selection and reused when the button switches back to the per-stage table.
     */
    private Etapa etapaSeleccionada;
    private Categoria categoriaElegida;
    private Button btnAcumulada;
    /**
     * True while the accumulated table is wanted; the button flips it, and a long press on the
     * spinner sets it.
     */
    private boolean ACUMULADA = false;
    private LinearLayout linearEtapas;

    public PosicionesFragment() {
    }


    /**
     * param1 is the category id and param2 is kept as posicion. objCategoria must carry the stages
     * and groups used for the spinner and for group names.
     */
    public static PosicionesFragment newInstance(String param1, String param2, Categoria objCategoria) {
        PosicionesFragment fragment = new PosicionesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putSerializable("objCategoria", objCategoria);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            id_categoria = getArguments().getString(ARG_PARAM1);
            posicion = getArguments().getString(ARG_PARAM2);
            categoriaElegida = (Categoria) getArguments().getSerializable("objCategoria");
        }
        // categoriaElegida is read here, so the fragment needs its arguments from newInstance with
        // a category.
        System.out.println("objCategoria"+categoriaElegida.getShow_acumulada());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_posiciones, container, false);
        // Inflate the layout for this fragment
        constraintLayout = rootView.findViewById(R.id.loadingLayout);
        textViewPlusNoHayDatos = rootView.findViewById(R.id.textViewNoData);
        stickyListHeadersListView = rootView.findViewById(R.id.stickyListPosiciones);
        btnAcumulada = rootView.findViewById(R.id.btnAcumulada);
        linearEtapas = rootView.findViewById(R.id.linearEtapas);
        activity = getActivity();
        listViewPosicion = rootView.findViewById(R.id.lw_posiciones);
        constraintLayout = rootView.findViewById(R.id.loadingLayout);
        betterSpinnerEtapas = rootView.findViewById(R.id.spinnerEtapasPos);
        simpleExpandableListView = rootView.findViewById(R.id.expandableListViewPosiciones);
        // Scoped to the activity, so fragments of the same activity share the selected tournament.
        // The observer is tied to the view lifecycle and is dropped with the view.
        torneoViewModel = new ViewModelProvider(requireActivity()).get(TorneoViewModel.class);
        torneoViewModel.getTorneoSeleccionado().observe(getViewLifecycleOwner(), torneo -> {
            torneoSeleccionado = torneo;
            System.out.println("torneo seleccionado fragment posiciones: "+torneoSeleccionado.toString());

        });
        ((FutbolActivity)getActivity()).showToolbarIcon(false);
        lista_etapas = new ArrayList<>();

        // A Spinner reports its initial selection once an adapter is set, so after listarEtapas
        // the first stage loads without a tap.
        betterSpinnerEtapas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ETAPA = position;
                // The position indexes categoriaElegida.getEtapas(), the same list listarEtapas
                // gives the adapter, so the two stay aligned.
                etapaSeleccionada = categoriaElegida.getEtapas().get(position);
                // The stage's group count is sent too. For example, the third stage with two
                // groups gives etapa "3" and totalGrupos 2.
                descargarPosiciones(id_categoria, String.valueOf(ETAPA+1), etapaSeleccionada.getGrupos().size(), torneoSeleccionado.getId_torneo());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Toggles between the accumulated table and the per-stage table
        btnAcumulada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ACUMULADA = !ACUMULADA;
                if (ACUMULADA){
                    // The spinner turns INVISIBLE rather than GONE, so it keeps its space while
                    // the stage row is removed.
                    descargarPosicionesAcumulativa(id_categoria);
                    betterSpinnerEtapas.setVisibility(View.INVISIBLE);
                    stickyListHeadersListView.setVisibility(View.GONE);
                    btnAcumulada.setBackgroundColor(getResources().getColor(R.color.colorCabecera));
                    linearEtapas.setVisibility(View.GONE);
                    btnAcumulada.setText("Acumulada");
                }else{
                    // Switching back uses the last ETAPA and etapaSeleccionada, so a stage must
                    // have been selected before, and that same stage is shown again.
                    descargarPosiciones(id_categoria, String.valueOf(ETAPA+1), etapaSeleccionada.getGrupos().size(), torneoSeleccionado.getId_torneo());
                    betterSpinnerEtapas.setVisibility(View.VISIBLE);
                    stickyListHeadersListView.setVisibility(View.VISIBLE);
                    btnAcumulada.setBackgroundColor(getResources().getColor(R.color.DarkGray4));
                    btnAcumulada.setText("A");
                    linearEtapas.setVisibility(View.VISIBLE);
                }

            }
        });
        betterSpinnerEtapas.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press loads the accumulated table and sets the flag, but leaves the
                // views and the button text as they are. The next button click therefore flips the
                // flag back to false and reloads the stage.
                ACUMULADA = true;
                listarVAcio();
                descargarPosicionesAcumulativa(id_categoria);
                return true;
            }
        });



        return rootView;
    }

    public void listarVAcio(){

    }

    /**
     * This is called from onResume while the spinner has no adapter, so it runs once per view and
     * a later resume keeps the chosen stage or the accumulated table.
     */
    private void listarEtapas() {
        // With no stages the spinner keeps no adapter, so no stage table is loaded and each resume
        // checks again.
        if (categoriaElegida.getEtapas().size() > 0) {
            // The accumulated button shows only when getShow_acumulada is exactly "1"; INVISIBLE
            // keeps its place in the layout.
            if (categoriaElegida.getShow_acumulada().equals("1")){
                btnAcumulada.setVisibility(View.VISIBLE);
            }else {
                btnAcumulada.setVisibility(View.INVISIBLE);
            }
            betterSpinnerEtapas.setVisibility(View.VISIBLE);
            AdapterEtapas adapterEtapas = new AdapterEtapas(getActivity(),
                    android.R.layout.simple_spinner_dropdown_item,
                    categoriaElegida.getEtapas());
            betterSpinnerEtapas.setAdapter(adapterEtapas);
        }
    }


    private void descargarPosiciones(String idCat, final String etapa, final int totalGrupos, String idTorneo) {
        constraintLayout.setVisibility(View.VISIBLE);
        // A new list is made per request and the earlier request is cancelled, so overlapping
        // responses never fill the same list.
        listas_pos = new ArrayList<>();
        // The path segments are category, one-based stage, group count and tournament. For
        // example, category 5, stage "2", 3 groups and tournament 7 give
        // getPosicionesGrupos/5/2/3/7.
        String urlW = activity.getResources().getString(R.string.url) + "ApiFixture/getPosicionesGrupos/" + idCat + "/" + etapa  + "/" + totalGrupos + "/" + idTorneo;
        System.out.println("url posiciones: "+urlW);
        System.out.println("categria elegifa: "+categoriaElegida.getEtapas());

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, urlW, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A response that arrives after the fragment left its activity is dropped, because
                // getResources and the views would no longer be usable.
                if (getActivity() == null) return;
                try {


                    JSONArray jsonArray = response.getJSONArray("GruposPos");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each GruposPos entry is one group holding its own Posiciones array.
                        JSONArray jsonArrayPos = jsonArray.getJSONObject(i).getJSONArray("Posiciones");

                        for (int j = 0; j < jsonArrayPos.length(); j++) {

                            Posiciones pos = new Posiciones();
                            JSONObject objectPos = jsonArrayPos.getJSONObject(j);
                            // The rank is j + 1, so it restarts at 1 in each group and follows the
                            // server's order.
                            pos.setId_posicion(String.valueOf(j + 1));
                            pos.setImagen_equipo_posicion(objectPos.getString("foto"));
                            pos.setNombre_equipo_posicion(objectPos.getString("equipo"));
                            pos.setPartidos_jugados(objectPos.getString("pj"));
                            // Goals are joined as for:against, so gf 10 and gc 4 give "10:4"; the
                            // difference gd is kept apart.
                            pos.setGoles(objectPos.getString("gf") + ":" + objectPos.getString("gc"));
                            pos.setGoles_favor_contra(objectPos.getString("gd"));
                            pos.setId_equipo_posicion(objectPos.getString("id_equipo"));
                            pos.setPuntos(objectPos.getString("pts"));
                            pos.setId_institucion(objectPos.getString("id_institucion"));
                            pos.setGrupo(objectPos.getString("grupo"));
                            pos.setBonificacion(objectPos.getString("bonificacion"));
                            // Both indexes are made zero-based. Stage "1" with grupo "2" looks up
                            // getEtapas().get(0).getGrupos().get(1), so grupo must be a one-based
                            // number within that stage's groups.
                            Grupo grupo = categoriaElegida.getEtapas().get(Integer.parseInt(etapa) - 1).getGrupos().get(Integer.parseInt(pos.getGrupo()) - 1);
                            pos.setNombreGrupo(grupo.getNombreGrupo());

                            listas_pos.add(pos);

                        }

                    }

                    // The adapter is built once every group is read; with no group the no-data
                    // text is shown.
                    AdapterPosicionBase adapterPosicionBase = new AdapterPosicionBase(activity, listas_pos, torneoSeleccionado.getId_torneo());
                    stickyListHeadersListView.setAdapter(adapterPosicionBase);
                    stickyListHeadersListView.setVisibility(View.VISIBLE);
                    simpleExpandableListView.setVisibility(View.GONE);
                    listViewPosicion.setVisibility(View.GONE);
                    constraintLayout.setVisibility(View.GONE);
                    textViewPlusNoHayDatos.setVisibility(listas_pos.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (JSONException e) {
                    // A malformed response hides the overlay and all three lists and toasts the
                    // generic error; the no-data text keeps its last state.
                    e.printStackTrace();
                    constraintLayout.setVisibility(View.GONE);
                    simpleExpandableListView.setVisibility(View.GONE);
                    listViewPosicion.setVisibility(View.GONE);
                    stickyListHeadersListView.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) return;
                // A network or HTTP failure hides the same views and shows a connection message
                // instead.
                constraintLayout.setVisibility(View.GONE);
                simpleExpandableListView.setVisibility(View.GONE);
                listViewPosicion.setVisibility(View.GONE);
                stickyListHeadersListView.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "No es posible conectarse al servidor", Toast.LENGTH_LONG).show();
            }

        });

        // Volley delivers nothing to a cancelled request, so only the newest download fills the
        // views.
        if (peticion != null) peticion.cancel();
        peticion = jsonObjectRequest;
        Singleton.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest);
    }

    private void descargarPosicionesAcumulativa(String idCat) {
        constraintLayout.setVisibility(View.VISIBLE);
        listas_pos = new ArrayList<>();
        // Only the category goes into this URL, with no stage or tournament, so category 5 gives
        // getPosicionesAcumulativa/5.
        String urlW = activity.getResources().getString(R.string.url) + "ApiFixture/getPosicionesAcumulativa/" + idCat;
        System.out.println("url posiciones: "+urlW);
        System.out.println("categria elegifa: "+categoriaElegida.getEtapas());

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, urlW, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (getActivity() == null) return;
                try {




                    JSONArray jsonArray = response.getJSONArray("GruposPos");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Parsed the same way as the stage table, with ranks restarting at 1 in
                        // each group.
                        JSONArray jsonArrayPos = jsonArray.getJSONObject(i).getJSONArray("Posiciones");

                        for (int j = 0; j < jsonArrayPos.length(); j++) {

                            Posiciones pos = new Posiciones();
                            JSONObject objectPos = jsonArrayPos.getJSONObject(j);
                            pos.setId_posicion(String.valueOf(j + 1));
                            pos.setImagen_equipo_posicion(objectPos.getString("foto"));
                            pos.setNombre_equipo_posicion(objectPos.getString("equipo"));
                            pos.setPartidos_jugados(objectPos.getString("pj"));
                            pos.setGoles(objectPos.getString("gf") + ":" + objectPos.getString("gc"));
                            pos.setGoles_favor_contra(objectPos.getString("gd"));
                            pos.setId_equipo_posicion(objectPos.getString("id_equipo"));
                            pos.setPuntos(objectPos.getString("pts"));
                            pos.setId_institucion(objectPos.getString("id_institucion"));
                            pos.setGrupo(objectPos.getString("grupo"));
                            pos.setBonificacion(objectPos.getString("bonificacion"));
                            // Accumulated table group names come from the first stage
                            Grupo grupo = categoriaElegida.getEtapas().get(0).getGrupos().get(Integer.parseInt(pos.getGrupo()) - 1);
                            pos.setNombreGrupo(grupo.getNombreGrupo());

                            listas_pos.add(pos);

                        }

                    }

                    // Also when GruposPos is empty the adapter is set, the loading overlay hidden
                    // and the no-data text shown.
                    AdapterPosicionBase adapterPosicionBase = new AdapterPosicionBase(activity, listas_pos, torneoSeleccionado.getId_torneo());
                    stickyListHeadersListView.setAdapter(adapterPosicionBase);
                    stickyListHeadersListView.setVisibility(View.VISIBLE);
                    simpleExpandableListView.setVisibility(View.GONE);
                    listViewPosicion.setVisibility(View.GONE);
                    constraintLayout.setVisibility(View.GONE);
                    textViewPlusNoHayDatos.setVisibility(listas_pos.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    constraintLayout.setVisibility(View.GONE);
                    simpleExpandableListView.setVisibility(View.GONE);
                    listViewPosicion.setVisibility(View.GONE);
                    stickyListHeadersListView.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) return;
                constraintLayout.setVisibility(View.GONE);
                simpleExpandableListView.setVisibility(View.GONE);
                listViewPosicion.setVisibility(View.GONE);
                stickyListHeadersListView.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "No es posible conectarse al servidor", Toast.LENGTH_LONG).show();
            }

        });

        // Cancels a pending stage or accumulated request, since both share this field.
        if (peticion != null) peticion.cancel();
        peticion = jsonObjectRequest;
        Singleton.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest);
    }


    @Override
    public void onResume() {
        super.onResume();
        // A view rebuilt after the fragment comes back has a spinner with no adapter, so the
        // stages are listed again and the first stage reloads through the selection listener.
        if (betterSpinnerEtapas.getAdapter() == null) listarEtapas();
    }

}

/*
 * Shows one team's squad as a vertical list of players fetched as JSON from the league server.
 * newInstance packs the team id, an analytics item id and a Posiciones object into arguments, and
 * onCreate unpacks them. onCreateView binds the views and logs a view event. A load through
 * listarPlantilla starts only when the fragment is both started and visible, whichever of onStart
 * or setUserVisibleHint comes second. Its Volley callback turns each player into a Plantilla row
 * and sets a new adapter, and onStop empties the list so a later visible start fetches it again.
 */
package com.zalrebex.fragment.posicion;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.aakira.expandablelayout.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalrebex.LigaVillaflora.SplashActivity;
import com.zalrebex.adapter.AdapterPlantilla;
import com.zalrebex.base.AppDataBase;
import com.zalrebex.base.ItemDB;
import com.zalrebex.base.Singleton;
import com.zalrebex.entidad.Plantilla;
import com.zalrebex.entidad.Posiciones;
import com.zalrebex.fedepep.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlantillaFragment extends Fragment {

    /**
     * Argument keys shared by newInstance and onCreate; the two must use the same keys for the
     * values to come back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";


    public String mParam1;
    public String mParam2;
    /**
     * Static, so every instance shares it and each onCreate with arguments overwrites it.
     */
    public static Posiciones posiciones;
    private RecyclerView recyclerView;
    /**
     * Rows given to the adapter. Each load replaces it with a fresh list and onStop empties it,
     * and setUserVisibleHint checks its size to decide whether a load is needed.
     */
    private List<Plantilla> data = new ArrayList<>();
    /**
     * The most recently queued request, kept so the next load can cancel it.
     */
    private JsonObjectRequest peticion;
    private Activity activity;
    private ConstraintLayout constraintLayout;
    private ItemDB itemDB;
    private AppDataBase appDataBase;
    /**
     * These boxed flags start at false, so the checks below never unbox null.
     */
    private Boolean isVisible = false;
    private Boolean isStarted = false;

    public PlantillaFragment() {


    }


    /**
     * param1 is the team id later passed to listarPlantilla; param2 is sent as the analytics item
     * id.
     */
    public static PlantillaFragment newInstance(String param1, String param2, Posiciones posiciones) {
        PlantillaFragment fragment = new PlantillaFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putSerializable(ARG_PARAM3, posiciones);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            posiciones = (Posiciones) getArguments().getSerializable(ARG_PARAM3);

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_plantilla, container, false);
        constraintLayout = root.findViewById(R.id.loadingLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        activity = getActivity();
        appDataBase = AppDataBase.getAppDatabase(getActivity());
        // Read before the analytics bundle because its discipline id fills the item category.
        itemDB = appDataBase.userDao().getEquipoFavorito();
        //Firebase Analytics
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, mParam2);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "plantilla");
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, itemDB.getId_disciplina());
        SplashActivity.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
        return root;
    }


    /**
     * Each call rebuilds data as a fresh list and cancels the earlier request; the divider
     * decoration is added to the RecyclerView once.
     */
    public void listarPlantilla(final String id_equipo) {
        // The loading overlay stays up until the response or error callback hides it.
        constraintLayout.setVisibility(View.VISIBLE);
        data = new ArrayList<>();
        // The team id is the last path segment, so with id 12 the URL ends in
        // getJugadoresIdEquipoMobile/12.
        String urlW = getResources().getString(R.string.url) + "ApiInscripciones/getJugadoresIdEquipoMobile/" + id_equipo;
        System.out.println("plantilla url: "+urlW);


        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, urlW, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The response can arrive after the fragment has left its activity, when
                // getResources and getContext are no longer usable, so the callback returns early.
                if (getActivity() == null) return;
                try {
                    JSONArray jsonArray = response.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        // Only the first given name and the first surname are kept. For example,
                        // nombres "Juan Carlos" with apellidos "Perez Gomez" gives "Juan Perez",
                        // which fills both name slots of the row.
                        String[] palabras = object.getString("nombres").split(" ");
                        String[] primerApellido = object.getString("apellidos").split(" ");
                        String nombresJugador = palabras[0] +" "+primerApellido[0];
                        // A missing key throws JSONException and ends the loop; rows added so far
                        // stay in data, but no adapter is set.
                        data.add(new Plantilla(nombresJugador, nombresJugador, object.getString("num_camiseta"), object.getString("foto_jug"), object.getString("totalGoles"), object.getString("edad"), object.getString("posicion"), object.getString("totalAmarillasAcumuladas"), object.getString("totalRojas"), object.getString("totalRojasDobleAmarilla"), object.getString("id_jugador"), object.getString("id_equipo"), Utils.createInterpolator(Utils.FAST_OUT_SLOW_IN_INTERPOLATOR), palabras[0], primerApellido[0], object.getString("totalJugados")));

                    }


                    // Row separators of the vertical list, added on the first successful load only.
                    if (recyclerView.getItemDecorationCount() == 0)
                        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
                    // A new layout manager and adapter are set on each load, so the list shows the
                    // data list this load built.
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    AdapterPlantilla adapterPlantilla = new AdapterPlantilla(activity, data);
                    recyclerView.setAdapter(adapterPlantilla);
                    recyclerView.setVisibility(View.VISIBLE);
                    constraintLayout.setVisibility(View.GONE);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a malformed response the overlay and the list are hidden and the generic
                    // error text is toasted.
                    constraintLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) return;
                // A network or HTTP failure hides the overlay and the list and shows a connection
                // message.
                constraintLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "No es posible conectarse al servidor", Toast.LENGTH_LONG).show();
            }

        });
        // Volley delivers nothing to a cancelled request's listeners, so only the newest response
        // writes into data, which this call has just replaced.
        if (peticion != null) peticion.cancel();
        peticion = jsonObjectRequest;
        Singleton.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest);
    }


    @Override
    public void onStart() {
        super.onStart();
        // When the fragment is already visible, each start reloads, since onStop emptied the list.
        isStarted = true;
        if (isVisible && isStarted) {
            System.out.println("onStart plantilla");
            listarPlantilla(mParam1);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
        // Emptying the list makes the size check in setUserVisibleHint load again after the next
        // start.
        data.clear();
    }

    // Loads the squad only once the fragment is both started and visible
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isStarted && isVisible) {
            System.out.println("isVisibleToUser plantilla");
            // Skips the fetch when rows are already loaded, so showing the page again while
            // started does not refetch.
            if (data.size() == 0)
                listarPlantilla(mParam1);
        }
    }
}

/*
 * Shows one team's statistics screen. onCreateView binds the header views and fills the team crest
 * and name from the hosting activity's intent extras. descargarEstadisticas then fetches a JSON
 * object whose "posiciones" and "partidos" arrays are parsed with Gson and passed together to an
 * EstadisticaBaseAdapter for the sticky-header list. The download runs only when the fragment is
 * both started and marked visible, tracked by isStarted and isVisible, so whichever of onStart or
 * setUserVisibleHint comes second starts it. onStop empties listaDetalles, so the next time the
 * page becomes visible the data is fetched again.
 */
package com.zalrebex.fragment.posicion;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalrebex.LigaVillaflora.SplashActivity;
import com.zalrebex.adapter.EstadisticaBaseAdapter;
import com.zalrebex.base.AppDataBase;
import com.zalrebex.base.ItemDB;
import com.zalrebex.base.Singleton;
import com.zalrebex.entidad.Partidos;
import com.zalrebex.entidad.Posicion;
import com.zalrebex.entidad.TextViewPlus;
import com.zalrebex.fedepep.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class EstadisticasEquipoFragment extends Fragment {

    /**
     * Keys for the arguments Bundle. The value under param1 is sent as the id to
     * descargarEstadisticas, and the value under param2 is logged as the analytics item id.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    private LinearLayout detJug,linPos;
    private TextViewPlus tvEt1, tvEtNum1;
    private ImageView imEquipo;
    private TextViewPlus tvEquipo,tvPos,tvPJ,tvPG,tvPP,tvPE,tvPTS,tvGF,tvGC,tvGD,tvBon;

    /**
     * Standings rows from the last response. Whether this list is empty decides whether
     * setUserVisibleHint starts a new download.
     */
    private List<Posicion> listaDetalles;
    private List<Partidos> listaEstadistica;
    private EstadisticaBaseAdapter estadisticaBaseAdapter;
    private StickyListHeadersListView listView;
    private String idEquipo,fotoEquipo,nombreEquipo,idCategoria;
    private Activity activity;
    private AppDataBase appDataBase;
    private ItemDB itemDB;
    private LinearLayout linCabT;
    private ConstraintLayout constraintLayout;
    /**
     * Both flags must be true before a download starts; onStart/onStop maintain isStarted and
     * setUserVisibleHint maintains isVisible.
     */
    private Boolean isStarted=false,isVisible=false;
    private WeakHashMap<View, Integer> mOriginalViewHeightPool = new WeakHashMap<View, Integer>();

    /**
     * Both lists start empty so the size() calls in onStop and setUserVisibleHint work before any
     * response has arrived.
     */
    public EstadisticasEquipoFragment() {
        listaDetalles = new ArrayList<>();
        listaEstadistica = new ArrayList<>();
    }

    public static EstadisticasEquipoFragment newInstance(String param1, String param2) {
        EstadisticasEquipoFragment fragment = new EstadisticasEquipoFragment();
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
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_estadisticas_equipo, container, false);
        activity = getActivity();
        appDataBase = AppDataBase.getAppDatabase(getActivity());
        // The favourite-team row is read through the Room DAO on the calling thread; here only its
        // discipline id is used, as the analytics category.
        itemDB = appDataBase.userDao().getEquipoFavorito();

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, mParam2);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "estadisticas");
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, itemDB.getId_disciplina());
        // Relies on the static analytics instance in SplashActivity already being set when this
        // view is created.
        SplashActivity.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM,bundle);

        listaDetalles = new ArrayList<>();
        constraintLayout = (ConstraintLayout)rootview.findViewById(R.id.loadingLayout);
        detJug = (LinearLayout)rootview.findViewById(R.id.detJugLin);
        linPos = (LinearLayout)rootview.findViewById(R.id.linCabPos);
        imEquipo = (ImageView)rootview.findViewById(R.id.ivEquipo);
        tvEquipo = (TextViewPlus)rootview.findViewById(R.id.tvEquipo);
        tvPos = (TextViewPlus)rootview.findViewById(R.id.tvPosi);
        tvPJ = (TextViewPlus)rootview.findViewById(R.id.tvPJ);
        tvPG = (TextViewPlus)rootview.findViewById(R.id.tvPG);
        tvPP = (TextViewPlus)rootview.findViewById(R.id.tvPP);
        tvPE = (TextViewPlus)rootview.findViewById(R.id.tvPE);
        tvGF = (TextViewPlus)rootview.findViewById(R.id.tvGF);
        tvGC = (TextViewPlus)rootview.findViewById(R.id.tvGC);
        tvBon = (TextViewPlus)rootview.findViewById(R.id.tvB);
        tvPTS = (TextViewPlus)rootview.findViewById(R.id.tvPTS);
        tvGD = (TextViewPlus)rootview.findViewById(R.id.tvGD);
        // Header data comes from the hosting activity's Intent extras, not from this fragment's
        // arguments.
        idEquipo = getActivity().getIntent().getStringExtra("id_equipo");
        fotoEquipo = getActivity().getIntent().getStringExtra("foto_equipo");
        nombreEquipo = getActivity().getIntent().getStringExtra("nombre_equipo");
        idCategoria = getActivity().getIntent().getStringExtra("id_categoria");
        Singleton.getInstance(activity).getPicasso().load(fotoEquipo).into(imEquipo);
        tvEquipo.setText(nombreEquipo+"");
        listView = (StickyListHeadersListView)rootview.findViewById(R.id.stickyListEstadisticas);
        return rootview;
    }

    /**
     * Shows the loading overlay and resets both lists, then queues a GET to the base URL plus
     * "ApiFixture/getEstadisticasCompletas/" plus the id. For example, id "12" ends the path with
     * "getEstadisticasCompletas/12". The views are updated later, in a Volley callback.
     */
    public void descargarEstadisticas(String id_equipo) {
        constraintLayout.setVisibility(View.VISIBLE);
        listaDetalles = new ArrayList<>();
        listaEstadistica = new ArrayList<>();
        String url = this.getResources().getString(R.string.url) + "ApiFixture/getEstadisticasCompletas/"+ id_equipo;
        System.out.println("url estadisticas: "+url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The reply can arrive after the fragment has been detached, when getActivity()
                // returns null; returning here avoids touching views or a missing context.
                if (getActivity() == null) return;
                try {
                    JSONArray data = response.getJSONArray("posiciones");
                    // Arrays.asList wraps the Gson array in a fixed-size list, so size() is the
                    // number of standings rows received.
                    listaDetalles = Arrays.asList(Singleton.getInstance(getActivity()).getGson().fromJson(data.toString(), Posicion[].class));
                    constraintLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.VISIBLE);
                    linPos.setVisibility(View.GONE);

                    JSONArray dataPartidos = response.getJSONArray("partidos");
                    listaEstadistica = Arrays.asList(Singleton.getInstance(getActivity()).getGson().fromJson(dataPartidos.toString(), Partidos[].class));
                    // The adapter receives both lists, matches first and standings second, and
                    // replaces any adapter set by an earlier response.
                    estadisticaBaseAdapter = new EstadisticaBaseAdapter(activity,listaEstadistica,listaDetalles);
                    listView.setAdapter(estadisticaBaseAdapter);
                    // The overlay is hidden only once the adapter is in place. If "partidos" is
                    // absent, the JSONException skips this line and the catch block hides the
                    // overlay instead, while listaDetalles already holds the new standings.
                    constraintLayout.setVisibility(View.GONE);

                } catch (JSONException e) {
                    e.printStackTrace();
                    constraintLayout.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), R.string.error, Toast.LENGTH_LONG).show();
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP failure the overlay is removed and a fixed message is
                // shown; the lists stay empty from the reset made before the request.
                if (getActivity() == null) return;
                constraintLayout.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "No es posible conectarse al servidor", Toast.LENGTH_LONG).show();
            }
        });

        Singleton.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
        // isStarted was just set, so this fetches whenever the page is already visible, even if
        // data is already loaded.
        if (isVisible && isStarted) {
            System.out.println("onStart plantilla");
            descargarEstadisticas(mParam1);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
        System.out.println("dat: "+listaDetalles.size());
        // Emptying the list makes the next setUserVisibleHint(true) after a restart see size 0 and
        // fetch again.
        listaDetalles = new ArrayList<>();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
        // Fetches only when the fragment is started, visible and has no standings yet, so swiping
        // back to a page that already has data sends no new request.
        if (isStarted && isVisible) {
            System.out.println("isVisibleToUser plantilla");
            if (listaDetalles.size()==0){
                descargarEstadisticas(mParam1);
            }
        }


    }


}

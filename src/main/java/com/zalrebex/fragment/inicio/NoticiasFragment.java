/*
 * Lists the news of whichever tournament is currently selected in a TorneoViewModel shared across
 * the activity. onCreateView finds the views, then subscribes to the selected tournament, and
 * every value it delivers calls listarNoticias. listarNoticias shows the loading layer, sends a
 * Volley GET through the Singleton queue and, on reply, parses the "noticias" array with Gson into
 * a fresh adapter. The two string arguments read in onCreate are only printed. The host activity
 * must be a FutbolActivity, because onCreateView casts to it to hide the toolbar icon.
 */
package com.zalrebex.fragment.inicio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zalrebex.LigaVillaflora.FutbolActivity;
import com.zalrebex.adapter.AdapterNoticias;
import com.zalrebex.base.AppDataBase;
import com.zalrebex.base.ItemDB;
import com.zalrebex.base.Singleton;
import com.zalrebex.base.TorneoViewModel;
import com.zalrebex.entidad.Noticia;
import com.zalrebex.entidad.TextViewPlus;
import com.zalrebex.fedepep.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class NoticiasFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public static final int ADAPTER_TYPE_TOP = 1;
    public static final int ADAPTER_TYPE_BOTTOM = 2;
    private String mParam1;
    private String mParam2;
    private ViewPager viewpagerTop;
    private RecyclerView listViewNoticias;
    private TextViewPlus textViewPlusNoHayDatos;
    private ViewPager viewPagerBackground;
    /**
     * Replaced by a new list on each load; after a successful response it is the fixed-size list
     * from Arrays.asList, so adding or removing items throws.
     */
    public List<Noticia> lista_noticias;
    private ItemDB itemDB;
    public View rootView;
    private TorneoViewModel torneoViewModel;
    private AppDataBase appDataBase;
    private ConstraintLayout constraintLayout;
    public NoticiasFragment() {
        // Required empty public constructor
    }

    public static NoticiasFragment newInstance(String param1, String param2) {
        NoticiasFragment fragment = new NoticiasFragment();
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
        System.out.println(mParam1+" + "+mParam2);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_noticia_new, container, false);

        constraintLayout = rootView.findViewById(R.id.loadingLayout);
        textViewPlusNoHayDatos = rootView.findViewById(R.id.textViewNoData);
        listViewNoticias = rootView.findViewById(R.id.lv_noticias);
        listViewNoticias.setLayoutManager(new LinearLayoutManager(getContext()));
        appDataBase = AppDataBase.getAppDatabase(getActivity());

        // Scoped to the activity, not this fragment, so a tournament chosen elsewhere in the same
        // activity arrives here.
        torneoViewModel = new ViewModelProvider(requireActivity()).get(TorneoViewModel.class);

        // LiveData also hands its current value to a new observer, so the news reload each time
        // the view is recreated, not only when the selection changes; binding to the view
        // lifecycle drops the observer when the view is destroyed.
        torneoViewModel.getTorneoSeleccionado().observe(getViewLifecycleOwner(), torneo -> {
            listarNoticias(torneo.getId_torneo());
            System.out.println("torneo seleccionado noticias: " + torneo.toString());
        });


        ((FutbolActivity) getActivity()).showToolbarIcon(false);

        return rootView;
    }

    /**
     * Shows the loading layer, loads the news for one tournament and fills the list, or shows the
     * "no data" text when the response cannot be read or the request fails.
     */
    public void listarNoticias(String id_torneo) {
        constraintLayout.setVisibility(View.VISIBLE);
        String url;
        JsonObjectRequest jsonObjectRequestNoticias;

        // Cleared first, so if the request fails this field holds an empty list instead of the
        // previous tournament's news.
        lista_noticias = new ArrayList<>();
        // The base address comes from a string resource; for a tournament id "7" the path ends in
        // ApiNoticias/getnoticias/7.
        url = getResources().getString(R.string.url) + "ApiNoticias/getnoticias/" + id_torneo;
        System.out.println("url noticia: " + url);
        jsonObjectRequestNoticias = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            try {

                JSONArray jsonOBJArray = response.getJSONArray("noticias");
                // Gson maps each array element to a Noticia; an empty array gives an empty list
                // and still takes the success path, which hides the no-data text.
                lista_noticias = Arrays.asList(Singleton.getInstance(getContext()).getGson().fromJson(jsonOBJArray.toString(), Noticia[].class));


                // A new adapter per response replaces whatever the previous load installed.
                AdapterNoticias adapterNoticias = new AdapterNoticias(getActivity(), lista_noticias);
                listViewNoticias.setAdapter(adapterNoticias);
                listViewNoticias.setVisibility(View.VISIBLE);
                adapterNoticias.notifyDataSetChanged();
                constraintLayout.setVisibility(View.GONE);
                textViewPlusNoHayDatos.setVisibility(View.GONE);
            } catch (JSONException e) {
                // A reply without a "noticias" array lands here: only the no-data text is shown,
                // while the list keeps its earlier adapter and visibility, unlike the
                // network-error path below.
                e.printStackTrace();
                constraintLayout.setVisibility(View.GONE);
                textViewPlusNoHayDatos.setVisibility(View.VISIBLE);
            }
        }, error -> {
            // On a network error the earlier list is hidden and the no-data text shown.
            constraintLayout.setVisibility(View.GONE);
            listViewNoticias.setVisibility(View.GONE);
            textViewPlusNoHayDatos.setVisibility(View.VISIBLE);
        });
        Singleton.getInstance(getContext()).addToRequestQueue(jsonObjectRequestNoticias);
    }

}

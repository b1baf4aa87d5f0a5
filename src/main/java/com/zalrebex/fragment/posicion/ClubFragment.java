/*
 * Shows one club's profile (name, president, the vicepresidente value in the address view, logo),
 * its contact icons and its list of achievements, fetched for the institution and team ids passed
 * as arguments. A load runs only when the fragment is both started and visible, tracked by two
 * flags that onStart, onStop and setUserVisibleHint update, so either of the last two can trigger
 * getInformacionEquipo. The reply fills the views and the tel, mail and face fields that the icon
 * click listeners read, then logs a Firebase view_item event. The favourite team read from the
 * local database in onCreateView supplies that event's category.
 */
package com.zalrebex.fragment.posicion;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalrebex.LigaVillaflora.SplashActivity;
import com.zalrebex.adapter.AdapterLogro;
import com.zalrebex.base.AppDataBase;
import com.zalrebex.base.ItemDB;
import com.zalrebex.base.Singleton;
import com.zalrebex.entidad.Logros;
import com.zalrebex.entidad.TextViewPlus;
import com.zalrebex.fedepep.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClubFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1; //id equipo favorito
    private String mParam2; //id institucion; que se realizara el torneo
    TextViewPlus textViewPlusNombreClub, textViewPlusPresidente, textViewPlusDireccion;
    ImageView imageViewLogo, imageViewTel, imageViewMail, imageViewFace;
    List<Logros> lista_logros;
    RecyclerView recyclerView;

    NestedScrollView nestedScrollView;
    private AppDataBase appDataBase;
    ConstraintLayout constraintLayout;
    private ItemDB itemDB;
    /**
     * Contact values start empty, so a tap on any contact icon does nothing until a reply has
     * filled them; each load overwrites them.
     */
    String tel="", mail="", face="";
    public ClubFragment() {
    }
    /**
     * A load needs both flags true: isVisible follows the visibility hint, isStarted the
     * onStart/onStop pair.
     */
    private Boolean isVisible = false;
    private Boolean isStarted = false;

    Activity activity;

    public static ClubFragment newInstance(String param1, String param2) {
        ClubFragment fragment = new ClubFragment();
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
        View view = inflater.inflate(R.layout.fragment_club, container, false);
        constraintLayout = view.findViewById(R.id.loadingLayout);
        imageViewLogo = view.findViewById(R.id.imageViewLogoEquipo);
        imageViewTel = view.findViewById(R.id.imageViewTelEquipo);
        imageViewMail = view.findViewById(R.id.imageViewMailEquipo);
        imageViewFace = view.findViewById(R.id.imageViewFaceEquipo);
        nestedScrollView = view.findViewById(R.id.nestedScroll);
        nestedScrollView.setNestedScrollingEnabled(true);

        textViewPlusNombreClub = view.findViewById(R.id.textViewNombreEquipo);
        textViewPlusPresidente = view.findViewById(R.id.textViewNombrePresidente);
        textViewPlusDireccion = view.findViewById(R.id.textViewDireccionEquipo);
        recyclerView = view.findViewById(R.id.recyclerViewPalmares);


        activity = getActivity();
        appDataBase = AppDataBase.getAppDatabase(getActivity());
        // Read once per view creation and used only later, as the analytics category after a
        // successful load.
        itemDB = appDataBase.userDao().getEquipoFavorito();


        imageViewFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored value is parsed as a URI unchanged; if no installed app can open it,
                // startActivity throws and the catch swallows it.
                if (!face.equals("")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(face));
                        startActivity(intent);
                    } catch (Exception e) {
                        // No app can open the link: nothing opens, as with the phone and mail icons.
                        System.out.println("error face: " + e.getMessage());
                    }
                }
            }
        });
        imageViewTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!tel.equals("")) {
                    try {
                        // ACTION_DIAL only opens the dialer with the number filled in and places
                        // no call; a stored value 123 becomes tel:123.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        System.out.println("error tel: " + e.getMessage());
                    }
                }
            }
        });
        imageViewMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mail.equals("")) {
                    try {
                        // ACTION_SENDTO with a mailto: address limits the choice to apps that
                        // handle email.
                        Intent intent = new Intent(Intent.ACTION_SENDTO);
                        intent.setData(Uri.parse("mailto:" + mail));
                        startActivity(Intent.createChooser(intent, ""));
                    } catch (Exception e) {
                        System.out.println("error mail: " + e.getMessage());
                    }
                }
            }
        });

        return view;
    }

    /**
     * The institution id comes first and the team id second, which is why the callers pass mParam2
     * before mParam1.
     */
    public void getInformacionEquipo(String id_institucion, String id_equipo) {
        String url;
        JsonObjectRequest jsonObjectRequestInfo;
        constraintLayout.setVisibility(View.VISIBLE);

        lista_logros = new ArrayList<>();
        // For institution "3" and team "12" the path ends in ApiConfiguration/getInfoEquipo/3/12.
        url = getResources().getString(R.string.url) + "ApiConfiguration/getInfoEquipo/" + id_institucion + "/" + id_equipo;
        System.out.println("url infoequ: " + url);
        jsonObjectRequestInfo = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            System.out.println("info: " + response);
            try {

                JSONArray jsonOBJArray = response.getJSONArray("info");
                // Every element writes the same views and contact fields, so with several entries
                // the last one wins, and with none the previous values stay.
                for (int i = 0; i < jsonOBJArray.length(); i++) {
                    JSONObject jsonObject = jsonOBJArray.getJSONObject(i);
                    textViewPlusNombreClub.setText(jsonObject.getString("equipo"));
                    textViewPlusPresidente.setText(jsonObject.getString("presidente"));
                    textViewPlusDireccion.setText(jsonObject.getString("vicepresidente"));
                    // An empty photo value leaves whatever image the logo view already shows.
                    if (!jsonObject.getString("foto").equals("")) {
                        Singleton.getInstance(getActivity()).getPicasso().load(jsonObject.getString("foto")).into(imageViewLogo);
                    }

                    tel = jsonObject.getString("telefono");
                    mail = jsonObject.getString("email");
                    face = jsonObject.getString("facebook");
                }

                // A reply without "palmares" throws here, after the club details above are already
                // shown.
                JSONArray jsonArrayPalmares = response.getJSONArray("palmares");
                lista_logros = Arrays.asList(Singleton.getInstance(getActivity()).getGson().fromJson(jsonArrayPalmares.toString(), Logros[].class));
                // An empty achievements list just hides the RecyclerView; the loading layer is
                // still cleared below.
                if (lista_logros.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    AdapterLogro adapterLogro = new AdapterLogro(getActivity(), lista_logros);
                    recyclerView.setAdapter(adapterLogro);
                    // The layout manager is set on every successful load, the divider on the first
                    // one only, so repeated loads do not stack dividers.
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerView.getLayoutManager().setAutoMeasureEnabled(true);
                    // Scrolling is left to the enclosing NestedScrollView rather than to the list
                    // itself.
                    recyclerView.setNestedScrollingEnabled(false);
                    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
                    if (recyclerView.getItemDecorationCount() == 0)
                        recyclerView.addItemDecoration(dividerItemDecoration);
                    recyclerView.setHasFixedSize(false);
                    adapterLogro.notifyDataSetChanged();

                    recyclerView.setVisibility(View.VISIBLE);
                }
                constraintLayout.setVisibility(View.GONE);
                // The event reports the institution id as item id and the club name just set as
                // item name, so it has to run after the info loop.
                final Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, mParam2);
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, textViewPlusNombreClub.getText().toString());
                bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, itemDB.getId_disciplina());
                SplashActivity.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);

            } catch (JSONException e) {
                // A parse failure hides the loading layer and the list but leaves any text already
                // set from this reply.
                e.printStackTrace();
                constraintLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }

        }, error -> {
            // On a network error the club texts and contact values from the last successful load
            // stay as they were.
            constraintLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        });
        Singleton.getInstance(getContext()).addToRequestQueue(jsonObjectRequestInfo);
    }

    @Override
    public void onStart() {
        super.onStart();
        // If the visibility hint arrived before the fragment started, the load it skipped happens
        // here.
        isStarted = true;
        if (isVisible && isStarted) {
            System.out.println("onStart Club");
            getInformacionEquipo(mParam2, mParam1);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the flag keeps a visibility hint received while stopped from starting a
        // request.
        isStarted = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView; requiring isStarted means onStart has run, so
        // the views the load writes to already exist.
        isVisible = isVisibleToUser;

        if (isStarted && isVisible) {
            System.out.println("isVisibleToUser Club");
            if (!textViewPlusNombreClub.equals(""))
                getInformacionEquipo(mParam2, mParam1);
        }
    }
}

/*
 * Shows a discipline's results, limited to the teams saved as favourites in the local database, in
 * a RecyclerView that pages by date in both directions. The tournament and the date come from view
 * models scoped to the activity. Each new date, and each resume, clears the list and fetches a
 * fresh page through descargarResultados. Scrolling onto the last item fetches the page after that
 * item's date, and scrolling up onto the first item fetches the page before it. The isLoading flag
 * and the peticion field are shared by all these paths, so only one request runs at a time and a
 * date change can cancel a pending one.
 */
package com.zalrebex.fragment.resultado;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zalrebex.adapter.ResultsAdapter;
import com.zalrebex.adapter.StickyHeaderDecoration;
import com.zalrebex.base.AppDataBase;
import com.zalrebex.base.FechaViewModel;
import com.zalrebex.base.ItemDB;
import com.zalrebex.base.Singleton;
import com.zalrebex.base.TorneoViewModel;
import com.zalrebex.entidad.ResultItem;
import com.zalrebex.entidad.Torneo;
import com.zalrebex.fedepep.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ContenidoFavoritoFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the discipline id and onCreate reads it back; the
     * framework keeps arguments across recreation, so the id survives it.
     */
    private static final String ARG_PARAM = "id_disciplina";

    private View rootView;
    private List<ResultItem> listResultados;
    RecyclerView recyclerViewResultados;
    private TextView tvNoData;
    private ProgressBar progressTop;
    private ProgressBar progressBottom;
    /**
     * Set true by descargarResultados before sending and cleared by either Volley callback or by a
     * date change; while true, every further load is refused.
     */
    private boolean isLoading = false;
    ResultsAdapter adapter;
    private String idDisciplina = "1";
    private FechaViewModel fechaViewModel;
    private TorneoViewModel torneoViewModel;
    private Torneo torneoSeleccionado;
    private String fecha_final;
    /**
     * Most recent request sent, kept so the date observer can cancel it.
     */
    private JsonObjectRequest peticion;
    public static AppDataBase appDataBase;

    /**
     * Favourite-team rows whose ids descargarResultados joins into the URL; static, so all
     * instances share one list.
     */
    public static List<ItemDB> listEquiposBd;

    public static ContenidoFavoritoFragment newInstance(String disciplina) {
        ContenidoFavoritoFragment fragment = new ContenidoFavoritoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, disciplina);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        idDisciplina = getArguments().getString(ARG_PARAM);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.contenido_resultado_fragment, container, false);
        recyclerViewResultados = rootView.findViewById(R.id.recyclerView);
        progressTop = rootView.findViewById(R.id.progressBarTop);
        progressBottom = rootView.findViewById(R.id.progressBarBottom);
        tvNoData = rootView.findViewById(R.id.tv_nodata);

        // Obtener ViewModels
        torneoViewModel = new ViewModelProvider(requireActivity()).get(TorneoViewModel.class);
        fechaViewModel = new ViewModelProvider(requireActivity()).get(FechaViewModel.class);

        listResultados = new ArrayList<>();
        adapter = new ResultsAdapter(getContext(), listResultados);
        recyclerViewResultados.setAdapter(adapter);
        recyclerViewResultados.setLayoutManager(new LinearLayoutManager(getContext()));
        StickyHeaderDecoration decoration = new StickyHeaderDecoration(adapter);
        recyclerViewResultados.addItemDecoration(decoration);


        // Favourites are read here, before any load can build a URL from them.
        appDataBase =  AppDataBase.getAppDatabase(getActivity());

        listEquiposBd = appDataBase.userDao().getAll();

        System.out.println("equipos en base: " + listEquiposBd.toString());

        // Observar cambios en el torneo seleccionado
        torneoViewModel.getTorneoSeleccionado().observe(getViewLifecycleOwner(), torneo -> {
            // The date observer and onResume both read this value, so a tournament must have been
            // delivered before either runs.
            torneoSeleccionado = torneo;
            System.out.println("torneo seleccionado resultadosContenido: " + torneoSeleccionado.toString());


        });


        // Cargar resultados de la fecha seleccionada
        fechaViewModel.getSelectedDate().observe(getViewLifecycleOwner(), fecha ->{
                System.out.println("fecha seleccionado : " + fecha);
                listResultados.clear();
                // A page still loading belongs to the earlier date: cancelled, Volley never delivers it.
                if (peticion != null) peticion.cancel();
                // Cleared after cancelling so the guard in descargarResultados lets the new date's
                // first page through; the cancelled request's callbacks never run to clear it
                // themselves.
                isLoading = false;
                descargarResultados(fecha,torneoSeleccionado.getId_torneo(),true,idDisciplina,true);


        });

        recyclerViewResultados.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean userScrolled = false;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A layout pass after the adapter changes reports dy of 0, which resets this flag,
                // so inserting a page cannot by itself trigger another load; only real movement
                // sets it.
                userScrolled = dy != 0; // Detecta si el usuario hizo scroll realmente

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) return;

                int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();

                // Cargar datos al llegar al final
                if (userScrolled && lastVisibleItemPosition == adapter.getItemCount() - 1 && !isLoading) {
                    // Fires when the final item is fully visible; the following page is requested
                    // from the last item's date and appended, with nuevosDatos false so existing
                    // rows stay.
                    System.out.println("Fin de la lista alcanzado, cargando más datos...");
                    descargarResultados(listResultados.get(listResultados.size() - 1).getFecha(),
                            torneoSeleccionado.getId_torneo(), true, idDisciplina, false);
                }

                // Cargar datos anteriores al llegar al principio
                if (userScrolled && dy < 0 && firstVisibleItemPosition == 0 && !isLoading) {
                    // dy < 0 limits this to upward scrolling, so reaching the first item while
                    // moving down does not fetch; the earlier page uses the first item's date with
                    // siguiente false and is prepended.
                    System.out.println("Principio de la lista alcanzado, cargando datos anteriores...");
                    descargarResultados(listResultados.get(0).getFecha(),
                            torneoSeleccionado.getId_torneo(), false, idDisciplina, false);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if(newState==RecyclerView.SCROLL_STATE_IDLE)
                    userScrolled=false;

            }
        });



        System.out.println("idDisciplina: " + idDisciplina);

        return rootView;
    }

    /**
     * Sends one GET for a page of results next to fecha: siguiente picks the direction (true fills
     * below, false fills above) and nuevosDatos empties the list first. It returns at once while
     * another load is pending, so callers cannot stack requests. The idDisciplina parameter
     * shadows the field; every caller passes the field.
     */
    private void descargarResultados(String fecha, String id_torneo, boolean siguiente, String idDisciplina, boolean nuevosDatos) {



        if (isLoading) return; // Evitar múltiples cargas simultáneas

        if (nuevosDatos) {
            listResultados.clear(); // Limpia la lista y notifica al adaptador
            adapter.notifyDataSetChanged(); // Actualiza el RecyclerView para reflejar el cambio
        }

        isLoading = true;

        // Mostrar el ProgressBar adecuado
        if (siguiente) {
            // The bar on the side where rows will be added is shown; both bars are hidden again in
            // either callback.
            progressBottom.setVisibility(View.VISIBLE);
        } else {
            progressTop.setVisibility(View.VISIBLE);
        }

        String idequipostring="";
        // Each favourite id is followed by a dash, so ids 4 and 9 give "4-9-"; with no favourites
        // the string stays empty and the URL ends in "/true/".
        for(ItemDB i : listEquiposBd){
            idequipostring+=i.getId_equipo_favorito()+"-";
        }
        // Construir la URL
        String url = getResources().getString(R.string.url)
                + "ApiFixture/getResultadosFechaMobile/" + fecha + "/" + id_torneo + "/" + siguiente + "/"
                + idDisciplina + "/true/" + idequipostring;
        // Example path for a forward page:
        // getResultadosFechaMobile/<fecha>/<torneo>/true/<disciplina>/true/4-9-.
        System.out.println(url);

        // Realizar la solicitud
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET, url, null,
                response -> {
                    // With no activity the fragment is detached, so the callback returns before
                    // touching views or resources.
                    if (getActivity() == null) return;
                    isLoading = false;

                    // Ocultar el ProgressBar
                    progressTop.setVisibility(View.GONE);
                    progressBottom.setVisibility(View.GONE);

                    try {
                        // Only a flag of "s" counts as success; any other flag leaves the list as
                        // it was, with the bars already hidden.
                        if ("s".equals(response.getString("flag"))) {
                            JSONArray array = response.getJSONArray("data");
                            // Gson maps the data array to ResultItem objects, and Arrays.asList
                            // wraps them in a fixed-size list that is only read from here.
                            List<ResultItem> nuevosResultados = Arrays.asList(
                                    Singleton.getInstance(getContext()).getGson().fromJson(array.toString(), ResultItem[].class));

                            // An empty page shows the no-data text only when nothing is listed
                            // yet; next to existing rows it changes nothing.
                            if (!nuevosResultados.isEmpty()) {
                                tvNoData.setVisibility(View.GONE);

                                // Agregar los nuevos datos según el tipo de carga
                                if (siguiente) {
                                    listResultados.addAll(nuevosResultados);
                                    // The range starts at the old size: with 10 rows and 5 new
                                    // ones, positions 10 to 14 are reported, and existing rows are
                                    // not rebound.
                                    adapter.notifyItemRangeInserted(listResultados.size() - nuevosResultados.size(), nuevosResultados.size());
                                } else {
                                    listResultados.addAll(0, nuevosResultados);
                                    // Prepending shifts every existing row down by the new count,
                                    // which an insert at position 0 tells the adapter.
                                    adapter.notifyItemRangeInserted(0, nuevosResultados.size());
                                }
                            } else if (listResultados.isEmpty()) {
                                // Mostrar mensaje de datos vacíos
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A body without flag or data lands here after the bars are hidden and
                        // isLoading is cleared.
                        Toast.makeText(getContext(), getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
                    }
                },
                error -> {
                    if (getActivity() == null) return;
                    // On a network error the progress bars are hidden and isLoading is cleared so
                    // scrolling can retry.
                    isLoading = false; // Cambiar el estado de carga a false
                    progressTop.setVisibility(View.GONE);
                    progressBottom.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "No es posible conectarse al servidor", Toast.LENGTH_LONG).show();
                });

        // Agregar la solicitud a la cola
        peticion = jsonObjectRequest;
        // Stored before queueing so a later date change can cancel this request.
        Singleton.getInstance(getContext()).addToRequestQueue(jsonObjectRequest);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts over with a fresh forward page for the literal date "sf"; if a
        // request from the date observer is still pending, the isLoading guard makes this call do
        // nothing.
        descargarResultados("sf", torneoSeleccionado.getId_torneo(), true, idDisciplina,true);


    }
}

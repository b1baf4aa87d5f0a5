/*
 * Shows a discipline's results for the selected tournament, across all teams, in a RecyclerView
 * that pages by date in both directions. Tournament and date arrive through view models scoped to
 * the activity. A date change or a resume restarts the list with a forward page, and scrolling
 * past either end asks the server for the neighbouring page, using the edge item's date. All loads
 * go through descargarResultados, which shares the isLoading flag and the peticion field with the
 * date observer, so one request runs at a time and a date change can drop a pending one.
 * updateIdDisciplina only swaps the discipline used by later requests.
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
import com.zalrebex.base.FechaViewModel;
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

public class ContenidoFragment extends Fragment {

    /**
     * Bundle key written by newInstance and read in onCreate; arguments are kept by the framework
     * when the fragment is recreated.
     */
    private static final String ARG_PARAM = "id_disciplina";

    private View rootView;
    private List<ResultItem> listResultados;
    RecyclerView recyclerViewResultados;
    private TextView tvNoData;
    private ProgressBar progressTop;
    private ProgressBar progressBottom;
    /**
     * Set by descargarResultados before sending, cleared by both Volley callbacks and by a date
     * change; while set, loads are refused.
     */
    private boolean isLoading = false;
    ResultsAdapter adapter;
    private String idDisciplina = "1";
    private FechaViewModel fechaViewModel;
    private TorneoViewModel torneoViewModel;
    private Torneo torneoSeleccionado;
    private String fecha_final;
    /**
     * Last request sent, so the date observer can cancel it.
     */
    private JsonObjectRequest peticion;

    public static ContenidoFragment newInstance(String disciplina) {
        ContenidoFragment fragment = new ContenidoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, disciplina);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the default of "1" with the discipline passed to newInstance.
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
        // Both view models are scoped to the activity, so this fragment sees the same tournament
        // and date as the activity's other fragments.
        fechaViewModel = new ViewModelProvider(requireActivity()).get(FechaViewModel.class);

        listResultados = new ArrayList<>();
        // The adapter holds this very list object; every later change mutates it in place and then
        // notifies the adapter, so the field must not be reassigned.
        adapter = new ResultsAdapter(getContext(), listResultados);
        recyclerViewResultados.setAdapter(adapter);
        recyclerViewResultados.setLayoutManager(new LinearLayoutManager(getContext()));
        StickyHeaderDecoration decoration = new StickyHeaderDecoration(adapter);
        recyclerViewResultados.addItemDecoration(decoration);


        // Observar cambios en el torneo seleccionado
        torneoViewModel.getTorneoSeleccionado().observe(getViewLifecycleOwner(), torneo -> {
            // The date observer and onResume read this, so a tournament must be delivered before
            // either runs.
            torneoSeleccionado = torneo;
            System.out.println("torneo seleccionado resultadosContenido: " + torneoSeleccionado.toString());


        });


        // Cargar resultados de la fecha seleccionada
        fechaViewModel.getSelectedDate().observe(getViewLifecycleOwner(), fecha ->{
                System.out.println("fecha seleccionado : " + fecha);
                listResultados.clear();
                // A page still loading belongs to the earlier date: cancelled, Volley never delivers it.
                if (peticion != null) peticion.cancel();
                // Reset after cancelling so the new date's first load is not refused; a cancelled
                // request never reaches a callback that would reset it.
                isLoading = false;
                descargarResultados(fecha,torneoSeleccionado.getId_torneo(),true,idDisciplina,true);


        });

        recyclerViewResultados.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean userScrolled = false;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Layout passes report dy of 0, so a page insertion alone leaves this false and
                // cannot start another load.
                userScrolled = dy != 0; // Detecta si el usuario hizo scroll realmente

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) return;

                int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();

                // Cargar datos al llegar al final
                if (userScrolled && lastVisibleItemPosition == adapter.getItemCount() - 1 && !isLoading) {
                    // When the last item is fully visible, the next page is fetched from that
                    // item's date and appended without clearing.
                    System.out.println("Fin de la lista alcanzado, cargando más datos...");
                    descargarResultados(listResultados.get(listResultados.size() - 1).getFecha(),
                            torneoSeleccionado.getId_torneo(), true, idDisciplina, false);
                }

                // Cargar datos anteriores al llegar al principio
                if (userScrolled && dy < 0 && firstVisibleItemPosition == 0 && !isLoading) {
                    // Only while moving up (dy < 0) does reaching the first item fetch the earlier
                    // page, using its date, with siguiente false so rows are prepended.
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
     * Later requests use the new discipline, but nothing reloads here; the current rows stay until
     * the next date change, resume or edge scroll. The tournament argument is only printed.
     */
    public void updateIdDisciplina(String nuevoIdDisciplina, Torneo torneo) {
        idDisciplina = nuevoIdDisciplina;

        System.out.println("Nuevo idDisciplina: " + nuevoIdDisciplina+"ts"+torneo);

    }

    /**
     * Sends one GET for a page next to fecha; siguiente picks forward (append) or backward
     * (prepend), nuevosDatos clears the list first. It returns immediately while a load is
     * pending. The idDisciplina parameter shadows the field, and callers pass the field.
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
            // Shows the bar on the side that will grow; both callbacks hide both bars.
            progressBottom.setVisibility(View.VISIBLE);
        } else {
            progressTop.setVisibility(View.VISIBLE);
        }


        // Construir la URL
        String url = getResources().getString(R.string.url)
                + "ApiFixture/getResultadosFechaMobile/" + fecha + "/" + id_torneo + "/" + siguiente + "/"
                + idDisciplina + "/false" + "/" + "null";
        // The last two segments are fixed to false and null, so no team filter is sent; a backward
        // page looks like getResultadosFechaMobile/<fecha>/<torneo>/false/<disciplina>/false/null.
        System.out.println(url);
        // Realizar la solicitud
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET, url, null,
                response -> {
                    // A detached fragment has no activity, so the callback stops before using
                    // views or resources.
                    if (getActivity() == null) return;
                    isLoading = false;

                    // Ocultar el ProgressBar
                    progressTop.setVisibility(View.GONE);
                    progressBottom.setVisibility(View.GONE);

                    try {
                        // Anything but "s" in flag leaves the list untouched.
                        if ("s".equals(response.getString("flag"))) {
                            JSONArray array = response.getJSONArray("data");
                            List<ResultItem> nuevosResultados = Arrays.asList(
                                    Singleton.getInstance(getContext()).getGson().fromJson(array.toString(), ResultItem[].class));

                            // The no-data text appears only when the page is empty and the list is
                            // empty as well.
                            if (!nuevosResultados.isEmpty()) {
                                tvNoData.setVisibility(View.GONE);

                                // Agregar los nuevos datos según el tipo de carga
                                if (siguiente) {
                                    listResultados.addAll(nuevosResultados);
                                    // Reported range begins at the old size: 8 rows plus 3 new
                                    // gives positions 8 to 10.
                                    adapter.notifyItemRangeInserted(listResultados.size() - nuevosResultados.size(), nuevosResultados.size());
                                } else {
                                    listResultados.addAll(0, nuevosResultados);
                                    // Existing rows move down by the number inserted at position
                                    // 0.
                                    adapter.notifyItemRangeInserted(0, nuevosResultados.size());
                                }
                            } else if (listResultados.isEmpty()) {
                                // Mostrar mensaje de datos vacíos
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Reached when flag or data is missing; bars are already hidden and
                        // isLoading cleared by then.
                        Toast.makeText(getContext(), getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
                    }
                },
                error -> {
                    if (getActivity() == null) return;
                    // The progress bars are hidden and the loading flag released, so scrolling can retry.
                    isLoading = false; // Cambiar el estado de carga a false
                    progressTop.setVisibility(View.GONE);
                    progressBottom.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "No es posible conectarse al servidor", Toast.LENGTH_LONG).show();
                });

        // Agregar la solicitud a la cola
        peticion = jsonObjectRequest;
        // Kept before queueing so a date change can cancel it.
        Singleton.getInstance(getContext()).addToRequestQueue(jsonObjectRequest);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from the literal date "sf"; while the date observer's request is
        // still pending, the isLoading guard turns this call into a no-op.
        descargarResultados("sf", torneoSeleccionado.getId_torneo(), true, idDisciplina,true);


    }
}

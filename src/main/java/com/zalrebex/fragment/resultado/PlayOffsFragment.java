/*
 * Shows a play-off bracket for one category: it downloads the category's matches over Volley,
 * turns each JSON entry into a Resultado and lays them out as rows of a TableLayout. The category
 * id and the team count come from the fragment arguments in onCreate, so they must be set before
 * onCreateView starts the download. The response callback fills listaResultado and only then calls
 * dibujaPlayOff, which reads that list strictly in order. Tapping a two-legged match fills and
 * shows a detail overlay that the close icon hides again.
 */
package com.zalrebex.fragment.resultado;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.zalrebex.base.Singleton;
import com.zalrebex.entidad.Resultado;
import com.zalrebex.fedepep.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayOffsFragment extends Fragment {

    private static final String ARG_SECTION_NUMBER = "section_number";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    /**
     * Views of the detail overlay; the click listeners of the bracket cells fill them, so they
     * must be bound in onCreateView before any cell can be tapped.
     */
    TextView visita, local, golVisitaIda, golLocalIda, golVisitaVuelta, golLocalVuelta;
    TextView golGlobalLocal, golGlobalVisita;
    TextView titulo;
    ImageView cerrar;
    ImageView logoLocal, logoVisita;
    private int sectionNumber;
    private Gson gson;
    private String accion = "";
    private Boolean isStarted = false;
    /**
     * Starts with the value isStarted holds at construction, false, and is then updated only by
     * setUserVisibleHint.
     */
    private Boolean isVisible = isStarted;
    Context context;
    TableLayout table;
    FragmentActivity listener;
    private OnFragmentInteractionListener mListener;
    /**
     * Read from the arguments in onCreate; id_categoria is the last path segment of the download
     * URL.
     */
    public String id_categoria, posicion;
    RequestQueue queue;
    String ID_CATEGORIA, id_disciplina;
    ConstraintLayout constraintLayout, constraintLayoutDetallePO;
    /**
     * Holds the matches in response order, which is also the order dibujaPlayOff places them in
     * the rows; the cell listeners read this field when tapped, so they see whichever list
     * descargaPO created last.
     */
    public List<Resultado> listaResultado;
    /**
     * Team count of the first round, parsed from the third argument; it picks both the background
     * table and the shape of the bracket.
     */
    int totalPlayOfs;
    /**
     * One background per table row, and a bracket of 2·rounds−1 rows: 16 teams make 4 rounds and 7
     * rows, matching the 7 entries here.
     */
    int[] nivelesBack16 = {R.drawable.nivel1, R.drawable.nivel2, R.drawable.nivel3, R.drawable.nivel4, R.drawable.nivel5, R.drawable.nivel5, R.drawable.nivel7};
    /**
     * For 8 teams: 3 rounds, 5 rows, 5 entries.
     */
    int[] nivelesBack = {R.drawable.nivel1, R.drawable.nivel3, R.drawable.nivel4, R.drawable.nivel5, R.drawable.nivel7};
    /**
     * For 4 teams: 2 rounds, 3 rows, 3 entries.
     */
    int[] nivelesBackSem = {R.drawable.nivel1, R.drawable.nivel4, R.drawable.nivel7};
    String ESTADO_ETAPA = "";

    public PlayOffsFragment() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @param param3 Parameter 3.
     * @return A new instance of fragment PlayOffsFragment.
     */
    public static PlayOffsFragment newInstance(String param1, String param2, String param3) {
        // All three values travel as strings; param3 has to be integer text because onCreate
        // parses it with Integer.parseInt.
        PlayOffsFragment fragment = new PlayOffsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep null and 0.
        if (getArguments() != null) {
            id_categoria = getArguments().getString(ARG_PARAM1);
            posicion = getArguments().getString(ARG_PARAM2);
            // Integer.parseInt throws NumberFormatException for null or non-numeric text, which
            // would stop the fragment from being created.
            totalPlayOfs = Integer.parseInt(getArguments().getString(ARG_PARAM3));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_play_offs, container, false);

        // Stays empty until the download succeeds and dibujaPlayOff adds its rows.
        table = (TableLayout) view.findViewById(R.id.tablaPrueba);
        // Every created view uses the app's shared Volley queue, so no dispatcher threads pile up.
        queue = Singleton.getInstance(getActivity()).getRequestQueue();
        constraintLayout = (ConstraintLayout) view.findViewById(R.id.loadingLayout);
        constraintLayoutDetallePO = (ConstraintLayout) view.findViewById(R.id.detalle_playOff);
        cerrar = (ImageView) view.findViewById(R.id.imageViewCerrar);
        logoLocal = (ImageView) view.findViewById(R.id.fotoLocal);
        logoVisita = (ImageView) view.findViewById(R.id.fotoVisita);
        golLocalIda = (TextView) view.findViewById(R.id.tvGolLocalIda);
        golLocalVuelta = (TextView) view.findViewById(R.id.tvGolLocalVuelta);
        golVisitaIda = (TextView) view.findViewById(R.id.tvGolVisitaIda);
        golVisitaVuelta = (TextView) view.findViewById(R.id.tvGolVisitaVuelta);
        golGlobalLocal = (TextView) view.findViewById(R.id.tvGolLocalGlobal);
        golGlobalVisita = (TextView) view.findViewById(R.id.tvGolVisitaGlobal);
        local = (TextView) view.findViewById(R.id.tvLocal);
        visita = (TextView) view.findViewById(R.id.tvVisita);
        titulo = (TextView) view.findViewById(R.id.login_title);
        Log.d("cat dis", id_categoria + " " + id_disciplina+ " "+totalPlayOfs);

        // The download is asynchronous; every view used by the response callback is bound above
        // this call, so the order matters.
        descargaPO(id_categoria);

        // Registering a listener makes the overlay clickable, so taps on it are consumed instead
        // of passing to views behind it.
        constraintLayoutDetallePO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                constraintLayoutDetallePO.setVisibility(View.GONE);
            }
        });
        return view;
    }

    /**
     * Builds a mirrored bracket: the rounds of the top half, a single final row, then the same
     * rounds in reverse for the bottom half. Each row takes the next entries of listaResultado, so
     * the list must already be ordered by row. The lista parameter is not read; the cells read the
     * field listaResultado. Example with 8 teams: the rows hold 2, 1, final, 1, 2 matches, so 7
     * entries are used.
     */
    public void dibujaPlayOff(TableLayout tabla, List<Resultado> lista, int totalEquipos) {
        int filas = 0;
        int peso = 1;
        int aux = 0;
        // For counts other than 4, 8 or 16 the array stays this freshly allocated one of length
        // totalEquipos.
        int[] niveles = new int[totalEquipos];

        if (totalEquipos == 16) {
            niveles = nivelesBack16;
        }
        if (totalEquipos == 8) {
            niveles = nivelesBack;
        }
        if (totalEquipos == 4) {
            niveles = nivelesBackSem;
        }

        int mitadAux = peso * (totalEquipos / 2) / 2;
        boolean especial = false;
        // Both lists hold the number of matches per row; ini keeps the top-half counts so they can
        // be appended again in reverse.
        ArrayList ini = new ArrayList<>();
        ArrayList modulo = new ArrayList<>();
        Log.v("modulo", "" + aux);
        // Cuenta las rondas y los partidos por ronda hasta llegar a la final
        while (especial == false) {
            // Trace for 8: the count goes 4, 2, 1 and filas 1, 2, 3. aux becomes 2, 1, 0, so
            // modulo is [2, 1, 0]. The loop ends only once halving lands on exactly 1.
            totalEquipos = totalEquipos / 2; //4 //2 //1
            filas = filas + 1; //1 //2

            if (totalEquipos == 1) {
                especial = true;
            }
            // In the last round totalEquipos is 1, so aux is 0; that 0 marks the final's row.
            aux = totalEquipos / 2;// 2 // 1
            ini.add(aux);
            modulo.add(aux);
            Log.v("res", "" + totalEquipos);
        }
        // Refleja las rondas para dibujar el cuadro simétrico
        for (int i = ini.size() - 1; i >= 0; i--) {
            // Appends every top-half count except the final's 0, from last to first. For 8, i=2 is
            // skipped (1 >= 2 fails), i=1 adds 1, and i=0 adds 2, giving [2, 1, 0, 1, 2].
            if (modulo.size() - 2 >= i) {
                modulo.add((int) ini.get(i));
            }
        }

        for (int a = 0; a < modulo.size(); a++) {
            Log.d("array", "" + modulo.get(a));
        }
        Log.v("totalFilas", "" + filas);
        int contador = 0;
        int moduloIndex = 0;
        // 2·filas−1 rows, which equals modulo.size(); row i uses modulo[i] cells and niveles[i] as
        // its background.
        for (int i = 0; i < ((filas * 2) - 1); i++) {
            TableRow tr = new TableRow(getContext());
            for (int j = 0; j < (int) modulo.get(moduloIndex); j++) {
                // The listener runs later, after contador has moved on, so it keeps its own copy
                // of this cell's list index.
                final int index = contador;
                View itemList = getLayoutInflater().inflate(R.layout.item_poff_aux_dos, null);
                TableRow.LayoutParams params2 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, 2.0f);
                itemList.setLayoutParams(params2);
                RelativeLayout fondoRow = (RelativeLayout) itemList.findViewById(R.id.fondoRow);
                TextView nombreLoc = (TextView) itemList.findViewById(R.id.tvNomLoc);
                TextView nombreVis = (TextView) itemList.findViewById(R.id.tvNomVis);
                TextView marcadorLocal = (TextView) itemList.findViewById(R.id.etMarcadorLoc);
                TextView marcadorVisita = (TextView) itemList.findViewById(R.id.etMarcadorVis);
                ImageView logoLocal = (ImageView) itemList.findViewById(R.id.ivLocal);
                ImageView logoVisita = (ImageView) itemList.findViewById(R.id.ivVisita);
                TextView idaVuelta = (TextView) itemList.findViewById(R.id.textViewIdaVuelta);

                Log.v("JUGADOS", listaResultado.get(contador).getTotalJugados());

                // Any value other than the text false shows the legs label, whose colours follow
                // total_jugados "0", "1" or "2"; any other count leaves the label unchanged.
                if (!listaResultado.get(contador).getEsIdaVuelta().equals("false")) {
                    if (listaResultado.get(contador).getTotalJugados().equals("1")) {
                        idaVuelta.setText(Html.fromHtml("<font color=#32CD32>Ida</font> <font color=#C5C3C3>/vuelta</font>"));
                    }
                    if (listaResultado.get(contador).getTotalJugados().equals("2")) {
                        idaVuelta.setText(Html.fromHtml("<font color=#228B22>Ida</font> <font color=#228B22>/vuelta</font>"));
                    }
                    if (listaResultado.get(contador).getTotalJugados().equals("0")) {
                        idaVuelta.setText(Html.fromHtml("<font color=#C5C3C3>Ida</font> <font color=#C5C3C3>/vuelta</font>"));
                    }
                } else {
                    idaVuelta.setText("");
                }

                // The background depends on the row, not on the match, so every cell in a row
                // looks the same.
                fondoRow.setBackground(getResources().getDrawable(niveles[i]));
                nombreLoc.setText(listaResultado.get(contador).getNombre_equipo_local());
                nombreVis.setText(listaResultado.get(contador).getNombre_equipo_visitante());
                marcadorLocal.setText(listaResultado.get(contador).getMarcador_equipo_local());
                marcadorVisita.setText(listaResultado.get(contador).getMarcador_equipo_visitante());
                // "PJ" entries show dashes. Other entries show the score, and when
                // finaliza_penales is "s" the penalty score follows in grey parentheses, e.g. 1
                // (4) against 1 (3).
                if (!listaResultado.get(contador).getFinalP().equals("PJ")) {
                    if (listaResultado.get(contador).getFinalizaPenales().equals("s")) {
                        String marcadorLocal2 = "<font color=#000000>" + listaResultado.get(contador).getMarcador_equipo_local() + "</font> <font color=#808080>(" + listaResultado.get(contador).getPenalesLocal() + ")</font>";
                        String marcadorVis2 = "<font color=#000000>" + listaResultado.get(contador).getMarcador_equipo_visitante() + "</font> <font color=#808080>(" + listaResultado.get(contador).getPenalesVisita() + ")</font>";

                        marcadorLocal.setText(Html.fromHtml(marcadorLocal2));
                        marcadorVisita.setText(Html.fromHtml(marcadorVis2));

                    } else {
                        marcadorLocal.setText(listaResultado.get(contador).getMarcador_equipo_local());
                        marcadorVisita.setText(listaResultado.get(contador).getMarcador_equipo_visitante());
                    }
                } else {
                    marcadorLocal.setText("-");
                    marcadorVisita.setText("-");
                }


                // Picasso loads the logos asynchronously into the ImageViews of this cell.
                Singleton.getInstance(getActivity()).getPicasso().
                        load(listaResultado.get(contador).getLogo_equipo_local()).
                        into(logoLocal);
                Singleton.getInstance(getActivity()).getPicasso().
                        load(listaResultado.get(contador).getLogo_equipo_visitante()).
                        into(logoVisita);
                tr.addView(itemList);

                fondoRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Only the exact text true opens the overlay, so cells whose legs label
                        // was shown for another value do nothing when tapped.
                        if (listaResultado.get(index).getEsIdaVuelta().equals("true")) {
                            constraintLayoutDetallePO.setVisibility(View.VISIBLE);
                            local.setText(listaResultado.get(index).getNombre_equipo_local());
                            visita.setText(listaResultado.get(index).getNombre_equipo_visitante());

                            golLocalIda.setText(listaResultado.get(index).getGolesLocalIda());
                            golLocalVuelta.setText(listaResultado.get(index).getGolesLocalVuelta());
                            golVisitaIda.setText(listaResultado.get(index).getGolesVisitaIda());
                            golVisitaVuelta.setText(listaResultado.get(index).getGolesVisitaVuelta());
                            golGlobalLocal.setText(listaResultado.get(index).getMarcador_equipo_local());
                            golGlobalVisita.setText(listaResultado.get(index).getMarcador_equipo_visitante());

                            // org.json returns JSON null as the text null, which these checks
                            // replace with "-" after the texts set above.
                            if (listaResultado.get(index).getGolesLocalIda().equals("null")) {
                                golLocalIda.setText("-");
                            }
                            if (listaResultado.get(index).getGolesLocalVuelta().equals("null")) {
                                golLocalVuelta.setText("-");
                            }
                            if (listaResultado.get(index).getGolesVisitaIda().equals("null")) {
                                golVisitaIda.setText("-");
                            }
                            if (listaResultado.get(index).getGolesVisitaVuelta().equals("null")) {
                                golVisitaVuelta.setText("-");
                            }
                            if (listaResultado.get(index).getMarcador_equipo_local().equals("null")) {
                                golGlobalLocal.setText("-");
                            }
                            if (listaResultado.get(index).getMarcador_equipo_visitante().equals("null")) {
                                golGlobalVisita.setText("-");
                            }
                            titulo.setText(listaResultado.get(index).getTitulo());
                            // The local variables logoLocal and logoVisita hide the fields, so the
                            // overlay's views are reached through PlayOffsFragment.this.
                            Singleton.getInstance(getActivity()).getPicasso().
                                    load(listaResultado.get(index).getLogo_equipo_local()).
                                    into(PlayOffsFragment.this.logoLocal);
                            Singleton.getInstance(getActivity()).getPicasso().
                                    load(listaResultado.get(index).getLogo_equipo_visitante()).
                                    into(PlayOffsFragment.this.logoVisita);
                        }
                    }
                });
                // contador runs across all rows without resetting; it is the link between list
                // order and bracket position.
                contador++;
            }

            // ultimo registro
            if ((int) modulo.get(moduloIndex) == 0) {
                // The final cell uses its own layout; it shows no legs label and no penalties, and
                // it has no click listener.
                View itemList = getLayoutInflater().inflate(R.layout.item_playoff_final, null);
                TableRow.LayoutParams params2 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, 2.0f);
                itemList.setLayoutParams(params2);
                LinearLayout fondoRow = (LinearLayout) itemList.findViewById(R.id.fondoRow);
                TextView marcadorLocal = (TextView) itemList.findViewById(R.id.etMarcadorLoc);
                TextView marcadorVisita = (TextView) itemList.findViewById(R.id.etMarcadorVis);
                TextView nombreLoc = (TextView) itemList.findViewById(R.id.tvNomLoc);
                TextView nombreVis = (TextView) itemList.findViewById(R.id.tvNomVis);
                ImageView logoLocal = (ImageView) itemList.findViewById(R.id.ivLocal);
                ImageView logoVisita = (ImageView) itemList.findViewById(R.id.ivVisita);
                nombreLoc.setText(listaResultado.get(contador).getNombre_equipo_local());
                nombreVis.setText(listaResultado.get(contador).getNombre_equipo_visitante());
                fondoRow.setBackground(getResources().getDrawable(niveles[i]));
                Singleton.getInstance(getActivity()).getPicasso().
                        load(listaResultado.get(contador).getLogo_equipo_local()).
                        into(logoLocal);
                Singleton.getInstance(getActivity()).getPicasso().
                        load(listaResultado.get(contador).getLogo_equipo_visitante()).
                        into(logoVisita);
                if (!listaResultado.get(contador).getFinalP().equals("PJ")) {
                    marcadorLocal.setText(listaResultado.get(contador).getMarcador_equipo_local());
                    marcadorVisita.setText(listaResultado.get(contador).getMarcador_equipo_visitante());
                } else {
                    marcadorLocal.setText("-");
                    marcadorVisita.setText("-");
                }
                contador++;
                tr.addView(itemList);
            }
            mitadAux = mitadAux / 2;
            moduloIndex++;
            Log.v("PARFILA", "" + mitadAux);
            // A row is added even when it holds no cells, keeping row i aligned with niveles[i].
            tabla.addView(tr);
        }
    }

    /*
     * Descarga los partidos de play-off de la categoría indicada
     * */
    public void descargaPO(String idCategoria) {
        // The loading layout stays visible until the request succeeds, the parse fails or the
        // request errors; all three paths hide it.
        constraintLayout.setVisibility(View.VISIBLE);
        // A new list, so entries from an earlier download are not drawn again.
        this.listaResultado = new ArrayList<>();
        String url = getResources().getString(R.string.url) + "ApiFixture/playOffsMejorado/" + idCategoria;
        System.out.println("playoffs: " + url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A response that arrives after the fragment has left its activity is dropped,
                // because getResources and the inflater need an attached fragment.
                if (getActivity() == null) return;
                try {
                    String aux = "";
                    // getJSONArray and each getString throw JSONException for a missing key; that
                    // jumps to the catch, so one bad entry leaves the whole bracket undrawn.
                    JSONArray json = response.getJSONArray("partidos");
                    for (int i = 0; i < json.length(); i++) {
                        Resultado entidad = new Resultado();
                        JSONObject jsonObject = json.getJSONObject(i);
                        aux = jsonObject.getString("final");
                        // The two branches copy the same fields; they differ only in the
                        // separator, ":" for "PJ" and "-" otherwise.
                        if (aux.equals("PJ")) {
                            entidad.setSep(":");
                            entidad.setNombre_equipo_local(jsonObject.getString("local"));
                            entidad.setNombre_equipo_visitante(jsonObject.getString("visita"));
                            entidad.setLogo_equipo_local(jsonObject.getString("foto_local"));
                            entidad.setLogo_equipo_visitante(jsonObject.getString("foto_visita"));
                            entidad.setMarcador_equipo_local(jsonObject.getString("global_local"));
                            entidad.setMarcador_equipo_visitante(jsonObject.getString("global_visita"));
                            entidad.setGolesLocalIda(jsonObject.getString("goles_local_ida"));
                            entidad.setGolesLocalVuelta(jsonObject.getString("goles_local_vuelta"));
                            entidad.setGolesVisitaIda(jsonObject.getString("goles_visita_ida"));
                            entidad.setGolesVisitaVuelta(jsonObject.getString("goles_visita_vuelta"));
                            entidad.setFinalP(jsonObject.getString("final"));
                            entidad.setTitulo(jsonObject.getString("titulo"));
                            entidad.setTotalJugados(jsonObject.getString("total_jugados"));
                            entidad.setEsIdaVuelta(jsonObject.getString("es_ida_vuelta"));
                            entidad.setFinalizaPenales(jsonObject.getString("finaliza_penales"));
                            entidad.setPenalesLocal(jsonObject.getString("penales_local"));
                            entidad.setPenalesVisita(jsonObject.getString("penales_visita"));
                            entidad.setFinalP(aux);
                        } else {
                            entidad.setSep("-");
                            entidad.setNombre_equipo_local(jsonObject.getString("local"));
                            entidad.setNombre_equipo_visitante(jsonObject.getString("visita"));
                            entidad.setLogo_equipo_local(jsonObject.getString("foto_local"));
                            entidad.setLogo_equipo_visitante(jsonObject.getString("foto_visita"));
                            entidad.setMarcador_equipo_local(jsonObject.getString("global_local"));
                            entidad.setMarcador_equipo_visitante(jsonObject.getString("global_visita"));
                            entidad.setGolesLocalIda(jsonObject.getString("goles_local_ida"));
                            entidad.setGolesLocalVuelta(jsonObject.getString("goles_local_vuelta"));
                            entidad.setGolesVisitaIda(jsonObject.getString("goles_visita_ida"));
                            entidad.setGolesVisitaVuelta(jsonObject.getString("goles_visita_vuelta"));
                            entidad.setFinalP(jsonObject.getString("final"));
                            entidad.setTitulo(jsonObject.getString("titulo"));
                            entidad.setTotalJugados(jsonObject.getString("total_jugados"));
                            entidad.setEsIdaVuelta(jsonObject.getString("es_ida_vuelta"));
                            entidad.setFinalizaPenales(jsonObject.getString("finaliza_penales"));
                            entidad.setPenalesLocal(jsonObject.getString("penales_local"));
                            entidad.setPenalesVisita(jsonObject.getString("penales_visita"));
                        }
                        // Appended in response order, which dibujaPlayOff relies on for placing
                        // matches in rows.
                        listaResultado.add(entidad);
                    }
                    // Drawing waits until every entry has been parsed; it uses totalPlayOfs from
                    // the arguments, not the number of entries received.
                    dibujaPlayOff(table, listaResultado, totalPlayOfs);
                    constraintLayout.setVisibility(View.GONE);
                } catch (JSONException e) {
                    // The loading layout is hidden and no bracket is drawn.
                    e.printStackTrace();
                    constraintLayout.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("error" + error.getMessage());
                // On a network or server error only the loading layout changes; the table stays
                // empty.
                constraintLayout.setVisibility(View.GONE);
            }
        });
        // Volley sends the request off the main thread and delivers both callbacks on the main
        // thread, where touching the views is allowed.
        queue.add(request);
    }

    /**
     * Callback contract for a host activity; mListener is declared with this type.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // Keeps the host activity, cast to FragmentActivity, for as long as the fragment is
            // attached.
            listener = (FragmentActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only records visibility in isVisible; no loading is triggered here.
        isVisible = isVisibleToUser;
    }

}

/*
 * Shows a tournament's match results day by day. On view creation it reads the favourite item from
 * the local database, logs an analytics view event, sets a date range from three months back to
 * three months ahead, and requests the tournament's fields (canchas). When the fields arrive it
 * fills a horizontal field strip and builds a horizontal calendar on the day held in the static
 * fecha. Each date pick calls the static descargaResultados, which fetches that day's matches for
 * the torneo and the static idCancha and fills the list. Views, the activity and DIAMOS are
 * static, so descargaResultados works only after onViewCreated has set them, and DIAMOS must be
 * set by tranformarDia before its reply writes the date header.
 */
package com.zalrebex.fragment.resultado;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.zalrebex.LigaVillaflora.SplashActivity;
import com.zalrebex.adapter.AdapterResultado;
import com.zalrebex.adapter.RVAdapterCancha;
import com.zalrebex.base.AppDataBase;
import com.zalrebex.base.ItemDB;
import com.zalrebex.base.Singleton;
import com.zalrebex.entidad.Cancha;
import com.zalrebex.entidad.Resultado;
import com.zalrebex.entidad.TextViewPlus;
import com.zalrebex.fedepep.R;

import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ResultadoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ResultadoFragment extends Fragment {
    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "FutbolActivity";
    private RecyclerView recyclerViewCancha;
    private List<Cancha> canchaList = new ArrayList<>();
    private RVAdapterCancha rvAdapterCancha;
    /**
     * Id of a field to scroll the strip to once the fields load. It is cleared after the first
     * match, so later loads do not scroll again.
     */
    public static String selectedCancha;
    /**
     * Spanish weekday name written by tranformarDia and put in front of the date header in
     * descargaResultados. It stays empty until the first call.
     */
    private static String DIAMOS = "";
    /**
     * Field id sent with every results request. It starts at "1" and is public and static, so code
     * elsewhere can change which field is queried.
     */
    public static String idCancha = "1";
    /**
     * Shared list of the matches shown. descargaResultados replaces it with a new list at the
     * start of each request, so each reply's adapter holds only that day's matches.
     */
    private static List<Resultado> listaResultado = new ArrayList<>();
    private static AdapterResultado adapterResultado;
    private static ListView listViewResultado;
    private static TextViewPlus textViewPlusNoHayDatos;
    /**
     * Three-letter Spanish month labels indexed by month number minus one. For example, a month
     * part of "03" gives index 2, which is "MAR".
     */
    private static String[] meses = {"ENE","FEB","MAR","ABR","MAY","JUN","JUL","AGO","SEP","OCT","NOV","DIC"};
    /**
     * Static, so the arguments of the last instance to run onCreate apply to every instance. The
     * fields reply copies mParam1 into mensaje.
     */
    private static String mParam1;
    private static String mParam2;
    private static ProgressBar progressBar;
    private AppDataBase appDataBase;
    /**
     * Favourite item from the local database. It supplies the torneo id for both requests and the
     * institucion and disciplina ids for the analytics event.
     */
    public static ItemDB itemDB;
    private Calendar defaultSelectedDate;
    private HorizontalCalendar horizontalCalendar;
    /**
     * Saved at view creation so the static descargaResultados can reach resources and the request
     * queue without an instance.
     */
    public static Activity activity;
    private boolean isStarted = false;
    private boolean isVisible  = false;
    private String activo = "";
    private Date dateToday;
    private SimpleDateFormat format;
    private String[] aux;
    /**
     * Date-time text in "yyyy-MM-dd hh:mm:ss" form that sets the calendar's first selected day.
     * This class only reads it.
     */
    public static String fecha;
    /**
     * Last picked day as "yyyy-MM-dd", the form used in the results URL.
     */
    public static String fecha_aux;
    public static String mensaje;
    public ResultadoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ResultadoFragment.
     */
    public static ResultadoFragment newInstance(String param1, String param2) {
        // Arguments go into a Bundle because the system can rebuild the fragment through the empty
        // constructor and then restore only its arguments.
        ResultadoFragment fragment = new ResultadoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When no arguments were set, mParam1 and mParam2 keep whatever values earlier instances
        // left in these static fields.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        System.out.println("mParam1: "+mParam1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_resultado, container, false);
    }


    @Override
    public void onViewCreated(@NonNull final View rootView, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned before any date pick, because descargaResultados reads resources and
        // the queue through this static reference.
        activity   = getActivity();

        textViewPlusNoHayDatos = (TextViewPlus) rootView.findViewById(R.id.textViewResultado);
        listViewResultado      = (ListView)rootView.findViewById(R.id.listViewResultado);

        progressBar = (ProgressBar) rootView.findViewById(R.id.loadingProgressBar);
        // Drops results left in the shared static list by an earlier view before new ones load.
        listaResultado.clear();
        appDataBase    = AppDataBase.getAppDatabase(getActivity());
        itemDB         = appDataBase.userDao().getEquipoFavorito();
        recyclerViewCancha = rootView.findViewById(R.id.horizontal_recycler_view);

        Bundle bundle = new Bundle();
        // The analytics event carries the favourite's institucion id as the item id and its
        // disciplina id as the category.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemDB.getId_institucion());
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Resultados");
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, itemDB.getId_disciplina());
        SplashActivity.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);

        // Rango del calendario: tres meses antes y tres meses despues de hoy
        Calendar calendarPrev = Calendar.getInstance();
        calendarPrev.add(Calendar.MONTH, -3);

        Calendar end = Calendar.getInstance();
        end.add(Calendar.MONTH, +3);

        defaultSelectedDate = Calendar.getInstance();
        // Date.toString starts with the English three-letter weekday, for example "Mon", so aux[0]
        // is the value tranformarDia expects.
        aux    = defaultSelectedDate.getTime().toString().split(" ");
        tranformarDia(aux[0]);

        // The calendar is not built here. It is built inside the fields reply, so it appears only
        // after the fields request succeeds.
        listarCanchas(itemDB.getId_torneo(), calendarPrev,end);
        System.out.println("fecha: "+fecha+" cancha: "+idCancha);
    }

    /**
     * Requests the torneo's fields. On success it shows them, then builds the calendar over start
     * to end; both dates are final because the reply listener captures them.
     */
    public void listarCanchas(String idtorneo, final Calendar start, final Calendar end) {
        // The spinner stays visible until one of the two listeners hides it.
        progressBar.setVisibility(View.VISIBLE);
        canchaList = new ArrayList<>();
        String url = getResources().getString(R.string.url) +"ApiFixture/getCanchas/"+idtorneo;
        System.out.println("url canchas: "+url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                url,
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // If the fragment was detached before the reply arrived, there is no activity to
                // build views with, so the reply is ignored.
                if (getActivity() == null) return;
                try {
                    JSONArray jsonArray = response.getJSONArray("data");
                    Gson gson = Singleton.getInstance(getContext()).getGson();
                    // Gson parses the "data" array straight into Cancha objects. Arrays.asList
                    // wraps the parsed array in a fixed-size list.
                    canchaList = Arrays.asList(gson.fromJson(jsonArray.toString(), Cancha[].class));
                    rvAdapterCancha = new RVAdapterCancha(getActivity(), canchaList);
                    final LinearLayoutManager layoutManager   = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                    recyclerViewCancha.setLayoutManager(layoutManager);
                    recyclerViewCancha.setAdapter(rvAdapterCancha);
                    // With fewer than two fields there is nothing to choose, so the strip is
                    // hidden. For example, one field gives GONE and two give VISIBLE.
                    if(canchaList.size() >= 2) {
                        recyclerViewCancha.setVisibility(View.VISIBLE);
                    } else {
                        recyclerViewCancha.setVisibility(View.GONE);
                    }
                     mensaje = mParam1;
                    Log.d("mensajeRes",mensaje+" "+canchaList.size());
                    // The pattern must match the layout of fecha exactly. If it does not, parse
                    // throws ParseException and the calendar and its listener are never built.
                    format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                    dateToday = null;
                    try {
                        dateToday = format.parse(fecha);
                        // The parsed day becomes the default selection, and its weekday is written
                        // to DIAMOS.
                        defaultSelectedDate.setTime(dateToday);
                        aux    = defaultSelectedDate.getTime().toString().split(" ");
                        tranformarDia(aux[0]);
                        format.format(dateToday);
                        // getCalendar returns the formatter's own calendar, which after
                        // format(dateToday) is set to that day. The calendar is built with it as
                        // its default selected date.
                        defaultSelectedDate = format.getCalendar();
                        // Shows seven days at a time: the weekday on top and the day number in the
                        // middle, with month text hidden. It is limited to the start and end
                        // passed to listarCanchas.
                        horizontalCalendar = new HorizontalCalendar.Builder(getActivity(), R.id.calendarView)
                                .range(start,end)
                                .datesNumberOnScreen(7)
                                .configure()
                                .formatTopText("EEE")
                                .formatMiddleText("dd")
                                .formatBottomText("MMM")
                                .showTopText(true)
                                .showBottomText(false)
                                .end()
                                .defaultSelectedDate(defaultSelectedDate)
                                .build();

                        horizontalCalendar.getConfig().setSizeTopText(11f);
                        horizontalCalendar.getConfig().setSizeMiddleText(13f);

                        // Each pick updates DIAMOS for the new weekday, then requests that day's
                        // results for the favourite's torneo and the current idCancha.
                        horizontalCalendar.setCalendarListener(new HorizontalCalendarListener() {
                            @Override
                            public void onDateSelected(Calendar date, int position) {
                                // Uses the date-only form the results URL expects, for example
                                // year-03-05 rather than the full date-time of fecha.
                                fecha_aux = DateFormat.format("yyyy-MM-dd", date).toString();
                                aux    = date.getTime().toString().split(" ");
                                tranformarDia(aux[0]);
                                descargaResultados(fecha_aux, itemDB.getId_torneo(),idCancha);
                                Log.i("onDateSelected", fecha_aux + " - Position = " + idCancha);
                            }

                        });
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Searches the fields for the one whose id equals selectedCancha and scrolls
                    // to it. If none matches, selectedCancha stays set.
                    if(selectedCancha != null) {
                        System.out.println("tam: "+canchaList.size());
                        for (int i = 0; i < canchaList.size(); i++) {
                            System.out.println("i: "+i);
                            if (selectedCancha.equals(canchaList.get(i).getId_cancha())) {
                                System.out.println("scroll");
                                layoutManager.scrollToPosition(i);
                                selectedCancha = null;
                                break;
                            }
                        }
                    }


                    // Reaching this point, including after a ParseException, reveals the header
                    // and hides the spinner. The header text is written later, by
                    // descargaResultados.
                    textViewPlusNoHayDatos.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only hides the spinner; no message is shown for the fields
                // request.
                progressBar.setVisibility(View.GONE);
            }
        });
        // Volley runs the request in the background and calls these listeners on the main thread,
        // where touching views is allowed.
        Singleton.getInstance(getContext()).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Static so the calendar listener can call it. It needs activity, progressBar,
     * listViewResultado and textViewPlusNoHayDatos to have been set by onViewCreated. The URL is
     * built from the date, torneo and field, in that order.
     */
    public static void descargaResultados(final String fechaenviar, String id_torneo, String idCancha) {
        progressBar.setVisibility(View.VISIBLE);
        // Hides the list while loading, so the previous day's matches are not shown next to the
        // spinner.
        listViewResultado.setVisibility(View.GONE);
        listaResultado = new ArrayList<>();

        String url = activity.getResources().getString(R.string.url) +"ApiFixture/getResultadosFecha/"+fechaenviar+"/"+id_torneo+"/"+idCancha;

        System.out.println("url resultado: "+url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                url,
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                        // Only a flag of "s" carries matches. Any other flag shows the date header
                        // with a no-information note.
                        if(response.getString("flag").equals("s")) {
                            JSONArray jsonArray = response.getJSONArray("partidos");
                            for(int i = 0; i < jsonArray.length(); i++) {
                                Resultado resultado = new Resultado();
                                JSONObject partido = jsonArray.getJSONObject(i);
                                String finalP = partido.getString("finalP");
                                // When finalP is "PJ", both score fields come from horario split
                                // on ":", with ":" as separator. For example, horario "18:30:00"
                                // gives local "18", visitante "30" and time "18:30". Other matches
                                // take their goals and use "-".
                                if(finalP.equals("PJ")) {
                                    resultado.setSep(":");
                                    String[] cad = partido.getString("horario").split(":");
                                    resultado.setId_resultado(partido.getString("id_partido"));
                                    resultado.setMarcador_equipo_local(cad[0]);
                                    resultado.setMarcador_equipo_visitante(cad[1]);
                                    resultado.setNombre_equipo_local(partido.getString("local"));
                                    resultado.setNombre_equipo_visitante(partido.getString("visita"));
                                    resultado.setLogo_equipo_local(partido.getString("foto_local"));
                                    resultado.setLogo_equipo_visitante(partido.getString("foto_visita"));
                                    resultado.setFecha_resultado(partido.getString("fecha"));
                                    resultado.setIdLocal(partido.getString("idLocal"));
                                    resultado.setIdVisita(partido.getString("idVisita"));
                                    resultado.setDictamen(partido.getString("dictamen"));
                                    resultado.setVocal(partido.getString("vocal"));
                                    resultado.setVeedor(partido.getString("veedor"));
                                    resultado.setCamLocal(partido.getString("cam_local"));
                                    resultado.setCamVisita(partido.getString("cam_visita"));
                                    resultado.setArbitraje(partido.getString("arbitraje"));
                                    resultado.setVocalia(partido.getString("del_vocal"));
                                    resultado.setHorario("");
                                    String horario = partido.getString("horario");
                                    // Keeps the first five characters, such as "18:30" from
                                    // "18:30:00", so horario must have at least five characters.
                                    resultado.setHorario(horario.substring(0,5));
                                    resultado.setCategoria(partido.getString("categoria"));
                                    resultado.setFinalP(finalP);
                                } else {
                                    // This branch reads the same keys as the PJ branch, plus
                                    // goles_local and goles_visita.
                                    resultado.setSep("-");
                                    resultado.setId_resultado(partido.getString("id_partido"));
                                    resultado.setMarcador_equipo_local(partido.getString("goles_local"));
                                    resultado.setMarcador_equipo_visitante(partido.getString("goles_visita"));
                                    resultado.setNombre_equipo_local(partido.getString("local"));
                                    resultado.setNombre_equipo_visitante(partido.getString("visita"));
                                    resultado.setLogo_equipo_local(partido.getString("foto_local"));
                                    resultado.setLogo_equipo_visitante(partido.getString("foto_visita"));
                                    resultado.setFecha_resultado(partido.getString("fecha"));
                                    resultado.setIdLocal(partido.getString("idLocal"));
                                    resultado.setIdVisita(partido.getString("idVisita"));
                                    String horario = partido.getString("horario");
                                    resultado.setDictamen(partido.getString("dictamen"));
                                    resultado.setCamLocal(partido.getString("cam_local"));
                                    resultado.setCamVisita(partido.getString("cam_visita"));
                                    resultado.setVocal(partido.getString("vocal"));
                                    resultado.setVeedor(partido.getString("veedor"));
                                    resultado.setHorario(horario.substring(0,5));
                                    resultado.setFinalP(finalP);
                                    resultado.setCategoria(partido.getString("categoria"));
                                    resultado.setArbitraje(partido.getString("arbitraje"));
                                    resultado.setVocalia(partido.getString("del_vocal"));
                                }

                                // Any missing key throws JSONException, which drops the whole day
                                // into the error text, not just this match.
                                listaResultado.add(resultado);
                            }
                            // A new adapter is made on each reply, over the list created when this
                            // request started.
                            adapterResultado = new AdapterResultado(activity, listaResultado);
                            listViewResultado.setAdapter(adapterResultado);
                            listViewResultado.setVisibility(View.VISIBLE);
                            // Builds the header from the date parts. For example, parts year,
                            // "03", "05" with DIAMOS "MARTES" give "MARTES 05 MAR" followed by the
                            // year.
                            String[] aux    = fechaenviar.split("-");
                            textViewPlusNoHayDatos.setText(DIAMOS+" "+aux[2]+" "+meses[Integer.parseInt(aux[1])-1]+" "+aux[0]);
                            progressBar.setVisibility(View.GONE);

                        } else {
                            progressBar.setVisibility(View.GONE);
                            listViewResultado.setVisibility(View.GONE);
                            textViewPlusNoHayDatos.setVisibility(View.VISIBLE);
                            String[] aux    = fechaenviar.split("-");
                            // Same header as the success case, with a no-information note added.
                            textViewPlusNoHayDatos.setText(DIAMOS+" "+aux[2]+" "+meses[Integer.parseInt(aux[1])-1]+" "+aux[0] +" Sin Información disponible");

                        }


                } catch (JSONException e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    listViewResultado.setVisibility(View.GONE);
                    textViewPlusNoHayDatos.setVisibility(View.VISIBLE);
                    // A malformed reply shows the error resource text followed by the requested
                    // date.
                    textViewPlusNoHayDatos.setText(activity.getResources().getString(R.string.error) + " para el " + fechaenviar);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                listViewResultado.setVisibility(View.GONE);
                textViewPlusNoHayDatos.setVisibility(View.VISIBLE);
                // A network failure shows the same message as a malformed reply.
                textViewPlusNoHayDatos.setText(activity.getResources().getString(R.string.error) + " para el " + fechaenviar);
            }
        });
        Singleton.getInstance(activity).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Maps an English three-letter weekday to its uppercase Spanish name in DIAMOS. Any other
     * input leaves DIAMOS unchanged. The parameter hides the static fecha field inside this
     * method.
     */
    public void tranformarDia(String fecha) {
        if(fecha.equals("Mon")) {
            DIAMOS = "LUNES";
        } else if (fecha.equals("Tue")) {
            DIAMOS = "MARTES";
        } else if (fecha.equals("Wed")) {
            DIAMOS = "MIERCOLES";
        } else if (fecha.equals("Thu")) {
            DIAMOS = "JUEVES";
        } else if (fecha.equals("Fri")) {
            DIAMOS = "VIERNES";
        } else if (fecha.equals("Sat")) {
            DIAMOS = "SÁBADO";
        } else if (fecha.equals("Sun")) {
            DIAMOS = "DOMINGO";
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        isStarted=false;
        // Sets activo to "si" only when isVisible is true. Nothing in this class sets isVisible to
        // true.
        if(isVisible) {
            activo = "si";
        }
    }
}

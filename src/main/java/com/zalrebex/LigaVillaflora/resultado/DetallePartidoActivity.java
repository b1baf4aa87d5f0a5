/*
 * Shows the detail screen of one match that arrives as a serialized ResultItem under the intent
 * extra "item". onCreate binds the views, fills the header from that item through cabecera and
 * starts descargarDatGT. The Volley callback of descargarDatGT parses goals, cards, suspensions
 * and receipts and hands them to separarGoles and dibujRecibo, which inflate one row per entry
 * into per-team layouts. As the app bar collapses, onOffsetChanged turns the scroll offset into a
 * fraction, fades the large title block out and fades a compact score row into the toolbar. Two
 * boolean fields remember the current state, so each fade runs once per threshold crossing. A
 * button opens the match's vocalia PDF in a Custom Tab.
 */
package com.zalrebex.LigaVillaflora.resultado;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zalrebex.LigaVillaflora.R;
import com.zalrebex.base.Singleton;
import com.zalrebex.entidad.Fixture;
import com.zalrebex.entidad.Goleador;
import com.zalrebex.entidad.ResultItem;
import com.zalrebex.entidad.Sancion;
import com.zalrebex.entidad.Tarjeta;
import com.zalrebex.entidad.TextViewPlus;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the app bar's offset listener in onCreate, so onOffsetChanged runs whenever
 * the collapsing header moves.
 */
public class DetallePartidoActivity extends AppCompatActivity implements AppBarLayout.OnOffsetChangedListener {

    private Fixture fixture;
    /**
     * Holds the activity itself so the anonymous click listener in onCreate can pass it to
     * launchUrl.
     */
    private Context context;
    /**
     * local and visitante hold the home and away scores rather than team names. Together with line
     * and the two circle images they form the compact row that appears only once the bar is almost
     * collapsed.
     */
    private TextViewPlus local, visitante, fechaPartido, line;
    private Toolbar toolbarDetalleNoticia;
    private CollapsingToolbarLayout collapsingToolbarLayout;

    //efecto colapsar
    private boolean mIsTheTitleVisible = false;
    /**
     * Starts true because the bar starts expanded with the title block showing. mIsTheTitleVisible
     * starts false to match the compact row being hidden in onCreate.
     */
    private boolean mIsTheTitleContainerVisible = true;
    private LinearLayout mTitleContainer;
    private AppBarLayout mAppBarLayout;

    /**
     * Fade length in milliseconds for every toggle driven by scrolling; onCreate uses 0 instead,
     * which hides the compact row at once.
     */
    private static final int ALPHA_ANIMATIONS_DURATION = 200;
    /**
     * Both values are fractions of the total scroll range. At 0.9 or more the compact row appears
     * in the toolbar, and at 0.3 or more the large title block fades out, so the block is gone
     * well before the compact row shows up.
     */
    private static final float PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.9f;
    private static final float PERCENTAGE_TO_HIDE_TITLE_DETAILS = 0.3f;

    private CircleImageView circleImageViewLocal, circleImageViewVisitante;

    private TextViewPlus tvEquipoLoc, tvEquipoVis, tvVocal, etMarcLoc, etMarcVis, tvRecLocal, tvRecVisita, tvRecLocalTotal, tvRecVisitaTotal, tvOtros, tvDictamen, tvG, tvT;
    private TextViewPlus tvDic;
    private ImageView fotLoc, fotVis;
    private LinearLayout linReciboVis, linLayTarVis, linLaySusVis, linLayTarLoc, linLaySusLoc, tvDetP, tvSus, linLayGolLoc, linLayGolLoc2, linRecibo;
    private Button verVocalia, verGaleria;
    /**
     * The match passed in by the caller. Every later step reads ids, names and scores from it, so
     * it must be set before descargarDatGT and cabecera run.
     */
    private ResultItem resultado;
    /**
     * Rebuilt on every server response: the combined lists come from the JSON, and separarGoles
     * fills the Local and Visita lists from them.
     */
    private ArrayList<Goleador> lista_goleador, lista_goleadorLocal, lista_goleadorVisita;
    private ArrayList<Tarjeta> lista_tarjetasLocal, lista_tarjetasVisita, lista_tarjetas;
    private ArrayList<Sancion> lista_suspendidosLocal, lista_suspendidosVisita, lista_suspendidos;

    /**
     * Loading overlay, shown when the request starts and hidden on success, on a parse failure or
     * on a network error.
     */
    private ConstraintLayout constraintLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_partido);
        context = this;
        toolbarDetalleNoticia = (Toolbar) findViewById(R.id.toolbarDetallePartido);
        local = (TextViewPlus) findViewById(R.id.textViewLocal);
        visitante = (TextViewPlus) findViewById(R.id.textViewVisitante);
        fechaPartido = (TextViewPlus) findViewById(R.id.textViewFechaP);
        line = (TextViewPlus) findViewById(R.id.textViewLine);
        circleImageViewLocal = (CircleImageView) findViewById(R.id.circleImageViewLocal);
        circleImageViewVisitante = (CircleImageView) findViewById(R.id.circleImageViewVisitante);
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapse_toolbar_detalle_noticia);
        mTitleContainer = (LinearLayout) findViewById(R.id.main_linearlayout_title);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.main_appbar);
        setSupportActionBar(toolbarDetalleNoticia);
        // Clears the action bar title so only the custom header views show; the display flags are
        // set again further down.
        getSupportActionBar().setTitle(null);

        tvEquipoLoc = (TextViewPlus) findViewById(R.id.tvEquipoLoc);
        tvEquipoVis = (TextViewPlus) findViewById(R.id.tvEquipoVis);
        tvVocal = (TextViewPlus) findViewById(R.id.tvVocal);
        etMarcLoc = (TextViewPlus) findViewById(R.id.etMarcadorLoc);
        etMarcVis = (TextViewPlus) findViewById(R.id.etMarcadorVis);
        tvRecLocal = (TextViewPlus) findViewById(R.id.tvReciboLocal);
        tvRecLocalTotal = (TextViewPlus) findViewById(R.id.tvReciboLocalTotal);

        tvOtros = (TextViewPlus) findViewById(R.id.tvOtros);
        fotLoc = (ImageView) findViewById(R.id.ivLocal);
        fotVis = (ImageView) findViewById(R.id.ivVisita);
        linLayGolLoc = (LinearLayout) findViewById(R.id.LinLayGol);
        linRecibo = (LinearLayout) findViewById(R.id.linRecibo);
        linLayGolLoc2 = (LinearLayout) findViewById(R.id.LinLayGol2);
        linLayTarLoc = (LinearLayout) findViewById(R.id.LinLayTarLoc);
        linLayTarVis = (LinearLayout) findViewById(R.id.LinLayTarVis);
        linLaySusLoc = (LinearLayout) findViewById(R.id.LinLaySusLoc);
        verVocalia = (Button) findViewById(R.id.verVoc);
        verGaleria = (Button) findViewById(R.id.verGaleria);
        tvSus = (LinearLayout) findViewById(R.id.tvSuspe);
        tvDetP = (LinearLayout) findViewById(R.id.tvDP);
        tvG = (TextViewPlus) findViewById(R.id.tvG);
        tvT = (TextViewPlus) findViewById(R.id.tvT);
        tvDictamen = (TextViewPlus) findViewById(R.id.tvDictamen);
        constraintLayout = (ConstraintLayout) findViewById(R.id.loadingLayout);
        linLaySusVis = (LinearLayout) findViewById(R.id.LinLaySusVis);

        // From here on, every scroll of the collapsing header calls onOffsetChanged.
        mAppBarLayout.addOnOffsetChangedListener(this);

        // A duration of 0 hides the compact toolbar row at once, matching mIsTheTitleVisible being
        // false. Fill-after keeps these views at alpha 0 while their visibility property stays
        // unchanged.
        startAlphaAnimation(local, 0, View.INVISIBLE);
        startAlphaAnimation(visitante, 0, View.INVISIBLE);
        startAlphaAnimation(line, 0, View.INVISIBLE);
        startAlphaAnimation(circleImageViewLocal, 0, View.INVISIBLE);
        startAlphaAnimation(circleImageViewVisitante, 0, View.INVISIBLE);

        // The caller must put a ResultItem under "item"; all the code below uses it without
        // checks.
        resultado = (ResultItem) getIntent().getSerializableExtra("item");
        System.out.println("resultado: "+resultado.toString());
        // A null dictamen gets a fixed placeholder message instead.
        if (resultado.getDictamen() == null) {
            tvDictamen.setText("Dictamen sin información disponible");
        } else
            tvDictamen.setText(resultado.getDictamen());

        // Starts the asynchronous download, whose tables are filled later when Volley delivers the
        // response on the main thread. cabecera runs right away from the intent data.
        descargarDatGT(resultado.getId_partido(), resultado.getId_equipo_local(), resultado.getId_equipo_visita());

        cabecera();

        verVocalia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the PDF address from the principal base string and the match id; for
                // example, id 57 gives base + pdfVocalia/vocalia57.pdf. It then prefixes the
                // Google Docs viewer URL so the Custom Tab renders the file as a page.
                String url = getResources().getString(R.string.principal)+"pdfVocalia/vocalia"+resultado.getId_partido()+".pdf";
                String gdocs = "https://docs.google.com/viewer?url=";
                String urlviewer = gdocs + url;
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                customTabsIntent.launchUrl(context, Uri.parse(urlviewer));
            }
        });

        // Enables the up arrow, whose clicks arrive in onOptionsItemSelected as android.R.id.home.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }



    }




    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        int maxScroll = appBarLayout.getTotalScrollRange();
        // The offset i is zero when the bar is fully expanded and negative as it collapses, so its
        // absolute value over the range runs from 0 to 1. For example, range 400 and i = -360 give
        // 0.9, which shows the compact row, while i = -120 gives 0.3, enough to hide the title
        // block. With a range of 0 and i of 0 the result is NaN, both threshold tests fail, and
        // the expanded state is kept.
        float percentage = (float) Math.abs(i) / (float) maxScroll;
        handleAlphaOnTitle(percentage);
        handleToolbarTitleVisibility(percentage);
    }

    /**
     * Fades the compact score row and circle images in when the bar is at least 90% collapsed, and
     * out below that. The flag check makes each fade run once per crossing instead of on every
     * offset callback. The toolbar gets the estadio_c drawable as its background only while the
     * row is visible and goes transparent again otherwise.
     */
    private void handleToolbarTitleVisibility(float percentage) {
        if (percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR) {
            if (!mIsTheTitleVisible) {
                startAlphaAnimation(local, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                startAlphaAnimation(visitante, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                startAlphaAnimation(line, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                startAlphaAnimation(circleImageViewLocal, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                startAlphaAnimation(circleImageViewVisitante, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                toolbarDetalleNoticia.setBackground(getResources().getDrawable(R.drawable.estadio_c));
                mIsTheTitleVisible = true;
            }
        } else {

            if (mIsTheTitleVisible) {
                startAlphaAnimation(local, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                startAlphaAnimation(visitante, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                startAlphaAnimation(line, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                startAlphaAnimation(circleImageViewLocal, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                startAlphaAnimation(circleImageViewVisitante, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                toolbarDetalleNoticia.setBackgroundColor(Color.TRANSPARENT);
                mIsTheTitleVisible = false;
            }
        }
    }

    /**
     * Follows the same pattern for the large title block with a lower threshold. The block fades
     * out once 30% of the range is scrolled and back in when the fraction drops below that, and
     * mIsTheTitleContainerVisible prevents repeated animations.
     */
    private void handleAlphaOnTitle(float percentage) {
        if (percentage >= PERCENTAGE_TO_HIDE_TITLE_DETAILS) {
            if (mIsTheTitleContainerVisible) {
                startAlphaAnimation(mTitleContainer, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                mIsTheTitleContainerVisible = false;
            }
        } else {
            if (!mIsTheTitleContainerVisible) {
                startAlphaAnimation(mTitleContainer, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                mIsTheTitleContainerVisible = true;
            }
        }
    }

    /**
     * Uses alpha 0 to 1 for VISIBLE and 1 to 0 for any other value, so INVISIBLE and GONE both
     * fade out. setFillAfter keeps the end alpha after the animation finishes. The view's own
     * visibility property is never changed here, so a faded-out view still takes its layout space.
     */
    public static void startAlphaAnimation(View v, long duration, int visibility) {
        AlphaAnimation alphaAnimation = (visibility == View.VISIBLE)
                ? new AlphaAnimation(0f, 1f)
                : new AlphaAnimation(1f, 0f);

        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        v.startAnimation(alphaAnimation);
    }

    /**
     * Fills the header from resultado. Scores go into both the expanded marker views and the
     * compact toolbar row, and team names, date and vocal go into the expanded block. The two team
     * photos are each loaded through the shared Picasso instance from Singleton into both a large
     * view and a circular view.
     */
    public void cabecera() {
        etMarcLoc.setText(resultado.getGoles_local());
        etMarcVis.setText(resultado.getGoles_visita());
        tvEquipoLoc.setText(resultado.getLocal());
        tvEquipoVis.setText(resultado.getVisita());
        fechaPartido.setText(resultado.getFecha());
        local.setText(resultado.getGoles_local());
        visitante.setText(resultado.getGoles_visita());
        tvVocal.setText("Vocal: " + resultado.getVocal());
        // Runs after the scores were set, so when getFinalP equals "PJ" the four dashes replace
        // them; getFinalP must not be null here.
        if (resultado.getFinalP().equals("PJ")) {
            etMarcLoc.setText("-");
            etMarcVis.setText("-");
            local.setText("-");
            visitante.setText("-");
        }

        Singleton.getInstance(this).getPicasso().load(resultado.getFoto_local()).into(fotLoc);
        Singleton.getInstance(this).getPicasso().load(resultado.getFoto_visita()).into(fotVis);
        Singleton.getInstance(this).getPicasso().load(resultado.getFoto_local()).into(circleImageViewLocal);
        Singleton.getInstance(this).getPicasso().load(resultado.getFoto_visita()).into(circleImageViewVisitante);

    }

    /**
     * Requests goals, cards, suspensions and receipts for id_partido in one GET, using the url
     * base string plus ApiFixture/golesIdPartidoIdEquipoApp/ and the id. The request goes on the
     * queue held by Singleton. Volley then calls one of the two listeners on the main thread, and
     * both of them hide the overlay.
     */
    public void descargarDatGT(String id_partido, String idLoc, String idVis) {
        constraintLayout.setVisibility(View.VISIBLE);
        String url = getResources().getString(R.string.url) + "ApiFixture/golesIdPartidoIdEquipoApp/" + id_partido;
        System.out.println("url: "+url);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url,
                null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                // The combined lists are recreated on each response, so separarGoles never sees
                // entries from an earlier call.
                lista_goleador = new ArrayList<Goleador>();
                lista_tarjetas = new ArrayList<Tarjeta>();
                lista_suspendidos = new ArrayList<Sancion>();
                Goleador g;
                try {
                    // All three flags must be present; a missing key throws JSONException and
                    // lands in the catch, so nothing is drawn. Each section is parsed only when
                    // its flag is exactly "s". Otherwise its list stays empty and its header views
                    // keep the visibility the layout gives them.
                    String flag = response.getString("flag");
                    String flag2 = response.getString("flag2");
                    String flag3 = response.getString("flag3");
                    Log.v("flag1", "flag1" + flag);
                    JSONArray jsonArray;
                    if (flag.equals("s")) {
                        tvDetP.setVisibility(View.VISIBLE);
                        tvG.setVisibility(View.VISIBLE);
                        jsonArray = response.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            g = new Goleador();
                            g.setNum_camiseta_goleador_equipo(jsonObject.getString("num_camiseta"));
                            // Only the first word of each name and surname is kept; for example,
                            // nombre "Juan Carlos" and apellido "Perez Lopez" give "Juan Perez".
                            String[] nombres = jsonObject.getString("nombre").split(" ");
                            String[] apellidos = jsonObject.getString("apellido").split(" ");
                            g.setNombre_goleador_equipo(nombres[0] + " " + apellidos[0]);
                            g.setGoles_goleador_equipo(jsonObject.getString("cantidad"));
                            // idEquipo stays a string here, and separarGoles compares it as text
                            // with the home team id.
                            g.setId_equipo_goleador_equipo(jsonObject.getString("idEquipo"));
                            lista_goleador.add(g);
                        }
                    }
                    //tarjeta
                    if (flag2.equals("s")) {
                        // When cards exist, tvDetP is shown and its layout parameters are replaced
                        // with full width and content height.
                        tvDetP.setVisibility(View.VISIBLE);
                        tvT.setVisibility(View.VISIBLE);
                        // Create the layout parameters
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );

                        tvDetP.setLayoutParams(layoutParams);
                        jsonArray = response.getJSONArray("data2");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Tarjeta t = new Tarjeta();
                            t.setNumCam(jsonObject.getString("num_camiseta"));
                            String[] nombres = jsonObject.getString("nombre").split(" ");
                            String[] apellidos = jsonObject.getString("apellido").split(" ");
                            Log.v("cortado", "cort" + nombres[0]);
                            t.setNombre(nombres[0] + " " + apellidos[0]);
                            // The card counters arrive as strings and are parsed to int;
                            // dibujTablaTarjeta later checks each one for the value 1 to pick an
                            // icon.
                            t.setTa(Integer.parseInt(jsonObject.getString("tA")));
                            t.setTr(Integer.parseInt(jsonObject.getString("tR")));
                            t.setDa(Integer.parseInt(jsonObject.getString("tRDA")));
                            t.setIdEquipo(Integer.parseInt(jsonObject.getString("idEquipo")));
                            lista_tarjetas.add(t);
                        }
                    }
                    if (flag3.equals("s")) {
                        tvSus.setVisibility(View.VISIBLE);
                        jsonArray = response.getJSONArray("data3");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Sancion s = new Sancion();
                            s.setNumero(jsonObject.getString("num_camiseta"));
                            String[] nombres = jsonObject.getString("nombre").split(" ");
                            String[] apellidos = jsonObject.getString("apellido").split(" ");
                            Log.v("cortado", "cort" + nombres[0]);
                            s.setNombre(nombres[0] + " " + apellidos[0]);
                            s.setIdSan(jsonObject.getString("id_sancion"));
                            // Unlike goals, cards and suspensions have their team id parsed to
                            // int, and separarGoles compares it numerically.
                            s.setIdEquipo(Integer.parseInt(jsonObject.getString("idEquipo")));
                            lista_suspendidos.add(s);

                        }
                    }
                    // Drawn before the receipts are read. If data_recibo is missing or malformed,
                    // the goal, card and suspension tables stay on screen and only the toast
                    // reports the failure.
                    separarGoles(lista_goleador, lista_tarjetas, lista_suspendidos);

                        // data_recibo is read whatever the flags say. Each entry yields a header
                        // row, showing the entry's total_local value, plus one row per detalle
                        // item. All rows go into the same linRecibo, so two entries produce two
                        // stacked receipts.
                        JSONArray recibos = response.getJSONArray("data_recibo");
                        if(recibos.length() != 0) {
                            for (int i = 0; i < recibos.length(); i++) {
                                JSONObject object = recibos.getJSONObject(i);
                                JSONArray det = object.getJSONArray("detalle");
                                String equipo = String.valueOf(object.getString("equipo"));
                                String total = String.valueOf(object.getString("total_local"));
                                dibujRecibo(det, linRecibo, equipo, total);
                            }
                        }

                        // Reached only when every section parsed; the catch and the error listener
                        // hide the overlay as well.
                        constraintLayout.setVisibility(View.GONE);
                    }catch(JSONException e){
                        e.printStackTrace();
                        constraintLayout.setVisibility(View.GONE);
                        Toast.makeText(DetallePartidoActivity.this, "Los datos no encontrados \n", Toast.LENGTH_LONG).show();
                    }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure, including timeouts and server error responses, ends here
                // with the same no-connection message.
                constraintLayout.setVisibility(View.GONE);
                Toast.makeText(DetallePartidoActivity.this, "No existe conexión a internet: \n", Toast.LENGTH_LONG).show();
            }
        });

        Singleton.getInstance (this).addToRequestQueue (jsObjRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled: it finishes the activity and plays the swipe-right
        // transition from Animatoo. Other items go to the superclass.
        if(item.getItemId()==android.R.id.home) {
            finish();// close this activity and return to preview activity (if there is any)
            Animatoo.animateSwipeRight(DetallePartidoActivity.this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling without calling super, so back finishes with the same
        // swipe-right transition as the up arrow.
        finish();
        Animatoo.animateSwipeRight(DetallePartidoActivity.this);
    }

    /**
     * Splits each list into home and away by comparing the entry's team id with
     * resultado.getId_equipo_local(); any entry that does not match, whatever its id, goes to the
     * away list. Goals compare strings, while cards and suspensions compare ints after parsing the
     * home id. For example, home id "12" sends a card with idEquipo 12 home and one with 7 away.
     * Each split is drawn right away into its pair of layouts.
     */
    public void separarGoles(ArrayList<Goleador> gol, ArrayList<Tarjeta> tarjeta, ArrayList<Sancion> sancion) {
        //separar los goles por equipos
        lista_goleadorLocal = new ArrayList<>();
        lista_goleadorVisita = new ArrayList<>();
        //separar las tarjetas por equipos
        lista_tarjetasLocal = new ArrayList<>();
        lista_tarjetasVisita = new ArrayList<>();
        //suspenciones
        lista_suspendidosLocal = new ArrayList<>();
        lista_suspendidosVisita = new ArrayList<>();


        for (int g = 0; g < gol.size(); g++) {
            if (gol.get(g).getId_equipo_goleador_equipo().equals(resultado.getId_equipo_local())) {
                lista_goleadorLocal.add(gol.get(g));
            } else {
                lista_goleadorVisita.add(gol.get(g));
            }
        }
        //pintar tabla

        dibujTablaGoles(lista_goleadorLocal, linLayGolLoc);
        dibujTablaGoles(lista_goleadorVisita,linLayGolLoc2);

        for (int t = 0; t < tarjeta.size(); t++) {
            // getId_equipo_local must parse as an integer here, even though the goal comparison
            // above treats it as text.
            if (tarjeta.get(t).getIdEquipo()==(Integer.parseInt(resultado.getId_equipo_local()))) {
                lista_tarjetasLocal.add(tarjeta.get(t));
            } else {
                lista_tarjetasVisita.add(tarjeta.get(t));
            }
        }
        //pintar tabla

        dibujTablaTarjeta(lista_tarjetasLocal, linLayTarLoc);
        dibujTablaTarjeta(lista_tarjetasVisita,linLayTarVis);

        for (int t = 0; t < sancion.size(); t++) {
            if (sancion.get(t).getIdEquipo()==(Integer.parseInt(resultado.getId_equipo_local()))) {
                lista_suspendidosLocal.add(sancion.get(t));
            } else {
                lista_suspendidosVisita.add(sancion.get(t));
            }
        }
        //pintar tabla
        dibujTablaSuspendido(lista_suspendidosLocal, linLaySusLoc);
        dibujTablaSuspendido(lista_suspendidosVisita,linLaySusVis);
    }

    /**
     * Inflates item_gol_det_part_uno once per scorer and appends it to layout in list order.
     * Existing children are not removed, so calling this twice for the same layout shows the rows
     * twice; an empty list adds nothing.
     */
    public  void  dibujTablaGoles(ArrayList<Goleador> gol, LinearLayout layout){
        for (int j = 0; j < gol.size(); j++) {
            View item = getLayoutInflater().inflate(R.layout.item_gol_det_part_uno, null);
            TextViewPlus tvGolesNum = (TextViewPlus) item.findViewById(R.id.textViewNum);
            TextViewPlus tvGolesNombre = (TextViewPlus) item.findViewById(R.id.textViewNombreJugador);
            TextViewPlus tvGolesCant = (TextViewPlus) item.findViewById(R.id.textViewCant);
            tvGolesNum.setText(gol.get(j).getNum_camiseta_goleador_equipo());
            tvGolesNombre.setText(gol.get(j).getNombre_goleador_equipo());
            tvGolesCant.setText(gol.get(j).getGoles_goleador_equipo());
            layout.addView(item);
        }
    }

    /**
     * This writes a header row with the team and its total followed by one row per receipt line,
     * all in the given layout. A line missing "cantidad", "concepto_final" or "v_total" throws the
     * JSONException on to the caller, which shows its error toast.
     */
    public void dibujRecibo(JSONArray array, LinearLayout layout, String equipo, String total) throws JSONException {
        // The header row comes first; for example, equipo "A" and total "20" show "RECIBO A" and
        // "20 $".
        View item_cabe = getLayoutInflater().inflate(R.layout.item_cabecera_recibo, null);
        TextViewPlus reciboEquipo = (TextViewPlus) item_cabe.findViewById(R.id.tvReciboLocal);
        TextViewPlus reciboTotal = (TextViewPlus) item_cabe.findViewById(R.id.tvReciboLocalTotal);
        reciboEquipo.setText("RECIBO "+equipo);
        reciboTotal.setText(total+" $");
        layout.addView(item_cabe);

        for (int i = 0; i < array.length(); i++) {
            System.out.println("entro: "+i);
            JSONObject object = null;
            // The catch only rethrows, so the first bad line stops the loop with the earlier rows
            // of this receipt already added to layout.
            try {

                object = array.getJSONObject(i);

                View item = getLayoutInflater().inflate(R.layout.item_grecibo, null);
                TextViewPlus reciboNum = (TextViewPlus) item.findViewById(R.id.textViewNum);
                TextViewPlus reciboDesc = (TextViewPlus) item.findViewById(R.id.textViewDesc);
                TextViewPlus reciboValor = (TextViewPlus) item.findViewById(R.id.textViewValor);
                reciboNum.setText(object.getString("cantidad"));
                reciboDesc.setText(object.getString("concepto_final"));
                reciboValor.setText(object.getString("v_total")+" $");
                layout.addView(item);
            } catch (JSONException e) {
                throw e;
            }
        }
    }

    /**
     * Adds one row per card entry with shirt number and short name. The icon is the first counter
     * equal to 1, checked in the order ta, tr, da; for example, ta 0, tr 1, da 1 loads the roja
     * drawable. When none of the counters is 1, the ImageView keeps whatever the item layout
     * defines.
     */
    public  void  dibujTablaTarjeta(ArrayList< Tarjeta> tar, LinearLayout layout){
        //pintar tabla

        for (int j = 0; j < tar.size(); j++) {
            View item = getLayoutInflater().inflate(R.layout.item_det_tar_part, null);
            TextViewPlus tarNum = (TextViewPlus) item.findViewById(R.id.textViewNum);
            TextViewPlus tarNombre = (TextViewPlus) item.findViewById(R.id.textViewNombreJugador);
            TextViewPlus tarCant = (TextViewPlus) item.findViewById(R.id.textViewCant);
            ImageView tarImagen = (ImageView)item.findViewById(R.id.tarjIV);
            tarNum.setText(tar.get(j).getNumCam());
            tarNombre.setText(tar.get(j).getNombre());
            if(tar.get(j).getTa()==1){
                Singleton.getInstance (this).getPicasso()
                        .load(R.drawable.amarilla)
                        .into(tarImagen);
            } else if(tar.get(j).getTr()==1){
                Singleton.getInstance (this).getPicasso()
                        .load(R.drawable.roja)
                        .into(tarImagen);
            } else if(tar.get(j).getDa()==1) {
                Singleton.getInstance (this).getPicasso()
                        .load(R.drawable.dosamar)
                        .into(tarImagen);

            }
            layout.addView(item);
        }
    }

    /**
     * Appends one row per suspension with number and short name; the click listener on each row
     * only writes a debug log entry.
     */
    public  void  dibujTablaSuspendido(final ArrayList< Sancion> sus, LinearLayout layout){
        //pintar tabla
        for (int j = 0; j < sus.size(); j++) {
            View item = getLayoutInflater().inflate(R.layout.item_susp_det_part, null);
            TextViewPlus susNum = (TextViewPlus) item.findViewById(R.id.textViewNum);
            TextViewPlus susNombre = (TextViewPlus) item.findViewById(R.id.textViewNombreJugador);
            susNum.setText(sus.get(j).getNumero());
            susNombre.setText(sus.get(j).getNombre());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("hijo","hijo");
                }
            });
            layout.addView(item);
        }
    }

}

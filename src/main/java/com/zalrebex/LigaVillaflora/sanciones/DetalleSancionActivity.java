/*
 * Shows one sanction's detail screen for either of two sanction kinds passed in the intent.
 * onCreate picks the header filler by extra: cabeceraEspecial for a SancionEspecial under
 * "sancion_especial", cabeceraSemanal for a Sancion under "sancion". Either one stores idSancion,
 * which descargarDetalleSancion then uses to fetch the matches and cards of the sanction. The
 * response fills two ListViews, each led by a blank entry, and the request callbacks toggle the
 * loading overlay, the lists and the no-data text. Back and the up arrow both finish with a
 * swipe-right animation.
 */
package com.zalrebex.LigaVillaflora.sanciones;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.zalrebex.adapter.AdapterDetalleSancion;
import com.zalrebex.adapter.AdapterDetalleTarjeta;
import com.zalrebex.base.Singleton;
import com.zalrebex.entidad.DetalleSancion;
import com.zalrebex.entidad.Sancion;
import com.zalrebex.entidad.SancionEspecial;
import com.zalrebex.entidad.TextViewPlus;
import com.zalrebex.fedepep.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class DetalleSancionActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private CircleImageView foto;
    private TextViewPlus tvNombre, tvEquipo, tvMotivo, tvMotivoSec, tvDuracion, tvInicio, tvFin, tvFinalizaEn, tvCumplida, noDatos;
    private LinearLayout linFechas;
    private ListView listViewPartidos, listViewTarjetas;
    private ConstraintLayout constraintLayout;
    private ArrayList<DetalleSancion> listaPartidos, listaTarjetas;
    /**
     * Set only by the two header methods; null until one of them runs.
     */
    private String idSancion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_sancion);
        toolbar = (Toolbar) findViewById(R.id.toolbarDetalleSancion);
        foto = (CircleImageView) findViewById(R.id.imageViewFotoSancion);
        tvNombre = (TextViewPlus) findViewById(R.id.textViewNombreDetalleSancion);
        tvEquipo = (TextViewPlus) findViewById(R.id.textViewEquipoDetalleSancion);
        tvMotivo = (TextViewPlus) findViewById(R.id.textViewMotivoDetalleSancion);
        tvMotivoSec = (TextViewPlus) findViewById(R.id.textViewMotivoSecDetalleSancion);
        tvDuracion = (TextViewPlus) findViewById(R.id.textViewDuracionDetalleSancion);
        tvInicio = (TextViewPlus) findViewById(R.id.textViewInicioDetalleSancion);
        tvFin = (TextViewPlus) findViewById(R.id.textViewFinDetalleSancion);
        tvFinalizaEn = (TextViewPlus) findViewById(R.id.textViewFinalizaDetalleSancion);
        tvCumplida = (TextViewPlus) findViewById(R.id.textViewCumplidaDetalleSancion);
        linFechas = (LinearLayout) findViewById(R.id.linearLayoutFechasSancion);
        noDatos = (TextViewPlus) findViewById(R.id.textViewNoData);
        listViewPartidos = (ListView) findViewById(R.id.listViewPartidosSancion);
        listViewTarjetas = (ListView) findViewById(R.id.listViewTarjetasSancion);
        constraintLayout = (ConstraintLayout) findViewById(R.id.loadingLayout);

        // The up arrow enabled here arrives in onOptionsItemSelected as android.R.id.home; the
        // title is hidden because the header shows the sanctioned player.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // The special kind wins when both extras are present; without "sancion_especial", a
        // "sancion" extra is required.
        if (getIntent().hasExtra("sancion_especial")) {
            cabeceraEspecial((SancionEspecial) getIntent().getSerializableExtra("sancion_especial"));
        } else {
            cabeceraSemanal((Sancion) getIntent().getSerializableExtra("sancion"));
        }
        // Must run after the header call above, which is what sets idSancion for the URL.
        descargarDetalleSancion(idSancion);
    }

    /**
     * Weekly header: name, team, reasons and duration, with the date block hidden since this kind
     * carries no start or end dates.
     */
    public void cabeceraSemanal(Sancion sancion) {
        idSancion = sancion.getIdSan();
        cargarFoto(sancion.getFoto());
        tvNombre.setText(sancion.getNombre() + " " + sancion.getApellido());
        tvEquipo.setText(sancion.getEquipo());
        tvMotivo.setText(sancion.getMotivo());
        tvMotivoSec.setText(sancion.getMotivoSec());
        tvDuracion.setText(sancion.getDuracion());
        // An empty team name hides the team line instead of leaving a blank row.
        if (sancion.getEquipo().equals("")) {
            tvEquipo.setVisibility(View.GONE);
        }
        // The secondary reason is hidden when empty or when it is the four-letter text "null",
        // which is treated as absent.
        if (sancion.getMotivoSec().equals("") || sancion.getMotivoSec().equals("null")) {
            tvMotivoSec.setVisibility(View.GONE);
        }
        linFechas.setVisibility(View.GONE);
    }

    /**
     * Special header: adds start, end and ends-in fields and shows the date block; the secondary
     * reason is always hidden for this kind.
     */
    public void cabeceraEspecial(SancionEspecial sancion) {
        idSancion = sancion.getIdSan();
        cargarFoto(sancion.getFoto());
        tvNombre.setText(sancion.getNombre() + " " + sancion.getApellido());
        tvEquipo.setText(sancion.getEquipo());
        tvMotivo.setText(sancion.getMotivo());
        tvDuracion.setText(sancion.getDuracion());
        tvInicio.setText(sancion.getInicia_auxiliar());
        tvFin.setText(sancion.getFin_auxiliar());
        tvFinalizaEn.setText(sancion.getFinaliza_en());
        // Boolean.TRUE.equals treats a null cumplida like false, so null gives "NO CUMPLIDA"
        // without unboxing a null.
        tvCumplida.setText(Boolean.TRUE.equals(sancion.getCumplida()) ? "CUMPLIDA" : "NO CUMPLIDA");
        if (sancion.getEquipo().equals("")) {
            tvEquipo.setVisibility(View.GONE);
        }
        tvMotivoSec.setVisibility(View.GONE);
        linFechas.setVisibility(View.VISIBLE);
    }

    /**
     * Shared by both headers; a null or empty URL leaves the image view as the layout sets it.
     */
    private void cargarFoto(String url) {
        if (url != null && !url.equals("")) {
            Singleton.getInstance(this).getPicasso().load(url).into(foto);
        }
    }

    public void descargarDetalleSancion(String id_sancion) {
        constraintLayout.setVisibility(View.VISIBLE);
        // Fresh lists on each call, so a repeated download does not add onto earlier rows.
        listaPartidos = new ArrayList<>();
        listaTarjetas = new ArrayList<>();
        // The sanction id is the last path segment after the base URL from the url string
        // resource.
        String url = getResources().getString(R.string.url) + "ApiSanciones/getDetalleSancionMobile/" + id_sancion;
        System.out.println("url detalle sancion: " + url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Each list starts with a blank DetalleSancion at position 0 ahead of the
                    // parsed rows; the size checks below compare against 1 so this entry alone
                    // never counts as data.
                    listaPartidos.add(new DetalleSancion());
                    listaPartidos.addAll(Arrays.asList(Singleton.getInstance(DetalleSancionActivity.this).getGson().fromJson(response.getJSONArray("partidos").toString(), DetalleSancion[].class)));
                    listaTarjetas.add(new DetalleSancion());
                    listaTarjetas.addAll(Arrays.asList(Singleton.getInstance(DetalleSancionActivity.this).getGson().fromJson(response.getJSONArray("tarjetas").toString(), DetalleSancion[].class)));

                    listViewPartidos.setAdapter(new AdapterDetalleSancion(DetalleSancionActivity.this, R.layout.item_det_san, listaPartidos));
                    listViewTarjetas.setAdapter(new AdapterDetalleTarjeta(DetalleSancionActivity.this, R.layout.item_det_tarj, listaTarjetas));
                    // E.g. two matches and no cards give sizes 3 and 1: the match list shows, the
                    // card list hides and no-data stays hidden; no-data shows only when both sizes
                    // are 1.
                    listViewPartidos.setVisibility(listaPartidos.size() > 1 ? View.VISIBLE : View.GONE);
                    listViewTarjetas.setVisibility(listaTarjetas.size() > 1 ? View.VISIBLE : View.GONE);
                    noDatos.setVisibility(listaPartidos.size() > 1 || listaTarjetas.size() > 1 ? View.GONE : View.VISIBLE);
                    constraintLayout.setVisibility(View.GONE);

                } catch (JSONException e) {
                    // A missing "partidos" or "tarjetas" array ends here, and the screen shows no
                    // data whatever was parsed before.
                    e.printStackTrace();
                    constraintLayout.setVisibility(View.GONE);
                    listViewPartidos.setVisibility(View.GONE);
                    listViewTarjetas.setVisibility(View.GONE);
                    noDatos.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error only the toast explains the empty screen; the no-data text
                // keeps its previous visibility.
                constraintLayout.setVisibility(View.GONE);
                listViewPartidos.setVisibility(View.GONE);
                listViewTarjetas.setVisibility(View.GONE);
                Toast.makeText(DetalleSancionActivity.this, "No es posible conectarse al servidor", Toast.LENGTH_LONG).show();
            }
        });

        Singleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The animation call follows finish so the closing transition is the swipe.
            finish();
            Animatoo.animateSwipeRight(DetalleSancionActivity.this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back takes the same path as the up arrow, without calling super.
        finish();
        Animatoo.animateSwipeRight(DetalleSancionActivity.this);
    }
}

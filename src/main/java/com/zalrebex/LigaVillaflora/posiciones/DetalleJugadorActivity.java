/*
 * Shows one player's detail screen. onCreate binds the views and takes the player passed in the
 * launching intent. It then fills the header from that player with cabecera, and asks the server
 * for the player's detail rows with descargarDetalleJugador. The request goes through the shared
 * Volley queue from Singleton, and its callbacks toggle three views that share the screen: the
 * loading overlay, the list and the no-data text. Back and the toolbar's up arrow both close the
 * screen with the same swipe-right animation.
 */
package com.zalrebex.LigaVillaflora.posiciones;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.zalrebex.adapter.AdapterDetalleJugador;
import com.zalrebex.base.Singleton;
import com.zalrebex.entidad.DetalleJugador;
import com.zalrebex.entidad.Plantilla;
import com.zalrebex.entidad.TextViewPlus;
import com.zalrebex.fedepep.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetalleJugadorActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private CircleImageView foto;
    private TextViewPlus tvNombre, tvNumero, tvEdad, tvPosicion, tvGoles, tvActuaciones, tvAmarillas, tvRojas, tvDobleAmarilla, noDatos;
    private RecyclerView recyclerView;
    private ConstraintLayout constraintLayout;
    /**
     * The player received under the "item" extra; cabecera and the download both read it, so it
     * must be set before either runs.
     */
    private Plantilla jugador;
    /**
     * Replaced as a whole on each download rather than filled in place; after a successful
     * response it is a fixed-size list from Arrays.asList.
     */
    private List<DetalleJugador> listaDetalle = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_jugador);
        toolbar = (Toolbar) findViewById(R.id.toolbarDetalleJugador);
        foto = (CircleImageView) findViewById(R.id.imageViewFotoJugador);
        tvNombre = (TextViewPlus) findViewById(R.id.textViewNombreDetalleJugador);
        tvNumero = (TextViewPlus) findViewById(R.id.textViewNumeroDetalleJugador);
        tvEdad = (TextViewPlus) findViewById(R.id.textViewEdadDetalleJugador);
        tvPosicion = (TextViewPlus) findViewById(R.id.textViewPosicionDetalleJugador);
        tvGoles = (TextViewPlus) findViewById(R.id.textViewGolesDetalleJugador);
        tvActuaciones = (TextViewPlus) findViewById(R.id.textViewActuacionesDetalleJugador);
        tvAmarillas = (TextViewPlus) findViewById(R.id.textViewAmarillasDetalleJugador);
        tvRojas = (TextViewPlus) findViewById(R.id.textViewRojasDetalleJugador);
        tvDobleAmarilla = (TextViewPlus) findViewById(R.id.textViewDobleAmarillaDetalleJugador);
        noDatos = (TextViewPlus) findViewById(R.id.textViewNoData);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewDetalleJugador);
        constraintLayout = (ConstraintLayout) findViewById(R.id.loadingLayout);

        // The toolbar becomes the action bar so the up arrow enabled below reaches
        // onOptionsItemSelected as android.R.id.home; the title is hidden because the header views
        // show the player.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // The extra is required: jugador is used at once by cabecera and for the two ids in the
        // URL.
        jugador = (Plantilla) getIntent().getSerializableExtra("item");
        cabecera();
        descargarDetalleJugador(jugador.getIdJuga(), jugador.getIdEqui());
    }

    public void cabecera() {
        // All the statistics in the header come from the intent object, not from the server
        // request.
        tvNombre.setText(jugador.getNombre() + " " + jugador.getApellido());
        tvNumero.setText(jugador.getNumero_camiseta());
        tvEdad.setText(jugador.getEdad_jugador());
        tvPosicion.setText(jugador.getPosicion_cancha_jugador());
        tvGoles.setText(jugador.getGoles());
        tvActuaciones.setText(jugador.getActuaciones());
        tvAmarillas.setText(jugador.getAmAcum());
        tvRojas.setText(jugador.getRojAcum());
        tvDobleAmarilla.setText(jugador.getRojDobA());
        // The photo is loaded only for a non-null, non-empty URL; otherwise the image view keeps
        // what the layout gives it.
        if (jugador.getFoto() != null && !jugador.getFoto().equals("")) {
            Singleton.getInstance(this).getPicasso().load(jugador.getFoto()).into(foto);
        }
    }

    public void descargarDetalleJugador(String id_jugador, String id_equipo) {
        // The overlay stays visible until one of the callbacks hides it, on success, on a JSON
        // error or on a network error.
        constraintLayout.setVisibility(View.VISIBLE);
        listaDetalle = new ArrayList<>();
        // The player id and team id follow the base URL as path segments, e.g. player 12 of team 4
        // ends in getDetalleJugadorMobile/12/4.
        String url = getResources().getString(R.string.url) + "ApiInscripciones/getDetalleJugadorMobile/" + id_jugador + "/" + id_equipo;
        System.out.println("url detalle jugador: " + url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Only a flag of exactly "s" counts as data; any other flag shows the no-data
                    // text instead of the list.
                    if (response.getString("flag").equals("s")) {
                        JSONArray jsonArray = response.getJSONArray("data");
                        // Gson maps the data array to DetalleJugador objects; an empty array gives
                        // an empty, visible list with the no-data text still hidden.
                        listaDetalle = Arrays.asList(Singleton.getInstance(DetalleJugadorActivity.this).getGson().fromJson(jsonArray.toString(), DetalleJugador[].class));
                        // A new layout manager and adapter are set on each response, so a repeated
                        // download replaces the rows rather than appending.
                        recyclerView.setLayoutManager(new LinearLayoutManager(DetalleJugadorActivity.this));
                        recyclerView.setAdapter(new AdapterDetalleJugador(DetalleJugadorActivity.this, listaDetalle));
                        recyclerView.setVisibility(View.VISIBLE);
                        noDatos.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        noDatos.setVisibility(View.VISIBLE);
                    }
                    constraintLayout.setVisibility(View.GONE);

                } catch (JSONException e) {
                    // A missing flag or data key ends here and is shown as no data.
                    e.printStackTrace();
                    constraintLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    noDatos.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server failure only shows a toast; the no-data text keeps its
                // previous visibility.
                constraintLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                Toast.makeText(DetalleJugadorActivity.this, "No es posible conectarse al servidor", Toast.LENGTH_LONG).show();
            }
        });

        Singleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The animation call comes right after finish so the closing transition is the swipe.
            finish();
            Animatoo.animateSwipeRight(DetalleJugadorActivity.this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back takes the same path as the up arrow, without calling super.
        finish();
        Animatoo.animateSwipeRight(DetalleJugadorActivity.this);
    }
}

/*
 * Two-step picker for favourite teams. First a grid of institutions comes from the server. The ids
 * of the selected ones are then sent in a second request that returns their teams grouped by
 * institution. Checked teams are saved as ItemDB rows, replacing everything stored before, and the
 * app moves to FutbolActivity. The Continue button is tied to the institution selection, and Back
 * from the team step returns to the grid.
 */
package com.zalrebex.LigaVillaflora.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zalrebex.LigaVillaflora.FutbolActivity;
import com.zalrebex.adapter.AdapterCategorias;
import com.zalrebex.adapter.AdapterFavorito;
import com.zalrebex.base.AppDataBase;
import com.zalrebex.base.ItemDB;
import com.zalrebex.base.Singleton;
import com.zalrebex.entidad.CategoriaElegir;
import com.zalrebex.entidad.CategoriaElegirUsar;
import com.zalrebex.entidad.Favorito;
import com.zalrebex.entidad.TextViewPlus;
import com.zalrebex.fedepep.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class FavoritoActivity extends AppCompatActivity {

    private GridView gridViewInstituciones;
    private ListView listViewEquipos;
    private Button buttonContinuar, buttonGuardar;
    private ProgressBar progressBar;
    private TextViewPlus textViewTitulo;
    /**
     * This list is handed to AdapterFavorito, and listarEquipos and verificarVisibilidadBoton read
     * isSelected from the same objects.
     */
    private List<Favorito> lista_favoritos = new ArrayList<>();
    /**
     * Institutions with their teams from the second request. guardarFavoritos walks it to find
     * checked teams.
     */
    private List<CategoriaElegirUsar> lista_instituciones = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorito);

        textViewTitulo = findViewById(R.id.textViewTituloFavorito);
        progressBar = findViewById(R.id.progressBarFavorito);
        gridViewInstituciones = findViewById(R.id.gridViewInstituciones);
        listViewEquipos = findViewById(R.id.listViewEquipos);
        buttonContinuar = findViewById(R.id.buttonContinuar);
        buttonGuardar = findViewById(R.id.buttonGuardar);

        buttonContinuar.setOnClickListener(v -> listarEquipos());
        buttonGuardar.setOnClickListener(v -> guardarFavoritos());

        listarInstituciones();
    }

    /**
     * Shows Continue only when at least one institution is selected. Within this class, only
     * mostrarEquipos(false) calls it.
     */
    public void verificarVisibilidadBoton() {
        boolean haySeleccion = false;
        for (Favorito favorito : lista_favoritos) {
            if (favorito.isSelected()) {
                haySeleccion = true;
                break;
            }
        }
        buttonContinuar.setVisibility(haySeleccion ? View.VISIBLE : View.GONE);
    }

    public void listarInstituciones() {
        progressBar.setVisibility(View.VISIBLE);
        String url = getResources().getString(R.string.url) + "ApiConfiguration/getInstitucionesMobile";
        JsonObjectRequest jsonObjectRequestInstituciones = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            try {
                JSONArray jsonArray = response.getJSONArray("data");
                // Wrapped in an ArrayList so the list is a normal resizable list rather than the
                // fixed-size view Arrays.asList returns.
                lista_favoritos = new ArrayList<>(Arrays.asList(Singleton.getInstance(this).getGson().fromJson(jsonArray.toString(), Favorito[].class)));
                AdapterFavorito adapterFavorito = new AdapterFavorito(this, lista_favoritos);
                gridViewInstituciones.setAdapter(adapterFavorito);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            progressBar.setVisibility(View.GONE);
        }, error -> {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, "No es posible conectarse al servidor", Toast.LENGTH_LONG).show();
        });
        Singleton.getInstance(this).addToRequestQueue(jsonObjectRequestInstituciones);
    }

    public void listarEquipos() {
        // Joins the selected institution ids with a trailing dash. For example, ids 4 and 9 give
        // the path segment "4-9-", and no selection gives an empty segment.
        StringBuilder ids = new StringBuilder();
        for (Favorito favorito : lista_favoritos) {
            if (favorito.isSelected()) {
                ids.append(favorito.getId_institucion()).append("-");
            }
        }
        progressBar.setVisibility(View.VISIBLE);
        String url = getResources().getString(R.string.url) + "ApiConfiguration/getEquiposInstitucionesMobile/" + ids;
        JsonObjectRequest jsonObjectRequestEquipos = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            try {
                JSONArray jsonArray = response.getJSONArray("data");
                lista_instituciones = new ArrayList<>(Arrays.asList(Singleton.getInstance(this).getGson().fromJson(jsonArray.toString(), CategoriaElegirUsar[].class)));
                AdapterCategorias adapterCategorias = new AdapterCategorias(this, lista_instituciones);
                listViewEquipos.setAdapter(adapterCategorias);
                // The view switches to the team step only after the team list has parsed. A parse
                // error leaves the institution grid in place.
                mostrarEquipos(true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            progressBar.setVisibility(View.GONE);
        }, error -> {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, "No es posible conectarse al servidor", Toast.LENGTH_LONG).show();
        });
        Singleton.getInstance(this).addToRequestQueue(jsonObjectRequestEquipos);
    }

    /**
     * Toggles between the two steps. Going back to institutions re-checks the selection, so
     * Continue reappears if the earlier choices are still selected.
     */
    private void mostrarEquipos(boolean mostrar) {
        gridViewInstituciones.setVisibility(mostrar ? View.GONE : View.VISIBLE);
        listViewEquipos.setVisibility(mostrar ? View.VISIBLE : View.GONE);
        buttonGuardar.setVisibility(mostrar ? View.VISIBLE : View.GONE);
        textViewTitulo.setText(mostrar ? "Elige tus equipos" : "Elige tus instituciones");
        if (mostrar) {
            buttonContinuar.setVisibility(View.GONE);
        } else {
            verificarVisibilidadBoton();
        }
    }

    /**
     * Every checked team in every institution becomes one ItemDB row. Only its ids, the
     * institution's photo and name, and the torneo and discipline ids are filled; the other fields
     * are null or false. id_equipo must be numeric text, or parseInt throws NumberFormatException.
     */
    public void guardarFavoritos() {
        List<ItemDB> equipos = new ArrayList<>();
        for (CategoriaElegirUsar institucion : lista_instituciones) {
            for (CategoriaElegir equipo : institucion.getEquipos()) {
                if (equipo.isCheked()) {
                    equipos.add(new ItemDB(Integer.parseInt(equipo.getId_equipo()), institucion.getId_institucion(), institucion.getFoto(), institucion.getNombre(), equipo.getId_categoria(), null, null, null, equipo.getId_disciplina(), null, null, equipo.getId_torneo(), null, null, false));
                }
            }
        }
        // With nothing checked, nothing is written and the user stays on the team step.
        if (equipos.isEmpty()) {
            Toast.makeText(this, "Selecciona al menos un equipo", Toast.LENGTH_SHORT).show();
            return;
        }

        AppDataBase appDataBase = AppDataBase.getAppDatabase(this);
        // All stored teams are deleted before the insert, so the saved favourites are exactly the
        // current selection and earlier picks do not pile up.
        appDataBase.userDao().deleteAllEquipos(appDataBase.userDao().getAll());
        appDataBase.userDao().insertEquipo(equipos.toArray(new ItemDB[0]));

        Intent intent = new Intent(this, FutbolActivity.class);
        // CLEAR_TOP removes anything above an existing FutbolActivity in the task, and with the
        // standard launch mode that instance is recreated. Its onCreate then reads the new
        // favourites.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back from the team list returns to the institution grid with its selections intact. Only
        // from the grid does it leave the activity.
        if (listViewEquipos.getVisibility() == View.VISIBLE) {
            mostrarEquipos(false);
        } else {
            super.onBackPressed();
        }
    }
}

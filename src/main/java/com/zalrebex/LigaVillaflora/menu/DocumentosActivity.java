/*
 * Lists the documents of one tournament, whose id arrives as the "id_torneo" extra from
 * FutbolActivity. One GET request fills a ListView through AdapterDocumento. The progress bar
 * stays up until the request ends. Afterwards exactly one of two views is shown: the list when
 * documents came back, or the no-documents text on an empty result, a parse error or a network
 * error.
 */
package com.zalrebex.LigaVillaflora.menu;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zalrebex.adapter.AdapterDocumento;
import com.zalrebex.base.Singleton;
import com.zalrebex.entidad.Documento;
import com.zalrebex.entidad.TextViewPlus;
import com.zalrebex.fedepep.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class DocumentosActivity extends AppCompatActivity {

    private ListView listViewDocumentos;
    private ProgressBar progressBar;
    private TextViewPlus textViewSinDocumentos;
    private List<Documento> lista_documentos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_documentos);

        Toolbar toolbar = findViewById(R.id.toolbarDocumentos);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Documentos");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listViewDocumentos = findViewById(R.id.listViewDocumentos);
        progressBar = findViewById(R.id.progressBarDocumentos);
        textViewSinDocumentos = findViewById(R.id.textViewSinDocumentos);

        // The id is put straight into the request path. FutbolActivity sends it only once a
        // tournament is selected.
        listarDocumentos(getIntent().getStringExtra("id_torneo"));
    }

    /**
     * Expects a JSON object whose "data" array maps to Documento objects. The list and the
     * no-documents text are both hidden by default, and the callbacks reveal the one that applies.
     */
    public void listarDocumentos(String id_torneo) {
        String url = getResources().getString(R.string.url) + "ApiConfiguration/getDocumentosMobile/" + id_torneo;
        JsonObjectRequest jsonObjectRequestDocumentos = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            try {
                JSONArray jsonArray = response.getJSONArray("data");
                // Arrays.asList gives a fixed-size list backed by the parsed array, which the
                // adapter only reads.
                lista_documentos = Arrays.asList(Singleton.getInstance(this).getGson().fromJson(jsonArray.toString(), Documento[].class));
                if (lista_documentos.size() != 0) {
                    listViewDocumentos.setAdapter(new AdapterDocumento(this, lista_documentos));
                    listViewDocumentos.setVisibility(View.VISIBLE);
                } else {
                    textViewSinDocumentos.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A response without a "data" array is shown the same way as an empty one.
                textViewSinDocumentos.setVisibility(View.VISIBLE);
            }
            // Runs after both the success path and the parse-error path, so the spinner never
            // stays up after a response.
            progressBar.setVisibility(View.GONE);
        }, error -> {
            progressBar.setVisibility(View.GONE);
            textViewSinDocumentos.setVisibility(View.VISIBLE);
            Toast.makeText(this, "No es posible conectarse al servidor", Toast.LENGTH_LONG).show();
        });
        Singleton.getInstance(this).addToRequestQueue(jsonObjectRequestDocumentos);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

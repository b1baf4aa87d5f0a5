/*
 * Shows one news item full screen: title, date, description and an optional photo. The item
 * arrives as a Serializable extra named "noticia". Leaving through the toolbar's up arrow or the
 * Back key both finish with a swipe-right transition.
 */
package com.zalrebex.LigaVillaflora.inicio;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.zalrebex.base.Singleton;
import com.zalrebex.entidad.Noticia;
import com.zalrebex.entidad.TextViewPlus;
import com.zalrebex.fedepep.R;

public class DetalleNoticiaActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private ImageView foto;
    private TextViewPlus tvTitulo, tvFecha, tvDescripcion;
    private Noticia noticia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_noticia);
        toolbar = (Toolbar) findViewById(R.id.toolbarDetalleNoticia);
        foto = (ImageView) findViewById(R.id.imageViewFotoNoticia);
        tvTitulo = (TextViewPlus) findViewById(R.id.textViewTituloNoticia);
        tvFecha = (TextViewPlus) findViewById(R.id.textViewFechaNoticia);
        tvDescripcion = (TextViewPlus) findViewById(R.id.textViewDescripcionNoticia);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // Callers must supply the "noticia" extra. The lines below dereference it without a null
        // check.
        noticia = (Noticia) getIntent().getSerializableExtra("noticia");
        tvTitulo.setText(noticia.getTitulo());
        tvFecha.setText(noticia.getFecha());
        tvDescripcion.setText(noticia.getDescripcion());
        // The photo is loaded through the shared Picasso instance only when the URL is non-null
        // and non-empty. Otherwise the ImageView keeps whatever the layout gives it.
        if (noticia.getFoto() != null && !noticia.getFoto().equals("")) {
            Singleton.getInstance(this).getPicasso().load(noticia.getFoto()).into(foto);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like Back: it finishes and plays the same swipe-right animation.
        if (item.getItemId() == android.R.id.home) {
            finish();
            Animatoo.animateSwipeRight(DetalleNoticiaActivity.this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
        // The transition call comes right after finish, replacing the default exit animation.
        Animatoo.animateSwipeRight(DetalleNoticiaActivity.this);
    }
}

/*
 * Shows one team from the standings. The team arrives as a Serializable Posiciones extra "equipo",
 * together with the tournament id "id_torneo". The toolbar shows its name and logo, and a tabbed
 * pager holds four fragments in the order club, squad, statistics, scorers. Up and Back both
 * finish with a swipe-right transition.
 */
package com.zalrebex.LigaVillaflora.posiciones;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.android.material.tabs.TabLayout;
import com.zalrebex.adapter.ViewPagerAdapter;
import com.zalrebex.base.Singleton;
import com.zalrebex.entidad.Posiciones;
import com.zalrebex.entidad.TextViewPlus;
import com.zalrebex.fedepep.R;
import com.zalrebex.fragment.posicion.ClubFragment;
import com.zalrebex.fragment.posicion.EstadisticasEquipoFragment;
import com.zalrebex.fragment.posicion.GoleadoresFragment;
import com.zalrebex.fragment.posicion.PlantillaFragment;

public class DetalleEquipoActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextViewPlus textViewNombreEquipo;
    private ImageView imageViewLogoEquipo;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ViewPagerAdapter adapter;
    private Posiciones equipo;
    private String idTorneo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_equipo);
        toolbar = (Toolbar) findViewById(R.id.toolbarDetalleEquipo);
        textViewNombreEquipo = (TextViewPlus) findViewById(R.id.textViewNombreDetalleEquipo);
        imageViewLogoEquipo = (ImageView) findViewById(R.id.imageViewLogoDetalleEquipo);
        tabLayout = (TabLayout) findViewById(R.id.tabDetalleEquipo);
        viewPager = (ViewPager) findViewById(R.id.viewPagerDetalleEquipo);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // Both extras are read before use. "equipo" must be present, because its getters are
        // called without a null check.
        equipo = (Posiciones) getIntent().getSerializableExtra("equipo");
        idTorneo = getIntent().getStringExtra("id_torneo");
        // Copies the team's id, photo and name into this activity's own intent. Anything that
        // later reads this activity's intent finds them under "id_equipo", "foto_equipo" and
        // "nombre_equipo".
        getIntent().putExtra("id_equipo", equipo.getId_equipo_posicion())
                .putExtra("foto_equipo", equipo.getImagen_equipo_posicion())
                .putExtra("nombre_equipo", equipo.getNombre_equipo_posicion());

        textViewNombreEquipo.setText(equipo.getNombre_equipo_posicion());
        // The logo is loaded only for a non-null, non-empty URL, as in the news detail screen.
        if (equipo.getImagen_equipo_posicion() != null && !equipo.getImagen_equipo_posicion().equals("")) {
            Singleton.getInstance(this).getPicasso().load(equipo.getImagen_equipo_posicion()).into(imageViewLogoEquipo);
        }

        // Pages are added before the adapter is attached, and TabLayout takes the four titles from
        // it when setupWithViewPager runs.
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(ClubFragment.newInstance(equipo.getId_equipo_posicion(), equipo.getId_institucion()), "CLUB");
        adapter.addFragment(PlantillaFragment.newInstance(equipo.getId_equipo_posicion(), equipo.getId_institucion(), equipo), "PLANTILLA");
        adapter.addFragment(EstadisticasEquipoFragment.newInstance(equipo.getId_equipo_posicion(), equipo.getId_institucion()), "ESTADÍSTICAS");
        // Here the scorers fragment receives the tournament id as its second argument and the team
        // id as its third. FutbolActivity instead passes a page index and an empty string.
        adapter.addFragment(GoleadoresFragment.newInstance(equipo.getId_equipo_posicion(), idTorneo, equipo.getId_equipo_posicion()), "GOLEADORES");
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // The up arrow behaves exactly like Back below: finish, then the swipe-right
            // animation.
            Animatoo.animateSwipeRight(DetalleEquipoActivity.this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
        Animatoo.animateSwipeRight(DetalleEquipoActivity.this);
    }
}

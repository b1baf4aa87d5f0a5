/*
 * Builds a standings table for a ListView. Position 0 always shows the cabecera_posicion header
 * layout, and data from index 1 onward becomes team rows. Every call inflates a new view and
 * ignores convertView, so header and team rows can never be mixed up by reuse. Tapping a team row
 * logs a Firebase select_content event and opens DetalleEquipoActivity with that team's
 * Posiciones.
 */
package com.zalrebex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalrebex.LigaVillaflora.SplashActivity;
import com.zalrebex.LigaVillaflora.posiciones.DetalleEquipoActivity;
import com.zalrebex.base.Singleton;
import com.zalrebex.entidad.Posiciones;
import com.zalrebex.entidad.TextViewPlus;
import com.zalrebex.fedepep.R;

import java.util.ArrayList;

public class AdapterPosicion extends BaseAdapter {

    private Activity activity;

    private ArrayList<Posiciones> data;

    public AdapterPosicion(Activity context, ArrayList<Posiciones> posiciones) {
        this.data = posiciones;
        this.activity=context;
    }

    @Override
    public int getItemViewType(int posicion) {

        // The last position gets type 1 and every other position type 0; with 5 items, position 4
        // returns 1 and positions 0 to 3 return 0.
        return (posicion == getCount() - 1) ? 1 : 0;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View vi=null;
        // The header takes position 0, so the element at data index 0 is never read for display.
        if (position==0){
            vi=activity.getLayoutInflater().inflate(R.layout.cabecera_posicion,viewGroup,false);
        }else {

            // A new row is inflated each time, which also means no stale logo or listener can
            // carry over from another row.
            vi = activity.getLayoutInflater().inflate(R.layout.item_posicion, viewGroup, false);
            ViewHolder holder = new ViewHolder();

            LinearLayout linearLayoutItem = (LinearLayout) vi.findViewById(R.id.linearLayoutItemResultado);
            holder.foto = (ImageView) vi.findViewById(R.id.imageViewLogoPosicionEquipo);
            holder.equipo = (TextViewPlus) vi.findViewById(R.id.textViewNombreEquipoPosicion);
            holder.pj = (TextViewPlus) vi.findViewById(R.id.textViewNombrePartidoJugado);
            holder.gf = (TextViewPlus) vi.findViewById(R.id.textViewNombreGolesAFavor);
            holder.gd = (TextViewPlus) vi.findViewById(R.id.textViewNombreGoles);
            holder.pts = (TextViewPlus) vi.findViewById(R.id.textViewPuntos);
            holder.pos = (TextViewPlus) vi.findViewById(R.id.textViewPosicion);
            holder.bonificacion = (TextViewPlus) vi.findViewById(R.id.textViewBon);

            final Posiciones item = data.get(position);
            holder.pos.setText(item.getId_posicion());
            // The team name must be non-null; it is upper-cased using the device's default locale.
            holder.equipo.setText(item.getNombre_equipo_posicion().toUpperCase());
            holder.pj.setText(item.getPartidos_jugados());
            holder.gd.setText(item.getGoles());
            holder.gf.setText(item.getGoles_favor_contra());
            holder.pts.setText(item.getPuntos());
            holder.bonificacion.setText(item.getBoni());

            // With an empty image string the logo view keeps whatever the layout defines, and a
            // null string would throw here.
            if (!item.getImagen_equipo_posicion().equals("")) {
                Singleton.getInstance(activity).getPicasso().load(item.getImagen_equipo_posicion()).resize(200, 200).centerCrop().into(holder.foto);

            }
            vi.setTag(holder);

            if (position!=0) {
                linearLayoutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Bundle params = new Bundle();
                        params.putString(FirebaseAnalytics.Param.ITEM_ID, item.getId_equipo_posicion());
                        params.putString(FirebaseAnalytics.Param.ITEM_NAME, item.getNombre_equipo_posicion());
                        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, item.getImagen_equipo_posicion());
                        // This relies on SplashActivity's static analytics instance already being
                        // set.
                        SplashActivity.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

                        Intent intent = new Intent(activity, DetalleEquipoActivity.class);
                        // The whole Posiciones object goes into the intent, so it must be
                        // Serializable or Parcelable.
                        intent.putExtra("equipo", item);
                        activity.startActivity(intent);
                        Animatoo.animateSwipeLeft(activity);


                    }
                });
            }
        }

        return vi;
    }

    private class ViewHolder
    {
        ImageView foto ;
        TextViewPlus equipo, pts, gd, gf, pj, pos, bonificacion;
    }



}

/*
 * Adapts standings for a StickyListHeadersListView, where rows are grouped under sticky group
 * headers. Each team row is inflated fresh from item_posicion, and even positions get a tinted
 * background. Tapping a row logs a Firebase select_content event and opens DetalleEquipoActivity
 * with the team and the tournament id. Header views are reused through a tagged holder and show
 * the group name. The header id comes from the first character of the group code, and consecutive
 * rows with the same id share one header, so the list must be ordered by group.
 */
package com.zalrebex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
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

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class AdapterPosicionBase extends BaseAdapter implements StickyListHeadersAdapter {

    private List<Posiciones> listaPosiciones;
    public Activity activity;
    private LayoutInflater mInflater;
    /**
     * Passed to DetalleEquipoActivity on every row tap.
     */
    public String idTorneo;


    public AdapterPosicionBase(Activity activity, List<Posiciones> posiciones, String id_torneo) {
        this.activity=activity;
        mInflater = LayoutInflater.from(activity);
        this.listaPosiciones = posiciones;
        this.idTorneo=id_torneo;
    }

    public int getCount() {
        return listaPosiciones.size();
    }

    public Object getItem(int position) {
        return listaPosiciones.get(position);
    }

    public long getItemId(int position) {
        // indexOf returns the first element equal to this one, so the id equals the position
        // unless duplicates exist; if items 2 and 5 are equal, position 5 gets id 2.
        return listaPosiciones.indexOf(getItem(position));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // convertView is ignored and a new row is inflated on every call, so background colour and
        // listeners are never inherited from another position.
        View vi = activity.getLayoutInflater().inflate(R.layout.item_posicion, viewGroup, false);
        holder = new ViewHolder();

        LinearLayout linearLayoutItem = (LinearLayout) vi.findViewById(R.id.linearLayoutItemResultado);
        holder.foto = (ImageView) vi.findViewById(R.id.imageViewLogoPosicionEquipo);
        holder.equipo = (TextViewPlus) vi.findViewById(R.id.textViewNombreEquipoPosicion);
        holder.pj = (TextViewPlus) vi.findViewById(R.id.textViewNombrePartidoJugado);
        holder.gf = (TextViewPlus) vi.findViewById(R.id.textViewNombreGolesAFavor);
        holder.gd = (TextViewPlus) vi.findViewById(R.id.textViewNombreGoles);
        holder.pts = (TextViewPlus) vi.findViewById(R.id.textViewPuntos);
        holder.pos = (TextViewPlus) vi.findViewById(R.id.textViewPosicion);
        holder.bonificacion = (TextViewPlus) vi.findViewById(R.id.textViewBon);

        final Posiciones item = listaPosiciones.get(position);
        holder.pos.setText(item.getId_posicion());
        holder.equipo.setText(item.getNombre_equipo_posicion().toUpperCase());
        holder.pj.setText(item.getPartidos_jugados());
        holder.gd.setText(item.getGoles());
        holder.gf.setText(item.getGoles_favor_contra());
        holder.pts.setText(item.getPuntos());
        holder.bonificacion.setText(item.getBonificacion());


        // An empty image string skips loading, and a null one would throw.
        if (!item.getImagen_equipo_posicion().equals("")) {
            Singleton.getInstance(activity).getPicasso().load(item.getImagen_equipo_posicion()).resize(200, 200).centerCrop().into(holder.foto);
        }
        vi.setTag(holder);

            // Produces zebra striping: positions 0, 2 and 4 get colorposiciones, while odd
            // positions keep the layout's own background.
            if(position% 2 == 0) {
                linearLayoutItem.setBackgroundColor(activity.getResources().getColor(R.color.colorposiciones));
            }

            linearLayoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println(item.getId_equipo_posicion()+" "+ item.getNombre_equipo_posicion());
                    Bundle params = new Bundle();
                    params.putString(FirebaseAnalytics.Param.ITEM_ID, item.getId_equipo_posicion());
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, item.getNombre_equipo_posicion());
                    params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, item.getImagen_equipo_posicion());
                    SplashActivity.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

                    Intent intent = new Intent(activity, DetalleEquipoActivity.class);
                    intent.putExtra("equipo", item);
                    // The tournament id travels with the team so the detail screen knows which
                    // tournament the standing belongs to.
                    intent.putExtra("id_torneo", idTorneo);
                    activity.startActivity(intent);
                    Animatoo.animateSwipeLeft(activity);


                }
            });

        return vi;
    }

    private class ViewHolder {
        ImageView foto ;
        TextViewPlus equipo, pts, gd, gf, pj, pos, bonificacion;
    }

    class HeaderViewHolder {
        TextViewPlus textViewPlusHeader;
    }


    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        // The library hands back earlier header views, so the holder stored as the tag avoids
        // repeated lookups.
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = mInflater.inflate(R.layout.item_etapas_sticky, parent, false);
            holder.textViewPlusHeader = (TextViewPlus) convertView.findViewById(R.id.textViewNombreEtapaSticky);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        //set header text as the group name
        String headerText = listaPosiciones.get(position).getNombreGrupo();
        // Concatenating with an empty string turns a null group name into the text "null" instead
        // of throwing.
        holder.textViewPlusHeader.setText(""+ headerText);

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        //the first character of the group is the header ID
        return listaPosiciones.get(position).getGrupo().subSequence(0, 1).charAt(0);
    }




}

/*
 * Feeds a sticky-header list: getView binds each match from listaPartidos into a row,
 * getHeaderView binds the header for that row's stage, and getHeaderId decides which rows share a
 * header. Headers find the team's standings in listaPosiciones by stage name through
 * posicionDeEtapa, while grouping uses the numeric stage id, so both fields must name the same
 * stage for a header to show its table. Rows and headers both reuse recycled views through holder
 * objects kept in the view tag, and crests load through the Picasso instance from Singleton.
 */
package com.zalrebex.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalrebex.base.Singleton;
import com.zalrebex.entidad.Partidos;
import com.zalrebex.entidad.Posicion;
import com.zalrebex.entidad.TextViewPlus;
import com.zalrebex.fedepep.R;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * A team's matches under one sticky header per stage; the header also shows the team's standings
 * row for that stage. Matches of the same stage must be next to each other in the list.
 */
public class EstadisticaBaseAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * Source of colours, the inflater and the Picasso singleton; it must stay valid while the list
     * is shown.
     */
    public Activity activity;
    private LayoutInflater mInflater;
    /**
     * Read by position for rows, headers and header ids alike, so its order decides the grouping.
     */
    private List<Partidos> listaPartidos;
    private List<Posicion> listaPosiciones;

    public EstadisticaBaseAdapter(Activity activity, List<Partidos> listaPartidos, List<Posicion> listaPosiciones) {
        this.activity = activity;
        this.mInflater = LayoutInflater.from(activity);
        this.listaPartidos = listaPartidos;
        this.listaPosiciones = listaPosiciones;
    }

    @Override
    public int getCount() {
        return listaPartidos.size();
    }

    @Override
    public Object getItem(int position) {
        return listaPartidos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so they do not stay with a match if the list changes.
        return position;
    }

    /**
     * Row views found once per inflated row and kept in its tag, so a recycled row skips the
     * lookups.
     */
    public class ViewHolder {
        TextView nombre_equipo_local;
        TextView nombre_equipo_visitante;
        TextView marcador_equipo_local;
        TextView marcador_equipo_visitante;
        TextView hora;
        TextView sep;
        TextView categoria;
        TextView cam_local;
        TextView cam_visita;
        TextView vocal;
        TextView veedor;

        ImageView foto_equipo_local;
        ImageView foto_equipo_visitante;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // convertView is null only for a new row; a recycled row brings its holder in the tag set
        // when it was first inflated.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_resultados, parent, false);
            holder = new ViewHolder();
            holder.nombre_equipo_local = (TextView) convertView.findViewById(R.id.textViewNombreEquipoLocal);
            holder.nombre_equipo_visitante = (TextView) convertView.findViewById(R.id.textViewNombreEquipoVisitante);
            holder.foto_equipo_local = (ImageView) convertView.findViewById(R.id.imageViewResultadoEquipo1);
            holder.foto_equipo_visitante = (ImageView) convertView.findViewById(R.id.imageViewResultadoEquipo2);
            holder.marcador_equipo_local = (TextView) convertView.findViewById(R.id.textViewResultadoMarcador1);
            holder.marcador_equipo_visitante = (TextView) convertView.findViewById(R.id.textViewResultadoMarcador2);
            holder.hora = (TextView) convertView.findViewById(R.id.textViewHoraPar);
            holder.sep = (TextView) convertView.findViewById(R.id.textViewSepMar);
            holder.categoria = (TextView) convertView.findViewById(R.id.textViewCategoriaNombre);
            holder.cam_local = (TextView) convertView.findViewById(R.id.textViewCamLocal);
            holder.cam_visita = (TextView) convertView.findViewById(R.id.textViewCamVisita);
            holder.vocal = (TextView) convertView.findViewById(R.id.tv_vocal);
            holder.veedor = (TextView) convertView.findViewById(R.id.tv_veedro);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Partidos item = listaPartidos.get(position);
        holder.nombre_equipo_local.setText(item.getLocal());
        holder.nombre_equipo_visitante.setText(item.getVisita());
        // The category slot shows the round number, e.g. round 7 reads "Fecha 7".
        holder.categoria.setText("Fecha " + item.getNum_fecha());
        // These visibilities are set on every bind so that no recycled row keeps a different one.
        holder.cam_local.setVisibility(View.GONE);
        holder.cam_visita.setVisibility(View.GONE);
        holder.vocal.setVisibility(View.GONE);
        holder.veedor.setVisibility(View.GONE);
        holder.hora.setVisibility(View.VISIBLE);
        holder.hora.setText(item.getFecha());

        // Not played yet: the kick-off time takes the place of the score, for example "15:30".
        if ("PJ".equals(item.getFinalP())) {
            // The split gives hours and minutes in two cells, e.g. "15:30" gives "15" and "30";
            // aligned end and start around the grey ":", they read as one time.
            String[] horario = item.getHorario().split(":");
            int color = ContextCompat.getColor(activity, R.color.Gray);
            holder.marcador_equipo_local.setText(horario[0]);
            holder.marcador_equipo_visitante.setText(horario[1]);
            holder.sep.setText(":");
            holder.marcador_equipo_local.setTextColor(color);
            holder.marcador_equipo_visitante.setTextColor(color);
            holder.sep.setTextColor(color);
            holder.marcador_equipo_local.setGravity(Gravity.END);
            holder.marcador_equipo_visitante.setGravity(Gravity.START);
        } else {
            // Other states show both scores in black, centred, with a dash; colour and gravity are
            // set in both branches because rows are recycled.
            int color = ContextCompat.getColor(activity, R.color.Black);
            holder.marcador_equipo_local.setText(item.getGoles_local());
            holder.marcador_equipo_visitante.setText(item.getGoles_visita());
            holder.sep.setText("-");
            holder.marcador_equipo_local.setTextColor(color);
            holder.marcador_equipo_visitante.setTextColor(color);
            holder.sep.setTextColor(color);
            holder.marcador_equipo_local.setGravity(Gravity.CENTER);
            holder.marcador_equipo_visitante.setGravity(Gravity.CENTER);
        }

        cargarFoto(item.getFoto_local(), holder.foto_equipo_local);
        cargarFoto(item.getFoto_visita(), holder.foto_equipo_visitante);

        return convertView;
    }

    /**
     * An empty URL clears the image so a recycled row does not keep the previous team's crest.
     */
    private void cargarFoto(String foto, ImageView imageView) {
        if (!foto.equals("")) {
            Singleton.getInstance(activity).getPicasso().load(foto).into(imageView);
        } else {
            imageView.setImageDrawable(null);
        }
    }

    /**
     * Header views, cached in the tag the same way as row views.
     */
    class HeaderViewHolder {
        TextViewPlus etapa;
        LinearLayout linearLayoutPosicion;
        TextViewPlus pos, pj, pg, pe, pp, gf, gc, gd, pts, bonificacion;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = mInflater.inflate(R.layout.item_estadistica_sticky, parent, false);
            holder.etapa = (TextViewPlus) convertView.findViewById(R.id.textViewNombreEtapaEst);
            holder.linearLayoutPosicion = (LinearLayout) convertView.findViewById(R.id.linearLayoutPosicionEst);
            holder.pos = (TextViewPlus) convertView.findViewById(R.id.tvPosEst);
            holder.pj = (TextViewPlus) convertView.findViewById(R.id.tvPJEst);
            holder.pg = (TextViewPlus) convertView.findViewById(R.id.tvPGEst);
            holder.pe = (TextViewPlus) convertView.findViewById(R.id.tvPEEst);
            holder.pp = (TextViewPlus) convertView.findViewById(R.id.tvPPEst);
            holder.gf = (TextViewPlus) convertView.findViewById(R.id.tvGFEst);
            holder.gc = (TextViewPlus) convertView.findViewById(R.id.tvGCEst);
            holder.gd = (TextViewPlus) convertView.findViewById(R.id.tvGDEst);
            holder.pts = (TextViewPlus) convertView.findViewById(R.id.tvPTSEst);
            holder.bonificacion = (TextViewPlus) convertView.findViewById(R.id.tvBEst);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        // Any row of a group carries the same stage, so the header comes out the same whichever
        // row's position it is built from.
        Partidos partido = listaPartidos.get(position);
        Posicion posicion = posicionDeEtapa(partido);
        // Without a standings row for the stage, only the stage name shows and the table is
        // hidden.
        if (posicion == null) {
            holder.etapa.setText(partido.getEtapa());
            holder.linearLayoutPosicion.setVisibility(View.GONE);
        } else {
            // Each cell is a label over its value, e.g. 12 points reads "PTS" with "12" on the
            // next line; the stage name is joined to the group as "stage - group".
            holder.etapa.setText(partido.getEtapa() + " - " + posicion.getGrupo());
            holder.linearLayoutPosicion.setVisibility(View.VISIBLE);
            holder.pos.setText("POS\n" + posicion.getPosicion());
            holder.pj.setText("PJ\n" + posicion.getPj());
            holder.pg.setText("PG\n" + posicion.getPg());
            holder.pe.setText("PE\n" + posicion.getPe());
            holder.pp.setText("PP\n" + posicion.getPp());
            holder.gf.setText("GF\n" + posicion.getGf());
            holder.gc.setText("GC\n" + posicion.getGc());
            holder.gd.setText("GD\n" + posicion.getGd());
            holder.pts.setText("PTS\n" + posicion.getPts());
            holder.bonificacion.setText("B\n" + posicion.getBonificacion());
        }
        return convertView;
    }

    /**
     * The standings row whose etapa is the match's stage name.
     */
    private Posicion posicionDeEtapa(Partidos partido) {
        // Linear search; when two rows share a stage name the first one wins.
        for (Posicion posicion : listaPosiciones) {
            if (posicion.getEtapa().equals(partido.getEtapa())) {
                return posicion;
            }
        }
        return null;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows with equal parsed id_etapa share one header, e.g. consecutive ids "3", "3", "5"
        // give two headers; id_etapa must be numeric text.
        return Long.parseLong(listaPartidos.get(position).getId_etapa());
    }
}

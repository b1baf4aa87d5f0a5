/*
 * Binds ResultItem match records to item_resultados rows and groups them under sticky headers
 * named after each match day. getView fills a ViewHolder-cached row and shows dressing rooms and
 * officials only when present. It switches between a played-match and an upcoming-match look based
 * on the finalP value. getHeaderView and getHeaderId both read num_fecha, so rows with the same
 * match-day number share one header labelled "Fecha N". Tapping a row animates it and opens
 * DetallePartidoActivity with the ResultItem itself as the "item" extra.
 */
package com.zalrebex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.zalrebex.LigaVillaflora.resultado.DetallePartidoActivity;
import com.zalrebex.base.Singleton;
import com.zalrebex.entidad.ResultItem;
import com.zalrebex.entidad.TextViewPlus;
import com.zalrebex.fedepep.R;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class AdapterResultadosBase extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * Supplies color resources and the inflater for match rows; headers use mInflater, which the
     * constructor builds from the same activity.
     */
    public Activity activity;
    private LayoutInflater mInflater;
    private List<ResultItem> listaResultados;


    public AdapterResultadosBase(Activity activity, List<ResultItem> listaResultados) {
        this.activity = activity;
        this.mInflater = LayoutInflater.from(activity);
        this.listaResultados = listaResultados;
    }

    @Override
    public int getCount() {
        return listaResultados.size();
    }

    @Override
    public Object getItem(int position) {
        return listaResultados.get(position);
    }

    @Override
    public long getItemId(int position) {
        // indexOf returns the first index holding an element equal to this one, so the id equals
        // position unless an earlier element compares equal. For example, two equal items at 2 and
        // 5 both get id 2.
        return listaResultados.indexOf(getItem(position));
    }

    /**
     * Cached child views of one row, stored as the row's tag so recycled rows skip the
     * findViewById calls.
     */
    public class ViewHolder {
        TextView nombre_equipo_local;
        TextView nombre_equipo_visitante;
        TextView fecha_resultado;
        TextView marcador_equipo_local;
        TextView marcador_equipo_visitante;
        TextView resumen;
        TextView hora;
        TextView sep;
        TextView categoria;
        TextView cam_local;
        TextView cam_visita;
        TextView vocal;
        TextView veedor;

        ImageView foto_equipo_local;
        ImageView foto_equipo_visitante;

        LinearLayout linearLayout;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Only rows created here get lookups; a recycled convertView already holds its ViewHolder
        // tag.
        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            convertView = inflater.inflate(R.layout.item_resultados, parent, false);
            holder = new ViewHolder();

            holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.linearLayoutItemResultado);

            holder.nombre_equipo_local = (TextView) convertView.findViewById(R.id.textViewNombreEquipoLocal);
            holder.nombre_equipo_visitante = (TextView) convertView.findViewById(R.id.textViewNombreEquipoVisitante);

            holder.foto_equipo_local = (ImageView) convertView.findViewById(R.id.imageViewResultadoEquipo1);
            holder.foto_equipo_visitante = (ImageView) convertView.findViewById(R.id.imageViewResultadoEquipo2);


            holder.marcador_equipo_local = (TextView) convertView.findViewById(R.id.textViewResultadoMarcador1);
            holder.marcador_equipo_visitante = (TextView) convertView.findViewById(R.id.textViewResultadoMarcador2);

            holder.cam_local = (TextView) convertView.findViewById(R.id.textViewCamLocal);
            holder.cam_visita = (TextView) convertView.findViewById(R.id.textViewCamVisita);

            holder.hora = (TextView) convertView.findViewById(R.id.textViewHoraPar);

            holder.sep = (TextView) convertView.findViewById(R.id.textViewSepMar);

            holder.resumen = (TextView) convertView.findViewById(R.id.textViewResumen);

            holder.categoria = (TextView) convertView.findViewById(R.id.textViewCategoriaNombre);

            holder.vocal = (TextView) convertView.findViewById(R.id.tv_vocal);
            holder.veedor = (TextView) convertView.findViewById(R.id.tv_veedro);

            convertView.setTag(holder);


        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every view is rewritten below, because the holder may belong to a row that previously
        // showed another match.
        final ResultItem item = listaResultados.get(position);
        holder.nombre_equipo_local.setText(item.getLocal());
        holder.nombre_equipo_visitante.setText(item.getVisita());

        holder.marcador_equipo_local.setText(item.getGoles_local());
        holder.marcador_equipo_visitante.setText(item.getGoles_visita());

        // This text is overwritten in both branches below. It only survives when fecha is "null".
        holder.hora.setText(item.getHorario());

        holder.categoria.setText(item.getCategoria());

        // Each getter must return a non-null String, and the literal "null" marks a missing value.
        // Text is set only in the visible branch, so a hidden view may keep an old match's text
        // while it is GONE; that text is replaced before the view is shown again.
        if (!item.getCam_local().equals("null")) {
            holder.cam_local.setVisibility(View.VISIBLE);
            holder.cam_local.setText("camerino " + item.getCam_local());
        } else {
            holder.cam_local.setVisibility(View.GONE);
        }

        if (!item.getCam_visita().equals("null")) {
            holder.cam_visita.setVisibility(View.VISIBLE);
            holder.cam_visita.setText("camerino " + item.getCam_visita());

        } else {
            holder.cam_visita.setVisibility(View.GONE);
        }

        if (!item.getVocal().equals("null")) {
            holder.vocal.setVisibility(View.VISIBLE);
            holder.vocal.setText("Vocal: " + item.getVocal());

        } else {
            holder.vocal.setVisibility(View.GONE);
        }


        if (!item.getVeedor().equals("null")) {
            holder.veedor.setVisibility(View.VISIBLE);
            holder.veedor.setText("Veedor: " + item.getVeedor());

        } else {
            holder.veedor.setVisibility(View.GONE);
        }


        // A finalP other than "PJ" gives the upcoming-match look: black time text, a "-"
        // separator, 9sp time text and centered scores. When fecha is present, the date sits above
        // the hour, so fecha X and horario Y give "X", a line break, then "Y".
        if (!(item.getFinalP().equals("PJ"))) {
            holder.hora.setTextColor(activity.getResources().getColor(R.color.Black));
            holder.marcador_equipo_local.setTextColor(activity.getResources().getColor(R.color.Black));
            holder.sep.setTextColor(activity.getResources().getColor(R.color.Black));
            holder.sep.setText("-");
            if (!item.getFecha().equals("null")) {
                holder.hora.setText(item.getFecha() + "\n" + item.getHorario());
            }
            holder.hora.setVisibility(View.VISIBLE);
            // The "PJ" branch sets the layout's 12sp back, so a recycled row does not keep 9sp.
            holder.hora.setTextSize(9f);
            holder.marcador_equipo_visitante.setTextColor(activity.getResources().getColor(R.color.Black));

            //Centrar marcadores
            holder.marcador_equipo_local.setGravity(Gravity.CENTER);
            holder.marcador_equipo_visitante.setGravity(Gravity.CENTER);
        } else {
            holder.hora.setTextColor(activity.getResources().getColor(R.color.Gray));
            holder.marcador_equipo_local.setTextColor(activity.getResources().getColor(R.color.Gray));
            holder.marcador_equipo_visitante.setTextColor(activity.getResources().getColor(R.color.Gray));
            holder.sep.setTextColor(activity.getResources().getColor(R.color.Gray));
            holder.sep.setText(":");
            holder.hora.setTextSize(12f);
            holder.marcador_equipo_local.setGravity(Gravity.END);
            holder.marcador_equipo_visitante.setGravity(Gravity.START);
            if (!item.getFecha().equals("null")) {
                holder.hora.setText(item.getFecha());
            }
            holder.hora.setVisibility(View.VISIBLE);
        }


        // into() on a reused ImageView supersedes the earlier request for that view, so fast
        // scrolling does not leave the former row's logo in place.
        Singleton.getInstance(activity).getPicasso().load(item.getFoto_local())
                .into(holder.foto_equipo_local);

        Singleton.getInstance(activity).getPicasso().load(item.getFoto_visita())
                .into(holder.foto_equipo_visitante);


        // The listener is replaced on every bind so it captures the row's current item.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                v.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.img_click));
                Intent i = new Intent(v.getContext(), DetallePartidoActivity.class);
                // Passing the ResultItem as an extra compiles only because it is Serializable or
                // Parcelable.
                i.putExtra("item", item);
                v.getContext().startActivity(i);
                Animatoo.animateSwipeLeft(v.getContext());

            }
        });

        return convertView;
    }

    /**
     * Built like a match row: it inflates item_resultados_sticky only when nothing is recycled and
     * caches the TextViewPlus in the tag. It then shows "Fecha " plus num_fecha, so num_fecha "4"
     * gives "Fecha 4".
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = mInflater.inflate(R.layout.item_resultados_sticky, parent, false);
            holder.textViewPlusHeader = (TextViewPlus) convertView.findViewById(R.id.textViewNombreFechasSticky);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        String headerText = listaResultados.get(position).getNum_fecha();
        holder.textViewPlusHeader.setText("Fecha " + headerText);

        return convertView;
    }


    /**
     * num_fecha must be a decimal integer string; a non-numeric or "null" value makes
     * Long.parseLong throw NumberFormatException. Adjacent rows that return equal ids sit under
     * one shared header.
     */
    @Override
    public long getHeaderId(int position) {
        // headers are grouped by match-day number
        return Long.parseLong(listaResultados.get(position).getNum_fecha());
    }


    /**
     * Caches the header's text view so recycled headers skip findViewById.
     */
    class HeaderViewHolder {
        TextViewPlus textViewPlusHeader;
    }

}

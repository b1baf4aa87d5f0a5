/*
 * Binds a list of Resultado match records to rows of the item_resultados layout, one row per list
 * element in list order. getView inflates a row only when no recycled view is offered and caches
 * the row's child views in a ViewHolder stored as its tag. It then fills in team names, scores,
 * dressing rooms, officials, time and category, and loads both team logos through the shared
 * Picasso instance. Tapping a row logs a Firebase select-content event, plays a click animation
 * and opens DetallePartidoActivity with the record converted to a ResultItem.
 */
package com.zalrebex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalrebex.LigaVillaflora.SplashActivity;
import com.zalrebex.LigaVillaflora.resultado.DetallePartidoActivity;
import com.zalrebex.base.Singleton;
import com.zalrebex.entidad.Resultado;
import com.zalrebex.fedepep.R;

import java.util.List;

public class AdapterResultado extends BaseAdapter {

    private Activity activity;
    /**
     * Kept by reference, not copied; getCount and getView read it on every call.
     */
    private List<Resultado> data;


    public AdapterResultado(Activity context, List<Resultado> d) {
        data = d;
        activity = context;
    }


    @Override
    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        // Ids are plain positions, so an id does not stay with a record if the list is reordered.
        return position;
    }

    /**
     * Holds a row's child views so findViewById runs only once per inflated row; recycled rows get
     * the holder back from the view tag.
     */
    private class ViewHolder {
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


    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A non-null convertView was inflated here earlier and already carries a ViewHolder tag,
        // so only new rows pay for inflation and lookups.
        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            // Passing parent with attachToRoot false applies the layout's params without adding
            // the row to the list.
            convertView = inflater.inflate(R.layout.item_resultados, parent, false);
            holder = new ViewHolder();

            holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.linearLayoutItemResultado);

            holder.nombre_equipo_local = (TextView) convertView.findViewById(R.id.textViewNombreEquipoLocal);
            holder.nombre_equipo_visitante = (TextView) convertView.findViewById(R.id.textViewNombreEquipoVisitante);

            holder.foto_equipo_local = (ImageView) convertView.findViewById(R.id.imageViewResultadoEquipo1);
            holder.foto_equipo_visitante = (ImageView) convertView.findViewById(R.id.imageViewResultadoEquipo2);


            holder.marcador_equipo_local = (TextView) convertView.findViewById(R.id.textViewResultadoMarcador1);
            holder.marcador_equipo_visitante = (TextView) convertView.findViewById(R.id.textViewResultadoMarcador2);

            holder.hora = (TextView) convertView.findViewById(R.id.textViewHoraPar);

            holder.sep = (TextView) convertView.findViewById(R.id.textViewSepMar);

            holder.resumen = (TextView) convertView.findViewById(R.id.textViewResumen);

            holder.categoria = (TextView) convertView.findViewById(R.id.textViewCategoriaNombre);


            holder.categoria = (TextView) convertView.findViewById(R.id.textViewCategoriaNombre);

            holder.cam_local = (TextView) convertView.findViewById(R.id.textViewCamLocal);
            holder.cam_visita = (TextView) convertView.findViewById(R.id.textViewCamVisita);

            holder.vocal = (TextView) convertView.findViewById(R.id.tv_vocal);
            holder.veedor = (TextView) convertView.findViewById(R.id.tv_veedro);

            convertView.setTag(holder);


        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every view below is rewritten on each bind, because the holder may come from a row that
        // last showed a different match.
        final Resultado item = data.get(position);
        holder.nombre_equipo_local.setText(item.getNombre_equipo_local());
        holder.nombre_equipo_visitante.setText(item.getNombre_equipo_visitante());

        holder.marcador_equipo_local.setText(item.getMarcador_equipo_local());
        holder.marcador_equipo_visitante.setText(item.getMarcador_equipo_visitante());
        // These texts are set even when the value is the literal "null"; the checks below then
        // hide those views, so "camerino null" never shows.
        holder.cam_local.setText("camerino " + item.getCamLocal());
        holder.cam_visita.setText("camerino " + item.getCamVisita());

        holder.vocal.setText("Vocal: " + item.getVocal());
        holder.veedor.setText("Veedor: " + item.getVeedor());


        // Each getter must return a non-null String, and the literal text "null" marks a missing
        // value and removes the view with GONE so it takes no space. For example, camLocal "3"
        // shows "camerino 3", while camLocal "null" hides the line.
        if (!item.getCamLocal().equals("null")) {
            holder.cam_local.setVisibility(View.VISIBLE);
        } else {
            holder.cam_local.setVisibility(View.GONE);
        }
        if (!item.getVocal().equals("null")) {
            holder.vocal.setVisibility(View.VISIBLE);
        } else {
            holder.vocal.setVisibility(View.GONE);
        }

        if (!item.getVeedor().equals("null")) {
            holder.veedor.setVisibility(View.VISIBLE);
        } else {
            holder.veedor.setVisibility(View.GONE);
        }


        if (!item.getCamVisita().equals("null")) {
            holder.cam_visita.setVisibility(View.VISIBLE);
        } else {
            holder.cam_visita.setVisibility(View.GONE);
        }

        holder.hora.setText(item.getHorario());
        holder.sep.setText(item.getSep());

        holder.categoria.setText(item.getCategoria());

        // A finalP other than "PJ" shows the time in FireBrick with black scores and separator;
        // "PJ" greys the scores and separator and removes the time. Both branches set the score
        // colors and the time visibility, so a recycled row does not keep the other state.
        if (!item.getFinalP().equals("PJ")) {
            holder.hora.setTextColor(activity.getResources().getColor(R.color.FireBrick));
            holder.marcador_equipo_local.setTextColor(activity.getResources().getColor(R.color.Black));
            holder.sep.setTextColor(activity.getResources().getColor(R.color.Black));
            holder.hora.setVisibility(View.VISIBLE);
            holder.marcador_equipo_visitante.setTextColor(activity.getResources().getColor(R.color.Black));
        } else {
            holder.marcador_equipo_local.setTextColor(activity.getResources().getColor(R.color.Gray));
            holder.marcador_equipo_visitante.setTextColor(activity.getResources().getColor(R.color.Gray));
            holder.sep.setTextColor(activity.getResources().getColor(R.color.Gray));
            holder.hora.setVisibility(View.GONE);
        }


        // into() on a reused ImageView replaces any pending Picasso load for that view, so a
        // recycled row does not end up with the previous match's logo.
        Singleton.getInstance(activity).getPicasso().load(item.getLogo_equipo_local())
                .into(holder.foto_equipo_local);
        Singleton.getInstance(activity).getPicasso().load(item.getLogo_equipo_visitante())
                .into(holder.foto_equipo_visitante);


        // A new listener on every bind captures the current item, so a recycled row opens the
        // match it now shows.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, item.getId_resultado());
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Resultados");
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Resultado");
                // Relies on the static analytics field in SplashActivity being assigned before any
                // row is tapped. The event carries the record id as ITEM_ID.
                SplashActivity.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

                v.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.img_click));
                Intent i = new Intent(v.getContext(), DetallePartidoActivity.class);
                // DetallePartidoActivity reads a ResultItem under "item".
                i.putExtra("item", item.toResultItem());
                v.getContext().startActivity(i);
                // A transition override takes effect only after startActivity, so this call must
                // stay after it.
                Animatoo.animateSwipeLeft(v.getContext());
            }
        });

        return convertView;
    }
}

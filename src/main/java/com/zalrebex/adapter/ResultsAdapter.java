/*
 * Shows a flat list of ResultItem rows in a RecyclerView with three row kinds: date headers, field
 * subheaders and match results. getItemViewType picks the kind from the item's flags,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it through that
 * holder's bind. Match rows load both team images through the shared Picasso instance from
 * Singleton and, when touched, open DetallePartidoActivity with the tapped item.
 * StickyHeaderDecoration reads the same list through getResults, so the positions it looks up
 * match the rows shown here.
 */
package com.zalrebex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.zalrebex.LigaVillaflora.resultado.DetallePartidoActivity;
import com.zalrebex.base.Singleton;
import com.zalrebex.entidad.ResultItem;
import com.zalrebex.fedepep.R;
import com.zalrebex.fragment.resultado.ResultadoFragment;

import java.util.List;

public class ResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so every adapter instance shares it and the last constructor call wins;
     * ItemViewHolder, being a static nested class, reads colors through this field. It holds the
     * application context, so no screen is kept after it closes.
     */
    private static Context context;

    /**
     * Kept by reference, not copied here, so changes made to the caller's list appear only after a
     * notify call on this adapter.
     */
    private List<ResultItem> results;
    /**
     * The three view type values only need to be distinct, because they are compared in
     * onCreateViewHolder and never used as indexes.
     */
    private static final int VIEW_TYPE_ITEM = 2;
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_SUBHEADER = 1;

    public ResultsAdapter(Context context, List<ResultItem> results) {
        this.results = results;
        this.context=context.getApplicationContext();
    }

    /**
     * Returns the live list so StickyHeaderDecoration can look up items by adapter position
     * without keeping its own copy.
     */
    public List<ResultItem> getResults() {
        return results;
    }

    @Override
    public int getItemViewType(int position) {
        ResultItem item = results.get(position);
        // A row flagged as both header and subheader is shown as a header, because isHeader is
        // tested first. A row with neither flag is a match result.
        if (item.isHeader()) {
            return VIEW_TYPE_HEADER;
        } else if (item.isSubheader()) {
            return VIEW_TYPE_SUBHEADER;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            // Each layout is inflated with attachToRoot false because RecyclerView attaches the
            // row itself, while the parent's layout parameters still apply.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_header, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == VIEW_TYPE_SUBHEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_subheader, parent, false);
            return new SubheaderViewHolder(view);
        }  else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_resultados, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ResultItem item = results.get(position);
        // Dispatch goes by holder class rather than viewType. Each holder class is created for
        // exactly one type in onCreateViewHolder, so the two always agree.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bind(item);
        } else if (holder instanceof SubheaderViewHolder) {
            ((SubheaderViewHolder) holder).bind(item);
        }     else if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bind(item);
        }
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    // ViewHolder para el Header
    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final TextView headerTitle,auxCancha;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            headerTitle = itemView.findViewById(R.id.headerTitle);
            auxCancha = itemView.findViewById(R.id.auxcancha);

        }

        public void bind(ResultItem item) {
            // StickyHeaderDecoration inflates the same item_header layout and sets this date the
            // same way for its pinned copy.
            headerTitle.setText(item.getFecha_mostrar());
        }
    }

    // Viewholder subtitulo
    static class SubheaderViewHolder extends RecyclerView.ViewHolder {

        private final TextView subheaderTitle;

        public SubheaderViewHolder(@NonNull View itemView) {
            super(itemView);
            subheaderTitle = itemView.findViewById(R.id.subheaderTitle);

        }

        public void bind(ResultItem item) {
            subheaderTitle.setText("Cancha: "+item.getCancha());
        }
    }
    // ViewHolder para el elemento
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView nombre_equipo_local,nombre_equipo_visitante,marcador_equipo_local,marcador_equipo_visitante;
        private final ImageView foto_equipo_local,foto_equipo_visitante;
        private final TextView sep,hora,resumen,categoria,cam_local,cam_visita,vocal,veedor;

        private final LinearLayout linearLayout;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // Inicializa y conecta las vistas desde el layout XML
            nombre_equipo_local = itemView.findViewById(R.id.textViewNombreEquipoLocal);
            nombre_equipo_visitante = itemView.findViewById(R.id.textViewNombreEquipoVisitante);
            foto_equipo_local = itemView.findViewById(R.id.imageViewResultadoEquipo1);
            foto_equipo_visitante = itemView.findViewById(R.id.imageViewResultadoEquipo2);
            marcador_equipo_local = itemView.findViewById(R.id.textViewResultadoMarcador1);
            marcador_equipo_visitante = itemView.findViewById(R.id.textViewResultadoMarcador2);
            hora = itemView.findViewById(R.id.textViewHoraPar);
            sep = itemView.findViewById(R.id.textViewSepMar);
            resumen = itemView.findViewById(R.id.textViewResumen);
            categoria = itemView.findViewById(R.id.textViewCategoriaNombre);
            cam_local = itemView.findViewById(R.id.textViewCamLocal);
            cam_visita = itemView.findViewById(R.id.textViewCamVisita);
            vocal = itemView.findViewById(R.id.tv_vocal);
            veedor = itemView.findViewById(R.id.tv_veedro);

            linearLayout = itemView.findViewById(R.id.linearLayoutItemResultado);

        }

        /**
         * Holders are recycled, so bind must reset every view state it changes. That is why the
         * branches below set colors, separator, gravity and visibility in both cases.
         */
        public void bind(ResultItem item) {
            nombre_equipo_local.setText(item.getLocal());
            nombre_equipo_visitante.setText(item.getVisita());
            marcador_equipo_local.setText(item.getGoles_local());
            marcador_equipo_visitante.setText(item.getGoles_visita());

            // The labels are filled even when the value is missing. The checks below then hide
            // those labels instead.
            cam_local.setText("camerino "+item.getCam_local());
            cam_visita.setText("camerino "+item.getCam_visita());

            vocal.setText("Vocal: "+item.getVocal());
            veedor.setText("Veedor: "+item.getVeedor());

            // A value that is null or the literal text "null" hides the label with GONE, so it
            // takes no space. Any other value shows it, which must be set explicitly because a
            // recycled row may have been hidden before.
            if( item.getCam_local()!=null && !item.getCam_local().equals("null")){cam_local.setVisibility(View.VISIBLE); }
            else cam_local.setVisibility(View.GONE);

            if( item.getCam_visita()!=null && !item.getCam_visita().equals("null")) cam_visita.setVisibility(View.VISIBLE);
            else cam_visita.setVisibility(View.GONE);

            if( item.getVocal()!=null && !item.getVocal().equals("null")) vocal.setVisibility(View.VISIBLE);
            else vocal.setVisibility(View.GONE);

            if( item.getVeedor()!=null && !item.getVeedor().equals("null")) veedor.setVisibility(View.VISIBLE);
            else veedor.setVisibility(View.GONE);

            categoria.setText(item.getCategoria());

            // In "PJ" rows the two score views show the time instead, split around a ":" separator
            // in gray, overwriting the goals set above. For example, a horario of "18:30:00" puts
            // "18:30" in hora in the first branch, and "18" and "30" in the score views in the
            // second. Both branches need horario to hold at least five characters, or substring
            // throws.
            if(!item.getFinalP().equals("PJ")) {
                hora.setTextColor(context.getResources().getColor(R.color.FireBrick));
                marcador_equipo_local.setTextColor(context.getResources().getColor(R.color.Black));
                sep.setTextColor(context.getResources().getColor(R.color.Black));
                sep.setText("-");
                hora.setVisibility(View.VISIBLE);
                hora.setText(item.getHorario().substring(0,5));
                marcador_equipo_visitante.setTextColor(context.getResources().getColor(R.color.Black));
                // The "PJ" branch changes gravity, so it must be restored here for recycled rows.
                marcador_equipo_local.setGravity(Gravity.CENTER);
                marcador_equipo_visitante.setGravity(Gravity.CENTER);
            }else{
                marcador_equipo_local.setTextColor(context.getResources().getColor(R.color.Gray));
                marcador_equipo_visitante.setTextColor(context.getResources().getColor(R.color.Gray));
                sep.setTextColor(context.getResources().getColor(R.color.Gray));
                sep.setText(":");
                marcador_equipo_local.setText(item.getHorario().substring(0,2));
                marcador_equipo_visitante.setText(item.getHorario().substring(3,5));
                // END and START push the hour and the minutes against the ":" between them, so
                // together they read as one time.
                marcador_equipo_local.setGravity(Gravity.END);
                marcador_equipo_visitante.setGravity(Gravity.START);
                hora.setVisibility(View.GONE);
            }

            // Each into() call on a recycled ImageView replaces any Picasso load still pending for
            // it, so a slow image from an earlier row does not land in this one.
            Singleton.getInstance(ResultadoFragment.activity).getPicasso().
                    load(item.getFoto_local()).into(foto_equipo_local);
            Singleton.getInstance(ResultadoFragment.activity).getPicasso().
                    load(item.getFoto_visita()).into(foto_equipo_visitante);

            // The listener is replaced on every bind, so the captured item is always the one this
            // recycled row currently shows.
            linearLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // The pressed state drives any state-list background on the row, which
                            // gives touch feedback while the finger is down.
                            v.setPressed(true); // Cambia el estado de presionado
                            break;
                        // Any ACTION_UP opens the detail screen, wherever the finger is lifted. A
                        // drag that RecyclerView takes over as a scroll reaches this listener as
                        // ACTION_CANCEL instead, and opens nothing.
                        case MotionEvent.ACTION_UP:
                            // Este es el evento que lanzará el evento onClick
                            System.out.println("lanzar evento");
                            v.setPressed(false); // Resetea el estado de presionado
                            // performClick runs any attached OnClickListener and sends the
                            // accessibility click event. Its return value is ignored.
                            v.performClick(); // Lanza el evento onClick
                            v.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.img_click));
                            Intent i = new Intent(v.getContext(), DetallePartidoActivity.class);
                            // The whole ResultItem goes into the extra, so ResultItem must be
                            // Serializable or Parcelable for this putExtra overload to compile.
                            i.putExtra("item", item);

                            // Iniciar la actividad con la información en el Intent
                            v.getContext().startActivity(i);
                            // The transition is applied after startActivity so that it affects the
                            // activity that was just launched.
                            Animatoo.animateSwipeLeft(v.getContext());
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            v.setPressed(false); // Resetea el estado de presionado si se cancela la pulsación
                            break;
                    }
                    // Returning true for every action, including ACTION_DOWN, keeps this listener
                    // receiving the matching ACTION_UP or ACTION_CANCEL. Returning false on the
                    // down event would stop the later events from arriving.
                    return true; // Indica que el evento ha sido manejado
                }
            });

        }
    }
}

/*
 * Binds DetalleJugador rows into a RecyclerView, one per fixture date, showing teams, score, date,
 * goal count and icons for cards and suspension. onBindViewHolder turns string flags into either a
 * drawable or a dash placeholder. It loads every image through the shared Picasso instance from
 * Singleton. Holders are marked non-recyclable, so each bind starts from freshly inflated views.
 */
package com.zalrebex.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.zalrebex.base.Singleton;
import com.zalrebex.entidad.DetalleJugador;
import com.zalrebex.entidad.TextViewPlus;
import com.zalrebex.fedepep.R;

import java.util.List;

public class AdapterDetalleJugador extends RecyclerView.Adapter<AdapterDetalleJugador.ViewHolder>{
    private final List<DetalleJugador> data;
    private Context context;
    private Activity activity;

    public AdapterDetalleJugador(Activity activity, final List<DetalleJugador> datos) {
        this.data = datos;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        // Inflates through the stored activity rather than the parent's context, so the activity's
        // theme applies.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_detalle_jugador,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final DetalleJugador item = data.get(i);
        // With recycling off, a branch that changes only one property cannot leave it behind for
        // another item. One example is the dash background set on cantidad when there are no
        // goals.
        viewHolder.setIsRecyclable(false);
        // The round label joins stage and date number with a slash. For example, etapa "2" and
        // numFecha "5" show "2/5".
        viewHolder.NFecha.setText(item.getEtapa()+"/"+item.getNumFecha());
        viewHolder.local.setText(item.getLocal());
        viewHolder.visita.setText(item.getVisita());
        viewHolder.gollocal.setText(item.getGolLoc());
        viewHolder.golvisita.setText(item.getGolVis());

        // Both an empty string and the literal text "null" are treated as having no date, so an
        // empty label is shown instead.
        if(item.getFecha().equals("") || item.getFecha().equals("null")){
            viewHolder.Fecha.setText("");
        }else {
            viewHolder.Fecha.setText(item.getFecha());
        }

        // An empty goal count shows the dash drawable as the field's background instead of any
        // text.
        if(!item.getGoles().equals("")){
            viewHolder.cantidad.setText(item.getGoles());
        }else {
            viewHolder.cantidad.setBackground(activity.getResources().getDrawable(R.drawable.guion));
        }

        // The icon at index j stands for order value j+1, so order "1" maps to amarilla1 and order
        // "5" to amarilla5.
        int[] ta={R.drawable.amarilla1, R.drawable.amarilla2,R.drawable.amarilla3, R.drawable.amarilla4, R.drawable.amarilla5};

        // Order "0" shows the dash. Any other value is compared with "1" through "5". For example,
        // "3" matches at j=2 and loads amarilla3, while a value outside that range loads nothing.
        if(!item.getOrden().equals("0")){
            for (int j=0; j<5;j++){
                String cad = String.valueOf(j+1);
                if (item.getOrden().equals(cad)){
                    Singleton.getInstance(activity).getPicasso().load(ta[j]).into(viewHolder.ta);
                }
            }
        }else {
            Singleton.getInstance(activity).getPicasso().load(R.drawable.guion).into(viewHolder.ta);
        }


        // Only the exact flag "1" shows the red card icon. Any other value shows the dash.
        if (item.getTr().equals("1")){
            Singleton.getInstance(activity).getPicasso().load(R.drawable.roja).into(viewHolder.tr);
        }else {
            Singleton.getInstance(activity).getPicasso().load(R.drawable.guion).into(viewHolder.tr);
        }

        // Only the exact flag "1" shows the second-yellow icon. Any other value shows the dash.
        if(item.getTrda().equals("1")){
            Singleton.getInstance(activity).getPicasso().load(R.drawable.dosamar).into(viewHolder.dta);
        }else{
            Singleton.getInstance(activity).getPicasso().load(R.drawable.guion).into(viewHolder.dta);
        }

        // The suspension icon appears only for "s". The same "s" test on getJugo below decides
        // whether the round label gets the dark header color or white.
        if (item.getSancionado().equals("s")){
            Singleton.getInstance(activity).getPicasso().load(R.drawable.camisetasus).into(viewHolder.san);
        }else {
            Singleton.getInstance(activity).getPicasso().load(R.drawable.guion).into(viewHolder.san);
        }

        if (item.getJugo().equals("s")){
            viewHolder.NFecha.setBackgroundColor(activity.getResources().getColor(R.color.colorCabeceraDark));
        }else {
            viewHolder.NFecha.setBackgroundColor(activity.getResources().getColor(R.color.white));
        }


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public ExpandableLinearLayout expandableLayout;

        LinearLayout linearLayoutItem;
        TextViewPlus NFecha;
        TextViewPlus Fecha;
        TextViewPlus local;
        TextViewPlus visita;
        TextViewPlus gollocal;
        TextViewPlus golvisita;
        ImageView ta;
        ImageView tr;
        ImageView dta;
        ImageView san;
        TextViewPlus cantidad;

        public ViewHolder(View itemView){
            super(itemView);
            linearLayoutItem = itemView.findViewById(R.id.linearLayoutItemResultado);
            NFecha = (TextViewPlus) itemView.findViewById(R.id.textViewNum);
            Fecha = (TextViewPlus) itemView.findViewById(R.id.textViewFec);
            local = (TextViewPlus) itemView.findViewById(R.id.textViewLoc);
            visita = (TextViewPlus) itemView.findViewById(R.id.textViewVis);
            gollocal = (TextViewPlus) itemView.findViewById(R.id.textViewLocResultado);
            golvisita = (TextViewPlus) itemView.findViewById(R.id.textViewVisResultado);
            ta = (ImageView) itemView.findViewById(R.id.imageViewTa);
            tr = (ImageView) itemView.findViewById(R.id.imageViewTr);
            dta = (ImageView) itemView.findViewById(R.id.imageViewTrda);
            san =(ImageView) itemView.findViewById(R.id.imageViewSan);
            cantidad = (TextViewPlus) itemView.findViewById(R.id.textViewCant);
        }
    }
}

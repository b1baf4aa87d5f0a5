/*
 * Shows a team's achievements in a RecyclerView, one row per Logros item. Each row pairs the year
 * with the tournament description from the item_logro layout, and the holder caches both text
 * views.
 */
package com.zalrebex.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrebex.entidad.Logros;
import com.zalrebex.fedepep.R;

import java.util.List;

public class AdapterLogro extends RecyclerView.Adapter<AdapterLogro.ViewHolder> {

    private final List<Logros> data;
    private Context context;
    private Activity activity;
    public AdapterLogro(Activity activity, final List<Logros> data)  {
        this.data = data;
        this.activity=activity;


    }



    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // The context is taken from the parent, so the inflated row uses the theme of the
        // RecyclerView that hosts it.
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_logro, parent, false));
    }





    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Logros item=data.get(position);
        // Marking the holder non-recyclable makes RecyclerView create fresh holders instead of
        // rebinding old ones, trading memory for simplicity.
        holder.setIsRecyclable(false);
        holder.numero.setText(item.getAnio());
        holder.nombre.setText(item.getDescripcion());





    }




    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The two text views are resolved once, when the holder is created, and reused on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView numero;
        TextView nombre;


        public ViewHolder(View v) {
            super(v);

            numero = (TextView) v.findViewById(R.id.textViewNumLogros);
            nombre = (TextView) v.findViewById(R.id.textViewNombreTorneo);

        }


    }




}

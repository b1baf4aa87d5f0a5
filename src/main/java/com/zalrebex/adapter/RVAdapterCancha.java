/*
 * Binds the court list into selectable items whose selection lives in static fields of
 * ResultadoFragment rather than in the adapter. Each bind compares a court's id with
 * ResultadoFragment.idCancha to colour it. A tap writes the new id, rebinds every row and starts
 * the results download for the selected date and tournament.
 */
package com.zalrebex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrebex.entidad.Cancha;
import com.zalrebex.entidad.TextViewPlus;
import com.zalrebex.fedepep.R;
import com.zalrebex.fragment.resultado.ResultadoFragment;

import java.util.List;

/**
 * Horizontal court selector for ResultadoFragment: the court in ResultadoFragment.idCancha is
 * highlighted, and a tap selects a court and downloads its results for the shown date.
 */
public class RVAdapterCancha extends RecyclerView.Adapter<RVAdapterCancha.ViewHolder> {

    private Activity activity;
    private List<Cancha> canchaList;

    public RVAdapterCancha(Activity activity, List<Cancha> canchaList) {
        this.activity = activity;
        this.canchaList = canchaList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_cancha, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Cancha cancha = canchaList.get(position);
        holder.nombre.setText(cancha.getCancha());

        // Selected court: primary background with white text; others white background with black
        // text. Both branches set colours since holders are reused.
        if (cancha.getId_cancha().equals(ResultadoFragment.idCancha)) {
            holder.nombre.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            holder.nombre.setTextColor(ContextCompat.getColor(activity, R.color.white));
        } else {
            holder.nombre.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            holder.nombre.setTextColor(ContextCompat.getColor(activity, R.color.Black));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both static ids are set before notifyDataSetChanged so the rebind moves the
                // highlight to the tapped court.
                ResultadoFragment.idCancha = cancha.getId_cancha();
                ResultadoFragment.selectedCancha = cancha.getId_cancha();
                notifyDataSetChanged();
                // The tournament id comes from ResultadoFragment.itemDB, which must be set before
                // any tap.
                ResultadoFragment.descargaResultados(fechaSeleccionada(), ResultadoFragment.itemDB.getId_torneo(), ResultadoFragment.idCancha);
            }
        });
    }

    /**
     * The calendar's date (yyyy-MM-dd); before any date is picked, the date part of
     * ResultadoFragment.fecha.
     */
    private String fechaSeleccionada() {
        // substring(0, 10) keeps the first ten characters, so fecha must be at least that long.
        return ResultadoFragment.fecha_aux != null ? ResultadoFragment.fecha_aux : ResultadoFragment.fecha.substring(0, 10);
    }

    @Override
    public int getItemCount() {
        return canchaList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextViewPlus nombre;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nombre = (TextViewPlus) itemView.findViewById(R.id.textViewNombreCancha);
        }
    }
}

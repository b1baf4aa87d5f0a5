package com.zalrebex.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrebex.LigaVillaflora.FutbolActivity;
import com.zalrebex.base.ItemDBTorneo;
import com.zalrebex.base.Singleton;
import com.zalrebex.entidad.TextViewPlus;
import com.zalrebex.entidad.Torneo;
import com.zalrebex.fedepep.R;
import com.zalrebex.fragment.inicio.MyBottomSheetDialog;

import java.util.List;

/**
 * Single-choice list of tournaments. Picking one persists it as the only stored tournament and
 * reports it to the listener.
 */
public class TorneoAdapter extends RecyclerView.Adapter<TorneoAdapter.TorneoViewHolder> {
    private List<Torneo> torneos;
    private Context context;
    private MyBottomSheetDialog.OnTorneoSelectedListener listener;

    public TorneoAdapter(List<Torneo> torneos, Context context, MyBottomSheetDialog.OnTorneoSelectedListener listener) {
        this.torneos = torneos;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public TorneoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_torneo_lista, parent, false);
        return new TorneoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TorneoViewHolder holder, int position) {
        Torneo torneo = torneos.get(position);
        holder.torneoName.setText(torneo.getTorneo());
        Singleton.getInstance(context).getPicasso().load(torneo.getImagen()).into(holder.imageViewTorneo);

        // Cambiar el color de fondo según la selección del torneo
        int backgroundColor = torneo.isSelected() ? ContextCompat.getColor(context, R.color.cabeceraFavorito) : ContextCompat.getColor(context, R.color.white); // Color para seleccionado/no seleccionado
        holder.itemView.setBackgroundColor(backgroundColor);

        // Listener para cambiar el estado de selección del torneo
        holder.itemView.setOnClickListener(v -> {
            // Cambiar el estado de selección del torneo
            torneo.setSelected(true);

            // Actualizar el estado de selección de los demás torneos
            for (Torneo t : torneos) {
                // Compares by reference, so an equal copy of the tapped item in the list would
                // also be cleared.
                if (t != torneo) {
                    t.setSelected(false);
                }
            }

            // Colores para la animación del fondo
            int newBackgroundColor = ContextCompat.getColor(context, R.color.cabeceraFavorito);
            int oldColor = ContextCompat.getColor(context, R.color.white);
            // Delete and insert keep at most one stored tournament. These run on the calling
            // thread, so the database must allow main-thread queries.
            FutbolActivity.appDataBase.userDaoTorneo().deleteAllTorneos();
            // Throws NumberFormatException if the id is not a decimal integer, and in that case
            // the delete above has already run.
            ItemDBTorneo itemDBTorneo = new ItemDBTorneo(Integer.parseInt(torneo.getId_torneo()),torneo.getTorneo(),torneo.getImagen());
            FutbolActivity.appDataBase.userDaoTorneo().insertTorneo(itemDBTorneo);
            // Animación para cambiar el color de fondo
            animateBackgroundColor(holder.itemView, oldColor, newBackgroundColor);

            // Notificar al adaptador para que actualice los cambios
            notifyDataSetChanged();

            // Notificar al listener que un torneo ha sido seleccionado
            listener.onTorneoSelected(torneo);
        });
    }

    @Override
    public int getItemCount() {
        return torneos.size();
    }

    // Método para animar el cambio de fondo
    private void animateBackgroundColor(View view, int oldColor, int newColor) {
        // Crear un ValueAnimator para transicionar entre oldColor y newColor
        ValueAnimator colorAnimation = ValueAnimator.ofArgb(oldColor, newColor);
        // The fade is 120 ms, from white to the selected color.
        colorAnimation.setDuration(120); // Duración de 120 ms

        colorAnimation.addUpdateListener(animator -> {
            int animatedColor = (int) animator.getAnimatedValue();
            view.setBackgroundColor(animatedColor);
        });

        colorAnimation.start(); // Iniciar la animación
    }

    public static class TorneoViewHolder extends RecyclerView.ViewHolder {
        TextViewPlus torneoName;
        ImageView imageViewTorneo;

        public TorneoViewHolder(@NonNull View itemView) {
            super(itemView);
            torneoName = itemView.findViewById(R.id.textViewNombreTorneoLista);
            imageViewTorneo = itemView.findViewById(R.id.imageViewTorneo);

        }
    }
}

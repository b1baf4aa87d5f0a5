/*
 * Lists a team's squad in a RecyclerView, one row per Plantilla. Each row shows the first name,
 * surname, shirt number, age, the appearance count after an "Actuaciones: " label, and the
 * player's photo. Tapping a row opens DetalleJugadorActivity with the player and the team
 * currently held in PlantillaFragment.posiciones. An expand-state map and two helpers support
 * expandable rows: one toggles an ExpandableLayout and one builds a rotation animation.
 */
package com.zalrebex.adapter;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.github.aakira.expandablelayout.ExpandableLayout;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.github.aakira.expandablelayout.Utils;
import com.zalrebex.LigaVillaflora.posiciones.DetalleJugadorActivity;
import com.zalrebex.base.Singleton;
import com.zalrebex.entidad.Plantilla;
import com.zalrebex.fedepep.R;
import com.zalrebex.fragment.posicion.PlantillaFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AdapterPlantilla extends RecyclerView.Adapter<AdapterPlantilla.ViewHolder> {

    private final List<Plantilla> data;
    /**
     * Maps each adapter position to an expanded flag.
     */
    private SparseBooleanArray expandState = new SparseBooleanArray();
    private Context context;
    private Activity activity;
    public AdapterPlantilla(Activity activity, final List<Plantilla> data)  {
        this.data = data;
        this.activity=activity;
        // Positions are added in ascending order, which is the case SparseBooleanArray.append
        // handles by adding at the end; a list of n items yields keys 0 to n-1, all false.
        for (int i = 0; i < data.size(); i++) {
            expandState.append(i, false);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Saved because the row click listener reuses it for the swipe transition.
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_plantilla, parent, false));
    }



    public static class ViewHolder extends RecyclerView.ViewHolder  {
        public TextView textViewNom, textViewNumCam,textViewApellido;
        CircleImageView foto ;
        public TextView textViewActuaciones, textViewEdad;
        public LinearLayout linearLayout;
        public ExpandableLinearLayout expandableLayout;


        public ViewHolder(View v) {
            super(v);

            textViewNom=(TextView)v.findViewById(R.id.textViewNombreJugadorPlantilla);
            textViewApellido=(TextView)v.findViewById(R.id.textViewApellidoJugadorPlantilla);
            textViewNumCam=(TextView) v.findViewById(R.id.textViewNumeroCamiseta);
            foto=(CircleImageView)v.findViewById(R.id.imageViewLogoJugadorPlantilla);
            textViewActuaciones=(TextView) v.findViewById(R.id.tvActuaciones);
            textViewEdad=(TextView) v.findViewById(R.id.textViewEdad);
            linearLayout=(LinearLayout) v.findViewById(R.id.linearLayoutItemPlantilla);

        }


    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Plantilla item=data.get(position);
        // Holders are not recycled, so each bind works on a fresh row with no leftover listener or
        // photo.
        holder.setIsRecyclable(false);
        holder.textViewNom.setText(item.getNombre());
        // The shirt number is read straight from the public field rather than through a getter.
        holder.textViewNumCam.setText(item.numero_camiseta);
        holder.textViewApellido.setText(item.getApellido());
        holder.textViewEdad.setText(item.getEdad_jugador());
        holder.textViewActuaciones.setText("Actuaciones: "+item.getActuaciones());

        Singleton.getInstance(activity).getPicasso().load(item.getFoto()).into(holder.foto);

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                        Intent intent = new Intent(view.getContext(), DetalleJugadorActivity.class);
                        intent.putExtra("item", item);
                        // The static field is read when the row is tapped, so the team sent is
                        // whatever PlantillaFragment holds at that moment.
                        intent.putExtra("equipo", PlantillaFragment.posiciones);
                        view.getContext().startActivity(intent);
                        Animatoo.animateSwipeLeft(context);



            }
        });




    }


    /**
     * Flips the given layout between its expanded and collapsed states.
     */
    private void onClickButton(final ExpandableLayout expandableLayout) {
        expandableLayout.toggle();
    }



    @Override
    public int getItemCount() {
        return data.size();
    }


    ////anima la rotación de una vista entre dos ángulos
    public ObjectAnimator createRotateAnimator(final View target, final float from, final float to) {
        // Animates the view's rotation property in degrees; for example from 0 to 180 gives a half
        // turn that plays at a constant speed over 300 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", from, to);
        animator.setDuration(300);
        animator.setInterpolator(Utils.createInterpolator(Utils.LINEAR_INTERPOLATOR));
        return animator;
    }



}

/*
 * Shows a list of CategoriaElegirUsar groups in a ListView. Each row shows the group's name,
 * followed by one switch row for each CategoriaElegir inside that group. Outer rows are reused
 * through a ViewHolder kept in the view's tag, but the child switch rows are thrown away and
 * rebuilt on every bind. Toggling a switch writes the checked state straight back into its
 * CategoriaElegir object, so the caller's list itself holds the user's choices.
 */
package com.zalrebex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zalrebex.entidad.CategoriaElegir;
import com.zalrebex.entidad.CategoriaElegirUsar;
import com.zalrebex.entidad.TextViewPlus;
import com.zalrebex.fedepep.R;

import java.util.List;

public class AdapterCategorias extends BaseAdapter {

    private Activity activity;
    private List<CategoriaElegirUsar> data;

    public AdapterCategorias(Activity context, List<CategoriaElegirUsar> d){
        this.data=d;
        this.activity=context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // The layout is inflated and its views looked up only when the list has no old row to
        // reuse. Otherwise the holder saved in the tag is reused, which avoids repeated
        // findViewById calls.
        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            convertView = inflater.inflate(R.layout.list_categorias_usar, parent, false);

            holder = new ViewHolder();
            holder.nombreInstitucion = (TextViewPlus) convertView.findViewById(R.id.textViewNombreInstitucion);

            holder.linearEquipos = convertView.findViewById(R.id.linearLayoutEquipos);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CategoriaElegirUsar item = data.get(position);
        holder.nombreInstitucion.setText(item.getNombre());
        // A reused row still holds the previous group's child rows. Without this clear, children
        // from several groups would pile up in one row.
        holder.linearEquipos.removeAllViews();


        // A new child view is inflated for each equipo on every bind, so the number of switches
        // always equals the size of getEquipos().
        for (final CategoriaElegir equipo : item.getEquipos()) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_elegir_child, holder.linearEquipos, false);
            TextViewPlus disciplina = (TextViewPlus) view.findViewById(R.id.textViewNombreDisciplina);
            SwitchMaterial switchDisciplina = (SwitchMaterial) view.findViewById(R.id.switchDisciplina);
            switchDisciplina.setTag(position);
            // The state is set on a freshly inflated switch before any listener is attached, so
            // showing the stored value does not write it back.
            switchDisciplina.setChecked(equipo.isCheked());

            switchDisciplina.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The listener captures this loop's equipo, so each switch updates only its
                    // own item, even after the outer row is reused.
                    equipo.setCheked(isChecked);
                }
            });

            // The label joins three fields with spaces. For example, alias "A", disciplina
            // "Futbol" and categoria "Sub12" give "A Futbol Sub12".
            disciplina.setText(equipo.getAlias_equipo() + " " + equipo.getDisciplina() + " " + equipo.getCategoria());
            holder.linearEquipos.addView(view);
        }

        return convertView;
    }

    private class ViewHolder {
        TextViewPlus nombreInstitucion;
        LinearLayout linearEquipos;
        SwitchMaterial switchMaterial;
    }
}

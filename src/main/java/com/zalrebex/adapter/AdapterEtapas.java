/*
 * Feeds Etapa objects to an AdapterView with a drop-down, showing each stage's name both in the
 * closed view and in the drop-down rows.
 */
package com.zalrebex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalrebex.entidad.Etapa;

import java.util.List;

public class AdapterEtapas extends ArrayAdapter<Etapa> {

    public AdapterEtapas(Context context, int resource, List<Etapa> etapas) {
        super(context, resource, etapas);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // ArrayAdapter inflates the row from resource and fills it with toString, then the text is
        // replaced by the stage name; the cast needs a layout whose root is a TextView.
        TextView textView = (TextView) super.getView(position, convertView, parent);
        textView.setText(getItem(position).getNombreEtapa());
        return textView;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        // Same as getView for the open list, so drop-down rows show the stage name too rather than
        // toString.
        TextView textView = (TextView) super.getDropDownView(position, convertView, parent);
        textView.setText(getItem(position).getNombreEtapa());
        return textView;
    }
}

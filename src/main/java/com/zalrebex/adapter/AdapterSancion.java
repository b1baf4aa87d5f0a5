/*
 * Shows a list of Sancion records as item_sancion rows and lets them be narrowed by text through a
 * Filter. data is the list on screen and originalData is the full list. Both start as the same
 * list object, and each filter pass replaces data with either a new matching subset or
 * originalData before redrawing. Tapping a row opens DetalleSancionActivity with the record, its
 * tipo and an origin tag.
 */
package com.zalrebex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.zalrebex.LigaVillaflora.sanciones.DetalleSancionActivity;
import com.zalrebex.base.Singleton;
import com.zalrebex.entidad.Sancion;
import com.zalrebex.fedepep.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class AdapterSancion extends BaseAdapter implements Filterable {

    private Activity activity;
    /**
     * Starts as the same list object as originalData; publishResults swaps it for each filter
     * result, so getCount and getView follow the current filter.
     */
    private ArrayList<Sancion> data;
    /**
     * Never reassigned; every filter pass searches this full list, so widening a query brings back
     * records that a narrower query dropped.
     */
    private ArrayList<Sancion> originalData;
    private LayoutInflater layoutInflater;
    /**
     * Created lazily in getFilter and reused, so repeated calls return one Filter.
     */
    private SancionFilter mSancionFilter;


    public AdapterSancion(Activity context, ArrayList<Sancion> d) {
        data = d;
        activity = context;
        originalData = d;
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
        // A recycled convertView is reused as it is, but its child views are looked up again on
        // every call because no holder is cached.
        View vi = convertView;
        if (convertView == null) {
            layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = layoutInflater.inflate(R.layout.item_sancion, parent, false);
        }

        LinearLayout linearLayout = (LinearLayout) vi.findViewById(R.id.linearLayoutSan);
        TextView tv_numero = (TextView) vi.findViewById(R.id.textViewNumSan);
        TextView tv_nombre = (TextView) vi.findViewById(R.id.textViewNombreSan);
        TextView tv_equipo = (TextView) vi.findViewById(R.id.textViewEquipoSan);
        TextView tv_motivo = (TextView) vi.findViewById(R.id.textViewMotSan);
        CircleImageView dt_foto = (CircleImageView) vi.findViewById(R.id.imageViewSan);

        final Sancion item = data.get(position);

        tv_numero.setText(item.getNumero());
        // Shows the first word of the name and of the surname, so nombre "A B" and apellido "C D"
        // give "A C". An empty value gives an empty word, while a value of only spaces splits to
        // an empty array and [0] throws.
        String[] nom = item.getNombre().split(" ");
        String[] ape = item.getApellido().split(" ");
        tv_nombre.setText(nom[0] + " " + ape[0]);
        tv_equipo.setText(item.getEquipo());
        tv_motivo.setText(item.getMotivo());

        // Decodes the photo at 120 by 126 pixels before it goes into the circular view.
        Singleton.getInstance(activity).getPicasso().load(item.getFoto())
                .resize(120, 126)
                .into(dt_foto);


        // Extras are the record under "sancion", its tipo under "tipo_s" and the fixed tag "MS"
        // under "viene". Putting the record in compiles only because Sancion is Serializable or
        // Parcelable.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("clikc: " + item.getFoto());
                Intent i = new Intent(activity, DetalleSancionActivity.class);
                i.putExtra("sancion", item);
                i.putExtra("tipo_s", item.getTipo());
                i.putExtra("viene", "MS");
                activity.startActivity(i);
                Animatoo.animateSwipeLeft(activity);

            }
        });

        return vi;
    }

    @Override
    public Filter getFilter() {
        if (mSancionFilter == null) {
            mSancionFilter = new SancionFilter();
        }
        return mSancionFilter;
    }

    private class SancionFilter extends Filter {
        /**
         * Runs off the main thread. It matches a case-insensitive substring in equipo or nombre
         * but not apellido, so the query "fc" keeps a team named "Real FC". A null or empty query
         * returns originalData itself, which restores the full list.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();

            if (constraint != null && constraint.length() != 0) {

                ArrayList<Sancion> filtered_data = new ArrayList<>();

                for (Sancion curVal : originalData) {
                    if ((curVal.getEquipo().toUpperCase().contains(constraint.toString().toUpperCase())) ||
                            (curVal.getNombre().toUpperCase().contains(constraint.toString().toUpperCase()))) {
                        filtered_data.add(curVal);
                    }
                }

                filterResults.values = filtered_data;
                filterResults.count = filtered_data.size();

            } else {
                filterResults.values = originalData;
                filterResults.count = originalData.size();
            }

            return filterResults;
        }

        /**
         * Runs on the main thread with the values from performFiltering, then redraws the list
         * with notifyDataSetChanged.
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            data = (ArrayList<Sancion>) results.values;
            notifyDataSetChanged();
        }
    }
}

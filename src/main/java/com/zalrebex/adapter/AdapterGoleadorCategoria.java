/*
 * Binds a list of scorers to ListView rows built from item_goleador. A row is inflated only when
 * the ListView offers no recycled view. Each row shows the player name, goal count and team name,
 * and the team logo is loaded through the shared Picasso instance from Singleton.
 */
package com.zalrebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrebex.base.Singleton;
import com.zalrebex.entidad.Goleador;
import com.zalrebex.fedepep.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AdapterGoleadorCategoria extends BaseAdapter {
    /**
     * Set lazily on the first inflation in getView and kept for later calls.
     */
    private LayoutInflater layoutInflater;
    private Context context;
    private List<Goleador> data;
    public AdapterGoleadorCategoria(Context context, List<Goleador> goleadors) {
        this.data = goleadors;
        this.context=context;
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
        // The row position doubles as the id, so ids are stable only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // The ListView passes a previously returned row as convertView when it can reuse one, so
        // inflation happens only for the first rows on screen.
        if (convertView == null) {
            // En el caso de que no exista una vista, se pasa el layout item_goleador.xml a vista
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing the parent with attachToRoot false lets the layout params from item_goleador
            // apply while the ListView does the attaching itself.
            convertView = layoutInflater.inflate(R.layout.item_goleador, viewGroup, false);
        }
        //tomamos las referencias de los campos definidos en el item_goleador.xml
        LinearLayout linearLayoutItem = (LinearLayout) convertView.findViewById(R.id.linearLayoutItemGoleador);
        TextView tvGoleador = (TextView) convertView.findViewById(R.id.textViewNombreJugadorGoleador);
        TextView tvGoles = (TextView) convertView.findViewById(R.id.textViewGolesGoleador);
        TextView tvEquipo = (TextView) convertView.findViewById(R.id.textViewNombreEquipoGoleador);
        CircleImageView logo = (CircleImageView) convertView.findViewById(R.id.imageViewLogoGoleadorCat);


        Goleador goleador = data.get(position);
        //imprimimos valores
        tvGoleador.setText(goleador.getNombre_goleador_equipo());
        tvGoles.setText(goleador.getGoles_goleador_equipo());
        tvEquipo.setText(goleador.getNombre_equipo_goleador_equipo());
        // With no logo the image view is cleared, so a recycled row does not keep the previous
        // scorer's logo.
        if (goleador.getLogo_goleador_equipo()!=null && !goleador.getLogo_goleador_equipo().equals("") ){
            // The logo is scaled to 120 by 126 pixels before it is put into the circular image
            // view.
            Singleton.getInstance(context).getPicasso().load(goleador.getLogo_goleador_equipo()).resize(120, 126).into(logo);
        } else {
            Singleton.getInstance(context).getPicasso().load((String) null).into(logo);
        }


        return convertView;
    }
}

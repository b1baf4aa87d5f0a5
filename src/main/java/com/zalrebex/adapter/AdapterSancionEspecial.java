/*
 * Shows SancionEspecial records as item_sancion rows, one per element of the given list in order.
 * It binds each row the same way as the plain sanction list but offers no filtering. Tapping a row
 * opens DetalleSancionActivity with the record under "sancion_especial", plus its tipo and the
 * origin tag "MS".
 */
package com.zalrebex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.zalrebex.LigaVillaflora.sanciones.DetalleSancionActivity;
import com.zalrebex.base.Singleton;
import com.zalrebex.entidad.SancionEspecial;
import com.zalrebex.fedepep.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class AdapterSancionEspecial extends BaseAdapter {

    private Activity activity;
    private ArrayList<SancionEspecial> data;
    private ArrayList<SancionEspecial> originalData;
    private LayoutInflater layoutInflater;


    public AdapterSancionEspecial(Activity context, ArrayList<SancionEspecial> d) {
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
        // Ids are positions, so they do not stay with a record if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled when offered, but every child view is looked up again on each bind.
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

        final SancionEspecial item = data.get(position);

        tv_numero.setText(item.getNumero());
        // Shows the first word of nombre and of apellido, so "A B" and "C D" give "A C"; a value
        // of only spaces splits to an empty array and [0] throws.
        String[] nom = item.getNombre().split(" ");
        String[] ape = item.getApellido().split(" ");
        tv_nombre.setText(nom[0] + " " + ape[0]);
        tv_equipo.setText(item.getEquipo());
        tv_motivo.setText(item.getMotivo());

        // The photo is resized to 120 by 126 pixels before it fills the circular view.
        Singleton.getInstance(activity).getPicasso().load(item.getFoto())
                .resize(120, 126)
                .into(dt_foto);


        // A new listener on each bind captures the current record. Passing the record as an extra
        // compiles only because SancionEspecial is Serializable or Parcelable.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("clikc: " + item.getFoto());
                Intent i = new Intent(activity, DetalleSancionActivity.class);
                i.putExtra("sancion_especial", item);
                i.putExtra("tipo_s", item.getTipo());
                i.putExtra("viene", "MS");
                activity.startActivity(i);
                Animatoo.animateSwipeLeft(activity);

            }
        });

        return vi;
    }
}

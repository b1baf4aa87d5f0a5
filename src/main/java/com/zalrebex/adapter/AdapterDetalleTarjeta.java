/*
 * Fills a ListView of card details from an ArrayList<DetalleSancion>, with a header layout at
 * position 0. Each other row shows the card image plus the stage, date and match. Every call
 * inflates a new view, so convertView is not reused.
 */
package com.zalrebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrebex.base.Singleton;
import com.zalrebex.entidad.DetalleSancion;
import com.zalrebex.fedepep.R;

import java.util.ArrayList;

public class AdapterDetalleTarjeta extends BaseAdapter {

    private ArrayList<DetalleSancion> data;
    private LayoutInflater layoutInflater;
    private Context context;

    public AdapterDetalleTarjeta(Context context, int resource, ArrayList<DetalleSancion> d){

        this.data=d;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = null;

        // The header occupies position 0, and the element stored at index 0 is never displayed.
        // Callers must therefore put a leading entry in the list to stand in the header's place.
        if(position==0){
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = layoutInflater.inflate(R.layout.cab_list_tar, parent, false);

        }else {

            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = layoutInflater.inflate(R.layout.item_det_tarj, parent, false);

            ImageView img=(ImageView)vi.findViewById(R.id.imageVT);
            TextView et = (TextView) vi.findViewById(R.id.textViewEtS);
            TextView fe = (TextView)vi.findViewById(R.id.textViewFeS);
            TextView par = (TextView)vi.findViewById(R.id.textViewParS);
            DetalleSancion det = data.get(position);

            // getImg() is passed to the shared Picasso instance from Singleton. Picasso fetches it
            // off the main thread and places it into this row's ImageView.
            Singleton.getInstance(context).getPicasso().load(det.getImg()).into(img);

            et.setText(det.getEtapa());
            fe.setText(det.getFecha());
            par.setText(det.getPartido());
        }

        return vi;
    }
}

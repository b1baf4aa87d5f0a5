/*
 * Fills a ListView of sanction details from an ArrayList<DetalleSancion>. Position 0 always shows
 * a header layout, and every other position shows that element's number, stage, date and match. A
 * new view is inflated on every call, and convertView is never reused.
 */
package com.zalrebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrebex.entidad.DetalleSancion;
import com.zalrebex.fedepep.R;

import java.util.ArrayList;

public class AdapterDetalleSancion extends BaseAdapter {

    private ArrayList<DetalleSancion> data;
    private LayoutInflater layoutInflater;
    private Context context;

    public AdapterDetalleSancion(Context context, int resource, ArrayList<DetalleSancion> d){
        this.data=d;
        this.context=context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(final int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = null;

        // The header takes position 0, so the element at index 0 is never displayed. getCount
        // still counts it, which means the list must carry one leading entry for the header.
        if(position==0) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = layoutInflater.inflate(R.layout.cab_list_par_san, parent, false);

        }
        else {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = layoutInflater.inflate(R.layout.item_det_san, parent, false);

            TextView num = (TextView)vi.findViewById(R.id.textViewNumS);
            TextView et = (TextView) vi.findViewById(R.id.textViewEtS);
            TextView fe = (TextView)vi.findViewById(R.id.textViewFeS);
            TextView par = (TextView)vi.findViewById(R.id.textViewParS);
            // Only reached for position 1 and up, so the shown rows are data.get(1) onward.
            DetalleSancion det = data.get(position);

            num.setText(det.getNum());
            et.setText(det.getEtapa());
            fe.setText(det.getFecha());
            par.setText(det.getPartido());


        }
        return vi;
    }


}

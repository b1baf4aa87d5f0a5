/*
 * Shows Favorito teams as selectable circles, each with a photo and a name, and lets the user
 * toggle selection by tapping. The selected flag lives on each Favorito object. After a tap,
 * notifyDataSetChanged redraws every row so each one matches its flag. When the host is a
 * FavoritoActivity, it is then asked to update its button's visibility.
 */
package com.zalrebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalrebex.LigaVillaflora.menu.FavoritoActivity;
import com.zalrebex.base.Singleton;
import com.zalrebex.entidad.Favorito;
import com.zalrebex.entidad.TextViewPlus;
import com.zalrebex.fedepep.R;

import java.util.List;

public class AdapterFavorito extends BaseAdapter {

    private Context context;
    private List<Favorito> data;

    public AdapterFavorito(Context c, List<Favorito> d) {
        context=c;
        data=d;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Favorito getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports the same id, 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Only a missing row is inflated. A reused view's subviews are looked up again on each
        // call, since no holder is kept.
        if (view == null) {
            final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.item_equipo, viewGroup, false);
        }
        ImageView imageview = (ImageView) view.findViewById(R.id.imageEquipo);
        TextViewPlus textView = (TextViewPlus) view.findViewById(R.id.textViewEquipoFavorito);

        final LinearLayout linearLayoutCircle = (LinearLayout) view.findViewById(R.id.linearLayoutCircle);

       final Favorito favorito = data.get(position);
        textView.setText(favorito.getNombre());

        // An empty photo path skips loading and clears the image, so a recycled view does not
        // show the previous team's image.
        if(!favorito.getFoto().isEmpty()){
            Singleton.getInstance(context).getPicasso().load(favorito.getFoto())
                    .into(imageview);
        }else{
            Singleton.getInstance(context).getPicasso().load((String) null).into(imageview);
        }

        // The listener reads data.get(position) when clicked and flips its selected flag.
        // notifyDataSetChanged then rebinds all rows, so the styling branch below runs again with
        // the new state.
        linearLayoutCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Favorito favorito = data.get(position);
                favorito.setSelected(!favorito.isSelected());
                notifyDataSetChanged();
                if(context instanceof FavoritoActivity){
                    ((FavoritoActivity)context).verificarVisibilidadBoton();
                }
            }
        });

        // Both branches set scale, background and text color. This means a reused view never keeps
        // the styling of another item. Selected rows grow to 1.1x over 120 ms, and unselected rows
        // go back to 1.0x.
        if (favorito.isSelected()){
            linearLayoutCircle.animate().scaleX(1.1f).scaleY(1.1f).setDuration(120).start();
            linearLayoutCircle.setBackground(context.getResources().getDrawable(R.drawable.circle_shape_selected));
            textView.setTextColor(context.getResources().getColor(R.color.selectedInstitucionText));
        }else {
            linearLayoutCircle.animate().scaleX(1.0f).scaleY(1.0f).setDuration(120).start();
            linearLayoutCircle.setBackground(context.getResources().getDrawable(R.drawable.circle_shape));
            textView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }

        return view;
    }
}

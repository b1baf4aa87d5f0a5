/*
 * Feeds a RecyclerView of news cards, each showing a title, a date, a photo and a play badge for
 * video items. Tapping the photo takes one of two paths. With an empty link, it records a Firebase
 * select_content event and opens DetalleNoticiaActivity with the Noticia as an extra. Otherwise it
 * hands the link to the system with ACTION_VIEW. The context saved in onCreateViewHolder is the
 * one later used for the swipe animation.
 */
package com.zalrebex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalrebex.LigaVillaflora.SplashActivity;
import com.zalrebex.LigaVillaflora.inicio.DetalleNoticiaActivity;
import com.zalrebex.base.Singleton;
import com.zalrebex.entidad.Noticia;
import com.zalrebex.entidad.TextViewPlus;
import com.zalrebex.fedepep.R;

import java.util.List;

public class AdapterNoticias extends RecyclerView.Adapter<AdapterNoticias.ViewHolder> {

    private final List<Noticia> data;
    private Context context;
    private Activity activity;
    public AdapterNoticias(Activity activity, final List<Noticia> data)  {
        this.data = data;
        this.activity=activity;


    }



    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
                // Kept in a field because the click listener uses it for the transition animation;
                // RecyclerView always creates a holder before binding it, so the field is set by
                // click time.
                context = parent.getContext();
               return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_noticia, parent, false));
    }



    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final Noticia item=data.get(position);
        // Holders are not recycled, so a card never shows a previous item's photo or listener.
        holder.setIsRecyclable(false);
        System.out.println("titulos noticia "+item.getTitulo());
        holder.titulo.setText(item.getTitulo());
        holder.fecha.setText(item.getFecha());

        Singleton.getInstance(activity).getPicasso().load(item.getFoto()).into(holder.foto);
        // The flag must be exactly "s" (case-sensitive); any other value hides the badge, and a
        // null flag would throw here.
        if (item.getVideo().equals("s")){
            holder.play.setVisibility(View.VISIBLE);

        }else{
            // INVISIBLE rather than GONE keeps the badge's space, so cards with and without video
            // keep the same layout.
            holder.play.setVisibility(View.INVISIBLE);
        }



        holder.foto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("clic", item.getVideo());
                    // An empty link means the news item is read inside the app; a non-empty one is
                    // treated as an external URI.
                    if(item.getLink().equals("")){
                        Bundle params = new Bundle();
                        params.putString(FirebaseAnalytics.Param.ITEM_ID, item.getId_noticia());
                        params.putString(FirebaseAnalytics.Param.ITEM_NAME, item.getTitulo());
                        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, item.getFoto());
                        // This relies on SplashActivity having initialised its static analytics
                        // instance before this list is shown.
                        SplashActivity.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

                        Intent intent = new Intent(view.getContext(), DetalleNoticiaActivity.class);
                        // The whole Noticia goes in the intent, so it must be Serializable or
                        // Parcelable for putExtra to accept it.
                        intent.putExtra("noticia", item);
                        view.getContext().startActivity(intent);
                        Animatoo.animateSwipeLeft(context);
                    }else{
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        // The system picks an app able to view this URI, for example a browser for
                        // an http link.
                        i.setData(Uri.parse(item.getLink()));
                        view.getContext().startActivity(i);

                    }

            }
        });



    }




    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextViewPlus titulo;
        TextViewPlus fecha;
        ImageView foto;
        ImageView play;


        public ViewHolder(View convertView) {
            super(convertView);
            titulo =convertView.findViewById(R.id.textViewTitulo);
            fecha = convertView.findViewById(R.id.textViewFecha);
            foto =convertView.findViewById(R.id.bg_image);
            play=convertView.findViewById(R.id.imageViewPlay);


        }


    }

}

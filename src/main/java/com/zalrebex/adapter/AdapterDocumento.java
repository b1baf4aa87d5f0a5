/*
 * Lists Documento titles in a ListView and reuses rows through a ViewHolder stored in the view
 * tag. Tapping a row opens the document's URL inside Google's online document viewer, shown in a
 * Chrome Custom Tab. The click listener is replaced on every bind, so it always refers to the item
 * now shown in that row.
 */
package com.zalrebex.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.browser.customtabs.CustomTabsIntent;

import com.zalrebex.entidad.Documento;
import com.zalrebex.entidad.TextViewPlus;
import com.zalrebex.fedepep.R;

import java.util.List;

public class AdapterDocumento extends BaseAdapter {

    private Activity activity;
    private List<Documento> data;

    public AdapterDocumento(Activity context, List<Documento> d){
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

        // Views are inflated and looked up only for a new row. A reused row gets its holder back
        // from the tag.
        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            convertView = inflater.inflate(R.layout.item_documento, parent, false);

            holder = new ViewHolder();
            holder.nombre = (TextViewPlus) convertView.findViewById(R.id.textViewNombreDocumento);

            holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.linearLayoutDocumentoItem);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Documento item = data.get(position);
        holder.nombre.setText(item.getTitulo());

        // A new listener replaces the old one on each bind. Without this, a reused row would open
        // the document it showed before.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("clic", item.getUrl());
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                        .build();

                // Adds the new-task flag to the tab's intent before launching.
                customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                try {
                    // The URL is encoded, so any query characters in it stay part of the document's address.
                    customTabsIntent.launchUrl(activity, Uri.parse("https://docs.google.com/viewerng/viewer?url=" + Uri.encode(item.getUrl())));
                } catch (ActivityNotFoundException e) {
                    // Se ignora si no hay aplicación que pueda abrir la URL
                }

            }
        });
        return convertView;
    }

    private class ViewHolder {
        TextViewPlus nombre;
        LinearLayout linearLayout;
    }
}

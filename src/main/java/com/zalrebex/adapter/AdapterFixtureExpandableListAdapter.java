/*
 * Feeds an ExpandableListView with fixture matches, where each GrupoFecha is a group labelled
 * "Fecha <name>" and its Resultado list forms the children. Each child row shows team names,
 * logos, time, score and category, with the score hidden for the "PJ" state. Tapping a child logs
 * a Firebase Analytics event through SplashActivity's shared instance, then opens
 * DetallePartidoActivity with a swipe animation.
 */
package com.zalrebex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalrebex.LigaVillaflora.SplashActivity;
import com.zalrebex.LigaVillaflora.resultado.DetallePartidoActivity;
import com.zalrebex.base.Singleton;
import com.zalrebex.entidad.GrupoFecha;
import com.zalrebex.entidad.Resultado;
import com.zalrebex.fedepep.R;

import java.util.ArrayList;

/**
 * Adaptador que muestra los partidos del fixture agrupados por fecha
 */
public class AdapterFixtureExpandableListAdapter extends BaseExpandableListAdapter{
    private Activity activity;
    /**
     * Holds the list of the group most recently read by getChild. It is overwritten on every
     * lookup.
     */
    private ArrayList<Resultado> res;
    private ArrayList<GrupoFecha> deptList;
    private int cont = 0;

    public AdapterFixtureExpandableListAdapter(Activity act, ArrayList<GrupoFecha> deptList) {
        activity = act;
        this.deptList = deptList;
    }

    @Override
    public Resultado getChild(int groupPosition,int childPosititon) {
        // Each call swaps res to the requested group's list before indexing into it, so
        // childPosititon must fall within that group's size.
        res = deptList.get(groupPosition).getList();

        return res.get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        final Resultado item = getChild(groupPosition,childPosition);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflates a new view with no parent on every call. The passed-in view is never reused, so
        // nothing from an earlier child carries over.
        View view1 = inflater.inflate(R.layout.item_resultados, null);

        Resultado child = getChild(groupPosition, childPosition);
        TextView NomEquipoLocal = (TextView) view1.findViewById(R.id.textViewNombreEquipoLocal);
        TextView NomEquipovisitante = (TextView) view1.findViewById(R.id.textViewNombreEquipoVisitante);

        ImageView imgEquipoLocal = (ImageView) view1.findViewById(R.id.imageViewResultadoEquipo1);
        ImageView imgEquipoVisitante = (ImageView) view1.findViewById(R.id.imageViewResultadoEquipo2);
        final LinearLayout playerinfo = (LinearLayout) view1.findViewById(R.id.linearLayoutItemResultado);
        TextView marcador1 = (TextView) view1.findViewById(R.id.textViewResultadoMarcador1);
        TextView marcador2 = (TextView) view1.findViewById(R.id.textViewResultadoMarcador2);
        TextView fecha =(TextView) view1.findViewById(R.id.textViewHoraPar);
        TextView sep =(TextView) view1.findViewById(R.id.textViewSepMar);
        TextView categoria =(TextView) view1.findViewById(R.id.textViewCategoriaNombre);

        NomEquipoLocal.setText(child.getNombre_equipo_local());
        NomEquipovisitante.setText(child.getNombre_equipo_visitante());
        fecha.setText(child.getFecha_resultado());
        sep.setText(child.getSep());

        marcador1.setText(child.getMarcador_equipo_local());
        marcador2.setText(child.getMarcador_equipo_visitante());



        categoria.setText(child.getCategoria());

        // Any state other than "PJ" shows time, scores and separator in black. "PJ" clears the two
        // scores and the time, while the separator text stays.
        if(!child.getFinalP().equals("PJ")){
            fecha.setTextColor(activity.getResources().getColor(R.color.Black));
            marcador1.setTextColor(activity.getResources().getColor(R.color.Black));
            sep.setTextColor(activity.getResources().getColor(R.color.Black));
            marcador2.setTextColor(activity.getResources().getColor(R.color.Black));
        }else{
            marcador1.setText("");
            marcador2.setText("");
            fecha.setText("");
        }

        // Logs a select_content event and then opens the match detail with this Resultado as a ResultItem. The
        // CONTENT_TYPE parameter carries the home team's logo value.
        playerinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, item.getId_resultado());
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, item.getCategoria());
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, item.getLogo_equipo_local());
                SplashActivity.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                v.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.img_click));
                Intent intent1 = new Intent(v.getContext(), DetallePartidoActivity.class);
                intent1.putExtra("item",item.toResultItem());
                v.getContext().startActivity(intent1);
                Animatoo.animateSwipeLeft(v.getContext());
            }
        });

        // Both logos are resized to 200x200 and center-cropped, so logos of any shape fill the
        // same square.
        Singleton.getInstance(activity).getPicasso().load(child.getLogo_equipo_local())
                .resize(200,200)
                .centerCrop()
                .into(imgEquipoLocal);

        Singleton.getInstance(activity).getPicasso().load(child.getLogo_equipo_visitante())
                .resize(200,200)
                .centerCrop()
                .into(imgEquipoVisitante);



        return view1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count comes straight from the group's own list. This keeps it in step with
        // getChild, which indexes that same list.
        ArrayList<Resultado> productList = deptList.get(groupPosition).getList();

        return productList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {

        return deptList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {

        return deptList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        GrupoFecha group = (GrupoFecha) getGroup(groupPosition);
        // Group headers, unlike children, reuse convertView and only re-set the label text.
        if (convertView == null) {
            LayoutInflater inf = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inf.inflate(R.layout.list_group_fixture, null);


        }
        TextView tv = (TextView) convertView.findViewById(R.id.textViewNombreFixFecha);
        // The group name is trimmed before the prefix is added. For example, " 5 " becomes "Fecha
        // 5".
        tv.setText("Fecha " + group.getNombreGrupo().trim());

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Reports stable ids, even though group and child ids are just their positions.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // All children report as selectable.
        return true;
    }

}

/*
 * Shows results per discipline in a ViewPager2 with a tab row. The pager is built over a
 * three-slot id array. The fragment then observes the activity-scoped tournament selection: each
 * tournament copies its discipline ids into the array, rebuilds the tab labels and icons, and
 * shows the tab row only when there is more than one discipline. On each page change, the position
 * becomes a fixed id of "1" to "3". That id and the current tournament are passed to the fragment
 * returned by adapter.createFragment, when it is a ContenidoFragment.
 */
package com.zalrebex.fragment.resultado;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zalrebex.adapter.DisciplinasPagerAdapter;
import com.zalrebex.base.TorneoViewModel;
import com.zalrebex.entidad.Disciplina;
import com.zalrebex.entidad.Torneo;
import com.zalrebex.fedepep.R;

import java.util.List;

public class ResultadoNewFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private ViewPager2 viewPager;
    private TabLayout tabLayout;
    /**
     * Scoped to the activity, so this fragment sees the same tournament selection as other screens
     * of that activity.
     */
    private TorneoViewModel torneoViewModel;
    private Torneo torneoSeleccionado;
    /**
     * Kept so the previous mediator can be detached before a new one is attached.
     */
    private TabLayoutMediator mediator;
    public ResultadoNewFragment() {
    }
    public static ResultadoNewFragment newInstance(String param1, String param2) {
        ResultadoNewFragment fragment = new ResultadoNewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_resultado_new, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewPager = view.findViewById(R.id.viewPager);
        tabLayout = view.findViewById(R.id.tabLayout);
        // The pager always has three pages. The tournament's disciplines, in its order, are written
        // over these ids before the pages are made, so each page shows the discipline its tab names.
        String[] disciplinas     = {"1","2","3"};
        DisciplinasPagerAdapter adapter = new DisciplinasPagerAdapter(this, disciplinas);
        viewPager.setAdapter(adapter);

        // Scoped with requireActivity, so the selection survives this fragment's view being
        // recreated.
        torneoViewModel = new ViewModelProvider(requireActivity()).get(TorneoViewModel.class);
        // Runs on each new tournament. The tab mediator is replaced every time, and the tab
        // row is hidden when there is a single discipline.
        torneoViewModel.getTorneoSeleccionado().observe(getViewLifecycleOwner(), torneo -> {
            System.out.println("torneo seleccionado resultados: "+torneo.toString());
            torneoSeleccionado = torneo;
            // Bounded by both sizes, so more than three disciplines never overrun the array. With
            // fewer, the remaining slots keep their earlier ids.
            for (int i = 0; i < torneo.getDisciplinas().size() && i < disciplinas.length; i++) {
                disciplinas[i] = torneo.getDisciplinas().get(i).getId_disciplina();
            }
            // The tab row is rebuilt for each tournament, so labels and icons follow its
            // discipline list.
            setupTabLayout(torneo.getDisciplinas());
            if(torneo.getDisciplinas().size() > 1) {
                tabLayout.setVisibility(View.VISIBLE);
            } else {
                tabLayout.setVisibility(View.GONE);
            }
        });
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                String newIdDisciplina;

                // The id comes from the position alone, not the tournament's list. For example,
                // position 1 gives "2", and any position past 2 gives "0".
                switch (position) {
                    case 0:
                        newIdDisciplina = "1";
                        break;
                    case 1:
                        newIdDisciplina = "2";
                        break;
                    case 2:
                        newIdDisciplina = "3";
                        break;
                    default:
                        newIdDisciplina = "0";
                        break;
                }
                System.out.println("newIdDisciplina:"+newIdDisciplina);
                // Fragmento correspondiente a la posición
                Fragment fragment = adapter.createFragment(position);
                System.out.println("fragggg:"+fragment);
                if (fragment instanceof ContenidoFragment) {
                    // Actualizar idDisciplina en el fragmento
                    ((ContenidoFragment) fragment).updateIdDisciplina(newIdDisciplina, torneoSeleccionado);
                }
            }
        });
    }

    private void setupTabLayout(List<Disciplina> disciplinas) {
        // Detaching removes the old mediator's listeners from the tab row and pager, so only the
        // new mediator sets the tabs.
        if (mediator != null) mediator.detach();
        mediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            // Configura las pestañas
            System.out.println("size:"+disciplinas.size());
            // Pages past the end of the discipline list get tabs with no text or icon. The icon
            // depends on the discipline id, and ids other than "1" to "3" get none.
            if (position < disciplinas.size()) {
                String id_disciplina = disciplinas.get(position).getId_disciplina();
                tab.setText(disciplinas.get(position).getDisciplina());
                switch (id_disciplina) {
                    case "1":
                        tab.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.futbol_icon));
                        break;
                    case "2":
                        tab.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.basket_icon));
                        break;
                    case "3":
                        tab.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ecuavoley_icon));
                        break;
                }
            }
        });
        // Attaching creates one tab per pager page and runs the lambda above for each.
        mediator.attach();
    }


}

/*
 * Supplies ViewPager2 with one ContenidoFragment per discipline name, in array order; the page
 * count is the array length.
 */
package com.zalrebex.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.zalrebex.fragment.resultado.ContenidoFragment;

public class DisciplinasPagerAdapter extends FragmentStateAdapter {

    private final String[] disciplinas;

    public DisciplinasPagerAdapter(@NonNull Fragment fragment, String[] disciplinas) {
        super(fragment);
        this.disciplinas = disciplinas;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Each page is built from its own discipline string, so position i shows disciplinas[i].
        return ContenidoFragment.newInstance(disciplinas[position]);
    }

    @Override
    public int getItemCount() {
        return disciplinas.length;
    }
}

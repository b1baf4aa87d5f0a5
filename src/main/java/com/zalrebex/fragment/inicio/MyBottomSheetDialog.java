/*
 * Shows a bottom sheet listing the tournaments handed to newInstance and passes the user's pick to
 * the hosting activity. newInstance stores the list in the fragment arguments, onCreate reads it
 * back, and onCreateView builds a vertical RecyclerView whose TorneoAdapter gets both the list and
 * the listener. onAttach runs before onCreate and onCreateView, so the listener is already taken
 * from the activity when the adapter is built. A host that does not implement
 * OnTorneoSelectedListener makes attachment throw, and the close button only dismisses the sheet.
 */
package com.zalrebex.fragment.inicio;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalrebex.adapter.TorneoAdapter;
import com.zalrebex.entidad.Torneo;
import com.zalrebex.fedepep.R;

import java.io.Serializable;
import java.util.List;

public class MyBottomSheetDialog extends BottomSheetDialogFragment {

    private TorneoAdapter torneoAdapter;
    private List<Torneo> torneoList;
    private RecyclerView recyclerView;
    private OnTorneoSelectedListener listener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The hosting context itself is the callback; rethrowing with the context's text names
            // the host that lacks the interface.
            listener = (OnTorneoSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnTorneoSelectedListener");
        }
    }

    public static MyBottomSheetDialog newInstance(List<Torneo> torneos) {
        MyBottomSheetDialog fragment = new MyBottomSheetDialog();
        Bundle args = new Bundle();
        // The caller's list must be a Serializable implementation such as ArrayList, otherwise
        // this cast throws ClassCastException before the fragment is returned.
        args.putSerializable("torneos", (Serializable) torneos); // Convertir la lista a Serializable
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments torneoList stays null, and that null is what the adapter receives.
        if (getArguments() != null) {
            torneoList = (List<Torneo>) getArguments().getSerializable("torneos"); // Obtener la lista de los argumentos
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_layout, container, false);

        recyclerView = view.findViewById(R.id.lv_torneos);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        torneoAdapter = new TorneoAdapter(torneoList, getContext(), listener);
        recyclerView.setAdapter(torneoAdapter);

        Button closeButton = view.findViewById(R.id.close_button);
        closeButton.setOnClickListener(v -> dismiss());

        return view;
    }

    /**
     * The adapter reports the picked row through this callback, which the hosting activity must
     * implement.
     */
    public interface OnTorneoSelectedListener {
        void onTorneoSelected(Torneo torneoSeleccionado);
    }
}

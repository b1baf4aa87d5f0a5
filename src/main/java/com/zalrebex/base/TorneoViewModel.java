/*
 * Holds the selected Torneo so every view sharing this ViewModel observes one value; setValue
 * requires the main thread.
 */
package com.zalrebex.base;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zalrebex.entidad.Torneo;

public class TorneoViewModel extends ViewModel {

    private final MutableLiveData<Torneo> torneoSeleccionado = new MutableLiveData<>();

    public LiveData<Torneo> getTorneoSeleccionado() {
        return torneoSeleccionado;
    }

    public void setTorneoSeleccionado(Torneo torneo) {
        torneoSeleccionado.setValue(torneo);
    }
}

package com.zalrebex.base;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class FechaViewModel extends ViewModel {

    private final MutableLiveData<String> selectedDate = new MutableLiveData<>();

    /**
     * The date as yyyy-MM-dd, the form used in the results URL.
     */
    public LiveData<String> getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(String fecha) {
        selectedDate.setValue(fecha);
    }
}

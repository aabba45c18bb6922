/*
 * Holds one fixed text as LiveData, set once in the constructor and exposed read-only.
 */
package com.ralsarix.emishield.ui.dashboard;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class DashboardViewModel extends ViewModel {

    private final MutableLiveData<String> mText;

    public DashboardViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is dashboard fragment");
    }

    /**
     * Returned as LiveData, so callers can observe it but not change it.
     */
    public LiveData<String> getText() {
        return mText;
    }
}

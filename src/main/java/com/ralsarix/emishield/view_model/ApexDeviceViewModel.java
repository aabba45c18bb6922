/*
 * Exposes the apex device list to the UI by handing each request to a new ApexDeviceRepository.
 */
package com.ralsarix.emishield.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.ralsarix.emishield.model.Device;
import com.ralsarix.emishield.repository.ApexDeviceRepository;

import java.util.List;

public class ApexDeviceViewModel extends AndroidViewModel {

    public ApexDeviceViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Nothing is cached: each call starts a new request and returns a new LiveData.
     */
    public LiveData<List<Device>> getDeviceLiveData(String header) {
        ApexDeviceRepository deviceRepository = new ApexDeviceRepository();

        return deviceRepository.getDevice(header);
    }
}

/*
 * Gives the UI the device list by handing each request to a new DeviceRepository.
 */
package com.ralsarix.emishield.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.ralsarix.emishield.model.Device;
import com.ralsarix.emishield.repository.DeviceRepository;

import java.util.List;

public class DeviceViewModel extends AndroidViewModel {

    public DeviceViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call makes a new request and LiveData; the ViewModel keeps no result across calls.
     */
    public LiveData<List<Device>> getDeviceLiveData(String header) {
        DeviceRepository deviceRepository = new DeviceRepository();

        return deviceRepository.getDevice(header);
    }
}

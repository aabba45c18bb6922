/*
 * Passes requests for the zte device list through to a new ZteDeviceRepository each time.
 */
package com.ralsarix.emishield.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.ralsarix.emishield.model.Device;
import com.ralsarix.emishield.repository.ZteDeviceRepository;

import java.util.List;

public class ZteDeviceViewModel extends AndroidViewModel {

    public ZteDeviceViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Holds no state, so a repeated call, for example after a rotation, fetches again and returns
     * a separate LiveData.
     */
    public LiveData<List<Device>> getDeviceLiveData(String header) {
        ZteDeviceRepository deviceRepository = new ZteDeviceRepository();

        return deviceRepository.getDevice(header);
    }
}

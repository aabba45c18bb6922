/*
 * Requests the device list from the get_device endpoint and returns a fresh LiveData at once,
 * which is set later when the enqueued call completes.
 */
package com.ralsarix.emishield.repository;

import androidx.lifecycle.MutableLiveData;

import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.model.Device;
import com.ralsarix.emishield.model.Status;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeviceRepository {

    public MutableLiveData<List<Device>> getDevice(String header) {

        MutableLiveData<List<Device>> data = new MutableLiveData<>();

        Call<Status> call = RetrofitClint.getInstance().getApi().get_device(header);

        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // A null body, such as on a non-2xx reply, leaves the LiveData without any value.
                if (response.body() != null) {
                    data.setValue(response.body().getDeviceList());
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                // A failure sets null, which observers can tell apart from an empty list.
                data.setValue(null);
            }
        });

        return data;
    }
}

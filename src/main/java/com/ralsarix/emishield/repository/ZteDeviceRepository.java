/*
 * Loads the device list from get_zte_device with the caller's header; the returned LiveData starts
 * with no value and receives the list once the request ends.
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

public class ZteDeviceRepository {

    public MutableLiveData<List<Device>> getDevice(String header) {

        MutableLiveData<List<Device>> data = new MutableLiveData<>();

        Call<Status> call = RetrofitClint.getInstance().getApi().get_zte_device(header);

        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // Whatever getDeviceList() returns, even null, is passed on; a null body sets
                // nothing.
                if (response.body() != null) {
                    data.setValue(response.body().getDeviceList());
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                // On failure observers receive null.
                data.setValue(null);
            }
        });

        return data;
    }
}

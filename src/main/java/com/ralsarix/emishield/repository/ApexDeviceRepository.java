/*
 * Fetches the apex device list with the given header and returns LiveData that the asynchronous
 * callback fills in later.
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

public class ApexDeviceRepository {

    public MutableLiveData<List<Device>> getDevice(String header) {

        MutableLiveData<List<Device>> data = new MutableLiveData<>();

        Call<Status> call = RetrofitClint.getInstance().getApi().get_apex_device(header);

        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // Only a non-null body sets a value; Retrofit gives a null body for non-2xx
                // replies, and then observers get no update.
                if (response.body() != null) {
                    data.setValue(response.body().getDeviceList());
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                // A network or parse failure posts null, so observers must handle a null list.
                data.setValue(null);
            }
        });

        return data;
    }
}

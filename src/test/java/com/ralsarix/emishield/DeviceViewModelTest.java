package com.ralsarix.emishield;

import static com.ralsarix.emishield.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ralsarix.emishield.model.Device;
import com.ralsarix.emishield.view_model.DeviceViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The default-kind device list as the list screens get it: the signed-in dealer's devices only. */
@RunWith(RobolectricTestRunner.class)
public class DeviceViewModelTest {

    @Before
    public void setUp() {
        backend();
    }

    /**
     * Registers the observer before any answer can arrive, so the first delivery is captured;
     * observeForever needs no lifecycle owner, and the observer is never removed.
     */
    private List<List<Device>> observe(String header) {
        List<List<Device>> received = new ArrayList<>();
        new DeviceViewModel(RuntimeEnvironment.getApplication()).getDeviceLiveData(header)
                .observeForever(received::add);
        return received;
    }

    @Test
    public void deliversTheDealersDefaultKindDevices() {
        signIn(RETAILER, RETAILER_PASSWORD);
        List<List<Device>> received = observe(token());
        waitFor(() -> !received.isEmpty());
        List<String> names = new ArrayList<>();
        for (Device device : received.get(0)) {
            names.add(device.getDeviceName());
        }
        // The list form fixes the delivery order as well as the members.
        assertEquals(List.of("Redmi Note 12", "Galaxy A14", "Y16"), names);
    }

    @Test
    public void unknownTokenDeliversNone() {
        List<List<Device>> received = observe("Bearer unknown");
        waitFor(() -> !received.isEmpty());
        // An unknown token is delivered as null, not as an empty list.
        assertNull(received.get(0));
    }
}

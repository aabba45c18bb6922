package com.ralsarix.emishield;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.google.android.material.button.MaterialButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void inflates() {
        Activity a = Robolectric.buildActivity(Activity.class).create().get();
        a.setTheme(com.ralsarix.shield.R.style.Theme_EmiShield);
        MaterialButton b = new MaterialButton(a);
        assertNotNull(b);
    }
}

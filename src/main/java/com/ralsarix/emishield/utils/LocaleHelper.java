package com.ralsarix.emishield.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Saves the chosen language code in userDetail as "language" and applies it to the context's
 * resources, so screens started afterwards use it.
 */
public class LocaleHelper {

    /**
     * Returns the same context it was given, after changing its resources' configuration in place.
     */
    public static Context setLocale(Context context, String language) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userDetail", Context.MODE_PRIVATE).edit();
        editor.putString("language", language);
        // apply writes in the background, but the in-memory value is visible at once.
        editor.apply();

        Locale locale = new Locale(language);
        // setDefault changes the locale for the whole process; DateUtils is unaffected because it
        // passes Locale.ENGLISH itself.
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }
}

/*
 * Settings screen with two buttons: one follows a navigation action to the lock screen, the other
 * opens a single-choice language dialog. The dialog preselects the language code stored under
 * "language" in the "userDetail" preferences, defaulting to "en". Picking a row passes the
 * matching code to LocaleHelper.setLocale and then starts HomeActivity with
 * FLAG_ACTIVITY_CLEAR_TOP. Row positions, stored codes and click branches must stay in the same
 * order for the preselection and the choice to agree.
 */
package com.ralsarix.emishield.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralsarix.emishield.HomeActivity;
import com.ralsarix.emishield.utils.LocaleHelper;
import com.ralsarix.shield.R;

public class SettingFragment extends Fragment {

    Resources resources;
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        bindView(view);
        return view;
    }

    private void bindView(View view) {
        MaterialButton language = view.findViewById(R.id.language);
        MaterialButton pin = view.findViewById(R.id.pin);
        // The action id must be defined from the current navigation destination, otherwise
        // NavController.navigate throws IllegalArgumentException.
        pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigate(R.id.action_nav_setting_to_lockFragment);
            }
        });
        language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shortDialog();
            }
        });
    }

    private void shortDialog() {
        // Starts at 0 so that a missing or unrecognised stored code preselects English.
        int languageIndex = 0;
        // Reads the same "userDetail" preferences file that the other screens use for the token
        // and the user id.
        SharedPreferences pref = getContext().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        // Maps the stored code to its row in the item array, for example "fr" gives index 3. The
        // chain order must match both the array and the click branches below.
        if (pref.getString("language", "en").equals("en")) {
            languageIndex = 0;
        } else if (pref.getString("language", "en").equals("hi")) {
            languageIndex = 1;
        } else if (pref.getString("language", "en").equals("es")) {
            languageIndex = 2;
        } else if (pref.getString("language", "en").equals("fr")) {
            languageIndex = 3;
        } else if (pref.getString("language", "en").equals("ar")) {
            languageIndex = 4;
        } else if (pref.getString("language", "en").equals("bn")) {
            languageIndex = 5;
        } else if (pref.getString("language", "en").equals("zh")) {
            languageIndex = 6;
        }
        // The labels are literal strings, not resources, so they appear the same whatever locale
        // is active. Their positions are the contract with both if-chains.
        String[] item = {"English",
                "Hindi",
                "Spanish",
                "French",
                "Arabic",
                "Bengali",
                "Chinese",
                "Portuguese"
        };

        new MaterialAlertDialogBuilder(requireActivity())
                .setTitle(R.string.selsectLanguage)
                .setCancelable(true)
                .setSingleChoiceItems(item, languageIndex, (dialogInterface, i) -> {
                    // The dialog is dismissed before the activity is relaunched, so the relaunch
                    // does not happen while it is still on screen.
                    dialogInterface.dismiss();
                    // Each index is the reverse of the mapping above, for example i == 4 stores
                    // "ar" and then reloads.
                    if (i == 0) {
                        LocaleHelper.setLocale(getContext(), "en");
                        loadActivity();

                    } else if (i == 1) {
                        LocaleHelper.setLocale(getContext(), "hi");
                        loadActivity();
                    } else if (i == 2) {
                        LocaleHelper.setLocale(getContext(), "es");
                        loadActivity();
                    } else if (i == 3) {
                        LocaleHelper.setLocale(getContext(), "fr");
                        loadActivity();
                    } else if (i == 4) {
                        LocaleHelper.setLocale(getContext(), "ar");
                        loadActivity();
                    } else if (i == 5) {
                        LocaleHelper.setLocale(getContext(), "bn");
                        loadActivity();
                    } else if (i == 6) {
                        LocaleHelper.setLocale(getContext(), "zh");
                        loadActivity();
                    }
                }).show();
    }

    /**
     * Restarts HomeActivity so the screen is rebuilt after the locale change.
     * FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing HomeActivity in the task
     * instead of stacking a second copy on top.
     */
    private void loadActivity() {
        Intent intent = new Intent(getContext(), HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }
}

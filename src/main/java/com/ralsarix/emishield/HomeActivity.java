package com.ralsarix.emishield;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.model.Notification;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.emishield.utils.LocaleHelper;
import com.ralsarix.shield.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retailer home: toolbar with the notification count, a drawer, and the navigation host whose
 * start destination is the dashboard.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * Static so initializeCountDrawer and setNotificationCounter can reach the latest activity's
     * views from elsewhere. Both do nothing while these are null.
     */
    private static TextView deviceCounter;
    private static TextView notificationCounter;
    private AppBarConfiguration appBarConfiguration;
    private NavController navController;

    @Override
    protected void attachBaseContext(Context base) {
        // This runs before onCreate, so the language is read from the base context. It defaults to
        // "en".
        String language = base.getSharedPreferences("userDetail", Context.MODE_PRIVATE).getString("language", "en");
        super.attachBaseContext(LocaleHelper.setLocale(base, language));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_home);
        navController = navHostFragment.getNavController();
        // The drawer's destinations are top level, so the toolbar shows the drawer toggle for them
        // instead of Up.
        appBarConfiguration = new AppBarConfiguration.Builder(navigationView.getMenu()).setOpenableLayout(drawer).build();
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);
        // The devices item's action view must be a TextView, or this cast throws.
        deviceCounter = (TextView) navigationView.getMenu().findItem(R.id.nav_devices).getActionView();
        getNotification();
    }

    /**
     * Counts the unread notifications, keeps the count in userDetail and shows it on the toolbar.
     */
    private void getNotification() {
        SharedPreferences pref = getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = "Bearer " + pref.getString("token", null);
        Call<Status> call = RetrofitClint.getInstance().getApi().get_notification(token);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                // Only status 1 with a list updates the count; any other reply leaves the stored
                // one.
                if (response.body() != null && response.body().getStatus() == 1 && response.body().getNotifications() != null) {
                    int unread = 0;
                    for (Notification notification : response.body().getNotifications()) {
                        // Status 0 is unread. Example: statuses 0,1,0 give 2.
                        if (notification.getStatus() == 0) {
                            unread++;
                        }
                    }
                    // Stored so that onCreateOptionsMenu shows the last count whether it runs
                    // before or after this reply.
                    pref.edit().putInt("notification", unread).apply();
                    // If the menu is not inflated yet, this does nothing and onCreateOptionsMenu
                    // shows the stored value instead.
                    setNotificationCounter(HomeActivity.this, unread);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        View badge = menu.findItem(R.id.notification).getActionView();
        notificationCounter = badge.findViewById(R.id.notificationCount);
        // Taps on a custom action view do not reach onOptionsItemSelected, so it gets its own
        // listener.
        badge.setOnClickListener(view -> startActivity(new Intent(this, NotificationActivity.class)));
        setNotificationCounter(this, getSharedPreferences("userDetail", Context.MODE_PRIVATE).getInt("notification", 0));
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp();
    }

    /**
     * Shows the number of enrolled devices beside the drawer's devices item.
     */
    public static void initializeCountDrawer(String count) {
        if (deviceCounter != null) {
            deviceCounter.setText(count);
        }
    }

    /**
     * Shows the unread notification count on the toolbar icon; hidden when there are none.
     */
    public static void setNotificationCounter(Context context, int count) {
        if (notificationCounter != null) {
            notificationCounter.setText(String.valueOf(count));
            notificationCounter.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }
}

package com.ralsarix.emishield;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.ralsarix.emishield.utils.LocaleHelper;
import com.ralsarix.shield.R;

/**
 * Retailer home: toolbar with the notification count, a drawer, and the navigation host whose
 * start destination is the dashboard.
 */
public class HomeActivity extends AppCompatActivity {

    private static TextView deviceCounter;
    private static TextView notificationCounter;
    private AppBarConfiguration appBarConfiguration;
    private NavController navController;

    @Override
    protected void attachBaseContext(Context base) {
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
        appBarConfiguration = new AppBarConfiguration.Builder(navigationView.getMenu()).setOpenableLayout(drawer).build();
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);
        deviceCounter = (TextView) navigationView.getMenu().findItem(R.id.nav_devices).getActionView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        View badge = menu.findItem(R.id.notification).getActionView();
        notificationCounter = badge.findViewById(R.id.notificationCount);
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

package com.ralsarix.emishield;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.ralsarix.emishield.fragment.HomeFragment;
import com.ralsarix.shield.R;
import com.ralsarix.shield.databinding.ActivityDistributorBinding;

/**
 * Home of partners, super distributors and distributors: a toolbar, the navigation host and the
 * bottom navigation between the accounts under them, their licences and their profile. The
 * toolbar's Logout signs out as the dashboard's does.
 */
public class DistributorActivity extends AppCompatActivity {

    private AppBarConfiguration appBarConfiguration;
    private NavController navController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityDistributorBinding binding = ActivityDistributorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.appBarDis.toolbar);
        // The cast needs a NavHostFragment under this id in the layout; any other fragment or none
        // at all throws here.
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_distributor);
        navController = navHostFragment.getNavController();
        // Every bottom-navigation destination counts as top level, so none of them shows an Up
        // arrow.
        appBarConfiguration = new AppBarConfiguration.Builder(binding.navView.getMenu()).build();
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(binding.navView, navController);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.distributor, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.logout) {
            // A client with default sign-in plus email is built on each tap. findViewById gives
            // null if this layout has no progressBar.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
            HomeFragment.logout(this, GoogleSignIn.getClient(this, gso), findViewById(R.id.progressBar));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The navigation graph handles Up first; the activity's default runs only when there is
        // nothing to pop.
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp();
    }
}

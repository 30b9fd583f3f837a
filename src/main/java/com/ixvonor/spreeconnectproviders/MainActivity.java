/*
 * Acts as the entry point. With a blank stored id it sends the user to LoginActivity and closes;
 * otherwise it sets up the toolbar and puts HomeFragment in the container. Menu items either swap
 * a fragment into that same container, adding a back-stack entry, or start another activity.
 * Logout clears the session through M.logOut and then returns to login the same way a signed-out
 * launch does.
 */
package com.ixvonor.spreeconnectproviders;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.ixvonor.spreeconnectproviders.model.M;

/**
 * The launcher. Without a stored id it hands over to LoginActivity; otherwise it shows the
 * appointment tabs, and its menu opens the other screens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Trimming makes an id of only spaces count as signed out. Returning before setContentView
        // means no layout is inflated for a screen that is about to close.
        if (M.getID(this).trim().length() == 0) {
            openLogin();
            return;
        }
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // This runs only on first creation. After a rotation the fragment manager restores
        // whichever fragment was showing, and replacing it again would throw that away.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new HomeFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_upcoming) {
            show(new UpcomingRequestFragment());
        } else if (id == R.id.menu_history) {
            show(new HistoryRequestFragment());
        } else if (id == R.id.menu_notifications) {
            show(new NotificationFragment());
        } else if (id == R.id.menu_credit) {
            show(new CreditFragment());
        } else if (id == R.id.menu_addresses) {
            show(new AddressesFragment());
        } else if (id == R.id.menu_profile) {
            startActivity(new Intent(this, EditProfileActivity.class));
        } else if (id == R.id.menu_change_phone) {
            // Unlike logout, this starts login without finishing, so Back from LoginActivity
            // returns here.
            startActivity(new Intent(this, LoginActivity.class));
        } else if (id == R.id.menu_logout) {
            M.logOut(this);
            openLogin();
        } else {
            // Unhandled items are left to the superclass, and its result is returned as is.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void show(Fragment fragment) {
        // addToBackStack(null) lets Back undo each menu swap one at a time, back to HomeFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
    }

    private void openLogin() {
        // Finishing after starting login removes this screen from the back stack, so Back from
        // login leaves the app.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}

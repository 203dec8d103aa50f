/*
 * Picks the first screen from two flags in the default shared preferences and handles the back
 * button for the whole activity. A logged-in user sees the intro fragment when IsFirst is set and
 * the home fragment otherwise, and a user who is not logged in sees the login fragment. Back
 * presses pop the fragment back stack first. Only when the stack is empty does a second press
 * within two seconds close the activity.
 */
package com.pellavex.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.pellavex.R;
import com.pellavex.fragments.HomeFragment;
import com.pellavex.fragments.Intro_Fragment;
import com.pellavex.fragments.LoginFragment;

public class HomeActivity extends AppCompatActivity {

    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * Both flags default to false when their key is missing, so with no stored values the login
     * screen is shown.
     */
    Boolean IsLogin,IsFirst;
    /**
     * Set by the first back press at the root and cleared by the delayed runnable in Exit, which
     * opens the two-second window.
     */
    boolean doubleBackToExitPressedOnce = false;
    String user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        IsLogin = prefs.getBoolean("IsLogin", false);


        IsFirst = prefs.getBoolean("IsFirst", false);


        if(IsLogin){
            if (IsFirst){
                Intro_Fragment fragment = new Intro_Fragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.container_home, fragment).commit();
            }
            else{
                HomeFragment fragment = new HomeFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.container_home, fragment).commit();
            }
        }
        else{
            LoginFragment fragment = new LoginFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.container_home, fragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // Back stack entries are unwound one per press before exiting is considered.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            Exit();
        }
    }

    private void Exit(){
        // A press at 0 ms shows the toast; a second press at 1500 ms finishes the activity, while
        // one at 2500 ms finds the flag cleared and shows the toast again.
        if (doubleBackToExitPressedOnce) {
            this.finish();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Press again to Exit..", Toast.LENGTH_SHORT).show();

        // new Handler() binds to the looper of the calling thread, here the main thread, so the
        // reset runs on the same thread that reads the flag.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }
}

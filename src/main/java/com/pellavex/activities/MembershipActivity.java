/*
 * Shows the membership fragment alone in the container of the landscape layout, replacing that
 * container's contents on each create.
 */
package com.pellavex.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pellavex.R;
import com.pellavex.fragments.Membership_Fragment;

public class MembershipActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landscape);

        getSupportFragmentManager().beginTransaction().replace(R.id.container_landscape, new Membership_Fragment()).commit();
    }
}

/*
 * Hosts a single KwjySelectProductFragment in the shared fragment container layout.
 */
package com.lorsavio.legwork.project.kwjy.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.project.kwjy.fragment.KwjySelectProductFragment;
import com.lorsavio.lib.base.activity.BaseStatusActivity;

public class KwjySelectProductActivity extends BaseStatusActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_fragment_container);
        // On recreation the fragment manager restores the fragment already added, so adding
        // another would stack a duplicate in the container.
        if (savedInstanceState != null) {
            return;
        }

        KwjySelectProductFragment fragment = new KwjySelectProductFragment();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        transaction.add(R.id.fragment_container, fragment);
        transaction.commit();
    }
}

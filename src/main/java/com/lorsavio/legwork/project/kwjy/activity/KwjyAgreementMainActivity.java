/*
 * Hosts four agreement list pages in a swipeable pager, with a row of radio buttons acting as
 * tabs, and keeps the two in step in both directions. onCreate inflates the view binding, then
 * initUI sets the title and wires both listeners, and only then does initFragment build the pages,
 * set the adapter and check the first button. Each page is the same list fragment, given a type
 * from 0 to 3 that matches both its index in the pager and its button.
 */
package com.lorsavio.legwork.project.kwjy.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.form.ConfirmDialogListener;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.databinding.KwjyActivityAgreementMainBinding;
import com.lorsavio.legwork.project.kwjy.fragment.KwjyAgreementListFragment;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.view.FlowRadioGroup;

import adapter.FragmentTabAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 协议办理
 */

public class KwjyAgreementMainActivity extends BaseStatusActivity {

    /**
     * Set in onCreate before any other method runs; every view on the screen is reached through
     * it.
     */
    private KwjyActivityAgreementMainBinding binding;

    /**
     * Pages in pager order: index 0 to 3 pairs with radio_button0 to radio_button3.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = KwjyActivityAgreementMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initUI();
        // Runs after initUI so the radio listener already exists when initFragment checks the
        // first button, which moves the pager to page 0.
        initFragment();
    }

    private void initUI() {
        // The title extra is optional; when it is missing or empty, the title from the layout
        // stays.
        String title = getIntent().getStringExtra("EXTRA_TITLE");
        if (!TextUtils.isEmpty(title)) {
            binding.topBar.setTitle(title);
        }

        binding.topBar.setTopBarClickListener(new ConfirmDialogListener() {
            @Override
            public void leftBtnClick() {
                back();
            }

            @Override
            public void rightBtnClick() {

            }
        });

        //radio button 点击事件
        binding.radiogroup.setOnCheckedChangeListener(new FlowRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FlowRadioGroup group, int checkId) {
                // Maps each button to its page; an id outside these four leaves the pager where it
                // is.
                if(checkId == R.id.radio_button0) {
                    binding.viewpager.setCurrentItem(0, true);
                } else if (checkId == R.id.radio_button1) {
                    binding.viewpager.setCurrentItem(1, true);
                } else if (checkId == R.id.radio_button2) {
                    binding.viewpager.setCurrentItem(2, true);
                } else if (checkId == R.id.radio_button3) {
                    binding.viewpager.setCurrentItem(3, true);
                }
            }
        });

        //页面滑动监听
        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Mirrors the button mapping, so a swipe updates the checked tab; only four pages
                // exist because only four fragments are added.
                if (i == 0) {
                    binding.radiogroup.check(R.id.radio_button0);
                } else if (i == 1) {
                    binding.radiogroup.check(R.id.radio_button1);
                } else if (i == 2) {
                    binding.radiogroup.check(R.id.radio_button2);
                } else if (i == 3) {
                    binding.radiogroup.check(R.id.radio_button3);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initFragment() {
        KwjyAgreementListFragment fragment0 = new KwjyAgreementListFragment();
        // The type passed to each fragment equals its pager index, e.g. fragment2 is page 2 and is
        // reached by radio_button2.
        fragment0.setType(0);
        KwjyAgreementListFragment fragment1 = new KwjyAgreementListFragment();
        fragment1.setType(1);
        KwjyAgreementListFragment fragment2 = new KwjyAgreementListFragment();
        fragment2.setType(2);
        KwjyAgreementListFragment fragment3 = new KwjyAgreementListFragment();
        fragment3.setType(3);
        fragmentList.add(fragment0);
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);

        // The adapter gets this activity's support fragment manager together with the page list,
        // in the order built above.
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragmentList);
        binding.viewpager.setAdapter(adapter);
        binding.radiogroup.check(R.id.radio_button0);
    }
}

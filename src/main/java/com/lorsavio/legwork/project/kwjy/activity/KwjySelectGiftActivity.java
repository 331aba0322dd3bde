/*
 * Lets the user pick a product or gift item through three tabs over one fragment container, or
 * choose none. The EXTRA_ISGIFT flag is read before the UI and fragments are built. It switches
 * the tab labels between gift and reward wording and is passed to the gift fragment. currStatus
 * records which fragment is visible, and turnFragment shows that one and hides the other. The
 * first tab ends the activity with result code 666 instead of switching fragments.
 */
package com.lorsavio.legwork.project.kwjy.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.project.kwjy.fragment.KwjySelectGiftFragment;
import com.lorsavio.legwork.project.kwjy.fragment.KwjySelectProductFragment;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.view.TableBarView;

/**
 * 选择赠品
 */
public class KwjySelectGiftActivity extends BaseStatusActivity {
    public final static String EXTRA_ISGIFT = "EXTRA_ISGIFT";

    private TableBarView mTabBtn1;
    private TableBarView mTabBtn2;
    private TableBarView mTabBtn3;

    private KwjySelectProductFragment productFragment;
    private KwjySelectGiftFragment giftFragment;
    /**
     * 1 means the product fragment under the second tab is shown, and 2 means the gift fragment
     * under the third tab. It starts at 1 to match the second tab being pressed in initUI.
     */
    private int currStatus = 1;

    private boolean isGift= true;

    private static final String TAG_PRODUCT = "KwjySelectProductFragment";
    private static final String TAG_GIFT = "KwjySelectGiftFragment";

    private void initUI() {
        mTabBtn1 = (TableBarView) findViewById(R.id.tab_btn0);
        mTabBtn2 = (TableBarView) findViewById(R.id.tab_btn1);
        mTabBtn3 = (TableBarView) findViewById(R.id.tab_btn2);

        String giftText = isGift ? "赠品" : "奖励品";
        int textColorNormal = getResources().getColor(R.color.tabbar_text_gray);
        int textColorPressed = getResources().getColor(R.color.tabbar_text_blue);
        mTabBtn1.setStyle(R.drawable.selector_kwjy_gifttab_none,
                R.drawable.kwjy_tab_none_press,
                textColorNormal, textColorPressed, "无"+giftText);
        mTabBtn2.setStyle(R.drawable.selector_kwjy_gifttab_wine,
                R.drawable.kwjy_tab_wine_press,
                textColorNormal, textColorPressed, "酒类"+giftText);
        mTabBtn3.setStyle(R.drawable.selector_kwjy_gifttab_other,
                R.drawable.kwjy_tab_other_press,
                textColorNormal, textColorPressed, "非酒类"+giftText);
        mTabBtn2.setBtnPressed(true);
        mTabBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 666 is how this activity reports the none tab to its caller.
                KwjySelectGiftActivity.this.setResult(666);
                back();
            }
        });
        mTabBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when switching away from the gift fragment, so tapping the already
                // active tab does nothing.
                if(currStatus==2) {
                    currStatus = 1;

                    mTabBtn1.setBtnPressed(false);
                    mTabBtn2.setBtnPressed(true);
                    mTabBtn3.setBtnPressed(false);

                    turnFragment();
                }
            }
        });
        mTabBtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when switching away from the product fragment.
                if(currStatus==1) {
                    currStatus = 2;

                    mTabBtn1.setBtnPressed(false);
                    mTabBtn2.setBtnPressed(false);
                    mTabBtn3.setBtnPressed(true);

                    turnFragment();
                }
            }
        });
    }

    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        productFragment = (KwjySelectProductFragment) fm.findFragmentByTag(TAG_PRODUCT);
        giftFragment = (KwjySelectGiftFragment) fm.findFragmentByTag(TAG_GIFT);
        // After recreation the fragment manager already holds both fragments under their tags.
        // They are reused and the flag is reapplied instead of adding duplicates. currStatus is
        // back to 1 here, so the product fragment is shown.
        if (productFragment != null && giftFragment != null) {
            giftFragment.setGift(isGift);
            turnFragment();
            return;
        }
        productFragment = new KwjySelectProductFragment();
        giftFragment = new KwjySelectGiftFragment();
        giftFragment.setGift(isGift);

        FragmentTransaction transaction =fm.beginTransaction();

        // The tags let findFragmentByTag find both fragments when the activity is recreated.
        transaction.add(R.id.fragment_container, productFragment, TAG_PRODUCT);
        transaction.add(R.id.fragment_container, giftFragment, TAG_GIFT);
        // The gift fragment starts hidden to match currStatus 1.
        transaction.hide(giftFragment);
        transaction.commit();
    }

    private void turnFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction =fm.beginTransaction();
        if(currStatus == 1) {
            transaction.show(productFragment);
            transaction.hide(giftFragment);
        } else {
            transaction.show(giftFragment);
            transaction.hide(productFragment);
        }
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kwjy_gift_select);

        // Read before initUI and initFragment because both use the flag. A missing extra means
        // gift wording.
        isGift = getIntent().getBooleanExtra(EXTRA_ISGIFT, true);

        initUI();
        initFragment();
    }
}

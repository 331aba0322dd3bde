/*
 * Shows the approval lists as four swipeable pages, each an ApproveListFragment with its own type
 * from 1 to 4, under a row of four tabs. onCreate inflates the binding, then initUI wires the top
 * bar and the two-way link between tabs and pages, and then initFragment attaches the pages and
 * selects the first tab. gotoAction is the way in from another Activity.
 */
package com.lorsavio.workflow.approve.view

import adapter.FragmentTabAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import app.binding.TabPagerBinding
import app.form.ConfirmDialogListener
import com.lorsavio.lib.base.activity.BaseStatusActivity
import com.lorsavio.workflow.R

/**
 * 审批管理， 主界面
 */
class ApproveListActivity : BaseStatusActivity() {
    /**
     * Set in onCreate before initUI and initFragment read it; being lateinit, reading it any
     * earlier throws.
     */
    private lateinit var binding: TabPagerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TabPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initUI()
        initFragment()
    }

    private fun initUI() {
        binding.topBar.setTopBarClickListener(object: ConfirmDialogListener{
            override fun leftBtnClick() {
                back()
            }

            override fun rightBtnClick() {

            }
        })
        // Tab ids map to page indexes in order, tab1 to 0 through tab4 to 3. This must match both
        // the fragment order in initFragment and the reverse mapping in onPageSelected.
        binding.contentTab.setOnCheckedChangeListener { _, id ->
            when (id) {
                R.id.tab1 -> {
                    binding.viewpager.setCurrentItem(0, true)
                }
                R.id.tab2 -> {
                    binding.viewpager.setCurrentItem(1, true)
                }
                R.id.tab3 -> {
                    binding.viewpager.setCurrentItem(2, true)
                }
                R.id.tab4 -> {
                    binding.viewpager.setCurrentItem(3, true)
                }
            }
        }
        binding.viewpager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            // Keeps the tabs in step when the user swipes: page i checks tab i+1, and any index
            // outside 0..3 leaves the tabs as they are.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        binding.contentTab.check(R.id.tab1)
                    }
                    1 -> {
                        binding.contentTab.check(R.id.tab2)
                    }
                    2 -> {
                        binding.contentTab.check(R.id.tab3)
                    }
                    3 -> {
                        binding.contentTab.check(R.id.tab4)
                    }
                }
            }

            override fun onPageScrolled(
                arg0: Int,
                arg1: Float,
                arg2: Int
            ) {
            }

            override fun onPageScrollStateChanged(arg0: Int) {}
        })
    }

    private fun initFragment() {
        // Every page is the same fragment class, told by type which list to show. type is set
        // before the adapter gets the fragment because ApproveListFragment.initViewModel copies it
        // into its view model.
        val fragmentList = ArrayList<ApproveListFragment>()
        val fragment1 = ApproveListFragment()
        fragment1.type = 1
        fragmentList.add(fragment1)

        val fragment2 = ApproveListFragment()
        fragment2.type = 2
        fragmentList.add(fragment2)

        val fragment3 = ApproveListFragment()
        fragment3.type = 3
        fragmentList.add(fragment3)

        val fragment4 = ApproveListFragment()
        fragment4.type = 4
        fragmentList.add(fragment4)

        val topAdapter =
            FragmentTabAdapter(
                supportFragmentManager,
                fragmentList
            )
        binding.viewpager.adapter = topAdapter
        // Done after the adapter is set, so that the tab listener moves a pager that already has
        // pages to index 0.
        binding.contentTab.check(R.id.tab1)
    }

    companion object {
        fun gotoAction(activity: Activity?) {
            // With a null activity nothing is started.
            if (activity == null) return
            val intent =
                Intent(activity, ApproveListActivity::class.java)
            activity?.startActivity(intent)
        }
    }

}

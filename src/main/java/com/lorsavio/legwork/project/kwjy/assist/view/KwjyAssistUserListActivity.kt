/*
 * Shows a person-selection screen whose list and filtering come from KwjyAssistUserListViewModel,
 * with the rest inherited from PersonSelectActivity. Callers start it through gotoAction with a
 * request code, so the result arrives in their onActivityResult.
 */
package com.lorsavio.legwork.project.kwjy.assist.view

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.lorsavio.legwork.project.kwjy.assist.viewmodel.KwjyAssistUserListViewModel
import com.lorsavio.lib.common.view.PersonSelectActivity

/**
 * 描述：协助人员列表界面
 */
class KwjyAssistUserListActivity : PersonSelectActivity() {

    override fun initViewModel(): KwjyAssistUserListViewModel {
        return ViewModelProvider(this)[KwjyAssistUserListViewModel::class.java]
    }

    companion object {
        @JvmStatic
        fun gotoAction(activity: Activity?, requestCode: Int) {
            // A null activity makes the elvis operator return early, so nothing starts, and the
            // later safe call never sees null.
            val intent = Intent(activity ?: return, KwjyAssistUserListActivity::class.java)
            activity?.startActivityForResult(intent, requestCode)
        }

    }
}

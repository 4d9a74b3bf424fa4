/*
 * Sets up the settings screen and turns each settings row into an action. The binding from the
 * base class is cast to the settings binding, the status bar is made transparent, and the top view
 * is adjusted for it. The row click handlers are then wired and the version label is filled. Every
 * later step reaches the views through activitySettingDoryBinding, so the cast in onCreate must
 * come first.
 */
package com.sun.chat.dory.userdory

import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.land.chat.dory.R
import com.sun.chat.dory.base.BaseDoryActivity
import com.sun.chat.dory.base.WebDoryActivity
import com.sun.chat.dory.databinding.ActivitySettingDoryBinding
import com.sun.chat.dory.dialogdory.HintDoryDialog
import com.sun.chat.dory.networkdory.ApiDoryService
import com.sun.chat.dory.utilsdory.AppDoryUtils
import com.sun.chat.dory.utilsdory.CommonDoryUtil

class UserSettingDoryActivity : BaseDoryActivity<ViewDataBinding>() {
    @JvmField
    var activitySettingDoryBinding: ActivitySettingDoryBinding? = null

    override fun getLayoutId(): Int {
        return R.layout.at
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast holds only while getLayoutId returns the layout whose generated binding is
        // ActivitySettingDoryBinding. Every later `!!` access depends on this line running first.
        activitySettingDoryBinding = mViewBinding as ActivitySettingDoryBinding
        setTransparencyStatusBarDory()
        setStatusConstraintLayoutDory(this, activitySettingDoryBinding!!.viewTopStatusBar)
        setViewClickListener()
        // The label is a string resource, one space, and the version name from AppDoryUtils, for
        // example the resource text followed by " 2.1".
        activitySettingDoryBinding!!.tvVersion.text = getString(R.string.ob) + " " + AppDoryUtils.getVersionName(this)
    }

    fun setViewClickListener() {
        activitySettingDoryBinding!!.clOutSetting.setOnClickListener {
            // The second argument, 1, picks which hint dialog HintDoryDialog shows.
            HintDoryDialog.getInstance().hintTextDialogDory(this, 1)
        }
        activitySettingDoryBinding!!.clBlackSetting.setOnClickListener { startActivity(Intent(this, BlackListDoryActivity::class.java)) }
        activitySettingDoryBinding!!.ivBackSetting.setOnClickListener { finish() }
        activitySettingDoryBinding!!.clDisableSetting.setOnClickListener { HintDoryDialog.getInstance().disableAccountDialogDory(this) }
        activitySettingDoryBinding!!.clUpdatesSetting.setOnClickListener { CommonDoryUtil.updateVersion(this, true) }
        // The first argument is read from the row's own label view through getViewString, so
        // editing that label's text also changes what is passed for the page.
        activitySettingDoryBinding!!.clServiceSetting.setOnClickListener { WebDoryActivity.webLaunchDory(getViewString(activitySettingDoryBinding!!.tv2Service), ApiDoryService.URL_TERM_SERVICE) }
        activitySettingDoryBinding!!.clPolicySetting.setOnClickListener { WebDoryActivity.webLaunchDory(getViewString(activitySettingDoryBinding!!.tvPolicy), ApiDoryService.URL_PRIVACY_POLICY) }
        activitySettingDoryBinding!!.clChildSetting.setOnClickListener { WebDoryActivity.webLaunchDory(getViewString(activitySettingDoryBinding!!.tvChild), ApiDoryService.URL_CHILD_SAFETY) }
    }

}

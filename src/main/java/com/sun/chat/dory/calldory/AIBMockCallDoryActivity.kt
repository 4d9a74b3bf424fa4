/*
 * Runs a mock incoming video call screen for the anchor passed in the intent: it rings, shows the
 * anchor and the user, asks for camera and microphone access, and starts a tick timer that closes
 * the screen at 30. Answering compares the anchor's per-minute charge with the user's diamonds and
 * then either fades the callee controls into a waiting view or opens a quick diamond purchase.
 * Hanging up sends an OTHER_HANG_UP status message and finishes. operationBtn, set by either
 * button, tells finish whether to still send REMOTE_CANCEL, and ConstantCallDory.AIB_WAIT_COUNT is
 * reset on answer and incremented on hang-up.
 */
package com.sun.chat.dory.calldory

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import androidx.databinding.ViewDataBinding
import com.land.chat.dory.R
import com.permissionx.guolindev.PermissionX
import com.sun.chat.dory.base.BaseDoryActivity
import com.sun.chat.dory.chatdory.RongYunClientDoryUtils
import com.sun.chat.dory.commiondory.BaseDataDoryUtil
import com.sun.chat.dory.commiondory.ConstantCallDory
import com.sun.chat.dory.databinding.ActivityCallCalleeDoryBinding
import com.sun.chat.dory.dialogdory.BuyDiamondDoryDialog
import com.sun.chat.dory.utilsdory.AnchorInfoDoryUtils
import com.sun.chat.dory.utilsdory.AnimaDoryUtils
import com.sun.chat.dory.utilsdory.GlideDoryUtils
import com.sun.chat.dory.utilsdory.JudeDoryUtils
import com.sun.chat.dory.utilsdory.WaitTextTipsDory
import com.sun.chat.dory.viewsdory.LoadWebPDory
import com.sun.moon.dataDory.bean.AnchorwomanDoryBean
import com.sun.moon.message.VideoCallStatusDoryMessage
import com.sun.moon.sound.MediaPlayCallRingToneDoryUtil
import com.sun.moon.utilsDory.StatusBarDoryUtil
import com.sun.moon.utilsDory.timer.TimerTaskDoryHelper

class AIBMockCallDoryActivity:BaseDoryActivity<ViewDataBinding>() {
    /**
     * Assigned in onCreate by casting mViewBinding, so it must be set before any setup method
     * below touches a view.
     */
    lateinit var activityAibMockCallBinding: ActivityCallCalleeDoryBinding
    var anchorData: AnchorwomanDoryBean? = null
    var timeTask: TimerTaskDoryHelper? = null
    /**
     * Starts false and becomes true on the first answer or hang-up tap; finish reads it to decide
     * whether a REMOTE_CANCEL message goes out.
     */
    var operationBtn: Boolean? = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparencyStatusBarDory()
        StatusBarDoryUtil.setLightStatusBar(this, false,true)
        // Order matters: the binding is set before the view setup calls, and the timer is created
        // before the answer listener, whose handler dereferences timeTask with !!.
        activityAibMockCallBinding = mViewBinding as ActivityCallCalleeDoryBinding
        setImageViewDory()
        initDataDory()
        WaitTextTipsDory.setWaitHintDory3(this, activityAibMockCallBinding.tvHintWait)
        setHangUpCountdownTime()
        setAnswerListener()
        setHangUpListener()
        // The ringtone started here is stopped in finish, whichever way the screen closes.
        MediaPlayCallRingToneDoryUtil.getInstance().playSoundDory(this, R.raw.c,true)
        requestCallPermissions()
    }

    fun setImageViewDory() {
        GlideDoryUtils.loadImageDory(
            this,
            activityAibMockCallBinding.ivUserCalled,
            BaseDataDoryUtil.getInstance().getUserInfo().avatar
        )
        LoadWebPDory.loadWebPImage(this,activityAibMockCallBinding.ivLine,R.mipmap.hm)
        LoadWebPDory.loadWebPImage(this,activityAibMockCallBinding.ivBgAvatar1,R.mipmap.r)
        LoadWebPDory.loadWebPImage(this,activityAibMockCallBinding.ivBgAvatar2,R.mipmap.r)
        LoadWebPDory.loadWebPImage(this,activityAibMockCallBinding.ivBgAnswerCalled,R.mipmap.q)
    }

    private fun initDataDory() {
        // Every following use dereferences anchorData with !!, so a missing "anchorData" extra
        // makes this setup throw.
        anchorData = intent?.getSerializableExtra("anchorData") as AnchorwomanDoryBean?
        activityAibMockCallBinding.tvNameCall.text = anchorData!!.nickName
        activityAibMockCallBinding.llMinDory.setDiamondDory(anchorData!!.chargePerMin)
        GlideDoryUtils.loadImageDory(
            this,
            activityAibMockCallBinding.ivAnchorCalled,
            anchorData!!.avatar
        )
        GlideDoryUtils.loadImageDory(
            this,
            activityAibMockCallBinding.ivAvatar,
            anchorData!!.avatar
        )
    }

    fun setAnswerListener() {
        activityAibMockCallBinding.ivAnswerCalled.setOnClickListener {
            // A tap is handled only when JudeDoryUtils.enableClick() allows it.
            if (JudeDoryUtils.enableClick()) {
                // Set even when the balance check fails, so closing the screen after the purchase
                // dialog does not send REMOTE_CANCEL.
                operationBtn = true
                ConstantCallDory.AIB_WAIT_COUNT = 0
                if (AnchorInfoDoryUtils.judgeAnchorCallDiamondDory(anchorData!!.chargePerMin)) {
                    setCallWaitViewDory()
                } else {
                    BuyDiamondDoryDialog.getInstance().quickBuyDiamondCallDory2(
                        this, 0, false
                    )
                }
            }
        }
    }

    fun setCallWaitViewDory() {
        // Stops the countdown so the 30-tick auto-close cannot end the call while the waiting view
        // is showing.
        timeTask!!.onTimerCancel()
        activityAibMockCallBinding.callWaitAib.showWaitViewDory(this, anchorData)
        // The callee controls fade out with a duration argument of 100, the background avatar with
        // 10; flWait then fades in with 10 and callWaitAib with 600.
        AnimaDoryUtils.alphaTo0fAnimator(activityAibMockCallBinding.ivHangUpCalled, true, 100, false, 0)
        AnimaDoryUtils.alphaTo0fAnimator(activityAibMockCallBinding.ivAnswerCalled, true, 100, false, 0)
        AnimaDoryUtils.alphaTo0fAnimator(activityAibMockCallBinding.llMinDory, true, 100, false, 0)
        AnimaDoryUtils.alphaTo0fAnimator(activityAibMockCallBinding.ivBgAnswerCalled, true, 100, false, 0)
        AnimaDoryUtils.alphaTo0fAnimator(activityAibMockCallBinding.tvNameCall, true, 100, false, 0)
        AnimaDoryUtils.alphaTo0fAnimator(activityAibMockCallBinding.tvTitle, true, 100, false, 0)
        AnimaDoryUtils.alphaTo0fAnimator(activityAibMockCallBinding.tvHintWait, true, 100, false, 0)
        AnimaDoryUtils.alphaTo0fAnimator(activityAibMockCallBinding.ivLeft, true, 100, false, 0)
        AnimaDoryUtils.alphaTo0fAnimator(activityAibMockCallBinding.ivRight, true, 100, false, 0)
        AnimaDoryUtils.alphaTo0fAnimator(activityAibMockCallBinding.ivTop, true, 100, false, 0)
        AnimaDoryUtils.alphaTo0fAnimator(activityAibMockCallBinding.ivLine, true, 100, false, 0)
        AnimaDoryUtils.alphaTo0fAnimator(activityAibMockCallBinding.tvHangUp, true, 100, false, 0)
        AnimaDoryUtils.alphaTo0fAnimator(activityAibMockCallBinding.bgAvatarDory, true, 10, false, 0)
        AnimaDoryUtils.alphaTo1fAnimator(activityAibMockCallBinding.flWait, 10)
        AnimaDoryUtils.alphaTo1fAnimator(activityAibMockCallBinding.callWaitAib, 600, true, 100)
    }

    fun setHangUpListener() {
        activityAibMockCallBinding.ivHangUpCalled.setOnClickListener {
            if (JudeDoryUtils.enableClick()) {
                // Counted before finish, so each hang-up tap that passes enableClick adds one.
                ConstantCallDory.AIB_WAIT_COUNT ++
                operationBtn = true
                RongYunClientDoryUtils.getInstance(this).sendRemoteVideoMsg(
                    anchorData!!.uid, anchorData!!.nickName,
                    if (TextUtils.isEmpty(anchorData!!.avatar)) null else anchorData!!.avatar,
                    VideoCallStatusDoryMessage.Status.OTHER_HANG_UP.status, "", true
                )
                // operationBtn is already true here, so finish skips the REMOTE_CANCEL message and
                // only this hang-up status is sent.
                finish()
            }
        }
    }

    override fun finish() {
        super.finish()
        MediaPlayCallRingToneDoryUtil.getInstance().stopSoundDory()
        // Clears the caller response listener so it no longer refers to this closing screen.
        AgoraRTMDoryInstanceUtils.getInstance().setCallerRespListener(null)
        // Closed without the user answering or hanging up: tell the remote side the call was cancelled
        if (false == operationBtn) {
            RongYunClientDoryUtils.getInstance(this).sendRemoteVideoMsg(
                anchorData!!.uid, anchorData!!.nickName,
                anchorData!!.avatar,
                VideoCallStatusDoryMessage.Status.REMOTE_CANCEL.status, "",false
            )
        }
    }

    fun requestCallPermissions() {
        // Posted to the answer button with a 100 delay, so the request runs after the view is laid
        // out; each denied round schedules another post the same way.
        activityAibMockCallBinding.ivAnswerCalled.postDelayed({
            PermissionX.init(this)
                .permissions(
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
                )
                .onExplainRequestReason { scope, deniedList ->
                    val message = getString(R.string.mi)
                    val positiveText = getString(R.string.i0)
                    val negativeText = getString(R.string.hz)
                    // The dialog lists only the denied permissions, with R.string.mi as the
                    // explanation and R.string.i0 and R.string.hz as the buttons.
                    scope.showRequestReasonDialog(deniedList, message, positiveText, negativeText)
                }
                .onForwardToSettings { scope, deniedList ->
                    val message = getString(R.string.mj)
                    val positiveText = getString(R.string.i0)
                    // Shown for permissions that can no longer be requested in-app, pointing the
                    // user to the system settings.
                    scope.showForwardToSettingsDialog(deniedList, message, positiveText)
                }
                .request { allGranted, _, _ ->
                    // Keep asking until all permissions are granted
                    if (!allGranted) {
                        requestCallPermissions()
                    }
                }
        }, 100)
    }

    fun setHangUpCountdownTime() {
        // The listener receives the current tick count; the screen closes when it reaches exactly
        // 30.
        timeTask = TimerTaskDoryHelper()
            .setOnTimerListener { integer: Int ->
                val downTime = integer
                // Close the incoming call screen after 30 timer ticks
                if (30 == downTime) {
                    // Nothing has been tapped at this point, so operationBtn is false and finish
                    // sends REMOTE_CANCEL.
                    finish()
                }
            }
        timeTask!!.startTiming()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the timer again for the case where the screen is destroyed without a tap on
        // answer, so no tick can call finish afterward.
        timeTask?.onTimerCancel()
    }

    override fun getLayoutId(): Int {
        return R.layout.a6
    }

    // Consumes every key except volume up/down
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true marks the key as handled, so keys other than volume never reach the
        // default handling; volume keys return false and still reach it.
        return keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN
    }
}

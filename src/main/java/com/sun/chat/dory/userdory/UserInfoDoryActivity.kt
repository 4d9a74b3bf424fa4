/*
 * Shows and edits the signed-in user's profile, covering avatar, nickname, birthday and intro.
 * onCreate fills the avatar and name from the locally stored user entity, then fetches extra
 * profile data over HTTP to fill the birthday and intro. Clicks open a date picker, child
 * activities whose results come back through onActivityResult, or an image picker. A picked avatar
 * moves through compressPictureDory, compressImages and uploadPictureDory to the OSS uploader,
 * whose success callback passes the URL to upUserInfo. finish posts an empty string on the
 * "dory_user_info_request" channel.
 */
package com.sun.chat.dory.userdory

import android.content.Intent
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.transition.ChangeBounds
import android.transition.Slide
import android.transition.Transition
import android.view.Gravity
import android.view.View
import androidx.databinding.ViewDataBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.land.chat.dory.R
import com.permissionx.guolindev.PermissionX
import com.sun.chat.dory.AppAlbumDoryUtils
import com.sun.chat.dory.base.BaseDoryActivity
import com.sun.chat.dory.chatdory.SelectPictureDoryActivity
import com.sun.chat.dory.commiondory.ALiYunOssDoryUtil
import com.sun.chat.dory.commiondory.BaseDataDoryUtil
import com.sun.chat.dory.commiondory.ConstantDory
import com.sun.chat.dory.databinding.ActivityDatumDoryBinding
import com.sun.chat.dory.dialogdory.UserInfoChangesDoryDialog
import com.sun.chat.dory.networkdory.ApiDoryService
import com.sun.chat.dory.networkdory.DecryptDoryCallBack
import com.sun.chat.dory.networkdory.NetRequestDoryUtils
import com.sun.chat.dory.networkdory.NetWorkDoryApplication
import com.sun.chat.dory.utilsdory.AppDoryUtils
import com.sun.chat.dory.utilsdory.GlideDoryUtils
import com.sun.moon.dataDory.bean.UserExtraBeanDoryBean
import com.sun.moon.dataDory.bean.UserInfoDoryBeanParams
import com.sun.moon.dataDory.db.BasicDoryEntity
import com.sun.moon.dataDory.db.UserDoryEntity
import com.sun.moon.utilsDory.JsonDoryUtil
import com.sun.moon.utilsDory.TimeDoryUtils
import com.zhy.http.okhttp.OkHttpUtils
import java.io.File
import okhttp3.Call
import utils.bean.ImageConfig
import utils.task.CompressImageTask

class UserInfoDoryActivity : BaseDoryActivity<ViewDataBinding>(), View.OnClickListener,
    ALiYunOssDoryUtil.UploadListener {


    /**
     * Holds the last bean parsed by getDataDory and stays null until that request succeeds.
     */
    var dataDTO: UserExtraBeanDoryBean? = null
    /**
     * Assigned in onCreate by casting the base class's mViewBinding, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityDatumDoryBinding

    /**
     * Sends clicks on these five views to onClick, which branches on the view id.
     */
    private fun setViewListener() {
        binding.clNameDatum.setOnClickListener(this)
        binding.clDateDatum.setOnClickListener(this)
        binding.ivBackDatum.setOnClickListener(this)
        binding.rlAvatarDatum.setOnClickListener(this)
        binding.llBioDatum.setOnClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before every later step here, because each of them reads binding.
        binding = mViewBinding as ActivityDatumDoryBinding
        setTransparencyStatusBarDory()
        setStatusLinearLayoutDory(this, binding.viewTopStatusBar)
        setViewListener()
        // The local entity fills the avatar and name at once, while getDataDory fills the birthday
        // and intro later, when its response arrives.
        val userInfo: UserDoryEntity = getUserInfo()
        setUserInfo(userInfo)
        getDataDory()
        setupWindowAnimations()
        // The lambda receives the picked image paths and hands them to compressPictureDory.
        appAlbumDoryUtils.initAlbumOneDory(this) { doryPictureList ->
            compressPictureDory(doryPictureList)
        }
    }


    /**
     * Any id not matched by this chain is ignored.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.r9) {
            finish()
        } else if (id == R.id.j2) {
            val infoChangesDoryDialog = UserInfoChangesDoryDialog()
            val dateString = getViewString(binding.tvDateDatum)
            infoChangesDoryDialog.showDatePickerDory(this, dateString, binding.tvDateDatum)
        } else if (id == R.id.jq) {
            val intent = Intent(this, ChangeNickNameDoryActivity::class.java)
            val nickName = binding.tvNameDatum.text
            intent.putExtra("name", nickName.trim())
            // The new name is read back in onActivityResult when the child returns result code
            // 111.
            startActivityForResult(intent, 111)
        } else if (id == R.id.yv) {
            val intent = Intent(this, ChangeSelfDoryActivity::class.java)
            intent.putExtra("self", getViewString(binding.tvIntro))
            startActivityForResult(intent, 222)
        } else if (id == R.id.a4h) {
            // On API 33 and up the album opens through appAlbumDoryUtils with no permission
            // request, while older versions first ask for the image permissions.
            if (Build.VERSION.SDK_INT >= 33) {
                appAlbumDoryUtils.startAndroidAlbumDory()
            } else {
                requestSDPermissionDory()
            }
        }
    }

    /**
     * The same left slide of 300 ms is used when leaving this screen for another and when
     * returning to it, and shared elements animate their bounds.
     */
    fun setupWindowAnimations() {
        // 设置进入和退出动画
        val slide: Transition = Slide(Gravity.LEFT)
        slide.setDuration(300)
        window.reenterTransition = slide
        window.exitTransition = slide

        // 设置共享元素进入动画
        window.sharedElementEnterTransition = ChangeBounds()
    }

    override fun finish() {
        super.finish()
        // This sits in finish, so every path that calls finish, including the back-view branch of
        // onClick, emits the event.
        LiveEventBus.get<Any>("dory_user_info_request").post("")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result intent is ignored, whatever the request and result codes are.
        if (data != null) {
            val bundle = data.extras
            // Request code 999 is the SelectPictureDoryActivity launch, and its "imagePath" goes
            // straight to upUserInfo without compression; a missing extra or path throws at the
            // non-null assertions.
            if (requestCode == 999) {
                val path = bundle!!.getString("imagePath")
                upUserInfo(path!!)
            } else if (resultCode == 111) {
                val nickName = bundle!!.getString("nickName")
                binding.tvNameDatum.text = nickName
            } else if (resultCode == 222) {
                val self = bundle!!.getString("self")
                binding.tvIntro.text = self
            }
        }
    }

    /**
     * Called with a local path from the picker result or with the uploaded URL from
     * onUploadSuccess. It shows the image with a placeholder and sends a params object on which
     * only avatar is set.
     */
    fun upUserInfo(path: String) {
        GlideDoryUtils.loadImageDoryRes(this, binding.ivUserAvatar, path, R.mipmap.e8)
        val userInfoDoryBeanParams = UserInfoDoryBeanParams()
        userInfoDoryBeanParams.avatar = path
        val netRequestDoryUtils = NetRequestDoryUtils()
        netRequestDoryUtils.upDateUserInfo(userInfoDoryBeanParams)
    }


    fun getDataDory() {
        // Both callbacks below dismiss this loading dialog.
        showLoading()
        OkHttpUtils.get().url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/strong/user-extra"))
            .build().execute(object : DecryptDoryCallBack() {
                override fun onSuccessDory(data: String, id: Int) {
                    dismissDialog()
                    val dto =
                        JsonDoryUtil.parseJsonToBean(data, UserExtraBeanDoryBean::class.java) as UserExtraBeanDoryBean
                    // dataDTO is stored before the views are filled from the same bean.
                    dataDTO = dto
                    setUserInfo(dto)

                }

                // On failure the birthday and intro keep whatever the layout shows, and the error
                // is only printed.
                override fun onFailureDory(call: Call, e: Exception, id: Int) {
                    e.printStackTrace()
                    dismissDialog()
                }
            })
    }

    private fun requestSDPermissionDory() {
        PermissionX.init(this).permissions(AppDoryUtils.getImagePermissions()).onExplainRequestReason { scope, deniedList ->
            val message = getString(R.string.mk)
            scope.showRequestReasonDialog(deniedList, message, getString(R.string.i0), getString(R.string.hz))
        }.onForwardToSettings { scope, deniedList ->
            val message = getString(R.string.mj)
            scope.showForwardToSettingsDialog(deniedList, message, getString(R.string.i0))
        }.request { allGranted, grantedList, deniedList ->
            if (allGranted) {
                val mIntent = Intent(this, SelectPictureDoryActivity::class.java)
                mIntent.putExtra("selectCount", 1)
                mIntent.putExtra("type", "user_avatar")
                startActivityForResult(mIntent, 999)
            }
        }
    }

    /**
     * A null dto throws at the assertion. An empty or null intro is replaced by a placeholder
     * string resource.
     */
    fun setUserInfo(dto: UserExtraBeanDoryBean?) {
        val birthday = dto!!.birthday
        val date = getBirthdayDory(birthday)
        binding.tvDateDatum.text = date
        if (TextUtils.isEmpty(dto.intro)) {
            binding.tvIntro.text = getString(R.string.jl)
        } else {
            binding.tvIntro.text = dto.intro
        }
    }


    /**
     * Throws on a null entity before touching either view.
     */
    fun setUserInfo(userDTO: UserDoryEntity?) {
        GlideDoryUtils.loadImageDory(this, binding.ivUserAvatar, userDTO!!.avatar)
        binding.tvNameDatum.text = userDTO.nickName
    }

    fun getBirthdayDory(birthday: Long): String {
        // For example, a birthday of 0 or below yields "01/01/2000", and any positive value is
        // formatted by formatTimeARDory.
        return if (birthday > 0) {
            TimeDoryUtils.formatTimeARDory(birthday)
        } else {
            "01/01/2000"
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.ae
    }


    private fun compressPictureDory(doryPictureList: List<String>) {
        val imageConfigs: MutableList<ImageConfig> = ArrayList()
        val compressDir = File("" + getExternalFilesDir(null), "/" + packageName + "/")
        if (!compressDir.exists()) {
            // mkdir creates only this last directory level, and its result is not checked.
            compressDir.mkdir()
        }
        // Each path maps to an output in compressDir with the same file name, so two inputs with
        // equal names target one output file.
        var size = doryPictureList.size
        for (i in 0 until size) {
            val file = File(doryPictureList[i])
            val config = ImageConfig.getDefaultConfig(
                doryPictureList[i],
                compressDir.absolutePath + "/" + file.name
            )
            //比例压缩 - 最大高宽 和 最大kb
            config.compressHeight = 1920
            config.compressWidth = 1080
            config.compressSize = 1000
            imageConfigs.add(config)
        }
        compressImages(imageConfigs)
    }

    private fun compressImages(imageConfigs: List<ImageConfig>) {
        CompressImageTask.get().compressImages(
            imageConfigs,
            object : CompressImageTask.OnImagesResult {
                override fun startCompress() {
                    // Posted to the main thread so the dialog is shown there whichever thread
                    // calls back.
                    runOnUiThread { showLoading() }
                }

                override fun resultFilesSucceed(compressFileList: List<File>) {
                    // The loading dialog stays up until the upload callbacks dismiss it.
                    uploadPictureDory(compressFileList)
                }

                override fun resultFilesError() {
                    dismissDialog()
                }
            }
        )
    }


    private fun uploadPictureDory(compressFileList: List<File>) {
        val carrier = ConstantDory.getLoginToken()
        // A token of fewer than five characters ends the flow here and no upload starts; a
        // 12-character token, for example, gives a 7-character salt.
        if (carrier.length < 5) {
            return
        }
        // 去掉登录令牌的最后5位作为上传用的盐值
        val salt = carrier.substring(0, ConstantDory.getLoginToken().length - 5)
        val ossInfo: BasicDoryEntity = BaseDataDoryUtil.getInstance().basicInfoDory
        // Runs the upload off the main thread and returns null with no onPostExecute, so results
        // arrive only through this activity's UploadListener methods.
        object : AsyncTask<Void?, Int?, List<String>?>() {
            override fun doInBackground(vararg params: Void?): List<String>? {
                ALiYunOssDoryUtil.getInstance().uploadMultiImages(
                    this@UserInfoDoryActivity,
                    compressFileList,
                    "user_avatar",
                    salt,
                    ossInfo.ossBucketName,
                    ossInfo.imageDomain,
                    ossInfo.ossEndpoint,
                    ApiDoryService.aliOssDory,
                    this@UserInfoDoryActivity
                )
                return null
            }
        }.execute()
    }


    override fun uploadProgress(progress: Int, data: Long, err: Long) {

    }

    override fun onUploadSuccess(url: String?) {
        // Switches to the main thread because upUserInfo touches views; a null url throws at the
        // assertion.
        this.runOnUiThread {
            upUserInfo(url!!)
            dismissDialog()
        }
    }

    override fun onUploadFailure(error: String?) {
        // The error text is discarded and only the loading dialog is closed.
        dismissDialog()
    }

    /**
     * Property initializers run during construction, so this exists before onCreate uses it.
     */
    val appAlbumDoryUtils = AppAlbumDoryUtils()
}

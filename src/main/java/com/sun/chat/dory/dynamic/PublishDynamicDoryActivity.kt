/*
 * Lets a VIP user write a text post with pictures and publish it. Picked images appear in a
 * three-column grid, are compressed, uploaded to Aliyun OSS, and the trimmed text plus the
 * uploaded paths are then posted as JSON to the feed endpoint. Both ways of picking (the album
 * helper, or a permission request plus SelectDynamicPictureDoryActivity) store paths in
 * strLocalList and call loadAlbumDataDory. Publishing runs publishDynamicDory →
 * compressPictureDory → compressImages → uploadPictureDory → onUploadSuccess, with
 * compressPictureSize and builder shared across those steps. Users without VIP get a buy-VIP
 * dialog one second after opening and again on every publish tap.
 */
package com.sun.chat.dory.dynamic

import android.content.Intent
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.land.chat.dory.R
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope
import com.sun.chat.dory.AppAlbumDoryUtils
import com.sun.chat.dory.base.BaseDoryActivity
import com.sun.chat.dory.commiondory.ALiYunOssDoryUtil
import com.sun.chat.dory.commiondory.BaseDataDoryUtil
import com.sun.chat.dory.commiondory.ConstantDory
import com.sun.chat.dory.databinding.ActivityPublishDynamicDoryBinding
import com.sun.chat.dory.dialogdory.BuyVipDoryDialog
import com.sun.chat.dory.networkdory.ApiDoryService
import com.sun.chat.dory.networkdory.NetDoryCallBack
import com.sun.chat.dory.networkdory.NetWorkDoryApplication
import com.sun.chat.dory.utilsdory.AppDoryUtils
import com.sun.chat.dory.utilsdory.CommonDoryUtil
import com.sun.chat.dory.utilsdory.TipsDory
import com.sun.moon.dataDory.bean.PublishDynamicImgDoryBean
import com.sun.moon.dataDory.bean.PublishDynamicParams
import com.sun.moon.utilsDory.JsonDoryUtil
import com.zhy.http.okhttp.OkHttpUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import utils.bean.ImageConfig
import utils.task.CompressImageTask

/**
 * Acts both as the OSS upload listener and as the grid's add-picture callback, so upload results
 * and picker taps come back to this activity.
 */
class PublishDynamicDoryActivity : BaseDoryActivity<ViewDataBinding?>(), ALiYunOssDoryUtil.UploadListener,
    PublishDynamicImgAdapter.IClickSelectImgCallBack {
    private lateinit var publishDynamicBinding: ActivityPublishDynamicDoryBinding
    /**
     * Collects uploaded paths, each followed by '#'. Uploads "a" then "b" give "a#b#" as resUrl.
     * compressPictureDory clears it before each publish attempt.
     */
    private val builder = StringBuilder()
    /**
     * The same list instance is handed to mAdapter in initDataDory, so every change made here must
     * be followed by an adapter notify call.
     */
    private lateinit var mDynamicDatumBeans: ArrayList<PublishDynamicImgDoryBean>
    override fun getLayoutId(): Int = R.layout.ar
    private lateinit var mAdapter: PublishDynamicImgAdapter
    /**
     * Runs once per uploaded file. Only the call that brings compressPictureSize down to zero
     * builds and sends the post. With three files, the first two calls only append their paths.
     */
    override fun onUploadSuccess(filePath: String?) {
        filePath?.let { builder.append("$it#") }
        if (--compressPictureSize == 0) {
            val paramsHash = PublishDynamicParams()

            val contentText: CharSequence = publishDynamicBinding.etDynamic.text.toString()

            // trim leading and trailing whitespace / control characters
            var st = 0
            // The loop moves st forward past characters at or below space, then (isFirst) moves
            // end backward. "  hi \n" stops at st=2, end=3 and gives "hi". Empty or all-blank text
            // leaves st = end + 1, so the content becomes "".
            var end = contentText.length - 1
            var isFirst = false
            while (st <= end) {
                val value = if (!isFirst) contentText[st] else contentText[end]
                if (!isFirst) {
                    if (value.code <= ' '.code) {
                        st++
                    } else {
                        isFirst = true
                    }
                } else {
                    if (value.code <= ' '.code) {
                        end--
                    } else {
                        break
                    }
                }
            }

            paramsHash.content = contentText.subSequence(st, end + 1).toString()

            // Keeps the trailing '#', so the path list arrives as one '#'-separated string.
            paramsHash.resUrl = builder.toString()
            paramsHash.role = BaseDataDoryUtil.getInstance().userInfo.role
            paramsHash.type = 0
            // Loading is dismissed in both network callbacks below.
            showLoading()
            OkHttpUtils
                .postString()
                .url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/discover/feed-pub"))
                .mediaType("application/json; charset=utf-8".toMediaTypeOrNull())
                .content(JsonDoryUtil.parseBeanToJson(paramsHash))
                .build()
                .execute(object : NetDoryCallBack() {
                    override fun onSuccessDory(response: String, code: Int) {
                        dismissDialog()
                        TipsDory.show(getString(R.string.mt))
                        // Result code 100 with the "DORY_PUBLISH_DYNAMIC" extra is set before
                        // finish() so that it reaches the calling screen.
                        setResult(
                            100, Intent().putExtra("DORY_PUBLISH_DYNAMIC", "100")
                        )
                        finish()
                        // Broadcasts the publish to any observers of this key. It is posted after
                        // finish() has been requested.
                        LiveEventBus.get<Any>("DORY_PUBLISH_DYNAMIC_SUCCESS").post("")
                    }

                    // A failure only hides loading. Tapping publish again restarts from
                    // compression, which resets the counter and builder.
                    override fun onFailureDory(call: Call, e: Exception, code: Int) {
                        dismissDialog()
                    }
                })
        }
    }

    /**
     * Number of uploads still pending. It is set to the picture count before compression and
     * decremented in onUploadSuccess.
     */
    private var compressPictureSize = 0

    /**
     * 压缩图片
     */
    private fun compressPictureDory(picturePaths: List<String>) {
        val configs = ArrayList<ImageConfig>()
        // Compressed copies go into a folder named after the package under the app's external
        // files directory, and keep their source file names.
        val pictureFolder = File(
            "${getExternalFilesDir(null)}", "/${packageName}/"
        )
        if (!pictureFolder.exists()) {
            pictureFolder.mkdir()
        }
        for (i in picturePaths.indices) {
            val compressFile = File(picturePaths[i])
            // Each source path gets its own config. The values set below replace the defaults for
            // height, width and size.
            val config = ImageConfig.getDefaultConfig(
                picturePaths[i], pictureFolder.absolutePath + "/" + compressFile.name
            )
            config.compressHeight = 1920 // 非必须
            config.compressWidth = 1080 // 非必须
            config.compressSize = 1000 // 非必须
            configs.add(config)
        }
        // The counter comes from the config count so it matches the files handed to upload. The
        // builder is cleared so paths from an earlier attempt do not leak into resUrl.
        compressPictureSize = configs.size
        builder.setLength(0)
        compressImages(configs)
    }

    private fun uploadPictureDory(files: List<File>) {
        // Returns without uploading when the login token is shorter than five characters.
        // Otherwise salt is the token minus its last five characters, e.g. "abcdefgh" gives "abc".
        if (ConstantDory.getLoginToken().length < 5) return
        val salt = ConstantDory.getLoginToken()
            .substring(0, ConstantDory.getLoginToken().length - 5)
        val basicInfo = BaseDataDoryUtil.getInstance().basicInfoDory
        // Runs the blocking multi-image upload off the main thread. Results arrive through this
        // activity's UploadListener methods, not through the task's return value.
        object : AsyncTask<Void?, Int?, List<String>>() {
            override fun doInBackground(vararg voids: Void?): List<String> {
                ALiYunOssDoryUtil.getInstance().uploadMultiImages(this@PublishDynamicDoryActivity,
                    //图片本地地址
                    files,
                    //阿里云oss父目录
                    "feed_image",
                    //盐值防伪
                    salt,
                    //阿里云oss bucket
                    basicInfo.ossBucketName,  //阿里云oss 域名
                    basicInfo.imageDomain,  //oss的endPoint
                    basicInfo.ossEndpoint,  //图片的服务端地址  上传到app服务端
                    ApiDoryService.aliOssDory,  //进度监听
                    this@PublishDynamicDoryActivity
                )
                return strLocalList!!
            }
        }.execute()
    }

    override fun uploadProgress(progress: Int, total: Long, fileIndex: Long) {}
    /**
     * Only hides loading. compressPictureSize is reset by the next compressPictureDory call.
     */
    override fun onUploadFailure(msgInfo: String?) {
        dismissDialog()
    }

    private var strLocalList: List<String>? = null
    /**
     * Maximum number of grid items, and the starting value of mSelectCount.
     */
    val imgMaxCount = 9
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        publishDynamicBinding = mViewBinding as ActivityPublishDynamicDoryBinding
        setTransparencyStatusBarDory()
        setStatusConstraintLayoutDory(
            this, publishDynamicBinding!!.viewTopStatusBar
        )
        setViewListenerDory()
        initDataDory()
        publishDynamicBinding!!.etDynamic.isFocusable = true
        // VIP users get the keyboard after a 200 ms post. Others get the buy-VIP dialog after a
        // one-second timer on the main thread, held in vipHintDisposable.
        if (userInfo.isVipMember) {
            publishDynamicBinding!!.etDynamic.postDelayed({
                AppDoryUtils.showKeyboardDory(publishDynamicBinding!!.etDynamic)
            }, 200)
        } else {
            vipHintDisposable.add(
                Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe {
                        BuyVipDoryDialog.getInstance()
                            .quickBuyVipDory(this@PublishDynamicDoryActivity, 2)
                    })
        }

        initListener()
    }

    private val vipHintDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Clearing the disposable cancels a pending VIP timer, so the dialog does not appear while the
     * activity is closing.
     */
    override fun finish() {
        super.finish()
        vipHintDisposable.clear()
    }

    override
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 999 matches the request code used in requestSDPermissionDory. The result's extras must
        // contain a "localPaths" string list.
        if (requestCode == 999 && data != null) {
            strLocalList = data.extras!!.getStringArrayList("localPaths")
            loadAlbumDataDory()
        }
    }

    /**
     * Inserts each path at index 0, so picks [a, b] end up as [b, a, …existing items]. When the
     * list then holds more than nine items, only the item at index 9 is removed, one per call.
     */
    fun loadAlbumDataDory() {
        for (i in strLocalList!!.indices) {
            mDynamicDatumBeans.add(0, PublishDynamicImgDoryBean(strLocalList!![i], strLocalList!![i], 1))
        }
        mAdapter.notifyItemRangeInserted(0, strLocalList!!.size)
        if (mDynamicDatumBeans.size > imgMaxCount) {
            mAdapter.removeAt(imgMaxCount)
            mAdapter.notifyItemRemoved(imgMaxCount)
        }
    }

    fun setViewListenerDory() {
        publishDynamicBinding!!.ivBackCoin.setOnClickListener { finish() }
        publishDynamicBinding!!.tvPublishDynamicDory.setOnClickListener { publishDynamicDory() }
    }

    private fun initDataDory() {
        mDynamicDatumBeans = ArrayList<PublishDynamicImgDoryBean>()
        mAdapter = PublishDynamicImgAdapter(this, mDynamicDatumBeans)
        publishDynamicBinding!!.rlImgPublishDory.adapter = mAdapter
        // Three items per row. The adapter works on mDynamicDatumBeans directly.
        publishDynamicBinding!!.rlImgPublishDory.layoutManager = GridLayoutManager(this, 3)
    }

    private fun initListener() {
        publishDynamicBinding!!.clBgPublish.setOnClickListener {
            AppDoryUtils.hideInput(this@PublishDynamicDoryActivity)
        }

        publishDynamicBinding!!.etDynamic.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Shows the current length against 130, e.g. 12 characters gives "12/130". The
                // text length itself is not limited here.
                publishDynamicBinding!!.tvCountSurplus.text = s.length.toString() + "/130"
            }
        })

        // The album helper hands chosen paths to the same loading path used by onActivityResult.
        appAlbumDoryUtils.initAlbumMoreDory(this) {
            strLocalList = it
            loadAlbumDataDory()
        }
    }

    private fun compressImages(configs: List<ImageConfig>) {
        // startCompress may be called off the main thread, so loading is shown through
        // runOnUiThread.
        CompressImageTask.get().compressImages(configs, object : CompressImageTask.OnImagesResult {
            override fun startCompress() {
                runOnUiThread { showLoading() }
            }

            // Compressed files go straight to upload. A compression error only hides loading.
            override fun resultFilesSucceed(files: List<File>) {
                uploadPictureDory(files)
            }

            override fun resultFilesError() {
                dismissDialog()
            }
        })
    }


    fun publishDynamicDory() { //首先检查vip
        // VIP is checked again at publish time, not only when the screen opens.
        if (!userInfo.isVipMember) {
            BuyVipDoryDialog.getInstance().quickBuyVipDory(this, 2)
            return
        }
        val pictures = ArrayList<String>()

        // Gathers the file paths of beans whose position is not -1, in grid order.
        for (i in 0 until mAdapter.getData().size) {
            val bean = mAdapter.getData()[i] as PublishDynamicImgDoryBean
            if (-1 != bean.position) {
                val imgPath = bean.filePath
                pictures.add(imgPath)

            }
        }

        // With no pictures, shows a toast and stops. A text-only post cannot be published from
        // here.
        if (CommonDoryUtil.isEmpty(pictures)) {
            ToastUtils.show(R.string.im)
            return
        }
        compressPictureDory(pictures)
    }

    private val appAlbumDoryUtils = AppAlbumDoryUtils()

    /**
     * Latest count reported by the adapter callback, passed to the picker as "selectCount".
     */
    private var mSelectCount = imgMaxCount

    /**
     * 打开SD卡请求权限
     */
    private fun requestSDPermissionDory() {
        // Shows an explanation dialog for denied permissions and a settings dialog when they must
        // be granted there. Only a full grant opens the picker for result 999.
        PermissionX.init(this).permissions(AppDoryUtils.getImagePermissions())
            .onExplainRequestReason { scope: ExplainScope?, deniedList: MutableList<String>? ->
                scope!!.showRequestReasonDialog(
                    deniedList!!,
                    getString(R.string.mk),
                    getString(R.string.i0),
                    getString(R.string.hz)
                )
            }
            .onForwardToSettings { scope: ForwardScope?, deniedList: MutableList<String>? ->
                scope!!.showForwardToSettingsDialog(
                    deniedList!!,
                    getString(R.string.mj),
                    getString(R.string.i0)
                )
            }
            .request { allGranted: Boolean, grantedList: MutableList<String?>?, deniedList: MutableList<String?>? ->
                if (allGranted) {
                    val intent = Intent(
                        this, SelectDynamicPictureDoryActivity::class.java
                    )
                    intent.putExtra("selectCount", mSelectCount)

                    /**
                     * 使用startActivityForResult()方法开启的Activity会在开启的Activity关闭后向当前
                     * Activity回传数据
                     * 回传数据需要重写方法onActivityResult()
                     */startActivityForResult(
                        intent, 999
                    )
                } else {
                    ToastUtils.show(R.string.mk)
                }
            }
    }

    /**
     * From Android 13 (TIRAMISU) the album helper is started without a permission request here.
     * Older versions request image permissions first.
     */
    override fun iClickSelectImgDory(selectCount: Int) {
        mSelectCount = selectCount
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appAlbumDoryUtils.startAndroidAlbumDory(mSelectCount)
        } else {
            requestSDPermissionDory()
        }
    }
}

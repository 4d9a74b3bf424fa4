/*
 * Runs a VIP store screen with two parts: a banner of seven fixed pages and a vertical list of the
 * VIP products from BaseDataDoryUtil. onCreate sets the layout itself and then calls initView,
 * which finds the views, builds the banner and wires the buy button. setVipProduct must run after
 * initView, because it uses the list view found there. The product chosen for purchase lives in
 * mBuyProductInfoDoryBean, which starts at the adapter's default and changes with each tap. The
 * buy button hands that product to PayChannelDoryUtils.
 */
package com.sun.chat.dory.userdory

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.land.chat.dory.R
import com.sun.chat.dory.base.BaseDoryActivity
import com.sun.chat.dory.commiondory.BaseDataDoryUtil
import com.sun.chat.dory.paydory.PayChannelDoryUtils
import com.sun.chat.dory.viewsdory.viewpagerdory.BannerDory
import com.sun.chat.dory.viewsdory.viewpagerdory.ImageHolderBannerDory
import com.sun.chat.dory.viewsdory.viewpagerdory.IndicatorView
import com.sun.moon.dataDory.bean.PayChannelCallBeanDoryBean
import com.sun.moon.dataDory.bean.ProductInfoDoryBean
import com.sun.moon.dataDory.bean.VipBannerDoryBean
import com.sun.moon.utilsDory.StatusBarDoryUtil

class VipStoreDoryActivity : BaseDoryActivity<ViewDataBinding>() {
    @JvmField
    var viewPager: BannerDory? = null
    @JvmField
    var vTopStatusBar: View? = null
    @JvmField
    var rlVipYo: RecyclerView? = null
    @JvmField
    var tvBuyVip: Button? = null
    @JvmField
    var vipStoreDoryAdapter: VipStoreDoryAdapter? = null
    /**
     * The banner page to start on, read from the "vipIndex" intent extra and 0 when the extra is
     * absent.
     */
    @JvmField
    var vipIndex = 0
    /**
     * The product the buy button pays for. It is set from the adapter's default in setVipProduct
     * and replaced by the adapter callback on every tap.
     */
    @JvmField
    var mBuyProductInfoDoryBean: ProductInfoDoryBean? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set directly here because getLayoutId returns 0. initView must
        // follow this line, because its findViewById calls search this layout.
        setContentView(R.layout.ax)
        initView()
        val mIvReturn: ImageView = findViewById(R.id.rg)
        mIvReturn.setOnClickListener { finish() }
        setVipProduct()
    }

    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * Keeps exactly one item selected. Tapping the item that is already selected does nothing.
     * Otherwise every flag is cleared, the tapped item is flagged, and the whole list redraws.
     * Example: with items 0 to 2 and item 1 selected, tapping 2 leaves only item 2 selected.
     */
    private fun upSelectStateDory(position: Int) {
        val datas = vipStoreDoryAdapter!!.data
        val nowSelect = datas[position]
        if (nowSelect.isSelect) return
        for (i in 0 until datas.size) {
            if (datas[i].isSelect) {
                datas[i].isSelect = false
            }
        }
        nowSelect.isSelect = true
        vipStoreDoryAdapter!!.notifyDataSetChanged()
    }

    /**
     * Icon i is paired with title i, so both arrays must stay the same length. A shorter title
     * array would throw an index error in the loop.
     */
    fun setVipBannerDory() {
        val vipBannerResIconDory = intArrayOf(R.mipmap.k_,
                R.mipmap.ka, R.mipmap.kb, R.mipmap.kc, R.mipmap.kd,
                R.mipmap.ke, R.mipmap.kf)
        val vipBannerResTitleDory = arrayOf(getString(R.string.om),
                getString(R.string.on), getString(R.string.oo), getString(R.string.op),
                getString(R.string.oq), getString(R.string.or),
                getString(R.string.os))
        val list: MutableList<VipBannerDoryBean> = ArrayList()
        for (i in vipBannerResIconDory.indices) {
            val vipBannerBean = VipBannerDoryBean(vipBannerResTitleDory[i], vipBannerResIconDory[i], i)
            list.add(vipBannerBean)
        }
        val mIndicatorView = IndicatorView(this)
                .setIndicatorColor(resources.getColor(R.color.ba))
                .setIndicatorSelectorColor(resources.getColor(R.color.b_))
                .setIndicatorBottom(resources.getDimension(R.dimen.dv))
                .setIndicatorStyle(1)
        // The banner turns every 6000 ms on its own and opens on page vipIndex.
        viewPager!!.setHolderCreator(ImageHolderBannerDory(2)).setAutoTurningTime(6000L)
                .setAutoPlay(true).setIndicator(mIndicatorView)
                .setPages(list, vipIndex)
    }

    fun setVipProduct() {
        val productDataBean = BaseDataDoryUtil.getInstance().getProductInfo()
        val vipMembers = productDataBean.vipMembers
        val len = vipMembers.size
        //获取默认位置
        for (position in 0 until len) {
            // Item 1, the second product, is selected by default. With a single product nothing is
            // selected, and with none the loop does not run.
            if (1 == position) {
                vipMembers[1].isSelect = true
            } else {
                vipMembers[position].isSelect = false
            }
        }
        vipStoreDoryAdapter = VipStoreDoryAdapter(vipMembers) { type, data ->
            mBuyProductInfoDoryBean = data
            //更新选中状态
            upSelectStateDory(type)
        }
        rlVipYo!!.adapter = vipStoreDoryAdapter
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(this)
        rlVipYo!!.layoutManager = layoutManager
        // The first purchase target comes from the adapter's defaultProductInfo, not from the
        // selection loop above.
        mBuyProductInfoDoryBean = vipStoreDoryAdapter!!.defaultProductInfo
    }

    private fun initView() {
        setTransparencyStatusBarDory()
        StatusBarDoryUtil.setLightStatusBar(this, false, true)
        vTopStatusBar = findViewById(R.id.afz)
        setStatusConstraintLayoutDory(this, vTopStatusBar)
        viewPager = findViewById(R.id.g4)
        rlVipYo = findViewById(R.id.a5l)
        tvBuyVip = findViewById(R.id.a_e)
        vipIndex = intent.getIntExtra("vipIndex", 0)
        setVipBannerDory()
        // The button passes whatever mBuyProductInfoDoryBean holds at tap time, plus its bonus
        // converted to Int. The `!!` requires that field to be non-null at that moment.
        tvBuyVip!!.setOnClickListener { v: View? -> PayChannelDoryUtils.getInstance().showPayListDory(this, PayChannelCallBeanDoryBean(1, mBuyProductInfoDoryBean), mBuyProductInfoDoryBean!!.bonus.toInt()) }
    }
}

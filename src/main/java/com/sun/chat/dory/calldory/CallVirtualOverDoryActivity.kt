/*
 * Screen shown after a call ends: it reads the anchor JSON and call duration from the intent,
 * shows them, and offers report, close, follow and a quick diamond purchase. onCreate runs setup
 * in a fixed order, and initViewDory must come first because it parses anchorDoryEntity, which the
 * follow lookup and every click handler later dereference with !!. Tapping a product in the
 * diamond list stores it in mBuyProductInfo, and the buy button hands that product to the
 * pay-channel sheet. An event observer, tied to this activity's lifecycle, re-requests recommended
 * live rooms each time "DORY_RECOMMEND_LIVE" is posted.
 */
package com.sun.chat.dory.calldory

import android.os.Bundle
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.jeremyliao.liveeventbus.LiveEventBus
import com.land.chat.dory.R
import com.sun.chat.dory.base.BaseDoryActivity
import com.sun.chat.dory.commiondory.BaseDataDoryUtil
import com.sun.chat.dory.commiondory.BlackAddDoryUtils
import com.sun.chat.dory.databinding.ActivityCallVirtualOverDoryBinding
import com.sun.chat.dory.networkdory.LiveNetRequestDoryUtils
import com.sun.chat.dory.networkdory.NetRequestDoryUtils
import com.sun.chat.dory.paydory.PayChannelDoryUtils
import com.sun.chat.dory.userdory.DiamondDialogDoryAdapter
import com.sun.chat.dory.utilsdory.CallNetDoryUtils
import com.sun.chat.dory.utilsdory.CommonDoryUtil
import com.sun.chat.dory.utilsdory.GlideDoryUtils
import com.sun.moon.dataDory.bean.PayChannelCallBeanDoryBean
import com.sun.moon.dataDory.bean.ProductInfoDoryBean
import com.sun.moon.dataDory.db.AnchorDoryEntity
import com.sun.moon.utilsDory.JsonDoryUtil
import com.sun.moon.utilsDory.StatusBarDoryUtil

class CallVirtualOverDoryActivity : BaseDoryActivity<ViewDataBinding?>() {

    @JvmField
    var anchorDoryEntity: AnchorDoryEntity? = null
    @JvmField
    var callVirtualOverDoryBinding: ActivityCallVirtualOverDoryBinding? = null
    @JvmField
    var mBuyProductInfo: ProductInfoDoryBean? = null
    @JvmField
    var buyDiamondDoryAdapter: DiamondDialogDoryAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.a_
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast assumes the base class inflated getLayoutId's layout into mViewBinding, and it
        // must run before the init calls, which all use this binding.
        callVirtualOverDoryBinding = mViewBinding as ActivityCallVirtualOverDoryBinding
        initViewDory()
        initDiamondDataDory()
        initListenerDory()
        initFollowState()
        changeDisturbDory()
        LiveEventBus.get<Any>("DORY_USER_INFO_CHANGES_CALL_OVER").post("")

    }

    /**
     * The callback's result goes through setFollowState, so an already followed anchor gets its
     * follow button hidden.
     */
    fun initFollowState() {
        CallNetDoryUtils.getInstance()
            ?.getFollowStateDory(anchorDoryEntity!!.anchorId.toString()) { follow ->
                setFollowState(
                    follow
                )
            }
    }

    fun changeDisturbDory() {
        NetRequestDoryUtils.getInstance().changeDisturbDory(false, "0")
    }

    private fun initViewDory() {
        setTransparencyStatusBarDory()
        StatusBarDoryUtil.setLightStatusBar(this, false, true)
        // The non-null cast fails here if parsing yields null, before any later use of
        // anchorDoryEntity.
        anchorDoryEntity = JsonDoryUtil.parseJsonToBean(
            intent.getStringExtra("anchor"),
            AnchorDoryEntity::class.java
        ) as AnchorDoryEntity
        callVirtualOverDoryBinding!!.tvNameCall.text = anchorDoryEntity!!.name
        GlideDoryUtils.loadImageDory(
            this,
            callVirtualOverDoryBinding!!.ivUserCall,
            anchorDoryEntity!!.portrait
        )
        // The duration text is shown exactly as passed in the intent, without formatting.
        callVirtualOverDoryBinding!!.tvTimeEndTop.text = intent.getStringExtra("callDuration")
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Keeps one selected product. Re-tapping the selected item returns early with no redraw;
     * otherwise every flag is cleared and index i is marked. For example, with [A selected, B, C],
     * tapping index 2 clears A, selects C and refreshes the whole list.
     */
    fun upSelectStateDory(adapter: DiamondDialogDoryAdapter, i: Int) {
        val dataDory = adapter.data
        val productInfoDoryBean = dataDory[i]
        if (productInfoDoryBean.isSelect) {
            return
        }
        val size = dataDory.size
        for (i1 in 0 until size) {
            if (dataDory[i1].isSelect) {
                dataDory[i1].isSelect = false
            }
        }
        productInfoDoryBean.isSelect = true
        adapter.notifyDataSetChanged()
    }

    private fun setFollowState(follow: Boolean) {
        if (follow) {
            callVirtualOverDoryBinding!!.btnFollowAnchor.visibility = View.GONE
        } else {
            callVirtualOverDoryBinding!!.btnFollowAnchor.visibility = View.VISIBLE
        }
    }


    private fun initListenerDory() {
        callVirtualOverDoryBinding!!.ivReportTop.setOnClickListener { v: View? ->
            BlackAddDoryUtils.getInstance()
                ?.showReportAnchorBottomSheet(
                    this,
                    anchorDoryEntity!!.anchorId.toString(), 1
                )
        }
        callVirtualOverDoryBinding!!.ivFinish.setOnClickListener { v: View? -> finish() }
        // The follow result goes back through setFollowState, so a true result hides the button.
        callVirtualOverDoryBinding!!.btnFollowAnchor.setOnClickListener { v: View? ->
            CallNetDoryUtils.getInstance()
                ?.setAttentionDory(anchorDoryEntity!!.anchorId.toString(), 0) { follow ->
                    setFollowState(follow)
                }
        }
        // mBuyProductInfo stays null if initDiamondDataDory returned early with fewer than three
        // products, so the pay sheet can receive a null product.
        callVirtualOverDoryBinding!!.llBuyEnd.setOnClickListener { v: View? ->
            val callBean = PayChannelCallBeanDoryBean(0, mBuyProductInfo)
            PayChannelDoryUtils.getInstance()?.showPayListDory(this, callBean, 0)
        }


        LiveEventBus.get<Any>("DORY_RECOMMEND_LIVE")
            .observe(this, Observer { e ->
                LiveNetRequestDoryUtils.getInstance()
                    ?.recommendLiveRooms(this, callVirtualOverDoryBinding!!.llBuyEnd)
            })
    }

    fun initDiamondDataDory() {
        callVirtualOverDoryBinding!!.tvCallMore.text = getString(R.string.g2)
        val productInfo = BaseDataDoryUtil.getInstance()?.productInfo
        // productInfo!! throws if the shared data holder or its product info is null.
        val quickDiamondsStore = productInfo!!.quickDiamondsStore
        // The quick-buy list is only set up when at least three products are available
        if (CommonDoryUtil.isEmpty(quickDiamondsStore) || quickDiamondsStore.size < 3) {
            return
        }
        // The click callback stores the tapped product before updating selection, and it reaches
        // the adapter through the field because the lambda is created before that field is
        // assigned.
        buyDiamondDoryAdapter = DiamondDialogDoryAdapter(
            quickDiamondsStore,
            0
        ) { i, productInfoDoryBean ->
            mBuyProductInfo = productInfoDoryBean
            buyDiamondDoryAdapter?.let { upSelectStateDory(it, i) }
        }
        callVirtualOverDoryBinding!!.inDiamondCallEndBottom.rlEndCallBottom.setAdapter(
            buyDiamondDoryAdapter
        )
        callVirtualOverDoryBinding!!.inDiamondCallEndBottom.rlEndCallBottom.setLayoutManager(
            LinearLayoutManager(
                this
            )
        )
        // Starting from the adapter's default product lets the buy button work before any item is
        // tapped.
        mBuyProductInfo = buyDiamondDoryAdapter!!.defaultProductInfo
    }
}

/*
 * Shows the call-record list with cursor-style paging. initData wires the adapter, load-more and
 * pull-to-refresh to one request method, getNetDataDory, which fetches the call records with the
 * current pageId and a pageSize of 30. Each success goes through setCallRecordsData, which appends
 * records to mData, takes the next pageId from the last record and toggles the empty view. The
 * adapter holds the same mData list, so changes to it appear after notifyDataSetChanged. Refresh
 * resets pageId to 0 and clears mData before requesting again.
 */
package com.sun.chat.dory.userdory

import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager

import com.land.chat.dory.R
import com.sun.chat.dory.base.BaseDoryFragment
import com.sun.chat.dory.databinding.FragmentCallRecordsDoryBinding
import com.sun.chat.dory.networkdory.DecryptDoryCallBack
import com.sun.chat.dory.networkdory.NetWorkDoryApplication
import com.sun.moon.dataDory.bean.CallRecordsDoryBeanBean
import com.sun.moon.utilsDory.JsonDoryUtil
import com.zhy.http.okhttp.OkHttpUtils

import okhttp3.Call

class CallRecordDoryFragment : BaseDoryFragment<ViewDataBinding>() {
    lateinit var binding: FragmentCallRecordsDoryBinding
   /**
    * Shared with the adapter in initDataDory; assigning a new list here after the adapter is built
    * would separate this field from the list shown on screen.
    */
   var mData: MutableList<CallRecordsDoryBeanBean.CallRecordsDTO> = ArrayList()
    lateinit var mAdapter: CallRecordsDoryAdapter
     /**
      * Cursor sent as the pageId parameter: 0 for the first page, then the pageId of the last
      * loaded record.
      */
     var pageId: Int = 0
    val pageSize: Int =30

    override fun setLayoutResId(): Int {
        return R.layout.ee
    }

    override fun initView() {
        binding = mViewBinding as FragmentCallRecordsDoryBinding
    }

    private fun initDataDory() {
        // A fresh list is assigned before the adapter is created, so the adapter and this field
        // point at the same list.
        mData = ArrayList()
        showLoading()
        getNetDataDory()
        mAdapter = CallRecordsDoryAdapter(R.layout.f4, mData)
        binding.rlRecords.setLayoutManager(LinearLayoutManager(mContext))
        binding.rlRecords.setAdapter(mAdapter)
        initLoadMoreDory()
        binding.attRefreshLayout.setOnRefreshListener {
            // Resets the cursor and the list so the refresh reloads from the first page instead of
            // appending to the old results.
            pageId=0
            mData.clear()
            mAdapter.notifyDataSetChanged()
            getNetDataDory()
        }

    }

    override fun initData() {
        initDataDory()
    }

    private fun initLoadMoreDory() {
        mAdapter.getLoadMoreModule().setOnLoadMoreListener { getNetDataDory() }
        mAdapter.loadMoreModule.isAutoLoadMore = true
        // With auto load-more on, a first page shorter than the screen does not trigger another
        // request.
        mAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false//是否在第一条数据不到一页时候也可以加载更多
    }

    private fun getNetDataDory() {
        //分页获取通话记录
        OkHttpUtils.get().url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/strong/call-records")).addParams(
            "pageId", pageId.toString()
        )
            .addParams(
                "pageSize", pageSize.toString()
            )

            .build().execute(object : DecryptDoryCallBack() {

                override fun onFailureDory(call: Call?, exception: Exception?, code: Int) {
                    dismissDialog()
                    // The empty view appears only when nothing has been loaded; a failed later
                    // page keeps the existing records visible.
                    if (mData.size == 0) {
                        binding.flNoData.visibility = View.VISIBLE
                    }
                    // Marks the load-more footer as failed; pageId is unchanged, so the next
                    // load-more attempt asks for the same page.
                    mAdapter.loadMoreModule.loadMoreFail()
                    binding.attRefreshLayout.finishRefresh()
                }

                override fun onSuccessDory(response: String?, code: Int) {
                    dismissDialog()

                    val callRecordsBean: CallRecordsDoryBeanBean =
                        JsonDoryUtil.parseJsonToBean(response, CallRecordsDoryBeanBean::class.java)
                    setCallRecordsData(callRecordsBean)

                }

            })


    }

    fun setCallRecordsData(bean: CallRecordsDoryBeanBean?) {
        // A null bean, a null list or an empty list all count as no new data.
        if (bean !=null && bean.callRecords != null && bean.callRecords.size > 0) {
            mData.addAll(bean.callRecords)
            if (mData.size > 0) {
                //下一页请求使用最后一条记录的 pageId
                pageId = mData[mData.size - 1].pageId
            }
            binding.flNoData.visibility = View.GONE
        } else {
            // An empty page after earlier pages leaves the list as it is; the empty view appears
            // only when nothing was ever loaded.
            if (mData.size == 0) {
                binding.flNoData.visibility = View.VISIBLE
            }
        }
        mAdapter.notifyDataSetChanged()
           // Both the data and no-data paths end by completing load-more and the refresh, so
           // neither spinner stays visible.
           mAdapter.getLoadMoreModule().loadMoreComplete()
        binding.attRefreshLayout.finishRefresh() //隐藏下拉刷新的组件
    }

}

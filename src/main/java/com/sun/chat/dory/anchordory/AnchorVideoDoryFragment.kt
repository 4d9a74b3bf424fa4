/*
 * Shows an anchor's videos in a three-column grid, taken from a serialized bean passed in the
 * fragment arguments rather than loaded here. newInstance packs the anchor id and bean into a
 * Bundle, and onCreateView inflates the layout and finds the empty-state view and the
 * RecyclerView. initData then reads the arguments back, builds the adapter and either fills it or
 * shows the empty view. initData dereferences the views with !!, so it must run after
 * onCreateView. An event on "dory_user_info_changes", observed with this fragment as lifecycle
 * owner, redraws every row.
 */
package com.sun.chat.dory.anchordory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.land.chat.dory.R
import com.sun.chat.dory.base.BaseDoryFragment
import com.sun.chat.dory.utilsdory.CommonDoryUtil
import com.sun.moon.dataDory.bean.VideoListBeanDoryBean

class AnchorVideoDoryFragment : BaseDoryFragment<ViewDataBinding>() {
    /**
     * The layout is inflated directly in onCreateView below, not through this id.
     */
    override fun setLayoutResId(): Int {
        return 0
    }

    companion object {
        /**
         * The id may be null; both values go under the same keys that initData reads back.
         */
        fun newInstance(id:String?,videoListBean: VideoListBeanDoryBean): AnchorVideoDoryFragment {
            val args = Bundle()
            args.putString("anchorId",id)
            args.putSerializable("videoListBean", videoListBean)
            val fragment = AnchorVideoDoryFragment()
            fragment.arguments = args
            return fragment
        }
    }

    var videoListBean: VideoListBeanDoryBean? = null
    var noDataView: View? = null
    var anchorId:String?=null
    var mAdapter: AnchorVideoDoryAdapter?=null
    var mData:ArrayList<VideoListBeanDoryBean.VideosDTO>?=null
    var rlVideo: RecyclerView? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.ed, container, false)
        noDataView = view.findViewById<View>(R.id.od)
        rlVideo = view.findViewById<View>(R.id.a5k) as RecyclerView
        return view
    }

    private fun getAnchorVideoDataDory() {
        // A null bean and an empty video list both lead to the empty view, and the adapter keeps
        // its empty starting list.
        if (videoListBean == null || CommonDoryUtil.isEmpty(videoListBean!!.videos)) {
            noDataView!!.visibility = View.VISIBLE
        } else {
            mAdapter!!.setData(videoListBean!!.videos)
        }
    }

    override fun initView() {
    }

    override fun initData() {
        anchorId = requireArguments().getString("anchorId")
        // The nullable cast turns a missing entry into null, but a value of another type would
        // throw ClassCastException.
        videoListBean=requireArguments().getSerializable("videoListBean") as VideoListBeanDoryBean?
        mData = ArrayList()
        // The adapter starts on the empty mData, so nothing shows until getAnchorVideoDataDory
        // hands it the bean's videos.
        mAdapter = AnchorVideoDoryAdapter(activity, mData, anchorId, R.layout.fr, null)
        rlVideo!!.adapter = mAdapter
        val layoutManager2 = GridLayoutManager(activity, 3)
        rlVideo!!.layoutManager = layoutManager2
        getAnchorVideoDataDory()

        //修改基础资料
        LiveEventBus.get<Any>("dory_user_info_changes")
                .observe(this) {
                    //触发刷新广播,刷新部分内容
                    mAdapter!!.notifyDataSetChanged()
                }
    }
}

/*
 * Feeds the matching screen's avatar row from the cached ranking list, shuffled once per adapter.
 * It reports Integer.MAX_VALUE items and maps each position back into the list with a modulo, so
 * the row can scroll far without reaching an end.
 */
package com.sun.chat.dory.match;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.land.chat.dory.R;
import com.sun.chat.dory.base.ApplicationDory;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.moon.dataDory.bean.RecommendBeanDoryBean;

import java.util.Collections;
import java.util.List;

public class MatchHeadDoryAdapter extends RecyclerView.Adapter<MatchHeadDoryAdapter.MatchHeadViewHolder> {

    public List<RecommendBeanDoryBean.UserShowsDTO> anchorList;
    public Activity context;

    public MatchHeadDoryAdapter(Activity context) {
        this.context = context;
        // The adapter keeps the application's own list object, so the shuffle reorders that shared
        // cache in place each time an adapter is created.
        anchorList = ApplicationDory.matchRankingList;
        Collections.shuffle(anchorList);
    }

    @NonNull
    @Override
    public MatchHeadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.g9, null);
        MatchHeadViewHolder holder = new MatchHeadViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull MatchHeadViewHolder holder, int position) {
        // The list must not be empty, or the modulo divides by zero. With 5 anchors, position 12
        // shows anchor 2.
        int anchorPosition = position % anchorList.size();
        //按位置循环加载主播头像
        GlideDoryUtils.loadImageDory(context,holder.imageView,anchorList.get(anchorPosition).getAvatar());
    }

    @Override
    public int getItemCount() {
        //返回极大值，实现头像无限循环滚动
        return Integer.MAX_VALUE;
    }

    public class MatchHeadViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public MatchHeadViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.u7);
        }
    }
}

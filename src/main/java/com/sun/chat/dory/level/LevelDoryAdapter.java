/*
 * Shows one row per list entry, with the row position used as the level number. Each row draws
 * that level's badge beside the string at the same index, on alternating backgrounds.
 * LevelDoryActivity feeds it the level diamond list from LevelDoryUtils for each level page.
 */
package com.sun.chat.dory.level;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.land.chat.dory.R;

import java.util.List;

public class LevelDoryAdapter extends RecyclerView.Adapter<LevelDoryAdapter.ViewHolder> {

    public List<String> mList;

    public Context context;

    public LevelDoryAdapter(Context context, List<String> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fs, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Row 0 draws the level 0 badge, row 1 the level 1 badge and so on, so each string must
        // sit at the index of the level it describes.
        LevelDoryUtils.getInstance().setCommonLevelDory(holder.ivLevel, position, false);
        holder.tvDiamond.setText(mList.get(position));
        // Even rows get the b6 colour and odd rows the ew drawable, which gives striped rows.
        if (position % 2 == 0) {
            holder.clPrivilege.setBackgroundColor(context.getResources().getColor(R.color.b6));

        } else {
            holder.clPrivilege.setBackgroundResource(R.drawable.ew);
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivLevel;

        public TextView tvDiamond;

        public LinearLayout clPrivilege;

        public ViewHolder(View itemView) {
            super(itemView);
            ivLevel = itemView.findViewById(R.id.uw);
            tvDiamond = itemView.findViewById(R.id.abt);
            clPrivilege = itemView.findViewById(R.id.jj);
        }
    }

}

/*
 * Adapter for a seemingly endless strip that repeats one image resource. heads holds two copies of
 * the resource picked by the constructor argument. getItemCount reports Integer.MAX_VALUE, and
 * onBindViewHolder wraps each position into heads by modulo.
 */
package com.sun.chat.dory.live.pk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.land.chat.dory.R;

import java.util.ArrayList;
import java.util.List;

public class PkProgressDoryAdapter extends RecyclerView.Adapter<PkProgressDoryAdapter.MatchHeadViewHolder> {
    public List<Integer> heads = new ArrayList<>();

    public PkProgressDoryAdapter(int anchorAvatarYaH) {
        this.setAnchorAvatarYaH(anchorAvatarYaH);
    }

    /**
     * Each call appends two more entries; 1 selects one image and any other value selects the
     * other.
     */
    public final void setAnchorAvatarYaH(int anchorAvatarYaH) {
        if (anchorAvatarYaH == 1) {
            heads.add(R.mipmap.ih);
            heads.add(R.mipmap.ih);
        } else {
            heads.add(R.mipmap.ig);
            heads.add(R.mipmap.ig);
        }
    }

    @NonNull
    @Override
    public MatchHeadViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the layout_ attributes on the item root are not applied.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.g3, null);
        MatchHeadViewHolder viewHolder = new MatchHeadViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MatchHeadViewHolder matchHeadViewHolder, int i) {
        // Wraps the position, e.g. 7 % 2 = 1. heads is never empty here because the constructor
        // always adds two entries.
        i %= heads.size();
        matchHeadViewHolder.view.setBackgroundResource(heads.get(i));
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    public class MatchHeadViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public MatchHeadViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.afj);
        }
    }
}

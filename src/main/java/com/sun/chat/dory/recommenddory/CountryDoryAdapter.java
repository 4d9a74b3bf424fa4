/*
 * RecyclerView adapter for the home country/region chips, bound through
 * ItemCountryHomeDoryBinding. Each item shows the region's display name, takes selected or
 * unselected styling from isSelectRegion, and shows a lock icon when VIP is required for regions
 * other than the user's own. Taps go to the registered IOnClickDoryListener as an OnClickDoryBean
 * with the position and the tag "country". The list is kept by reference, so getData returns the
 * same list the adapter renders.
 */
package com.sun.chat.dory.recommenddory;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.land.chat.dory.R;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.databinding.ItemCountryHomeDoryBinding;
import com.sun.moon.dataDory.bean.CountryDoryBean;
import com.sun.moon.dataDory.bean.OnClickDoryBean;
import com.sun.moon.dataDory.inter.IOnClickDoryListener;

import java.util.List;

/**
 * 首页国家信息适配器
 */
public class CountryDoryAdapter extends RecyclerView.Adapter<CountryDoryAdapter.ViewHolder> {

    public Context mContext;

    public List<CountryDoryBean> mData;
    /**
     * When false, no item ever shows the lock icon.
     */
    public boolean needVip;

    public void setItemOnClick(IOnClickDoryListener iOnClickDoryListener) {
        this.iOnClickDoryListener = iOnClickDoryListener;
    }

    /**
     * Must be set through setItemOnClick before any chip is tapped, because the click handler
     * calls it directly.
     */
    public IOnClickDoryListener iOnClickDoryListener;

    public CountryDoryAdapter(Context context, List<CountryDoryBean> data, boolean needVip) {
        mContext = context;
        mData = data;
        this.needVip = needVip;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout must produce an ItemCountryHomeDoryBinding, since onBindViewHolder casts to
        // that type.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.fd, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ItemCountryHomeDoryBinding itemBinding = (ItemCountryHomeDoryBinding) holder.binding;
        CountryDoryBean countryDoryBean = mData.get(position);
        itemBinding.setCountry(countryDoryBean);
        // The position is captured at bind time and is sent unchanged when the chip is tapped.
        itemBinding.llCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The anonymous OnClickListener, not the adapter, is passed as the source.
                iOnClickDoryListener.IOnClickListener(this, new OnClickDoryBean(position, "country"));
            }
        });
        setCountryColorHomeDory(itemBinding, countryDoryBean.isSelectRegion());
        // All four must hold to lock a chip: needVip, user not VIP, region not equal to the user's
        // region, and not a region containing the user's region with a matching country code. For
        // example, with user region "A" and country "C", an item with region "A,B" and code "C"
        // stays unlocked, while the same region with code "D" is locked.
        if (needVip && !BaseDataDoryUtil.getInstance().getUserInfo().isVipMember() &&
                !TextUtils.equals(countryDoryBean.getRegionDory(), ConstantDory.getUserRegion())
                && !(countryDoryBean.getRegionDory().contains(ConstantDory.getUserRegion()) &&
                TextUtils.equals(countryDoryBean.getRegionCodeDory(), ConstantDory.getUserCountry()))) {
            itemBinding.ivCountryLock.setVisibility(View.VISIBLE);
        } else {
            itemBinding.ivCountryLock.setVisibility(View.GONE);
        }
        itemBinding.tvCountry.setText(countryDoryBean.getRegionShowNameDory());
    }

    //设置国家所在资源颜色
    public final void setCountryColorHomeDory(ItemCountryHomeDoryBinding itemBinding, boolean isSelect) {
        // Selected chips get one background and white text, and unselected chips get the other
        // background and a resource color.
        if(isSelect){
            itemBinding.llCountry.setBackgroundResource(R.drawable.ej);
            itemBinding.tvCountry.setTextColor(Color.WHITE);
        }else{
            itemBinding.llCountry.setBackgroundResource(R.drawable.ek);
            itemBinding.tvCountry.setTextColor(mContext.getResources().getColor(R.color.rh));
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than failing.
        return mData != null ? mData.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Stored as the generic binding type and cast to the item binding in onBindViewHolder.
         */
        public ViewDataBinding binding;


        public ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    public List<CountryDoryBean> getData() {
        return mData;
    }
}

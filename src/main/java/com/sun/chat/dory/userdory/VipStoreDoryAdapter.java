/*
 * Binds purchase entries into data-binding rows and reports taps on a row through an
 * IProductInfoCallBack. The constructor registers a delegate that maps every item to one layout.
 * For each row, convert fills in the price and currency, sizes them, shows or hides the bonus
 * badge, and colours the row by the bean's select flag. The adapter keeps its own list reference,
 * which getItemCount and getDefaultProductInfo read.
 */
package com.sun.chat.dory.userdory;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.land.chat.dory.R;
import com.sun.chat.dory.base.ApplicationDory;
import com.sun.chat.dory.databinding.ItemBuyVipDoryBinding;
import com.sun.chat.dory.utilsdory.AppDoryUtils;
import com.sun.moon.dataDory.bean.ProductInfoDoryBean;
import com.sun.moon.dataDory.inter.IProductInfoCallBack;
import com.sun.moon.utilsDory.PriceNormalizeDoryUtils;

import java.util.List;

public class VipStoreDoryAdapter extends BaseDelegateMultiAdapter<ProductInfoDoryBean, BaseDataBindingHolder> {
    public IProductInfoCallBack iProductInfoCallBack;
    /**
     * Holds the list reference passed to the constructor; item counting and the default pick read
     * this field rather than the superclass data.
     */
    public List<ProductInfoDoryBean> mData;

    public VipStoreDoryAdapter(List<ProductInfoDoryBean> data, IProductInfoCallBack iProductInfoCallBack) {
        super(data);
        this.mData = data;
        this.iProductInfoCallBack = iProductInfoCallBack;
        setMultiTypeDelegate(new MyMultiTypeDelegate());
    }

    /**
     * Holders with any other binding type are left untouched. executePendingBindings makes the
     * generated binding writes happen now, ahead of the manual view updates below.
     */
    @Override
    public void convert(BaseDataBindingHolder baseViewDataBindingHolder, ProductInfoDoryBean vipInfo) {
        ViewDataBinding viewDataBinding = baseViewDataBindingHolder.getDataBinding();
        if (viewDataBinding instanceof ItemBuyVipDoryBinding) {
            ItemBuyVipDoryBinding binding = (ItemBuyVipDoryBinding) viewDataBinding;
            binding.setVipStore(vipInfo);
            binding.executePendingBindings();
            // The badge area and the whole row report the same tap. getItemPosition runs at click
            // time, so the reported index follows inserts and removals made after binding.
            binding.flBuyDiamondDory.setOnClickListener(v -> {
                iProductInfoCallBack.getProductInfo(getItemPosition(vipInfo), vipInfo);
            });
            binding.llBuyVip.setOnClickListener(v -> {
                iProductInfoCallBack.getProductInfo(getItemPosition(vipInfo), vipInfo);
            });

            // Formatted price data
            String showPrice = PriceNormalizeDoryUtils.getShowPriceDory(vipInfo.getLocalPrice(), vipInfo.getCurrentPrice());
            binding.tvShowPrice.setText(showPrice);
            // A price longer than nine characters switches to 10sp/12sp; a nine-character price
            // stays at 15sp.
            AppDoryUtils.setPayTextViewSize(binding.tvShowCurrency, binding.tvShowPrice, showPrice.length() > 9);
            binding.tvShowCurrency.setText(PriceNormalizeDoryUtils.getShowCurrency(vipInfo.getLocalPrice(), vipInfo.getCurrency()));

            // A bonus of zero hides both the text and its background; any other value, negative
            // included, shows text such as "x5".
            if (vipInfo.getBonus() == 0) {
                binding.tvGive.setVisibility(View.GONE);
                binding.tBg.setVisibility(View.GONE);
            } else {
                binding.tBg.setVisibility(View.VISIBLE);
                binding.tvGive.setVisibility(View.VISIBLE);
                binding.tvGive.setText("x" + vipInfo.getBonus());
            }

            // Selected style
            if (vipInfo.isSelect()) {
                // The else branch resets every view styled here, because a recycled holder keeps
                // the styles of the row it showed before.
                binding.tvShowCurrency.setTextColor(Color.WHITE);
                binding.tvShowPrice.setTextColor(Color.WHITE);
                binding.tvGive.setTextColor(Color.WHITE);
                binding.tvDiamond.setTextColor(Color.WHITE);
                binding.flBuyDiamondDory.setBackgroundResource(R.drawable.gk);
            } else {
                binding.tvShowCurrency.setTextColor(ApplicationDory.contextDory.getResources().getColor(R.color.be));
                binding.tvShowPrice.setTextColor(ApplicationDory.contextDory.getResources().getColor(R.color.be));
                binding.tvGive.setTextColor(ApplicationDory.contextDory.getResources().getColor(R.color.be));
                binding.tvDiamond.setTextColor(ApplicationDory.contextDory.getResources().getColor(R.color.rg));
                binding.flBuyDiamondDory.setBackgroundResource(R.drawable.gl);
            }
            // An empty or null product id hides the badge area and its click target, while the
            // llBuyVip row listener still fires.
            if (TextUtils.isEmpty(vipInfo.getProductId())) {
                binding.flBuyDiamondDory.setVisibility(View.GONE);
            } else {
                binding.flBuyDiamondDory.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns index 1 when there are at least two entries, index 0 when there is exactly one, and
     * null for an empty list.
     */
    public ProductInfoDoryBean getDefaultProductInfo() {
        if (mData.size() > 1) {
            return mData.get(1);
        } else if (mData.size() > 0) {
            return mData.get(0);
        } else {
            return null;
        }
    }

    /**
     * A null list yields zero rows instead of failing.
     */
    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * Registers one view type, 0, with layout f3; getItemType returns 0 for every position.
     */
    public static final class MyMultiTypeDelegate extends BaseMultiTypeDelegate<ProductInfoDoryBean> {
        public MyMultiTypeDelegate() {
            addItemType(0, R.layout.f3);
        }

        @Override
        public int getItemType(List<? extends ProductInfoDoryBean> list, int i) {
            return 0;
        }
    }
}

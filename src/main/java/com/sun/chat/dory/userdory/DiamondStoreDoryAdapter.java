/*
 * Grid adapter for the store screen. It fills each product row with price, currency, bonus text
 * and a discount label, and switches the row's backgrounds, text colors and selection icon by the
 * bean's select flag. convert finds the item's position and hands the binding to
 * setDiamondBuyDory. Row taps report that position and item to the supplied IProductInfoCallBack,
 * which the store screen uses to move the selection.
 */
package com.sun.chat.dory.userdory;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.land.chat.dory.R;
import com.sun.chat.dory.base.ApplicationDory;
import com.sun.chat.dory.databinding.ItemBuyDiamondDoryBinding;
import com.sun.chat.dory.utilsdory.AppDoryUtils;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.moon.dataDory.bean.ProductInfoDoryBean;
import com.sun.moon.dataDory.inter.IProductInfoCallBack;
import com.sun.moon.utilsDory.PriceNormalizeDoryUtils;

import java.util.List;

public class DiamondStoreDoryAdapter extends BaseDelegateMultiAdapter<ProductInfoDoryBean, BaseDataBindingHolder> {
    public List<ProductInfoDoryBean> mData;
    public IProductInfoCallBack iProductInfoCallBack;

    public DiamondStoreDoryAdapter(List<ProductInfoDoryBean> data, int firstTopUp, IProductInfoCallBack iProductInfoCallBack) {
        super(data);
        this.mData = data;
        this.iProductInfoCallBack = iProductInfoCallBack;
        setMultiTypeDelegate(new MyMultiTypeDelegate());
    }

    /**
     * Returns index 1 only. Any list with fewer than two items gives null, with no fallback to
     * index 0.
     */
    public ProductInfoDoryBean getDefaultStoreProductInfo(){
        if (mData.size() > 1) {
            return mData.get(1);
        }
        return null;
    }

    @Override
    public void convert(@NonNull BaseDataBindingHolder helper, ProductInfoDoryBean item) {
        // The item's index in the adapter's list is used both for the tap callback and for the
        // discount label below.
        int offPosition = getItemPosition(item);
        ViewDataBinding binding = helper.getDataBinding();
        if (binding instanceof ItemBuyDiamondDoryBinding) {
            ItemBuyDiamondDoryBinding dataBinding = (ItemBuyDiamondDoryBinding) binding;
            dataBinding.setDiamondStore(item);
            // Bound expressions are applied before the manual text and styling below overwrite the
            // same views.
            dataBinding.executePendingBindings();
            setDiamondBuyDory(item,offPosition,dataBinding);
        }
    }

    public final void setDiamondBuyDory(ProductInfoDoryBean item,int position, ItemBuyDiamondDoryBinding dataBinding) {
        dataBinding.clBuyDiamondDory.setOnClickListener(v -> iProductInfoCallBack.getProductInfo(position,item));
        String showPrice = PriceNormalizeDoryUtils.getShowPriceDory(item.getLocalPrice(), item.getCurrentPrice());
        dataBinding.tvShowPrice.setText(showPrice);
        // The flag is true only for a formatted price longer than nine characters.
        AppDoryUtils.setPayTextViewSize(dataBinding.tvShowCurrency, dataBinding.tvShowPrice, showPrice.length() > 9);
        dataBinding.tvShowCurrency.setText(PriceNormalizeDoryUtils.getShowCurrency(item.getLocalPrice(), item.getCurrency()));
        // Row 0 hides the discount label. Any later row shows getOffDory for its index, for
        // example getOffDory(context, 3) for row 3.
        if (position > 0) {
            dataBinding.tvOff.setVisibility(View.VISIBLE);
            dataBinding.tvOff.setText(CommonDoryUtil.getOffDory(getContext(), position));
        } else {
            dataBinding.tvOff.setVisibility(View.GONE);
        }
        // Both branches set the same text colors, both backgrounds and the icon, so recycled rows
        // are fully restyled.
        if (item.isSelect()) {
            dataBinding.tvGiveDiamond.setTextColor(Color.WHITE);
            dataBinding.tvDiamond.setTextColor(Color.WHITE);
            dataBinding.clBuyDiamondDory.setBackgroundResource(R.mipmap.y);
            dataBinding.llBuy.setBackgroundResource(R.mipmap.x);
            dataBinding.ivSelectDiamondDory.setImageResource(R.mipmap.cq);
        } else {
            dataBinding.tvDiamond.setTextColor(ApplicationDory.contextDory.getResources().getColor(R.color.rg));
            dataBinding.tvGiveDiamond.setTextColor(ApplicationDory.contextDory.getResources().getColor(R.color.be));
            dataBinding.clBuyDiamondDory.setBackgroundResource(R.mipmap.a2);
            dataBinding.llBuy.setBackgroundResource(R.mipmap.a1);
            dataBinding.ivSelectDiamondDory.setImageResource(R.mipmap.cw);
        }
        dataBinding.tvGiveDiamond.setText(String.format(ApplicationDory.contextDory.getResources().getString(R.string.ic), item.getStringBound()));
    }

    /**
     * A single view type: type 0 maps to the grid row layout, and every position reports type 0.
     */
    public static final class MyMultiTypeDelegate extends BaseMultiTypeDelegate<ProductInfoDoryBean> {
        public MyMultiTypeDelegate() {
            addItemType(0, R.layout.f2);
        }

        @Override
        public int getItemType(List<? extends ProductInfoDoryBean> data, int position) {
            return 0;
        }
    }
}

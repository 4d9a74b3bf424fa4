/*
 * Adapter for a purchase dialog that turns a list of product beans into rows of one layout, with
 * each row styled by its bean's select flag and a discount label on every row after the first. The
 * constructor's list is kept in mData and given to the base adapter. convert finds the item's
 * position and passes it, with the item, to setDiamondBuyDory, which fills and styles the row.
 * Tapping a row reports that position and item to the IProductInfoCallBack supplied at
 * construction.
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
import com.sun.chat.dory.databinding.ItemBuyDiamondDialogDoryBinding;
import com.sun.chat.dory.utilsdory.AppDoryUtils;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.moon.dataDory.bean.ProductInfoDoryBean;
import com.sun.moon.dataDory.inter.IProductInfoCallBack;
import com.sun.moon.utilsDory.PriceNormalizeDoryUtils;

import java.util.List;

public class DiamondDialogDoryAdapter extends BaseDelegateMultiAdapter<ProductInfoDoryBean, BaseDataBindingHolder> {

    public List<ProductInfoDoryBean> mData;

    public IProductInfoCallBack iProductInfoCallBack;

    /**
     * Picks index 1 when there are at least two products, falls back to index 0 for a one-item
     * list, and returns null for an empty list.
     */
    public ProductInfoDoryBean getDefaultProductInfo() {
        if (mData.size() > 1) {
            return mData.get(1);
        } else if (mData.size() > 0) {
            return mData.get(0);
        }
        return null;
    }

    public DiamondDialogDoryAdapter(List<ProductInfoDoryBean> data, int firstTopUp, IProductInfoCallBack iProductInfoCallBack) {
        super(data);
        this.mData = data;
        this.iProductInfoCallBack = iProductInfoCallBack;
        // The delegate maps view type 0 to the row layout, so it has to be set before any row is
        // created.
        setMultiTypeDelegate(new MyMultiTypeDelegate());
    }

    @Override
    public void convert(@NonNull BaseDataBindingHolder helper, ProductInfoDoryBean item) {
        // The position comes from the adapter's own item list. It is captured once here and reused
        // for both the tap callback and the discount label.
        int offPosition = getItemPosition(item);
        ViewDataBinding binding = helper.getDataBinding();
        // A row whose binding is not the expected item binding is left unbound.
        if (binding instanceof ItemBuyDiamondDialogDoryBinding) {
            ItemBuyDiamondDialogDoryBinding dataBinding = (ItemBuyDiamondDialogDoryBinding) binding;
            dataBinding.setDiamondStore(item);
            // The bound expressions are applied immediately, before setDiamondBuyDory sets text
            // and colors on the same views by hand.
            dataBinding.executePendingBindings();
            setDiamondBuyDory(item,offPosition,dataBinding);
        }
    }

    @Override
    public int getItemCount() {
        // With a null list the adapter reports zero rows instead of failing.
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    public final void setDiamondBuyDory(ProductInfoDoryBean item,int position, ItemBuyDiamondDialogDoryBinding dataBinding) {
        dataBinding.clBuyDiamondDory.setOnClickListener(v -> iProductInfoCallBack.getProductInfo(position,item));
        // The R.string.ic format string is filled with the bean's getStringBound value.
        dataBinding.tvGiveDiamond.setText(String.format(ApplicationDory.contextDory.getResources().getString(R.string.ic), item.getStringBound()));
        String showPrice = PriceNormalizeDoryUtils.getShowPriceDory(item.getLocalPrice(), item.getCurrentPrice());
        dataBinding.tvShowPrice.setText(showPrice);
        // The flag is true only when the formatted price exceeds nine characters, for example a
        // 10-character price string.
        AppDoryUtils.setPayTextViewSize(dataBinding.tvShowCurrency, dataBinding.tvShowPrice, showPrice.length() > 9);
        dataBinding.tvShowCurrency.setText(PriceNormalizeDoryUtils.getShowCurrency(item.getLocalPrice(), item.getCurrency()));
        // Both branches set the background and all four text colors, so a recycled row never keeps
        // another row's selected look.
        if (item.isSelect()) {
            dataBinding.tvGiveDiamond.setTextColor(Color.WHITE);
            dataBinding.tvDiamond.setTextColor(Color.WHITE);
            dataBinding.tvShowCurrency.setTextColor(Color.WHITE);
            dataBinding.tvShowPrice.setTextColor(Color.WHITE);
            dataBinding.clBuyDiamondDory.setBackgroundResource(R.drawable.em);
        } else {
            dataBinding.clBuyDiamondDory.setBackgroundResource(R.drawable.gl);
            dataBinding.tvGiveDiamond.setTextColor(ApplicationDory.contextDory.getResources().getColor(R.color.be));
            dataBinding.tvDiamond.setTextColor(ApplicationDory.contextDory.getResources().getColor(R.color.rg));
            dataBinding.tvShowCurrency.setTextColor(ApplicationDory.contextDory.getResources().getColor(R.color.be));
            dataBinding.tvShowPrice.setTextColor(ApplicationDory.contextDory.getResources().getColor(R.color.be));
        }
        // The first row hides the label, and any later row shows getOffDory for its index; for
        // example, position 2 shows getOffDory(context, 2).
        if (position > 0) {
            dataBinding.tvOff.setVisibility(View.VISIBLE);
            dataBinding.tvOff.setText(CommonDoryUtil.getOffDory(getContext(), position));
        } else {
            dataBinding.tvOff.setVisibility(View.GONE);
        }
    }

    /**
     * There is only one view type: type 0 is registered with the row layout, and getItemType
     * returns 0 for every position.
     */
    public static final class MyMultiTypeDelegate extends BaseMultiTypeDelegate<ProductInfoDoryBean> {
        public MyMultiTypeDelegate() {
            addItemType(0, R.layout.f1);
        }

        @Override
        public int getItemType(List<? extends ProductInfoDoryBean> data, int position) {
            return 0;
        }
    }
}

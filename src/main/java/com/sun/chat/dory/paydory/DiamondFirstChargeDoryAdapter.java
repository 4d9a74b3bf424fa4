/*
 * Binds the new-user top-up offers into a RecyclerView list, one row per product, and fills in the
 * diamond count, the localized price and the bonus text. Each row reads its product from mData by
 * position and looks up the stored local price and product info through BaseDataDoryUtil. Tapping
 * a row hands the product to PayChannelDoryUtils to show the payment channel list. The first row
 * is laid out differently from every later row.
 */
package com.sun.chat.dory.paydory;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.land.chat.dory.R;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.utilsdory.AppDoryUtils;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.moon.dataDory.bean.NewUserTopUpDoryBean;
import com.sun.moon.dataDory.bean.PayChannelCallBeanDoryBean;
import com.sun.moon.dataDory.bean.ProductInfoDoryBean;
import com.sun.moon.utilsDory.PriceNormalizeDoryUtils;

import java.util.List;

public class DiamondFirstChargeDoryAdapter extends RecyclerView.Adapter<DiamondFirstChargeDoryAdapter.ViewHolder> {
    
    public Context mContext;
    public List<NewUserTopUpDoryBean.ProductDTO> mData;
    public int layoutId;
    
    /**
     * The layout id is inflated for every row, so it must contain all the view ids that ViewHolder
     * looks up. mContext is cast to Activity when a row is tapped, so it must be an Activity.
     */
    public DiamondFirstChargeDoryAdapter(Context mContext, List<NewUserTopUpDoryBean.ProductDTO> mData, int layoutId) {
        this.mContext = mContext;
        this.mData = mData;
        this.layoutId = layoutId;
    }
    
    @NonNull
    @Override
    public DiamondFirstChargeDoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new ViewHolder(mView);
    }
    
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NewUserTopUpDoryBean.ProductDTO mItem = mData.get(position);
        
        holder.tvDiamond.setText(String.valueOf(mItem.getDiamond()));
        // The price text and the currency text both come from the locally stored price for this
        // product id, combined with the server's current price and currency. intValue drops any
        // fraction of the current price.
        String price = BaseDataDoryUtil.getInstance().getLocalPrice(mItem.getProductId());
        String showPriceDory = PriceNormalizeDoryUtils.getShowPriceDory(price, mItem.getCurrentPrice().intValue());
        holder.tvCurrentPrice.setText(showPriceDory);
        holder.tvCurrency.setText(PriceNormalizeDoryUtils.getShowCurrency(price, mItem.getCurrency()));
        // Long price strings switch the text size. For example, a shown price of "12,345.678" (10
        // characters) passes true, and "99.99" passes false.
        AppDoryUtils.setPayTextViewSize(holder.tvCurrency, holder.tvCurrentPrice, showPriceDory.length() > 9);
        
        // Row 0 hides the VIP gift block and every other row shows it. Both branches set
        // visibility because a recycled holder keeps the state of the row it showed before.
        if (position == 0) {
            holder.tvOff.setText(CommonDoryUtil.getOffDory(mContext, 6));
            holder.clGiveVip.setVisibility(View.GONE);
        } else {
            holder.tvOff.setText(CommonDoryUtil.getOffDory(mContext, 8));
            holder.clGiveVip.setVisibility(View.VISIBLE);
            // The "+7" text is formatted into one string resource, and that result is formatted
            // into a second one, so each resource needs one format placeholder.
            String dayVip = String.format(mContext.getString(R.string.of), "+7");
            dayVip = String.format(mContext.getString(R.string.ou), dayVip);
            holder.tvDayVip.setText(dayVip);
        }
        
        // With a bonus, the gift text adds the stored product bonus to the item bonus: 20 and 30
        // give "+50". The product info is read again on tap, so the payment list gets the data as
        // it stands at that moment.
        if (mItem.getBonus().intValue() > 0) {
            ProductInfoDoryBean dorySpecialDiamondBean =
                    BaseDataDoryUtil.getInstance().getDiamondProductInfoDory(mItem.getProductId());
            holder.tvGive.setText("+" + (dorySpecialDiamondBean.getBonus().intValue() + mItem.getBonus().intValue()));
            holder.vPurchased.setVisibility(View.GONE);
            holder.clBuyDiamond.setOnClickListener(v -> {
                ProductInfoDoryBean dorySpecialBean =
                        BaseDataDoryUtil.getInstance().getDiamondProductInfoDory(mItem.getProductId());
                PayChannelCallBeanDoryBean dorySpecialCallBean =
                        new PayChannelCallBeanDoryBean(0, dorySpecialBean);
                PayChannelDoryUtils.getInstance().showPayListDory((Activity) mContext, dorySpecialCallBean,
                        mItem.getBonus());
            });
        } else {
            // Without a bonus, the row shows a fixed "+10", shows the purchased overlay and drops
            // the click listener. Dropping it stops a recycled holder from keeping a buy action
            // from an earlier row.
            holder.tvGive.setText("+10");
            holder.vPurchased.setVisibility(View.VISIBLE);
            holder.clBuyDiamond.setOnClickListener(null);
        }
    }
    
    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return mData != null ? mData.size() : 0;
    }
    
    public class ViewHolder extends RecyclerView.ViewHolder {
        
        public TextView tvOff, tvDayVip, tvGive, tvDiamond, tvCurrency, tvCurrentPrice;
        public ConstraintLayout clGiveVip, clBuyDiamond;
        public View vPurchased;
        
        /**
         * Views are looked up once per holder and reused across binds.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvOff = itemView.findViewById(R.id.acv);
            vPurchased = itemView.findViewById(R.id.afk);
            clGiveVip = itemView.findViewById(R.id.jg);
            tvDayVip = itemView.findViewById(R.id.aae);
            tvGive = itemView.findViewById(R.id.ab8);
            tvDiamond = itemView.findViewById(R.id.aag);
            tvCurrency = itemView.findViewById(R.id.aa_);
            tvCurrentPrice = itemView.findViewById(R.id.aab);
            clBuyDiamond = itemView.findViewById(R.id.io);
        }
    }
}

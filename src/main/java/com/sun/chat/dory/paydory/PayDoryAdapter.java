/*
 * Renders one list as either country choices or payment channel rows, using the layout id given at
 * construction to pick both the binding type and the item type. onCreateViewHolder inflates that
 * layout with data binding, and onBindViewHolder casts the holder's binding and the list item to
 * the matching pair and fills the views. Taps on either row kind go to the one
 * IOnClickDoryListener set through setItemOnClick, carrying the row position. For a "google"
 * channel with a locally cached price, the price and currency texts come from that cache;
 * otherwise they come from the item's own price and currency, and the row count can be capped by
 * count.
 */
package com.sun.chat.dory.paydory;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.sun.chat.dory.databinding.ItemChannelPayDoryBinding;
import com.sun.chat.dory.databinding.ItemCountryPayDoryBinding;
import com.sun.chat.dory.utilsdory.AppDoryUtils;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.moon.dataDory.bean.AppConfigBeanDoryBean;
import com.sun.moon.dataDory.bean.BaseObservableDoryBean;
import com.sun.moon.dataDory.bean.OnClickDoryBean;
import com.sun.moon.dataDory.bean.PayChannelBeanDoryBean;
import com.sun.moon.dataDory.inter.IOnClickDoryListener;
import com.sun.moon.utilsDory.PriceNormalizeDoryUtils;

import java.util.List;

public class PayDoryAdapter extends RecyclerView.Adapter<PayDoryAdapter.ViewHolder> {
    public Context mContext;
    public int layoutId;
    /**
     * Elements must match layoutId: CountriesDTO for R.layout.fe and ChannelsDTO for R.layout.f5,
     * or the casts in the bind methods throw ClassCastException.
     */
    public List<? extends BaseObservableDoryBean> mData = null;
    /**
     * A value of 1 selects the VIP bonus card text in channel rows; any other value selects the
     * plain bonus text.
     */
    public int payType;
    /**
     * Cap on shown rows; zero, a negative value, or a value at least the list size shows every
     * item (see getCount).
     */
    public int count = 0;
    /**
     * Called without a null check by both row kinds' click handlers, so setItemOnClick must run
     * before the first tap.
     */
    public IOnClickDoryListener iOnClickDoryListener;

    public PayDoryAdapter(Context context, List<? extends BaseObservableDoryBean> data, int payType, int layoutId) {
        mContext = context;
        this.layoutId = layoutId;
        this.mData = data;
        this.payType = payType;
    }

    public void setItemOnClick(IOnClickDoryListener iOnClickDoryListener) {
        this.iOnClickDoryListener = iOnClickDoryListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding;
        // Every row is inflated from the same layoutId and viewType is ignored, so one adapter
        // never mixes row kinds.
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), layoutId, parent, false);

        return new ViewHolder(binding);
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Any layout other than these two leaves the inflated row unbound.
        if (layoutId == R.layout.fe) {
            convertDoryCountryPay((ItemCountryPayDoryBinding) holder.binding, holder, position);

        } else if (layoutId == R.layout.f5) {
            convertDoryPayChannel(holder, position);
        }
    }


    /**
     * set country
     */
    private void convertDoryCountryPay(ItemCountryPayDoryBinding binding, ViewHolder holder, final int position) {
        // The country row also reads selection state from this bean, so a new selection shows only
        // after the caller updates the bean and rebinds.
        AppConfigBeanDoryBean.CountryInfoDTO.CountriesDTO payChannelBean = (AppConfigBeanDoryBean.CountryInfoDTO.CountriesDTO) mData.get(position);

        // mContext is cast to Activity here, so this row kind needs an Activity as the
        // constructor's context.
        GlideDoryUtils.loadImageDory((Activity) mContext, binding.ivCountry, payChannelBean.getIconUrl());

        binding.tvCountry.setText(payChannelBean.getShowName());

        setCountryPayColor(binding, payChannelBean.isSelectCountry());

        // The position is read from the holder at tap time, not captured at bind, and this report
        // carries no tag, unlike channel taps.
        binding.llCountry.setOnClickListener(v -> iOnClickDoryListener.IOnClickListener(null, new OnClickDoryBean(holder.getLayoutPosition())));
    }

    /**
     * Selected rows get background eh and white text; unselected rows get background ei and the
     * color am.
     */
    public final void setCountryPayColor(ItemCountryPayDoryBinding binding, boolean isSelectCountry) {

        if (isSelectCountry) {
            binding.llCountry.setBackgroundResource(R.drawable.eh);

            binding.tvCountry.setTextColor(Color.WHITE);
        } else {
            binding.llCountry.setBackgroundResource(R.drawable.ei);
            binding.tvCountry.setTextColor(mContext.getResources().getColor(R.color.am));
        }
    }

    /**
     * Reports the position captured at bind time, tagged "channelPay"; a new listener replaces the
     * old one on each rebind.
     */
    public final void setPayListener(final int position, ItemChannelPayDoryBinding binding) {
        binding.clParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iOnClickDoryListener.IOnClickListener(this::onClick, new OnClickDoryBean(position, "channelPay"));
            }
        });
    }

    /**
     * set pay adapter
     */
    public final void convertDoryPayChannel(ViewHolder holder, final int position) {
        ItemChannelPayDoryBinding binding = (ItemChannelPayDoryBinding) holder.binding;
        PayChannelBeanDoryBean.ChannelsDTO payChannelsDTO = (PayChannelBeanDoryBean.ChannelsDTO) mData.get(position);

        // Unlike the country row, the Activity comes from the item view's own context.
        GlideDoryUtils.loadImageDory((Activity) holder.itemView.getContext(), binding.ivIconPay, payChannelsDTO.getIconUrl());

        // Currency symbol and price are derived from the same channel and product ids, so for a
        // google channel with a cached local price the symbol is blank and the price is the cached
        // string.
        binding.tvCurrency.setText(getCurrency(payChannelsDTO.getChannelId(), payChannelsDTO.getProductId(), payChannelsDTO.getCurrency()));
        binding.tvCurrentPrice.setText(getCurrentPrice(payChannelsDTO.getChannelId(), payChannelsDTO.getProductId(), payChannelsDTO.getCurrentPrice()));
        binding.tvNamePay.setText(payChannelsDTO.getName());

        if (1 == payType) {
            // The bonus line is shown only for a positive count: a count above 1 uses R.string.me,
            // exactly 1 uses R.string.md, and both append a trailing space.
            if (payChannelsDTO.getVipBonusCard() > 0) {
                if (payChannelsDTO.getVipBonusCard() > 1) {
                    binding.tvGivePay.setText(mContext.getString(R.string.me, String.valueOf(payChannelsDTO.getVipBonusCard())) + " ");
                } else {
                    binding.tvGivePay.setText(mContext.getString(R.string.md, String.valueOf(payChannelsDTO.getVipBonusCard())) + " ");
                }

                binding.tvGivePay.setVisibility(View.VISIBLE);
            } else {
                binding.tvGivePay.setVisibility(View.GONE);
            }
        } else {
            // For other pay types, a positive bonus fills R.string.j7 with the bonus; zero or
            // negative hides the line.
            if (payChannelsDTO.getBonus() > 0) {
                binding.tvGivePay.setText(mContext.getString(R.string.j7,
                        String.valueOf(payChannelsDTO.getBonus())) + " ");
                binding.tvGivePay.setVisibility(View.VISIBLE);
            } else {
                binding.tvGivePay.setVisibility(View.GONE);
            }
        }

        // TextUtils.isEmpty treats null as empty, so a channel with no name hides its whole row
        // while still taking a list slot.
        binding.clParent.setVisibility(!TextUtils.isEmpty(payChannelsDTO.getName()) ? View.VISIBLE : View.GONE);

        setPayListener(position, binding);

        // Text sizing depends on the price string, so it must be recomputed on every bind.
        setPayTextViewSize(binding, payChannelsDTO);
    }

    /**
     * Example: channelId "google" with a cached price for productId returns that string unchanged;
     * with no cached price, or for any other channel, currentPrice is widened to long and
     * normalized.
     */
    public String getCurrentPrice(String channelId, String productId, int currentPrice) {
        if (TextUtils.equals("google", channelId)) {
            String price = BaseDataDoryUtil.getInstance().getLocalPrice(productId);
            if (!TextUtils.isEmpty(price)) {
                return price;
            }
        }

        return PriceNormalizeDoryUtils.normalizePriceDory(((long) currentPrice));
    }

    /**
     * Example: count 5 with 8 items gives 5, count 10 with 8 items gives 8, count 0 gives 8, and a
     * null list gives 0.
     */
    public int getCount() {
        int dataCount = mData != null ? mData.size() : 0;
        if (count > 0 && count < dataCount) {
            return count;
        } else {
            return dataCount;
        }
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    /**
     * Holds the binding as its general type; each bind method casts it to the concrete binding for
     * the adapter's layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewDataBinding binding;

        public ViewHolder(@NonNull ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Mirrors getCurrentPrice: a google channel with a cached price returns a blank symbol. A
     * google channel without one uses the symbol for "USD" whatever the item's currency, and other
     * channels use the item's currency.
     */
    public final String getCurrency(String channelId, String productId, String currency) {
        if (TextUtils.equals("google", channelId)) {
            String price = BaseDataDoryUtil.getInstance().getLocalPrice(productId);
            if (!TextUtils.isEmpty(price)) {
                return "";
            } else {
                currency = "USD";
            }
        }

        return AppDoryUtils.getCurrencySymbol(currency);
    }

    public final void setPayTextViewSize(ItemChannelPayDoryBinding binding, PayChannelBeanDoryBean.ChannelsDTO channelsDTO) {
        String sc = getCurrentPrice(channelsDTO.getChannelId(), channelsDTO.getProductId(), channelsDTO.getCurrentPrice());
        // The flag is true only for strings longer than 9 characters; e.g. a 10-character price
        // gives true, a 9-character one false.
        boolean scPrice = sc.length() > 9;
        AppDoryUtils.setPayTextViewSize(binding.tvCurrency, binding.tvCurrentPrice, scPrice);

    }
}

/*
 * Shows a bottom sheet that lists payment channels for one product and country, and starts an
 * order when a channel is tapped. showPayListDory is the entry point: it stores the activity and
 * bonus, reads the product parameters, builds the sheet and calls requestPayChannelData, whose
 * reply is adjusted by manageDataDory and displayed by setPayChannel. Choosing another country in
 * the popup from showCountryDory changes selectPayCountry and fetches the channels again. A tap on
 * a channel reaches IOnClickListener, which hands the order to OrderPayDoryUtils and opens a web
 * page from its callback. State lives on one lazily created instance that closeDialog clears, so
 * the next getInstance starts fresh.
 */
package com.sun.chat.dory.paydory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.land.chat.dory.R;
import com.sun.chat.dory.base.BaseDoryActivity;
import com.sun.chat.dory.base.WebDoryActivity;
import com.sun.chat.dory.commiondory.BasicCommonDory;
import com.sun.chat.dory.commiondory.ConstantPayDory;
import com.sun.chat.dory.dialogdory.LoadingDoryDialog;
import com.sun.chat.dory.networkdory.DecryptDoryCallBack;
import com.sun.chat.dory.networkdory.NetWorkDoryApplication;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;
import com.sun.chat.dory.utilsdory.RegionInfoDoryUtils;
import com.sun.moon.basicsDory.ContextDoryUtils;
import com.sun.moon.dataDory.bean.AppConfigBeanDoryBean;
import com.sun.moon.dataDory.bean.OnClickDoryBean;
import com.sun.moon.dataDory.bean.PayChannelBeanDoryBean;
import com.sun.moon.dataDory.bean.PayChannelCallBeanDoryBean;
import com.sun.moon.dataDory.bean.ProductInfoDoryBean;
import com.sun.moon.dataDory.inter.IOnClickDoryListener;
import com.sun.moon.utilsDory.DisplayMetricsDoryUtil;
import com.sun.moon.utilsDory.JsonDoryUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PayChannelDoryUtils implements IOnClickDoryListener {
    /**
     * Shared instance built by getInstance; closeDialog sets it back to null.
     */
    public static PayChannelDoryUtils utils;
    /**
     * Country sent with the channel request and with the order; starts from ConstantPayDory and
     * changes when a country is picked.
     */
    public String selectPayCountry;
    /**
     * Bonus package given to showPayListDory; manageDataDory applies it to each channel.
     */
    public int firstTopUpGive = 0;
    /**
     * Stays -1 until initParams reads it; manageDataDory treats 1 apart from other values, while
     * IOnClickListener treats 0 apart.
     */
    public int payType = -1;
    public String mProductId;
    public Activity mActivity;
    /**
     * Index into the open popup's country list, set just before upDateSelectDory reads it.
     */
    public int selectCountryPosition;
    /**
     * Last tapped channel; the order callback reads this field when the reply arrives.
     */
    public PayChannelBeanDoryBean.ChannelsDTO channelsDTO;
    public ProductInfoDoryBean mProductInfo;
    public List<PayChannelBeanDoryBean.ChannelsDTO> channelsDTOList;
    public RecyclerView rlPayChannel;

    public static PayChannelDoryUtils getInstance() {
        if (utils == null) {
            utils = new PayChannelDoryUtils();
        }
        return utils;
    }

    /**
     * Called only for a non-null bean, so otherwise product id, type and info keep the values from
     * an earlier sheet on the same instance.
     */
    public final void initParams(PayChannelCallBeanDoryBean beanDoryBean) {
        mProductId = beanDoryBean.getProductId();
        payType = beanDoryBean.getPayType();
        selectPayCountry = ConstantPayDory.getPayCountry();
        mProductInfo = beanDoryBean.getProductInfoBean();
    }

    @Override
    public void IOnClickListener(View.OnClickListener listener, OnClickDoryBean extObjDoryBean) {
        // Ignores positions past the end; padded blank entries are inside the list and pass this
        // check.
        if (channelsDTOList.size() <= extObjDoryBean.getPosition()) return;
        channelsDTO = channelsDTOList.get(extObjDoryBean.getPosition());
        // The loading shown here is closed in the order callback below.
        if (mActivity instanceof BaseDoryActivity) {
            ((BaseDoryActivity) mActivity).showLoading(false);
        }
        // An empty title or URL means the order failed or was handled elsewhere, so only the
        // dialog is closed; the Google purchase path never calls this callback.
        OrderPayDoryUtils.getInstance().doDoryPay(mActivity, mProductInfo, channelsDTO.getChannelId(), channelsDTO.getMethodCode(), selectPayCountry, (title, pageUrl) -> {
            if (mActivity instanceof BaseDoryActivity) {
                ((BaseDoryActivity) mActivity).dismissDialog();
            }
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(pageUrl)) {
                if (payType == 0) {
                    // Coins are channel bonus plus product diamonds, e.g. bonus 15 and diamond 100
                    // put 115 in the title.
                    int coin = channelsDTO.getBonus() + mProductInfo.getDiamond().intValue();
                    WebDoryActivity.webLaunchDory(mActivity.getString(R.string.ic, String.valueOf(coin)), pageUrl);
                } else if (channelsDTO.getVipBonusCard() > 0) {
                    // For type 1 the card count is the bonus package set by manageDataDory;
                    // R.string.me is used above one card and R.string.md for exactly one.
                    String name = channelsDTO.getVipBonusCard() > 1
                            ? mActivity.getString(R.string.me, String.valueOf(channelsDTO.getVipBonusCard()))
                            : mActivity.getString(R.string.md, String.valueOf(channelsDTO.getVipBonusCard()));
                    WebDoryActivity.webLaunchDory(title, name, pageUrl);
                } else {
                    WebDoryActivity.webLaunchDory(title, pageUrl);
                }
            }
        });
    }

    /**
     * Rows that wrap and pack from the start, used for the country grid in showCountryDory.
     */
    public final FlexboxLayoutManager buildFlexboxLayoutManager() {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(BasicCommonDory.getAppContext());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        return flexboxLayoutManager;
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void upDateSelectDory(TextView textView, ImageView imgArrow, ImageView imageView, List<AppConfigBeanDoryBean.CountryInfoDTO.CountriesDTO> countriesDTOList, PayDoryAdapter payDoryAdapter) {
        // selectCountryPosition must index into countriesDTOList or get throws.
        AppConfigBeanDoryBean.CountryInfoDTO.CountriesDTO countriesDTO = countriesDTOList.get(selectCountryPosition);
        // Tapping the country already selected changes nothing and sends no request.
        if (countriesDTO.isSelectCountry()) return;
        // Clears every earlier flag so only one country stays selected.
        for (int i = 0; i < countriesDTOList.size(); i++) {
            if (countriesDTOList.get(i).isSelectCountry()) {
                countriesDTOList.get(i).setSelectCountry(false);
            }
        }
        countriesDTO.setSelectCountry(true);
        selectPayCountry = countriesDTO.getNameX();
        textView.setText(countriesDTO.getShowName());
        GlideDoryUtils.loadImageDory(mActivity, imageView, countriesDTO.getIconUrl());
        // Same closed-arrow image the popup's dismiss listener sets.
        imgArrow.setImageResource(R.mipmap.hu);
        payDoryAdapter.notifyDataSetChanged();
        // Channels depend on the country, so they are fetched again with the new selectPayCountry.
        requestPayChannelData();
    }

    public final void requestPayChannelData() {
        // Closed by dismissDialog on both success and failure.
        final LoadingDoryDialog loadingDoryDialog = LoadingDoryDialog.showLoading(mActivity, false);
        OkHttpUtils.get()
                .url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/strong/payment-channel"))
                .addParams("country", selectPayCountry)
                .addParams("type", String.valueOf(payType))
                .addParams("productId", mProductId)
                .build().execute(new DecryptDoryCallBack() {
            @Override
            public void onSuccessDory(String result, int i) {
                dismissDialog(loadingDoryDialog);
                PayChannelBeanDoryBean payChannelBean = JsonDoryUtil.parseJsonToBean(result, PayChannelBeanDoryBean.class);
                // A missing body or channel list leaves the current list and adapter as they were.
                if (payChannelBean == null || payChannelBean.getChannels() == null)
                    return;
                // Cleared only after a usable reply, so a new country replaces the channels
                // instead of adding to them.
                channelsDTOList.clear();
                manageDataDory(payChannelBean);
                setPayChannel();
            }

            @Override
            public void onFailureDory(Call call, Exception e, int i) {
                dismissDialog(loadingDoryDialog);
            }
        });
    }

    /**
     * Acts only while the activity runs; clearing utils makes the next getInstance build a new
     * instance with default fields, while an exception from cancel or dismiss leaves the instance
     * in place.
     */
    public void closeDialog(Dialog payDialog) {
        if (JudeDoryUtils.isActivityRunning(mActivity)) {
            try {
                payDialog.cancel();
                payDialog.dismiss();
                utils = null;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Every channel gets the product id; type 1 sets the VIP card count to the bonus package,
     * other types add it to the server bonus, so bonus 10 with package 5 becomes 15.
     */
    public final void manageDataDory(PayChannelBeanDoryBean payChannelBean) {

        for (int i = 0; i < payChannelBean.getChannels().size(); i++) {
            PayChannelBeanDoryBean.ChannelsDTO channelsDTO = payChannelBean.getChannels().get(i);
            channelsDTO.setProductId(mProductId);
            if (1 == payType) {
                channelsDTO.setVipBonusCard(firstTopUpGive);
            } else {
                channelsDTO.setBonus(channelsDTO.getBonus() + firstTopUpGive);
            }
        }
        channelsDTOList.addAll(payChannelBean.getChannels());

        // pad longer lists with empty entries
        if (channelsDTOList.size() > 4) {
            for (int i = 0; i < 3; i++) {
                channelsDTOList.add(new PayChannelBeanDoryBean.ChannelsDTO());
            }
        }
    }

    @SuppressLint("InflateParams")
    public void showCountryDory(TextView textView, ImageView imgArrow, ImageView imageView) {
        @SuppressLint("InflateParams")
        View popupView = LayoutInflater.from(BasicCommonDory.getAppContext()).inflate(R.layout.gl, null);
        // 20dp in pixels, used for both popup offsets.
        final int marginDp = DisplayMetricsDoryUtil.dip2px(ContextDoryUtils.getAppContext(), 20);
        final PopupWindow popupWindow = new PopupWindow(popupView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        // 设置触摸焦点
        popupWindow.setFocusable(true);
        // 设置背景透明
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        // Anchored below the country label, shifted right by the margin and up by the same amount.
        popupWindow.showAsDropDown(textView, marginDp, -marginDp);
        popupWindow.setOnDismissListener(() -> imgArrow.setImageResource(R.mipmap.hu));
        // Open-state arrow while the popup shows; the dismiss listener above restores the closed
        // one.
        imgArrow.setImageResource(R.mipmap.hv);
        // The country list is fetched with the current selection as its argument.
        List<AppConfigBeanDoryBean.CountryInfoDTO.CountriesDTO> countriesDTOList = RegionInfoDoryUtils.getInstance().getCountryAllDory(selectPayCountry);
        popupView.findViewById(R.id.af8).setOnClickListener(v -> popupWindow.dismiss());

        RecyclerView recycledCountry = popupView.findViewById(R.id.a4m);

        // Same adapter class as the channel list, with a different item layout.
        PayDoryAdapter countryAdapter = new PayDoryAdapter(mActivity, countriesDTOList, payType, R.layout.fe);
        countryAdapter.setItemOnClick(new IOnClickDoryListener() {
            @Override
            public void IOnClickListener(View.OnClickListener listener, OnClickDoryBean extObjDoryBean) {
                // Stored on the instance because upDateSelectDory reads the position from there.
                selectCountryPosition = extObjDoryBean.getPosition();
                upDateSelectDory(textView, imgArrow, imageView, countriesDTOList, countryAdapter);
                popupWindow.dismiss();
            }
        });
        recycledCountry.setAdapter(countryAdapter);
        recycledCountry.setLayoutManager(buildFlexboxLayoutManager());
    }


    /**
     * Does nothing for a null dialog, a finished activity or a dialog no longer showing, so late
     * network replies cannot act on a dead screen.
     */
    public final void dismissDialog(LoadingDoryDialog loadingDoryDialog) {
        if (loadingDoryDialog == null) return;
        if (JudeDoryUtils.isActivityRunning(mActivity)) {
            if (loadingDoryDialog.isShowing()) {
                loadingDoryDialog.cancel();
            }
        }
    }

    /**
     * Wires the sheet's views and returns the channel RecyclerView that setPayChannel fills later;
     * the close button goes through closeDialog so the instance is reset.
     */
    public final RecyclerView setPayListViewDory(PayChannelCallBeanDoryBean payChannelBean, @NonNull BottomSheetDialog payDialog, View view) {
        view.findViewById(R.id.sp).setOnClickListener(v -> closeDialog(payDialog));
        TextView tvPayListStateDory = view.findViewById(R.id.adw);
        ImageView icPayListIconDory = view.findViewById(R.id.sw);
        TextView tvPayListTitleDory = view.findViewById(R.id.aec);
        RecyclerView rvPayListChannelTypeDory = view.findViewById(R.id.a57);

        ImageView ivPayListState = view.findViewById(R.id.x7);
        ImageView ivPayListArrow = view.findViewById(R.id.wz);
        // Depends on payType, so initParams must run before this method.
        ivPayListState.setImageResource(1 == payType ? R.mipmap.kg : R.mipmap.ct);
        LinearLayout containerLayout = view.findViewById(R.id.zt);
        // The first label and icon come from the region default, not from selectPayCountry.
        AppConfigBeanDoryBean.CountryInfoDTO.CountriesDTO countriesDTO = RegionInfoDoryUtils.getInstance().getDefaultSelectCountry();
        tvPayListStateDory.setText(countriesDTO.getShowName());
        GlideDoryUtils.loadImageDory(mActivity, icPayListIconDory, countriesDTO.getIconUrl());
        if (payChannelBean != null) {
            tvPayListTitleDory.setText(payChannelBean.getProductTitle());
        }
        containerLayout.setOnClickListener(v -> {
            showCountryDory(tvPayListStateDory, ivPayListArrow, icPayListIconDory);
        });
        return rvPayListChannelTypeDory;
    }

    public void showPayListDory(Activity activity, PayChannelCallBeanDoryBean bean, int bonusPackage) {
        // Taps rejected by JudeDoryUtils.enableClick return without showing anything.
        if (!JudeDoryUtils.enableClick()) return;
        mActivity = activity;
        firstTopUpGive = bonusPackage;
        if (bean != null) {
            initParams(bean);
        }
        // Created before the request because its success handler clears and refills this list.
        channelsDTOList = new ArrayList<>();
        BottomSheetDialog payDialog = new BottomSheetDialog(activity, R.style.gl);
        final View layout = activity.getLayoutInflater().inflate(R.layout.ha, null);
        // mActivity must already be set, since the view setup loads images with it.
        rlPayChannel = setPayListViewDory(bean, payDialog, layout);
        payDialog.setContentView(layout);

        // Must follow setContentView, because only then is the layout's parent the sheet container
        // that carries the behaviour; the sheet opens fully expanded.
        BottomSheetBehavior.from((View) layout.getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
        // Sent before the dialog shows; the reply fills rlPayChannel whenever it arrives.
        requestPayChannelData();
        // Not shown for a finishing or destroyed activity, and errors from show are ignored.
        if (!mActivity.isFinishing() && !mActivity.isDestroyed()) {
            try {
                payDialog.show();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Registers this instance as the click listener so channel taps reach IOnClickListener.
     */
    public final void setPayChannel() {
        PayDoryAdapter payDoryAdapter = new PayDoryAdapter(mActivity, channelsDTOList, payType, R.layout.f5);
        payDoryAdapter.setItemOnClick(this);
        rlPayChannel.setLayoutManager(new LinearLayoutManager(BasicCommonDory.getAppContext()));
        rlPayChannel.setAdapter(payDoryAdapter);
    }
}

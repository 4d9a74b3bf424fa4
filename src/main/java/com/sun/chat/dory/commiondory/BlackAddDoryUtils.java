/*
 * Runs the flow for reporting a user and adding them to the blacklist: a bottom sheet offers
 * report, blacklist and cancel. Report opens a reason list dialog, then a reason-entry dialog.
 * Both report and blacklist end in addServiceBlackListDory. After the server accepts the request,
 * that method records the block locally, posts the target ID on the bus, and then either finishes
 * the activity or shows a success dialog. That dialog's done button acts according to blackSource.
 * When a caller passes IOperationSuccessDory, the callback fires before the request and the
 * platform ID replaces the target.
 */
package com.sun.chat.dory.commiondory;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.R;
import com.sun.chat.dory.chatdory.RongYunClientDoryUtils;
import com.sun.chat.dory.dialogdory.CustomDoryDialog;
import com.sun.chat.dory.networkdory.NetDoryCallBack;
import com.sun.chat.dory.networkdory.NetWorkDoryApplication;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.db.LocalBlackListDoryEntity;
import com.sun.moon.dataDory.inter.IOperationSuccessDory;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @描述： Dory 加入黑名单弹窗
 */
public class BlackAddDoryUtils {
    /**
     * Holds the shared instance that getInstance creates on first use and returns afterwards.
     */
    public static BlackAddDoryUtils blackAddDoryUtils;

    /**
     * Shorthand with no callback and channelDory false, so every path targets otherAnchorId and
     * ends in the success dialog rather than finishing the activity.
     */
    public void showReportAnchorBottomSheet(Context context, String otherAnchorId, int blackSource) {
        showReportAnchorBottomSheet(context, otherAnchorId, blackSource, null, false);
    }

    public void showReportAnchorBottomSheet(Context context, String otherAnchorId, int blackSource, IOperationSuccessDory iOperationSuccessDory,boolean channelDory) {
        // The context must be an Activity; any other Context fails this cast with
        // ClassCastException.
        Activity activity = (Activity) context;
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, R.style.gm);
        // 获取布局
        View inflate = activity.getLayoutInflater().inflate(R.layout.gj, null);
        View reportView = inflate.findViewById(R.id.adf);
        View blacklistView = inflate.findViewById(R.id.a_7);
        View cancelView = inflate.findViewById(R.id.a_l);//取消
        reportView.setOnClickListener(v -> {
            // 被举报人ID  otherAnchorId
            bottomSheetDialog.dismiss();
            // Passes type 0, while the direct blacklist button passes 1; the type is stored in the
            // local blacklist entity after success.
            showReportChatBottomSheet(otherAnchorId, context, blackSource, 0, iOperationSuccessDory,channelDory);
        });
        blacklistView.setOnClickListener(v -> {//Dory 直接加入黑名单
            bottomSheetDialog.dismiss();
            // 被举报人ID  otherAnchorId
            if(iOperationSuccessDory != null){
                iOperationSuccessDory.onSuccessDory();
                addServiceBlackListDory(ConstantDory.PLATFORM_DORY,(Activity) context,blackSource,1,"","",false);
            }else{
                addServiceBlackListDory(otherAnchorId, (Activity) context, blackSource, 1,"","",channelDory);
            }
        });
        cancelView.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
        });
        bottomSheetDialog.setContentView(inflate);
        // The sheet is shown only if JudeDoryUtils reports the activity as running; otherwise it
        // is built but never displayed.
        if (JudeDoryUtils.isActivityRunning(activity)) bottomSheetDialog.show();
    }

    /**
     * 加入黑名单成功提示弹窗
     */
    public void addBlackSuccessDialogDory(Activity activity, String otherId, int blackSource, int typeDory,boolean channelDory) {
        CustomDoryDialog customDoryDialog = new CustomDoryDialog(activity, R.layout.e6, R.style.gs, true, -2);
        setDialogWindow(customDoryDialog);
        // What the done button does is chosen in addListener from blackSource.
        addListener(activity, otherId, blackSource, customDoryDialog, customDoryDialog.getDialogView());
        CommonDoryUtil.showDialogDory(activity, customDoryDialog);
    }

    public static BlackAddDoryUtils getInstance() {
        if (blackAddDoryUtils == null) {
            blackAddDoryUtils = new BlackAddDoryUtils();
        }
        return blackAddDoryUtils;
    }

    public final ReportDoryAdapter setViewData(Context context, View inflate) {
        // 设置布局大小
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
        inflate.setLayoutParams(layoutParams);
        // 设置布局 为recyclerView
        RecyclerView a5dRV = inflate.findViewById(R.id.a5d);
        // 初始化recyclerView
        // 数据 list
        List<String> list = new ArrayList<>();
        // Seven reason strings in fixed order; the list position is what an item click hands to
        // upBGDory.
        list.add(context.getResources().getString(R.string.nb));
        list.add(context.getResources().getString(R.string.n9));
        list.add(context.getResources().getString(R.string.o2));
        list.add(context.getResources().getString(R.string.n8));
        list.add(context.getResources().getString(R.string.n_));
        list.add(context.getResources().getString(R.string.nc));
        list.add(context.getResources().getString(R.string.na));
        //adapter 设置 以及 设置 数据
        ReportDoryAdapter adapter = new ReportDoryAdapter(list);
        a5dRV.setAdapter(adapter);
        a5dRV.setLayoutManager(new LinearLayoutManager(context));
        // Returned so setClickListener can wire item clicks and read the chosen reason at confirm
        // time.
        return adapter;
    }

    //加入黑名单举报弹窗
    public void showReportChatBottomSheet(String otherAnchorId, Context context, int blackSource, int type, IOperationSuccessDory iOperationSuccessDory,boolean channelDory) {
        Activity activity = (Activity) context;
        // The local check is skipped for a null ID or "0"; any other ID must parse as a long, or
        // parseLong throws NumberFormatException.
        if (otherAnchorId != null && !TextUtils.equals("0", otherAnchorId)) {
            if (ObjectBoxDory.queryBlackListDory(Long.parseLong(otherAnchorId),ConstantDory.getCurrentUserIdDory()) != null) {
                // If the user is already blocked locally, no dialog or request follows: the
                // callback runs if given; otherwise channelDory finishes the activity, and
                // otherwise the success dialog opens.
                if(iOperationSuccessDory != null){
                    iOperationSuccessDory.onSuccessDory();
                }else{
                    if(channelDory){
                        activity.finish();
                    }else{
                        addBlackSuccessDialogDory(activity, otherAnchorId, blackSource, type,channelDory);
                    }
                }
                return;
            }
        }
        CustomDoryDialog customDoryDialog = new CustomDoryDialog(activity, R.layout.e4, R.style.gs, true, -2);
        customDoryDialog.setCanceledOnTouchOutside(false);
        customDoryDialog.getWindow().setWindowAnimations(R.style.gt);
        View dialogView = customDoryDialog.getDialogView();
        ReportDoryAdapter reportDoryAdapter = setViewData(context, dialogView);
        setClickListener(activity, otherAnchorId, blackSource, type, customDoryDialog, dialogView, reportDoryAdapter,iOperationSuccessDory,channelDory);
        CommonDoryUtil.showDialogDory(activity, customDoryDialog);
    }

    public final void addListener(Activity activity, String otherAnchorId, int blackSource, CustomDoryDialog customDoryDialog, View inflate) {
        inflate.findViewById(R.id.l7).setOnClickListener(v -> {// 点击完成 关闭弹窗
            CommonDoryUtil.closeDialogDory(activity, customDoryDialog);
            // blackSource 0 finishes the activity, 2 also removes the conversation under the
            // chat-head ID, and 4 posts DORY_BLACK_CLOSE_LIVE; any other value only closes the
            // dialog.
            switch (blackSource) {
                case 0:
                    if (JudeDoryUtils.isActivityRunning(activity)) activity.finish();
                    break;
                case 2://Dory chat_1v1_chat
                    //TIP 关闭聊天界面
                    if(JudeDoryUtils.isActivityRunning(activity)){
                        activity.finish();
                    }
                    // This sits outside the running check, so the conversation is removed even
                    // when the activity is no longer running.
                    RongYunClientDoryUtils.getInstance(activity).removeConversationDory(CommonDoryUtil.addHeadIdChatDory(otherAnchorId));
                    break;
                case 4:
                    LiveEventBus.get("DORY_BLACK_CLOSE_LIVE").post("");
                    break;
                default:
                    break;
            }
        });
    }

    public final void setClickListener(Activity activity, String targetId, int blackSource, int type, Dialog dialog, View dialogView, ReportDoryAdapter reportDoryAdapter, IOperationSuccessDory iOperationSuccessDory,boolean channelDory) {
        reportDoryAdapter.setOnItemClickListener((adapter, view, position) -> reportDoryAdapter.upBGDory(position));
        dialogView.findViewById(R.id.sn).setOnClickListener(v -> CommonDoryUtil.closeDialogDory(activity, dialog));
        dialogView.findViewById(R.id.a9u).setOnClickListener(v -> {
            //开始加入黑名单逻辑
            CommonDoryUtil.closeDialogDory(activity, dialog);
            // getReasonStr is read only when confirm is clicked, so it reflects the last item
            // selection; the reason dialog then returns the reason and the entered content.
            ReportReasonDoryDialog.getInstance().showReportReasonDoryDialog(activity, reportDoryAdapter.getReasonStr(), (reason, content) -> {
                if(iOperationSuccessDory != null){
                    iOperationSuccessDory.onSuccessDory();
                    addServiceBlackListDory(ConstantDory.PLATFORM_DORY,activity,blackSource,type,reason,content,false);
                }else{
                    addServiceBlackListDory(targetId, activity, blackSource, type, reason, content,channelDory);
                }
            });
        });
    }
    //确认加入黑名单 请求网络 请求成功
    public final void addServiceBlackListDory(String otherAnchorId, Activity activity, int blackSource, int type,String reason ,String content,boolean channelDory) {
        // blackSource -1 sends no request: it only posts the ID on dory_black_list_data. No local
        // entry, success dialog or finish follows.
        if(blackSource == -1){
            LiveEventBus.get("dory_black_list_data").post(otherAnchorId);
            return;
        }

        // A GET request with targetUid, a fixed type of "0" regardless of the type argument, and
        // the reason and content as str1 and str2.
        String url = NetWorkDoryApplication.getFullUrlDory("/journey/dory/app/update-black-list");
        //网络请求确认 加入黑名单
        OkHttpUtils.get().url(url).addParams("targetUid", otherAnchorId)
                .addParams("type", "0")
                .addParams("str1", reason)
                .addParams("str2",content).build().execute(new NetDoryCallBack() {
            @Override
            public void onSuccessDory(String s, int id) {  //加入黑名单成功
                String platformId = ConstantDory.PLATFORM_DORY;
                // For the platform ID the request alone is the whole effect.
                if(otherAnchorId.equals(platformId)){
                    return;
                }
                // The local entry is keyed by target ID, current user ID and type; parseLong
                // requires the target ID to be numeric.
                FiltrationBlackListDataDory.addLocalBlackDory(new LocalBlackListDoryEntity(Long.parseLong(otherAnchorId),ConstantDory.getCurrentUserIdDory(),type));
                LiveEventBus.get("dory_black_list_data").post(otherAnchorId);
                // The unread total is recomputed after the local entry is added.
                RongYunClientDoryUtils.getInstance(activity).setTotalUnreadCount();
                if(channelDory){
                    activity.finish();
                   //Tip 这里只是关闭屏幕
                }else{
                    addBlackSuccessDialogDory(activity,otherAnchorId,blackSource,type,channelDory);
                }
            }
            @Override
            public void onFailureDory(Call call, Exception e, int i) { //加入黑名单失败

            }
        });
    }

    //Dory 重置弹窗属性
    public final void setDialogWindow(CustomDoryDialog customDoryDialog) {
        customDoryDialog.getWindow().setGravity(Gravity.CENTER);
        customDoryDialog.getWindow().setWindowAnimations(R.style.gt);
        customDoryDialog.setCanceledOnTouchOutside(false);
        // Returning true consumes every key, including back, so with outside touches disabled the
        // dialog closes only through its own buttons.
        customDoryDialog.setOnKeyListener((dialog, keyCode, event) -> {
            return true;
        });
        customDoryDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}

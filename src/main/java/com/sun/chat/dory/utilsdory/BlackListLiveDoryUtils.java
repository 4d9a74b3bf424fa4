/*
 * Runs the report flow for a user in a live session. A report dialog lists seven reasons, and a
 * reason dialog collects the choice and a remark. On confirmation, the pair of reported and
 * current user is stored in ObjectBoxDory, a request goes to the server, and a success dialog
 * appears. A pair already stored locally skips the dialogs and reports success at once.
 */
package com.sun.chat.dory.utilsdory;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.land.chat.dory.R;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.commiondory.ReportDoryAdapter;
import com.sun.chat.dory.commiondory.ReportReasonDoryDialog;
import com.sun.chat.dory.dialogdory.CustomDoryDialog;
import com.sun.chat.dory.networkdory.NetDoryCallBack;
import com.sun.chat.dory.networkdory.NetWorkDoryApplication;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.db.LocalBlackListPkDoryEntity;
import com.sun.moon.dataDory.inter.IOperationSuccessDory;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BlackListLiveDoryUtils {
    public static void addServiceBlackListDory(String uid,String reason,String remark) {
        // GET request to the update-black-list endpoint with type fixed to "0". Both callbacks are
        // empty, so neither outcome reaches the caller or the local store.
        OkHttpUtils
                .get()
                .url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/app/update-black-list"))
                .addParams("targetUid", uid)
                .addParams("type", "0")
                .addParams("str1", reason)
                .addParams("str2", remark)
                .build()
                .execute(new NetDoryCallBack() {
                    @Override
                    public void onSuccessDory(String response, int id) {
                    }

                    @Override
                    public void onFailureDory(Call call, Exception e, int id) {

                    }
                });
    }

    public static void showLiveReportDoryDialog(String reportUid, Activity mActivity, IOperationSuccessDory iOperationSuccess) {

        // reportUid must be a decimal long, or parseLong throws before any dialog is shown. A
        // stored entry for this pair means the callback runs and no dialog is built.
        LocalBlackListPkDoryEntity localBlackListPkDoryEntity = ObjectBoxDory.queryPKBlackListDory(Long.parseLong(reportUid), ConstantDory.getCurrentUserIdDory());
        if (localBlackListPkDoryEntity != null) {
            iOperationSuccess.onSuccessDory();
            return;
        }

        CustomDoryDialog dialog = new CustomDoryDialog(mActivity, R.layout.e4, R.style.gs, true, -2);
        // Touches outside the dialog don't close it; the sn view does.
        dialog.setCanceledOnTouchOutside(false);
        // Set the animation style of the dialog box
        dialog.getWindow().setWindowAnimations(R.style.gt);
        View view = dialog.getDialogView();

        ReportDoryAdapter adapter = setViewData(mActivity, view);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            // A tap only moves the highlight. The reason passed on later comes from the adapter's
            // selection at confirm time.
            adapter.upBGDory(position);
        });

        view.findViewById(R.id.sn).setOnClickListener(v -> {
            CommonDoryUtil.closeDialogDory(mActivity, dialog);
        });

        view.findViewById(R.id.a9u).setOnClickListener(v -> {
            // The callback runs after the user confirms in the reason dialog, in this order:
            // caller callback, local record, server request, success dialog.
            ReportReasonDoryDialog.getInstance().showReportReasonDoryDialog(mActivity, adapter.getReasonStr(), (reason, remark) -> {
                iOperationSuccess.onSuccessDory();
                ObjectBoxDory.putPKLocalBlackListDory(new LocalBlackListPkDoryEntity(Long.parseLong(reportUid), ConstantDory.getCurrentUserIdDory()));
                addServiceBlackListDory(ConstantDory.PLATFORM_DORY, reason, remark);
                addBlackSuccessDialogDory(mActivity);
            });
            // The report dialog closes right after the reason dialog is requested, without waiting
            // for its confirmation.
            CommonDoryUtil.closeDialogDory(mActivity, dialog);
        });

        showDialogDory(dialog);
    }

    public static void showDialogDory(Dialog dialog) {
        if (dialog == null) {
            return;
        }

        dialog.show();
    }

    public static void addBlackSuccessDialogDory(Activity mActivity) {
        // Only the l7 view closes this dialog, because setDialogWindow turns off outside touches
        // and consumes every key.
        CustomDoryDialog dialog = new CustomDoryDialog(mActivity, R.layout.e6, R.style.gs, true, -2);
        setDialogWindow(dialog);

        View view = dialog.getDialogView();
        view.findViewById(R.id.l7).setOnClickListener(v -> {
            CommonDoryUtil.closeDialogDory(mActivity, dialog);
        });
        CommonDoryUtil.showDialogDory(mActivity, dialog);
    }

    public static void setDialogWindow(CustomDoryDialog dialog) {
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.gt);
        dialog.setCanceledOnTouchOutside(false);
        // Returning true consumes every key event, including back.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            return true;
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public static List<String> getReportsDataDory(Context context) {
        // The seven reasons keep a fixed order, and adapter positions index into this list.
        List<String> reasonStr = new ArrayList<>();
        reasonStr.add(context.getResources().getString(R.string.nb));
        reasonStr.add(context.getResources().getString(R.string.n9));
        reasonStr.add(context.getResources().getString(R.string.o2));
        reasonStr.add(context.getResources().getString(R.string.n8));
        reasonStr.add(context.getResources().getString(R.string.n_));
        reasonStr.add(context.getResources().getString(R.string.nc));
        reasonStr.add(context.getResources().getString(R.string.na));
        return reasonStr;
    }

    public static ReportDoryAdapter setViewData(Context context, View view) {
        // The root view is stretched to fill its parent. The list then gets a new adapter and a
        // vertical LinearLayoutManager. The adapter is returned so callers can attach click
        // handling and read the selection.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        RecyclerView recyclerView = view.findViewById(R.id.a5d);
        ReportDoryAdapter adapter = new ReportDoryAdapter(getReportsDataDory(context));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        return adapter;
    }
}

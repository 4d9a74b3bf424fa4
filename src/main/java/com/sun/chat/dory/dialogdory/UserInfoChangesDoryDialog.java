/*
 * Lets the user pick a birthday, starting from the current value in dd/MM/yyyy form. The chosen
 * date is written back to the text view in the same form and sent as a profile update.
 */
package com.sun.chat.dory.dialogdory;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.land.chat.dory.R;
import com.sun.chat.dory.networkdory.NetRequestDoryUtils;
import com.sun.moon.dataDory.bean.UserInfoDoryBeanParams;
import com.sun.moon.utilsDory.TimeDoryUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class UserInfoChangesDoryDialog {

    public  void showDatePickerDory(Activity context, String birthday, TextView textView) {
        Calendar calendar = Calendar.getInstance();
        // Fallback start values used when birthday is null or cannot be parsed; an exception
        // leaves them unchanged.
        int year = 2000;
        int month = 1;
        int day = 1;
        try {
            // birthday is expected as dd/MM/yyyy
            String[] split = birthday.split("/");
            if(split.length > 0){
                // For example, "25/12/1990" gives year 1990, month 11 (the picker counts months
                // from 0) and day 25.
                year = Integer.parseInt(split[2]);
                month = Integer.parseInt(split[1])-1;
                day = Integer.parseInt(split[0]);
            }
        }catch (Exception e){

        }
        DatePickerDialog dialog=new DatePickerDialog(context, R.style.a3b,(view, myYear, myMonth, myDay) -> setDateDory(context, textView, calendar, myYear, myMonth, myDay),
                year, month, day);
        dialog.getWindow().setWindowAnimations(R.style.gt);

        // Dates after today cannot be picked.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());

        // The earliest date is the epoch start, 1 January 1970 UTC.
        dialog.getDatePicker().setMinDate(0);

        dialog.show();
    }

    /**
     * Takes the picker's 0-based month. For example, year 1990, month 11 and day 5 become
     * "05/12/1990". That text is then turned into a time value with TimeDoryUtils using the same
     * dd/MM/yyyy pattern and sent through upDateUserInfo.
     */
    public static void setDateDory(Activity context, TextView textView, Calendar calendar, int myYear, int myMonth, int myDay) {
        calendar.set(Calendar.YEAR,myYear);
        calendar.set(Calendar.MONTH, myMonth);
        calendar.set(Calendar.DAY_OF_MONTH, myDay);
        textView.setText(String.format(Locale.US,"%02d", myDay) + "/"+String.format(Locale.US,"%02d", (myMonth+1))+"/"+myYear);

        UserInfoDoryBeanParams userInfoBeanParams = new UserInfoDoryBeanParams();
        userInfoBeanParams.setBirthday(TimeDoryUtils.getLongTime(textView.getText().toString().trim(),new SimpleDateFormat("dd/MM/yyyy")));
        ToastUtils.show(context.getString(R.string.io));
        NetRequestDoryUtils.getInstance().upDateUserInfo(userInfoBeanParams);
    }
}

/*
 * Keeps the shared match call-card count in ConstantCallDory.MATCH_CALL_CARD_DORY and shows it on
 * screen. One lazily created instance is used. The two set methods read the count and show or hide
 * the count views. addCallCardDory raises the count and posts a bus event so that observers can
 * redraw.
 */
package com.sun.chat.dory.match;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sun.chat.dory.commiondory.ConstantCallDory;

public class CallCardDoryUtils {

    public static CallCardDoryUtils callCardDoryUtils ;

    public static CallCardDoryUtils getInstance() {
        if (null == callCardDoryUtils){
            callCardDoryUtils = new CallCardDoryUtils();
        }
        return callCardDoryUtils;
    }

    /**
     * When the count is above zero, tvTicketCountTwo shows "x" plus the count, so 3 cards show
     * "x3". Otherwise both views are hidden. tvTicketCount may be null, but tvTicketCountTwo is
     * not null-checked.
     */
    public void setCallCardCountDory(TextView tvTicketCount, TextView tvTicketCountTwo) {
        if (ConstantCallDory.MATCH_CALL_CARD_DORY > 0) {
            if (null != tvTicketCount) {
                tvTicketCount.setVisibility(View.VISIBLE);
            }
            tvTicketCountTwo.setVisibility(View.VISIBLE);
            tvTicketCountTwo.setText("x" + ConstantCallDory.MATCH_CALL_CARD_DORY);
        } else {
            if (null != tvTicketCount) {
                tvTicketCount.setVisibility(View.GONE);
            }
            tvTicketCountTwo.setVisibility(View.GONE);
        }
    }

    public void setCallCardCountHintDory(TextView tvTicketCount, TextView tvTicketCountTwo,LinearLayout llRoot) {
        if (ConstantCallDory.MATCH_CALL_CARD_DORY > 0) {
            if (null != tvTicketCount) {
                tvTicketCount.setVisibility(View.VISIBLE);
            }
            // llRoot is changed only in this branch.
            llRoot.setVisibility(View.GONE);
            tvTicketCountTwo.setVisibility(View.VISIBLE);
            tvTicketCountTwo.setText("x" + ConstantCallDory.MATCH_CALL_CARD_DORY);
        } else {
            if (null != tvTicketCount) {
                tvTicketCount.setVisibility(View.GONE);
            }
            tvTicketCountTwo.setVisibility(View.GONE);
        }
    }

    public void addCallCardDory(int sendGiftCallCardNumber) {
        // Zero or negative amounts change nothing and post no event. For example, 2 cards plus 3
        // gives 5, and then the "DORY_MATCH_CARD_CHANGE" event is posted with an empty payload.
        if (sendGiftCallCardNumber > 0) {
            ConstantCallDory.MATCH_CALL_CARD_DORY = ConstantCallDory.MATCH_CALL_CARD_DORY + sendGiftCallCardNumber;
            LiveEventBus.get("DORY_MATCH_CARD_CHANGE").post("");
        }
    }


}

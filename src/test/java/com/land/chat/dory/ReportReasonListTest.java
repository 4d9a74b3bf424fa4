/*
 * Tests the report bottom sheet that BlackAddDoryUtils shows over a bare AppCompatActivity. It
 * finds the sheet's RecyclerView, lays it out, and checks that there are 7 rows, with the first
 * and last texts taken from string resources and the first row's text white. Tapping the fourth
 * row makes the adapter's reason string R.string.n8, turns that row white, and gives the first row
 * R.color.rg.
 */
package com.land.chat.dory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.sun.chat.dory.commiondory.BlackAddDoryUtils;
import com.sun.chat.dory.commiondory.ReportDoryAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The report sheet lists its reasons through the app's ReportDoryAdapter; tapping a reason selects it. */
@RunWith(AppRobolectricTestRunner.class)
public class ReportReasonListTest {

    @Test
    public void reasonsAreListedAndTheTappedOneIsChosen() {
        // setup() takes the activity through create, start and resume, so it can host a dialog.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BlackAddDoryUtils.getInstance().showReportChatBottomSheet("0", activity, 1, 1, null, false);
        // The sheet is taken as the latest dialog shown.
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView reasons = sheet.findViewById(R.id.a5d);
        // The list needs a size and a layout pass before its rows exist as children.
        layOut(reasons);

        assertEquals(7, reasons.getChildCount());
        assertEquals(activity.getString(R.string.nb), reasonText(reasons, 0).getText().toString());
        assertEquals(activity.getString(R.string.na), reasonText(reasons, 6).getText().toString());
        // Before any tap, the first row is already white, like the chosen row after a tap.
        assertEquals(Color.WHITE, reasonText(reasons, 0).getCurrentTextColor());

        reasons.getChildAt(3).performClick();
        // Laid out again so the rebound rows show their new colors.
        layOut(reasons);

        assertEquals(activity.getString(R.string.n8), ((ReportDoryAdapter) reasons.getAdapter()).getReasonStr());
        assertEquals(Color.WHITE, reasonText(reasons, 3).getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.rg), reasonText(reasons, 0).getCurrentTextColor());
    }

    /**
     * Idles the main looper first so posted work has run. It then measures at exactly 720 by 4000
     * pixels, tall enough for all 7 rows to be laid out, since RecyclerView only creates children
     * for rows that fit.
     */
    private static void layOut(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
    }

    /**
     * Reads the row's text view by its id; row is a child index, valid only after layOut.
     */
    private static TextView reasonText(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.adf);
    }
}

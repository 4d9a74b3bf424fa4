/*
 * Walks the app from launch through sign-in, a visit to the register screen, the home, live, inbox
 * and profile tabs and on to settings, acting only through touch. Each touch is a real down/up
 * pair dispatched at the window root. touch first calls assertReachable, which calls
 * assertOnScreen and then asks target, a copy of how a view group hands a touch down, which view a
 * finger at the centre would hit. Activities are picked up in order with nextActivity, and
 * idleUntil waits for lists that fill later, so each step depends on the one before it.
 */
package com.land.chat.dory;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.land.chat.dory.testing.DoryTestSupport;
import com.sun.chat.dory.base.MainDoryActivity;
import com.sun.chat.dory.calldory.AgoraRTMDoryInstanceUtils;
import com.sun.chat.dory.chatdory.MessageDoryFragment;
import com.sun.chat.dory.databinding.FragmentUserDoryBinding;
import com.sun.chat.dory.dynamic.HomeAnchorDynamicDoryFragment;
import com.sun.chat.dory.live.LiveDoryActivity;
import com.sun.chat.dory.live.LiveListDoryFragment;
import com.sun.chat.dory.live.LiveTabDoryFragment;
import com.sun.chat.dory.logindory.LoginDoryActivity;
import com.sun.chat.dory.logindory.UserLoginDoryActivity;
import com.sun.chat.dory.logindory.UserRegisterDoryActivity;
import com.sun.chat.dory.recommenddory.RecommendDoryFragment;
import com.sun.chat.dory.userdory.UserDoryFragment;
import com.sun.chat.dory.userdory.UserSettingDoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import backend.DoryBackendServer;

/**
 * On a phone of 360 x 740 dp, drawn natively: from the app's start, the ways in are followed by touch, and every
 * control on the way has a size, lies on the screen and is the one that a finger at its centre reaches.
 */
@RunWith(AppRobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneScreenWalkTest {

    @Test
    public void signInTabsAndListsAreReachedByTouchFromTheStart() {
        // start comes before reset, and both come before startApp, so the app only ever talks to a
        // freshly reset backend.
        DoryBackendServer.start();
        DoryBackendServer.reset();
        DoryTestSupport.startApp();
        LoginDoryActivity login = DoryTestSupport.nextActivity(LoginDoryActivity.class);
        // These login controls must be reachable even though only the user control is touched.
        assertReachable(login.loginBinding.fb, login.loginBinding.ge, login.loginBinding.ivCheckLogin);
        assertOnScreen(login.loginBinding.loginTvAgreement);
        touch(login.loginBinding.user);

        UserLoginDoryActivity account = DoryTestSupport.nextActivity(UserLoginDoryActivity.class);
        assertReachable(account.accountBinding.ivFinishAccountLogin, account.accountBinding.etAccountLogin,
                account.accountBinding.etPasswordLogin);
        // The register screen is opened and closed again; its back control must finish it, leaving
        // the account screen beneath to sign in from.
        touch(account.accountBinding.tvRegister);
        UserRegisterDoryActivity register = DoryTestSupport.nextActivity(UserRegisterDoryActivity.class);
        assertReachable(register.userRegisterDoryBinding.etAccountLogin, register.userRegisterDoryBinding.etPasswordLogin,
                register.userRegisterDoryBinding.tvLogin);
        touch(register.userRegisterDoryBinding.ivFinishAccountLogin);
        assertTrue(register.isFinishing());
        // The fields are filled directly instead of typed; only the login control gets a touch.
        account.accountBinding.etAccountLogin.setText(DoryBackendServer.TEST_EMAIL);
        account.accountBinding.etPasswordLogin.setText(DoryBackendServer.TEST_PASSWORD);
        touch(account.accountBinding.tvLogin);

        MainDoryActivity main = DoryTestSupport.nextActivity(MainDoryActivity.class);
        // fragmentList is indexed as the tabs are touched below: 0 home, 1 live, 2 inbox, 3
        // profile.
        RecommendDoryFragment home = ((HomeAnchorDynamicDoryFragment) main.fragmentList.get(0)).recommendDoryFragment;
        // The row is looked up again on each poll because the list fills later; until then row
        // returns null.
        DoryTestSupport.idleUntil(() -> row(home.binding.reRl, "Lina") != null);
        assertReachable(row(home.binding.reRl, "Lina"));
        touch(tab(main, 1));
        LiveListDoryFragment live = ((LiveTabDoryFragment) main.fragmentList.get(1)).liveDoryFragment;
        // rlLiveAnchor is checked for null first because the live fragment's list may not exist
        // until its tab has been shown; position 1 is used only once it has a laid-out view
        // holder.
        DoryTestSupport.idleUntil(() -> live.rlLiveAnchor != null && live.rlLiveAnchor.findViewHolderForAdapterPosition(1) != null);
        View card = live.rlLiveAnchor.findViewHolderForAdapterPosition(1).itemView;
        touch(card); // a room is covered until its content is shown, after a confirmation
        // The touch goes to the view with id h9 in the dialog the card's touch opened; the wait
        // below shows that this uncovers the room's content.
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.h9));
        DoryTestSupport.idleUntil(() -> !card.findViewById(R.id.cv_content_control).isShown());
        DoryTestSupport.idleFor(1000); // the list takes one tap a second
        touch(card);
        LiveDoryActivity room = DoryTestSupport.nextActivity(LiveDoryActivity.class);
        // Exit is touched only once the RTM channel and the room's data are both there.
        DoryTestSupport.idleUntil(() -> AgoraRTMDoryInstanceUtils.getInstance().getRtmChannel() != null && room.basicDoryBean != null);
        DoryTestSupport.idleFor(1000); // the room takes one tap a second
        touch(room.ivLiveExit);
        // The touch goes to a_u in the exit dialog; the assert after it shows that this finishes
        // the room.
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.a_u));
        assertTrue(room.isFinishing());
        touch(tab(main, 2));
        MessageDoryFragment inbox = (MessageDoryFragment) main.fragmentList.get(2);
        DoryTestSupport.idleUntil(() -> inbox.rlMsg.getChildCount() > 0);
        assertReachable(inbox.rlMsg.getChildAt(0));
        touch(tab(main, 3));
        FragmentUserDoryBinding me = ((UserDoryFragment) main.fragmentList.get(3)).userBinding;
        // The profile's name arrives after the tab shows, so the asserts wait for it.
        DoryTestSupport.idleUntil(() -> me.tvNameUser.getText().toString().equals("Dory Tester"));
        assertOnScreen(me.tvNameUser, me.tvIdUser, me.tvDiamondBalance);
        assertReachable(me.clUserInfo, me.clDiamondUser, me.btnDiamondBuyGoUserDory, me.clVipUser,
                me.btnVipBuyGoUserDory, me.llFollowUser, me.llDynamicUser, me.clCallRecordsUser, me.clLevelSetting,
                me.clContentControl, me.clServiceSetting, me.topDisturb);
        touch(me.llSetUser);
        DoryTestSupport.nextActivity(UserSettingDoryActivity.class);
    }

    /** The list's row that shows that text. */
    private static View row(ViewGroup list, String text) {
        // Only attached children are searched, so in a RecyclerView a row scrolled out of view is
        // not found. The first matching child wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (DoryTestSupport.shownTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static View tab(MainDoryActivity main, int index) {
        // The tab's text view is not what takes the touch; its parent, the tab container, is, so
        // that parent is returned.
        return (View) main.mainDoryBinding.customTabContainer.tvTabs[index].getParent();
    }

    /** A finger at the view's centre: the view must be there to take it. */
    private static void touch(View view) {
        // Checking reachability first means a touch never silently lands on some other view.
        assertReachable(view);
        int[] at = centre(view);
        View root = view.getRootView();
        int[] rootAt = new int[2];
        // dispatchTouchEvent on the root expects coordinates relative to the root, so the root's
        // screen position is subtracted; a centre at (180, 400) with the root at (0, 24) gives
        // (180, 376).
        root.getLocationOnScreen(rootAt);
        long t = SystemClock.uptimeMillis();
        // Both events share down time t; the up comes 50 ms later, a tap well short of a long
        // press.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] - rootAt[0], at[1] - rootAt[1], 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] - rootAt[0], at[1] - rootAt[1], 0));
        // Idling 100 ms lets the click posted on the up, and whatever it starts, run before the
        // next step.
        DoryTestSupport.idleFor(100);
    }

    /** Each view is on the screen and a touch at its centre lands on it or inside it, not on a view above it. */
    private static void assertReachable(View... views) {
        for (View view : views) {
            assertOnScreen(view);
            int[] at = centre(view);
            // target is asked from the root, so views drawn over this one anywhere in the window
            // take part.
            View target = target(view.getRootView(), at[0], at[1]);
            View inside = target;
            // Walks up from the hit view; reaching view means the touch landed on it or on a
            // descendant. A null target, with nothing clickable at the centre, leaves inside null
            // and fails as covered by "nothing".
            while (inside != null && inside != view) {
                inside = inside.getParent() instanceof View ? (View) inside.getParent() : null;
            }
            assertTrue(name(view) + " is covered by " + name(target), inside == view);
        }
    }

    /** Each view shows, has a size and lies whole on the screen (scrolled to first, where it is in a scrolling view). */
    private static void assertOnScreen(View... views) {
        for (View view : views) {
            // Shown is checked first, since a hidden view has nothing to scroll into view.
            assertTrue(name(view) + " is not shown", view.isShown());
            // With immediate true, scrolling parents bring the whole view into sight at once; the
            // 50 ms idle lets scroll and layout settle before size and position are read.
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            DoryTestSupport.idleFor(50);
            assertFalse(name(view) + " is 0 px", view.getWidth() == 0 || view.getHeight() == 0);
            Rect screen = new Rect();
            view.getRootView().getWindowVisibleDisplayFrame(screen);
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            // The whole rectangle must fit inside the visible display frame: a view 10 px past the
            // bottom edge fails even though its centre could still be touched.
            assertTrue(name(view) + " is off the screen at " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight(),
                    screen.contains(new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight())));
        }
    }

    private static int[] centre(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // The halves are integer: a 101 px wide view at x 10 has its centre at 10 + 50 = 60.
        return new int[]{at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2};
    }

    /** The view that takes a touch at that screen point: the topmost clickable one, as a view group hands it down. */
    private static View target(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // A view that is not VISIBLE, or whose screen bounds miss the point, takes nothing, and
        // neither do its children.
        if (view.getVisibility() != View.VISIBLE
                || !new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight()).contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried last first, because the last one drawn lies on top. A child that
            // finds nothing clickable lets earlier siblings try.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View target = target(group.getChildAt(i), x, y);
                if (target != null) {
                    return target;
                }
            }
        }
        // The view itself takes the point only when no child did, and only if it is clickable or
        // long-clickable; otherwise the search goes back to its parent.
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static String name(View view) {
        if (view == null) {
            return "nothing";
        }
        // A view with an id is named by its resource entry name, otherwise by its class. A null
        // target prints as "nothing".
        return view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
    }
}

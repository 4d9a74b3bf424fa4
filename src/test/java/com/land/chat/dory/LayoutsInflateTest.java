package com.land.chat.dory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.land.chat.dory.testing.AppRobolectricTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every screen starts by inflating its layout: each layout must inflate with the view classes its code casts to.
 */
@RunWith(AppRobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LayoutsInflateTest {

    /**
     * Layouts made of framework and library views only, inflated with a plain LayoutInflater: the app's own view
     * classes and the data-binding classes are still left out of the build (pom exclusion list); once the
     * data-binding classes build, the data-binding layouts go through DataBindingUtil.inflate instead.
     * Still to add, once these view classes build (* = still missing, the others are left out of the build):
     *   AibCallWaitDoryView, CallMinDiamondDoryView, CallWaitDoryView: a6
     *   AnchorStateViewDory: f4 fg fl gb
     *   AnchorStateViewDory, *AutoHeightDoryViewPager, CallMinDiamondDoryView, *BannerDory: a4
     *   AnchorStateViewDory, CallMinDiamondDoryView: gc
     *   AnchorStateViewDory, CallMinDiamondDoryView, MultiVideoPlayerDoryView: dy dz
     *   AnchorStateViewDory, *UnderlineTextViewDory: g6
     *   *AnimView: e2
     *   *AutoHeightDoryViewPager: ak
     *   *BannerDory: ag aj ax hb
     *   CallMinDiamondDoryView: ji jj
     *   CallMinDiamondDoryView, GenderAgeDoryView: dw
     *   DragDoryLayout, *CustomTabDoryView: an
     *   DragDoryLayout, *NoDataViewDory: av
     *   *GIftBannerIndicatorDory: gs gt
     *   GenderAgeDoryView: a7
     *   GiftSenderDefaultDoryView, GiftSenderDoryView, LivePkDoryView, *AlphaGradientDoryRecyclerView,
     *       LuckyGiftWinDoryView, *AnimView: eh
     *   GiftSenderDoryView, DragDoryLayout, *ProgressBarCircleDoryView, *AnimView: aq
     *   MultiVideoPlayerDoryView: ka
     *   *NoDataViewDory: a2 e_ ea eb ec
     *   *PhotoView: ep eq
     *   *ProgressBarCircleDoryView: gx
     *   *SmartRefreshLayout, DragDoryLayout, *NoDataViewDory: ef
     *   *SmartRefreshLayout, FitsSystemWindowsDoryView: ac
     *   *SmartRefreshLayout, *NoDataViewDory: a5 ee eg ei ej en
     */
    private static final int[] LAYOUTS = {
            R.layout.a3, R.layout.a8, R.layout.a_, R.layout.aa, R.layout.ab, R.layout.ae, R.layout.af, R.layout.ah,
            R.layout.ai, R.layout.al, R.layout.am, R.layout.ao, R.layout.ap, R.layout.ar, R.layout.as, R.layout.at,
            R.layout.au, R.layout.aw, R.layout.ay, R.layout.de, R.layout.df, R.layout.dg, R.layout.dh, R.layout.di,
            R.layout.dj, R.layout.dk, R.layout.dl, R.layout.dm, R.layout.dn, R.layout.dp, R.layout.dq, R.layout.dr,
            R.layout.ds, R.layout.dt, R.layout.du, R.layout.dv, R.layout.e0, R.layout.e1, R.layout.e3, R.layout.e4,
            R.layout.e5, R.layout.e6, R.layout.e7, R.layout.e8, R.layout.e9, R.layout.ed, R.layout.ek, R.layout.el,
            R.layout.em, R.layout.eo, R.layout.er, R.layout.es, R.layout.eu, R.layout.ev, R.layout.ew, R.layout.ex,
            R.layout.ey, R.layout.ez, R.layout.f0, R.layout.f1, R.layout.f2, R.layout.f3, R.layout.f5, R.layout.f6,
            R.layout.f7, R.layout.f8, R.layout.f9, R.layout.f_, R.layout.fa, R.layout.fb, R.layout.fc, R.layout.fd,
            R.layout.fe, R.layout.ff, R.layout.fh, R.layout.fi, R.layout.fj, R.layout.fk, R.layout.fm, R.layout.fn,
            R.layout.fo, R.layout.fp, R.layout.fq, R.layout.fr, R.layout.fs, R.layout.ft, R.layout.fu, R.layout.fv,
            R.layout.fw, R.layout.fx, R.layout.fy, R.layout.fz, R.layout.g0, R.layout.g1, R.layout.g2, R.layout.g3,
            R.layout.g4, R.layout.g5, R.layout.g7, R.layout.g8, R.layout.g9, R.layout.g_, R.layout.ga, R.layout.gd,
            R.layout.ge, R.layout.gg, R.layout.gh, R.layout.gi, R.layout.gj, R.layout.gk, R.layout.gl, R.layout.gn,
            R.layout.go, R.layout.gp, R.layout.gq, R.layout.gu, R.layout.gv, R.layout.gw, R.layout.gz, R.layout.h1,
            R.layout.h2, R.layout.h4, R.layout.h5, R.layout.h6, R.layout.h7, R.layout.h8, R.layout.h9, R.layout.h_,
            R.layout.ha, R.layout.hc, R.layout.hd, R.layout.he, R.layout.hf, R.layout.hg, R.layout.hi, R.layout.hj,
            R.layout.jh, R.layout.jk, R.layout.dialog_call_hint_dory, R.layout.layout_essay_chat_dory,
            R.layout.layout_video_line_dory
    };

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            R.style.Theme_MaterialComponents_Light_NoActionBar);

    @Test
    public void layoutsInflate() {
        FrameLayout parent = new FrameLayout(context);
        for (int id : LAYOUTS) {
            String name = context.getResources().getResourceEntryName(id);
            try {
                assertNotNull(name, LayoutInflater.from(context).inflate(id, parent, false));
            } catch (InflateException e) {
                throw new AssertionError("layout " + name + " does not inflate", e);
            }
        }
    }

    @Test
    public void idsTheCodeHoldsAsNumbersPointAtTheirResources() {
        // CallHintDoryDialog inflates 2131493026 and looks up its title
        View hint = LayoutInflater.from(context).inflate(2131493026, new FrameLayout(context), false);
        assertTrue(hint.findViewById(R.id.abc) instanceof TextView);
        // dataDory's R: the default intro is the app's R.string.jl, the flow categories parse as "id#title"
        assertEquals(context.getString(R.string.jl),
                context.getString(com.sun.moon.dataDory.R.string.s_dory_intro_default_anchor));
        for (String category : context.getResources().getStringArray(
                com.sun.moon.dataDory.R.array.s_dory_diamond_flow_category)) {
            assertEquals(category, 2, category.split("#").length);
        }
        assertEquals("ic_img_default_dory", R.mipmap.e8, com.sun.moon.dataDory.R.mipmap.ic_img_default_dory);
    }
}

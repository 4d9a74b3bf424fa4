/*
 * Fills a BannerDory carousel from the banner records read through ObjectBoxDory and routes taps
 * on its pages. setHeadBannerDory builds two lists in the same order, one of image sources and one
 * of link URLs, then configures the indicator and autoplay. It passes the link list to
 * setBannerListener. A tap at position p opens the link at index p through parseUrlDory, which
 * sends "http" links to WebDoryActivity and "nt" links to the diamond store screen.
 */
package com.sun.chat.dory.utilsdory;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import com.sun.chat.dory.base.WebDoryActivity;
import com.sun.chat.dory.userdory.DiamondStoreDoryActivity;
import com.sun.chat.dory.viewsdory.viewpagerdory.BannerDory;
import com.sun.chat.dory.viewsdory.viewpagerdory.ImageHolderBannerDory;
import com.sun.chat.dory.viewsdory.viewpagerdory.IndicatorView;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.db.BannersDoryEntity;

import java.util.ArrayList;
import java.util.List;

public class RecommendBannerParseDory {


    public static void setHeadBannerDory(Activity activity, BannerDory tradeBanner) {
        List<Object> re_res_list = new ArrayList();
        List<String> re_url_list = new ArrayList();
        // Both lists get one entry per record in query order, so a page's click position indexes
        // re_url_list directly.
        List<BannersDoryEntity> bannerList = ObjectBoxDory.queryBannerListDory();
        if (bannerList != null) {
            for (int i = 0; i < bannerList.size(); i++) {
                re_res_list.add(bannerList.get(i).getResUrl());
                re_url_list.add(bannerList.get(i).getPageUrl());
            }

        } else {
            // When the query gives null, one page is added so the carousel is not empty; its image
            // source and its link are the same string.
            re_res_list.add("nt://dory?target=recharge-center");
            re_url_list.add("nt://dory?target=recharge-center");
        }
        // Pages turn automatically every 5000 ms, and setPages receives re_res_list, so page i
        // shows record i's resource URL.
        tradeBanner.setIndicator(
                        new IndicatorView(activity)
                                .setIndicatorColor(Color.DKGRAY)
                                .setIndicatorSelectorColor(Color.WHITE)
                                .setIndicatorBottom(5)
                                .setIndicatorStyle(1)).
                setAutoTurningTime(5000)
                .setHolderCreator(new ImageHolderBannerDory(0))
                .setPages(re_res_list);
        tradeBanner.setRoundCorners(50);
        setBannerListener(activity, tradeBanner, re_url_list);

    }

    public static void parseUrlDory(Activity activity, String link_url) {
        if (TextUtils.isEmpty(link_url)) {
            return;
        }
        // The "http" prefix test already matches "https" links; they open in the web activity with
        // an empty first argument.
        if (link_url.startsWith("http") || link_url.startsWith("https")) {
            WebDoryActivity.webLaunchDory("", link_url);
        } else if (link_url.startsWith("nt")) {
            Uri url = Uri.parse(link_url);
            // every target opens the diamond store
            switch (String.valueOf(url.getQueryParameter("target"))) {
                default:
                    activity.startActivity(new Intent(activity, DiamondStoreDoryActivity.class));
                    break;
            }
        }
    }

    public static void setBannerListener(Activity activity, BannerDory tradeBanner, List<String> re_url_list) {
        // position is the index of the tapped page and is used directly as an index into
        // re_url_list.
        tradeBanner.setOnPageClickListener((view, position) -> {
            parseUrlDory(activity, re_url_list.get(position));
        });
    }
}

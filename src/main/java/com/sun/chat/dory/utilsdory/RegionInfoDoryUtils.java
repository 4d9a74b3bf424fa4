/*
 * Singleton that builds the language and country choices for selection lists and the badge shown
 * on anchor items. getCountryListDory returns a fixed set of language entries, with the one
 * matching the user's region or country moved to the front and marked selected.
 * getLiveCountryListDory clears those marks and puts an extra entry in front as the selected one.
 * getCountryAllDory joins the country list parsed from stored product JSON with a resource array
 * of key#name strings, and getSelectCountry picks the marked entry from that result.
 * setAnchorCountryDory and getAnchorShowLangDory map codes to a flag image and a label.
 */
package com.sun.chat.dory.utilsdory;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.land.chat.dory.R;
import com.sun.chat.dory.base.ApplicationDory;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.moon.basicsDory.ContextDoryUtils;
import com.sun.moon.dataDory.bean.AppConfigBeanDoryBean.CountryInfoDTO;
import com.sun.moon.dataDory.bean.AppConfigBeanDoryBean.CountryInfoDTO.CountriesDTO;
import com.sun.moon.dataDory.bean.CountryDoryBean;
import com.sun.moon.utilsDory.JsonDoryUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegionInfoDoryUtils {

    /**
     * INSTANCE is created when this holder class is first initialized, on the first getInstance
     * call; the JVM does that once, under its class-init lock.
     */
    public static class SingletonHolder {
        public static final RegionInfoDoryUtils INSTANCE = new RegionInfoDoryUtils();
    }

    public static RegionInfoDoryUtils getInstance() {
        return RegionInfoDoryUtils.SingletonHolder.INSTANCE;
    }

    /**
     * getCountryListDory may already have marked the user's entry, so every flag is cleared first;
     * the new entry then goes to index 0 as the only selected one, turning ten entries into
     * eleven.
     */
    public List<CountryDoryBean> getLiveCountryListDory() {
        List<CountryDoryBean> countryDoryBeanList = getCountryListDory();
        for (int i = 0; i < countryDoryBeanList.size(); i++) {
            countryDoryBeanList.get(i).setSelectRegion(false);
            //未选中语言
        }
        // Region and country code are empty strings, and the label is string resource fq.
        CountryDoryBean cb = new CountryDoryBean("", ApplicationDory.contextDory.getString(R.string.fq), "");
        cb.setSelectRegion(true);
        countryDoryBeanList.add(0, cb);
        return countryDoryBeanList;
    }


    /**
     * 语言数据
     */
    public List<CountryDoryBean> getCountryListDory() {
        // Each entry is built as (region, display label, country code); only the Indonesia and
        // Malaysia entries carry a code to compare with the user's country.
        List<CountryDoryBean> countryDoryBeanList = new ArrayList<>();
        CountryDoryBean CountryDoryBeanAll = new CountryDoryBean("all", "English", "");
        countryDoryBeanList.add(CountryDoryBeanAll);
        CountryDoryBean CountryDoryBeanAr = new CountryDoryBean("ar", "العربية", "");
        countryDoryBeanList.add(CountryDoryBeanAr);
        CountryDoryBean CountryDoryBeanIdi = new CountryDoryBean("idi", "Indonesia", "IDN");
        countryDoryBeanList.add(CountryDoryBeanIdi);
        CountryDoryBean CountryDoryBeanIdm = new CountryDoryBean("idm", "Malaysia", "MYS");
        countryDoryBeanList.add(CountryDoryBeanIdm);
        CountryDoryBean CountryDoryBeanTr = new CountryDoryBean("tr", "Türkçe", "");
        countryDoryBeanList.add(CountryDoryBeanTr);
        CountryDoryBean CountryDoryBeanHi = new CountryDoryBean("in", "हिंदी", "");
        countryDoryBeanList.add(CountryDoryBeanHi);
        CountryDoryBean CountryDoryBeanEs = new CountryDoryBean("es", "Español", "");
        countryDoryBeanList.add(CountryDoryBeanEs);
        CountryDoryBean CountryDoryBeanPt = new CountryDoryBean("pt", "Português", "");
        countryDoryBeanList.add(CountryDoryBeanPt);
        CountryDoryBean CountryDoryBeanTh = new CountryDoryBean("th", "ไทย", "");
        countryDoryBeanList.add(CountryDoryBeanTh);
        CountryDoryBean CountryDoryBeanAf = new CountryDoryBean("af", "Africa", "");
        countryDoryBeanList.add(CountryDoryBeanAf);

        // Moves the first entry whose region equals the user's region, or whose code equals the
        // user's country, to index 0 and marks it selected. The break ends the loop right after
        // remove/add shift the indices, so at most one entry moves. Example: region "es" with a
        // country matching no code moves Español from index 6 to index 0 and leaves the rest in
        // order.
        for (int i = 0; i < countryDoryBeanList.size(); i++) {
            //选中语言
            CountryDoryBean newCountryDoryBean = countryDoryBeanList.get(i);
            if (TextUtils.equals(newCountryDoryBean.getRegionDory(), ConstantDory.getUserRegion())
                    || TextUtils.equals(newCountryDoryBean.getRegionCodeDory(), ConstantDory.getUserCountry())) {
                newCountryDoryBean.setSelectRegion(true);
                countryDoryBeanList.remove(i);
                countryDoryBeanList.add(0, newCountryDoryBean);
                break;
            }
        }
        return countryDoryBeanList;
    }


    //区域选择显示
    public List<CountriesDTO> getCountryAllDory(String countryI18n) {
        // The stored product data's country JSON is parsed into CountryInfoDTO; its country list
        // sets the order of the result.
        CountryInfoDTO listData = JsonDoryUtil.parseJsonToBean(BaseDataDoryUtil.getInstance().getLocalProductDory().getCountry(), CountryInfoDTO.class);
        // Each item of array a must hold at least key#name: the first part is the key, the second
        // the display name, and a repeated key replaces the earlier one.
        String[] countryArr = ContextDoryUtils.getAppContext().getResources().getStringArray(R.array.a);
        Map<String, String> countryMap = new HashMap<>();
        for (int i = 0; i < countryArr.length; i++) {
            String country = countryArr[i];
            String[] countryData = country.split("#");
            countryMap.put(countryData[0], countryData[1]);
        }
        List<CountriesDTO> countryArray = new ArrayList<>();
        // Keeps, in config order, only config countries whose name equals a resource key, each
        // rebuilt with the resource name, the config icon and a selected flag set when the key
        // equals countryI18n. Example: config names [X, Y] with only Y in the map give a one-entry
        // list for Y.
        for (int j = 0; j < listData.getCountries().size(); j++) {
            CountriesDTO countryBeans = listData.getCountries().get(j);
            for (String key : countryMap.keySet()) {
                if (TextUtils.equals(key, countryBeans.getNameX())) {
                    boolean isSelect = TextUtils.equals(countryI18n, key);
                    CountriesDTO countriesDTO = new CountriesDTO(key, countryMap.get(key), countryBeans.getIconUrl(), isSelect);
                    countryArray.add(countriesDTO);
                    break;
                }
            }
        }
        return countryArray;
    }

    //主播列表角标
    public void setAnchorCountryDory(ImageView tv, TextView tv_region_name, String countryI18n, String countryImg) {
        if (TextUtils.equals(countryI18n, "all") || TextUtils.equals(countryI18n, "es")) {
            tv.setVisibility(View.VISIBLE);
            //用图片就显示图片
            switch (countryImg) {
                case "ARG":
                    tv.setImageResource(R.mipmap.c4);//A
                    tv_region_name.setText(R.string.hn);
                    break;
                case "COL":
                    tv.setImageResource(R.mipmap.c5);//C
                    tv_region_name.setText(R.string.ho);
                    break;
                case "ESP":
                    tv.setImageResource(R.mipmap.c6);//E
                    tv_region_name.setText(R.string.hp);
                    break;
                case "GHA":
                    tv.setImageResource(R.mipmap.c7);//G
                    tv_region_name.setText(R.string.hq);
                    break;
                case "MDG":
                    tv.setImageResource(R.mipmap.c9);//M
                    tv_region_name.setText(R.string.hr);
                    break;
                case "NGA":
                    tv.setImageResource(R.mipmap.c_);//N
                    tv_region_name.setText(R.string.hs);
                    break;
                case "PER":
                    tv.setImageResource(R.mipmap.ca);//P
                    tv_region_name.setText(R.string.ht);
                    break;
                case "PHL":
                    tv.setImageResource(R.mipmap.cb);//p
                    tv_region_name.setText(R.string.hu);
                    break;
                case "USA":
                    tv.setImageResource(R.mipmap.cc);//U
                    tv_region_name.setText(R.string.hv);
                    break;
                case "VEN":
                    tv.setImageResource(R.mipmap.cd);//V
                    tv_region_name.setText(R.string.hw);
                    break;
                case "VNM":
                    tv.setImageResource(R.mipmap.ce);//V2
                    tv_region_name.setText(R.string.hx);
                    break;
                case "ZAF":
                    tv.setImageResource(R.mipmap.cf);//Z
                    tv_region_name.setText(R.string.hy);
                    break;

                // Unlisted country codes take the ESP image and label when the language is "es",
                // and the USA ones when it is "all".
                default:
                    if ("es".equals(countryI18n)) {
                        tv.setImageResource(R.mipmap.c6);
                        tv_region_name.setText(R.string.hp);
                    } else if ("af".equals(countryI18n)) {
                        tv.setImageResource(R.mipmap.c9);
                        tv_region_name.setText(R.string.hr);
                    } else {
                        tv.setImageResource(R.mipmap.cc);
                        tv_region_name.setText(R.string.hv);
                    }
                    break;
            }
        } else {
            //其他不显示
            tv.setVisibility(View.GONE);
            tv_region_name.setText(getAnchorShowLangDory(countryI18n));
        }
    }

    /**
     * An empty code is replaced with the user's region before the lookup; codes with no case,
     * "all" among them, give "English".
     */
    public String getAnchorShowLangDory(String countryI18n) {
        if (TextUtils.isEmpty(countryI18n)) {
            countryI18n = ConstantDory.getUserRegion();
        }
        String countryTxt = "";
        switch (countryI18n) {
            case "ar":
                countryTxt = "العربية";
                break;
            case "id":
                countryTxt = "Indonesia";
                break;
            case "tr":
                countryTxt = "Türkçe";
                break;
            case "in":
                countryTxt = "हिंदी";
                break;
            case "es":
                countryTxt = "Español";
                break;
            case "pt":
                countryTxt = "Português";
                break;
            case "th":
                countryTxt = "ไทย";
                break;
            case "af":
                countryTxt = "Africa";
                break;
            default:
                countryTxt = "English";
                break;
        }
        return countryTxt;
    }

    /**
     * Uses the user's country as the key, so the result is the entry whose name equals that
     * country.
     */
    public CountriesDTO getDefaultSelectCountry() {
        return getSelectCountry(ConstantDory.getUserCountry());
    }

    /**
     * Returns the first entry getCountryAllDory marked selected, or a new CountriesDTO from the
     * no-argument constructor when none is, so the result is never null.
     */
    public CountriesDTO getSelectCountry(String countryI18n) {
        List<CountriesDTO> countryList = getCountryAllDory(countryI18n);
        for (int i = 0; i < countryList.size(); i++) {
            CountriesDTO countryBeans = countryList.get(i);
            if (countryBeans.isSelectCountry()) {
                return countryBeans;
            }
        }
        return new CountriesDTO();
    }

}

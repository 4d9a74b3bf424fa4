/*
 * Holds a list of diamond balance changes and turns the raw fields of each entry into display
 * values. Each FlowsDTO formats its signed amount, picks a colour and an icon, and resolves its
 * title through a category map rebuilt from the s_dory_diamond_flow_category string array on every
 * call. These methods read resources through the app context from ContextDoryUtils, so that
 * context must be available when they run.
 */
package com.sun.moon.dataDory.bean;

import android.text.TextUtils;

import com.sun.moon.basicsDory.ContextDoryUtils;
import com.sun.moon.dataDory.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiamondDetailsDoryBean extends BaseDoryBean {

    private List<FlowsDTO> flows;

    public List<FlowsDTO> getFlows() {
        return flows;
    }

    public void setFlows(List<FlowsDTO> flows) {
        this.flows = flows;
    }

    public static class FlowsDTO {
        private int pageId;

        /**
         * 钻石变更方向 0增 1减
         */
        private int direction;
        private String categoryId;
        /**
         * 流水时间
         */
        private long finishedTime;
        /**
         * 钻石变动金额
         */
        private int diamond;
        /**
         * 钻石变更原因
         */
        private String title;

        public int getPageId() {
            return pageId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public long getFinishedTime() {
            return finishedTime;
        }

        public int getDirection() {
            return direction;
        }


        public void setTitle(String title) {
            this.title = title;
        }

        public void setPageId(int pageId) {
            this.pageId = pageId;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }

        public void setFinishedTime(long finishedTime) {
            this.finishedTime = finishedTime;
        }

        public void setDiamond(int diamond) {
            this.diamond = diamond;
        }

        /**
         * The sign comes from direction only when diamond is positive: 5 with direction 0 gives
         * "+5", and 5 with direction 1 gives "-5". Zero or negative values print as they are, so 0
         * gives "0" and -3 gives "-3".
         */
        public String getDiamond() {
            return diamond > 0 ? (direction == 0 ? ("+" + diamond) : ("-" + diamond)) : ("" + diamond);
        }

        /**
         * Each resource entry must look like key#value, and only the parts before and after the
         * first '#' are kept. A later duplicate key overwrites an earlier one, and an entry with
         * no '#' throws ArrayIndexOutOfBoundsException.
         */
        public Map<String, String> getCateMap() {
            Map<String, String> stringStringMap = new HashMap<>();
            String[] category = ContextDoryUtils.getAppContext().getResources().getStringArray(R.array.s_dory_diamond_flow_category);
            for (String s : category) {
                String[] split = s.split("#");
                stringStringMap.put(split[0], split[1]);
            }

            return stringStringMap;
        }

        /**
         * Returns the increase colour only for a positive diamond with direction 0; every other
         * case, including zero amounts, gets the decrease colour.
         */
        public int getColor() {
            int color = ContextDoryUtils.getAppContext().getResources().getColor(R.color.color_details_decrease_dory);
            return diamond > 0 ? (direction == 0 ? ContextDoryUtils.getAppContext().getResources().getColor(R.color.color_details_increase_dory) : color) : color;
        }

        /**
         * Overwrites the title field with the mapped name for categoryId, falling back to the
         * "99999" entry; if neither key exists, both the result and the field become null.
         */
        public String getTitle() {

            Map<String, String> stringStringMap = getCateMap();
            title = stringStringMap.get(categoryId);
            if (TextUtils.isEmpty(title)) {
                title = stringStringMap.get("99999");
            }
            return title;
        }

        /**
         * categoryId must be non-null, since a switch on a null String throws
         * NullPointerException; ids not listed here get the setting icon.
         */
        public int getImage() {
            int imageId;
            switch (categoryId) {
                case "50000":
                    imageId = R.mipmap.ic_diamond_details_gift_dory;
                    break;
                case "40008":
                    imageId = R.mipmap.ic_diamond_details_lucky_gift_dory;
                    break;
                case "20001":
                case "20010":
                    imageId = R.mipmap.ic_diamond_details_call_dory;
                    break;
                default:
                    imageId = R.mipmap.ic_diamond_details_setting_dory;
                    break;
            }
            return imageId;
        }
    }
}

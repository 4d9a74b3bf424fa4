/*
 * Describes one selectable region for a country picker: a code, an internal region key, a display
 * name and a selection flag that starts false. getFormatRegionDory turns any key containing "id"
 * into "id" and returns other keys as they are.
 */
package com.sun.moon.dataDory.bean;

public class CountryDoryBean extends BaseObservableDoryBean {
    private String regionCodeDory;
    private String regionDory;
    private String regionShowNameDory;

    private boolean selectRegion = false;

    /**
     * Arguments arrive as region, show name, code, which is a different order from the field
     * declarations, so all three Strings must be passed in this order.
     */
    public CountryDoryBean(String regionDory, String regionShowNameDory, String regionCodeDory) {
        this.regionCodeDory = regionCodeDory;
        this.regionDory = regionDory;
        this.regionShowNameDory = regionShowNameDory;
    }

    public boolean isSelectRegion() {
        return selectRegion;
    }

    public String getRegionCodeDory() {
        return regionCodeDory;
    }

    public void setRegionDory(String regionDory) {
        this.regionDory = regionDory;
    }

    public void setRegionShowNameDory(String regionShowNameDory) {
        this.regionShowNameDory = regionShowNameDory;
    }

    /**
     * This is a substring match, so "id", "id_ID" or "xidx" all yield "id". regionDory must be
     * non-null, or contains throws NullPointerException.
     */
    public String getFormatRegionDory() {
        if (regionDory.contains("id")) {
            return "id";
        }
        return getRegionDory();
    }

    public void setSelectRegion(boolean selectRegion) {
        this.selectRegion = selectRegion;
    }

    public String getRegionShowNameDory() {
        return regionShowNameDory;
    }

    public void setRegionCodeDory(String regionCodeDory) {
        this.regionCodeDory = regionCodeDory;
    }

    public String getRegionDory() {
        return regionDory;
    }
}

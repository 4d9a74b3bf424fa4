/*
 * Groups configuration objects into one bean: basic data, a user record, gift and banner lists of
 * the db entity types, call-card counts, country information and product data. None of the setters
 * validates or copies its input, so references are stored as passed. CountryInfoDTO owns a list of
 * CountriesDTO entries. Each entry carries a selection flag that callers toggle through
 * setSelectCountry.
 */
package com.sun.moon.dataDory.bean;

import com.sun.moon.dataDory.db.BannersDoryEntity;
import com.sun.moon.dataDory.db.BasicDoryEntity;
import com.sun.moon.dataDory.db.GiftsDoryEntity;
import com.sun.moon.dataDory.db.UserDoryEntity;

import java.util.List;

public class AppConfigBeanDoryBean extends BaseObservableDoryBean {

    private BasicDoryEntity basicData;

    private UserDoryEntity userInfo;

    private List<GiftsDoryEntity> gifts;
    private List<BannersDoryEntity> banners;

    public CallCardDto getCallCardVo() {
        return callCardVo;
    }

    public void setCallCardVo(CallCardDto callCardVo) {
        this.callCardVo = callCardVo;
    }

    /**
     * Field declarations sit among the accessors. Order has no effect in Java, so this field and
     * productInfo further down are ordinary instance fields.
     */
    private CallCardDto callCardVo;


    private CountryInfoDTO countryInfo;

    public void setBanners(List<BannersDoryEntity> banners) {
        this.banners = banners;
    }

    public void setProductInfo(ProductDataDoryBean productInfo) {
        this.productInfo = productInfo;
    }

    public void setBasicData(BasicDoryEntity basicData) {
        this.basicData = basicData;
    }


    public void setCountryInfo(CountryInfoDTO countryInfo) {
        this.countryInfo = countryInfo;
    }

    public BasicDoryEntity getBasicData() {
        return basicData;
    }

    public List<GiftsDoryEntity> getGifts() {
        return gifts;
    }

    public UserDoryEntity getUserInfo() {
        return userInfo;
    }

    public CountryInfoDTO getCountryInfo() {
        return countryInfo;
    }

    public ProductDataDoryBean getProductInfo() {
        return productInfo;
    }

    public List<BannersDoryEntity> getBanners() {
        return banners;
    }

    public void setGifts(List<GiftsDoryEntity> gifts) {
        this.gifts = gifts;
    }

    private ProductDataDoryBean productInfo;

    /**
     * A plain class, not observable, unlike the other nested beans here; both counts start at 0.
     */
    public static class CallCardDto{
        private int callCardCount;

        public int getCallCardCount() {
            return callCardCount;
        }

        public int getNewCallCard() {
            return newCallCard;
        }

        public void setNewCallCard(int newCallCard) {
            this.newCallCard = newCallCard;
        }

        public void setCallCardCount(int callCardCount) {
            this.callCardCount = callCardCount;
        }

        private int newCallCard;
    }

    /**
     * Also not observable; countries stays null until setCountries is called.
     */
    public static class CountryInfoDTO {

        private String country;
        private String region;


        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getRegion() {
            return region;
        }

        public List<CountriesDTO> getCountries() {
            return countries;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setCountries(List<CountriesDTO> countries) {
            this.countries = countries;
        }

        private List<CountriesDTO> countries;

        public static class CountriesDTO extends BaseObservableDoryBean {

            /**
             * Sets false explicitly, which matches the field initializer, so an entry built this
             * way starts unselected.
             */
            public CountriesDTO() {
                this.isSelectCountry = false;
            }

            /**
             * Leaves code null. Note the argument order: name, showName, then iconUrl.
             */
            public CountriesDTO(String name, String showName,String iconUrl, boolean isSelectCountry) {
                this.isSelectCountry = isSelectCountry;
                this.name = name;
                this.iconUrl = iconUrl;
                this.showName = showName;
            }


            /**
             * The getNameX and setNameX pair is the only way to reach the name field.
             */
            public void setNameX(String name) {
                this.name = name;
            }

            public boolean isSelectCountry() {
                return isSelectCountry;
            }

            public void setSelectCountry(boolean selectCountry) {
                isSelectCountry = selectCountry;
            }

            private boolean isSelectCountry = false;
            private String name;
            private String iconUrl;
            private String code;
            private String showName;

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public String getCode() {
                return code;
            }

            public String getNameX() {
                return name;
            }

            public String getShowName() {
                return showName;
            }

            public void setShowName(String showName) {
                this.showName = showName;
            }
        }
    }
}

/*
 * Holds two products, each a ProductDTO with an id, diamond amount, current price, currency and
 * bonus. Either product may be null when it is absent.
 */
package com.sun.moon.dataDory.bean;

/*新用户首充活动的两档商品*/
public class NewUserTopUpDoryBean extends BaseDoryBean {
    private ProductDTO product01;
    private ProductDTO product02;

    public ProductDTO getProduct01() {
        return product01;
    }

    public ProductDTO getProduct02() {
        return product02;
    }

    public static class ProductDTO {
        private String productId;
        /**
         * The numeric fields are boxed Integers, so a missing value reads as null. Unboxing such a
         * value into an int throws NullPointerException, so callers must check for null first.
         */
        private Integer diamond;
        private Integer currentPrice;
        private String currency;
        private Integer bonus;

        public String getProductId() {
            return productId;
        }

        public Integer getDiamond() {
            return diamond;
        }

        public Integer getCurrentPrice() {
            return currentPrice;
        }

        public String getCurrency() {
            return currency;
        }

        public Integer getBonus() {
            return bonus;
        }
    }
}

/*
 * Holds a product catalogue: VIP membership products and diamond products as ProductInfoDoryBean
 * lists, with a service id, region and recommended product id. The two quick-list methods build a
 * short preview from the front of each list and, as a side effect, rewrite the select flag on the
 * items they visit.
 */
package com.sun.moon.dataDory.bean;

import java.util.ArrayList;
import java.util.List;

public class ProductDataDoryBean extends BaseDoryBean {
    private List<ProductInfoDoryBean> vipMembers;
    private List<ProductInfoDoryBean> diamonds;
    private String serviceId;
    private String region;
    private String recmdProductId;

    // Returns at most the first three VIP products, preselecting the second one.
    public List<ProductInfoDoryBean> getQuickVipList() {
        // vipMembers must be set first, since the loop calls size() on it. With five items, index
        // 0 is deselected, index 1 selected, index 2 deselected, and after the third add the
        // method returns; items 3 and 4 keep whatever flag they had. With one item, that item is
        // deselected and nothing is selected; an empty list gives an empty result.
        List<ProductInfoDoryBean> list = new ArrayList<>();
        for (int i = 0; i < vipMembers.size(); i++) {
            ProductInfoDoryBean bean = vipMembers.get(i);
            if (1 == i) {
                vipMembers.get(1).setSelect(true);
            } else {
                vipMembers.get(i).setSelect(false);
            }
            list.add(bean);
            if (list.size() > 2) {
                return list;
            }
        }
        return list;
    }

    public List<ProductInfoDoryBean> getDiamonds() {
        return diamonds;
    }

    public void setVipMembers(List<ProductInfoDoryBean> vipMembers) {
        this.vipMembers = vipMembers;
    }

    // Returns at most the first three diamond products, preselecting the second one.
    public List<ProductInfoDoryBean> getQuickDiamondsStore() {
        // Same steps as getQuickVipList, run on diamonds, so it also writes select flags on the
        // shared product objects and needs diamonds set first.
        List<ProductInfoDoryBean> diamondList = new ArrayList<>();
        for (int i = 0; i < diamonds.size(); i++) {
            ProductInfoDoryBean bean = diamonds.get(i);
            if (1 == i) {
                diamonds.get(1).setSelect(true);
            } else {
                diamonds.get(i).setSelect(false);
            }
            diamondList.add(bean);
            if (diamondList.size() > 2) {
                return diamondList;
            }
        }
        return diamondList;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public List<ProductInfoDoryBean> getVipMembers() {
        return vipMembers;
    }

    public String getRegion() {
        return region;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setRecmdProductId(String recmdProductId) {
        this.recmdProductId = recmdProductId;
    }

    /**
     * Returns the same list as getDiamonds.
     */
    public List<ProductInfoDoryBean> getDiamondsStore() {
        return diamonds;
    }


    public String getRecmdProductId() {
        return recmdProductId;
    }

    public void setDiamonds(List<ProductInfoDoryBean> diamonds) {
        this.diamonds = diamonds;
    }
}

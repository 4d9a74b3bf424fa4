/*
 * Wraps a list of user-show entries whose element type comes from RecommendBeanDoryBean; there is
 * no setter, and the getter returns null if the list was never filled.
 */
package com.sun.moon.dataDory.bean;

import java.util.List;

public class FollowBeanDoryBean extends BaseObservableDoryBean {

    private List<RecommendBeanDoryBean.UserShowsDTO> userShows;


    public List<RecommendBeanDoryBean.UserShowsDTO> getUserShows() {
        return userShows;
    }

}

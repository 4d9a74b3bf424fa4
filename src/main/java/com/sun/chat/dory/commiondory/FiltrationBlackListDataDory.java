/*
 * Filters lists of users, rooms, feeds and messages against a local blacklist of user ids held in
 * one static list. The list is loaded from ObjectBoxDory for the current user on first use. Adding
 * to it changes both the cache and the store. Deleting removes the row from the store and then
 * reloads the cache. Each filter method edits the caller's list in place through its iterator,
 * removing every element whose uid matches a blacklist entry, and returns that same list; a null
 * input gives a new empty list.
 */
package com.sun.chat.dory.commiondory;

import android.text.TextUtils;

import com.sun.chat.dory.live.message.LiveRoomDoryBasicMessage;
import com.sun.chat.dory.live.message.LiveRoomUserInfoDoryBean;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.bean.DynamicDoryBean;
import com.sun.moon.dataDory.bean.LivePkIngDoryBean;
import com.sun.moon.dataDory.bean.LiveRoomBasicDoryBean;
import com.sun.moon.dataDory.bean.LiveRoomListDoryBean;
import com.sun.moon.dataDory.bean.RecommendAnchorsDoryBean;
import com.sun.moon.dataDory.bean.RecommendBeanDoryBean;
import com.sun.moon.dataDory.db.LocalBlackListDoryEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FiltrationBlackListDataDory {

    /**
     * Static cache shared by every filter; stays null until getLocalBlackDory or
     * deleteLocalBlackDory fills it from the store.
     */
    public static List<LocalBlackListDoryEntity> localBlackListEntities;

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, so the instance
     * is created lazily without explicit locking.
     */
    public static class SingletonHolder {
        public static final FiltrationBlackListDataDory INSTANCE = new FiltrationBlackListDataDory();
    }

    public static FiltrationBlackListDataDory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Goes through getLocalBlackDory first so the cache is loaded before the append; the new entry
     * is then also written to the store.
     */
    public static void addLocalBlackDory(LocalBlackListDoryEntity book) {
        getLocalBlackDory().add(book);
        ObjectBoxDory.putLocalBlackListDory(book);
    }

    /**
     * Reloading after the delete keeps the cache matching the store instead of searching the list
     * for the removed entry.
     */
    public static void deleteLocalBlackDory(long book) {
        ObjectBoxDory.deleteBlackListDory(book, ConstantDory.getCurrentUserIdDory());
        localBlackListEntities = ObjectBoxDory.queryAllBlackListDory(ConstantDory.getCurrentUserIdDory());
    }

    /**
     * Lazy load keyed on the current user id at the time of the first call; later calls return the
     * same cached list object.
     */
    public static List<LocalBlackListDoryEntity> getLocalBlackDory() {
        if (localBlackListEntities == null) {
            localBlackListEntities = ObjectBoxDory.queryAllBlackListDory(ConstantDory.getCurrentUserIdDory());
        }
        return localBlackListEntities;
    }

    /**
     * Merges a new page against what is already shown: liveRoomsDTOS is first stripped of
     * blacklisted uids, then any room whose uid is already in oldList is dropped. For example,
     * with new uids [1,2,3], uid 2 blacklisted and oldList holding uid 3, the result is [1].
     */
    public List<LiveRoomListDoryBean.LiveRoomsDTO> getFiltrationLiveRoomsDory(List<LiveRoomListDoryBean.LiveRoomsDTO> oldList, List<LiveRoomListDoryBean.LiveRoomsDTO> liveRoomsDTOS) {
        // This call never returns null (null becomes an empty list), and otherwise it returns
        // liveRoomsDTOS itself, so the caller's list is changed.
        List<LiveRoomListDoryBean.LiveRoomsDTO> dtoList2 = getFiltrationLiveRoomsDory(liveRoomsDTOS);
        if (dtoList2 == null) {
            return new ArrayList<>();
        }
        Iterator<LiveRoomListDoryBean.LiveRoomsDTO> iterator = dtoList2.iterator();
        while (iterator.hasNext()) {
            LiveRoomListDoryBean.LiveRoomsDTO liveRoomsDTO = iterator.next();
            for (int j = 0; j < oldList.size(); j++) {
                LiveRoomListDoryBean.LiveRoomsDTO liveRoomsDTO1 = oldList.get(j);
                if (liveRoomsDTO.getUid() == liveRoomsDTO1.getUid()) {
                    // The inner loop keeps running after a removal, so a second match for the same
                    // element makes remove() throw IllegalStateException; the catch swallows it
                    // and the element stays removed once.
                    try {
                        iterator.remove();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return dtoList2;
    }

    /**
     * Cost is elements times blacklist size, because each element is checked against every
     * blacklist entry.
     */
    public List<LiveRoomListDoryBean.LiveRoomsDTO> getFiltrationLiveRoomsDory(List<LiveRoomListDoryBean.LiveRoomsDTO> dtoList) {
        if (dtoList == null) {
            return new ArrayList<>();
        }
        List<LocalBlackListDoryEntity> list = getLocalBlackDory();
        Iterator<LiveRoomListDoryBean.LiveRoomsDTO> iterator = dtoList.iterator();
        while (iterator.hasNext()) {
            LiveRoomListDoryBean.LiveRoomsDTO liveRoomsDTO = iterator.next();

            for (int j = 0; j < list.size(); j++) {
                LocalBlackListDoryEntity entity = list.get(j);
                if (liveRoomsDTO.getUid() == entity.getUId()) {
                    // Same guard as above: a uid listed twice in the blacklist triggers a second
                    // remove() on the same element, which is ignored.
                    try {
                        iterator.remove();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return dtoList;
    }

    public List<RecommendBeanDoryBean.UserShowsDTO> getFiltrationRecommendUserShowDory(List<RecommendBeanDoryBean.UserShowsDTO> dtoList) {
        if (dtoList == null) {
            return new ArrayList<>();
        }
        List<LocalBlackListDoryEntity> list = getLocalBlackDory();
        Iterator<RecommendBeanDoryBean.UserShowsDTO> iterator = dtoList.iterator();
        while (iterator.hasNext()) {
            RecommendBeanDoryBean.UserShowsDTO userShowsBean = iterator.next();
            for (int j = 0; j < list.size(); j++) {
                LocalBlackListDoryEntity entity = list.get(j);
                if (userShowsBean.getUid() == entity.getUId()) {
                    try {
                        iterator.remove();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return dtoList;
    }

    public List<RecommendBeanDoryBean.UserShowsDTO> getFiltrationFollowDory(List<RecommendBeanDoryBean.UserShowsDTO> dtoList) {
        if (dtoList == null) {
            return new ArrayList<>();
        }
        List<LocalBlackListDoryEntity> list = getLocalBlackDory();
        Iterator<RecommendBeanDoryBean.UserShowsDTO> iterator = dtoList.iterator();
        while (iterator.hasNext()) {
            RecommendBeanDoryBean.UserShowsDTO userShowsBean = iterator.next();
            for (int j = 0; j < list.size(); j++) {
                LocalBlackListDoryEntity entity = list.get(j);
                if (userShowsBean.getUid() == entity.getUId()) {
                    try {
                        iterator.remove();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return dtoList;
    }

    public List<RecommendAnchorsDoryBean.AnchorsDTO> getFiltrationCallAnchorDory(List<RecommendAnchorsDoryBean.AnchorsDTO> dtoList) {
        if (dtoList == null) {
            return new ArrayList<>();
        }
        List<LocalBlackListDoryEntity> list = getLocalBlackDory();
        Iterator<RecommendAnchorsDoryBean.AnchorsDTO> iterator = dtoList.iterator();
        while (iterator.hasNext()) {
            RecommendAnchorsDoryBean.AnchorsDTO anchorsDTO = iterator.next();
            for (int j = 0; j < list.size(); j++) {
                LocalBlackListDoryEntity entity = list.get(j);
                if (anchorsDTO.getUid() == entity.getUId()) {
                    try {
                        iterator.remove();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return dtoList;
    }

    public List<LivePkIngDoryBean.GiftRankingDTO> getFiltrationGiftRankingDory(List<LivePkIngDoryBean.GiftRankingDTO> dtoList) {
        if (dtoList == null) {
            return new ArrayList<>();
        }
        List<LocalBlackListDoryEntity> list = getLocalBlackDory();
        Iterator<LivePkIngDoryBean.GiftRankingDTO> iterator = dtoList.iterator();
        while (iterator.hasNext()) {
            LivePkIngDoryBean.GiftRankingDTO giftRankingDTO = iterator.next();
            for (int j = 0; j < list.size(); j++) {
                LocalBlackListDoryEntity entity = list.get(j);
                if (giftRankingDTO.getUid() == entity.getUId()) {
                    try {
                        iterator.remove();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return dtoList;
    }

    /**
     * Scans the raw message text rather than a parsed field: it returns true as soon as the
     * decimal text of any blacklisted uid occurs anywhere in body. For example, a blacklisted uid
     * 123 matches a body containing "91234". body must not be null.
     */
    public boolean isFiltrationMessageDory(String body) {
        List<LocalBlackListDoryEntity> list = getLocalBlackDory();
        for (LocalBlackListDoryEntity entity : list) {
            if (body.contains(String.valueOf(entity.getUId()))) {
                return true;
            }
        }
        return false;
    }

    public List<DynamicDoryBean.FeedsDTO> getFiltrationDynamicDory(List<DynamicDoryBean.FeedsDTO> dtoList) {
        if (dtoList == null) {
            return new ArrayList<>();
        }
        List<LocalBlackListDoryEntity> list = getLocalBlackDory();
        Iterator<DynamicDoryBean.FeedsDTO> iterator = dtoList.iterator();
        while (iterator.hasNext()) {
            DynamicDoryBean.FeedsDTO feedsBean = iterator.next();
            for (int j = 0; j < list.size(); j++) {
                LocalBlackListDoryEntity entity = list.get(j);
                // Compares the decimal text of both ids rather than using ==, so the two sides are
                // equal whenever String.valueOf gives the same text.
                if (TextUtils.equals(String.valueOf(feedsBean.getUid()), String.valueOf(entity.getUId()))) {
                    try {
                        iterator.remove();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return dtoList;
    }

    public List<LiveRoomDoryBasicMessage> getFiltrationLiveRoomMessageDory(List<LiveRoomDoryBasicMessage> dtoList) {
        if (dtoList == null) {
            return new ArrayList<>();
        }
        List<LocalBlackListDoryEntity> list = getLocalBlackDory();
        Iterator<LiveRoomDoryBasicMessage> iterator = dtoList.iterator();
        while (iterator.hasNext()) {
            LiveRoomDoryBasicMessage roomDoryBasicMessage = iterator.next();
            // Matches on the sender's uid, so getSender() must be non-null for every message in
            // the list.
            LiveRoomUserInfoDoryBean userInfoBean = roomDoryBasicMessage.getSender();
            for (int j = 0; j < list.size(); j++) {
                LocalBlackListDoryEntity entity = list.get(j);

                if (userInfoBean.getUid() == entity.getUId()) {
                    try {
                        iterator.remove();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return dtoList;
    }

    /**
     * Same in-place filter applied to room audience entries.
     */
    public List<LiveRoomBasicDoryBean.AudiencesDTO> getFiltrationLiveRoomAudiencesDory(List<LiveRoomBasicDoryBean.AudiencesDTO> dtoList) {
        if (dtoList == null) {
            return new ArrayList<>();
        }
        List<LocalBlackListDoryEntity> list = getLocalBlackDory();
        Iterator<LiveRoomBasicDoryBean.AudiencesDTO> iterator = dtoList.iterator();
        while (iterator.hasNext()) {
            LiveRoomBasicDoryBean.AudiencesDTO audiencesDTO = iterator.next();
            for (int j = 0; j < list.size(); j++) {
                LocalBlackListDoryEntity entity = list.get(j);
                if (audiencesDTO.getUid() == entity.getUId()) {
                    try {
                        iterator.remove();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return dtoList;
    }

}

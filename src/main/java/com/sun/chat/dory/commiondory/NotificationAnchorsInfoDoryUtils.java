/*
 * Saves a batch of anchors to ObjectBoxDory and then hands them out one at a time for
 * notifications. It remembers how many the last batch held. Each query looks only at that many
 * entries from the end of the stored list. Anchor ids already handed out are kept in a static map,
 * so each id is returned at most once while the process runs.
 */
package com.sun.chat.dory.commiondory;

import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.bean.RecommendBeanDoryBean;
import com.sun.moon.dataDory.db.AnchorDoryEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationAnchorsInfoDoryUtils {

    /**
     * Size of the most recent batch passed to putNotificationAnchors; it bounds how far back
     * getNotificationAnchors looks.
     */
    public static int saveAnchorCount;
    /**
     * Only the keys matter: the value is always true, and presence marks an anchor id as already
     * returned.
     */
    public static final Map<Long, Boolean> showingUserMap = new HashMap<>();

    public static void putNotificationAnchors(List<RecommendBeanDoryBean.UserShowsDTO> userShows) {
        // userShows must not be null; an empty list sets the count to 0, so later lookups return
        // null.
        saveAnchorCount = userShows.size();
        //存储主播数据
        for (int i = 0; i < userShows.size(); i++) {
            RecommendBeanDoryBean.UserShowsDTO bean = userShows.get(i);
            AnchorDoryEntity anchorDoryEntity = new AnchorDoryEntity(bean.getNickName(), bean.getUid(), bean.getAvatar(), bean.getAge());
            ObjectBoxDory.putAnchorDory(anchorDoryEntity);
        }
    }

    public static AnchorDoryEntity getNotificationAnchors() {
        List<AnchorDoryEntity> list = ObjectBoxDory.queryAllAnchorListDory();
        if (!list.isEmpty()) {
            // Takes the last saveAnchorCount entries. With 10 stored and a count of 4 this is
            // subList(6, 10), and Math.max clamps the start to 0 when the count exceeds the list
            // size.
            for (AnchorDoryEntity anchor : list.subList(Math.max(0, list.size() - saveAnchorCount), list.size())) {
                // Marks the first unseen anchor and returns it, so the next call skips it; null
                // comes back once every anchor in the window has been shown.
                if (!showingUserMap.containsKey(anchor.getAnchorId())) {
                    showingUserMap.put(anchor.getAnchorId(), true);
                    return anchor;
                }
            }
        }
        return null;
    }

}

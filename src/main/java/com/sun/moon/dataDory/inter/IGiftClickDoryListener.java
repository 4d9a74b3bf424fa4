/*
 * Listener contract that receives a clicked GiftsDoryEntity with its int position.
 */
package com.sun.moon.dataDory.inter;

import com.sun.moon.dataDory.db.GiftsDoryEntity;

public interface IGiftClickDoryListener {
    void clickGiftInfo(GiftsDoryEntity gift, int position);
}

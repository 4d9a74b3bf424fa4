/*
 * Callback contract that hands one AnchorDoryEntity to its implementer.
 */
package com.sun.moon.dataDory.inter;

import com.sun.moon.dataDory.db.AnchorDoryEntity;

public interface IAnchorCallBack {
    void anchorCallBack(AnchorDoryEntity anchorDoryEntity);
}

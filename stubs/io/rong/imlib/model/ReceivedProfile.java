// Stand-in for RongCloud IM's io.rong.imlib.model.ReceivedProfile: how a received message arrived (how many more are
// queued, and whether it was kept while the user was offline).
package io.rong.imlib.model;

public class ReceivedProfile {
    private final int left;
    private final boolean offline;

    public ReceivedProfile(int left, boolean offline) {
        this.left = left;
        this.offline = offline;
    }

    public int getLeft() {
        return left;
    }

    public boolean isOffline() {
        return offline;
    }
}

package com.veldania.priritor.db.homepage;

/**
 * A row of the home page's local record: the read state ("1" = read) of one item of a channel.
 */
public class HomepageRecord {
    /**
     * Only "1" means read; any other value, null included, counts as unread.
     */
    private final String readState;

    public HomepageRecord(String readState) {
        this.readState = readState;
    }

    public String getReadState() {
        return readState;
    }
}

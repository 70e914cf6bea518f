package com.priritor.business.models;

import java.util.List;

/**
 * Answer of the silence request (51006): the official communities a new account joins silently
 * (is_join, join_org) and the one to open (is_open, open_org).
 */
public class BusinessAddSilenceOfficial {
    /**
     * Fields keep the answer's key names. is_join and is_open are ints, not booleans.
     */
    private int is_join;
    private List<String> join_org;
    private int is_open;
    private String open_org;

    public int getIs_join() {
        return is_join;
    }

    public List<String> getJoin_org() {
        return join_org;
    }

    public int getIs_open() {
        return is_open;
    }

    public String getOpen_org() {
        return open_org;
    }
}

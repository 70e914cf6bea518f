package com.priritor.special.models;

/**
 * Answer of the create-relation request (51004): have_relation "1" added, "0" failed.
 */
public class BuildChainInfo {
    /**
     * A string, not an int: compare it with "1", not 1.
     */
    private String have_relation;

    public String getHave_relation() {
        return have_relation;
    }
}

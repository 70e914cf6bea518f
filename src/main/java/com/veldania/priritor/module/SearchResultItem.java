package com.veldania.priritor.module;

/**
 * A search result related to an srp: another srp, or a circle when it has an interest id.
 */
public class SearchResultItem {
    /**
     * The snake-case name must stay as it is for Gson's default field matching; renaming it leaves
     * interest_id at 0.
     */
    private long interest_id;
    private String srpId;
    private String keyword;
    private String interestName;
    private String interestLogo;

    public long getInterest_id() {
        return interest_id;
    }

    public String srpId() {
        return srpId;
    }

    public String keyword() {
        return keyword;
    }

    public String interestName() {
        return interestName;
    }

    public String getInterestLogo() {
        return interestLogo;
    }
}

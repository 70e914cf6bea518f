/*
 * Read-only holder of the joined community's alias, logo, name, coin name, coin count and join
 * type, matching the parameters of BusinessCommunityActivity.invoke; without setters, its fields
 * stay null or 0 unless filled from outside.
 */
package com.priritor.business.models;

/**
 * Answer of the join-org request (51007): the community joined.
 */
public class BusinessVipJoinBean {
    private String org_alias;
    private String org_logo;
    private String org_name;
    private String coin_name;
    private int coin_num;
    private int join_type;

    public String getOrg_alias() {
        return org_alias;
    }

    public String getOrg_logo() {
        return org_logo;
    }

    public String getOrg_name() {
        return org_name;
    }

    public String getCoin_name() {
        return coin_name;
    }

    public int getCoin_num() {
        return coin_num;
    }

    public int getJoin_type() {
        return join_type;
    }
}

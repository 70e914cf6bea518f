package com.priritor.special.models;

/**
 * Answer of the invite-info request (51003): the inviter, the community the code invites to
 * (shequn_invite 1) and whether this user already has an inviter (have_relation 1).
 */
public class InviteInfo {
    /**
     * Only 1 in shequn_invite marks a community invite, and only 1 in have_relation marks an
     * existing inviter; an int that is never set reads 0.
     */
    private String userid;
    private String username;
    private String user_image;
    private String logo_url;
    private String organization;
    private String org_alias;
    private int shequn_invite;
    private int have_relation;

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getUser_image() {
        return user_image;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public String getOrganization() {
        return organization;
    }

    public String getOrg_alias() {
        return org_alias;
    }

    public int getShequn_invite() {
        return shequn_invite;
    }

    public int getHave_relation() {
        return have_relation;
    }
}

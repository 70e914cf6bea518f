/*
 * Carries the invite flow's progress and the data gathered along the way in one mutable object.
 * Five already* strings hold each step's outcome and are the only values with getters here; the
 * invited person's name and icon, the community's icon, name, alias and type, the coin gift and
 * havePsw are only set.
 */
package com.priritor.special.models;

/**
 * Where the invite flow stands: each step "success", "failed" or "break" (not done), empty while
 * it runs, and what the inviter's answers told.
 */
public class FlowState {
    private boolean havePsw;
    /**
     * Each step field is null until its setter runs, so readers must handle null besides the step
     * strings.
     */
    private String alreadyCreateUser;
    private String alreadyInviteInfo;
    private String alreadyAddFriend;
    private String alreadyAddBBS;
    private String alreadyAddRelation;
    /**
     * Fields named with underscores and capitals keep those names in their setters, e.g.
     * setInvited_Name.
     */
    private String invited_Name;
    private String invited_Icon;
    private String community_Icon;
    private String community_Name;
    private String community_Alias;
    private String communityType;
    /**
     * Same names and types as the add-friend answer's coin_logo, coin_name, coin_num and org_name,
     * so those values can be copied over one for one.
     */
    private String coin_logo;
    private String coin_name;
    /**
     * Stays 0 until setCoin_num runs.
     */
    private int coin_num;
    private String org_name;

    public void setHavePsw(boolean havePsw) {
        this.havePsw = havePsw;
    }

    public String getAlreadyCreateUser() {
        return alreadyCreateUser;
    }

    public void setAlreadyCreateUser(String alreadyCreateUser) {
        this.alreadyCreateUser = alreadyCreateUser;
    }

    public String getAlreadyInviteInfo() {
        return alreadyInviteInfo;
    }

    public void setAlreadyInviteInfo(String alreadyInviteInfo) {
        this.alreadyInviteInfo = alreadyInviteInfo;
    }

    public String getAlreadyAddFriend() {
        return alreadyAddFriend;
    }

    public void setAlreadyAddFriend(String alreadyAddFriend) {
        this.alreadyAddFriend = alreadyAddFriend;
    }

    public String getAlreadyAddBBS() {
        return alreadyAddBBS;
    }

    public void setAlreadyAddBBS(String alreadyAddBBS) {
        this.alreadyAddBBS = alreadyAddBBS;
    }

    public String getAlreadyAddRelation() {
        return alreadyAddRelation;
    }

    public void setAlreadyAddRelation(String alreadyAddRelation) {
        this.alreadyAddRelation = alreadyAddRelation;
    }

    public void setInvited_Name(String invited_Name) {
        this.invited_Name = invited_Name;
    }

    public void setInvited_Icon(String invited_Icon) {
        this.invited_Icon = invited_Icon;
    }

    public void setCommunity_Icon(String community_Icon) {
        this.community_Icon = community_Icon;
    }

    public void setCommunity_Name(String community_Name) {
        this.community_Name = community_Name;
    }

    public void setCommunity_Alias(String community_Alias) {
        this.community_Alias = community_Alias;
    }

    public void setCommunityType(String communityType) {
        this.communityType = communityType;
    }

    public void setCoin_logo(String coin_logo) {
        this.coin_logo = coin_logo;
    }

    public void setCoin_name(String coin_name) {
        this.coin_name = coin_name;
    }

    public void setCoin_num(int coin_num) {
        this.coin_num = coin_num;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }
}

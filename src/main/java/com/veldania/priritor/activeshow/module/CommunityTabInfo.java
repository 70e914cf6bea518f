package com.veldania.priritor.activeshow.module;

import java.io.Serializable;
import java.util.List;

/**
 * A community tab's layout: its index type (1 community and news, 2 in-community), the srp it
 * shows with its keyword, and the tags (post categories) of the community.
 */
public class CommunityTabInfo implements Serializable {
    /**
     * A value of 1 means community and news and 2 means in-community; an unset int reads 0.
     */
    private int index_type;
    private String srp_id;
    private String bind_keyword;
    /**
     * The list is null when no tags were set.
     */
    private List<String> tag_all;

    public int getIndex_type() {
        return index_type;
    }

    public String getSrpId() {
        return srp_id;
    }

    public String getBind_keyword() {
        return bind_keyword;
    }

    public List<String> getTag_all() {
        return tag_all;
    }
}

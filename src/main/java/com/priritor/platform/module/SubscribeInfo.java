package com.priritor.platform.module;

/**
 * One of a person's interests: a circle ("interest", id is its srp id) or a search result page
 * ("srp"); an item with showSubHint is the hint cell shown after the interests instead.
 */
public class SubscribeInfo {
    private String id;
    private String category;
    private String keyword;
    private String name;
    private String image;
    private String srpId;
    /**
     * Set only on the hint item. SubscribeAdapter draws that item as a full row with no click
     * action.
     */
    private boolean showSubHint;

    public String getId() {
        return id;
    }

    public String getCategory() {
        return category;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getSrpId() {
        return srpId;
    }

    public boolean isShowSubHint() {
        return showSubHint;
    }

    /**
     * The only setter: all other fields come from the answer.
     */
    public void setShowSubHint(boolean showSubHint) {
        this.showSubHint = showSubHint;
    }
}

package com.veldania.priritor.live.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the live list: its items, whether more follow, and the forecast header's images.
 */
public class LiveValueBean {
    private boolean hasMore;
    private int foreshowCount;
    private List<RollImgList> foreshowViewList;
    /** Filled by the request, each item as the class its view type names. */
    private transient List<BaseDelegatedMod> liveList = new ArrayList<BaseDelegatedMod>();

    public boolean isHasMore() {
        return hasMore;
    }

    public int getForeshowCount() {
        return foreshowCount;
    }

    public List<RollImgList> getForeshowViewList() {
        return foreshowViewList;
    }

    /**
     * liveList is transient so Gson leaves it alone and parse can add each item as its view type's
     * class; this returns that same list, not a copy.
     */
    public List<BaseDelegatedMod> getLiveList() {
        return liveList;
    }
}

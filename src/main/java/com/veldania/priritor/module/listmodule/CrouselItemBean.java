package com.veldania.priritor.module.listmodule;

import java.util.List;

/**
 * The focus-image carousel, shown as one row of a list.
 */
public class CrouselItemBean extends BaseListData {
    /**
     * May be null; the list is stored and returned by reference, not copied.
     */
    private List<BaseListData> focus;

    public List<BaseListData> getFocus() {
        return focus;
    }

    public void setFocus(List<BaseListData> focus) {
        this.focus = focus;
    }
}

package com.veldania.priritor.module.listmodule;

/**
 * One item of a content list.
 */
public class BaseListData {
    /** Where an opened item was invoked from, for statistics. */
    public static class Invoke {
        /**
         * Stays null until setChan.
         */
        private String chan;

        public String getChan() {
            return chan;
        }

        public void setChan(String chan) {
            this.chan = chan;
        }
    }

    private long id;
    private String title;
    private String image;
    private int viewType;
    private boolean hasRead;
    /** Set by the server on an item updated since it was sent; cleared once the user opens it. */
    private boolean update;
    /**
     * Starts as an empty Invoke, so a new item's getInvoke() is not null and setChan can be called
     * on it directly.
     */
    private Invoke invoke = new Invoke();

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isHasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public boolean isUpdate() {
        return update;
    }

    /**
     * Callers clear this once the user opens the item, per the field comment.
     */
    public void setUpdate(boolean update) {
        this.update = update;
    }

    public Invoke getInvoke() {
        return invoke;
    }
}

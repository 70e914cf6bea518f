package com.veldania.priritor.live.model;

/**
 * The logged-in user as the live module knows it.
 */
public class MySelfInfo {
    /**
     * Created once, eagerly; id stays null until setId is called.
     */
    private static final MySelfInfo instance = new MySelfInfo();
    private String id;

    public static MySelfInfo getInstance() {
        return instance;
    }

    public void setId(String id) {
        this.id = id;
    }
}

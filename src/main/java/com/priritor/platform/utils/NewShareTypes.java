/*
 * Maps share targets to numeric ids and icon drawables, and builds the target lists that share
 * menus use. A static block copies every NewShareType, in declaration order, into allShareTypes
 * and fills one id and one icon for each constant. The list methods return a fresh ArrayList,
 * either a copy of all types with some removed or exactly the types passed in. toIconResIds,
 * toShareIds and toTitles then turn any such list into arrays that line up by index.
 */
package com.priritor.platform.utils;

import com.veldania.priritor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NewShareTypes {

    /**
     * Never returned directly; allTypesExcept copies it, so callers cannot change it.
     */
    private static final List<NewShareType> allShareTypes = new ArrayList<NewShareType>();
    /**
     * Every constant needs an entry in both maps, because toShareIds and toIconResIds unbox the
     * looked-up Integer and a missing key throws NullPointerException.
     */
    private static final Map<NewShareType, Integer> shareTypeIds = new HashMap<NewShareType, Integer>();
    private static final Map<NewShareType, Integer> shareTypeIcons = new HashMap<NewShareType, Integer>();

    static {
        for (NewShareType type : NewShareType.values()) {
            allShareTypes.add(type);
        }
        shareTypeIds.put(NewShareType.搜悦好友, 9);
        shareTypeIcons.put(NewShareType.搜悦好友, R.drawable.new_ic_souyuefriends_icon);

        shareTypeIds.put(NewShareType.QQ, 11);
        shareTypeIcons.put(NewShareType.QQ, R.drawable.new_ic_tencent_qq_friend_icon);

        shareTypeIds.put(NewShareType.QQ空间, 12);
        shareTypeIcons.put(NewShareType.QQ空间, R.drawable.new_ic_tencent_qq_zone_icon);

        shareTypeIds.put(NewShareType.微信, 2);
        shareTypeIcons.put(NewShareType.微信, R.drawable.new_ic_weix_icon);

        shareTypeIds.put(NewShareType.朋友圈, 3);
        shareTypeIcons.put(NewShareType.朋友圈, R.drawable.new_ic_friends_quan_icon);

        shareTypeIds.put(NewShareType.微博, 1);
        shareTypeIcons.put(NewShareType.微博, R.drawable.new_ic_sina_icon);

        shareTypeIds.put(NewShareType.兴趣圈, 10);
        shareTypeIcons.put(NewShareType.兴趣圈, R.drawable.new_circle_primeicon);

    }

    /**
     * remove(Object) drops the first match, and each constant appears once, so every named type
     * goes and the rest keep enum order. Passing nothing returns a full copy. For example, leaving
     * out 兴趣圈 gives 搜悦好友, 微博, 微信, 朋友圈, QQ, QQ空间.
     */
    private static List<NewShareType> allTypesExcept(NewShareType... types) {
        List<NewShareType> list = new ArrayList<NewShareType>(allShareTypes);
        for (NewShareType type : types) {
            list.remove(type);
        }
        return list;
    }

    /**
     * Element i of the result belongs to element i of the list. For the list 微信, 朋友圈, 微博,
     * toShareIds gives {2, 3, 1}.
     */
    public static int[] toIconResIds(List<NewShareType> list) {
        int[] icons = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            icons[i] = shareTypeIcons.get(list.get(i));
        }
        return icons;
    }

    public static int[] toShareIds(List<NewShareType> list) {
        int[] ids = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            ids[i] = shareTypeIds.get(list.get(i));
        }
        return ids;
    }

    /**
     * Keeps the argument order, whereas allTypesExcept keeps enum order.
     */
    private static List<NewShareType> typesOf(NewShareType... types) {
        List<NewShareType> list = new ArrayList<NewShareType>();
        for (NewShareType type : types) {
            list.add(type);
        }
        return list;
    }

    public static String[] toTitles(List<NewShareType> list) {
        String[] titles = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // The title is the constant's own name, so renaming a constant changes the text shown.
            titles[i] = list.get(i).name();
        }
        return titles;
    }

    /**
     * 分享到除兴趣圈外的所有平台
     */
    public static List<NewShareType> typesExceptInterestCircle() {
        return allTypesExcept(NewShareType.兴趣圈);
    }

    /**
     * 分享到微信、朋友圈、微博
     */
    public static List<NewShareType> wechatMomentsWeiboTypes() {
        return typesOf(NewShareType.微信, NewShareType.朋友圈, NewShareType.微博);
    }

    /**
     * 仅 微 博
     */
    public static List<NewShareType> weiboOnlyTypes() {
        return typesOf(NewShareType.微博);
    }

    /**
     * 去除搜悦好友、QQ、QQ空间
     */
    public static List<NewShareType> typesExceptPriritorQq() {
        // Leaves 微博, 微信, 朋友圈 and 兴趣圈, in that order.
        return allTypesExcept(NewShareType.搜悦好友, NewShareType.QQ, NewShareType.QQ空间);
    }

    /** 分享到微博 */

    public static List<NewShareType> weiboShareTypes() {
        // Returns the same single-item list as weiboOnlyTypes.
        List<NewShareType> types = new ArrayList<NewShareType>();
        types.add(NewShareType.微博);
        return types;
    }

    public static List<NewShareType> allShareTypesList() {
        // Each call returns a new copy, so callers may add to it or sort it.
        return allTypesExcept();
    }

    public static List<NewShareType> allShareTypesCopy() {
        return allTypesExcept();
    }

    public static List<NewShareType> typesExceptQqAndQzone() {
        return allTypesExcept(NewShareType.QQ, NewShareType.QQ空间);
    }

    public static List<NewShareType> typesExceptQqQzoneWechatMoments() {
        // Leaves 搜悦好友, 微博 and 兴趣圈.
        return allTypesExcept(NewShareType.QQ, NewShareType.QQ空间, NewShareType.微信, NewShareType.朋友圈);
    }

    public static List<NewShareType> typesExceptPriritor() {
        return allTypesExcept(NewShareType.搜悦好友);
    }

    public static List<NewShareType> typesExceptPriritorAndCircle() {
        return allTypesExcept(NewShareType.搜悦好友, NewShareType.兴趣圈);
    }

    public static List<NewShareType> typesExceptCircle() {
        return allTypesExcept(NewShareType.兴趣圈);
    }

    public static List<NewShareType> allShareTypesSnapshot() {
        return allTypesExcept();
    }

    public static List<NewShareType> shareTypesExceptQqAndQzone() {
        return allTypesExcept(NewShareType.QQ, NewShareType.QQ空间);
    }

    public static List<NewShareType> shareTypesExceptQqQzoneWechatMoments() {
        return allTypesExcept(NewShareType.QQ, NewShareType.QQ空间, NewShareType.微信, NewShareType.朋友圈);
    }

    public static List<NewShareType> shareTypesExceptPriritor() {
        return allTypesExcept(NewShareType.搜悦好友);
    }

    public static List<NewShareType> shareTypesExceptCircle() {
        return allTypesExcept(NewShareType.兴趣圈);
    }

}

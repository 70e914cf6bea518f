/*
 * Seven share targets, whose declaration order sets list order and whose names serve as titles.
 */
package com.priritor.platform.utils;

public enum NewShareType {
    搜悦好友,
    微博,
    微信,
    朋友圈,
    QQ,
    QQ空间,
    兴趣圈

}

package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng share (com.umeng.socialize), which no registry serves: the platforms
 * a share can go to.
 */
public enum SHARE_MEDIA {
    WEIXIN("weixin"), QQ("qq");

    private final String name;

    SHARE_MEDIA(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

package com.ants360.yicamera.bean;

import java.util.ArrayList;
import java.util.List;

/** One entry of a purchase page's title-bar "more" menu: a name, an optional icon and the page it opens. */
public class H5PopupMenu {

    /** The menu the current purchase page offers; empty while it offers none. */
    public static List<H5PopupMenu> popupMenuList = new ArrayList<>();

    private String name;
    private String iconUrl;
    private String url;

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getUrl() {
        return url;
    }
}

/*
 * Holds one menu entry: an int icon, a name, a redDot string and an IconUrl; the three-argument
 * constructor leaves IconUrl null.
 */
package com.veltatec.jxfuser.ui.mine.bean;

import java.io.Serializable;

public class MenuInfo implements Serializable {
    public int menuIcon;
    public String menuName;
    public String redDot;
    public String IconUrl;

    public MenuInfo() {
    }

    public MenuInfo(String menuName, int menuIcon, String redDot) {
        this.menuName = menuName;
        this.menuIcon = menuIcon;
        this.redDot = redDot;
    }
}

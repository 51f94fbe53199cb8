/*
 * Holds a type1 id and name plus a type2 id, name and image, all as strings.
 */
package com.veltatec.jxfuser.ui.home.bean;

import java.io.Serializable;

public class ClassifyTagBean implements Serializable {
    public String type1id;
    public String type1name;
    public String type2image;
    public String type2id;
    public String type2name;
}

/*
 * Holds a response with result and tips text and a list of banners, each with an action type, an
 * image and a target, all kept as strings.
 */
package com.veltatec.jxfuser.ui.home.bean;

import java.io.Serializable;
import java.util.List;

public class ClassifyBannerBean implements Serializable{

    public String result;
    public String tips;
    public List<ClassifyBanner> action_list;

    public class ClassifyBanner implements Serializable{

        public String action_type;
        public String action_image;
        public String action_target;
    }
}

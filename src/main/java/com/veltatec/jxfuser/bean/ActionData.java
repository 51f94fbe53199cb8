/*
 * Serializable action entry that backs a paged grid item: it supplies the item's label and loads
 * its icon, and it also carries target, type, banner and award fields. Names come from
 * StringTranslator.translateOrFallback over action_name and action_name_v. Image paths are stored
 * relative and get UserApp.getImageBase() prefixed when an icon is loaded or a list of URLs is
 * built. getImageStrings chooses, for each entry, between the plain image and the _v image.
 */
package com.veltatec.jxfuser.bean;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.ui.mine.bean.AwardInfo;
import com.veltatec.jxfuser.utils.GlideUtils;
import com.veltatec.jxfuser.utils.ListUtils;
import com.veltatec.jxfuser.utils.StringTranslator;
import com.veltatec.jxfuser.view.PageGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActionData extends PageGridView.PageItem implements Serializable {
    public String action_image;
    public String action_target;
    private String action_image_v;
    public String action_target_iconid;
    private String action_name;
    private String action_name_v;
    public String action_type;
    /**
     * Defaults to the string 0 when never set.
     */
    public String type = "0";

    private AwardInfo awardinfo;
    public String usertype;
    public String banner_id;

    public String getAction_image() {
        return action_image;
    }

    public String getAction_image_v() {
        return action_image_v;
    }

    public String getAction_name() {
        // Returns the translated name rather than the raw field, the same value getItemName gives
        // the grid.
        return StringTranslator.translateOrFallback(action_name, action_name_v);
    }

    public String getAction_name_v() {
        return action_name_v;
    }

    public String getAction_target() {
        return action_target;
    }

    public String getAction_target_iconid() {
        return action_target_iconid;
    }

    public String getAction_type() {
        return action_type;
    }

    public AwardInfo getAwardinfo() {
        return awardinfo;
    }

    public String getBanner_id() {
        return banner_id;
    }

    @Override
    protected String getItemName() {
        return StringTranslator.translateOrFallback(action_name, action_name_v);
    }

    public String getType() {
        return type;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setAction_image(String action_image) {
        this.action_image = action_image;
    }

    public void setAction_image_v(String action_image_v) {
        this.action_image_v = action_image_v;
    }

    public void setAction_name(String action_name) {
        this.action_name = action_name;
    }

    public void setAction_name_v(String action_name_v) {
        this.action_name_v = action_name_v;
    }

    public void setAction_target(String action_target) {
        this.action_target = action_target;
    }

    public void setAction_target_iconid(String action_target_iconid) {
        this.action_target_iconid = action_target_iconid;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public void setAwardinfo(AwardInfo awardinfo) {
        this.awardinfo = awardinfo;
    }

    public void setBanner_id(String banner_id) {
        this.banner_id = banner_id;
    }

    @Override
    protected void setIcon(Context context, ImageView imageView) {
        // The grid icon always uses action_image, never action_image_v, with icon_no_photo passed
        // as the placeholder.
        GlideUtils.loadContextImageWithPlaceholder(context, UserApp.getImageBase() + action_image, imageView, R.drawable.icon_no_photo);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public static List<String> getImageStrings(List<ActionData> list, boolean isAbsolute) {
        List<String> strings = new ArrayList<>();
        // A null or empty list yields a new empty list.
        if (ListUtils.isEmpty(list)) return new ArrayList<>();
        for (ActionData data : list) {
            // The plain image is used when isAbsolute is true or action_image_v is empty;
            // otherwise the _v image is used. For example, with action_image a.png and
            // action_image_v b.png, false gives base plus b.png and true gives base plus a.png.
            strings.add(UserApp.getImageBase() + ((isAbsolute || TextUtils.isEmpty(data.getAction_image_v())) ? data.getAction_image() : data.getAction_image_v()));
        }
        return strings;
    }
}

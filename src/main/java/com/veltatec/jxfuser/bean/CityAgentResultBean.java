/*
 * Holds one decoded response as plain data: a result string, a tips string, four lists and one
 * point object, each with a getter and setter and no logic between them. Nothing here validates or
 * defaults a value, so a list or the point object stays null until a setter or a deserializer
 * assigns it, and callers must check before iterating.
 */
package com.veltatec.jxfuser.bean;

import java.io.Serializable;
import java.util.List;

public class CityAgentResultBean implements Serializable {
    private String result;
    private String tips;
    /**
     * This list, the community list and the street list all use AgentAreaBean as element type, so
     * their entries carry the same fields and only the field name tells them apart.
     */
    private List<AgentAreaBean> user2_agent_area_list;
    private List<AgentAreaBean> user2_area_community_list;
    /**
     * A single AreaPointBean rather than a list, unlike the other non-string fields.
     */
    private AreaPointBean user2_area_point_view;
    private List<AgentAreaBean> user2_area_streat_list;
    private List<CityAgentListBean> user2_city_agent_list;

    public String getResult() {
        return result;
    }

    public String getTips() {
        return tips;
    }

    public List<AgentAreaBean> getUser2_agent_area_list() {
        return user2_agent_area_list;
    }

    public List<AgentAreaBean> getUser2_area_community_list() {
        return user2_area_community_list;
    }

    public AreaPointBean getUser2_area_point_view() {
        return user2_area_point_view;
    }

    public List<AgentAreaBean> getUser2_area_streat_list() {
        return user2_area_streat_list;
    }

    public List<CityAgentListBean> getUser2_city_agent_list() {
        return user2_city_agent_list;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setUser2_agent_area_list(List<AgentAreaBean> user2_agent_area_list) {
        this.user2_agent_area_list = user2_agent_area_list;
    }

    public void setUser2_area_community_list(List<AgentAreaBean> user2_area_community_list) {
        this.user2_area_community_list = user2_area_community_list;
    }

    public void setUser2_area_point_view(AreaPointBean user2_area_point_view) {
        this.user2_area_point_view = user2_area_point_view;
    }

    public void setUser2_area_streat_list(List<AgentAreaBean> user2_area_streat_list) {
        this.user2_area_streat_list = user2_area_streat_list;
    }

    public void setUser2_city_agent_list(List<CityAgentListBean> user2_city_agent_list) {
        this.user2_city_agent_list = user2_city_agent_list;
    }
}

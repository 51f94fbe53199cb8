/*
 * Serializable city record with an id, a state code, and a name with its _v variant. It keeps the
 * city's agents twice: once as id and name strings, and once as a list of AgentBean. These two
 * forms are stored separately, and nothing here keeps them consistent. The class has plain getters
 * and setters only, and every field is null until set.
 */
package com.veltatec.jxfuser.bean;

import java.io.Serializable;
import java.util.List;

public class CityAgentListBean implements Serializable {

    private String agentids;
    private String agentnames;
    private String agentnames_v;
    private String city_state;
    private String cityid;
    private String cityname;
    private String  cityname_v;
    /**
     * Null until set, not an empty list, so check it before iterating.
     */
    private List<AgentBean> agent;

    public List<AgentBean> getAgent() {
        return agent;
    }

    public String getAgentids() {
        return agentids;
    }

    public String getAgentnames() {
        return agentnames;
    }

    public String getAgentnames_v() {
        return agentnames_v;
    }

    public String getCity_state() {
        return city_state;
    }

    public String getCityid() {
        return cityid;
    }

    public String getCityname() {
        return cityname;
    }

    public String getCityname_v() {
        return cityname_v;
    }

    public void setAgent(List<AgentBean> agent) {
        this.agent = agent;
    }

    public void setAgentids(String agentids) {
        this.agentids = agentids;
    }

    public void setAgentnames(String agentnames) {
        this.agentnames = agentnames;
    }

    public void setAgentnames_v(String agentnames_v) {
        this.agentnames_v = agentnames_v;
    }

    public void setCity_state(String city_state) {
        this.city_state = city_state;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public void setCityname_v(String cityname_v) {
        this.cityname_v = cityname_v;
    }

}

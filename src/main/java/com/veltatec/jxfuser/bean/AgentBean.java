/*
 * Serializable agent record with an id and a name plus its _v variant; CityAgentListBean keeps a
 * list of these. It has plain getters and setters only.
 */
package com.veltatec.jxfuser.bean;

import java.io.Serializable;

public class AgentBean implements Serializable {

    private String agentid;
    private String agentname;
    private String agentname_v;

    public String getAgentid() {
        return agentid;
    }

    public String getAgentname() {
        return agentname;
    }

    public String getAgentname_v() {
        return agentname_v;
    }

    public void setAgentid(String agentid) {
        this.agentid = agentid;
    }

    public void setAgentname(String agentname) {
        this.agentname = agentname;
    }

    public void setAgentname_v(String agentname_v) {
        this.agentname_v = agentname_v;
    }
}

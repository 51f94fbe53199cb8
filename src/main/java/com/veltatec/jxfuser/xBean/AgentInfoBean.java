/*
 * Agent reply bean with an optional process-wide instance. getInstance creates an empty bean on
 * first use, and setInstance replaces it, for example with a parsed reply.
 */
package com.veltatec.jxfuser.xBean;

import com.veltatec.jxfuser.http2.CommonHttpBean;

public class AgentInfoBean extends CommonHttpBean {

    private static AgentInfoBean instance;

    public static AgentInfoBean getInstance() {
        // After setInstance(null), the next call creates a fresh empty bean, whose int fields are
        // 0 and serve_phone is null.
        if (instance == null)
            instance = new AgentInfoBean();
        return instance;
    }

    public static void setInstance(AgentInfoBean instance) {
        AgentInfoBean.instance = instance;
    }

    /**
     * Primitive ints default to 0, so an unset id cannot be told apart from an id of 0.
     */
    private int agentid;
    private int areaid;
    private int deliver_ctl;
    private String serve_phone;

    public int getAgentid() {
        return agentid;
    }

    public int getAreaid() {
        return areaid;
    }

    public int getDeliver_ctl() {
        return deliver_ctl;
    }

    public String getServe_phone() {
        return serve_phone;
    }

    public void setAgentid(int agentid) {
        this.agentid = agentid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }

    public void setDeliver_ctl(int deliver_ctl) {
        this.deliver_ctl = deliver_ctl;
    }

    public void setServe_phone(String serve_phone) {
        this.serve_phone = serve_phone;
    }
}

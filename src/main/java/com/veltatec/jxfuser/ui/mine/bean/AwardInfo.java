/*
 * Describes one prize-draw activity and the account's part in it. Every value is a raw string:
 * ids, agent, the start, draw and end times and the server time as Unix timestamps, the winner
 * count and amount, state, type, participant count, and a result and tips pair. Each field is
 * public and also has a plain getter and setter, so both routes read and write the same value.
 */
package com.veltatec.jxfuser.ui.mine.bean;

import java.io.Serializable;

/**
 * No parsing or checks happen here; numeric values such as award_max, award_money and award_users
 * stay strings exactly as received.
 */
public class AwardInfo implements Serializable{

    /**
     * awardid	抽奖编号
     */
    public String awardid;
    /**
     * agentid	代理编号
     */
    public String agentid;
    /**
     * agentname	代理名称
     */
    public String agentname;
    /**
     * award_dt0_u	活动开始日期时间(Unix时间戳)
     */
    public String award_dt0_u;
    /**
     * award_dt1_u	活动开奖日期时间(Unix时间戳)
     */
    public String award_dt1_u;
    /**
     * award_dt2_u	活动结束日期时间(Unix时间戳)
     */
    public String award_dt2_u;
    /**
     * award_acc	发起账户
     */
    public String award_acc;
    /**
     * award_exists	分享宣传链接存在
     */
    public String award_exists;
    /**
     * now_u	服务器日期时间(Unix时间戳)
     */
    public String now_u;
    /**
     * award_max	中奖账户数量
     */
    public String award_max;
    /**
     * award_money	中奖金额
     */
    public String award_money;
    /**
     * award_state	账户参与该抽奖活动的状态
     */
    public String award_state;
    /**
     * award_type	活动类型
     */
    public String award_type;
    /**
     * award_users	参与活动总人数
     */
    public String award_users;
    /**
     * result	检查结果
     */
    public String result;
    /**
     * tips	附加信息
     */
    public String tips;
    
	/**
	 * The fields are public, so these accessors and direct field access reach the same values; a
	 * write through either is seen by the other.
	 */
	public String getAgentid() {
		return agentid;
	}
	public String getAgentname() {
		return agentname;
	}
	public String getAward_acc() {
		return award_acc;
	}
	/**
	 * award_dt0_u, award_dt1_u and award_dt2_u are Unix-timestamp strings. Comparing them with
	 * each other or with now_u needs numeric parsing first, because string order goes wrong when
	 * digit counts differ: "999" sorts after "1000".
	 */
	public String getAward_dt0_u() {
		return award_dt0_u;
	}
	public String getAward_dt1_u() {
		return award_dt1_u;
	}
	public String getAward_dt2_u() {
		return award_dt2_u;
	}
	public String getAward_exists() {
		return award_exists;
	}
	public String getAward_max() {
		return award_max;
	}
	/**
	 * Returned unparsed; any number formatting or rounding is left to the caller.
	 */
	public String getAward_money() {
		return award_money;
	}
	/**
	 * award_state is returned as received; its codes are not interpreted anywhere in this class.
	 */
	public String getAward_state() {
		return award_state;
	}
	public String getAward_type() {
		return award_type;
	}
	public String getAward_users() {
		return award_users;
	}
	public String getAwardid() {
		return awardid;
	}
	public String getNow_u() {
		return now_u;
	}
	public String getResult() {
		return result;
	}
	public String getTips() {
		return tips;
	}
	public void setAgentid(String agentid) {
		this.agentid = agentid;
	}
	public void setAgentname(String agentname) {
		this.agentname = agentname;
	}
	public void setAward_acc(String award_acc) {
		this.award_acc = award_acc;
	}
	public void setAward_dt0_u(String award_dt0_u) {
		this.award_dt0_u = award_dt0_u;
	}
	public void setAward_dt1_u(String award_dt1_u) {
		this.award_dt1_u = award_dt1_u;
	}
	public void setAward_dt2_u(String award_dt2_u) {
		this.award_dt2_u = award_dt2_u;
	}
	public void setAward_exists(String award_exists) {
		this.award_exists = award_exists;
	}
	public void setAward_max(String award_max) {
		this.award_max = award_max;
	}
	public void setAward_money(String award_money) {
		this.award_money = award_money;
	}
	public void setAward_state(String award_state) {
		this.award_state = award_state;
	}
	public void setAward_type(String award_type) {
		this.award_type = award_type;
	}
	public void setAward_users(String award_users) {
		this.award_users = award_users;
	}
	public void setAwardid(String awardid) {
		this.awardid = awardid;
	}
	public void setNow_u(String now_u) {
		this.now_u = now_u;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public void setTips(String tips) {
		this.tips = tips;
	}
    
    
    
}

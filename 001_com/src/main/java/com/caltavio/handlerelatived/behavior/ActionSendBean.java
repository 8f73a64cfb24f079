/*
 * Top-level payload that pairs one header bean with one statistics bean, plus a free string. The
 * setters store the given references as they are.
 */
package com.caltavio.handlerelatived.behavior;

public class ActionSendBean {
	private ActionHeadBean userInfo;
	private ActionStatisticsBean statisticsInfo;
	private String test;
	
	
	public ActionHeadBean getUserInfo() {
		return userInfo;
	}


	public void setUserInfo(ActionHeadBean head) {
		this.userInfo = head;
	}
	
	public ActionStatisticsBean getStatisticsInfo() {
		return statisticsInfo;
	}


	public void setStatisticsInfo(ActionStatisticsBean statisticsInfo) {
		this.statisticsInfo = statisticsInfo;
	}


	public String getTest() {
		return test;
	}
	
	public void setTest(String test) {
		this.test = test;
	}
	
	
}

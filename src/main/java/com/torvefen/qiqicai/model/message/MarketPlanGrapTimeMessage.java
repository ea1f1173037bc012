/*
 * One red packet grab session, with a start time and a state, both kept as strings.
 */
package com.torvefen.qiqicai.model.message;

import java.io.Serializable;

/**
 * 抢红包场次
 */
public class MarketPlanGrapTimeMessage implements Serializable {

	private static final long serialVersionUID = -1132715406291402784L;

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	/**
	 * The state is plain text, so compare it with equals against NOTSTART and PROGRESS.
	 */
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	/** 开始时间 yyyy-MM-dd HH:mm:ss */
	private String startTime;

	/** NOTSTART 未开始，PROGRESS 进行中，其余为已结束 */
	private String state;
}

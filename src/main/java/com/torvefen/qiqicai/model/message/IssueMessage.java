/*
 * Extends GameMessage with the state of a sale period: issue names, end and system times, the
 * bonus pool, bet and play limits, and the last award code. It can be built empty or from an
 * existing GameMessage, after which the setters fill in the issue fields.
 */
package com.torvefen.qiqicai.model.message;

import java.util.Date;

public class IssueMessage extends GameMessage {
    
    private static final long serialVersionUID = -7387100373457957959L;

    public IssueMessage() {
    }
    
    /**
     * Copies only gameType, message and code from the source; every field declared here keeps its
     * default, so bonusPool reads -1 and the numeric limits read 0. A null source throws
     * NullPointerException on the first getter call.
     */
    public IssueMessage(GameMessage _tip) {
        setGameType(_tip.getGameType());
        setMessage(_tip.getMessage());
        setCode(_tip.getCode());
    }
    
    /**
     * Starts at -1 instead of 0; the initializer runs before either constructor body, so a message
     * whose pool is never set reports -1.
     */
    private double bonusPool = -1d;

    private int canFlowCount;
    private Date endTime;
    private String issueName;
    private String lastAwardCode;
    /**
     * Primitive longs and ints, so unset limits read 0.
     */
    private long maxBetMoneyPlan;
    private long maxBetMoneySingle;
    private String maxIssueName;
    private int maxPlayTimesPlan;
    private Date systemTime;
    

	public Date getSystemTime() {
		return systemTime;
	}

	public void setSystemTime(Date systemTime) {
		this.systemTime = systemTime;
	}

	public double getBonusPool() {
        return bonusPool;
    }

    public int getCanFlowCount() {
        return canFlowCount;
    }

    public Date getEndTime() {
        return endTime;
    }

    public String getIssueName() {
        return issueName;
    }

    public String getLastAwardCode() {
        return lastAwardCode;
    }

    public long getMaxBetMoneyPlan() {
        return maxBetMoneyPlan;
    }

    public long getMaxBetMoneySingle() {
        return maxBetMoneySingle;
    }

    public String getMaxIssueName() {
        return maxIssueName;
    }

    public int getMaxPlayTimesPlan() {
        return maxPlayTimesPlan;
    }

    public void setBonusPool(double bonusPool) {
        this.bonusPool = bonusPool;
    }

    public void setCanFlowCount(int canFlowCount) {
        this.canFlowCount = canFlowCount;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setIssueName(String issueName) {
        this.issueName = issueName;
    }

    public void setLastAwardCode(String lastAwardCode) {
        this.lastAwardCode = lastAwardCode;
    }

    public void setMaxBetMoneyPlan(long maxBetMoneyPlan) {
        this.maxBetMoneyPlan = maxBetMoneyPlan;
    }

    public void setMaxBetMoneySingle(long maxBetMoneySingle) {
        this.maxBetMoneySingle = maxBetMoneySingle;
    }

    public void setMaxIssueName(String maxIssueName) {
        this.maxIssueName = maxIssueName;
    }

    public void setMaxPlayTimesPlan(int maxPlayTimesPlan) {
        this.maxPlayTimesPlan = maxPlayTimesPlan;
    }
    
    
}

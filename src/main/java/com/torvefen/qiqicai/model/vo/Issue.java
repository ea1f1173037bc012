/*
 * Holds one lottery issue's schedule, sales limits, winning code and two status enums as a plain
 * serializable bean. Its getters and setters each read or write one field, with no checks or
 * derived values. The nested IssueState and IssueDealState enums pair a Chinese display label with
 * an int code. The bean stores the enum constant itself, and callers reach the label and code
 * through getText and getValue. Nothing here ties the dates, state and winning code to each other,
 * so whoever fills the object must keep them consistent.
 */
package com.torvefen.qiqicai.model.vo;

import java.io.Serializable;
import java.util.Date;

public class Issue implements Serializable {

    /**
     * Processing status of an issue's draw and prize dispatch. The int codes run 1 to 3 from not
     * yet processed to dispatched, but the declaration order runs the other way. So ordinal() and
     * compareTo rank DEALDISPATCHED first even though its value is 3.
     */
    public enum IssueDealState {
        DEALDISPATCHED("已处理派奖", 3), 
        DEALDRAWCODED("已处理开奖", 2), 
        UNDEALDRAWCODED("未处理开奖", 1);

        private String text;

        private int value;

        private IssueDealState(String text, int value) {
            this.text = text;
            this.value = value;
        }

        public String getText() {
            return text;
        }

        public int getValue() {
            return value;
        }

        /**
         * Each enum constant is a single shared instance, so changing its text or value here
         * changes it for every Issue holding that constant. Java serialization writes only the
         * constant's name, so such a change does not survive a serialize and deserialize round
         * trip.
         */
        public void setText(String text) {
            this.text = text;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Constants are declared alphabetically, not by their codes, which run from 0 for NOTSTART to
     * 9 for CLOSED. ordinal() and natural ordering follow the declaration, so BALANCED has ordinal
     * 0 but value 5. Sorting by state therefore needs getValue rather than compareTo.
     */
    public enum IssueState {
        BALANCED("已截止,等待开奖", 5), BOOKING("预售中", 1), CLOSED("已期结", 9), DISPATCHED("已兑奖", 8), DISPATCHING(
                "兑奖中", 7), DRAWCODED("已开奖", 6), ENDED("已截止", 4), NOTSTART("未开始", 0), PAUSE("暂停销售", 2), SALING(
                "销售中", 3);

        private String text;

        private int value;

        private IssueState(String text, int value) {
            this.text = text;
            this.value = value;
        }

        public String getText() {
            return text;
        }

        public int getValue() {
            return value;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Keeps serialized Issue objects readable; changing it makes earlier serialized forms fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 8678826093066210588L;

    private Date bookingTime;

    private IssueDealState dealState;

    private Date drawTime;

    private Date endTime;

    private Integer gameId;

    private Long id;

    private BoolValue isPrizeQuery;

    private String issueName;

    private BoolValue isSyn;

    private Integer maxAmountPerTicket;

    private Integer maxCountPerCode;

    private Integer maxTimesPerTicket;

    private Integer maxTotalSum;

    private Date officalEndTime;

    private Date officalStartTime;

    private Date startTime;

    private IssueState state;

    private String winningCode;

    public Date getBookingTime() {
        return bookingTime;
    }


    public IssueDealState getDealState() {
        return dealState;
    }

    public Date getDrawTime() {
        return drawTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public Integer getGameId() {
        return gameId;
    }

    public Long getId() {
        return id;
    }

    public BoolValue getIsPrizeQuery() {
        return isPrizeQuery;
    }

    public String getIssueName() {
        return issueName;
    }

    public BoolValue getIsSyn() {
        return isSyn;
    }

    public Integer getMaxAmountPerTicket() {
		return maxAmountPerTicket;
	}

	public Integer getMaxCountPerCode() {
		return maxCountPerCode;
	}

	public Integer getMaxTimesPerTicket() {
		return maxTimesPerTicket;
	}

	public Integer getMaxTotalSum() {
		return maxTotalSum;
	}

	public Date getOfficalEndTime() {
        return officalEndTime;
    }

    public Date getOfficalStartTime() {
        return officalStartTime;
    }

    public Date getStartTime() {
        return startTime;
    }

    public IssueState getState() {
        return state;
    }

    public String getWinningCode() {
        return winningCode;
    }


    public void setBookingTime(Date bookingTime) {
        this.bookingTime = bookingTime;
    }



    public void setDealState(IssueDealState dealState) {
        this.dealState = dealState;
    }

    public void setDrawTime(Date drawTime) {
        this.drawTime = drawTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setGameId(Integer gameId) {
        this.gameId = gameId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsPrizeQuery(BoolValue isPrizeQuery) {
        this.isPrizeQuery = isPrizeQuery;
    }

    public void setIssueName(String issueName) {
        this.issueName = issueName;
    }

    public void setIsSyn(BoolValue isSyn) {
        this.isSyn = isSyn;
    }

    public void setMaxAmountPerTicket(Integer maxAmountPerTicket) {
		this.maxAmountPerTicket = maxAmountPerTicket;
	}

	public void setMaxCountPerCode(Integer maxCountPerCode) {
		this.maxCountPerCode = maxCountPerCode;
	}

	public void setMaxTimesPerTicket(Integer maxTimesPerTicket) {
		this.maxTimesPerTicket = maxTimesPerTicket;
	}

	public void setMaxTotalSum(Integer maxTotalSum) {
		this.maxTotalSum = maxTotalSum;
	}

	public void setOfficalEndTime(Date officalEndTime) {
        this.officalEndTime = officalEndTime;
    }

    public void setOfficalStartTime(Date officalStartTime) {
        this.officalStartTime = officalStartTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public void setState(IssueState state) {
        this.state = state;
    }

    public void setWinningCode(String winningCode) {
        this.winningCode = winningCode;
    }

}

/*
 * Describes one draw result of a game: winning code, award time, award levels, a total money
 * value, a news issue name and end time, and omission data keyed by string. It can be built empty
 * or seeded from a GameMessage or TransMessage reply, so the status code and message carry over
 * into the award message. Getters return stored references directly, so the arrays and the map are
 * shared with callers.
 */
package com.torvefen.qiqicai.model.message;

import com.torvefen.qiqicai.model.vo.AwardLevel;
import com.torvefen.qiqicai.model.vo.GameOmit;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AwardMessage extends IssueMessage {
    private static final long serialVersionUID = -5386135036742344644L;

    private Boolean isMarket;

    private Long totalMoney;

    private String awardCode;

    private Date awardTime;

    private String gameSlogan;

    private String newsIssueName;

    private Date newsIssueEndTime;

    private AwardLevel[] awardLevel;

    /**
     * This field is package-private and starts as an empty HashMap, so reads never see null unless
     * a caller sets null. The getter hands out this live map, and edits made through it change the
     * message.
     */
    Map<String, GameOmit> gameOmitMap = new HashMap<String, GameOmit>();

    public AwardMessage() {
    }

    public AwardMessage(GameMessage message) {
        this.setGameType(message.getGameType());
        this.setMessage(message.getMessage());
        this.setCode(message.getCode());
    }

    /**
     * Copies only message and code. The game type is not taken from a TransMessage, so it keeps
     * whatever value the superclass gives it.
     */
    public AwardMessage(TransMessage message) {
        this.setMessage(message.getMessage());
        this.setCode(message.getCode());
    }

    public Boolean getIsMarket() {
        return isMarket;
    }

    public void setIsMarket(Boolean isMarket) {
        this.isMarket = isMarket;
    }

    public Map<String, GameOmit> getGameOmitMap() {
        return gameOmitMap;
    }

    public void setGameOmitMap(Map<String, GameOmit> gameOmitMap) {
        this.gameOmitMap = gameOmitMap;
    }

    public String getGameSlogan() {
        return gameSlogan;
    }

    public void setGameSlogan(String gameSlogan) {
        this.gameSlogan = gameSlogan;
    }

    public String getNewsIssueName() {
        return newsIssueName;
    }

    public void setNewsIssueName(String newsIssueName) {
        this.newsIssueName = newsIssueName;
    }

    public Date getNewsIssueEndTime() {
        return newsIssueEndTime;
    }

    public void setNewsIssueEndTime(Date newsIssueEndTime) {
        this.newsIssueEndTime = newsIssueEndTime;
    }

    public String getAwardCode() {
        return awardCode;
    }

    public AwardLevel[] getAwardLevel() {
        return awardLevel;
    }

    public Date getAwardTime() {
        return awardTime;
    }

    public Long getTotalMoney() {
        return totalMoney;
    }

    public void setAwardCode(String awardCode) {
        this.awardCode = awardCode;
    }

    public void setAwardLevel(AwardLevel[] awardLevel) {
        this.awardLevel = awardLevel;
    }

    public void setAwardTime(Date awardTime) {
        this.awardTime = awardTime;
    }

    public void setTotalMoney(Long totalMoney) {
        this.totalMoney = totalMoney;
    }

}

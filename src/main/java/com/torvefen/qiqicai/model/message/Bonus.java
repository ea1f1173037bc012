/*
 * A serializable record of one bonus: user name, bet card number, issue name, plan number, bonus
 * money, bonus and bet times, and game type. It holds values only; no method checks or derives
 * anything.
 */
package com.torvefen.qiqicai.model.message;

import com.torvefen.qiqicai.model.game.GameType;

import java.io.Serializable;
import java.util.Date;

public class Bonus implements Serializable {
    /**
     * The explicit id keeps serialized bonuses compatible across builds as long as the fields
     * match.
     */
    private static final long serialVersionUID = -2459871508085892315L;

    private String userName;

    private String betCardNo;

    private String issueName;

    private String planNo;

    /**
     * This is a primitive double, so an unset amount reads as 0.0 rather than null, unlike the
     * boxed money fields on the other messages. Sums of it carry binary rounding.
     */
    private double bonusMoney;

    private Date bonusTime;

    private Date betTime;

    /**
     * Has no default, so getGameType returns null until set; BuyRequest instead starts at
     * SPORT_C355C122.
     */
    private GameType gameType;

    public Date getBonusTime() {
        return bonusTime;
    }

    public void setBonusTime(Date bonusTime) {
        this.bonusTime = bonusTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBetCardNo() {
        return betCardNo;
    }

    public Date getBetTime() {
        return betTime;
    }

    public double getBonusMoney() {
        return bonusMoney;
    }

    public String getIssueName() {
        return issueName;
    }

    public String getPlanNo() {
        return planNo;
    }

    public void setBetCardNo(String betCardNo) {
        this.betCardNo = betCardNo;
    }

    public void setBetTime(Date betTime) {
        this.betTime = betTime;
    }

    public void setBonusMoney(double bonusMoney) {
        this.bonusMoney = bonusMoney;
    }

    public void setIssueName(String issueName) {
        this.issueName = issueName;
    }

    public void setPlanNo(String planNo) {
        this.planNo = planNo;
    }

    public GameType getGameType() {
        return gameType;
    }

    public void setGameType(GameType gameType) {
        this.gameType = gameType;
    }

}

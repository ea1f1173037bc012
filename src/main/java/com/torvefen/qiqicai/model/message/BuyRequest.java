/*
 * Carries one bet purchase: game type, bet card, ante code, money, bet count, times, plan and
 * issue identifiers, plus flags for server random picking, auto resume, bonus following and bonus
 * state. Most fields start unset, but several have defaults. A freshly built request is already an
 * AGENCYBUY plan of SimpleCombo play at one times on SPORT_C355C122, in the Processing state, with
 * bonusFollow and isBonus set to NO. Setters store values without any checks.
 */
package com.torvefen.qiqicai.model.message;

import com.torvefen.qiqicai.model.game.GameType;
import com.torvefen.qiqicai.model.vo.BoolValue;
import com.torvefen.qiqicai.model.vo.Plan.PlanType;
import com.torvefen.qiqicai.model.vo.PlayType;

import java.util.Date;

public class BuyRequest extends PrivateMessage {

    private static final long serialVersionUID = -5925340057026176889L;

    /**
     * Defaults to SPORT_C355C122, so getGameType is non-null unless a caller sets null.
     */
    private GameType gameType = GameType.SPORT_C355C122;

    private String betCardNo;

    private String anteCode;

    /**
     * betMoney is an Integer, while bonusMoney is a Double, so the two amounts use different
     * numeric types.
     */
    private Integer betMoney;

    private String drawCode;

    private Integer number;

    private Integer betNum;

    private Date betTime;

    private String planNo; // 方案编号

    private String issueName; // 彩期名称

    // 方案状态
    private PlanState planState = PlanState.Processing;

    // 服务器随机模式(N=否 Y=是)
    private BoolValue isServerRandom;

    /**
     * Unlike bonusFollow and isBonus, this field and isServerRandom have no default and read as
     * null until set.
     */
    private BoolValue autoIsResume;

    /**
     * Defaults to PlanType.AGENCYBUY, and playType defaults to PlayType.SimpleCombo, so both are
     * set even when the sender never calls their setters.
     */
    private PlanType planType = PlanType.AGENCYBUY;

    /**
     * A boxed multiplier starting at 1. Setting null makes getPlayTimes return null, and callers
     * that unbox it would then throw a NullPointerException.
     */
    private Integer playTimes = 1;

    private PlayType playType = PlayType.SimpleCombo;

    // 是否更随中奖 (N=否 Y=是)，默认N
    private BoolValue bonusFollow = BoolValue.NO;

    // 是否已经中奖(N=否 Y=是)默认N
    private BoolValue isBonus = BoolValue.NO;

    // 中奖金额
    private Double bonusMoney;

    public BoolValue getIsServerRandom() {
        return isServerRandom;
    }

    public void setIsServerRandom(BoolValue isServerRandom) {
        this.isServerRandom = isServerRandom;
    }

    public BoolValue getAutoIsResume() {
        return autoIsResume;
    }

    public void setAutoIsResume(BoolValue autoIsResume) {
        this.autoIsResume = autoIsResume;
    }

    public String getAnteCode() {
        return anteCode;
    }

    public String getBetCardNo() {
        return betCardNo;
    }

    public Integer getBetMoney() {
        return betMoney;
    }

    public Integer getBetNum() {
        return betNum;
    }

    public Date getBetTime() {
        return betTime;
    }

    public BoolValue getBonusFollow() {
        return bonusFollow;
    }

    public Double getBonusMoney() {
        return bonusMoney;
    }

    public String getDrawCode() {
        return drawCode;
    }

    public GameType getGameType() {
        return gameType;
    }

    public BoolValue getIsBonus() {
        return isBonus;
    }

    public String getIssueName() {
        return issueName;
    }

    public Integer getNumber() {
        return number;
    }

    public String getPlanNo() {
        return planNo;
    }

    public PlanState getPlanState() {
        return planState;
    }

    public PlanType getPlanType() {
        return planType;
    }

    public Integer getPlayTimes() {
        return playTimes;
    }

    public PlayType getPlayType() {
        return playType;
    }

    /**
     * Returns the same field as getBonusFollow. Both accessors exist, so changing one without the
     * other gives two different answers for the same flag.
     */
    public BoolValue isBonusFollow() {
        return bonusFollow;
    }

    public void setAnteCode(String anteCode) {
        this.anteCode = anteCode;
    }

    public void setBetCardNo(String betCardNo) {
        this.betCardNo = betCardNo;
    }

    public void setBetMoney(Integer betMoney) {
        this.betMoney = betMoney;
    }

    public void setBetNum(Integer betNum) {
        this.betNum = betNum;
    }

    public void setBetTime(Date betTime) {
        this.betTime = betTime;
    }

    public void setBonusFollow(BoolValue bonusFollow) {
        this.bonusFollow = bonusFollow;
    }

    public void setBonusMoney(Double bonusMoney) {
        this.bonusMoney = bonusMoney;
    }

    public void setDrawCode(String drawCode) {
        this.drawCode = drawCode;
    }

    public void setGameType(GameType gameType) {
        this.gameType = gameType;
    }

    public void setIsBonus(BoolValue isBonus) {
        this.isBonus = isBonus;
    }

    public void setIssueName(String issueName) {
        this.issueName = issueName;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public void setPlanNo(String planNo) {
        this.planNo = planNo;
    }

    public void setPlanState(PlanState planState) {
        this.planState = planState;
    }

    /**
     * The parameter is named lotteryType, but it sets planType.
     */
    public void setPlanType(PlanType lotteryType) {
        this.planType = lotteryType;
    }

    public void setPlayTimes(Integer playTimes) {
        this.playTimes = playTimes;
    }

    public void setPlayType(PlayType playType) {
        this.playType = playType;
    }

}

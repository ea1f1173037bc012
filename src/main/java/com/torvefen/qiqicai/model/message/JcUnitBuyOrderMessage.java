/*
 * Carries the details of an order built around a Plan: payment and protection amounts, bet data,
 * share counts, commission rate, title, note, visibility level, game name and end time. It is a
 * getter/setter bean over PrivateMessage with no logic; a few fields have defaults and the rest
 * stay null until set.
 */
package com.torvefen.qiqicai.model.message;

import com.torvefen.qiqicai.model.game.GameType;
import com.torvefen.qiqicai.model.vo.Plan;
import com.torvefen.qiqicai.model.vo.PlayType;

public class JcUnitBuyOrderMessage extends PrivateMessage {
    private static final long serialVersionUID = 5280880681964079720L;

    /**
     * Held by reference, so changes made to the Plan after setPlan show through getPlan.
     */
    private Plan              plan;

    /**
     * The two payment amounts are Doubles while totalmoney is an Integer, so combining them mixes
     * floating-point and integer values.
     */
    private Double            lotPay;
    private Double            protectPay;
    private String            anteCode;
    /**
     * Defaults to 1; betNum and totalmoney have no default and stay null until set.
     */
    private Integer           playTimes      = 1;
    private Integer           betNum;
    private Integer           totalmoney;
    private String            sgtypename;
    /**
     * Same defaults as in JCBuyRequest: SimpleCombo and DANGUANG.
     */
    private PlayType          playType       = PlayType.SimpleCombo;
    private LotteryType       planType       = LotteryType.DANGUANG;
    /**
     * No default here, unlike JCBuyRequest, where the game type starts as JCZQSPF, so getGameType
     * returns null until set.
     */
    private GameType          gameType;
    /**
     * The rates, percentages and counts from here on are Strings, so a caller must parse them
     * before any arithmetic, and malformed text only fails at that point.
     */
    private String            commissionRate;
    private String            title;
    private String            note;
    private String            percent;
    private String            openLevel;
    /**
     * The total, sold and protected share counts and the user count are independent Strings;
     * nothing here checks that sold plus protected stays within the total.
     */
    private String            totalShareCount;
    private String            userCount;
    private String            sellShareCount;
    private String            protectShareCount;
    /**
     * Stored as given; nothing here trims or checks it.
     */
    private String            recruitNickName;
    private String            gameName;
    /**
     * A String, unlike the Date end time in IssueMessage, so its format is whatever the caller
     * stored.
     */
    private String            endTime;
    /**
     * Starts as "1", so a message whose group was never set still reports "1"; passing null to
     * setGameGroup clears it.
     */
    private String            gameGroup      = "1";

    public String getGameGroup() {
        return gameGroup;
    }

    /**
     * Overwrites the default with any value, including null or an empty string.
     */
    public void setGameGroup(String gameGroup) {
        this.gameGroup = gameGroup;
    }

    public Plan getPlan() {
        return plan;
    }

    public void setPlan(Plan plan) {
        this.plan = plan;
    }

    public Double getLotPay() {
        return lotPay;
    }

    public void setLotPay(Double lotPay) {
        this.lotPay = lotPay;
    }

    public Double getProtectPay() {
        return protectPay;
    }

    public void setProtectPay(Double protectPay) {
        this.protectPay = protectPay;
    }

    public String getAnteCode() {
        return anteCode;
    }

    public void setAnteCode(String anteCode) {
        this.anteCode = anteCode;
    }

    public Integer getPlayTimes() {
        return playTimes;
    }

    public void setPlayTimes(Integer playTimes) {
        this.playTimes = playTimes;
    }

    public Integer getBetNum() {
        return betNum;
    }

    public void setBetNum(Integer betNum) {
        this.betNum = betNum;
    }

    public Integer getTotalmoney() {
        return totalmoney;
    }

    public void setTotalmoney(Integer totalmoney) {
        this.totalmoney = totalmoney;
    }

    public String getSgtypename() {
        return sgtypename;
    }

    public void setSgtypename(String sgtypename) {
        this.sgtypename = sgtypename;
    }

    public PlayType getPlayType() {
        return playType;
    }

    public void setPlayType(PlayType playType) {
        this.playType = playType;
    }

    public LotteryType getPlanType() {
        return planType;
    }

    public void setPlanType(LotteryType planType) {
        this.planType = planType;
    }

    public GameType getGameType() {
        return gameType;
    }

    public void setGameType(GameType gameType) {
        this.gameType = gameType;
    }

    public String getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getOpenLevel() {
        return openLevel;
    }

    public void setOpenLevel(String openLevel) {
        this.openLevel = openLevel;
    }

    public String getTotalShareCount() {
        return totalShareCount;
    }

    public void setTotalShareCount(String totalShareCount) {
        this.totalShareCount = totalShareCount;
    }

    public String getUserCount() {
        return userCount;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }

    public String getSellShareCount() {
        return sellShareCount;
    }

    public void setSellShareCount(String sellShareCount) {
        this.sellShareCount = sellShareCount;
    }

    public String getProtectShareCount() {
        return protectShareCount;
    }

    public void setProtectShareCount(String protectShareCount) {
        this.protectShareCount = protectShareCount;
    }

    public String getRecruitNickName() {
        return recruitNickName;
    }

    public void setRecruitNickName(String recruitNickName) {
        this.recruitNickName = recruitNickName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

}

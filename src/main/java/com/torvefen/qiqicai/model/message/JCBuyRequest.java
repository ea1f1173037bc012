/*
 * Describes a purchase request for a game type that defaults to JCZQSPF: the ante code, bet count
 * and money, multiple, plan number and state, plan and play type, and related settings. It is a
 * bean over PrivateMessage. Several fields start with defaults, so a freshly built request already
 * has a game type, plan state, plan type and play type, a multiple of 1 and a bonus follow of NO.
 */
package com.torvefen.qiqicai.model.message;

import com.torvefen.qiqicai.model.game.GameType;
import com.torvefen.qiqicai.model.vo.BoolValue;
import com.torvefen.qiqicai.model.vo.PlayType;

import java.util.Date;

public class JCBuyRequest extends PrivateMessage {

    /**
     * Declared ahead of the fields. gameGroup has no initializer, so this returns null until
     * setGameGroup runs, unlike JcUnitBuyOrderMessage, where the same field starts as "1".
     */
    public String getGameGroup() {
        return gameGroup;
    }

    private static final long serialVersionUID = -5925340057026176889L;
    private String                  gameGroup;
    /**
     * Field initializers run on construction; a setter called with null replaces the default with
     * null rather than restoring it.
     */
    private GameType                gameType       = GameType.JCZQSPF;
    private String                  issueName;
    private String                  anteCode;
    /**
     * Integer wrappers without defaults; betMoney, betNum and number are null until set.
     */
    private Integer                 betMoney;
    private Integer                 betNum;
    /**
     * No default, so this is null until set.
     */
    private Date                    betTime;
    private BoolValue               bonusFollow    = BoolValue.NO;
    /**
     * Starts at 0.0, but as a Double rather than a primitive it can still be set to null.
     */
    private Double                  bonusMoney     = 0.0;
    private Integer                 number;
    private String                  planNo;
    /**
     * PlanState and LotteryType resolve from this package, since they are not imported.
     */
    private PlanState               planState      = PlanState.Processing;
    private LotteryType             planType       = LotteryType.DANGUANG;
    /**
     * Default multiple of 1.
     */
    private Integer                 playTimes      = 1;
    private PlayType                playType       = PlayType.SimpleCombo;
    private String                  sgtypename;

    public void setGameGroup(String gameGroup) {
        this.gameGroup = gameGroup;
    }

    public GameType getGameType() {
        return gameType;
    }

    public void setGameType(GameType gameType) {
        this.gameType = gameType;
    }

    public String getIssueName() {
        return issueName;
    }

    public void setIssueName(String issueName) {
        this.issueName = issueName;
    }

    public String getAnteCode() {
        return anteCode;
    }

    public void setAnteCode(String anteCode) {
        this.anteCode = anteCode;
    }

    public Integer getBetMoney() {
        return betMoney;
    }

    public void setBetMoney(Integer betMoney) {
        this.betMoney = betMoney;
    }

    public Integer getBetNum() {
        return betNum;
    }

    public void setBetNum(Integer betNum) {
        this.betNum = betNum;
    }

    public Date getBetTime() {
        return betTime;
    }

    public void setBetTime(Date betTime) {
        this.betTime = betTime;
    }

    public BoolValue getBonusFollow() {
        return bonusFollow;
    }

    public void setBonusFollow(BoolValue bonusFollow) {
        this.bonusFollow = bonusFollow;
    }

    public Double getBonusMoney() {
        return bonusMoney;
    }

    public void setBonusMoney(Double bonusMoney) {
        this.bonusMoney = bonusMoney;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public String getPlanNo() {
        return planNo;
    }

    public void setPlanNo(String planNo) {
        this.planNo = planNo;
    }

    public PlanState getPlanState() {
        return planState;
    }

    public void setPlanState(PlanState planState) {
        this.planState = planState;
    }

    public LotteryType getPlanType() {
        return planType;
    }

    public void setPlanType(LotteryType planType) {
        this.planType = planType;
    }

    public Integer getPlayTimes() {
        return playTimes;
    }

    public void setPlayTimes(Integer playTimes) {
        this.playTimes = playTimes;
    }

    public PlayType getPlayType() {
        return playType;
    }

    public void setPlayType(PlayType playType) {
        this.playType = playType;
    }

    public String getSgtypename() {
        return sgtypename;
    }

    public void setSgtypename(String sgtypename) {
        this.sgtypename = sgtypename;
    }

}

/*
 * Holds one bet line: two integer counts, a code string sent to the service, a code string shown
 * on screen, the play type and an optional tag. getBetInfoList is the path that rebuilds these
 * from stored SaveBetInfo records, and it carries the tag over only for JXK3.
 */
package com.torvefen.qiqicai.model.game;

import com.torvefen.qiqicai.model.vo.UiPlayType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BetInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps instances serialized earlier readable after the class
     * changes, as long as the fields stay compatible.
     */
    private static final long serialVersionUID = -9147677983031441643L;

    private int betAmount;
    private int betMoney;

    // 用于串通传给接口的代码
    private String sendCode;

    // 用于页面显示的代码
    private String showCode;

    private UiPlayType playType;

    // 快三其他玩法
    private String tag;

    /**
     * The tag is not a constructor argument, so it stays null until setTag is called.
     */
    public BetInfo(int betAmount, int betMoney, String sendCode,
            String showCode, UiPlayType playType) {
        super();
        this.betAmount = betAmount;
        this.betMoney = betMoney;
        this.sendCode = sendCode;
        this.showCode = showCode;
        this.playType = playType;
    }

    public int getBetAmount() {
        return betAmount;
    }

    public int getBetMoney() {
        return betMoney;
    }

    public String getSendCode() {
        return sendCode;
    }

    public String getShowCode() {
        return showCode;
    }

    public void setBetAmount(int betAmount) {
        this.betAmount = betAmount;
    }

    public void setBetMoney(int betMoney) {
        this.betMoney = betMoney;
    }

    public void setSendCode(String sendCode) {
        this.sendCode = sendCode;
    }

    public void setShowCode(String showCode) {
        this.showCode = showCode;
    }

    public UiPlayType getPlayType() {
        return playType;
    }

    public void setPlayType(UiPlayType playType) {
        this.playType = playType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * The tag is left out of this text, so two bets that differ only in tag print the same.
     */
    @Override
    public String toString() {
        return "BetInfo [betAmount=" + betAmount + ", betMoney=" + betMoney
                + ", sendCode=" + sendCode + ", showCode=" + showCode
                + ", playType=" + playType + "]";
    }

    /**
     * Copies each stored record, in list order, into a new BetInfo and looks up the play type from
     * the record's stored client play-type id. A null list gives back an empty list rather than
     * null, so callers can iterate without a check.
     */
    public static ArrayList<BetInfo> getBetInfoList(List<SaveBetInfo> list,
            GameType mGameType) {
        ArrayList<BetInfo> mList = new ArrayList<BetInfo>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                SaveBetInfo sInfo = list.get(i);
                BetInfo info = new BetInfo(sInfo.betAmount, sInfo.betMoney,
                        sInfo.sendCode, sInfo.showCode,
                        UiPlayType.valueOf(sInfo.ClientPlayTypeConstantsId));
                // Only JXK3 bets get a tag here; for every other game type the new object's tag
                // stays null, even if the record holds one.
                if (mGameType == GameType.JXK3) {
                    info.setTag(sInfo.tag);
                }
                mList.add(info);
            }
            return mList;
        }
        return mList;
    }
}

/*
 * Wraps an array of AwardMessage results in a GameMessage, so its cache expiry follows that
 * class's game-type rule.
 */
package com.torvefen.qiqicai.model.message;

public class AwardQueryResponse extends GameMessage {
    private static final long serialVersionUID = -1334996932624699599L;

    private AwardMessage[] awardList;

    public AwardMessage[] getAwardList() {
        return awardList;
    }

    public void setAwardList(AwardMessage[] awardList) {
        this.awardList = awardList;
    }
}

/*
 * Holds a set of match results keyed by string, the game type they belong to and the time they
 * were queried, exposed through plain getters and setters on top of PublicMessage.
 */
package com.torvefen.qiqicai.model.message;

import com.torvefen.qiqicai.model.game.GameType;
import com.torvefen.qiqicai.model.vo.MatchResultVo;

import java.util.Date;
import java.util.Map;

public class JCPrizeBulletinMessage extends PublicMessage {

    private static final long serialVersionUID = 847803851541161319L;

    /**
     * Package-private, unlike the other fields, so code in the same package can reach it directly;
     * it stays null until setMatchResultMap is called.
     */
    Map<String, MatchResultVo[]> matchResultMap;

    /**
     * Defaults to JCZQSPF, so a message whose setGameType is never called still reports that type.
     */
    private GameType             gameType      = GameType.JCZQSPF;
    private Date                 queryTime;

    public GameType getGameType() {
        return gameType;
    }

    public void setGameType(GameType gameType) {
        this.gameType = gameType;
    }

    public Date getQueryTime() {
        return queryTime;
    }

    public void setQueryTime(Date queryTime) {
        this.queryTime = queryTime;
    }

    /**
     * Returns the stored map itself, so changes a caller makes to it change this message's
     * contents.
     */
    public Map<String, MatchResultVo[]> getMatchResultMap() {
        return matchResultMap;
    }

    public void setMatchResultMap(Map<String, MatchResultVo[]> matchResultMap) {
        this.matchResultMap = matchResultMap;
    }

}

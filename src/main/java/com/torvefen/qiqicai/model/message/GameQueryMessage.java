/*
 * Carries an array of game types for queries that cover several games at once.
 */
package com.torvefen.qiqicai.model.message;

import com.torvefen.qiqicai.model.game.GameType;

/**
 * 包含GameType[]定义为数组类型的消息
 */
public class GameQueryMessage extends PublicMessage {
    private static final long serialVersionUID = 1187662567119946922L;

    private GameType[] gameType;

    public GameQueryMessage(GameType[] gameType) {
        this.gameType = gameType;
    }

    /**
     * Returns the PublicMessage expiry unchanged, so no per-game scaling applies, unlike
     * GameMessage.
     */
    @Override
    public long getExpireInSecond() {
        return super.getExpireInSecond();
    }

    public GameType[] getGameType() {
        return gameType;
    }

    public void setGameType(GameType[] gameType) {
        this.gameType = gameType;
    }

}

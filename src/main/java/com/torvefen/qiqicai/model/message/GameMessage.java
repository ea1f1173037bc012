/*
 * Adds a game type, defaulting to SPORT_C355C122, to PublicMessage and scales the cache lifetime
 * by it.
 */
package com.torvefen.qiqicai.model.message;

import com.torvefen.qiqicai.model.game.GameType;

public class GameMessage extends PublicMessage {
	private static final long serialVersionUID = 1187662567119946922L;

    private GameType gameType = GameType.SPORT_C355C122;

    @Override
    public long getExpireInSecond() {
        // Keno types get a fifth of the base expiry, other types six times it, and a null type the
        // base itself. For example, a 300-second base gives 60, 1800 or 300. Long division drops
        // remainders, so bases under 5 give 0 for keno.
        if (gameType != null) {
            if (gameType.getIsKeno()) {
                // 快开彩种缓存时间更短
                return super.getExpireInSecond() / 5;
            } else {
                return super.getExpireInSecond() * 6;
            }
        }
        return super.getExpireInSecond();
    }

    public GameType getGameType() {
        return gameType;
    }

    public void setGameType(GameType gameType) {
        this.gameType = gameType;
    }
}

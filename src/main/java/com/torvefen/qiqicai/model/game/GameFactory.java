/*
 * Maps a game type to the Game object that handles it. Each listed lottery type gets a new
 * BaseGame on every call. Any other type, including JXK3 and every sports type, falls to the
 * default branch and returns null, so callers need a null check.
 */
package com.torvefen.qiqicai.model.game;

import com.torvefen.qiqicai.model.game.common.game.Game;
import com.torvefen.qiqicai.model.game.common.game.validate.BaseGame;

public class GameFactory {

    public static Game getGame(GameType game) {
        BaseGame result = null;
        // A null argument fails here with a NullPointerException, because a switch on an enum
        // reads the constant's ordinal.
        switch (game) {
        case SSQ:
            result = new BaseGame();
            break;
        case SPORT_C355C122:
            result = new BaseGame();
            break;
        case D11:
            result = new BaseGame();
            break;
        case SPORT_PICK3:
        	result = new BaseGame();
            break;
        case SPORT_PICK5:
        	result = new BaseGame();
            break;
        case D3:
        	result = new BaseGame();
            break;
        case C730:
        	result = new BaseGame();
            break;
        case SPORT_NUM7:
            result = new BaseGame();
            break;
        case EAST61:
        	result = new BaseGame();
            break;
        case SH15X5:
        	result = new BaseGame();
            break;
        case CQ_SSC:
        	result = new BaseGame();
            break;
        // No exception is thrown for an unlisted type; a null return is the only signal.
        default:
            break;
        }
        return result;
    }

}

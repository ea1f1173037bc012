/*
 * Unchecked exception for game-rule failures; the no-argument form uses a fixed message, the
 * others pass a message or cause through.
 */
package com.torvefen.qiqicai.model.game.common.exception;

/**
 * 玩法异常
 */
public class GameException extends RuntimeException {
    private static final long serialVersionUID = -1625340094334630147L;

    public GameException() {
        super("玩法异常");
    }
    
    public GameException(String msg) {
        super(msg);
    }
    
    public GameException(Throwable cause) {
        super(cause);
    }

}

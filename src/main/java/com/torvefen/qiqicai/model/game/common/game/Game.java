package com.torvefen.qiqicai.model.game.common.game;

import com.torvefen.qiqicai.model.game.common.exception.GameException;
import com.torvefen.qiqicai.model.game.common.game.vo.Stake;

public interface Game {

    /**
     * 获取注数
     * 
     * @param stake
     * @param playType
     * @return
     * @throws GameException
     */
    int getDrawings(Stake stake, int playType) throws GameException;

}

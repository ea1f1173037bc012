/*
 * Pairs a stake's raw code string with its PlayTypeInfo in one serializable object, and publishes
 * the separator and wildcard characters that code strings use; nothing here parses the string, it
 * is stored and returned exactly as given.
 */
package com.torvefen.qiqicai.model.game.common.game.vo;

import com.torvefen.qiqicai.model.game.PlayTypeInfo;

import java.io.Serializable;

/**
 * 投注单对象
 */
public class Stake implements Serializable {
    /**
     * A fixed version id lets serialized stakes be read back as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = -8617986958898932513L;
    /** 整个号码部分（除了追期和附加信息）的分隔符 */
    public static final String PART_COMPART_STRING = "#";
    /** 每部分之间的分隔符 */
    public static final String CODE_COMPART_STRING = ",";
    /** 复式投注的每部分之间的分隔符 */
    public static final String CODE_COMPLEX_COMPART_STRING = "$";
    /** 每部分的全选封装通配符 */
    public static final char CODE_SELECTALL_STRING = '*';
    /** 去除选择分隔符 */
    public static final String CODE_DESELECT_STRING = "_";

    /**
     * The empty start value never survives construction, because the constructor always overwrites
     * it, with null if null is passed.
     */
    private String originalCode = new String("");
    private PlayTypeInfo playTypeInfo;

    /**
     * 构造函数
     * 
     * @param originalStake
     *            投注单原始号码
     * @param playTypeInfo
     *            投注号码的玩法信息
     */
    public Stake(String originalStake, PlayTypeInfo playTypeInfo) {
        originalCode = originalStake;
        this.playTypeInfo = playTypeInfo;
    }

    /**
     * 取得投注单号码原始串
     * 
     * @return 号码串
     */
    public String getOriginalCode() {
        return originalCode;
    }

    /**
     * 设定投注单号码原始串
     * 
     * @param originalStake
     *            号码串
     */
    public void setOriginalCode(String originalStake) {
        // The string is not checked against the separator layout, so a malformed code is kept as
        // is.
        originalCode = originalStake;
    }

    /**
     * 获取玩法信息
     * 
     * @return PlayTypeInfo
     */
    public PlayTypeInfo getPlayTypeInfo() {
        return playTypeInfo;
    }

    /**
     * 设置玩法信息
     * 
     * @param playTypeInfo
     *            玩法信息
     */
    public void setPlayTypeInfo(PlayTypeInfo playTypeInfo) {
        this.playTypeInfo = playTypeInfo;
    }
}

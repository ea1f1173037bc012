/*
 * Pairs the codes chosen in one bet area with that area's CodePartConfigInfo. The TreeSet keeps
 * the codes unique and in String order, so "10" sorts before "2" unless the codes are zero-padded.
 */
package com.torvefen.qiqicai.model.game;

import java.io.Serializable;
import java.util.TreeSet;

/**
 * 投注号码组成的实体类，通过TreeSet，唯一并排序
 */
public class PartCodeInfo implements Serializable {

    private static final long serialVersionUID = 4484473436339994752L;
    
    // TreeSet容器，只需要传递该容器，不需要使用Arrays.sort()进行排序操作
    private TreeSet<String> betCodeSet;

    // 配置信息
    private CodePartConfigInfo codePart;

    /**
     * Keeps the given set itself rather than a copy, so any later change the caller makes to it
     * shows through getBetCodeSet.
     */
    public PartCodeInfo(TreeSet<String> betCodeSet, CodePartConfigInfo codePart) {
        super();
        this.betCodeSet = betCodeSet;
        this.codePart = codePart;
    }

    public TreeSet<String> getBetCodeSet() {
        return betCodeSet;
    }

    public CodePartConfigInfo getCodePart() {
        return codePart;
    }

}

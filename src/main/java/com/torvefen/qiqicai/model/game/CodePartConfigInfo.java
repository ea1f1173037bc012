/*
 * Describes one selectable area of a bet screen: the allowed code range, how many codes may be
 * picked, how codes are written and separated, and the resource ids used to draw the area. The
 * four constructors differ only in whether they take a part type and a show-all flag; when these
 * are omitted, the defaults TYPE_GENERAL and false stay in place. Instances compare and hash by
 * partIndex alone, so a sorted collection of parts lists general (0) first, then dan (1), then tuo
 * (2). PartCodeInfo pairs one of these objects with the codes chosen in that area.
 */
package com.torvefen.qiqicai.model.game;

import java.io.Serializable;

/**
 * 投注区域信息类，如果是胆拖的情况下，有2个实例，否则有1个或多个实例
 */
public class CodePartConfigInfo implements Comparable<CodePartConfigInfo>,
        Serializable {

    /**
     * A fixed serialVersionUID lets earlier serialized configurations still be read after
     * compatible changes to the class.
     */
    private static final long serialVersionUID = -7512309739371145205L;

    // 部分：普通
    public static final int TYPE_GENERAL = 0;

    // 部分：胆
    public static final int TYPE_DAN = 1;

    // 部分：拖
    public static final int TYPE_TUO = 2;

    // 判断是否显示全部按钮
    private boolean isShowAllBtn = false;

    // 胆拖类型
    private int partType = TYPE_GENERAL;

    // 部分名称
    private String name;

    // 部分投注号码的背景的资源ID
    private int backResId;

    // 部分投注号码的背景圆的资源ID
    private int bubbleResId;

    // 部分投注号码的背景圆上数字颜色的资源ID
    private int textResId;

    // 部分投注号码的位置左上右下
    private int layoutResId;

    // 部分投注号码的规则：数字区间或字母排列
    private String pattern;

    // 部分投注号码在每区域中的代码最小值
    private int codeMin;

    // 部分投注号码在每区域中的代码最大值
    private int codeMax;

    // 部分投注号码在每区域中允许选择最小的号码数
    private int drawCountMin;

    // 部分投注号码在每区域中允许选择最多的号码数
    private int drawCountMax;

    // 部分索引，在同类玩法中，如果有胆、拖的情况，分别是1、2，其他都是0
    // 对于任选玩法，如果玩法配置中，有多个同类部分，根据它来判断具体的部分
    private Integer partIndex = 0;

    // 显示在号码旁的颜色名称
    private String textColorName;

    // 代码的分隔符
    private String splitSymbol;

    // 提示信息
    private String tips;

    // 选择球泡泡
    private int popBubbleResId;

    /**
     * 非胆拖的玩法
     * 
     * @param partIndex
     * @param name
     * @param codeMin
     * @param codeMax
     * @param drawCountMin
     * @param drawCountMax
     * @param pattern
     * @param splitSymbol
     * @param backResId
     * @param bubbleResId
     * @param textResId
     * @param textColorName
     * @param layoutResId
     */
    public CodePartConfigInfo(int partIndex, String name, int codeMin,
            int codeMax, int drawCountMin, int drawCountMax, String pattern,
            String splitSymbol, int backResId, int bubbleResId, int textResId,
            String textColorName, int layoutResId, String tips,
            int popBubbleResId) {
        super();

        this.name = name;
        this.codeMax = codeMax;
        this.codeMin = codeMin;
        this.drawCountMin = drawCountMin;
        this.drawCountMax = drawCountMax;
        this.backResId = backResId;
        this.bubbleResId = bubbleResId;
        this.textResId = textResId;
        this.layoutResId = layoutResId;
        this.pattern = pattern;
        this.partIndex = partIndex;
        this.textColorName = textColorName;
        this.splitSymbol = splitSymbol;
        this.tips = tips;
        this.popBubbleResId = popBubbleResId;
    }

    /**
     * Same as the previous constructor, except that it also sets isShowAllBtn; partType stays
     * TYPE_GENERAL.
     */
    public CodePartConfigInfo(int partIndex, String name, int codeMin,
            int codeMax, int drawCountMin, int drawCountMax, String pattern,
            String splitSymbol, int backResId, int bubbleResId, int textResId,
            String textColorName, int layoutResId, String tips,
            boolean isShowAllBtn, int popBubbleResId) {
        super();

        this.name = name;
        this.codeMax = codeMax;
        this.codeMin = codeMin;
        this.drawCountMin = drawCountMin;
        this.drawCountMax = drawCountMax;
        this.backResId = backResId;
        this.bubbleResId = bubbleResId;
        this.textResId = textResId;
        this.layoutResId = layoutResId;
        this.pattern = pattern;
        this.partIndex = partIndex;
        this.textColorName = textColorName;
        this.splitSymbol = splitSymbol;
        this.tips = tips;
        this.isShowAllBtn = isShowAllBtn;
        this.popBubbleResId = popBubbleResId;
    }

    /**
     * 用于带有胆拖的玩法
     * 
     * @param partIndex
     *            什么类型的胆拖
     * @param name
     * @param codeMin
     * @param codeMax
     * @param drawCountMin
     * @param drawCountMax
     * @param pattern
     * @param splitSymbol
     * @param backResId
     * @param bubbleResId
     * @param textResId
     * @param textColorName
     * @param layoutResId
     * @param partType
     */
    public CodePartConfigInfo(int partIndex, String name, int codeMin,
            int codeMax, int drawCountMin, int drawCountMax, String pattern,
            String splitSymbol, int backResId, int bubbleResId, int textResId,
            String textColorName, int layoutResId, int partType, String tips,
            int popBubbleResId) {
        super();

        this.name = name;
        this.codeMax = codeMax;
        this.codeMin = codeMin;
        this.drawCountMin = drawCountMin;
        this.drawCountMax = drawCountMax;
        this.backResId = backResId;
        this.bubbleResId = bubbleResId;
        this.textResId = textResId;
        this.layoutResId = layoutResId;
        this.pattern = pattern;
        this.partIndex = partIndex;
        this.textColorName = textColorName;
        this.splitSymbol = splitSymbol;
        // partType and partIndex are stored independently and nothing here checks that they agree.
        // Ordering and hashing use only partIndex, while partType is what marks an area as dan or
        // tuo.
        this.partType = partType;
        this.tips = tips;
        this.popBubbleResId = popBubbleResId;
    }

    /**
     * Dan/tuo form that also takes the show-all flag; it is the only constructor that assigns
     * every instance field.
     */
    public CodePartConfigInfo(int partIndex, String name, int codeMin,
            int codeMax, int drawCountMin, int drawCountMax, String pattern,
            String splitSymbol, int backResId, int bubbleResId, int textResId,
            String textColorName, int layoutResId, int partType, String tips,
            boolean isShowAllBtn, int popBubbleResId) {
        super();

        this.name = name;
        this.codeMax = codeMax;
        this.codeMin = codeMin;
        this.drawCountMin = drawCountMin;
        this.drawCountMax = drawCountMax;
        this.backResId = backResId;
        this.bubbleResId = bubbleResId;
        this.textResId = textResId;
        this.layoutResId = layoutResId;
        this.pattern = pattern;
        this.partIndex = partIndex;
        this.textColorName = textColorName;
        this.splitSymbol = splitSymbol;
        this.partType = partType;
        this.tips = tips;
        this.isShowAllBtn = isShowAllBtn;
        this.popBubbleResId = popBubbleResId;
    }

    /**
     * Orders by partIndex alone through Integer.compareTo; for example, parts with indices 2, 0, 1
     * sort to 0, 1, 2. Two parts with the same index compare as equal even if their other settings
     * differ, so a TreeSet of parts keeps only one of them.
     */
    @Override
    public int compareTo(CodePartConfigInfo another) {
        return partIndex.compareTo(another.getPartIndex());
    }

    public int getBackResId() {
        return backResId;
    }

    public int getCodeMax() {
        return codeMax;
    }

    public int getCodeMin() {
        return codeMin;
    }

    public int getDrawCountMax() {
        return drawCountMax;
    }

    public int getDrawCountMin() {
        return drawCountMin;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public String getName() {
        return name;
    }

    /**
     * Unboxes the stored Integer. The field starts at 0 and every constructor assigns it from an
     * int argument.
     */
    public int getPartIndex() {
        return partIndex;
    }

    public String getPattern() {
        return pattern;
    }

    public String getSplitSymbol() {
        return splitSymbol;
    }

    public String getTextColorName() {
        return textColorName;
    }

    public int getTextResId() {
        return textResId;
    }

    public int getBubbleResId() {
        return bubbleResId;
    }

    /**
     * Hashes on partIndex only, matching compareTo. equals is inherited from Object, so hash-based
     * collections still treat two distinct instances as different keys.
     */
    @Override
    public int hashCode() {
        return partIndex;
    }

    public int getPartType() {
        return partType;
    }

    public String getTips() {
        return tips;
    }

    public boolean isShowAllBtn() {
        return isShowAllBtn;
    }

    /**
     * Together with setPopBubbleResId, this is one of only two setters; every other setting is
     * fixed at construction.
     */
    public void setShowAllBtn(boolean isShowAllBtn) {
        this.isShowAllBtn = isShowAllBtn;
    }

    public int getPopBubbleResId() {
        return popBubbleResId;
    }

    public void setPopBubbleResId(int popBubbleResId) {
        this.popBubbleResId = popBubbleResId;
    }

}

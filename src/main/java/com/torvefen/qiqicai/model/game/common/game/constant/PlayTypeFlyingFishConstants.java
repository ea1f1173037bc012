package com.torvefen.qiqicai.model.game.common.game.constant;

/**
 * 飞鱼玩法类型常量 
 */
public class PlayTypeFlyingFishConstants {

    /** 直选 单式 */
    public static final int PLAY_TYPE_DIRECT_ONE                    = 101;
    /** 直选 复式(和值) */
    public static final int PLAY_TYPE_DIRECT_TWO                    = 102;
    /** 直选 复式(跨度) */
    public static final int PLAY_TYPE_DIRECT_THREE                  = 103;
    /** 直选 复式(组三和值) */
    public static final int PLAY_TYPE_ALL_ONE                       = 104;
    /** 直选 复式(组六和值) */
    public static final int PLAY_TYPE_ALL_TWO                       = 105;
    /** 直选 复式(组三组六和值) */
    public static final int PLAY_TYPE_ALL_THREE                     = 106;
    
    /** 组三 单式 */
    public static final int PLAY_TYPE_COMPLEX_ONE                   = 107;
    /** 组六 单式 */
    public static final int PLAY_TYPE_COMPLEX_TWO                   = 108;
    /** 组二 单式 */
    public static final int PLAY_TYPE_COMPLEX_THREE                 = 109;
    /** 直选  单式 */
    public static final int PLAY_TYPE_DIRECT_COMPLEX_ONE            = 110;
    /** 组三 和值 复式 */
    public static final int PLAY_TYPE_DIRECT_COMPLEX_TWO            = 111;
    /** 组六 和值 复式 */
    public static final int PLAY_TYPE_DIRECT_COMPLEX_THREE          = 112;
    
    /** 庄闲第二位 单式 */
    public static final int PLAY_TYPE_BANKER_SECOND                 = 113;
    /** 庄闲第三位 单式 */
    public static final int PLAY_TYPE_BANKER_THREE                  = 114;
}

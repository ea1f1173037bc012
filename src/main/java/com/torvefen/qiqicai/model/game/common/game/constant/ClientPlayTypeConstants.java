package com.torvefen.qiqicai.model.game.common.game.constant;

/**
 * 客户端使用的玩法类型
 */
public interface ClientPlayTypeConstants {
    
    /** 大乐透_标准投注 */
    int TYPE_DLT_GENERAL                = 100;
    /** 大乐透_标准投注_单式 */
    int TYPE_DLT_GENERAL_SINGLE         = 101;
    /** 大乐透_标准投注_复式 */
    int TYPE_DLT_GENERAL_DOUBLE         = 102;
    /** 大乐透_标准投注_胆拖投注 */
    int TYPE_DLT_DANTUO                 = 103;
    /** 大乐透_单式上传_单式 */
    int TYPE_DLT_FOLLOW_SINGLE          = 104;
    /** 大乐透_单式上传_复式 */
    int TYPE_DLT_FOLLOW_DOUBLE          = 105;
    /** 大乐透_单式上传_胆拖投注 */
    int TYPE_DLT_FOLLOW_DANTUO          = 106;
    
    /** 双色球_标准投注_单式 */
    int TYPE_SSQ_GENERAL_SINGLE         = 801;
    /** 双色球_标准投注_复式 */
    int TYPE_SSQ_GENERAL_DOUBLE         = 802;
    /** 双色球_标准投注_胆拖 */
    int TYPE_SSQ_DANTUO                 = 803;
    /** 双色球_定期购 */
    int TYPE_SSQ_FIXED_BUY              = 804;
    
    /** 3D_直选 */
    int TYPE_D3_DIRECT                  = 1000;
    /** 3D组三_复式 */
    int TYPE_D3_COMPLEX_GROUP3          = 1001;
    /** 3D组六_复式 */
    int TYPE_D3_COMPLEX_GROUP6          = 1002;
    
    /**  排列3直选 */
    int TYPE_PL3_DIRECT                 = 300;
    /**  排列3组三 复式  */
    int TYPE_PL3_COMPLEX_GROUP3         = 301;
    /**  排列3组六 复式  */
    int TYPE_PL3_COMPLEX_GROUP6         = 302;
    /**  排列5直选 */
    int TYPE_PL5_DIRECT                 = 400;
    
    /**  福彩3D直选 */
    int TYPE_FY_DIRECT_ONE              = 500;
    /**  福彩3D直选和值 */ 
    int TYPE_FY_DIRECT_TWO              = 501;
    /**  福彩3D直选跨度值 */
    int TYPE_FY_DIRECT_THREE            = 502;
    
    /**  福彩3D组三 */
    int TYPE_FY_ALL_ONE                 = 503;
    /**  福彩3D组六 */
    int TYPE_FY_ALL_TWO                 = 504;
    /**  福彩3D混合和值 */
    int TYPE_FY_ALL_THREE               = 505;
    
    /**  福彩3D直选 复式*/
    int TYPE_FY_DIRECT_ONE_COMPLEX      = 506;
    /**  福彩3D直选和值 复式 */ 
    int TYPE_FY_DIRECT_TWO_COMPLEX      = 507;
    /**  福彩3D直选跨度值 复式 */
    int TYPE_FY_DIRECT_THREE_COMPLEX    = 508;
    
    /**  福彩3D组三 复式*/
    int TYPE_FY_ALL_ONE_COMPLEX         = 509;
    /**  福彩3D组六 复式*/
    int TYPE_FY_ALL_TWO_COMPLEX         = 510;
    /**  福彩3D混合和值 复式*/
    int TYPE_FY_ALL_THREE_COMPLEX         = 511;
    
    /**  福彩3D组六 胆拖*/
    int TYPE_FY_ALL_TWO_DANTUO         = 512;
    /**  福彩3D混合和值 胆拖*/
    int TYPE_FY_ALL_THREE_DANTUO         = 513;
    
    
    /** 十一选五_任选样_二个 */
    int TYPE_11X5_ALL_TWO               = 200;
    /** 十一选五 _任选三个 */
    int TYPE_11X5_ALL_THREE             = 201;
    /** 十一选五 _任选四个 */
    int TYPE_11X5_ALL_FOUR              = 202;
    /** 十一选五 _任选五个 */
    int TYPE_11X5_ALL_FIVE              = 203;
    /** 十一选五 _任选六个 */
    int TYPE_11X5_ALL_SIX               = 204;
    /** 十一选五 _任选七个 */
    int TYPE_11X5_ALL_SEVEN             = 205;
    /** 十一选五 _任选八个 */
    int TYPE_11X5_ALL_EIGHT             = 206;
    /** 十一选五_前1_前一 */
    int TYPE_11X5_FRONT_ONE             = 207;
    /** 十一选五_前2_直选 */
    int TYPE_11X5_FRONT_TWO_DIRECT      = 208;
    /** 十一选五_前2_组选 */
    int TYPE_11X5_FRONT_TWO_GROUP       = 209;
    /** 十一选五_前三_直选 */
    int TYPE_11X5_FRONT_THREE_DIRECT    = 210;
    /** 十一选五_前三_组选 */
    int TYPE_11X5_FRONT_THREE_GROUP     = 211;
    
    /** 十一选五_ 任选二复式胆拖 */
    int TYPE_11X5_ALL_TWO_DANTUO        = 212;
    /** 十一选五_ 任选三复式胆拖 */
    int TYPE_11X5_ALL_THREE_DANTUO      = 213;
    /** 十一选五_ 任选四复式胆拖 */
    int TYPE_11X5_ALL_FOUR_DANTUO       = 214;
    /** 十一选五_ 任选五复式胆拖 */
    int TYPE_11X5_ALL_FIVE_DANTUO       = 215;
    /** 十一选五_ 任选六复式胆拖 */
    int TYPE_11X5_ALL_SIX_DANTUO        = 216;
    /** 十一选五_ 任选七复式胆拖 */
    int TYPE_11X5_ALL_SEVEN_DANTUO      = 217;
    /** 十一选五_ 前二组选复式胆拖 */
    int TYPE_11X5_FRONT_TWO_GROUP_DANTUO      = 218;
    /** 十一选五_ 前三组选复式胆拖 */
    int TYPE_11X5_FRONT_THREE_GROUP_DANTUO      = 219;

    /** 竞彩足球_混合过关 单场 */
    int TYPE_JCZQ_WIN_FLAT_LOSE         = 600;
    /** 竞彩足球_混合过关 让球 */
    int TYPE_JCZQ_WIN_FLAT_LOSE_RQ      = 601;
    /** 竞彩足球_混合投注 */
    int TYPE_JCZQ_MIX                   = 602;
    /** 竞彩足球_进球数 */
    int TYPE_JCZQ_GOAL_COUNT            = 603;
    /** 竞彩足球_比分投注 */
    int TYPE_JCZQ_SCORE                 = 604;
    /** 竞彩足球_半全场 */
    int TYPE_JCZQ_HALF_FULL             = 605;
    
    /** 竞彩篮球_胜负 */
    int TYPE_JCLQ_WIN_LOSE              = 700;
    /** 竞彩篮球_让分胜负 */
    int TYPE_JCLQ_WIN_LOSE_RF           = 701;
    /** 竞彩篮球_胜分差 */
    int TYPE_JCLQ_WIN_GAP               = 702;
    /** 竞彩篮球_大小 */
    int TYPE_JCLQ_SIZE                  = 703;  
    /** 竞彩篮球_混合投注 */
    int TYPE_JCLQ_MIX                   = 704;
    
    /** 双色球_标准投注 */
    int TYPE_SSQ_GENERAL                = 800;
    
    /** 15选5_直选 */
    int TYPE_SH_15X5_DIRECT             = 1100;
    
    /** 超级7/30_单式 */
    int TYPE_C730_DIRECT                = 900;
    /** 超级7/30_胆拖 */
    int TYPE_C730_DANTUO                = 901;
}

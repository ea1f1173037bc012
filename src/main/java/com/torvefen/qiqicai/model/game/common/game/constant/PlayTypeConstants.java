/*
 * Holds integer play-type codes as public static final int fields on an enum that declares no
 * values, so the type is only a namespace and is never instantiated. The codes are grouped by game
 * in the Javadoc, and the groups reuse small numbers, so one int often appears under several
 * names. For example, 11 is PLAY_TYPE_SUM_GROUP, PLAY_TYPE_GROUP_TWO,
 * PLAY_TYPE_SSC_3STAR_GROUP_SUM, PLAY_TYPE_SELECT_THREE_DIRECT, PLAY_TYPE_TTC_K1_ZHI_DANFU and
 * PLAY_TYPE_PICK4_OPENONE_SMALL_DIRECT. Because these are compile-time constants, each value is
 * inlined into every class that reads it, so changing a number here reaches those classes only
 * once they are recompiled.
 */
package com.torvefen.qiqicai.model.game.common.game.constant;

/**
 * 玩法常量
 */
public enum PlayTypeConstants {
    /**
     * The lone semicolon ends an empty constant list. Java requires it before any field
     * declarations in an enum body, and without it the fields below do not compile. With no
     * constants and an implicit private constructor, the enum can be neither instantiated nor
     * subclassed.
     */
    ;
    /** K3和值  */
    public static final int K3_TYPE_SUM = 31;
    /** K3同号三同  */
    public static final int K3_TYPE_THREE_SAME_ALL = 32;
    /** K3同号三单  */
    public static final int K3_TYPE_THREE_SAME_SINGLE = 33;
    /** K3异号三不同  */
    public static final int K3_TYPE_THREE_DIF = 34;
    /** K3三不同号  */
    public static final int K3_TYPE_THREE_CONCATENATION_ALL = 35;
    /** K3同号二复  */
    public static final int K3_TYPE_TWO_SAME_MULTI = 36;
    /** K3同号二单  */
    public static final int K3_TYPE_TWO_SAME_SINGLE = 37;
    /** K3异号二不同  */
    public static final int K3_TYPE_TWO_DIF = 38;
    
    /** 3D/排列3和值单注 */
    public static final int PLAY_TYPE_SUM_DIRECT           = 10;
    /** 3D/排列3和值组选 */
    public static final int PLAY_TYPE_SUM_GROUP            = 11;
    
    /** 3D/排列3直选 */
    public static final int PLAY_TYPE_DIRECT_BUNDLE        = 8;
    /** 3D组三 */
    public static final int PLAY_TYPE_GROUP_TWO            = 11;
    /**
     * Shares 12 with PLAY_TYPE_COMPLEX_GROUP3 on the next line, so comparing an int against either
     * name accepts both. Two equal constants like these cannot both be case labels in one switch.
     */
    public static final int PLAY_TYPE_GROUP_THREE          = 12;
    public static final int PLAY_TYPE_COMPLEX_GROUP3       = 12;
    public static final int PLAY_TYPE_COMPLEX_GROUP6       = 13;
    /**
     * 301 and 601 are the only three-digit codes in the 3D block, and no other constant in this
     * enum uses either value.
     */
    public static final int PLAY_TYPE_COMPLEX_GROUP3_SELECT = 301;
    public static final int PLAY_TYPE_COMPLEX_GROUP6_SELECT = 601;
    /**
     * 31 is also K3_TYPE_SUM, PLAY_TYPE_TTC_KALL_ZHI_DANFU and
     * PLAY_TYPE_PICK4_OPENALL_SMALL_DIRECT.
     */
    public static final int PLAY_TYPE_COMPLEX_GROUPS       = 31;
    /**
     * 25 is also PLAY_TYPE_TTC_OPEN3_COMPLEX24 and PLAY_TYPE_PICK4_OPENTHREE_COMPLEX24.
     */
    public static final int PLAY_TYPE_GROUP3_SINGLE        = 25;
    public static final int PLAY_TYPE_GROUP6_SINGLE        = 26;
    public static final int PLAY_TYPE_GROUP3_SUM           = 27;
    public static final int PLAY_TYPE_GROUP6_SUM           = 28;
    /**
     * The numbering jumps from 28 to 30, and no constant in this enum has the value 29.
     */
    public static final int PLAY_TYPE_GROUPS_SUM           = 30;
    
    /** 3D直选捆绑 */
    public static final int PLAY_TYPE_DIRECT_BUNDLE_ALL    = 32;
    /** 3D直选组三捆绑 */
    public static final int PLAY_TYPE_DIRECT_BUNDLE_GROUP3 = 33;
    /** 3D直选组六捆绑 */
    public static final int PLAY_TYPE_DIRECT_COMPLEX_BUNDLE  = 34;
    /** 3D组选组六捆绑 */
    public static final int PLAY_TYPE_GROUPS_COMPLEX_BUNDLE  = 35;
    /** 3D跨度捆绑直选 */
    public static final int PLAY_TYPE_SPAN_DIRECT                  = 36;
    /** 3D跨度捆绑组三 */
    public static final int PLAY_TYPE_SPAN_GROUP3                  = 37;
    /** 3D跨度捆绑组六 */
    public static final int PLAY_TYPE_SPAN_GROUP6                  = 38;
    /** 3D跨度捆绑组三+组六 */
    public static final int PLAY_TYPE_SPAN_GROUPS                  = 39;
    /** 3D直选尾数 */
    public static final int PLAY_TYPE_SUM_TAIL                  = 40;
    /** 3D奇偶大小直选 */
    public static final int PLAY_TYPE_ODD_EVEN_DIRECT      = 41;
    /** 3D奇偶大小组三 */
    public static final int PLAY_TYPE_ODD_EVEN_GROUP3      = 42;
    /** 3D奇偶大小组六 */
    public static final int PLAY_TYPE_ODD_EVEN_GROUP6      = 43;
    /** 3D奇偶大小组三+组六 */
    public static final int PLAY_TYPE_ODD_EVEN_GROUPS      = 44;
    
    /** 3D大小直选捆绑 */
    public static final int PLAY_TYPE_BIG_SMALL_DIRECT      = 45;
    /** 3D大小组三 */
    public static final int PLAY_TYPE_BIG_SMALL_GROUP3      = 46;
    /** 3D大小组六 */
    public static final int PLAY_TYPE_BIG_SMALL_GROUP6      = 47;
    /** 3D大小组三+组六  */
    public static final int PLAY_TYPE_BIG_SMALL_GROUPS      = 48;
    /** 时时彩/11选5/15选5/大乐透/双色球混合组选 */
    public static final int PLAY_TYPE_SSC_GROUPS_COMBINATION        = 49;
    /** 九省体彩超级3D组选复式 */
    public static final int PLAY_TYPE_SSC_DIRECT_GROUPS_COMPLEX     = 50;
    
    /** 下面时时彩是4/5/6位数相关的玩法 */
    /** 至选1（任意1个） */
    public static final int PLAY_TYPE_SSC_ANY_ONE                   = 51;
    /** 至选2（任意2个） */
    public static final int PLAY_TYPE_SSC_ANY_TWO                   = 52;
    /** 至选3（任意3个） */
    public static final int PLAY_TYPE_SSC_ANY_THREE                 = 53;
    
    /** 时时彩5星定位胆 */
    public static final int PLAY_TYPE_SSC_5STAR_GEN                 = 18;
    /** 时时彩大小单双(2-10星) */
    public static final int PLAY_TYPE_SSC_BIG_SMALL                 = 17;
    /** 时时彩组选 复式|组选 */
    public static final int PLAY_TYPE_SSC_COMBINATION               = 16;
    /** 时时彩组选捆绑 */
    public static final int PLAY_TYPE_SSC_GROUP_BUNDLE              = 16;
    /** 时时彩2星和值 */
    public static final int PLAY_TYPE_SSC_2STAR_SUM                 = 14;
    /** 时时彩3星和值 */
    public static final int PLAY_TYPE_SSC_3STAR_SUM                 = 15;
    /** 时时彩3星Group和值 */ 
    public static final int PLAY_TYPE_SSC_3STAR_GROUP_SUM           = 11;
    /** 时时彩2星和值 */
    public static final int PLAY_TYPE_SUM_SSC_TWOSTAR               = 14;
    /** 时时彩3星和值 */
    public static final int PLAY_TYPE_SUM_SSC_THREESTAR             = 15;
    
    /** 时时彩4星组选24 */
    public static final int PLAY_TYPE_SSC_4STAR_GROUP24             = 55;
    /** 时时彩4星组选12 */
    public static final int PLAY_TYPE_SSC_4STAR_GROUP12             = 56;
    /** 时时彩4星组选6 */
    public static final int PLAY_TYPE_SSC_4STAR_GROUP6              = 57;
    /** 时时彩4星组选4 */
    public static final int PLAY_TYPE_SSC_4STAR_GROUP4              = 58;
    /** 时时彩5星组选120 */
    public static final int PLAY_TYPE_SSC_5STAR_GROUP120            = 59;
    /** 时时彩5星组选60 */
    public static final int PLAY_TYPE_SSC_5STAR_GROUP60             = 60;
    /** 时时彩5星组选30 */
    public static final int PLAY_TYPE_SSC_5STAR_GROUP30             = 61;
    /** 时时彩5星组选20 */
    public static final int PLAY_TYPE_SSC_5STAR_GROUP20             = 62;
    
    /**
     * In these three TTC blocks the tens digit picks the block: 1x for OPEN1, 2x for OPEN3 and 3x
     * for OPENALL. The units digit runs 2, 3, 4, 5 for COMPLEX4, 6, 12 and 24. For example,
     * OPEN3_COMPLEX12 is 20 + 4 = 24. The values match the PICK4 OPENONE, OPENTHREE and OPENALL
     * COMPLEX codes further down one for one.
     */
    public static final int PLAY_TYPE_TTC_OPEN3_COMPLEX4            = 22;
    public static final int PLAY_TYPE_TTC_OPEN3_COMPLEX6            = 23;
    public static final int PLAY_TYPE_TTC_OPEN3_COMPLEX12           = 24;
    public static final int PLAY_TYPE_TTC_OPEN3_COMPLEX24           = 25;
    public static final int PLAY_TYPE_TTC_OPEN1_COMPLEX4            = 12;
    public static final int PLAY_TYPE_TTC_OPEN1_COMPLEX6            = 13;
    public static final int PLAY_TYPE_TTC_OPEN1_COMPLEX12           = 14;
    public static final int PLAY_TYPE_TTC_OPEN1_COMPLEX24           = 15;
    /**
     * 32 to 35 also belong to K3_TYPE_THREE_SAME_ALL through K3_TYPE_THREE_CONCATENATION_ALL, and
     * to PLAY_TYPE_DIRECT_BUNDLE_ALL through PLAY_TYPE_GROUPS_COMPLEX_BUNDLE.
     */
    public static final int PLAY_TYPE_TTC_OPENALL_COMPLEX4        = 32;
    public static final int PLAY_TYPE_TTC_OPENALL_COMPLEX6        = 33;
    public static final int PLAY_TYPE_TTC_OPENALL_COMPLEX12       = 34;
    public static final int PLAY_TYPE_TTC_OPENALL_COMPLEX24       = 35;
    
    /** 时时彩两星和值 */
    public static final int PLAY_TYPE_SSC_2STAR_GROUP_SUM           = 23;
    /** 时时彩两星组选复式 */
    public static final int PLAY_TYPE_SSC_2STAR_GROUP_GROUP         = 22;
    /** 时时彩两星组选2+2复式 */
    public static final int PLAY_TYPE_SSC_2STAR_GROUP_COMPLEX       = 21;
    /** 时时彩两星组选2+2单式 */
    public static final int PLAY_TYPE_SSC_2STAR_GROUP_SINGLE        = 20;
    /** 时时彩两星直选捆绑 */
    public static final int PLAY_TYPE_SSC_2STAR_GROUP_BUNDLE        = 24;
    /** 时时彩两星单式 */
    public static final int PLAY_TYPE_SSC_2STAR_SINGLE              = 20;
    /**
     * This line and the next two hold the same values as PLAY_TYPE_SSC_2STAR_GROUP_GROUP (22),
     * PLAY_TYPE_SSC_2STAR_GROUP_COMPLEX (21) and PLAY_TYPE_SSC_2STAR_GROUP_BUNDLE (24), so each
     * pair is interchangeable in any comparison.
     */
    public static final int PLAY_TYPE_SSC_2STAR_GROUP               = 22;
    public static final int PLAY_TYPE_SSC_2STAR_COMPLEX             = 21;
    public static final int PLAY_TYPE_SSC_2STAR_BUNDLE              = 24;
    
    /** 时时彩两星和值猜数字 */
    public static final int PLAY_TYPE_SSC_2STAR_FUN                 = 54;
    
    /** A11X5普通玩法 */
    public static final int PLAY_TYPE_SELECT_ONE                    = 1;
    /**
     * PLAY_TYPE_SELECT_TWO_GROUP and PLAY_TYPE_SELECT_THREE_GROUP each start a run of four
     * consecutive codes: GROUP, GROUP_COMPLEX, GROUP_BUNDLE, DIRECT. This gives 4–7 and 8–11.
     */
    public static final int PLAY_TYPE_SELECT_TWO_GROUP              = 4;
    public static final int PLAY_TYPE_SELECT_TWO_GROUP_COMPLEX      = 5;
    public static final int PLAY_TYPE_SELECT_TWO_GROUP_BUNDLE      = 6;
    public static final int PLAY_TYPE_SELECT_TWO_DIRECT            = 7;
    public static final int PLAY_TYPE_SELECT_THREE_GROUP           = 8;
    public static final int PLAY_TYPE_SELECT_THREE_GROUP_COMPLEX   = 9;
    public static final int PLAY_TYPE_SELECT_THREE_GROUP_BUNDLE     = 10;
    /**
     * 11 here also equals PLAY_TYPE_SUM_GROUP and several other codes outside this block.
     */
    public static final int PLAY_TYPE_SELECT_THREE_DIRECT           = 11;
    /**
     * From SELECT_TWO to SELECT_FIVE, each count takes three consecutive codes: plain, COMPLEX,
     * BUNDLE. For example, SELECT_FOUR is 18, so its COMPLEX is 19 and its BUNDLE is 20.
     */
    public static final int PLAY_TYPE_SELECT_TWO                    = 12;
    public static final int PLAY_TYPE_SELECT_TWO_COMPLEX            = 13;
    public static final int PLAY_TYPE_SELECT_TWO_BUNDLE             = 14;
    public static final int PLAY_TYPE_SELECT_THREE                  = 15;
    public static final int PLAY_TYPE_SELECT_THREE_COMPLEX                  = 16;
    public static final int PLAY_TYPE_SELECT_THREE_BUNDLE           = 17;
    public static final int PLAY_TYPE_SELECT_FOUR                   = 18;
    public static final int PLAY_TYPE_SELECT_FOUR_COMPLEX                   = 19;
    public static final int PLAY_TYPE_SELECT_FOUR_BUNDLE                   = 20;
    public static final int PLAY_TYPE_SELECT_FIVE                   = 21;
    public static final int PLAY_TYPE_SELECT_FIVE_COMPLEX                   = 22;
    public static final int PLAY_TYPE_SELECT_FIVE_BUNDLE                   = 23;
    /**
     * These two are declared out of order and fill 2 and 3, so this block covers every value from
     * 1 to 23 exactly once.
     */
    public static final int PLAY_TYPE_SELECT_ONE_COMPLEX                    = 2;
    public static final int PLAY_TYPE_SELECT_ONE_RED                = 3;
    
    /** 任选玩法 */
    public static final int PLAY_TYPE_ALL_TWO                       = 2;
    /**
     * The 任选 values run 2 to 10 in declaration order and overlap the A11X5 codes 2–10 above.
     */
    public static final int PLAY_TYPE_ALL_THREE                     = 3;
    public static final int PLAY_TYPE_ALL_FOUR                      = 4;
    public static final int PLAY_TYPE_ALL_FIVE                      = 5;
    public static final int PLAY_TYPE_ALL_SIX                       = 6;
    public static final int PLAY_TYPE_ALL_SERVEN                    = 7;
    public static final int PLAY_TYPE_ALL_EIGHT                     = 8;
    public static final int PLAY_TYPE_ALL_NIGHT                     = 9;
    public static final int PLAY_TYPE_ALL_TEN                       = 10;
    
    /** QLC基本玩法 */
    public static final int PLAY_TYPE_COMPLEX_USER_SELECT           = 3;
    /**
     * The QLC basic codes are 3–5, and the 包号 codes that follow are 6, 7 and 9, jumping over 8.
     */
    public static final int PLAY_TYPE_COMPLEX_AUTO_SELECT           = 4;
    public static final int PLAY_TYPE_COMPLEX_COMBINATION           = 5;
    /** QLC包号玩法 */
    public static final int PLAY_TYPE_GROUP_SELF                    = 6;
    public static final int PLAY_TYPE_GROUP_AUTO                    = 7;
    public static final int PLAY_TYPE_GROUP_BUNDLE                  = 9; 
    
    /** SSQ */
    public static final int PLAY_TYPE_ONLY_ONE                      = 1;
    /**
     * The SSQ codes are not consecutive: 1, 9, 10.
     */
    public static final int PLAY_TYPE_ONLY_TWO                      = 9;
    public static final int PLAY_TYPE_ONLY_THREE                    = 10;
    
    /** DLT玩法 */
    public static final int PLAY_TYPE_SINGLE_USER_SELECT            = 1;
    public static final int PLAY_TYPE_SINGLE_AUTO_SELECT            = 2;
    /**
     * 99 is also PLAY_TYPE_TTC_KALLZHI_HEZHI.
     */
    public static final int PLAY_TYPE_SINGLE_AND_COMPLEX            = 99;

    /** KLESE自选单式 */
    public static final int PLAY_TYPE_K1_SINGLE_AUTO_SELECT         = 101;
    /** KLESE组选 */
    public static final int PLAY_TYPE_K1_GROUP_AUTO                 = 104;
    
    /** KuaiSan自选单式 */
    public static final int PLAY_TYPE_K3_SINGLE_AUTO_SELECT         = 102;
    /**
     * The units digit of 101–106 follows K1, K3, KALL: 1–3 for the single auto-select codes and
     * 4–6 for the group codes. For example, the K3 group code is 100 + 3 + 2 = 105.
     */
    public static final int PLAY_TYPE_K3_GROUP_AUTO                 = 105;
    
    /** KuaiLeBa自选单式 */
    public static final int PLAY_TYPE_KALL_SINGLE_AUTO_SELECT         = 103;
    /**
     * 106 closes the 101–106 run, as KALL's group code, three above its single code 103.
     */
    public static final int PLAY_TYPE_KALL_GROUP_AUTO                 = 106;
    
    /** 竞彩玩法 */
    public static final int SOCCER_DESELECT_MATCH_COUNT               = 5;
    
    /** 猜两数 */
    public static final int PLAY_TYPE_TTC_K1_ZHI_DANFU                    = 11;
    /**
     * Across K1, K3 and KALL, ZHI_DANFU is 11, 21 and 31, and ZU_DAN is ten higher plus 6 (17, 27,
     * 37). ZU_FU is 77, 78 and 79. 77 is also PLAY_TYPE_BIG_LOTTERY_ADDTION_SINGLEANDCOMPLEX.
     */
    public static final int PLAY_TYPE_TTC_K1_ZU_DAN                   = 17;
    public static final int PLAY_TYPE_TTC_K1_ZU_FU                       = 77;

    /** 猜一座定位胆 */
    public static final int PLAY_TYPE_TTC_K3_ZHI_DANFU                = 21;
    /**
     * Follows the K1 pattern above, with tens digit 2 and ZU_FU 78.
     */
    public static final int PLAY_TYPE_TTC_K3_ZU_DAN                   = 27;
    public static final int PLAY_TYPE_TTC_K3_ZU_FU                    = 78;
    
    /** KuaiLeBa */
    public static final int PLAY_TYPE_TTC_KALL_ZHI_DANFU                  = 31;
    /**
     * Follows the same pattern with tens digit 3 and ZU_FU 79.
     */
    public static final int PLAY_TYPE_TTC_KALL_ZU_DAN                   = 37;
    public static final int PLAY_TYPE_TTC_KALL_ZU_FU                    = 79;
    
    /**
     * The PICK4 codes use the tens digit for OPENONE (1x), OPENTHREE (2x) and OPENALL (3x). The
     * units digit runs SMALL_DIRECT 1, COMPLEX4 2, COMPLEX6 3, COMPLEX12 4, COMPLEX24 5,
     * DIRECT_BUNDLE 6 and SMALL_GROUP 7. For example, OPENTHREE_DIRECT_BUNDLE is 20 + 6 = 26. Each
     * block fills its decade without gaps, although the members are declared apart.
     */
    public static final int PLAY_TYPE_PICK4_OPENALL_SMALL_DIRECT = 31;
    public static final int PLAY_TYPE_PICK4_OPENALL_COMPLEX4   = 32;
    public static final int PLAY_TYPE_PICK4_OPENALL_COMPLEX6   = 33;
    
    /**
     * Opens the 21–27 OPENTHREE block, whose other members follow here and further down.
     */
    public static final int PLAY_TYPE_PICK4_OPENTHREE_SMALL_DIRECT = 21;
    /** 任三组选 */
    public static final int PLAY_TYPE_PICK4_OPENTHREE_COMPLEX4   = 22;
    /** 任三组选 */
    public static final int PLAY_TYPE_PICK4_OPENTHREE_COMPLEX6   = 23;
    
    /** 任一定位胆  */
    public static final int PLAY_TYPE_PICK4_OPENONE_SMALL_DIRECT = 11;
    /** 任一定位胆 */
    public static final int PLAY_TYPE_PICK4_OPENONE_COMPLEX4   = 12;
    /** 任一定位胆 */
    public static final int PLAY_TYPE_PICK4_OPENONE_COMPLEX6   = 13;
    /**
     * 17 is the SMALL_GROUP slot of the OPENONE block and is also PLAY_TYPE_SSC_BIG_SMALL and
     * PLAY_TYPE_TTC_K1_ZU_DAN.
     */
    public static final int PLAY_TYPE_PICK4_OPENONE_SMALL_GROUP = 17;
    
    /**
     * These complete OPENALL's 34 and 35, declared apart from 31–33 above, and equal
     * PLAY_TYPE_TTC_OPENALL_COMPLEX12 and PLAY_TYPE_TTC_OPENALL_COMPLEX24.
     */
    public static final int PLAY_TYPE_PICK4_OPENALL_COMPLEX12   = 34;
    public static final int PLAY_TYPE_PICK4_OPENALL_COMPLEX24   = 35;
    /** 猜一位直选 */
    public static final int PLAY_TYPE_PICK4_OPENALL_DIRECT_BUNDLE = 36;
    /** 猜一位组选 */
    public static final int PLAY_TYPE_PICK4_OPENALL_SMALL_GROUP = 37;
    
    
    /** 任三组选 */
    public static final int PLAY_TYPE_PICK4_OPENTHREE_COMPLEX12   = 24;
    /** 任三组选 */
    public static final int PLAY_TYPE_PICK4_OPENTHREE_COMPLEX24   = 25;
    /** 任三直选 */
    public static final int PLAY_TYPE_PICK4_OPENTHREE_DIRECT_BUNDLE = 26;
    /** 任三组选 */
    public static final int PLAY_TYPE_PICK4_OPENTHREE_SMALL_GROUP = 27;
    
    /** 任一定位胆  */
    public static final int PLAY_TYPE_PICK4_OPENONE_COMPLEX12   = 14;
    /** 任一定位胆 */
    public static final int PLAY_TYPE_PICK4_OPENONE_COMPLEX24   = 15;
    /** 任一定位胆 */
    public static final int PLAY_TYPE_PICK4_OPENONE_DIRECT_BUNDLE   = 16;
    
    /** 时时彩5星组选10 */
    public static final int PLAY_TYPE_SSC_5STAR_GROUP10                  = 63;
    /** 时时彩5星组选5 */
    public static final int PLAY_TYPE_SSC_5STAR_GROUP5                  = 64;
    /**
     * The SAME bundle codes 65–67 continue straight on from the SSC group codes 55–64.
     */
    public static final int PLAY_TYPE_SSC_SAME_TWO_BUNDLE = 65;
    public static final int PLAY_TYPE_SSC_SAME_THREE_BUNDLE = 66;
    public static final int PLAY_TYPE_SSC_SAME_FOUR_BUNDLE = 67;
    
    /** 任选九 单式 */
    public static final int PLAY_TYPE_SOCCER_CHOICE_NINE_SINGLE = 68;
    /** 任选九 复式 */
    public static final int PLAY_TYPE_SOCCER_CHOICE_NINE_COMPLEX = 69;
    
    /**
     * Shares 70 with PLAY_TYPE_BIG_LOTTERY_SUPER_ADDTION_SINGLE on the next line, so the two
     * cannot be told apart by value.
     */
    public static final int PLAY_TYPE_GTECH_BUNDLE  = 70;
    /** 大乐透 */
    public static final int PLAY_TYPE_BIG_LOTTERY_SUPER_ADDTION_SINGLE  = 70;
    /** 大乐透 */
    public static final int PLAY_TYPE_BIG_LOTTERY_SUPER_ADDTION_COMPLEX = 71;
    /** 大乐透 */
    public static final int PLAY_TYPE_BIG_LOTTERY_ADDTION_SINGLE = 72;
    /**
     * The 大乐透 codes run 70–77 with no gaps. 77 collides with PLAY_TYPE_TTC_K1_ZU_FU.
     */
    public static final int PLAY_TYPE_BIG_LOTTERY_ADDTION_COMPLEX = 73;
    public static final int PLAY_TYPE_BIG_LOTTERY_ADDTION_COMBINATION = 74;
    public static final int PLAY_TYPE_BIG_LOTTERY_SUPER_COMBINATION = 75;
    public static final int PLAY_TYPE_BIG_LOTTERY_SUPER_ADDTION_SINGLEANDCOMPLEX = 76;
    public static final int PLAY_TYPE_BIG_LOTTERY_ADDTION_SINGLEANDCOMPLEX = 77;
    
    /** 和值 */
    public static final int PLAY_TYPE_TTC_KALLZHI_HEZHI               = 99;
    /**
     * The ZHI codes count down from 99 for KALL, K3, K1, and the ZU codes count up from 87 for K1,
     * K3, KALL. Each game therefore keeps one units digit in both: K1 97/87, K3 98/88, KALL 99/89.
     * 99 is also PLAY_TYPE_SINGLE_AND_COMPLEX.
     */
    public static final int PLAY_TYPE_TTC_K3ZHI_HEZHI               = 98;
    public static final int PLAY_TYPE_TTC_K1ZHI_HEZHI               = 97;
    public static final int PLAY_TYPE_TTC_K1ZU_HEZHI               = 87;
    public static final int PLAY_TYPE_TTC_K3ZU_HEZHI               = 88;
    public static final int PLAY_TYPE_TTC_KALLZU_HEZHI               = 89;
}

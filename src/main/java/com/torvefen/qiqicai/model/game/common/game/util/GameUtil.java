package com.torvefen.qiqicai.model.game.common.game.util;

import com.torvefen.qiqicai.util.LogUtil;

/**
 * 常用方法的工具类
 */
public class GameUtil {
    /**
     * 本类的日志输出tag
     */
    private static final String TAG = "GameUtil";

    /**
     * 计算注数的时候用到的计算组合的方法，即从A个数中任选B个数，共有多少种可能
     * 
     * @param Total
     *            A 总数
     * @param Select
     *            B 从总数中选择几个
     * @return 返回可能的种数
     */
    public static int countCombination(int Total, int Select) {
        // Ca builds Total*(Total-1)*...*(Total-Select+1) and Cb builds Select!, e.g. C(5,2) = 20/2
        // = 10. A Select of 0 or less skips the loop and returns 1. Large inputs overflow int
        // before the division.
        int Ca = 1;
        if (Total >= Select) {
            int Cb = 1;
            int nA = Total;
            int nB = Select;
            while (nB >= 1) {
                Ca *= nA--;
                Cb *= nB--;
            }

            return Ca / Cb;
        }
        LogUtil.e(TAG, "Total<Select when Stake cal combination");
        return 0;
    }

    /**
     * 注数计算时的排列组合的计算方法，即从Total个数中任选Select个数，可以构成多少种排列
     * 
     * @param Total
     *            A 总数
     * @param Select
     *            B 从总数中选择几个
     * @return 返回可能的种数，Total小于Select时返回-1
     */
    public static int countPermutation(int Total, int Select) {
        // Multiplies the Select largest factors, e.g. P(5,2) = 5*4 = 20.
        if (Total >= Select) {
            int nA = Total;
            int nB = Total - Select;
            int nai = 1; // 表示一个乘积数：Total * (Total-1) * ... * (Total-Select+1)
            while (nA > nB) {
                nai *= nA--;
            }
            return nai;
        }
        return -1;
    }
}

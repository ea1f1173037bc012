/*
 * Counts how many bets (注数) a stake's code string stands for, choosing a counting rule from the
 * numeric play type. getDrawings sends each type to one of three helpers or to an inline dan-tuo
 * (胆拖) branch: a per-position combination product driven by the PlayTypeInfo part configs, a 胆$拖
 * count for 11x5-style types, or a count of bets holding enough distinct numbers. Every path reads
 * stake.getOriginalCode() and leaves the arithmetic to GameUtil.countCombination. Failures inside
 * the switch, including unknown play types, are logged and give 0; the class keeps no mutable
 * state.
 */
package com.torvefen.qiqicai.model.game.common.game.validate;

import com.torvefen.qiqicai.model.game.CodePartConfigInfo;
import com.torvefen.qiqicai.model.game.PlayTypeInfo;
import com.torvefen.qiqicai.model.game.common.exception.GameException;
import com.torvefen.qiqicai.model.game.common.game.Game;
import com.torvefen.qiqicai.model.game.common.game.util.GameUtil;
import com.torvefen.qiqicai.model.game.common.game.vo.Stake;
import com.torvefen.qiqicai.util.LogUtil;
import com.torvefen.qiqicai.util.LotteryUtil;
import com.torvefen.qiqicai.util.StringUtil;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;

/**
 * 游戏规则类（仅仅进行了注数计算）
 */
public class BaseGame implements Game, Serializable {
    private static final long serialVersionUID = 9137163580222246534L;
    /**
     * 日志输出TAG
     */
    private static final String TAG = "BaseGame";

    /**
     * 取得票的注数
     * 
     * @param stake
     *            投注单封装对象
     * @param playType
     *            玩法编号
     * @return 对应投注单的注数，计算出错时为0
     */
    @Override
    public int getDrawings(Stake stake, int playType) throws GameException {
        // Starts at 1 so the dan-tuo branches can multiply their zone factors into it.
        int drawCount = 1;
        // This call runs before the try, so a null stake throws NullPointerException to the caller
        // instead of returning 0.
        LogUtil.d(TAG, "getDrawings(), originalCode: " + stake.getOriginalCode());
        try {
            switch (playType) {
            case 100:
            case 101:
            case 102:
            case 200:
            case 201:
            case 202:
            case 203:
            case 204:
            case 205:
            case 206:
            case 207:
            case 208:
            case 209:
            case 210:
            case 211:
            case 300:
            case 302:
            case 400:
            case 500:
            case 503:
            case 504:
            case 505:
            case 800:
            case 801:
            case 802:
            case 804:
            case 900:
            case 1000:
            case 1002:
            case 1100:
                // Each of these types counts bets as the product of per-position combinations,
                // with no extra factor.
                drawCount = getBaseDrawingsByCombination(stake);
                break;
            case 103: {
                // 前区和后区都为胆拖：胆码$拖码#胆码$拖码
                String codeOriginal = stake.getOriginalCode();
                // Splits the code into front and back zones; if the separator or either zone's $
                // is missing, an index on a split array fails and the catch turns the result into
                // 0.
                String[] partArray = codeOriginal.split(Stake.PART_COMPART_STRING);
                String[] arrayRed = partArray[0].split("\\$");
                String[] arrayBlue = partArray[1].split("\\$");
                String redSingle = arrayRed[0];
                String redMany = arrayRed[1];
                String blueSingle = arrayBlue[0];
                String blueMany = arrayBlue[1];

                int redSingleCount = 0;
                int redManyCount = 0;
                int blueSingleCount = 0;
                int blueManyCount = 0;
                // The guard keeps an empty dan part (code starting with $) at count 0;
                // String.split on an empty string would return one element.
                if (!StringUtil.isNullOrEmpty(redSingle)) {
                    redSingleCount = redSingle.split(",").length;
                }
                if (!StringUtil.isNullOrEmpty(redMany)) {
                    redManyCount = redMany.split(",").length;
                }
                if (!StringUtil.isNullOrEmpty(blueSingle)) {
                    blueSingleCount = blueSingle.split(",").length;
                }
                if (!StringUtil.isNullOrEmpty(blueMany)) {
                    blueManyCount = blueMany.split(",").length;
                }

                // 如果前区胆码+拖码的个数不够6个，则返回注数为0
                if ((redSingleCount + redManyCount) < 6) {
                    drawCount = 0;
                    break;
                }
                // Example: red dan 2 and tuo 5 give C(5,3)=10; blue dan 1 and tuo 3 give C(3,1)=3;
                // total 30. A dan count at or above 5 makes the select count zero or negative, for
                // which countCombination returns 1.
                drawCount *= GameUtil.countCombination(redManyCount, 5 - redSingleCount);
                drawCount *= GameUtil.countCombination(blueManyCount, 2 - blueSingleCount);
                break;
            }
            case 212:
            case 218:
                // Each bet needs 2 numbers; for example dan 1 and tuo 4 give C(4,1)=4.
                drawCount = get11x5DantuoSelectedCount(stake, 2);
                break;
            case 213:
            case 219:
                drawCount = get11x5DantuoSelectedCount(stake, 3);
                break;
            case 214:
                drawCount = get11x5DantuoSelectedCount(stake, 4);
                break;
            case 215:
                drawCount = get11x5DantuoSelectedCount(stake, 5);
                break;
            case 216:
                drawCount = get11x5DantuoSelectedCount(stake, 6);
                break;
            case 217:
                drawCount = get11x5DantuoSelectedCount(stake, 7);
                break;
            case 301:
                // The same combination product as the plain types, doubled.
                drawCount = getBaseDrawingsByCombination(stake) * 2;
                break;
            case 501: {
                // 去掉号码间的逗号后按注拆分，每注至少有2个不同号码才算一注
                PlayTypeInfo cpI_type = stake.getPlayTypeInfo();
                String code_origin = stake.getOriginalCode();

                // replaceAll treats CODE_COMPART_STRING as a regex; after it is stripped, the
                // remainder is split into bets and each bet needs at least 2 distinct numbers.
                String code_3D = code_origin.replaceAll(Stake.CODE_COMPART_STRING,
                                                        "");
                String[] arrySimu = LotteryUtil.splitCode(code_3D,
                                                          Stake.PART_COMPART_STRING);
                drawCount = getCountForSingle(arrySimu,
                                              cpI_type.getCodeSplitString(), 2);
                break;
            }
            case 502: {
                PlayTypeInfo cpI_single = stake.getPlayTypeInfo();
                String code_origin = stake.getOriginalCode();

                String code_3D = code_origin.replaceAll(Stake.CODE_COMPART_STRING, "");
                String[] arry = LotteryUtil.splitCode(code_3D, Stake.PART_COMPART_STRING);
                // Same scheme as 501, but a bet needs at least 3 distinct numbers.
                drawCount = getCountForSingle(arry,
                                              cpI_single.getCodeSplitString(),
                                              3);
                break;
            }
            case 512:
                // Uses the same dan-tuo count as 212 and 213.
                drawCount = get11x5DantuoSelectedCount(stake, 2);
                break;
            case 513:
                drawCount = get11x5DantuoSelectedCount(stake, 3);
                break;
            case 803: {
                // 红区胆拖：胆码$拖码#蓝区号码
                String codeOriginal = stake.getOriginalCode();
                String[] partArray = codeOriginal.split(Stake.PART_COMPART_STRING);
                String[] arrayRed = partArray[0].split("\\$");
                // The blue zone has no $, so element 0 is the whole blue part and every blue
                // number is a single choice.
                String[] arrayBlue = partArray[1].split("\\$");
                String single = arrayRed[0];
                String many = arrayRed[1];
                String blue = arrayBlue[0];

                int singleCount = 0;
                int manyCount = 0;
                int blueCount = 0;
                if (!StringUtil.isNullOrEmpty(single)) {
                    singleCount = single.split(",").length;
                }
                if (!StringUtil.isNullOrEmpty(many)) {
                    manyCount = many.split(",").length;
                }
                if (!StringUtil.isNullOrEmpty(blue)) {
                    blueCount = blue.split(",").length;
                }

                // 如果胆码+拖码的个数不够6个，则返回注数为0
                if ((singleCount + manyCount) < 6) {
                    drawCount = 0;
                    break;
                }
                // Example: dan 2, tuo 6 and 3 blue numbers give C(6,4)=15 times C(3,1)=3, so 45.
                drawCount *= GameUtil.countCombination(manyCount, 6 - singleCount);
                drawCount *= GameUtil.countCombination(blueCount, 1);
                break;
            }
            case 901: {
                String codeOriginal = stake.getOriginalCode();
                // Only the part before the first zone separator is read; anything after it does
                // not change the count.
                String redRegionCode = codeOriginal.split(Stake.PART_COMPART_STRING)[0];

                String[] arrayRed = redRegionCode.split("\\$");
                String single = arrayRed[0];
                String many = arrayRed[1];

                int singleCount = 0;
                int manyCount = 0;
                if (!StringUtil.isNullOrEmpty(single)) {
                    singleCount = single.split(",").length;
                }
                if (!StringUtil.isNullOrEmpty(many)) {
                    manyCount = many.split(",").length;
                }

                // 如果胆码+拖码的个数不够6个，则返回注数为0
                if ((singleCount + manyCount) < 6) {
                    drawCount = 0;
                    break;
                }
                // 注数为：从拖码中选择(7-胆码个数)个，所有的组合可能的种数
                drawCount *= GameUtil.countCombination(manyCount, 7
                        - singleCount);
                break;
            }
            case 1001:
                // Doubles the base combination count, as for 301.
                drawCount = getBaseDrawingsByCombination(stake) * 2;
                break;
            default:
                // Caught by the handler below, so callers get 0 rather than this exception even
                // though the method declares GameException.
                throw new GameException("号码的类型出错，没有这样的号码类型或者投注方式！");
            }
        } catch (Exception e) {
            // Any runtime error from a malformed code, such as a missing part or index, also ends
            // here and yields 0.
            LogUtil.e(TAG, e);
            drawCount = 0;
        }

        return drawCount;
    }

    /**
     * 单式的注数计算方法：每一注中不同号码的个数不少于codeCount时算一注
     * 
     * @param code
     *            每一注的号码数组
     * @param codeSplitString
     *            分隔数字的分隔符
     * @param codeCount
     *            每一注至少需要的不同号码个数
     * @return 注数
     */
    private int getCountForSingle(String[] code, String codeSplitString,
            int codeCount) {
        // Returns 0 when the bet array is null or empty or the split string is empty.
        int result = 0;
        if (code != null && code.length > 0
                && !StringUtil.isNullOrEmpty(codeSplitString)) {
            int len = code.length;
            String bet;
            // One set is reused for every bet and cleared at the start of each, so duplicates are
            // only removed within a single bet.
            HashSet<String> tmpSet = new HashSet<String>();
            for (int i = 0; i < len; i++) {
                bet = code[i];
                // 清空集合
                tmpSet.clear();

                // 拆分每一注当中的每一个数
                String[] codes = bet.split(codeSplitString);
                for (String code_single : codes) {
                    tmpSet.add(code_single);
                }

                if (tmpSet.size() >= codeCount) {
                    result++;
                }
            }
            return result;
        }
        return result;
    }

    /**
     * 
     * 基本注数计算方式，在复式选择下，注数计算方式为每一位的 Cn取r 相乘,
     * 即D(位)=Cn1*Cn2*Cn3……，就好像3D直选的 |6|3|5| ，就是从6中选1，从3选1 ，从5选1
     * 
     * @param stake
     *            码子封装对象
     * @return 组合计算的结果
     */
    private int getBaseDrawingsByCombination(Stake stake) {
        int min = 1;
        int result = 1;
        int decideNumbInPlace = 0;

        String code_original = stake.getOriginalCode();
        PlayTypeInfo cpI_base = stake.getPlayTypeInfo();

        // 以分隔符将每位的数字分开
        String[] arry = code_original.split(cpI_base.getPartSplitString());

        // 获取每个位置的设置信息，主要取每个位置最少需要选择的号码个数
        List<CodePartConfigInfo> listConfig = LotteryUtil
                .parseTreeSetToList(cpI_base.getCodePartSet());

        // The code was split on the part separator (a regex), giving one string per position,
        // matched by index to the sorted part configs.
        int len = arry.length;
        for (int i = 0; i < len; i++) {
            // Throws when the code has more positions than there are configs; getDrawings then
            // returns 0.
            CodePartConfigInfo partConfig = listConfig.get(i);
            min = partConfig.getDrawCountMin();

            // 当第i位上的号码个数不小于最小个数时，才计算该位的组合数
            decideNumbInPlace = arry[i].split(cpI_base.getCodeSplitString()).length;
            // A position with fewer numbers than its minimum is skipped and multiplies by 1, not
            // 0. Example: positions holding 3, 1 and 2 numbers with minimum 1 give 3*1*2=6; four
            // numbers with minimum 2 give C(4,2)=6.
            if (decideNumbInPlace >= min) {
                result *= GameUtil.countCombination(decideNumbInPlace, min);
            }
        }
        return result;
    }

    /**
     * 胆拖的注数计算方式：号码格式为 胆码$拖码，注数为从拖码中选择(can - 胆码个数)个的组合数
     * 
     * @param stake
     *            当前投注单封装对象
     * @param can
     *            每注需要的号码个数
     * @return 返回注数
     */
    private int get11x5DantuoSelectedCount(Stake stake, int can) {
        int result = 1;
        String code_origin = stake.getOriginalCode();
        // Splits the whole code on $; without a tuo part, index 1 fails and getDrawings catches it
        // and returns 0.
        String[] codeDantuo = code_origin.split("\\$");

        int count_d = codeDantuo[0].split(",").length; // 胆码个数
        int count_t = codeDantuo[1].split(",").length; // 拖码个数
        // Example: dan 2, tuo 5 and can 3 give C(5,1)=5; tuo fewer than can minus dan gives 0, and
        // dan at or above can gives 1.
        result *= GameUtil.countCombination(count_t, can - count_d);

        return result;
    }
}

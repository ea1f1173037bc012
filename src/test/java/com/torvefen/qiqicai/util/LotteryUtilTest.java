/*
 * Checks LotteryUtil's handling of plan codes and the helpers beneath it: counting a dantuo code
 * by the play type info passed in, rendering a code as coloured HTML, padding short ShiShiCai
 * codes, and looking up play types and permutation counts.
 */
package com.torvefen.qiqicai.util;

import com.torvefen.qiqicai.model.PlanCodeInfo;
import com.torvefen.qiqicai.model.factory.LotteryChoicePlayType;
import com.torvefen.qiqicai.model.game.GameType;
import com.torvefen.qiqicai.model.game.TelPhonePlayType;
import com.torvefen.qiqicai.model.game.common.game.util.GameUtil;
import com.torvefen.qiqicai.model.vo.UiPlayType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The lottery rules: the bets LotteryUtil builds from plan codes, and the play type codes and counts they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class LotteryUtilTest {

	@Test
	public void aPlanCodeIsCountedByThePlayTypeInfoPassedIn() {
		LotteryChoicePlayType ssq = LotteryChoicePlayType.getLotteryChoicePlayTypeWithGameType(GameType.SSQ);
		// Two dan before '$' and five others; the 5 passed in matches C(5,4) = 5 bets, and index 1
		// of SSQ's play type info list is taken as the dantuo one.
		PlanCodeInfo dantuo = LotteryUtil.getNewPlanCode("01,02$03,04,05,06,07#08*5*1", GameType.SSQ, 5,
				ssq.mPlayTypeInfoList.get(1)).get(0);
		assertEquals(UiPlayType.UI_SSQ_DANTUO, dantuo.getUiPlayType());
		assertEquals(1000, dantuo.getBetMoney());
	}

	@Test
	public void aPlanCodeWithoutDanShowsBothParts() {
		PlanCodeInfo single = LotteryUtil.getNewPlanCode("01,02,03,04,05,06#07", GameType.SSQ, 1, null).get(0);
		// Reds and blue are wrapped in separately coloured font tags, with spaces in place of
		// commas.
		assertEquals("<font color=\"red\">01 02 03 04 05 06</font> <font color=\"blue\">07</font>",
				single.getCodeHmtlStr());
	}

	@Test
	public void aShortShiShiCaiCodeIsPaddedOnTheLeft() {
		// Two digits are padded on the left with "_" to five positions.
		assertEquals("_,_,_,3,4", LotteryUtil.ShiShiCaiSplit(new String[] { "3", "4" }));
	}

	@Test
	public void theD3Group6MultipleBetHasItsOwnCode() {
		assertEquals(TelPhonePlayType.D3_GROUP6_DOUBLE, TelPhonePlayType.getTelPhonePlayTypeWithType(51, 13));
	}

	@Test
	public void permutationsCountOrderedPicks() {
		// Ordered picks: 5 × 4 = 20 and 33 × 32 = 1056.
		assertEquals(20, GameUtil.countPermutation(5, 2));
		assertEquals(1056, GameUtil.countPermutation(33, 2));
	}
}

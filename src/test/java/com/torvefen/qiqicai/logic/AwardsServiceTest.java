/*
 * Moves the backend's clock through two 双色球 issues and checks prize money through ClientService.
 * The first part sends six self tickets on a Tuesday, draws 01–06#07 that evening, and checks each
 * ticket's bonus, its win and grand-prize flags, the member's bonus totals and the payout log. The
 * second part has two members claim shares of one four-share big bag on Thursday, draws a result
 * built from the bag's own numbers, and checks each holder's part. tearDown restores the real
 * clock so later tests are not pinned to these moments.
 */
package com.torvefen.qiqicai.logic;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.TestBackend;
import com.torvefen.qiqicai.logic.port.ClientService;
import com.torvefen.qiqicai.model.message.IssueInfoMessage;
import com.torvefen.qiqicai.model.message.LotteryValidateMessage;
import com.torvefen.qiqicai.model.message.MarketPlan.EnumScheduleType;
import com.torvefen.qiqicai.model.vo.AccountLogVo;
import com.torvefen.qiqicai.model.vo.Passport;
import com.torvefen.qiqicai.model.vo.RedPacketsVo;
import com.torvefen.qiqicai.server.BackendServer;
import com.torvefen.qiqicai.ui.award.AwardActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.time.Clock;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The rules the draws rest on, through ClientService against the backend stand-in: what a settled ticket wins by the
 * 双色球 prize levels, every bet it holds counted, and what each holder of it gets.
 */
@RunWith(RobolectricTestRunner.class)
public class AwardsServiceTest {

	private static final String URL = "https://api.example/clientrequest/process.htm";

	private BackendServer server;

	@Before
	public void setUp() {
		server = TestBackend.get();
	}

	@After
	public void tearDown() {
		server.clock = Clock.systemDefaultZone();
	}

	/** The signed-in member's parts of the issue's tickets, by their numbers. */
	private static Map<String, RedPacketsVo> mine(String issue) {
		IssueInfoMessage msg = new IssueInfoMessage();
		msg.setGameId(11);
		msg.setIssueName(issue);
		msg.setPassport(QiQiApp.getPassport());
		Map<String, RedPacketsVo> mine = new HashMap<String, RedPacketsVo>();
		for (RedPacketsVo v : ClientService.awardsQuery(URL, msg).getPersonalorderlists()) {
			mine.put(v.getCodeText(), v);
		}
		return mine;
	}

	/**
	 * Logs this mobile in, which replaces the app's passport, and claims one share of a BIGBAGS
	 * plan.
	 */
	private static LotteryValidateMessage claim(String mobile, long plan) {
		TestBackend.login(mobile);
		LotteryValidateMessage msg = new LotteryValidateMessage();
		msg.setPassport(QiQiApp.getPassport());
		msg.setEnterpriseNo(QiQiApp.getPassport().getEnterpriseNo());
		msg.setPlanId(plan);
		msg.setScheduleType("BIGBAGS");
		return ClientService.lotteryEnterprise(URL, msg);
	}

	@Test
	public void aSettledTicketWinsByThePrizeLevelsOfEachBetAndEachHolderGetsItsPart() {
		// The clock is set to Tuesday morning so onSale() returns that day's issue before its
		// evening draw.
		server.clock = AwardActivityTest.at(2024, 3, 5, 10, 0);
		TestBackend.login("15900110071");
		String tuesday = server.draws.onSale().name;
		// The six codes hold 1 + 2 + 5 + 1 + 1 + 7 = 17 bets, which is why the packet costs 34.
		// sendSelf first puts that price on the balance.
		TestBackend.sendSelf("34", "01,02,03,04,05,09#07", "01,02,03,04,09,10#07,08", "01,02$03,04,10,11,12#07",
				"09,10,11,12,13,14#07", "09,10,11,12,13,14#08", "01,02,03,04,05,06,09#08");
		server.clock = AwardActivityTest.at(2024, 3, 5, 21, 20);
		// Moving to the evening before drawing settles the issue against reds 01–06 and blue 07.
		server.draws.draw(tuesday, "01,02,03,04,05,06#07");

		Map<String, RedPacketsVo> won = mine(tuesday);
		// Five reds plus the blue on a single bet pays 300000.
		assertEquals(Integer.valueOf(300000), won.get("01,02,03,04,05,09#07").getBonusMoney());
		// Two blues make two bets: 4 reds with blue 07 pays 20000, and 4 reds with blue 08 pays
		// 1000.
		assertEquals(Integer.valueOf(20000 + 1000), won.get("01,02,03,04,09,10#07,08").getBonusMoney());
		// Dan-tuo: 01 and 02 plus 4 of the 5 tuo numbers gives 5 bets. The 3 that keep both 03 and
		// 04 hit 4+1 (20000 each); the 2 that drop one of them hit 3+1 (1000 each).
		assertEquals(Integer.valueOf(3 * 20000 + 2 * 1000), won.get("01,02$03,04,10,11,12#07").getBonusMoney());
		// A blue-only match pays 500, while the same reds with blue 08 win nothing and are flagged
		// NO.
		assertEquals(Integer.valueOf(500), won.get("09,10,11,12,13,14#07").getBonusMoney());
		assertEquals(Integer.valueOf(0), won.get("09,10,11,12,13,14#08").getBonusMoney());
		assertEquals("NO", won.get("09,10,11,12,13,14#08").getWinFlag());
		RedPacketsVo grand = won.get("01,02,03,04,05,06,09#08");
		// Seven reds give 7 bets. The one without 09 hits all six reds but not the blue (15000000,
		// flagged grand); the six that drop a drawn red hit 5+0 (20000 each).
		assertEquals(Integer.valueOf(15000000 + 6 * 20000), grand.getBonusMoney());
		assertEquals("YES", grand.getIsGrandPrize());
		assertEquals("NO", won.get("01,02,03,04,05,09#07").getIsGrandPrize());
		Passport me = ClientService.queryUserInfo(URL).getPassport();
		// bonusMoney holds only the four smaller wins, 383500. The grand-prize ticket counts only
		// in preIssueBonusMoney, which totals 15503500.
		assertEquals(Long.valueOf(300000 + 21000 + 62000 + 500), me.getBonusMoney());
		assertEquals(Long.valueOf(300000 + 21000 + 62000 + 500 + 15120000), me.getPreIssueBonusMoney());
		// The member's first log entry is expected to be the payout (返奖).
		AccountLogVo log = server.accounts.byMobile("15900110071").logs.get(0);
		assertEquals("返奖", log.getType());

		server.clock = AwardActivityTest.at(2024, 3, 7, 10, 0);
		// A four-share BIGBAGS plan added on Thursday; only two of its shares are claimed below.
		long plan = server.hall.addEnterprisePlan("彩虹超市", "送你一份大礼包", null, null, EnumScheduleType.BIGBAGS, 4);
		LotteryValidateMessage first = claim("15900110072", plan);
		claim("15900110073", plan);
		String thursday = first.getIssueName();
		// bag[0] is the six reds and bag[1] the four blues, for example
		// 01,02,03,04,05,06#07,08,09,10.
		String[] bag = first.getCodeText().split("#");
		int other = 1;
		// Finds the smallest two-digit red not in the bag, for example 07 when the bag holds
		// 01–06.
		while (Arrays.asList(bag[0].split(",")).contains(String.format("%02d", other))) {
			other++;
		}
		server.clock = AwardActivityTest.at(2024, 3, 7, 21, 20);
		// The draw keeps the bag's first five reds (the first 15 characters), adds the outside red
		// and takes the bag's first blue. That gives 5+1 on one bet and 5+0 on the other three,
		// hence bagPrize = 300000 + 3 × 20000.
		server.draws.draw(thursday, bag[0].substring(0, 15) + String.format("%02d", other) + "#" + bag[1].substring(0, 2));

		long bagPrize = 300000 + 3 * 20000;
		long shared = 0;
		for (String mobile : new String[] { "15900110072", "15900110073" }) {
			TestBackend.login(mobile);
			RedPacketsVo part = mine(thursday).get(first.getCodeText());
			// Each holder's expected part is the bag prize times its drawRate percentage,
			// truncated; for example 360000 at 37.50% gives 135000.
			long expected = new BigDecimal(bagPrize).multiply(new BigDecimal(part.getDrawRate().replace("%", "")))
					.movePointLeft(2).longValue();
			assertEquals(Integer.valueOf((int) expected), part.getBonusMoney());
			assertEquals(Long.valueOf(expected), ClientService.queryUserInfo(URL).getPassport().getBonusMoney());
			shared += expected;
		}
		// Truncating each part can only lose money, so the parts add up to no more than the bag
		// prize.
		assertTrue(shared <= bagPrize);
		TestBackend.login("15900110071");
		// The Tuesday member has no part in Thursday's issue and now reads 0 for
		// preIssueBonusMoney.
		assertEquals(Long.valueOf(0), ClientService.queryUserInfo(URL).getPassport().getPreIssueBonusMoney());
	}
}

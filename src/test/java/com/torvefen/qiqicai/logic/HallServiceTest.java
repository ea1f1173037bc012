/*
 * Exercises the hall's server rules through ClientService, with the server clock pinned where
 * timing matters. It covers index paging of enterprise plans and claim answers: 0000 first, 1111
 * on repeats, 4054 for an unknown session. It also covers a big bag split between two claimers and
 * refused once used up, a once-a-day sign-in bounded by the Beijing day, and hourly grab-slot
 * states as the clock moves. request() builds each claim from the current passport, so each
 * TestBackend.login call switches which member claims. tearDown restores the real clock.
 */
package com.torvefen.qiqicai.logic;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.TestBackend;
import com.torvefen.qiqicai.logic.port.ClientService;
import com.torvefen.qiqicai.model.QianDao;
import com.torvefen.qiqicai.model.message.IndexInfoMessage;
import com.torvefen.qiqicai.model.message.LotteryActivityListMessage;
import com.torvefen.qiqicai.model.message.LotteryValidateMessage;
import com.torvefen.qiqicai.model.message.MarketPlan.EnumScheduleType;
import com.torvefen.qiqicai.model.message.MarketPlanGrapMessage;
import com.torvefen.qiqicai.model.message.MarketPlanGrapTimeMessage;
import com.torvefen.qiqicai.model.vo.ActivityOrderVo;
import com.torvefen.qiqicai.model.vo.IndexPageVo;
import com.torvefen.qiqicai.model.vo.Passport;
import com.torvefen.qiqicai.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the hall's jobs rest on, through ClientService against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HallServiceTest {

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

	@Test
	public void enterprisePacketsPageUntilAShortPage() {
		List<Long> added = new ArrayList<Long>();
		for (int i = 0; i < 16; i++) {
			// Inserting at index 0 keeps added newest-first, the order the index is expected to
			// list them in.
			added.add(0, server.hall.addEnterprisePlan("企业" + i, "送你彩票", null, null, EnumScheduleType.NORMAL, 10));
		}

		List<Long> seen = new ArrayList<Long>();
		int pageIndex = 1;
		IndexPageVo[] page;
		// Pages of 15 are fetched until a short page arrives; the pageIndex cap of 100 ends the
		// loop if none ever does.
		do {
			IndexInfoMessage answer = ClientService.queryIndexPage(URL, 15, pageIndex++);
			assertEquals("0000", answer.getCode());
			page = answer.getEnSendRedPacketsToppedLists();
			for (IndexPageVo vo : page) {
				seen.add(vo.getPlanId());
			}
		} while (page.length == 15 && pageIndex < 100);

		assertTrue(page.length < 15);
		// The page after the short one must be empty.
		assertEquals(0, ClientService.queryIndexPage(URL, 15, pageIndex).getEnSendRedPacketsToppedLists().length);
		// The 16 newest plans lead the listing, newest first, and no plan appears on two pages.
		assertEquals(added, seen.subList(0, 16));
		assertEquals(seen.size(), new HashSet<Long>(seen).size());
		// The unpaged index query also puts the newest plan first.
		IndexPageVo[] hall = ClientService.queryIndexPage(URL).getEnSendRedPacketsToppedLists();
		assertEquals(added.get(0), hall[0].getPlanId());
	}

	@Test
	public void repeatedClaimAnswers1111() {
		long plan = server.hall.addEnterprisePlan("彩虹超市", "送你一注双色球", null, null, EnumScheduleType.NORMAL, 5);
		TestBackend.login("13900000201");

		// queryQiyeHongbao validates the plan before the claim. lotteryEnterprise then claims a
		// single ticket (six reds, one blue) for the issue on sale, 1 of the plan's 5 drawn.
		LotteryValidateMessage validated = ClientService.queryQiyeHongbao(URL, request(plan, "NORMAL"));
		assertEquals("0000", validated.getCode());
		assertEquals(Long.valueOf(plan), validated.getPlanId());
		LotteryValidateMessage claimed = ClientService.lotteryEnterprise(URL, request(plan, "NORMAL"));
		assertEquals("0000", claimed.getCode());
		assertTrue(claimed.getCodeText(), claimed.getCodeText().matches("(\\d\\d,){5}\\d\\d#\\d\\d"));
		assertEquals(server.draws.onSale().name, claimed.getIssueName());
		assertEquals(Integer.valueOf(1), claimed.getDrawCount());
		assertEquals(Integer.valueOf(5), claimed.getTotalCount());

		// After a claim, both calls answer 1111 and repeat the existing order and numbers instead
		// of issuing a new ticket, and the draw count stays at 1.
		LotteryValidateMessage again = ClientService.queryQiyeHongbao(URL, request(plan, "NORMAL"));
		assertEquals("1111", again.getCode());
		assertEquals(claimed.getOrderId(), again.getOrderId());
		assertEquals(claimed.getCodeText(), again.getCodeText());
		assertEquals("彩虹超市", again.getNickName());
		LotteryValidateMessage twice = ClientService.lotteryEnterprise(URL, request(plan, "NORMAL"));
		assertEquals("1111", twice.getCode());
		assertEquals(Integer.valueOf(1), twice.getDrawCount());

		// The new-user plan is claimed with the id and schedule type the index reports, and it
		// follows the same once-per-member rule.
		server.hall.setNewUserPlan("新人红包", "开心彩虹", null, EnumScheduleType.SMALLBAGS, 100);
		IndexInfoMessage index = ClientService.queryIndexPage(URL);
		LotteryValidateMessage newUser = request(index.getRedPacktesForNewUser_planId(),
				index.getRedPacktesForNewUser_scheduType());
		assertEquals("0000", ClientService.lotteryEnterprise(URL, newUser).getCode());
		assertEquals("1111", ClientService.lotteryEnterprise(URL, newUser).getCode());

		Passport stranger = new Passport();
		stranger.setEnterpriseNo("99999999");
		QiQiApp.setPassport(stranger);
		// An unknown enterpriseNo answers 4054 even for a plan that still has shares left.
		assertEquals("4054", ClientService.lotteryEnterprise(URL, request(plan, "NORMAL")).getCode());
	}

	@Test
	public void usedUpPlanIsRefusedAndItsSharesMakeOneTicket() {
		// A BIGBAGS plan of 2 shares: both claimers get the same order, whose code has six reds
		// and four blues.
		long plan = server.hall.addEnterprisePlan("福袋商行", "大家分一张福袋", null, null, EnumScheduleType.BIGBAGS, 2);
		TestBackend.login("13900000301");
		LotteryValidateMessage first = ClientService.lotteryEnterprise(URL, request(plan, "BIGBAGS"));
		TestBackend.login("13900000302");
		LotteryValidateMessage second = ClientService.lotteryEnterprise(URL, request(plan, "BIGBAGS"));
		assertEquals("0000", first.getCode());
		assertEquals("0000", second.getCode());
		assertEquals(first.getOrderId(), second.getOrderId());
		assertTrue(first.getCodeText(), first.getCodeText().matches("(\\d\\d,){5}\\d\\d#(\\d\\d,){3}\\d\\d"));

		TestBackend.login("13900000303");
		// A third member is refused on both validation and claim, with a code that is neither 0000
		// nor 1111 and a non-empty message.
		LotteryValidateMessage validated = ClientService.queryQiyeHongbao(URL, request(plan, "BIGBAGS"));
		LotteryValidateMessage refused = ClientService.lotteryEnterprise(URL, request(plan, "BIGBAGS"));
		for (LotteryValidateMessage answer : Arrays.asList(validated, refused)) {
			assertFalse(answer.getCode(), Arrays.asList("0000", "1111").contains(answer.getCode()));
			assertFalse(answer.getMessage().isEmpty());
		}
		// The newest plan leads page 1 and is marked used up with 0 left.
		IndexPageVo vo = ClientService.queryIndexPage(URL, 15, 1).getEnSendRedPacketsToppedLists()[0];
		assertEquals(Long.valueOf(plan), vo.getPlanId());
		assertTrue(vo.isGetOver());
		assertEquals(Integer.valueOf(0), vo.getResidueCount());

		LotteryActivityListMessage list = new LotteryActivityListMessage();
		list.setPassport(QiQiApp.getPassport());
		list.setPlanId(plan);
		// The claim list has one entry per share, each with a drawRate such as 62.50%, and the
		// rates add up to 100 within 0.001.
		ActivityOrderVo[] claims = ClientService.queryLotteryActivityList(URL, list).getActivityOrderVos();
		assertEquals(2, claims.length);
		double total = 0;
		for (ActivityOrderVo claim : claims) {
			assertTrue(claim.getDrawRate(), claim.getDrawRate().matches("\\d+\\.\\d\\d%"));
			total += Double.parseDouble(claim.getDrawRate().replace("%", ""));
		}
		assertEquals(100.0, total, 0.001);
	}

	@Test
	public void signInOnceADayInBeijing() {
		Passport passport = TestBackend.login("13900000401");
		// 02:00 UTC is 10:00 Beijing time (UTC+8).
		server.clock = Clock.fixed(Instant.parse("2026-05-12T02:00:00Z"), ZoneOffset.UTC);
		QianDao first = (QianDao) ClientService.qiandao(URL);
		assertEquals("0000", first.getCode());
		assertTrue(first.getIsSign());
		// The first sign-in of the Beijing day adds signInReward to the balance.
		assertEquals(Integer.valueOf(server.hall.signInReward), first.getMoney());
		assertEquals(Long.valueOf(passport.getBalanceMoney() + server.hall.signInReward),
				ClientService.queryUserInfo(URL).getPassport().getBalanceMoney());

		// 15:00 UTC is 23:00 Beijing time on the same day, so the second sign-in is refused with a
		// message.
		server.clock = Clock.fixed(Instant.parse("2026-05-12T15:00:00Z"), ZoneOffset.UTC);
		QianDao second = (QianDao) ClientService.qiandao(URL);
		assertFalse(second.getCode(), "0000".equals(second.getCode()));
		assertFalse(second.getMessage().isEmpty());

		// 16:30 UTC is 00:30 on the next Beijing day, so signing in succeeds again even though the
		// UTC date has not changed.
		server.clock = Clock.fixed(Instant.parse("2026-05-12T16:30:00Z"), ZoneOffset.UTC);
		assertEquals("0000", ((QianDao) ClientService.qiandao(URL)).getCode());
	}

	@Test
	public void slotStatesFollowTheClock() {
		Instant noon = Instant.parse("2026-05-12T04:00:00Z");
		server.clock = Clock.fixed(noon, ZoneOffset.UTC);
		// Three slots start 30 min before, 1 h after and 2 h after the clock; the plan has a count
		// of 1.
		long plan = server.hall.addHourPlan("准点商家", "整点开抢", null, EnumScheduleType.NORMAL, 1,
				Date.from(noon.minus(Duration.ofMinutes(30))), Date.from(noon.plus(Duration.ofHours(1))),
				Date.from(noon.plus(Duration.ofHours(2))));

		MarketPlanGrapTimeMessage[] times = slots(plan);
		// Slot times are shown in Beijing time, so 03:30 UTC reads 11:30:00.
		assertEquals("2026-05-12 11:30:00", times[0].getStartTime());
		// Only the slot that has already started is PROGRESS.
		assertEquals(Arrays.asList("PROGRESS", "NOTSTART", "NOTSTART"), states(times));

		TestBackend.login("13900000501");
		assertEquals("0000", ClientService.lotteryEnterprise(URL, request(plan, "NORMAL")).getCode());
		// One claim empties the running slot, which turns END, and a second member is then
		// refused.
		assertEquals(Arrays.asList("END", "NOTSTART", "NOTSTART"), states(slots(plan)));
		TestBackend.login("13900000502");
		assertFalse("0000".equals(ClientService.lotteryEnterprise(URL, request(plan, "NORMAL")).getCode()));

		// At +65 min the slot that opened at +60 min is running. At +3 h the third slot is running
		// and both earlier ones read END.
		server.clock = Clock.fixed(noon.plus(Duration.ofMinutes(65)), ZoneOffset.UTC);
		assertEquals(Arrays.asList("END", "PROGRESS", "NOTSTART"), states(slots(plan)));
		server.clock = Clock.fixed(noon.plus(Duration.ofHours(3)), ZoneOffset.UTC);
		assertEquals(Arrays.asList("END", "END", "PROGRESS"), states(slots(plan)));
	}

	/**
	 * Builds a claim from the current passport and its enterpriseNo.
	 */
	private static LotteryValidateMessage request(Long planId, String scheduleType) {
		LotteryValidateMessage msg = new LotteryValidateMessage();
		msg.setPassport(QiQiApp.getPassport());
		msg.setEnterpriseNo(QiQiApp.getPassport().getEnterpriseNo());
		msg.setPlanId(planId);
		msg.setScheduleType(scheduleType);
		return msg;
	}

	/**
	 * Fetches a plan's grab slots and fails the test unless the answer is 0000.
	 */
	private static MarketPlanGrapTimeMessage[] slots(long planId) {
		MarketPlanGrapMessage msg = new MarketPlanGrapMessage();
		msg.setPlanId(planId);
		MarketPlanGrapMessage answer = ClientService.getMarketPlanGrap(URL, msg);
		assertEquals("0000", answer.getCode());
		return answer.getTimes();
	}

	/**
	 * Collects the slot states in the server's order, for comparison with a list.
	 */
	private static List<String> states(MarketPlanGrapTimeMessage[] times) {
		List<String> states = new ArrayList<String>();
		for (MarketPlanGrapTimeMessage t : times) {
			states.add(t.getState());
		}
		return states;
	}
}

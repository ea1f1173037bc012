/*
 * Backend stand-in, the 双色球 (SSQ) draws as the real lottery runs them: draws on Tuesday, Thursday and Sunday
 * at 21:15 Beijing time, sales of an issue close at 20:00 on its draw day, and an issue is named by its year and
 * the number of its draw in that year ("2026143"). Also makes random tickets, keeps every ticket bought and who holds
 * it, and draws: once an issue's draw time has passed it gets its winning numbers and its tickets are settled by the
 * 双色球 prize levels (IssueInfoQuery, HistoryIssueQuery). Part of the stand-in in BackendServer.
 */
package com.torvefen.qiqicai.server;

import com.torvefen.qiqicai.model.message.IssueInfoMessage;
import com.torvefen.qiqicai.model.message.IssueNameInfoMessage;
import com.torvefen.qiqicai.model.vo.IssueVo;
import com.torvefen.qiqicai.model.vo.PlanBonusState;
import com.torvefen.qiqicai.model.vo.RedPacketsVo;
import com.torvefen.qiqicai.model.vo.TransType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Draws {

	public static final ZoneId BEIJING = ZoneId.of("Asia/Shanghai");

	/** One issue: its name, the end of its sales and its draw. */
	public static class Issue {
		public final String name;
		public final Date salesEnd;
		public final Date drawTime;

		Issue(String name, Date salesEnd, Date drawTime) {
			this.name = name;
			this.salesEnd = salesEnd;
			this.drawTime = drawTime;
		}
	}

	/** A ticket the server bought: its order, its numbers, its issue and the members who hold it. */
	static class Ticket {
		long orderId;
		String codeText;
		Issue issue;
		final List<Holding> holders = new ArrayList<Holding>();
		/** Once drawn: the whole ticket's prize in fen, and whether one of its bets won the 1st or 2nd prize. */
		Long prize;
		boolean grand;
		/** The lottery centre refused to issue it (出票失败): its price went back, and no draw pays it. */
		boolean failed;
	}

	/** A member's part of a ticket: the whole ("100.00%") or a bag's share of it; a draw pays each part its share. */
	static class Holding {
		Accounts.User user;
		String drawRate;
		Ticket ticket;
		/** The part's prize in fen once its issue is drawn (0 when the ticket won nothing); null before. */
		Long prize;
		/** When the member got the part. */
		Date time;
	}

	/** The 1st and 2nd prizes of a bet (floating: the lottery centre announces them each draw) in fen. */
	public long firstPrize = 500000000L;

	public long secondPrize = 15000000L;

	/** The prize pool the draws page shows, in yuan. */
	public long prizePool = 1200000000L;

	/** How many past draws the history lists. */
	public int historyCount = 20;

	/** The fixed prizes of the 3rd to 6th levels in fen: 3000, 200, 10 and 5 yuan. */
	private static final long[] FIXED = { 300000, 20000, 1000, 500 };

	/** How the app shows a time ("2026-12-11 21:15:00", Beijing). */
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(BEIJING);

	private static final String[] WEEK = { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };

	private final BackendServer server;

	private final SecureRandom random = new SecureRandom();

	/** The winning codes ("01,02,03,04,05,06#07") of the issues drawn, by issue name. */
	final Map<String, String> winningCodes = new HashMap<String, String>();

	/** Every ticket bought, oldest first: a draw settles those of its issue. */
	final List<Ticket> tickets = new ArrayList<Ticket>();

	private long nextOrder = 50001;

	/** The last issue drawn when it was the latest draw: its holders' winnings are their preIssueBonusMoney (上期中奖金额). */
	private String lastDrawn = "";

	Draws(BackendServer server) {
		this.server = server;
		server.on(TransType.IssueQuery, IssueNameInfoMessage.class, this::issueQuery);
		server.on(TransType.IssueInfoQuery, IssueInfoMessage.class, this::issueInfo);
		server.on(TransType.HistoryIssueQuery, IssueInfoMessage.class, this::history);
	}

	/** The issue on sale now (by the stand-in's clock). */
	public Issue onSale() {
		ZonedDateTime now = ZonedDateTime.now(server.clock).withZoneSameInstant(BEIJING);
		LocalDate day = now.toLocalDate();
		while (!isDrawDay(day) || !now.isBefore(day.atTime(20, 0).atZone(BEIJING))) {
			day = day.plusDays(1);
		}
		return issueOn(day);
	}

	/** The last issue whose sales have ended (the one before the issue on sale): the draws page shows it. */
	public Issue closed() {
		return issueOn(before(onSale()));
	}

	/** The issue with this name ("2026143"), or null when there is none. */
	public Issue issue(String name) {
		if (name == null || !name.matches("\\d{7}")) {
			return null;
		}
		int year = Integer.parseInt(name.substring(0, 4));
		int number = Integer.parseInt(name.substring(4));
		for (LocalDate d = LocalDate.of(year, 1, 1); d.getYear() == year; d = d.plusDays(1)) {
			if (isDrawDay(d) && --number == 0) {
				return issueOn(d);
			}
		}
		return null;
	}

	/** The draw day of the issue before this one. */
	private static LocalDate before(Issue issue) {
		LocalDate day = issue.drawTime.toInstant().atZone(BEIJING).toLocalDate().minusDays(1);
		while (!isDrawDay(day)) {
			day = day.minusDays(1);
		}
		return day;
	}

	/** The issues whose draw time has passed, newest first, at most n of them. */
	private List<Issue> past(int n) {
		List<Issue> past = new ArrayList<Issue>();
		Issue issue = closed();
		if (issue.drawTime.after(Date.from(server.clock.instant()))) {
			issue = issueOn(before(issue));
		}
		for (; past.size() < n; issue = issueOn(before(issue))) {
			past.add(issue);
		}
		return past;
	}

	/** The issue drawn on this day, a draw day. */
	private static Issue issueOn(LocalDate day) {
		int number = 0;
		for (LocalDate d = day.withDayOfYear(1); !d.isAfter(day); d = d.plusDays(1)) {
			if (isDrawDay(d)) {
				number++;
			}
		}
		return new Issue(day.getYear() + String.format("%03d", number),
				Date.from(day.atTime(20, 0).atZone(BEIJING).toInstant()),
				Date.from(day.atTime(21, 15).atZone(BEIJING).toInstant()));
	}

	/** IssueQuery: the issue on sale and the end of its sales (epoch ms). */
	private IssueNameInfoMessage issueQuery(IssueNameInfoMessage req) {
		Issue issue = onSale();
		IssueNameInfoMessage a = new IssueNameInfoMessage();
		a.setSalingIssueName(issue.name);
		a.setSalingEndTime(issue.salesEnd.getTime());
		return BackendServer.ok(a);
	}

	/**
	 * Every Tuesday, Thursday and Sunday counts as a draw day here, with no holiday break. The 双色球
	 * lottery itself pauses its draws over the Spring Festival, so its issue numbers after that
	 * break are lower than the ones issueOn and issue give here.
	 */
	private static boolean isDrawDay(LocalDate day) {
		DayOfWeek w = day.getDayOfWeek();
		return w == DayOfWeek.TUESDAY || w == DayOfWeek.THURSDAY || w == DayOfWeek.SUNDAY;
	}

	/** Buys a ticket with these numbers on the issue on sale. */
	synchronized Ticket buy(String codeText) {
		Ticket t = new Ticket();
		t.orderId = nextOrder++;
		t.codeText = codeText;
		t.issue = onSale();
		tickets.add(t);
		return t;
	}

	/** Gives u the part drawRate ("NN.NN%") of t. */
	synchronized Holding hold(Ticket t, Accounts.User u, String drawRate) {
		Holding h = new Holding();
		h.user = u;
		h.drawRate = drawRate;
		h.ticket = t;
		h.time = Date.from(server.clock.instant());
		t.holders.add(h);
		if (t.prize != null) {
			settle(h);
		}
		return h;
	}

	/**
	 * Draws the issue with this name, whose draw time has passed: its winning numbers ("01,02,03,04,05,06#07") are
	 * these, as the lottery centre announced them, or random ones when null. Settles the issue's tickets: every bet a
	 * ticket holds wins by the 双色球 prize levels, and each holder gets its part (drawRate) of the ticket's prize.
	 * Answers the winning numbers.
	 */
	public synchronized String draw(String issueName, String winningCode) {
		Issue issue = issue(issueName);
		Date now = Date.from(server.clock.instant());
		if (issue == null || issue.drawTime.after(now) || winningCodes.containsKey(issueName)) {
			throw new IllegalStateException("第" + issueName + "期不能开奖");
		}
		if (winningCode == null) {
			winningCode = balls(6, 33) + "#" + balls(1, 16);
		} else if (Packets.bets(winningCode) != 1) {
			throw new IllegalArgumentException("开奖号码不正确：" + winningCode);
		}
		winningCodes.put(issueName, winningCode);
		if (issueName.equals(past(1).get(0).name)) {
			for (Ticket t : tickets) {
				if (t.issue.name.equals(lastDrawn)) {
					for (Holding h : t.holders) {
						h.user.preIssueBonusMoney = 0;
					}
				}
			}
			lastDrawn = issueName;
		}
		for (Ticket t : tickets) {
			if (t.issue.name.equals(issueName) && !t.failed) {
				long[] won = levels(t.codeText, winningCode);
				long[] amounts = { 0, firstPrize, secondPrize, FIXED[0], FIXED[1], FIXED[2], FIXED[3] };
				t.prize = 0L;
				for (int level = 1; level <= 6; level++) {
					t.prize += won[level] * amounts[level];
				}
				t.grand = won[1] + won[2] > 0;
				for (Holding h : t.holders) {
					settle(h);
				}
			}
		}
		return winningCode;
	}

	/**
	 * Gives the holder its part of its drawn ticket's prize: credited to its bonus money (DISPATCH), but for a grand
	 * prize (1st or 2nd), which the winner claims in person with the identity given (CompletePersonInfo).
	 */
	private void settle(Holding h) {
		h.prize = BigDecimal.valueOf(h.ticket.prize).multiply(new BigDecimal(h.drawRate.replace("%", "")))
				.movePointLeft(2).setScale(0, RoundingMode.DOWN).longValue();
		if (h.prize > 0 && !h.ticket.grand) {
			server.accounts.post(h.user, "DISPATCH", h.prize, true);
		}
		if (h.ticket.issue.name.equals(lastDrawn)) {
			h.user.preIssueBonusMoney += h.prize;
		}
	}

	/**
	 * Draws, with random numbers, every issue whose draw time has passed and that is not drawn yet: those with tickets
	 * and the last historyCount.
	 */
	synchronized void drawDue() {
		Date now = Date.from(server.clock.instant());
		Map<String, Issue> due = new TreeMap<String, Issue>();
		for (Ticket t : tickets) {
			if (!t.issue.drawTime.after(now)) {
				due.put(t.issue.name, t.issue);
			}
		}
		for (Issue issue : past(historyCount)) {
			due.put(issue.name, issue);
		}
		for (String name : due.keySet()) {
			if (!winningCodes.containsKey(name)) {
				draw(name, null);
			}
		}
	}

	/**
	 * How many bets of a ticket ("r,..#b,.." with 6 reds or more, or 胆拖 "d,..$t,..#b,..") win each prize level
	 * (index 1 to 6; 0: none) against the winning numbers "r,r,r,r,r,r#b": 6+1, 6+0, 5+1, 5+0 or 4+1, 4+0 or 3+1,
	 * and a blue with fewer reds.
	 */
	static long[] levels(String code, String winningCode) {
		String[] zones = code.split("#");
		String[] reds = zones[0].split("\\$");
		List<String> dans = reds.length == 2 ? Arrays.asList(reds[0].split(",")) : Collections.<String>emptyList();
		List<String> tuos = Arrays.asList(reds[reds.length - 1].split(","));
		List<String> winning = Arrays.asList(winningCode.split("#")[0].split(","));
		List<String> blues = Arrays.asList(zones[1].split(","));
		int blue = blues.contains(winningCode.split("#")[1]) ? 1 : 0;
		int danHits = hits(dans, winning);
		int tuoHits = hits(tuos, winning);
		int pick = 6 - dans.size();
		long[] won = new long[7];
		for (int j = 0; j <= pick; j++) {
			long bets = choose(tuoHits, j) * choose(tuos.size() - tuoHits, pick - j);
			won[level(danHits + j, true)] += bets * blue;
			won[level(danHits + j, false)] += bets * (blues.size() - blue);
		}
		return won;
	}

	private static int level(int reds, boolean blue) {
		switch (reds) {
		case 6:
			return blue ? 1 : 2;
		case 5:
			return blue ? 3 : 4;
		case 4:
			return blue ? 4 : 5;
		case 3:
			return blue ? 5 : 0;
		default:
			return blue ? 6 : 0;
		}
	}

	private static int hits(List<String> balls, List<String> winning) {
		int n = 0;
		for (String b : balls) {
			n += winning.contains(b) ? 1 : 0;
		}
		return n;
	}

	private static long choose(int n, int k) {
		if (k < 0 || k > n) {
			return 0;
		}
		long c = 1;
		for (int i = 0; i < k; i++) {
			c = c * (n - i) / (i + 1);
		}
		return c;
	}

	/**
	 * IssueInfoQuery: an issue (by name; else the last closed to sales), its winning numbers and draw time once drawn,
	 * how many packets won in it, and the signed-in member's parts of its tickets.
	 */
	private IssueInfoMessage issueInfo(IssueInfoMessage req) {
		IssueInfoMessage a = new IssueInfoMessage();
		Accounts.User u = server.accounts.user(req);
		if (req.getPassport() != null && u == null) {
			return Accounts.invalidSession(a);
		}
		drawDue();
		Issue issue = req.getIssueName() == null ? closed() : issue(req.getIssueName());
		if (issue == null) {
			return BackendServer.fail(a, "4001", "没有第" + req.getIssueName() + "期");
		}
		String winningCode = winningCodes.get(issue.name);
		List<RedPacketsVo> mine = new ArrayList<RedPacketsVo>();
		int won = 0;
		for (Ticket t : tickets) {
			if (t.issue.name.equals(issue.name)) {
				for (Holding h : t.holders) {
					won += h.prize != null && h.prize > 0 ? 1 : 0;
					if (h.user == u) {
						mine.add(vo(h, winningCode));
					}
				}
			}
		}
		a.setGameId(11);
		a.setIssueName(issue.name);
		a.setDrawTime(TIME.format(issue.drawTime.toInstant()));
		a.setWinningCode(winningCode);
		a.setGetWinCode(winningCode);
		a.setTotalCount(won);
		a.setIssuebonusMoney(prizePool);
		a.setPersonalorderlists(mine.toArray(new RedPacketsVo[0]));
		a.setIndexScrollPhotoLists(server.hall.banners());
		return BackendServer.ok(a);
	}

	/** A member's part of a ticket as the draws pages show it: who gave it, when, its numbers and what it won. */
	private RedPacketsVo vo(Holding h, String winningCode) {
		RedPacketsVo v = new RedPacketsVo();
		Ticket t = h.ticket;
		String[] giver = giver(t);
		v.setEnterpriseName(giver[0]);
		v.setPhoto(giver[1]);
		v.setIssueName(t.issue.name);
		v.setOrderId(t.orderId);
		v.setCodeText(t.codeText);
		v.setDrawRate(h.drawRate);
		v.setReceiveTimeStr(TIME.format(h.time.toInstant()));
		v.setState("SUCCESS");
		v.setWinningCode(winningCode);
		v.setBonusState(h.prize == null ? PlanBonusState.UNCHECKED : h.prize == 0 ? PlanBonusState.CHECKED
				: t.grand ? PlanBonusState.MANUAL : PlanBonusState.BONUSED);
		if (h.prize != null) {
			v.setBonusMoney((int) (long) h.prize);
			v.setWinFlag(h.prize > 0 ? "YES" : "NO");
			v.setIsGrandPrize(t.grand ? "YES" : "NO");
		}
		return v;
	}

	/** Who gave a ticket: the enterprise of a hall packet or the member who sent the packet (name and photo). */
	private String[] giver(Ticket t) {
		Hall.Plan hall = server.hall.planOf(t);
		if (hall != null) {
			return new String[] { hall.ename, hall.photo };
		}
		for (Packets.Plan p : server.packets.plans.values()) {
			if (p.tickets.contains(t)) {
				return new String[] { p.sender.nickName, p.sender.headImgUrl };
			}
		}
		return new String[2];
	}

	/** HistoryIssueQuery: the last historyCount issues drawn, newest first, with their winning numbers. */
	private IssueInfoMessage history(IssueInfoMessage req) {
		drawDue();
		List<IssueVo> list = new ArrayList<IssueVo>();
		for (Issue issue : past(historyCount)) {
			IssueVo v = new IssueVo();
			v.setGameId(11);
			v.setIssueName(issue.name);
			v.setDrawTime(issue.drawTime);
			v.setDrawTimeOfWeek(WEEK[issue.drawTime.toInstant().atZone(BEIJING).getDayOfWeek().ordinal()]);
			v.setWinningCode(winningCodes.get(issue.name));
			list.add(v);
		}
		IssueInfoMessage a = new IssueInfoMessage();
		a.setGameId(11);
		a.setHistoryIssueList(list.toArray(new IssueVo[0]));
		return BackendServer.ok(a);
	}

	/** A random ticket "r1,..,r6#b1,..": 6 distinct reds of 01-33 and the given number of distinct blues of 01-16, each sorted. */
	synchronized String ticket(int blues) {
		return balls(6, 33) + "#" + balls(blues, 16);
	}

	private String balls(int n, int max) {
		List<Integer> all = new ArrayList<Integer>();
		for (int i = 1; i <= max; i++) {
			all.add(i);
		}
		Collections.shuffle(all, random);
		List<Integer> drawn = all.subList(0, n);
		Collections.sort(drawn);
		StringBuilder s = new StringBuilder();
		for (Integer b : drawn) {
			s.append(s.length() == 0 ? "" : ",").append(String.format("%02d", b));
		}
		return s.toString();
	}
}

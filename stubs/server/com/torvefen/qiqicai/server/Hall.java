/*
 * Backend stand-in, the hall: enterprise red-packet plans (claims, tickets, bag shares), the new-user packet, the
 * on-the-hour plans and their time slots, banners, notices, the daily sign-in and the system messages. What only the
 * server's operators create is set up through the public methods below. Part of the stand-in in BackendServer.
 */
package com.torvefen.qiqicai.server;

import com.torvefen.qiqicai.model.QianDao;
import com.torvefen.qiqicai.model.message.AppSystemMessage;
import com.torvefen.qiqicai.model.message.IndexInfoMessage;
import com.torvefen.qiqicai.model.message.LoginMessage;
import com.torvefen.qiqicai.model.message.LotteryActivityListMessage;
import com.torvefen.qiqicai.model.message.LotteryValidateMessage;
import com.torvefen.qiqicai.model.message.MarketPlan.EnumScheduleType;
import com.torvefen.qiqicai.model.message.MarketPlanGrapMessage;
import com.torvefen.qiqicai.model.message.MarketPlanGrapTimeMessage;
import com.torvefen.qiqicai.model.vo.ActivityOrderVo;
import com.torvefen.qiqicai.model.vo.IndexArticleVo;
import com.torvefen.qiqicai.model.vo.IndexPageVo;
import com.torvefen.qiqicai.model.vo.SystemMessageVo;
import com.torvefen.qiqicai.model.vo.TransType;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class Hall {

	/** One user's claim on a plan: the ticket and the share of it the user got. */
	static class Claim {
		long id;
		Accounts.User user;
		Date time;
		Draws.Ticket ticket;
		String drawRate;
	}

	/** A red-packet plan: budgetCount packets, a ticket each (NORMAL) or shares of one bag ticket. */
	static class Plan {
		long id;
		String ename;
		String planTheme;
		String photo;
		String companyUrl;
		EnumScheduleType type;
		int budgetCount;
		Draws.Ticket bag;
		String[] shares;
		/** On-the-hour plans: the slots' starts and the packets each slot gives. */
		List<Date> slots = Collections.emptyList();
		int perSlot;
		final List<Claim> claims = new ArrayList<Claim>();
	}

	/** A user claims a plan once (the list says 限领N次). */
	private static final int CLAIMS_PER_USER = 1;

	/** The sign-in reward in fen, credited to the user's balance. */
	public int signInReward = 10;

	/** How many enterprise packets the hall shows (all of them page by page under 更多红包). */
	public int hallPlanCount = 3;

	/** The path of a system message's page on the site; the app appends the message's id. */
	public String messagePath = "appCore/systemMessage.htm?id=";

	private final BackendServer server;

	private final Accounts accounts;

	private final Draws draws;

	private final SecureRandom random = new SecureRandom();

	final Map<Long, Plan> plans = new HashMap<Long, Plan>();

	/** The enterprise plans the hall lists, newest first. */
	private final List<Plan> listed = new ArrayList<Plan>();

	private Plan newUserPlan;

	private Plan hourPlan;

	private final List<IndexArticleVo> banners = new ArrayList<IndexArticleVo>();

	private final List<IndexPageVo> notices = new ArrayList<IndexPageVo>();

	/** Newest first. */
	private final List<SystemMessageVo> messages = new ArrayList<SystemMessageVo>();

	/** The day (Beijing) each member last signed in, by enterpriseNo. */
	private final Map<String, LocalDate> signedIn = new HashMap<String, LocalDate>();

	private long nextId = 1001;

	Hall(BackendServer server) {
		this.server = server;
		this.accounts = server.accounts;
		this.draws = server.draws;
		server.on(TransType.IndexPageInfo, IndexInfoMessage.class, this::index);
		server.on(TransType.MoreRedPacketsInfo, IndexInfoMessage.class, this::more);
		server.on(TransType.MarketPlanGrap, MarketPlanGrapMessage.class, this::grap);
		server.on(TransType.SignIn, LoginMessage.class, this::signIn);
		server.on(TransType.LotteryValidateEnterprise, LotteryValidateMessage.class, this::validate);
		server.on(TransType.LotteryEnterprise, LotteryValidateMessage.class, this::claim);
		server.on(TransType.QueryLotteryActivityList, LotteryActivityListMessage.class, this::claims);
		server.on(TransType.SystemMessageList, AppSystemMessage.class, this::messages);
	}

	/** Adds an enterprise packet to the hall's list (newest first); answers its planId. */
	public synchronized long addEnterprisePlan(String ename, String planTheme, String photo, String companyUrl,
			EnumScheduleType type, int budgetCount) {
		Plan p = plan(ename, planTheme, photo, type, budgetCount);
		p.companyUrl = companyUrl;
		listed.add(0, p);
		return p.id;
	}

	/** Sets up the new-user packet (IndexPageInfo's redPacktesForNewUser_*); answers its planId. */
	public synchronized long setNewUserPlan(String title, String ename, String photo, EnumScheduleType type,
			int budgetCount) {
		newUserPlan = plan(ename, title, photo, type, budgetCount);
		return newUserPlan.id;
	}

	/**
	 * Adds an on-the-hour plan, which the hall shows (the latest added): each slot gives packetsPerSlot packets
	 * from its start until they are gone or the next slot starts. Answers its planId.
	 */
	public synchronized long addHourPlan(String ename, String planTheme, String photo, EnumScheduleType type,
			int packetsPerSlot, Date... starts) {
		hourPlan = plan(ename, planTheme, photo, type, packetsPerSlot * starts.length);
		hourPlan.slots = new ArrayList<Date>(Arrays.asList(starts));
		Collections.sort(hourPlan.slots);
		hourPlan.perSlot = packetsPerSlot;
		return hourPlan.id;
	}

	/** Adds a banner; the app takes its title as the item's id ("新人红包" opens the new-user packet). */
	public synchronized void addBanner(String title, String imagesUrl, String link) {
		IndexArticleVo b = new IndexArticleVo();
		b.setTitle(title);
		b.setImagesUrl(imagesUrl);
		b.setLink(link);
		banners.add(b);
	}

	/** Adds a notice to the hall's ticker. */
	public synchronized void addNotice(String content) {
		IndexPageVo n = new IndexPageVo();
		n.setNoticeContent(content);
		notices.add(n);
	}

	/** Publishes a system message now; answers its id. */
	public synchronized long addSystemMessage(String title, String content) {
		SystemMessageVo m = new SystemMessageVo();
		m.setId(nextId++);
		m.setTitle(title);
		m.setContent(content);
		m.setPublishTimeStr(Draws.TIME.format(server.clock.instant()));
		messages.add(0, m);
		return m.getId();
	}

	/** The banners, which the draws page shows as well. */
	synchronized IndexArticleVo[] banners() {
		return banners.toArray(new IndexArticleVo[0]);
	}

	/** The enterprise plan a ticket was bought for (its bag, or a claim's ticket), or null. */
	synchronized Plan planOf(Draws.Ticket t) {
		for (Plan p : plans.values()) {
			for (Claim c : p.claims) {
				if (c.ticket == t) {
					return p;
				}
			}
			if (p.bag == t) {
				return p;
			}
		}
		return null;
	}

	private Plan plan(String ename, String planTheme, String photo, EnumScheduleType type, int budgetCount) {
		Plan p = new Plan();
		p.id = nextId++;
		p.ename = ename;
		p.planTheme = planTheme;
		p.photo = photo;
		p.type = type;
		p.budgetCount = budgetCount;
		if (type != EnumScheduleType.NORMAL) {
			p.bag = draws.buy(draws.ticket(type == EnumScheduleType.SMALLBAGS ? 1 : type == EnumScheduleType.BIGBAGS ? 4 : 16));
			p.shares = shares(budgetCount);
		}
		plans.put(p.id, p);
		return p;
	}

	/** n random shares of 100% ("NN.NN%"), summing to 100.00%. */
	private String[] shares(int n) {
		TreeSet<Integer> cuts = new TreeSet<Integer>();
		while (cuts.size() < n - 1) {
			cuts.add(1 + random.nextInt(9999));
		}
		cuts.add(10000);
		String[] shares = new String[n];
		int i = 0;
		int last = 0;
		for (int cut : cuts) {
			shares[i++] = String.format("%d.%02d%%", (cut - last) / 100, (cut - last) % 100);
			last = cut;
		}
		return shares;
	}

	private IndexPageVo vo(Plan p) {
		IndexPageVo v = new IndexPageVo();
		v.setPlanId(p.id);
		v.setEname(p.ename);
		v.setPlanTheme(p.planTheme);
		v.setPhoto(p.photo);
		v.setCompanyUrl(p.companyUrl);
		v.setScheduleType(p.type.name());
		v.setBudgetCount(p.budgetCount);
		v.setResidueCount(p.budgetCount - p.claims.size());
		v.setGetCount(CLAIMS_PER_USER);
		v.setGetOver(p.claims.size() >= p.budgetCount);
		return v;
	}

	private List<IndexPageVo> vos(List<Plan> list) {
		List<IndexPageVo> vos = new ArrayList<IndexPageVo>();
		for (Plan p : list) {
			vos.add(vo(p));
		}
		return vos;
	}

	private synchronized IndexInfoMessage index(IndexInfoMessage req) {
		IndexInfoMessage a = new IndexInfoMessage();
		a.setIndexScrollPhotoLists(banners.toArray(new IndexArticleVo[0]));
		a.setIndexAdPhotoLists(new IndexArticleVo[0]);
		a.setNoticeContentLists(notices.toArray(new IndexPageVo[0]));
		a.setEnSendRedPacketsToppedLists(BackendServer.page(vos(listed), 1, hallPlanCount, new IndexPageVo[0]));
		a.setRichManRedPacketsToppedList(new IndexPageVo[0]);
		if (newUserPlan != null) {
			a.setRedPacktesForNewUser_planId(newUserPlan.id);
			a.setRedPacktesForNewUser_title(newUserPlan.planTheme);
			a.setRedPacktesForNewUser_scheduType(newUserPlan.type.name());
		}
		return BackendServer.ok(a);
	}

	private synchronized IndexInfoMessage more(IndexInfoMessage req) {
		IndexInfoMessage a = new IndexInfoMessage();
		a.setPageIndex(req.getPageIndex());
		a.setCount(req.getCount());
		a.setEnSendRedPacketsToppedLists(BackendServer.page(vos(listed), req.getPageIndex(), req.getCount(), new IndexPageVo[0]));
		return BackendServer.ok(a);
	}

	/** The state of slot i of p now: NOTSTART before its start, PROGRESS while its packets last, END after. */
	private String state(Plan p, int i, Date now) {
		Date start = p.slots.get(i);
		if (now.before(start)) {
			return "NOTSTART";
		}
		if (i + 1 < p.slots.size() && !now.before(p.slots.get(i + 1))) {
			return "END";
		}
		int taken = 0;
		for (Claim c : p.claims) {
			if (!c.time.before(start)) {
				taken++;
			}
		}
		return taken < p.perSlot ? "PROGRESS" : "END";
	}

	private synchronized MarketPlanGrapMessage grap(MarketPlanGrapMessage req) {
		MarketPlanGrapMessage a = new MarketPlanGrapMessage();
		Plan p = req.getPlanId() == null ? hourPlan : plans.get(req.getPlanId());
		List<MarketPlanGrapTimeMessage> times = new ArrayList<MarketPlanGrapTimeMessage>();
		if (p != null) {
			Date now = Date.from(server.clock.instant());
			for (int i = 0; i < p.slots.size(); i++) {
				MarketPlanGrapTimeMessage t = new MarketPlanGrapTimeMessage();
				t.setStartTime(Draws.TIME.format(p.slots.get(i).toInstant()));
				t.setState(state(p, i, now));
				times.add(t);
			}
			a.setPlanId(p.id);
		}
		a.setTimes(times.toArray(new MarketPlanGrapTimeMessage[0]));
		return BackendServer.ok(a);
	}

	private synchronized QianDao signIn(LoginMessage req) {
		QianDao a = new QianDao();
		Accounts.User u = accounts.user(req);
		if (u == null) {
			return Accounts.invalidSession(a);
		}
		LocalDate today = LocalDate.now(server.clock.withZone(Draws.BEIJING));
		a.setIsSign(true);
		if (today.equals(signedIn.get(u.enterpriseNo))) {
			return BackendServer.fail(a, "2004", "今天已经签到过了，明天再来吧");
		}
		signedIn.put(u.enterpriseNo, today);
		accounts.post(u, "PRESENT", signInReward, false);
		a.setMoney(signInReward);
		a.setMessage("签到成功");
		return BackendServer.ok(a);
	}

	private Claim claimOf(Plan p, Accounts.User u) {
		for (Claim c : p.claims) {
			if (c.user == u) {
				return c;
			}
		}
		return null;
	}

	/** The claim's details, as the app shows them (nickName and headImgUrl are the plan's sender). */
	private LotteryValidateMessage details(Plan p, Claim c) {
		LotteryValidateMessage a = new LotteryValidateMessage();
		a.setPlanId(p.id);
		a.setScheduleType(p.type.name());
		a.setNickName(p.ename);
		a.setHeadImgUrl(p.photo);
		a.setActivityId(c.id);
		a.setOrderId(c.ticket.orderId);
		a.setCodeText(c.ticket.codeText);
		a.setIssueName(c.ticket.issue.name);
		a.setDrawTime(Draws.TIME.format(c.ticket.issue.drawTime.toInstant()));
		a.setDrawCount(p.claims.size());
		a.setTotalCount(p.budgetCount);
		return a;
	}

	/** Why u may not claim p now (the answer to send), or null when u may. */
	private LotteryValidateMessage refusal(Plan p, Accounts.User u) {
		if (p == null) {
			return BackendServer.fail(new LotteryValidateMessage(), "2003", "红包不存在");
		}
		Claim mine = claimOf(p, u);
		if (mine != null) {
			return BackendServer.fail(details(p, mine), "1111", "您已经领取过该红包");
		}
		if (p.claims.size() >= p.budgetCount) {
			return BackendServer.fail(new LotteryValidateMessage(), "2001", "红包已被领完");
		}
		if (!p.slots.isEmpty()) {
			Date now = Date.from(server.clock.instant());
			for (int i = 0; i < p.slots.size(); i++) {
				if ("PROGRESS".equals(state(p, i, now))) {
					return null;
				}
			}
			return BackendServer.fail(new LotteryValidateMessage(), "2002", "本场红包未开始或已抢完");
		}
		return null;
	}

	private synchronized LotteryValidateMessage validate(LotteryValidateMessage req) {
		Accounts.User u = accounts.user(req);
		if (u == null) {
			return Accounts.invalidSession(new LotteryValidateMessage());
		}
		Plan p = req.getPlanId() == null ? null : plans.get(req.getPlanId());
		LotteryValidateMessage refused = refusal(p, u);
		if (refused != null) {
			return refused;
		}
		LotteryValidateMessage a = new LotteryValidateMessage();
		a.setPlanId(p.id);
		a.setScheduleType(p.type.name());
		return BackendServer.ok(a);
	}

	synchronized LotteryValidateMessage claim(LotteryValidateMessage req) {
		Accounts.User u = accounts.user(req);
		if (u == null) {
			return Accounts.invalidSession(new LotteryValidateMessage());
		}
		Plan p = req.getPlanId() == null ? null : plans.get(req.getPlanId());
		LotteryValidateMessage refused = refusal(p, u);
		if (refused != null) {
			return refused;
		}
		Claim c = new Claim();
		c.id = nextId++;
		c.user = u;
		c.time = Date.from(server.clock.instant());
		if (p.bag != null) {
			c.ticket = p.bag;
			c.drawRate = p.shares[p.claims.size()];
		} else {
			c.ticket = draws.buy(draws.ticket(1));
			c.drawRate = "100.00%";
		}
		draws.hold(c.ticket, u, c.drawRate);
		p.claims.add(c);
		accounts.received(u);
		return BackendServer.ok(details(p, c));
	}

	private synchronized LotteryActivityListMessage claims(LotteryActivityListMessage req) {
		LotteryActivityListMessage a = new LotteryActivityListMessage();
		if (accounts.user(req) == null) {
			return Accounts.invalidSession(a);
		}
		Plan p = req.getPlanId() == null ? null : plans.get(req.getPlanId());
		if (p == null) {
			return BackendServer.fail(a, "2003", "红包不存在");
		}
		List<ActivityOrderVo> vos = new ArrayList<ActivityOrderVo>();
		for (Claim c : p.claims) {
			ActivityOrderVo v = new ActivityOrderVo();
			v.setNickName(c.user.nickName);
			v.setPhoto(c.user.headImgUrl);
			v.setCreateTimeStr(Draws.TIME.format(c.time.toInstant()));
			v.setDrawRate(c.drawRate);
			vos.add(v);
		}
		a.setPlanId(p.id);
		a.setActivityOrderVos(vos.toArray(new ActivityOrderVo[0]));
		return BackendServer.ok(a);
	}

	private synchronized AppSystemMessage messages(AppSystemMessage req) {
		AppSystemMessage a = new AppSystemMessage();
		a.setContent(messagePath);
		a.setSystemMessagelists(BackendServer.page(messages, req.getPageIndex(), req.getCount(), new SystemMessageVo[0]));
		return BackendServer.ok(a);
	}
}

/*
 * Backend stand-in, the red packets members send: SendRedPackets takes the price from the sender's balance and
 * buys the plan's tickets on the issue on sale (Draws.buy); WxPayRequesst opens a WeChat pay order and
 * GenerateImprest credits it to the balance once WeChat's pay platform (the WeChat stand-in) has it paid;
 * SaveSoulSoupText keeps the blessing a sender shares. Members grab the packets (LotteryValidateApp shows one, with its
 * photos served at PHOTOS; Lottery grabs it: cash to the balance, or tickets held through Draws.hold), and see what they
 * received and sent (MyDrawRedPacket, DrawRedPacketDetail, MySendRedPacket, SendRedPacketDetail) with the winning codes
 * and prizes their draws left in Draws. The hall's plans are shown and grabbed here too. Part of the stand-in in
 * BackendServer.
 */
package com.torvefen.qiqicai.server;

import com.sun.net.httpserver.HttpExchange;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torvefen.qiqicai.model.message.DrawRedPacketDetailMessage;
import com.torvefen.qiqicai.model.message.DrawRedPacketMessage;
import com.torvefen.qiqicai.model.message.ImprestMessage;
import com.torvefen.qiqicai.model.message.LotteryRecordMessage;
import com.torvefen.qiqicai.model.message.LotteryValidateMessage;
import com.torvefen.qiqicai.model.message.MarketPlan.EnumScheduleType;
import com.torvefen.qiqicai.model.message.MarketPlanMessage;
import com.torvefen.qiqicai.model.message.SaveSoulSoupTextMessage;
import com.torvefen.qiqicai.model.message.SendRedPacketDetailMessage;
import com.torvefen.qiqicai.model.message.SendRedPacketMessage;
import com.torvefen.qiqicai.model.message.TransMessage;
import com.torvefen.qiqicai.model.message.WxPayRequestMessage;
import com.torvefen.qiqicai.model.vo.ActivityOrderVo;
import com.torvefen.qiqicai.model.vo.BoolValue;
import com.torvefen.qiqicai.model.vo.MarketPlanVo;
import com.torvefen.qiqicai.model.vo.RedPacketsVo;
import com.torvefen.qiqicai.model.vo.TransType;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Packets {

	/** A plan a member sent, with what its request held: grabs and draws take it from here. Money in fen. */
	public static class Plan {
		public long id;
		public Accounts.User sender;
		public Date time;
		/** SMALLBAGS, BIGBAGS, SUPERBAGS or NORMAL: tickets; CASH: money. */
		public String type;
		/** 送自己: the tickets are the sender's own; else they wait for the friends who grab the packets. */
		public boolean forSelf;
		/** What the packets hold: the cash, or the tickets' price. */
		public long budget;
		/** What the sender paid: the budget and the service fee. */
		public long paid;
		/** How many packets (people). */
		public int count;
		/** 口令 and 分享 packets: the sender's message, the 口令 (null for 分享) and up to four photos (PNG). */
		public String message;
		public String password;
		public final List<byte[]> photos = new ArrayList<byte[]>();
		/** The blessing the sender shares it with. */
		public String soulSoupText;
		/** The tickets bought for it on the issue on sale, in the order of the request. */
		public final List<Draws.Ticket> tickets = new ArrayList<Draws.Ticket>();
		/** Its packets grabbed so far, in order (送自己: the sender's, with all the tickets). */
		public final List<Grab> grabs = new ArrayList<Grab>();
	}

	/** One packet of a plan, grabbed: by whom, when, and what it held: cash (fen), or its parts of the plan's tickets. */
	public static class Grab {
		public Accounts.User user;
		public Date time;
		public long cash;
		final List<Draws.Holding> holdings = new ArrayList<Draws.Holding>();
	}

	/** A WeChat pay order: what it is for, and whether it went to the balance. */
	private static class Order {
		Accounts.User user;
		long fen;
		String prepayId;
		boolean credited;
	}

	/** The blessings the server offers a sender (换一句 cycles them). */
	public final List<String> soulSoups = new ArrayList<String>(Arrays.asList("好运连连，大奖就在下一期！",
			"一注双色球，一份好心情，祝你中大奖！", "红包虽小，心意满满，愿你鸿运当头！"));

	/** The merchant's WeChat pay account: app id, partner id and the key the pre-pay answer is signed with. */
	public String wxAppId = "YOUR_WECHAT_APP_ID";
	public String wxPartnerId = "1900000109";
	public String wxKey = "YOUR_WECHAT_PAY_KEY";

	/** Where the stand-in serves the plans' photos. */
	static final String PHOTOS = "/photos/";

	private final BackendServer server;

	private final Accounts accounts;

	private final Draws draws;

	private final SecureRandom random = new SecureRandom();

	final Map<Long, Plan> plans = new HashMap<Long, Plan>();

	private final Map<String, Order> orders = new HashMap<String, Order>();

	private long nextId = 70001;

	Packets(BackendServer server) {
		this.server = server;
		this.accounts = server.accounts;
		this.draws = server.draws;
		server.on(TransType.SendRedPackets, MarketPlanMessage.class, this::send);
		server.on(TransType.WxPayRequesst, WxPayRequestMessage.class, this::wxPay);
		server.on(TransType.GenerateImprest, ImprestMessage.class, this::imprest);
		server.on(TransType.SaveSoulSoupText, SaveSoulSoupTextMessage.class, this::saveSoulSoup);
		server.on(TransType.LotteryValidateApp, LotteryValidateMessage.class, this::packet);
		server.on(TransType.Lottery, LotteryValidateMessage.class, this::grab);
		server.on(TransType.MyDrawRedPacket, DrawRedPacketMessage.class, this::received);
		server.on(TransType.DrawRedPacketDetail, DrawRedPacketDetailMessage.class, this::receivedDetail);
		server.on(TransType.MySendRedPacket, SendRedPacketMessage.class, this::sent);
		server.on(TransType.SendRedPacketDetail, SendRedPacketDetailMessage.class, this::sentDetail);
	}

	/** The plan with this id, or null. */
	public synchronized Plan plan(long id) {
		return plans.get(id);
	}

	/** yuan ("12.5") in fen, or -1 when it is not an amount of whole fen. */
	private static long fen(String yuan) {
		try {
			return new BigDecimal(yuan).movePointRight(2).longValueExact();
		} catch (RuntimeException e) {
			return -1;
		}
	}

	/**
	 * The bets a 双色球 ticket holds: "r,r,..#b,.." with 6 to 16 reds, or 胆拖 "d,..$t,..#b,.." with 1 to 5 dans
	 * and 7 reds or more in all; 0 when it is neither.
	 */
	static int bets(String code) {
		String[] zones = code.split("#", -1);
		int blues = zones.length == 2 ? balls(zones[1], 16) : 0;
		String[] reds = zones[0].split("\\$", -1);
		if (reds.length == 1) {
			int n = balls(reds[0], 33);
			return n >= 6 && n <= 16 ? choose(n, 6) * blues : 0;
		}
		TreeSet<String> all = new TreeSet<String>(Arrays.asList((reds[0] + "," + reds[1]).split(",")));
		int dans = balls(reds[0], 33);
		int tuos = balls(reds[1], 33);
		return reds.length == 2 && dans >= 1 && dans <= 5 && dans + tuos >= 7 && all.size() == dans + tuos
				? choose(tuos, 6 - dans) * blues : 0;
	}

	/** How many distinct balls of 01..max a zone "01,02,.." holds, or 0 when one is not such a ball. */
	private static int balls(String zone, int max) {
		TreeSet<String> seen = new TreeSet<String>();
		for (String b : zone.split(",")) {
			if (!b.matches("\\d\\d") || Integer.parseInt(b) < 1 || Integer.parseInt(b) > max || !seen.add(b)) {
				return 0;
			}
		}
		return seen.size();
	}

	private static int choose(int n, int k) {
		long c = 1;
		for (int i = 0; i < k; i++) {
			c = c * (n - i) / (i + 1);
		}
		return (int) c;
	}

	/** SendRedPackets: checks the price, takes it from the balance, buys the tickets and keeps the plan. */
	private synchronized MarketPlanMessage send(MarketPlanMessage req) {
		MarketPlanMessage a = new MarketPlanMessage();
		Accounts.User u = accounts.user(req);
		if (u == null) {
			return Accounts.invalidSession(a);
		}
		Plan p = new Plan();
		p.sender = u;
		p.type = req.getType();
		p.forSelf = "SELF".equals(req.getOwnerType());
		p.count = req.getSendNum() == null ? 1 : req.getSendNum();
		p.message = req.getPlanTheme();
		p.password = req.getCommandDesc();
		p.budget = fen(req.getBudgetMoney());
		List<String> codes = new ArrayList<String>();
		long price = 0;
		if ("SMALLBAGS".equals(p.type) || "BIGBAGS".equals(p.type) || "SUPERBAGS".equals(p.type)) {
			int blues = "SMALLBAGS".equals(p.type) ? 1 : "BIGBAGS".equals(p.type) ? 4 : 16;
			codes.add(draws.ticket(blues));
			price = 200L * blues;
		} else if ("NORMAL".equals(p.type) && req.getCodeText() != null) {
			for (String code : req.getCodeText().split(";")) {
				int n = bets(code);
				if (n == 0) {
					return BackendServer.fail(a, "3003", "投注号码不正确：" + code);
				}
				codes.add(code);
				price += 200L * n;
			}
		} else if ("NORMAL".equals(p.type) && p.budget > 0 && p.budget % 200 == 0) {
			for (long i = 0; i < p.budget / 200; i++) {
				codes.add(draws.ticket(1));
			}
			price = p.budget;
		} else if ("CASH".equals(p.type) && p.budget >= 10L * p.count) {
			price = p.budget;
		} else if ("CASH".equals(p.type)) {
			return BackendServer.fail(a, "3004", "单个红包最小为0.10元");
		}
		if (price == 0 || price != p.budget || p.count < 1) {
			return BackendServer.fail(a, "3002", "红包金额或个数不正确");
		}
		long fee = p.message != null && !"CASH".equals(p.type) ? new BigDecimal(accounts.serviceFeeRate)
				.multiply(BigDecimal.valueOf(price)).setScale(0, RoundingMode.HALF_UP).longValue() : 0;
		if (u.balanceMoney < price + fee) {
			return BackendServer.fail(a, "3001", "账户余额不足");
		}
		accounts.post(u, "CASH".equals(p.type) ? "CASH" : "AGENCYBUY", -price, false);
		if (fee > 0) {
			accounts.post(u, "SERVICEFEE", -fee, false);
		}
		p.paid = price + fee;
		if (req.getSendImgs() != null) {
			for (String png : req.getSendImgs()) {
				p.photos.add(Base64.getMimeDecoder().decode(png));
			}
		}
		p.id = nextId++;
		p.time = Date.from(server.clock.instant());
		Grab own = new Grab();
		own.user = u;
		own.time = p.time;
		for (String code : codes) {
			p.tickets.add(draws.buy(code));
			if (p.forSelf) {
				own.holdings.add(draws.hold(p.tickets.get(p.tickets.size() - 1), u, "100.00%"));
			}
		}
		if (p.forSelf) {
			p.grabs.add(own);
		}
		plans.put(p.id, p);

		StringBuilder codeText = new StringBuilder();
		for (Draws.Ticket t : p.tickets) {
			codeText.append(codeText.length() == 0 ? "" : ";").append(t.codeText);
		}
		Draws.Issue issue = p.tickets.isEmpty() ? draws.onSale() : p.tickets.get(0).issue;
		a.setPlanId(p.id);
		a.setOpenId(String.valueOf(p.id));
		a.setType(p.type);
		a.setStatue(p.forSelf ? "已出票，等待开奖" : p.tickets.isEmpty() ? "等待领取" : "已出票，等待领取");
		a.setCodeText(p.tickets.isEmpty() ? null : codeText.toString());
		a.setIssueName(issue.name);
		a.setDrawTime(new SimpleDateFormat("yyyyMMddHHmmss").format(issue.drawTime));
		a.setSoulSoupText(soulSoups.toArray(new String[0]));
		return BackendServer.ok(a);
	}

	/** WxPayRequesst: opens a WeChat pay order for the amount and answers its signed pre-pay parameters. */
	private synchronized WxPayRequestMessage wxPay(WxPayRequestMessage req) {
		WxPayRequestMessage a = new WxPayRequestMessage();
		Accounts.User u = accounts.user(req);
		if (u == null) {
			return Accounts.invalidSession(a);
		}
		Order o = new Order();
		o.user = u;
		o.fen = fen(req.getMoney());
		if (o.fen <= 0) {
			return BackendServer.fail(a, "3002", "支付金额不正确");
		}
		o.prepayId = "wx" + hex(12);
		String outTradeNo = "QQC" + nextId++;
		orders.put(outTradeNo, o);
		a.setOutTradeNo(outTradeNo);
		a.setMoney(req.getMoney());
		a.setAppId(wxAppId);
		a.setPartnerId(wxPartnerId);
		a.setPrepayId(o.prepayId);
		a.setNonceStr(hex(16));
		a.setTimeStamp(String.valueOf(server.clock.instant().getEpochSecond()));
		a.setPackageValue("Sign=WXPay");
		a.setSign(md5("appid=" + a.getAppId() + "&noncestr=" + a.getNonceStr() + "&package=" + a.getPackageValue()
				+ "&partnerid=" + a.getPartnerId() + "&prepayid=" + a.getPrepayId() + "&timestamp=" + a.getTimeStamp()
				+ "&key=" + wxKey).toUpperCase());
		return BackendServer.ok(a);
	}

	/** GenerateImprest: credits a WeChat order to its payer's balance, once, when WeChat has it paid. */
	private synchronized ImprestMessage imprest(ImprestMessage req) {
		ImprestMessage a = new ImprestMessage();
		Accounts.User u = accounts.user(req);
		if (u == null) {
			return Accounts.invalidSession(a);
		}
		Order o = req.getPayOrderId() == null ? null : orders.get(req.getPayOrderId());
		if (o == null || o.user != u) {
			return BackendServer.fail(a, "3005", "支付订单不存在");
		}
		if (!WXAPIFactory.isPaid(o.prepayId)) {
			return BackendServer.fail(a, "3006", "订单尚未支付");
		}
		if (!o.credited) {
			o.credited = true;
			accounts.post(u, "IMPREST", o.fen, false);
		}
		a.setMoney(new BigDecimal(o.fen).movePointLeft(2).toPlainString());
		return BackendServer.ok(a);
	}

	/** SaveSoulSoupText: keeps the blessing the sender shares a plan with. */
	private synchronized SaveSoulSoupTextMessage saveSoulSoup(SaveSoulSoupTextMessage req) {
		SaveSoulSoupTextMessage a = new SaveSoulSoupTextMessage();
		Accounts.User u = accounts.user(req);
		if (u == null) {
			return Accounts.invalidSession(a);
		}
		Plan p = req.getPlanId() == null ? null : plans.get(req.getPlanId());
		if (p == null || p.sender != u) {
			return BackendServer.fail(a, "2003", "红包不存在");
		}
		p.soulSoupText = req.getSoulSoupText();
		return BackendServer.ok(a);
	}

	/** The planTheme a packet's page shows: the sender's message, or the blessing it was shared with. */
	private static String theme(Plan p) {
		return p.message != null ? p.message : p.soulSoupText != null ? p.soulSoupText : "";
	}

	/** How many of p's packets are taken: all of them for 送自己. */
	private static int taken(Plan p) {
		return p.forSelf ? p.count : p.grabs.size();
	}

	/** u's part of t. */
	private static Draws.Holding holding(Draws.Ticket t, Accounts.User u) {
		for (Draws.Holding h : t.holders) {
			if (h.user == u) {
				return h;
			}
		}
		return null;
	}

	/** The codes of the tickets held, ";"-joined. */
	private static String codes(List<Draws.Holding> holdings) {
		StringBuilder s = new StringBuilder();
		for (Draws.Holding h : holdings) {
			s.append(s.length() == 0 ? "" : ";").append(h.ticket.codeText);
		}
		return s.toString();
	}

	/** "NN.NN%" in hundredths of a percent. */
	private static long hundredths(String drawRate) {
		return fen(drawRate.replace("%", ""));
	}

	/**
	 * A random part of what is left for the n packets left, as a red packet is split: the last takes it all, the
	 * others at least min and at most twice the average left, so that min remains for each of the rest.
	 */
	private long part(long left, int n, long min) {
		if (n == 1) {
			return left;
		}
		long max = Math.min(left - min * (n - 1), 2 * left / n);
		return min + random.nextInt((int) (max - min + 1));
	}

	/** A grab as the packet's page lists it: the cash, or the tickets or share of one that it held. */
	private static LotteryRecordMessage record(Accounts.User u, Date time, long cash, List<Draws.Holding> holdings) {
		LotteryRecordMessage r = new LotteryRecordMessage();
		r.setNickName(u.nickName);
		r.setHeadImgUrl(u.headImgUrl);
		r.setGetTime(Draws.TIME.format(time.toInstant()));
		if (holdings.isEmpty()) {
			r.setBonusMoney(cash);
		} else if (holdings.size() == 1 && !"100.00%".equals(holdings.get(0).drawRate)) {
			r.setDescMsg("领取" + holdings.get(0).drawRate);
		} else {
			r.setDescMsg(holdings.size() + "注双色球");
		}
		return r;
	}

	/**
	 * LotteryValidateApp: a member's packet (or the hall's) as its page shows it: the sender, theme, photos, progress
	 * and the grabs so far; state GET when u has grabbed one, GETOVER when none is left.
	 */
	private synchronized LotteryValidateMessage packet(LotteryValidateMessage req) {
		LotteryValidateMessage a = new LotteryValidateMessage();
		Accounts.User u = accounts.user(req);
		if (u == null) {
			return Accounts.invalidSession(a);
		}
		Plan p = req.getPlanId() == null ? null : plans.get(req.getPlanId());
		Hall.Plan h = p != null || req.getPlanId() == null ? null : server.hall.plans.get(req.getPlanId());
		List<LotteryRecordMessage> records = new ArrayList<LotteryRecordMessage>();
		boolean mine = false;
		if (p != null) {
			a.setNickName(p.sender.nickName);
			a.setHeadImgUrl(p.sender.headImgUrl);
			a.setTotalMoney(p.budget);
			a.setPlanTheme(theme(p));
			a.setIsCommand(p.password != null ? "YES" : "NO");
			a.setTotalCount(p.count);
			a.setGetCount(taken(p));
			String[] urls = new String[p.photos.size()];
			for (int i = 0; i < urls.length; i++) {
				urls[i] = server.url().replace(BackendServer.PATH, PHOTOS + p.id + "/" + i + ".png");
			}
			a.setSendImgs(urls);
			for (Grab g : p.grabs) {
				records.add(record(g.user, g.time, g.cash, g.holdings));
				mine |= g.user == u;
			}
		} else if (h != null) {
			a.setNickName(h.ename);
			a.setHeadImgUrl(h.photo);
			a.setTotalMoney(200L * (h.bag != null ? bets(h.bag.codeText) : h.budgetCount));
			a.setPlanTheme(h.planTheme);
			a.setIsCommand("NO");
			a.setTotalCount(h.budgetCount);
			a.setGetCount(h.claims.size());
			for (Hall.Claim c : h.claims) {
				records.add(record(c.user, c.time, 0, Collections.singletonList(holding(c.ticket, c.user))));
				mine |= c.user == u;
			}
		} else {
			return BackendServer.fail(a, "2003", "红包不存在");
		}
		a.setPlanId(req.getPlanId());
		a.setLotteryRecordMsg(records.toArray(new LotteryRecordMessage[0]));
		a.setState(mine ? LotteryValidateMessage.LotteryState.GET
				: a.getGetCount() >= a.getTotalCount() ? LotteryValidateMessage.LotteryState.GETOVER : null);
		return BackendServer.ok(a);
	}

	/**
	 * Lottery: u grabs the next packet of a member's plan (the hall's are claimed as Hall claims them), once, with the
	 * 口令 when it has one. Cash: a random part of what is left, at least 0.10 yuan, the last packet taking the rest,
	 * credited to u's balance. Tickets: when there are as many tickets as packets or more, each packet holds whole
	 * tickets; else the packets in turn share a ticket, each a random part of what is left of it.
	 */
	private synchronized LotteryValidateMessage grab(LotteryValidateMessage req) {
		LotteryValidateMessage a = new LotteryValidateMessage();
		Accounts.User u = accounts.user(req);
		if (u == null) {
			return Accounts.invalidSession(a);
		}
		Plan p = req.getPlanId() == null ? null : plans.get(req.getPlanId());
		if (p == null && req.getPlanId() != null && server.hall.plans.containsKey(req.getPlanId())) {
			a = server.hall.claim(req);
			a.setType(TransMessage.SuccessCode.equals(a.getCode()) ? LotteryValidateMessage.LotteryType.NORMAL : null);
			return a;
		}
		if (p == null) {
			return BackendServer.fail(a, "2003", "红包不存在");
		}
		for (Grab g : p.grabs) {
			if (g.user == u) {
				return BackendServer.fail(a, "1111", "您已经领取过该红包");
			}
		}
		if (taken(p) >= p.count) {
			return BackendServer.fail(a, "2001", "红包已被领完");
		}
		if (p.password != null && !p.password.equals(req.getCommandDesc())) {
			return BackendServer.fail(a, "2005", "口令不正确");
		}
		Grab g = new Grab();
		g.user = u;
		g.time = Date.from(server.clock.instant());
		int i = p.grabs.size();
		int n = p.tickets.size();
		if (n == 0) {
			long left = p.budget;
			for (Grab o : p.grabs) {
				left -= o.cash;
			}
			g.cash = part(left, p.count - i, 10);
			accounts.post(u, "CASH", g.cash, false);
			a.setCashMoney(g.cash);
		} else if (n >= p.count) {
			for (int t = i * n / p.count; t < (i + 1) * n / p.count; t++) {
				g.holdings.add(draws.hold(p.tickets.get(t), u, "100.00%"));
			}
		} else {
			Draws.Ticket t = p.tickets.get(i * n / p.count);
			int last = ((i * n / p.count + 1) * p.count + n - 1) / n - 1;
			long left = 10000;
			for (Draws.Holding h : t.holders) {
				left -= hundredths(h.drawRate);
			}
			long part = part(left, last - i + 1, 1);
			g.holdings.add(draws.hold(t, u, String.format("%d.%02d%%", part / 100, part % 100)));
		}
		if (n > 0) {
			a.setType(LotteryValidateMessage.LotteryType.NORMAL);
			a.setCodeText(codes(g.holdings));
		}
		p.grabs.add(g);
		accounts.received(u);
		a.setPlanId(p.id);
		return BackendServer.ok(a);
	}

	/** One ticket (or share of one) a member received: the plan it came from, who sent it, and when. */
	private static class Received {
		long planId;
		String type;
		String sender;
		String photo;
		Date time;
		Draws.Holding holding;

		Received(long planId, String type, String sender, String photo, Date time, Draws.Holding holding) {
			this.planId = planId;
			this.type = type;
			this.sender = sender;
			this.photo = photo;
			this.time = time;
			this.holding = holding;
		}
	}

	/** The tickets u received, newest first: grabbed from members' packets and the hall's, and bought for oneself. */
	private List<Received> received(Accounts.User u) {
		List<Received> list = new ArrayList<Received>();
		for (Plan p : plans.values()) {
			for (Grab g : p.grabs) {
				for (Draws.Holding h : g.user == u ? g.holdings : Collections.<Draws.Holding>emptyList()) {
					list.add(new Received(p.id, p.type, p.sender.nickName, p.sender.headImgUrl, g.time, h));
				}
			}
		}
		for (Hall.Plan p : server.hall.plans.values()) {
			for (Hall.Claim c : p.claims) {
				if (c.user == u) {
					list.add(new Received(p.id, p.type.name(), p.ename, p.photo, c.time, holding(c.ticket, u)));
				}
			}
		}
		Collections.sort(list, (x, y) -> x.time.equals(y.time)
				? Long.compare(y.holding.ticket.orderId, x.holding.ticket.orderId) : y.time.compareTo(x.time));
		return list;
	}

	/** A received ticket as the lists and its page show it, with its issue's winning code and its prize once drawn. */
	private RedPacketsVo vo(Received r) {
		Draws.Ticket t = r.holding.ticket;
		Long prize = r.holding.prize;
		RedPacketsVo v = new RedPacketsVo();
		v.setPlanId(r.planId);
		v.setOrderId(t.orderId);
		v.setOrderNo(String.valueOf(r.planId));
		v.setScheduleType(r.type);
		v.setEnterpriseName(r.sender);
		v.setPhoto(r.photo);
		v.setReceiveTime(r.time);
		v.setReceiveTimeStr(Draws.TIME.format(r.time.toInstant()));
		v.setIssueName(t.issue.name);
		v.setDrawTime(t.issue.drawTime);
		v.setCodeText(t.codeText);
		v.setDrawRate(r.holding.drawRate.replace("%", ""));
		v.setWinningCode(draws.winningCodes.get(t.issue.name));
		v.setState(t.failed ? "FAIL" : "SUCCESS");
		v.setBonusMoney(prize == null ? 0 : prize.intValue());
		v.setIsGrandPrize(t.grand ? "YES" : "NO");
		v.setWinFlag("NO");
		return v;
	}

	/** MyDrawRedPacket: the tickets the member received, page by page, their count and the prizes they won. */
	private synchronized DrawRedPacketMessage received(DrawRedPacketMessage req) {
		draws.drawDue();
		DrawRedPacketMessage a = new DrawRedPacketMessage();
		Accounts.User u = accounts.user(req.getEnterpriseNo());
		if (u == null) {
			return Accounts.invalidSession(a);
		}
		List<RedPacketsVo> vos = new ArrayList<RedPacketsVo>();
		long prizes = 0;
		for (Received r : received(u)) {
			vos.add(vo(r));
			prizes += vos.get(vos.size() - 1).getBonusMoney();
		}
		a.setRedPacketCount(String.valueOf(vos.size()));
		a.setPrizeMoney((double) prizes);
		a.setRedPacketList(BackendServer.page(vos, req.getPageIndex(), req.getPageSize(), new RedPacketsVo[0]));
		return BackendServer.ok(a);
	}

	/** DrawRedPacketDetail: one ticket the member received (its orderId; openId is the plan's id). */
	private synchronized DrawRedPacketDetailMessage receivedDetail(DrawRedPacketDetailMessage req) {
		draws.drawDue();
		DrawRedPacketDetailMessage a = new DrawRedPacketDetailMessage();
		Accounts.User u = accounts.user(req.getEnterpriseNo());
		if (u == null) {
			return Accounts.invalidSession(a);
		}
		for (Received r : received(u)) {
			if (r.holding.ticket.orderId == (req.getOrderId() == null ? 0 : req.getOrderId())
					&& String.valueOf(r.planId).equals(req.getOpenId())) {
				a.setRedPacketVo(vo(r));
				a.setOrderId(req.getOrderId());
				a.setOpenId(req.getOpenId());
				a.setDrawRate(a.getRedPacketVo().getDrawRate());
				return BackendServer.ok(a);
			}
		}
		return BackendServer.fail(a, "2003", "红包不存在");
	}

	/** MySendRedPacket: the member's plans, newest first, page by page, their count and what they held in all. */
	private synchronized SendRedPacketMessage sent(SendRedPacketMessage req) {
		draws.drawDue();
		SendRedPacketMessage a = new SendRedPacketMessage();
		Accounts.User u = accounts.user(req.getEnterpriseNo());
		if (u == null) {
			return Accounts.invalidSession(a);
		}
		List<MarketPlanVo> vos = new ArrayList<MarketPlanVo>();
		long money = 0;
		for (Plan p : plans.values()) {
			if (p.sender == u) {
				MarketPlanVo v = new MarketPlanVo();
				v.setId(p.id);
				v.setScheduleType(EnumScheduleType.valueOf(p.type));
				v.setCreateTime(p.time);
				v.setCreateTimeStr(Draws.TIME.format(p.time.toInstant()));
				v.setBudgetMoney((int) p.budget);
				v.setBudgetCount(p.count);
				v.setResidueCount(p.count - taken(p));
				v.setStatus(taken(p) < p.count ? "PROGRESS" : "OVER");
				v.setRemark(theme(p));
				v.setIsCommand(p.password != null ? "YES" : "NO");
				vos.add(v);
				money += p.budget;
			}
		}
		Collections.sort(vos, (x, y) -> Long.compare(y.getId(), x.getId()));
		a.setSendCount(String.valueOf(vos.size()));
		a.setSendMoney((double) money);
		a.setMarketPlanList(BackendServer.page(vos, req.getPageIndex(), req.getPageSize(), new MarketPlanVo[0]));
		return BackendServer.ok(a);
	}

	/** A grab as the plan's details list it: who, when, the codes or cash, the part, and the prize once drawn. */
	private ActivityOrderVo order(Accounts.User u, Date time, long cash, List<Draws.Holding> holdings) {
		ActivityOrderVo v = new ActivityOrderVo();
		v.setNickName(u.nickName);
		v.setPhoto(u.headImgUrl);
		v.setCreateTimeStr(Draws.TIME.format(time.toInstant()));
		v.setState("SUCCESS");
		v.setIsGrandPrize("NO");
		v.setIsWin(BoolValue.NO);
		if (holdings.isEmpty()) {
			v.setDrawRate(new BigDecimal(cash).movePointLeft(2).toPlainString() + "元");
			v.setBonusMoney((int) cash);
			v.setWinCode("");
			return v;
		}
		long prize = 0;
		for (Draws.Holding h : holdings) {
			prize += h.prize == null ? 0 : h.prize;
			v.setState(h.ticket.failed ? "FAIL" : v.getState());
			v.setIsGrandPrize(h.ticket.grand ? "YES" : v.getIsGrandPrize());
		}
		v.setCodeText(codes(holdings));
		v.setDrawRate(holdings.size() == 1 ? holdings.get(0).drawRate : holdings.size() + "注");
		v.setIssueName(holdings.get(0).ticket.issue.name);
		v.setWinCode(draws.winningCodes.get(holdings.get(0).ticket.issue.name));
		v.setBonusMoney((int) prize);
		v.setIsWin(prize > 0 ? BoolValue.YES : BoolValue.NO);
		return v;
	}

	/** SendRedPacketDetail: a plan (a member's or the hall's) with who grabbed its packets, their codes and prizes. */
	private synchronized SendRedPacketDetailMessage sentDetail(SendRedPacketDetailMessage req) {
		draws.drawDue();
		SendRedPacketDetailMessage a = new SendRedPacketDetailMessage();
		if (accounts.user(req.getEnterpriseNo()) == null) {
			return Accounts.invalidSession(a);
		}
		Plan p = req.getPlanId() == null ? null : plans.get(req.getPlanId());
		Hall.Plan h = p != null || req.getPlanId() == null ? null : server.hall.plans.get(req.getPlanId());
		List<ActivityOrderVo> vos = new ArrayList<ActivityOrderVo>();
		if (p != null) {
			for (Grab g : p.grabs) {
				vos.add(order(g.user, g.time, g.cash, g.holdings));
			}
			a.setNickName(p.sender.nickName);
			a.setPhoto(p.sender.headImgUrl);
			a.setRemark(theme(p));
			a.setRedType(p.type);
			a.setBungetCount(p.count);
			a.setResidueCount(p.count - taken(p));
		} else if (h != null) {
			for (Hall.Claim c : h.claims) {
				vos.add(order(c.user, c.time, 0, Collections.singletonList(holding(c.ticket, c.user))));
			}
			a.setNickName(h.ename);
			a.setPhoto(h.photo);
			a.setRemark(h.planTheme);
			a.setRedType(h.type.name());
			a.setBungetCount(h.budgetCount);
			a.setResidueCount(h.budgetCount - h.claims.size());
		} else {
			return BackendServer.fail(a, "2003", "红包不存在");
		}
		a.setPlanId(req.getPlanId());
		a.setOpenId(String.valueOf(req.getPlanId()));
		a.setActivityOrderVo(BackendServer.page(vos, req.getPageIndex(), req.getPageSize(), new ActivityOrderVo[0]));
		return BackendServer.ok(a);
	}

	/**
	 * The lottery centre refused to issue this ticket (出票失败): the packets show it failed, and each holder gets
	 * the part of its price he held back to the balance (RETREAT).
	 */
	public synchronized void ticketFailed(long orderId) {
		for (Draws.Ticket t : draws.tickets) {
			if (t.orderId == orderId && !t.failed) {
				t.failed = true;
				for (Draws.Holding h : t.holders) {
					accounts.post(h.user, "RETREAT", 200L * bets(t.codeText) * hundredths(h.drawRate) / 10000, false);
				}
			}
		}
	}

	/** Serves a plan's photos at the URLs LotteryValidateApp answers (PHOTOS + planId + "/" + n + ".png"). */
	void photo(HttpExchange ex) throws IOException {
		Matcher m = Pattern.compile(Pattern.quote(PHOTOS) + "(\\d+)/(\\d+)\\.png").matcher(ex.getRequestURI().getPath());
		byte[] png = null;
		if (m.matches()) {
			Plan p = plan(Long.parseLong(m.group(1)));
			int n = Integer.parseInt(m.group(2));
			png = p != null && n < p.photos.size() ? p.photos.get(n) : null;
		}
		BackendServer.serve(ex, "image/png", png);
	}

	private String hex(int bytes) {
		byte[] b = new byte[bytes];
		random.nextBytes(b);
		StringBuilder s = new StringBuilder();
		for (byte x : b) {
			s.append(String.format("%02x", x));
		}
		return s.toString();
	}

	private static String md5(String text) {
		try {
			StringBuilder s = new StringBuilder();
			for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				s.append(String.format("%02x", x));
			}
			return s.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}

/*
 * Backend stand-in, users: SMS codes (sent by logging them), sign-in by mobile and code, sessions, and the
 * account figures of each user. Part of the server stand-in described in BackendServer.
 */
package com.torvefen.qiqicai.server;

import com.torvefen.qiqicai.model.message.LoginForTestMessage;
import com.torvefen.qiqicai.model.message.LoginMessage;
import com.torvefen.qiqicai.model.message.PrivateMessage;
import com.torvefen.qiqicai.model.message.TransMessage;
import com.torvefen.qiqicai.model.vo.AccountLogVo;
import com.torvefen.qiqicai.model.vo.LoginType;
import com.torvefen.qiqicai.model.vo.Passport;
import com.torvefen.qiqicai.model.vo.TransType;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Accounts {

	/** One member of the service; money in fen. */
	public static class User {
		public String enterpriseNo;
		public String mobile;
		public String nickName;
		public String headImgUrl;
		public String sex;
		public String email;
		public long balanceMoney;
		public long bonusMoney;
		public long preIssueBonusMoney;
		/** The packets received (Accounts.received): on countDay (Beijing), and in all. */
		public int currentDayCount;
		public int totalCount;
		public LocalDate countDay;
		/** The account history (TradeQuery), newest first. */
		public final List<AccountLogVo> logs = new ArrayList<AccountLogVo>();
	}

	/** LoginForTest's answer: "TRUE" shows the account (mobile) login on the login screen. */
	public String showAccountLogin = "TRUE";

	/** The service fee rate shown when a packet is sent. */
	public String serviceFeeRate = "0.05";

	private final Map<String, User> byMobile = new HashMap<String, User>();

	private final Map<String, User> byNo = new HashMap<String, User>();

	/** Codes sent and not used yet, keyed by verify type and mobile. */
	private final Map<String, String> codes = new HashMap<String, String>();

	/** enterpriseNo of the users who have signed in. */
	private final Set<String> sessions = new HashSet<String>();

	private final SecureRandom random = new SecureRandom();

	private long nextNo = 10000001;

	private long nextLog = 1;

	private final BackendServer server;

	Accounts(BackendServer server) {
		this.server = server;
		server.on(TransType.SendSMSForValidMobile, LoginMessage.class, this::sendSms);
		server.on(TransType.Login, LoginMessage.class, this::login);
		server.on(TransType.LoginForTest, LoginForTestMessage.class, this::loginForTest);
		server.on(TransType.RefreshAccountInfo, LoginMessage.class, this::refresh);
	}

	/** The last code sent to this mobile for this purpose and not used yet (what the user reads on the phone). */
	public synchronized String sentCode(String mobile, LoginMessage.VerifyType type) {
		return codes.get(type + ":" + mobile);
	}

	/** The member with this mobile, or null. */
	public synchronized User byMobile(String mobile) {
		return byMobile.get(mobile);
	}

	/** Ends the session of the member with this mobile, as the server does when it drops one: its next request answers 4054. */
	public synchronized void endSession(String mobile) {
		sessions.remove(byMobile.get(mobile).enterpriseNo);
	}

	/** An operator's correction (人工冲正) of the member's balance, or of its bonus money when bonus; fen may be negative. */
	public void correct(String mobile, long fen, boolean bonus) {
		post(byMobile(mobile), "MANUACHARG", fen, bonus);
	}

	/** A new member under the next enterpriseNo, with this mobile (or none until one is bound). */
	synchronized User add(String mobile, String nickName) {
		User u = new User();
		u.enterpriseNo = String.valueOf(nextNo++);
		u.nickName = nickName;
		byNo.put(u.enterpriseNo, u);
		if (mobile != null) {
			bind(u, mobile);
		}
		return u;
	}

	/** Binds mobile to u, in place of u's former mobile. */
	synchronized void bind(User u, String mobile) {
		byMobile.remove(u.mobile);
		u.mobile = mobile;
		byMobile.put(mobile, u);
	}

	/** Opens u's session. */
	synchronized void open(User u) {
		sessions.add(u.enterpriseNo);
	}

	/** The signed-in member a private request comes from, or null when its session is unknown. */
	User user(PrivateMessage request) {
		Passport p = request.getPassport();
		return p == null || !sessions.contains(p.getEnterpriseNo()) ? null : byNo.get(p.getEnterpriseNo());
	}

	/** The signed-in member a request that carries only its member number comes from, or null when not signed in. */
	synchronized User user(Long enterpriseNo) {
		return sessions.contains(String.valueOf(enterpriseNo)) ? byNo.get(String.valueOf(enterpriseNo)) : null;
	}

	/** The answer for an unknown session. */
	static <T extends TransMessage> T invalidSession(T answer) {
		return BackendServer.fail(answer, "4054", "登录已失效，请重新登录");
	}

	/** Takes a code sent for this purpose: true when it matches (a code serves once). */
	boolean useCode(String mobile, LoginMessage.VerifyType type, String code) {
		String key = type + ":" + mobile;
		if (code == null || !code.equals(codes.get(key))) {
			return false;
		}
		codes.remove(key);
		return true;
	}

	/**
	 * Changes u's balance (or its bonus money, when bonus) by fen, negative for a debit, and records the change in
	 * u's history under type, one of the names AccountLogVo.getType() shows (CASH, DEDUCT, DISPATCH, DRAWING, PRESENT …).
	 */
	synchronized void post(User u, String type, long fen, boolean bonus) {
		if (bonus) {
			u.bonusMoney += fen;
		} else {
			u.balanceMoney += fen;
		}
		AccountLogVo log = new AccountLogVo();
		log.setReferenceId(String.valueOf(nextLog++));
		log.setType(type);
		log.setTranscountMoney((int) fen);
		log.setTransTimeText(Draws.TIME.format(server.clock.instant()));
		u.logs.add(0, log);
	}

	/** Counts a packet u received now: a claim of the hall's (the new-user packet too) or a grab of a member's. */
	synchronized void received(User u) {
		LocalDate today = LocalDate.now(server.clock.withZone(Draws.BEIJING));
		u.currentDayCount = today.equals(u.countDay) ? u.currentDayCount + 1 : 1;
		u.countDay = today;
		u.totalCount++;
	}

	Passport passport(User u) {
		Passport p = new Passport();
		p.setEnterpriseNo(u.enterpriseNo);
		p.setLoginName(u.mobile);
		p.setMobileNo(u.mobile);
		p.setNickName(u.nickName);
		p.setHeadImgUrl(u.headImgUrl);
		p.setSex(u.sex);
		p.setEmail(u.email);
		p.setBalanceMoney(u.balanceMoney);
		p.setBonusMoney(u.bonusMoney);
		p.setPreIssueBonusMoney(u.preIssueBonusMoney);
		p.setCurrentDayCount(LocalDate.now(server.clock.withZone(Draws.BEIJING)).equals(u.countDay) ? u.currentDayCount : 0);
		p.setTotalCount(u.totalCount);
		p.setAppDefaultServiceFeeRate(serviceFeeRate);
		return p;
	}

	private LoginMessage sendSms(LoginMessage req) {
		LoginMessage answer = new LoginMessage();
		if (req.getMobile() == null || req.getVerifyType() == null) {
			return BackendServer.fail(answer, "1002", "请输入手机号码");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(req.getVerifyType() + ":" + req.getMobile(), code);
		BackendServer.LOG.info("SMS to " + req.getMobile() + ": 验证码 " + code);
		return BackendServer.ok(answer);
	}

	private LoginMessage login(LoginMessage req) {
		if (req.getLoginType() == LoginType.QQ_LOGIN || req.getLoginType() == LoginType.WEIXIN_LOGIN) {
			return server.myCenter.login(req);
		}
		LoginMessage answer = new LoginMessage();
		String mobile = req.getMobile();
		if (!useCode(mobile, LoginMessage.VerifyType.VALIDMOBILE, req.getMobileCode())) {
			return BackendServer.fail(answer, "1001", "验证码错误");
		}
		User u = byMobile.get(mobile);
		if (u == null) {
			u = new User();
			u.enterpriseNo = String.valueOf(nextNo++);
			u.mobile = mobile;
			u.nickName = mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
			byMobile.put(mobile, u);
			byNo.put(u.enterpriseNo, u);
		}
		sessions.add(u.enterpriseNo);
		answer.setPassport(passport(u));
		return BackendServer.ok(answer);
	}

	private LoginForTestMessage loginForTest(LoginForTestMessage req) {
		LoginForTestMessage answer = new LoginForTestMessage();
		answer.setIsShow(showAccountLogin);
		return BackendServer.ok(answer);
	}

	private LoginMessage refresh(LoginMessage req) {
		LoginMessage answer = new LoginMessage();
		User u = user(req);
		if (u == null) {
			return invalidSession(answer);
		}
		answer.setPassport(passport(u));
		return BackendServer.ok(answer);
	}
}

/*
 * Backend stand-in, the member centre (我的): sign-in by a QQ or WeChat identity and the binding of a mobile to it,
 * the push ids, the profile and the mobile, the account history, withdrawals to WeChat, feedback and the client's
 * version. What only the operators set (the WeChat account withdrawals are paid through, the current version) are its
 * public fields. Part of the stand-in in BackendServer; the members themselves, their codes and sessions are in Accounts.
 */
package com.torvefen.qiqicai.server;

import com.sun.net.httpserver.HttpExchange;
import com.torvefen.qiqicai.model.message.AccountLogMessage;
import com.torvefen.qiqicai.model.message.ClientVersionInfo;
import com.torvefen.qiqicai.model.message.EnterpriseInfoMessage;
import com.torvefen.qiqicai.model.message.LoginMessage;
import com.torvefen.qiqicai.model.message.SkipToWechatWithDrawMessage;
import com.torvefen.qiqicai.model.message.SuggestGatherMessage;
import com.torvefen.qiqicai.model.message.TransMessage;
import com.torvefen.qiqicai.model.message.WechatWithDrawMessage;
import com.torvefen.qiqicai.model.vo.AccountLogVo;
import com.torvefen.qiqicai.model.vo.TransType;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCenter {

	/** The WeChat official account withdrawals are paid through: its name and the image of its QR code. */
	public String wechatAccount = "开心彩虹";

	public String wechatQrCode = "";

	/** What the app shows once a withdrawal is done. */
	public String drawSuccessDesc = "提现已受理，奖金将通过微信公众号发放给您";

	/** The client's current version (its versionCode), what is new in it and whether it must be installed. */
	public int clientVersion = 1;

	public String clientSummary = "";

	public boolean forceUpdate;

	/** The new version's installation package (its bytes), served at APK; none when null. */
	public byte[] clientApk;

	/** Where the app downloads the new version from (SettingsActivity names it). */
	static final String APK = "/appresource/qqc.apk";

	private final BackendServer server;

	private final Accounts accounts;

	/** The members by the ids of their QQ or WeChat identities (QQ's openid; WeChat's unionid and openid). */
	private final Map<String, Accounts.User> byIdentity = new HashMap<String, Accounts.User>();

	/** Where the stand-in serves the avatars the members sent. */
	static final String HEADS = "/upload/head/";

	/** The avatars the members sent (image files), by enterpriseNo. */
	private final Map<String, byte[]> avatars = new HashMap<String, byte[]>();

	/** The feedback received (what the member wrote), oldest first. */
	private final List<String> feedback = new ArrayList<String>();

	/** The push ids (Baidu channel id, user id) of each member, by enterpriseNo. */
	private final Map<String, String[]> pushIds = new HashMap<String, String[]>();

	MyCenter(BackendServer server) {
		this.server = server;
		this.accounts = server.accounts;
		server.on(TransType.SynchroBaiduPushId, LoginMessage.class, this::synchroPushId);
		server.on(TransType.IsWechatRegister, LoginMessage.class, this::isRegistered);
		server.on(TransType.ModifyUser, EnterpriseInfoMessage.class, this::modifyUser);
		server.on(TransType.MobileBind, EnterpriseInfoMessage.class, this::mobileBind);
		server.on(TransType.TradeQuery, AccountLogMessage.class, this::history);
		server.on(TransType.AppWechatWithDraw, WechatWithDrawMessage.class, this::withdraw);
		server.on(TransType.skipToAppWechatWithDraw, SkipToWechatWithDrawMessage.class, this::toWithdrawal);
		server.on(TransType.SuggestGather, SuggestGatherMessage.class, this::suggest);
		server.on(TransType.ClientVersion, TransMessage.class, this::version);
	}

	/** The feedback received so far, oldest first. */
	public synchronized List<String> feedback() {
		return new ArrayList<String>(feedback);
	}

	/**
	 * Login by a QQ or WeChat identity (unionId: QQ's openid or WeChat's unionid; userId: WeChat's openid): finds the
	 * member who has it, or makes one from the identity's profile. With verifyType REGISTER it also binds the mobile,
	 * checked by its code: the member who has the mobile takes the identity.
	 */
	LoginMessage login(LoginMessage req) {
		LoginMessage answer = new LoginMessage();
		String id = req.getUnionId() != null && req.getUnionId().length() > 0 ? req.getUnionId() : req.getUserId();
		if (id == null || id.length() == 0) {
			return BackendServer.fail(answer, "1003", "缺少第三方账号信息");
		}
		Accounts.User u = byIdentity.get(id);
		if (req.getVerifyType() == LoginMessage.VerifyType.REGISTER) {
			if (!accounts.useCode(req.getMobile(), LoginMessage.VerifyType.REGISTER, req.getMobileCode())) {
				return BackendServer.fail(answer, "1001", "验证码错误");
			}
			Accounts.User owner = accounts.byMobile(req.getMobile());
			if (u != null && owner != null && owner != u) {
				return BackendServer.fail(answer, "1004", "该手机号已绑定其他账号");
			}
			if (u == null) {
				u = owner;
			}
		}
		if (u == null) {
			u = accounts.add(null, req.getRealName());
			u.headImgUrl = req.getHeadImgUrl();
			u.sex = req.getSex();
		}
		if (req.getVerifyType() == LoginMessage.VerifyType.REGISTER) {
			accounts.bind(u, req.getMobile());
		}
		byIdentity.put(id, u);
		if (req.getUserId() != null) {
			byIdentity.put(req.getUserId(), u);
		}
		accounts.open(u);
		answer.setUnionId(id);
		answer.setUserId(req.getUserId());
		answer.setPassport(accounts.passport(u));
		return BackendServer.ok(answer);
	}

	/** Keeps the member's push ids. */
	private LoginMessage synchroPushId(LoginMessage req) {
		LoginMessage answer = new LoginMessage();
		Accounts.User u = accounts.user(req);
		if (u == null) {
			return Accounts.invalidSession(answer);
		}
		pushIds.put(u.enterpriseNo, new String[] { req.getBaiduChannelId(), req.getBaiduUserId() });
		return BackendServer.ok(answer);
	}

	/** Whether a member has this identity (userId): "YES" signs that member in, "NO" asks for a mobile to bind. */
	private LoginMessage isRegistered(LoginMessage req) {
		LoginMessage answer = new LoginMessage();
		Accounts.User u = req.getUserId() == null ? null : byIdentity.get(req.getUserId());
		answer.setIsWechatRegister(u == null ? "NO" : "YES");
		if (u != null) {
			accounts.open(u);
			answer.setPassport(accounts.passport(u));
		}
		return BackendServer.ok(answer);
	}

	/** Before a withdrawal: the WeChat account it is paid through and the text shown once it is done. */
	private SkipToWechatWithDrawMessage toWithdrawal(SkipToWechatWithDrawMessage req) {
		SkipToWechatWithDrawMessage answer = new SkipToWechatWithDrawMessage();
		if (accounts.user(req) == null) {
			return Accounts.invalidSession(answer);
		}
		answer.setWechatName(wechatAccount);
		answer.setWechatPhoto(wechatQrCode);
		answer.setDrawSuccessDesc(drawSuccessDesc);
		return BackendServer.ok(answer);
	}

	/**
	 * Saves the profile the member sent: nickname, sex, e-mail and the avatar (PNG data in base64, kept for the member
	 * and served at the address headImgUrl names on this server). The mobile changes only through MobileBind.
	 */
	private EnterpriseInfoMessage modifyUser(EnterpriseInfoMessage req) {
		EnterpriseInfoMessage answer = new EnterpriseInfoMessage();
		Accounts.User u = accounts.user(req);
		if (u == null) {
			return Accounts.invalidSession(answer);
		}
		if (req.getImgData() != null && req.getImgData().length() > 0) {
			try {
				avatars.put(u.enterpriseNo, Base64.getMimeDecoder().decode(req.getImgData()));
			} catch (IllegalArgumentException e) {
				return BackendServer.fail(answer, "1005", "头像图片无效");
			}
			u.headImgUrl = server.url().replace(BackendServer.PATH, HEADS + u.enterpriseNo + ".png");
		}
		if (req.getNickName() != null && req.getNickName().length() > 0) {
			u.nickName = req.getNickName();
		}
		if (req.getSex() != null) {
			u.sex = req.getSex();
		}
		if (req.getEmail() != null) {
			u.email = req.getEmail();
		}
		answer.setPassport(accounts.passport(u));
		return BackendServer.ok(answer);
	}

	/** Binds the mobile sent to the member, checked by the REGISTER code sent to it; a mobile serves one member. */
	private EnterpriseInfoMessage mobileBind(EnterpriseInfoMessage req) {
		EnterpriseInfoMessage answer = new EnterpriseInfoMessage();
		Accounts.User u = accounts.user(req);
		if (u == null) {
			return Accounts.invalidSession(answer);
		}
		Accounts.User owner = accounts.byMobile(req.getMobileNo());
		if (owner != null && owner != u) {
			return BackendServer.fail(answer, "1004", "该手机号已绑定其他账号");
		}
		if (!accounts.useCode(req.getMobileNo(), LoginMessage.VerifyType.REGISTER, req.getMobileCode())) {
			return BackendServer.fail(answer, "1001", "验证码错误");
		}
		accounts.bind(u, req.getMobileNo());
		answer.setPassport(accounts.passport(u));
		return BackendServer.ok(answer);
	}

	/** A page (pageIndex from 1, count rows) of the member's account history, newest first. */
	private AccountLogMessage history(AccountLogMessage req) {
		AccountLogMessage answer = new AccountLogMessage();
		Accounts.User u = accounts.user(req);
		if (u == null) {
			return Accounts.invalidSession(answer);
		}
		int count = req.getCount() == null || req.getCount() < 1 ? 15 : req.getCount();
		answer.setAccountLogs(BackendServer.page(u.logs, req.getPageIndex(), count, new AccountLogVo[0]));
		answer.setPageIndex(req.getPageIndex());
		answer.setCount(count);
		answer.setTotalCount((long) u.logs.size());
		return BackendServer.ok(answer);
	}

	/**
	 * Pays money (yuan) of the member's bonus money out to WeChat: at most the bonus money, checked by the VALIDMOBILE
	 * code sent to the member's mobile; debits the bonus money (DRAWING).
	 */
	private WechatWithDrawMessage withdraw(WechatWithDrawMessage req) {
		WechatWithDrawMessage answer = new WechatWithDrawMessage();
		Accounts.User u = accounts.user(req);
		if (u == null) {
			return Accounts.invalidSession(answer);
		}
		long fen;
		try {
			fen = new BigDecimal(req.getMoney()).movePointRight(2).longValueExact();
		} catch (RuntimeException e) {
			return BackendServer.fail(answer, "3001", "提现金额不正确");
		}
		if (fen <= 0) {
			return BackendServer.fail(answer, "3001", "提现金额不正确");
		}
		if (fen > u.bonusMoney) {
			return BackendServer.fail(answer, "3002", "可提现金额不足");
		}
		if (u.mobile == null || !accounts.useCode(u.mobile, LoginMessage.VerifyType.VALIDMOBILE, req.getVerifyCode())) {
			return BackendServer.fail(answer, "1001", "验证码错误");
		}
		accounts.post(u, "DRAWING", -fen, true);
		return BackendServer.ok(answer);
	}

	/** Keeps a member's feedback. */
	private synchronized SuggestGatherMessage suggest(SuggestGatherMessage req) {
		SuggestGatherMessage answer = new SuggestGatherMessage();
		if (req.getPassport() != null && accounts.user(req) == null) {
			return Accounts.invalidSession(answer);
		}
		if (req.getRemark() == null || req.getRemark().trim().length() == 0) {
			return BackendServer.fail(answer, "1006", "反馈内容不能为空");
		}
		feedback.add(req.getRemark());
		return BackendServer.ok(answer);
	}

	/** Serves the new version's installation package. */
	void apk(HttpExchange ex) throws IOException {
		BackendServer.serve(ex, "application/vnd.android.package-archive", clientApk);
	}

	/** Serves the avatar a member sent at the address modifyUser names (HEADS + enterpriseNo + ".png"). */
	void avatar(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] png;
		synchronized (server) {
			png = path.endsWith(".png") ? avatars.get(path.substring(HEADS.length(), path.length() - 4)) : null;
		}
		BackendServer.serve(ex, "image/png", png);
	}

	/** The client's current version. */
	private ClientVersionInfo version(TransMessage req) {
		ClientVersionInfo answer = new ClientVersionInfo();
		answer.setNewVerCode(clientVersion);
		answer.setSummary(clientSummary);
		answer.setForceUpdate(forceUpdate);
		return BackendServer.ok(answer);
	}
}

/*
 * Backend stand-in, the award centre: the rankings, computed from what the server holds (土豪榜, RichPeopleList: the
 * members who paid the most for the red packets they sent; 运气榜, LuckToppedList: the members who hold the most
 * winning packets), and the identity a winner gives to claim a prize (CompletePersonInfo). Part of the stand-in in
 * BackendServer.
 */
package com.torvefen.qiqicai.server;

import com.torvefen.qiqicai.model.message.LoginMessage;
import com.torvefen.qiqicai.model.message.LuckToppedMessage;
import com.torvefen.qiqicai.model.message.PersonInfoMessage;
import com.torvefen.qiqicai.model.message.RichPeopleMessage;
import com.torvefen.qiqicai.model.vo.ActivityOrderVo;
import com.torvefen.qiqicai.model.vo.TransType;
import com.torvefen.qiqicai.model.vo.WXSendLotteryInfoVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Awards {

	/** How many members a ranking lists. */
	public int rankingSize = 10;

	private final BackendServer server;

	/** The identity each winner gave (real name, ID card, mobile), by enterpriseNo. */
	private final Map<String, String[]> identities = new HashMap<String, String[]>();

	Awards(BackendServer server) {
		this.server = server;
		server.on(TransType.RichPeopleList, RichPeopleMessage.class, this::rich);
		server.on(TransType.LuckToppedList, LuckToppedMessage.class, this::lucky);
		server.on(TransType.CompletePersonInfo, PersonInfoMessage.class, this::identity);
	}

	/** The members with the greatest figures, greatest first (the earlier one first on a tie), at most rankingSize. */
	private List<Accounts.User> top(Map<Accounts.User, Long> figures) {
		List<Accounts.User> users = new ArrayList<Accounts.User>(figures.keySet());
		users.sort((a, b) -> Long.compare(figures.get(b), figures.get(a)));
		return users.subList(0, Math.min(rankingSize, users.size()));
	}

	/** RichPeopleList: the members who paid the most (fen) for the packets they sent. */
	private RichPeopleMessage rich(RichPeopleMessage req) {
		Map<Accounts.User, Long> paid = new LinkedHashMap<Accounts.User, Long>();
		for (Packets.Plan p : new TreeMap<Long, Packets.Plan>(server.packets.plans).values()) {
			paid.merge(p.sender, p.paid, Long::sum);
		}
		List<WXSendLotteryInfoVo> list = new ArrayList<WXSendLotteryInfoVo>();
		for (Accounts.User u : top(paid)) {
			WXSendLotteryInfoVo v = new WXSendLotteryInfoVo();
			v.nickName = u.nickName;
			v.headImgUrl = u.headImgUrl;
			v.totalPayMoney = (int) (long) paid.get(u);
			list.add(v);
		}
		RichPeopleMessage a = new RichPeopleMessage();
		a.setRichpeoplelists(list.toArray(new WXSendLotteryInfoVo[0]));
		return BackendServer.ok(a);
	}

	/** LuckToppedList: the members who hold the most winning parts of tickets, once the issues due are drawn. */
	private LuckToppedMessage lucky(LuckToppedMessage req) {
		server.draws.drawDue();
		Map<Accounts.User, Long> wins = new LinkedHashMap<Accounts.User, Long>();
		for (Draws.Ticket t : server.draws.tickets) {
			for (Draws.Holding h : t.holders) {
				if (h.prize != null && h.prize > 0) {
					wins.merge(h.user, 1L, Long::sum);
				}
			}
		}
		List<ActivityOrderVo> list = new ArrayList<ActivityOrderVo>();
		for (Accounts.User u : top(wins)) {
			ActivityOrderVo v = new ActivityOrderVo();
			v.setNickName(u.nickName);
			v.setHeadImgUrl(u.headImgUrl);
			v.setDrawCount((int) (long) wins.get(u));
			list.add(v);
		}
		LuckToppedMessage a = new LuckToppedMessage();
		a.setLucktoppedlists(list.toArray(new ActivityOrderVo[0]));
		return BackendServer.ok(a);
	}

	/**
	 * CompletePersonInfo: with a real name, keeps the winner's identity (name, ID card and the mobile, checked by the
	 * VALIDMOBILE code sent to it); answers the identity kept (isFill) or that there is none yet.
	 */
	private PersonInfoMessage identity(PersonInfoMessage req) {
		PersonInfoMessage a = new PersonInfoMessage();
		a.setIsFill(false);
		Accounts.User u = server.accounts.user(req);
		if (u == null) {
			return Accounts.invalidSession(a);
		}
		if (req.getRealName() != null) {
			if (!server.accounts.useCode(req.getMobile(), LoginMessage.VerifyType.VALIDMOBILE, req.getVerifyCode())) {
				return BackendServer.fail(a, "1001", "验证码错误");
			}
			identities.put(u.enterpriseNo, new String[] { req.getRealName(), req.getCardNumber(), req.getMobile() });
		}
		String[] identity = identities.get(u.enterpriseNo);
		if (identity != null) {
			a.setIsFill(true);
			a.setRealName(identity[0]);
			a.setCardNumber(identity[1]);
			a.setMobile(identity[2]);
		}
		return BackendServer.ok(a);
	}
}

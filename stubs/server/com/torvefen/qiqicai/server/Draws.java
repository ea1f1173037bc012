/*
 * Backend stand-in, the 双色球 (SSQ) draws as the real lottery runs them: draws on Tuesday, Thursday and Sunday
 * at 21:15 Beijing time, sales of an issue close at 20:00 on its draw day, and an issue is named by its year and
 * the number of its draw in that year ("2026143"). Also makes random tickets. Part of the stand-in in BackendServer.
 */
package com.torvefen.qiqicai.server;

import com.torvefen.qiqicai.model.message.IssueNameInfoMessage;
import com.torvefen.qiqicai.model.vo.TransType;

import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
	}

	/** A member's part of a ticket: the whole ("100.00%") or a bag's share of it; a draw pays each part its share. */
	static class Holding {
		Accounts.User user;
		String drawRate;
		Ticket ticket;
		/** The part's prize in fen once its issue is drawn (0 when the ticket won nothing); null before. */
		Long prize;
	}

	private final BackendServer server;

	private final SecureRandom random = new SecureRandom();

	/** The winning codes ("01,02,03,04,05,06#07") of the issues drawn, by issue name. */
	final Map<String, String> winningCodes = new HashMap<String, String>();

	/** Every ticket bought, oldest first: a draw settles those of its issue. */
	final List<Ticket> tickets = new ArrayList<Ticket>();

	private long nextOrder = 50001;

	Draws(BackendServer server) {
		this.server = server;
		server.on(TransType.IssueQuery, IssueNameInfoMessage.class, this::issueQuery);
	}

	/** The issue on sale now (by the stand-in's clock). */
	public Issue onSale() {
		ZonedDateTime now = ZonedDateTime.now(server.clock).withZoneSameInstant(BEIJING);
		LocalDate day = now.toLocalDate();
		while (!isDrawDay(day) || !now.isBefore(day.atTime(20, 0).atZone(BEIJING))) {
			day = day.plusDays(1);
		}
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
		t.holders.add(h);
		return h;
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

package com.torvefen.qiqicai.server;

/**
 * For the tests, until a draw of the stand-in's own is on main: leaves what a draw leaves for one ticket, its
 * issue's winning code (Draws.winningCodes) and its holders' prizes (Draws.Holding.prize).
 */
public final class Drawn {

	private Drawn() {
	}

	/** The ticket of this order is drawn with this winning code, and each of its holders won prize (fen). */
	public static void drawn(BackendServer server, long orderId, String winningCode, long prize) {
		for (Draws.Ticket t : server.draws.tickets) {
			if (t.orderId == orderId) {
				server.draws.winningCodes.put(t.issue.name, winningCode);
				for (Draws.Holding h : t.holders) {
					h.prize = prize;
				}
			}
		}
	}
}

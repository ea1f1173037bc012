/*
 * Opens my codes in one of two ways. myCodes() clicks through the draws tab and builds the
 * activity it started; the other route passes an intent with a codeList extra directly. numbers()
 * reads the row's first code view and appends each coloured span, so the shown numbers and the
 * marked balls compare as one string. One test checks a won and a lost ticket after a draw, the
 * other a two-bet ticket before any draw.
 */
package com.torvefen.qiqicai.ui.award;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.TestBackend;
import com.torvefen.qiqicai.model.vo.RedPacketsVo;
import com.torvefen.qiqicai.server.BackendServer;
import com.torvefen.qiqicai.ui.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Clock;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * My codes (我的号码), opened from the draws tab: the member's tickets on the issue, the balls that match the winning
 * numbers marked, and what each won.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCodeListActivityTest {

	private BackendServer server;

	@Before
	public void setUp() {
		server = TestBackend.get();
		QiQiApp.pushFlag = 0;
	}

	@After
	public void tearDown() {
		server.clock = Clock.systemDefaultZone();
	}

	/** Opens my codes from the draws tab, as the user does. */
	static ListView myCodes() {
		// This goes through tab(), so the clock and login must be set beforehand, and the tab
		// waits for its issue to load.
		AwardActivityTest.tab().findViewById(R.id.my_code).performClick();
		MyCodeListActivity codes = Robolectric.buildActivity(MyCodeListActivity.class,
				Screens.started(MyCodeListActivity.class)).setup().get();
		return (ListView) codes.findViewById(R.id.awards_list_listview);
	}

	/** The row's numbers as shown, and the balls marked as matching, each with its colour (red 红, blue 蓝). */
	static String numbers(View row) {
		TextView code = (TextView) row.findViewById(R.id.awards_ball_one);
		// The trimmed text is followed by " /", and the marked balls come after it; with no spans
		// the string ends at the slash.
		StringBuilder s = new StringBuilder(code.getText().toString().trim()).append(" /");
		Spanned text = (Spanned) code.getText();
		// Spans are appended in the order getSpans returns them, one ball text with its colour
		// each.
		for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
			s.append(' ').append(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)))
					.append(span.getForegroundColor() == 0xFFFF0000 ? "红" : "蓝");
		}
		return s.toString();
	}

	@Test
	public void theMembersCodesShowTheMatchingBallsAndWhatEachWon() {
		server.clock = AwardActivityTest.at(2022, 3, 1, 10, 0);
		TestBackend.login("15900110031");
		String issue = server.draws.onSale().name;
		// The first ticket has two blue balls, 07 and 16, and the second ticket matches nothing in
		// the draw below.
		TestBackend.sendSelf("6", "01,02,03,10,11,12#07,16", "20,21,22,23,24,25#16");
		server.clock = AwardActivityTest.at(2022, 3, 1, 21, 20);
		server.draws.draw(issue, "01,02,03,04,05,06#07");

		ListView list = myCodes();
		assertEquals(2, list.getAdapter().getCount());
		View won = Screens.row(list, 0);
		// The member's login appears with its middle four digits masked.
		assertEquals("159****0031", AwardActivityTest.text(won.findViewById(R.id.awards_game_name)));
		// This time is the clock when the ticket was sent (10:00), not the draw time.
		assertEquals("2022-03-01 10:00:00", AwardActivityTest.text(won.findViewById(R.id.code_list_time)));
		assertEquals("中奖10.0", AwardActivityTest.text(won.findViewById(R.id.awards_rate)));
		// Reds 01-03 and blue 07 are marked. Blue 16 is on the ticket but unmarked because the
		// drawn blue is 07.
		assertEquals("01 02 03 10 11 12 | 07 16 / 01红 02红 03红 07蓝", numbers(won));
		View lost = Screens.row(list, 1);
		assertEquals("未中奖", AwardActivityTest.text(lost.findViewById(R.id.awards_rate)));
		// Nothing matches, so the string stops at the slash.
		assertEquals("20 21 22 23 24 25 | 16 /", numbers(lost));
	}

	@Test
	public void aTicketOfSeveralBetsBeforeTheDrawShowsEachBet() {
		RedPacketsVo ticket = new RedPacketsVo();
		ticket.setEnterpriseName("彩虹超市");
		// Two bets are joined by ";". The first is shown in awards_ball_one and the second in
		// awards_ball_one2.
		ticket.setCodeText("01,02,03,04,05,06#07;08,09,10,11,12,13#14");
		// The rate is already formatted, and the row only prefixes it with 领取.
		ticket.setDrawRate("100.00%");
		MyCodeListActivity codes = Robolectric.buildActivity(MyCodeListActivity.class, new Intent()
				.putExtra("codeList", new ArrayList<RedPacketsVo>(Arrays.asList(ticket)))).setup().get();
		View row = Screens.row((ListView) codes.findViewById(R.id.awards_list_listview), 0);
		assertEquals("领取100.00%", AwardActivityTest.text(row.findViewById(R.id.awards_rate)));
		// Nothing is marked because there are no winning numbers for this ticket to match.
		assertEquals("01 02 03 04 05 06 | 07 /", numbers(row));
		assertEquals("08 09 10 11 12 13 | 14", AwardActivityTest.text(row.findViewById(R.id.awards_ball_one2)).trim());
	}
}

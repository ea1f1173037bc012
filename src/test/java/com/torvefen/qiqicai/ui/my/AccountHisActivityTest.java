/*
 * Robolectric test of the account history opened from the mine screen. Seventeen corrections on
 * the server appear as a first page of fifteen, newest first. A pull up at row 14 loads the
 * remaining two, and after that short page a further pull starts no load.
 */
package com.torvefen.qiqicai.ui.my;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.TestBackend;
import com.torvefen.qiqicai.server.BackendServer;
import com.torvefen.qiqicai.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * The account history (账户明细, from the mine tab): TradeQuery page by page, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountHisActivityTest {

	@Test
	public void theHistoryComesPageByPage() {
		BackendServer server = TestBackend.get();
		TestBackend.login("13800080801");
		for (int i = 1; i <= 17; i++) {
			// Correction i is 100·i fen, from 1.00 to 17.00 yuan, so the newest, 17.00, heads the
			// list.
			server.accounts.correct("13800080801", 100 * i, false);
		}
		MyActivity mine = MyActivityTest.mine();
		mine.findViewById(R.id.my_click_2).performClick();
		AccountHisActivity history = Robolectric.buildActivity(AccountHisActivity.class,
				Screens.started(AccountHisActivity.class)).setup().get();
		ListView list = (ListView) history.findViewById(R.id.my_redpack_lv);
		TestBackend.until(() -> list.getAdapter() != null);
		assertEquals(15, list.getAdapter().getCount());
		assertEquals("人工冲正\n" + server.accounts.byMobile("13800080801").logs.get(0).getTransTimeText() + "\n17.00元\n",
				Screens.texts(Screens.row(list, 0)));

		Screens.row(list, 14);
		Screens.pull(history.findViewById(R.id.swipyrefreshlayout), 400, 20);
		TestBackend.until(() -> list.getAdapter().getCount() > 15);
		assertEquals(17, list.getAdapter().getCount());
		// Row 16 holds the oldest entry, log 16 counting from the newest, which is the 1.00
		// correction.
		assertEquals("人工冲正\n" + server.accounts.byMobile("13800080801").logs.get(16).getTransTimeText() + "\n1.00元\n",
				Screens.texts(Screens.row(list, 16)));
		// a short page was the last: a pull up starts no load
		ViewGroup pull = (ViewGroup) history.findViewById(R.id.swipyrefreshlayout);
		// The final pull waits for the second load's spinner to go away, so it cannot be mistaken
		// for the load already running.
		TestBackend.until(() -> pull.getChildAt(1).getVisibility() != View.VISIBLE);
		Screens.pull(pull, 400, 20);
		assertNotEquals(View.VISIBLE, pull.getChildAt(1).getVisibility());
	}
}

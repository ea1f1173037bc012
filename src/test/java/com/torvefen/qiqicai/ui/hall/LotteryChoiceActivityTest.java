/*
 * Tests the 双色球 picking screen (LotteryChoiceActivity) and the bet list (LotteryResultActivity)
 * that follows it. choice() opens the screen for ssq and waits for the shake layout. tap() presses
 * balls with down and up touch events at each ball's centre, and bottom() reads the running count
 * and cost. The list screen is driven through click(), which keeps presses at least 1010 ms apart
 * on the wall clock because the list takes one click a second. Picks travel to the list as a
 * serializable BetInfo list under betInfoList, and from there to PayChoiceActivity as ';'-joined
 * codes plus the same list.
 */
package com.torvefen.qiqicai.ui.hall;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.TestBackend;
import com.torvefen.qiqicai.model.game.BetInfo;
import com.torvefen.qiqicai.model.vo.UiPlayType;
import com.torvefen.qiqicai.ui.Screens;
import com.torvefen.qiqicai.ui.pay.PayChoiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 送自己: picking 双色球 numbers (normal and 胆拖 bets, random picks, the zones' limits and the money cap) and the
 * list of bets that goes on to pay.
 */
@RunWith(RobolectricTestRunner.class)
public class LotteryChoiceActivityTest {

	@Before
	public void setUp() {
		TestBackend.get();
		// TestBackend.get() readies the backend before the sign-in that every test here needs.
		TestBackend.login("13600090101");
		Screens.clearStarted();
	}

	static LotteryChoiceActivity choice() {
		LotteryChoiceActivity choice = Robolectric.buildActivity(LotteryChoiceActivity.class,
				new Intent().putExtra("gameShortName", "ssq")).setup().get();
		// A visible shake layout is taken as the sign that the screen has loaded and balls can be
		// tapped.
		TestBackend.until(() -> choice.findViewById(R.id.choice_shake_layout).getVisibility() == View.VISIBLE);
		return choice;
	}

	/** Taps these numbers in the zone (0 = the first zone on the screen), as a finger does. */
	static void tap(LotteryChoiceActivity choice, int zone, int... numbers) {
		for (int number : numbers) {
			// The looper is idled before each tap so the grid redrawn by the previous tap is laid
			// out before child positions are read.
			shadowOf(Looper.getMainLooper()).idle();
			ViewGroup part = (ViewGroup) ((ViewGroup) choice.findViewById(R.id.lottery_choice_container)).getChildAt(zone);
			GridView grid = (GridView) part.findViewById(R.id.lottery_choice_part_grid_view);
			// Ball numbers start at 1 and the grid holds only on-screen children, so the index is
			// offset by the first visible position; ball 33 with the first visible position at 0
			// is child 32.
			View ball = grid.getChildAt(number - 1 - grid.getFirstVisiblePosition());
			float x = ball.getLeft() + ball.getWidth() / 2f;
			float y = ball.getTop() + ball.getHeight() / 2f;
			long t = SystemClock.uptimeMillis();
			// A down and an up at the same point 50 ms apart are read by the grid as a tap on that
			// ball.
			grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
			grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String bottom(LotteryChoiceActivity choice) {
		return ((TextView) choice.findViewById(R.id.lottery_bottom_txt)).getText().toString();
	}

	/**
	 * This is static, so the one-second spacing also holds across tests that run one after
	 * another.
	 */
	private static long lastClick;

	/** Clicks a button of the bets' list, which takes one click a second (by the wall clock). */
	static void click(LotteryResultActivity result, int id) {
		try {
			// On the first call lastClick is 0, the wait comes out negative, and max makes it 0.
			Thread.sleep(Math.max(0, lastClick + 1010 - System.currentTimeMillis()));
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		lastClick = System.currentTimeMillis();
		result.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String total(LotteryResultActivity result) {
		return ((TextView) result.findViewById(R.id.lottery_result_bottom_txt)).getText().toString();
	}

	@SuppressWarnings("unchecked")
	@Test
	public void pickedNumbersAndMachinePicksGoOnToPay() {
		LotteryChoiceActivity choice = choice();
		assertEquals("第" + TestBackend.get().draws.onSale().name + "期",
				((TextView) choice.findViewById(R.id.lottery_issue_txt)).getText().toString());
		// Six reds and one blue make exactly one bet, costing 2元.
		tap(choice, 0, 3, 8, 15, 21, 27, 33);
		tap(choice, 1, 9);
		assertEquals("共1注 2元", bottom(choice));
		choice.findViewById(R.id.lottery_bottom_confirm).performClick();

		Intent picked = Screens.started(LotteryResultActivity.class);
		List<BetInfo> bets = (List<BetInfo>) picked.getSerializableExtra("betInfoList");
		// Numbers are zero-padded, reds are joined by commas, and '#' separates the blue.
		assertEquals("03,08,15,21,27,33#09", bets.get(0).getSendCode());
		assertEquals(UiPlayType.UI_SSQ_SIMPLE_SINGLE, bets.get(0).getPlayType());
		LotteryResultActivity result = Robolectric.buildActivity(LotteryResultActivity.class, picked).setup().get();
		assertEquals("共1注 2元", total(result));
		// The first random button adds five bets (1 to 6) and the second adds one (6 to 7).
		click(result, R.id.lottery_result_add_random_btn);
		assertEquals("共6注 12元", total(result));
		click(result, R.id.lottery_result_add_random_btn2);
		assertEquals("共7注 14元", total(result));
		ListView list = (ListView) result.findViewById(R.id.lottery_result_listview);
		// The adapter holds one more row than there are bets.
		assertEquals(7 + 1, list.getAdapter().getCount());

		click(result, R.id.lottery_result_bottom_start_confirm);
		Intent pay = Screens.started(PayChoiceActivity.class);
		// The cost reaches the pay screen through the static FaHongBaoActivity.money, in yuan: 7
		// bets × 2 = 14.
		assertEquals(14, FaHongBaoActivity.money);
		String[] codes = pay.getStringExtra("senCode").split(";");
		assertEquals(7, codes.length);
		// The hand-picked bet comes last, behind the six machine picks.
		assertEquals("03,08,15,21,27,33#09", codes[6]);
		assertEquals(7, ((List<BetInfo>) pay.getSerializableExtra("betInfo")).size());

		click(result, R.id.lottery_result_bottom_start_hm_btn);
		// This button empties the list only after its confirm dialog is accepted, leaving just the
		// extra row.
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0 + 1, list.getAdapter().getCount());
		click(result, R.id.lottery_result_bottom_start_confirm);
		assertEquals("请至少选择一注号码", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void normalBetsCountOnlyPastTheZoneMinimumsUpToTheirMaximumsAndTheMoneyCap() {
		LotteryChoiceActivity choice = choice();
		tap(choice, 0, 1, 2, 3, 4, 5);
		tap(choice, 1, 1);
		// Five reds are under the zone minimum, so no bet counts and the summary stays empty.
		assertEquals("", bottom(choice));
		tap(choice, 0, 6, 7, 8);
		tap(choice, 1, 2);
		// Eight reds and two blues give C(8,6) = 28 × 2 = 56 bets, and 56 × 2 = 112元.
		assertEquals("共56注 112元", bottom(choice));
		// The left bottom button clears every pick.
		choice.findViewById(R.id.lottery_bottom_left).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", bottom(choice));

		tap(choice, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17);
		// The 17th red is refused, so the red zone holds 16.
		assertEquals("红球最多只能选择16个", ShadowToast.getTextOfLatestToast());
		tap(choice, 1, 1);
		// C(16,6) = 8008 bets × 2 = 16016元.
		assertEquals("共8008注 16016元", bottom(choice));
		tap(choice, 1, 2, 3);
		// Blue 2 doubles the count to 16016 bets (32032元); blue 3 is then refused with the
		// money-cap toast, and the count stays put.
		assertEquals("单次投注金额不能超过20000元", ShadowToast.getTextOfLatestToast());
		assertEquals("共16016注 32032元", bottom(choice));

		choice.findViewById(R.id.lottery_bottom_left).performClick();
		choice.findViewById(R.id.lottery_shake_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The shake button fills in exactly one random bet.
		assertEquals("共1注 2元", bottom(choice));

		ArrayList<BetInfo> two = new ArrayList<BetInfo>();
		for (int i = 0; i < 2; i++) {
			// Two bets of 8008 each make 32032元, over the 20000元 cap, so confirming is refused and
			// nothing starts.
			two.add(new BetInfo(8008, 16016, "01,02,03,04,05,06,07,08,09,10,11,12,13,14,15,16#01", "",
					UiPlayType.UI_SSQ_SIMPLE_DOUBLE));
		}
		LotteryResultActivity result = Robolectric.buildActivity(LotteryResultActivity.class, new Intent()
				.putExtra("gameShortName", "ssq").putExtra("betInfoList", two)).setup().get();
		assertEquals("共16016注 32032元", total(result));
		click(result, R.id.lottery_result_bottom_start_confirm);
		assertEquals("投注最大投注金额,不能超过20000元", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void danTuoBetsFromTheTitlesPlayTypes() {
		LotteryChoiceActivity choice = choice();
		// The title opens a popup of play types; its second entry switches to 胆拖.
		choice.findViewById(R.id.title_layout_center).performClick();
		PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = (GridView) types.getContentView().findViewById(R.id.k3_type_gridview);
		assertEquals("双色球胆拖", ((TextView) grid.getChildAt(1).findViewById(R.id.choice_k3_type_item_tb)).getText());
		grid.getChildAt(1).findViewById(R.id.choice_k3_type_item_tb).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// 胆拖 uses three zones in order: red 胆码, red 拖码 and blue. Random picks are hidden.
		assertEquals(3, ((ViewGroup) choice.findViewById(R.id.lottery_choice_container)).getChildCount());
		assertEquals(View.GONE, choice.findViewById(R.id.lottery_shake_btn).getVisibility());

		// One 胆 plus five 拖 and one blue make one bet, which the confirm refuses because 胆拖 needs
		// at least two.
		tap(choice, 0, 1);
		tap(choice, 1, 2, 3, 4, 5, 6);
		tap(choice, 2, 7);
		assertEquals("共1注 2元", bottom(choice));
		choice.findViewById(R.id.lottery_bottom_confirm).performClick();
		assertEquals("胆拖投注至少为2注", ShadowToast.getTextOfLatestToast());
		// A second blue makes two bets, but six reds in all are under the seven the confirm
		// requires.
		tap(choice, 2, 8);
		choice.findViewById(R.id.lottery_bottom_confirm).performClick();
		assertEquals("胆码与拖码合计至少选择7个红球", ShadowToast.getTextOfLatestToast());

		// Tapping blue 8 again removes it. With 拖 now 2 to 8, one 胆 plus seven 拖 gives C(7,5) = 21
		// bets, 42元.
		tap(choice, 2, 8);
		tap(choice, 1, 7, 8);
		assertEquals("共21注 42元", bottom(choice));
		// Making 8 a 胆 takes it out of the 拖 zone. Two 胆 plus six 拖 gives C(6,4) = 15 bets.
		tap(choice, 0, 8);
		assertEquals("共15注 30元", bottom(choice));
		// 9, 10 and 11 raise the 胆码 to five and 12 is refused. Five 胆 plus six 拖 gives C(6,1) = 6
		// bets, as betAmount shows below.
		tap(choice, 0, 9, 10, 11, 12);
		assertEquals("红球胆码最多只能选择5个", ShadowToast.getTextOfLatestToast());
		choice.findViewById(R.id.lottery_bottom_confirm).performClick();

		Intent picked = Screens.started(LotteryResultActivity.class);
		BetInfo bet = ((List<BetInfo>) picked.getSerializableExtra("betInfoList")).get(0);
		// In the code, 胆码 come before '$', then the 拖码, then '#' and the blue.
		assertEquals("01,08,09,10,11$02,03,04,05,06,07#07", bet.getSendCode());
		assertEquals(UiPlayType.UI_SSQ_DANTUO, bet.getPlayType());
		assertEquals(6, bet.getBetAmount());
	}
}

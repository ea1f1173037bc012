/*
 * Main screen that hosts four tabs, each running its own activity: hall, draw results, send red
 * packet and my account. The centre "send" tab gets its own indicator view and click handler, so
 * each switch to it goes through openSendTab. That method records the tab the user came from in
 * the static LastTabIndex and counts visits in fa_lottery. Both onCreate and onNewIntent call
 * openPush. It consumes the one-shot push flag from QiQiApp and either switches tab or starts the
 * screen that matches the push action text.
 */
package com.torvefen.qiqicai.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.ui.award.AwardActivity;
import com.torvefen.qiqicai.ui.award.PaiHActivity;
import com.torvefen.qiqicai.ui.base.ShowHtmlActivity;
import com.torvefen.qiqicai.ui.hall.FaHongBaoActivity;
import com.torvefen.qiqicai.ui.hall.MainActivity;
import com.torvefen.qiqicai.ui.hall.MainTipsActivity;
import com.torvefen.qiqicai.ui.my.DrawActivity;
import com.torvefen.qiqicai.ui.my.MyActivity;
import com.torvefen.qiqicai.ui.my.MyRedpackActivity;
import com.torvefen.qiqicai.ui.my.MyYaoQingActivity;

/**
 * 主界面：红包、开奖、发红包、我的四个标签
 */
public class MainTabActivity extends TabActivity {

	/**
	 * Kept static so other screens can switch tabs; it holds the host of the most recently created
	 * instance.
	 */
	public static TabHost mTabHost;

	/**
	 * 打开发红包标签前所在的标签，从发红包返回时回到这里
	 */
	public static int LastTabIndex;

	/**
	 * 用户打开发红包标签的次数
	 */
	public static int fa_lottery;

	/**
	 * These indexes follow the order of the addTab calls in onCreate, so reordering the tabs
	 * requires changing these too.
	 */
	private static final int TAB_HALL = 0, TAB_AWARD = 1, TAB_SEND = 2, TAB_MY = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basic_tab);
		mTabHost = getTabHost();
		addTab("hall", "红包", R.drawable.ic_tab_one, MainActivity.class);
		addTab("award", "开奖", R.drawable.ic_tab_two, AwardActivity.class);
		// The centre tab uses a different layout with no text or icon arguments, so it is added
		// directly rather than through addTab.
		mTabHost.addTab(mTabHost.newTabSpec("send")
				.setIndicator(LayoutInflater.from(this).inflate(R.layout.basic_tab_center_view, null))
				.setContent(new Intent(this, FaHongBaoActivity.class)));
		addTab("my", "我的", R.drawable.ic_tab_four, MyActivity.class);
		// This replaces the indicator's default click handling, so a tap on the centre tab records
		// LastTabIndex and the counter before the switch.
		mTabHost.getTabWidget().getChildTabViewAt(TAB_SEND).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openSendTab();
			}
		});
		// This handles a push that started the activity; a push that reaches an existing instance
		// arrives through onNewIntent instead.
		openPush();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent() return the new intent rather than the one that first created
		// the activity.
		setIntent(intent);
		openPush();
	}

	private void addTab(String tag, String text, int icon, Class<?> cls) {
		View indicator = LayoutInflater.from(this).inflate(R.layout.basic_tab_view, null);
		((TextView) indicator.findViewById(R.id.tab_txt)).setText(text);
		((ImageView) indicator.findViewById(R.id.tab_img)).setImageResource(icon);
		mTabHost.addTab(mTabHost.newTabSpec(tag).setIndicator(indicator).setContent(new Intent(this, cls)));
	}

	private void openSendTab() {
		// Tapping the send tab again while it is showing does nothing, so LastTabIndex is not
		// overwritten with the send tab itself.
		if (mTabHost.getCurrentTab() != TAB_SEND) {
			LastTabIndex = mTabHost.getCurrentTab();
			fa_lottery++;
			mTabHost.setCurrentTab(TAB_SEND);
		}
	}

	/**
	 * 由推送打开时，进入推送类型对应的标签或页面
	 */
	private void openPush() {
		// Only a flag value of exactly 1 triggers navigation. Resetting it to 0 first means a
		// later onNewIntent or recreation does not replay the same push.
		if (QiQiApp.pushFlag != 1) {
			return;
		}
		QiQiApp.pushFlag = 0;
		String type = QiQiApp.pushAction;
		Class<?> screen = null;
		// A switch on a String throws NullPointerException when the value is null, so pushAction
		// must be set whenever pushFlag is 1. Cases match only the exact literal texts.
		switch (type) {
		case "发红包":
			openSendTab();
			break;
		case "开奖":
			mTabHost.setCurrentTab(TAB_AWARD);
			break;
		case "抢红包":
			mTabHost.setCurrentTab(TAB_HALL);
			break;
		case "我的":
			mTabHost.setCurrentTab(TAB_MY);
			break;
		case "新人紅包":
			screen = MainTipsActivity.class;
			break;
		case "我的红包":
			screen = MyRedpackActivity.class;
			break;
		case "土豪榜":
			screen = PaiHActivity.class;
			break;
		case "邀请奖励":
			screen = MyYaoQingActivity.class;
			break;
		case "提现":
			screen = DrawActivity.class;
			break;
		default:
			// Any other action text that contains "http" anywhere is opened as a web page address;
			// text that matches nothing is ignored.
			if (type.contains("http")) {
				startActivity(new Intent(this, ShowHtmlActivity.class).putExtra(ShowHtmlActivity.EXTRA_URI, type));
			}
			break;
		}
		// The cases that only switch tabs leave screen null, so no extra activity is started for
		// them.
		if (screen != null) {
			startActivity(new Intent(this, screen));
		}
	}
}

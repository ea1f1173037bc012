/*
 * Lets the user set up a red packet or lucky bag and then pay for it. The screen has two mode tabs
 * (type 0 for bags, type 1 for normal packets), a bag-size choice, a recipient count taken from
 * preset buttons or free text, and a confirm button that checks limits and login before opening
 * the payment screen. Choices live in public static fields, so they outlive this instance, and
 * calcMoney rebuilds the price label after each count change. Click handlers chain: a mode tab
 * sets type and then performClick()s a send-target button, whose branch depends on that type.
 */
package com.torvefen.qiqicai.ui.hall;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.logic.AwardsManager;
import com.torvefen.qiqicai.logic.LotteryManager;
import com.torvefen.qiqicai.logic.UserManager;
import com.torvefen.qiqicai.logic.listener.ShakeListener;
import com.torvefen.qiqicai.model.game.GameType;
import com.torvefen.qiqicai.model.message.AppSystemMessage;
import com.torvefen.qiqicai.model.message.IssueNameInfoMessage;
import com.torvefen.qiqicai.model.message.LoginMessage;
import com.torvefen.qiqicai.ui.MainTabActivity;
import com.torvefen.qiqicai.ui.base.AdvertHtmlDialog;
import com.torvefen.qiqicai.ui.base.ShowHtmlActivity;
import com.torvefen.qiqicai.ui.base.TabBasicActivity;
import com.torvefen.qiqicai.ui.my.LoginActivity;
import com.torvefen.qiqicai.ui.pay.PayChoiceActivity;
import com.torvefen.qiqicai.util.PreferenceUtils;
import com.torvefen.qiqicai.util.StringUtil;
import com.torvefen.qiqicai.util.SystemUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.HashMap;

/**
 * 发红包
 */
public class FaHongBaoActivity extends TabBasicActivity implements
		View.OnClickListener {

	/**
	 * Bag or packet kind. SUPERBAGS costs 32, BIGBAGS costs 8 and SMALLBAGS costs 2, as set in
	 * onClick. NORMAL is priced per recipient by calcMoney.
	 */
	public static String lotteryType = "SUPERBAGS";
	/**
	 * Recipient count. It is 1, 5 or 10 from the preset buttons, or the typed value, which the
	 * text watcher caps by kind.
	 */
	public static int lotteryRen = 1;
	/**
	 * Amount shown on the confirm button. The confirm handler refuses it when it is 0 or less.
	 */
	public static int money = 32;
	/**
	 * Set to 1 only by the send-to-self button. While it is 1, calcMoney leaves the price
	 * unchanged.
	 */
	public static int isSendMy = 0;
	/**
	 * Counts resumes across all instances because it is static, so the resume dialog can appear
	 * only while it is still 0.
	 */
	public static int showDiag = 0;

	private RelativeLayout putongLayout, bizhongLayout;
	private TextView bizhongBtn, putongBtn, FuLeiTv;
	private ImageView bizhongTv, putongTv;
	private View clickView;
	private View clickView2;
	private Button fuBtn1, fuBtn2, fuBtn3, renBtn1, renBtn2, renBtn3,
			confirmBtn;
	private EditText mRenEdt;
	private TextView tips;
	private Button soQin, soZi;
	/**
	 * Mode flag: 0 means bag mode and 1 means normal-packet mode. Many branches in onClick and
	 * calcMoney test it.
	 */
	int type = 0;
	/**
	 * Taken from the launching intent. When true, back finishes this activity instead of switching
	 * the host tab.
	 */
	private boolean isFinish = false;

	/**
	 * False while a slide animation runs. It blocks both mode tabs until onAnimationEnd sets it
	 * back to true.
	 */
	private boolean animFlag = true;
	// 震动
	private Vibrator mVibrator;
	/**
	 * Shake detector. It is enabled in onResume, disabled in onPause and stopped in onDestroy.
	 */
	private ShakeListener mShakeListener;
	private static final int WHAT_RANDOM_SELECTED_CODE = 1;
	private static final int WHAT_SET_SHAKE_ENABLE = 5;
	/**
	 * True from a handled shake until the delayed re-enable message arrives 300 ms later. Shakes
	 * inside that window are ignored.
	 */
	private boolean mIsShaking = false;
	/**
	 * Created with the activity, so its messages run on the thread that built the activity.
	 */
	private MyHandler mHander = new MyHandler();
	// 提示音放完即释放播放器
	private MediaPlayer.OnCompletionListener mReleasePlayer = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			mp.release();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before the superclass onCreate runs, so any view lookups made during
		// it find the inflated views.
		setContentView(R.layout.activity_fahongbao);
		super.onCreate(savedInstanceState);
		MobclickAgent.onEvent(this, "send_page_show");
	}

	protected void initView() {
		// The receiver is registered with the app's broadcast permission, so only senders holding
		// it reach this screen. It is unregistered in onDestroy.
		mNotifySignReceiver = new NofitySignReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.torvefen.msclient.action.JINBI");
		filter.addAction("com.torvefen.msclient.action.PAY_SUCCESS");
		this.registerReceiver(mNotifySignReceiver, filter, QiQiApp.BROADCAST_PERMISSION, null);
		findViewById(R.id.title_back).setOnClickListener(this);

		bizhongLayout = (RelativeLayout) findViewById(R.id.bizhong_btn_layout);
		bizhongLayout.setOnClickListener(this);

		putongLayout = (RelativeLayout) findViewById(R.id.putong_btn_layout);
		putongLayout.setOnClickListener(this);

		bizhongBtn = (TextView) findViewById(R.id.bizhong_btn);
		putongBtn = (TextView) findViewById(R.id.putong_btn);
		bizhongTv = (ImageView) findViewById(R.id.bizhong_shandian);
		putongTv = (ImageView) findViewById(R.id.putong_shandian);
		FuLeiTv = (TextView) findViewById(R.id.fudaileixing);

		tips = (TextView) findViewById(R.id.yuji_tag);
		clickView = findViewById(R.id.click_view);
		clickView2 = findViewById(R.id.click_view2);

		tips.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(FaHongBaoActivity.this,
						ShowHtmlActivity.class);
				it.putExtra("titleName", "普通双色球红包");
				it.putExtra("localUri",
						"http://www.lottery.example/appCore/bagsExplain.htm");
				startActivity(it);
			}
		});
		soQin = (Button) findViewById(R.id.song_qingyou);
		soQin.setSelected(true);
		soZi = (Button) findViewById(R.id.song_ziji);
		soQin.setOnClickListener(this);
		soZi.setOnClickListener(this);

		fuBtn1 = (Button) findViewById(R.id.minifu);
		fuBtn2 = (Button) findViewById(R.id.xiaofu);
		fuBtn3 = (Button) findViewById(R.id.bizhongfu);
		fuBtn1.setSelected(true);
		fuBtn1.setOnClickListener(this);
		fuBtn2.setOnClickListener(this);
		fuBtn3.setOnClickListener(this);

		renBtn1 = (Button) findViewById(R.id.ren_btn1);
		renBtn1.setSelected(true);
		renBtn2 = (Button) findViewById(R.id.ren_btn2);
		renBtn3 = (Button) findViewById(R.id.ren_btn3);

		confirmBtn = (Button) findViewById(R.id.fa_confirm);
		renBtn1.setOnClickListener(this);
		renBtn2.setOnClickListener(this);
		renBtn3.setOnClickListener(this);

		mRenEdt = (EditText) findViewById(R.id.ren_edt);
		// Touching the text box marks it as the active count choice and clears the preset buttons.
		// Returning false lets the EditText still take focus and open the keyboard.
		mRenEdt.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				mRenEdt.setBackgroundResource(R.drawable.btn_box_red);
				mRenEdt.setTextColor(getResources().getColor(R.color.white));
				renBtn1.setSelected(false);
				renBtn2.setSelected(false);
				renBtn3.setSelected(false);
				return false;
			}
		});
		mRenEdt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				String string = mRenEdt.getText().toString().trim();
				int num = 0;
				try {
					if (string.length() > 0) {
						num = Integer.valueOf(string);
					}
				} catch (Exception e) {
				}
				if (num <= 0) {
					num = 1;
					mRenEdt.setHint("其他");
					// Clearing the box fires this watcher again with empty text, which again
					// resolves to a count of 1.
					s.clear();
				}

				// Unlike the trimmed text above, this is the raw text. If parsing it fails, num
				// keeps the value from the first parse.
				String str = mRenEdt.getText().toString();
				// 普通红包最大输入人数为200
				if (!TextUtils.isEmpty(str) && type == 1
						&& lotteryType.equals("NORMAL")) {
					try {
						num = Integer.valueOf(str);
					} catch (Exception e) {
					}
					if (num > 200) {
						showToast("普通红包输入人数不能超过200个!");
						// setText re-enters this watcher with the cap value. The nested call
						// stores lotteryRen as the cap, and the return here keeps the over-limit
						// number from being stored. For example, typing 250 in normal mode leaves
						// lotteryRen at 200 and money at 400.
						mRenEdt.setText("200");
						mRenEdt.setSelection(mRenEdt.getEditableText()
								.toString().length());
						return;
					}
				}
				// 迷你福袋最大输入人数为10
				if (!TextUtils.isEmpty(str) && type == 0
						&& lotteryType.equals("SMALLBAGS")) {
					try {
						num = Integer.valueOf(str);
					} catch (Exception e) {
					}
					if (num > 10) {
						showToast("迷你福袋最大赠送人数不能超过10");
						mRenEdt.setText("10");
						mRenEdt.setSelection(mRenEdt.getEditableText()
								.toString().length());
						return;
					}
				}
				// 小福袋最大输入人数为20
				if (!TextUtils.isEmpty(str) && type == 0
						&& lotteryType.equals("BIGBAGS")) {
					try {
						num = Integer.valueOf(str);
					} catch (Exception e) {
					}
					if (num > 20) {
						showToast("小福袋最大赠送人数不能超过20");
						mRenEdt.setText("20");
						mRenEdt.setSelection(mRenEdt.getEditableText()
								.toString().length());
						return;
					}
				}
				// 必中福袋最大输入人数为100
				if (!TextUtils.isEmpty(str) && type == 0
						&& lotteryType.equals("SUPERBAGS")) {
					try {
						num = Integer.valueOf(str);
					} catch (Exception e) {
					}
					if (num > 100) {
						showToast("必中福袋最大赠送人数不能超过100");
						mRenEdt.setText("100");
						mRenEdt.setSelection(mRenEdt.getEditableText()
								.toString().length());
						return;
					}
				}

				// No preset button is passed, so clickRen deselects all three presets and then
				// recalculates the price.
				lotteryRen = num;
				clickRen(null);
			}
		});

		findViewById(R.id.fa_confirm).setOnClickListener(this);
		// Defaults to false when the extra is absent, so back then switches the host tab.
		isFinish = getIntent().getBooleanExtra("isFinish", false);
		mVibrator = (Vibrator) getApplication().getSystemService(
				VIBRATOR_SERVICE);
		mShakeListener = new ShakeListener(this);
		mShakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {
			public void onShake() {
				// A shake is ignored while a previous one is still inside its 300 ms window.
				if (!mIsShaking) {
					mHander.sendEmptyMessage(WHAT_RANDOM_SELECTED_CODE);
				}
			}
		});
	}

	protected void initData() {
		// Starts with the super-bag price shown; the simulated click below sets the matching
		// state.
		confirmBtn.setText("支付" + 32 + "元");
		// At startup type is 0, so this runs the bag branch of the send-to-self handler, which
		// selects SUPERBAGS at 32.
		findViewById(R.id.song_ziji).performClick();
		fuBtn1.setSelected(false);
		fuBtn2.setSelected(false);
		fuBtn3.setSelected(true);
		renBtn1.setSelected(true);
		renBtn2.setSelected(false);
		renBtn3.setSelected(false);
		this.requestIssueData();
	}

	@Override
	public boolean onResult(int action, HashMap<String, Object> sendData,
			Object obj) {
		// The progress dialog is closed first so it goes away even when the superclass rejects the
		// result.
		closeProgressDialog();
		// A false from the superclass stops all handling below.
		if (!super.onResult(action, sendData, obj))
			return false;

		if (action == LotteryManager.AC_MESSAGE) {
			AppSystemMessage response = (AppSystemMessage) obj;

			if ((response != null)
					&& (StringUtil.equalsIgnoreCase(response.getCode(), "0000")))
				;
		}
		if (action == AwardsManager.AC_QUERY_AWARDS_HISTORY_LIST) {
			IssueNameInfoMessage response = (IssueNameInfoMessage) obj;

			// Hides two views when the sale end time has not yet passed. Otherwise they keep the
			// visibility they already had.
			if (response != null
					&& StringUtil.equalsIgnoreCase(response.getCode(), "0000")) {
				Date d = new Date();
				Date c = new Date(response.getSalingEndTime());
				if (d.getTime() <= c.getTime()) { // 没结束
					findViewById(R.id.jiangqi).setVisibility(View.GONE);
					findViewById(R.id.aa).setVisibility(View.GONE);
				}
			}
		}
		if (action == UserManager.AC_QUERY_USER_INFO) {
			LoginMessage response = (LoginMessage) obj;

			if ((response != null)
					&& StringUtil.equalsIgnoreCase(response.getCode(), "0000")) {
				// Stores the passport from a user-info reply, which is requested by request()
				// after a broadcast with action 2.
				QiQiApp.setPassport(response.getPassport());
			}
		}
		return true;
	}

	private void requestIssueData() {
		// Skipped when the network check fails. The reply comes back through onResult under the
		// same action code.
		if (this.checkNet(false)) {
			IssueNameInfoMessage message = new IssueNameInfoMessage();
			final HashMap<String, Object> sendData = new HashMap<String, Object>();
			sendData.put("awardQueryListMessage", message);
			new AwardsManager().send(FaHongBaoActivity.this, null,
					AwardsManager.AC_QUERY_AWARDS_HISTORY_LIST, sendData);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The reminder screen opens only once: fa_lottery moves from 1 to 2 here, and only while
		// the reminder preference is still false.
		if (MainTabActivity.fa_lottery == 1
				&& !PreferenceUtils.getPrefBoolean(this,
						"ReminderActivity", false)) {
			Intent rIt = new Intent(this, ReminderActivity.class);
			startActivity(rIt);
			MainTabActivity.fa_lottery = 2;
		}

		// From fa_lottery 2 on, each resume switches to bag mode by simulating a tab tap.
		if (MainTabActivity.fa_lottery > 1) {
			bizhongLayout.performClick();
		}

		// Since showDiag is static and incremented on every resume, the dialog and sound appear at
		// most on the first resume in the process, and only once the reminder preference is true.
		if (showDiag == 0
				&& PreferenceUtils.getPrefBoolean(this,
						"ReminderActivity", false)) {
			Intent it = new Intent(FaHongBaoActivity.this,
					AdvertHtmlDialog.class);
			it.putExtra("localUri", "file:///android_asset/jinbi2.html");
			startActivity(it);
			MediaPlayer player = MediaPlayer.create(this, R.raw.shake);
			player.setOnCompletionListener(mReleasePlayer);
			player.start();
		}

		showDiag++;
		mShakeListener.setEnable(true);
		// Issue data is fetched again on each resume, so the views tied to the sale end time are
		// refreshed.
		this.requestIssueData();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onPause() {
		// Disabling the detector stops shakes from opening dialogs while the screen is not in
		// front.
		mShakeListener.setEnable(false);
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mShakeListener != null) {
			mShakeListener.stop();
		}
		if (mNotifySignReceiver != null) {
			// Undoes the registration made in initView.
			this.unregisterReceiver(mNotifySignReceiver);
		}
	}

	@Override
	public void onClick(View v) {
		// In normal mode every click first clears the send-to-self flag; the send-to-self handler
		// then sets it again.
		if (type != 0) {
			isSendMy = 0;
		}
		switch (v.getId()) {
		case R.id.title_back:
			if (isFinish) {
				this.finish();
			} else {
				MainTabActivity.mTabHost.setCurrentTab(MainTabActivity.LastTabIndex);
			}
			break;
		case R.id.bizhong_btn_layout:
			// Ignored while a slide is still running.
			if (animFlag) {
				findViewById(R.id.zixuan_tv_btn).setVisibility(View.GONE);
				// The indicator slides left by the width of clickView plus 50 dp, and
				// onAnimationEnd swaps which indicator is visible.
				if (clickView2.getVisibility() == View.VISIBLE) {
					animFlag = false;
					slideview(
							0,
							-(clickView.getWidth() + SystemUtil.dip2px(this,
									50)), clickView2);
				}
				// Clearing the text fires the watcher, which resets lotteryRen to 1 and deselects
				// the presets. The state set below then overrides that.
				mRenEdt.setText("");
				lotteryType = "SMALLBAGS";
				money = 2;
				confirmBtn.setText("支付" + money + "元");
				clickFu(fuBtn1);
				clickMethod1();
				bizhongBtn.setTextColor(getResources().getColor(
						R.color.fahongbao_btn_press));
				bizhongTv.setImageResource(R.drawable.bizhong_shandian);
				// type must be 0 before the simulated click below, so that the bag branch runs.
				// That branch replaces SMALLBAGS at 2 with SUPERBAGS at 32, so a tap on this tab
				// ends in super-bag mode.
				type = 0;
				findViewById(R.id.song_ziji).performClick();

				lotteryRen = 1;
				renBtn1.setSelected(true);
			}
			break;
		case R.id.putong_btn_layout:
			if (animFlag) {
				findViewById(R.id.zixuan_tv_btn).setVisibility(View.VISIBLE);
				if (clickView.getVisibility() == View.VISIBLE) {
					animFlag = false;
					slideview(
							0,
							clickView.getWidth() + SystemUtil.dip2px(this, 50),
							clickView);
				}
				// As in the bag tab, clearing the text runs the watcher before the new state is
				// set.
				mRenEdt.setText("");
				lotteryType = "NORMAL";
				lotteryRen = 1;
				clickRen(renBtn1);
				clickMethod1();
				putongBtn.setTextColor(getResources().getColor(
						R.color.fahongbao_btn_press));
				putongTv.setImageResource(R.drawable.pu_hongbao_press);
				findViewById(R.id.jiangqi).setVisibility(View.GONE);
				// With type 1, the simulated click below prices the packet as lotteryRen × 2,
				// which gives 2 for the default single recipient.
				type = 1;
				findViewById(R.id.song_qingyou).performClick();

				lotteryRen = 1;
				renBtn1.setSelected(true);
			}
			break;
		case R.id.song_qingyou:
			// Resets the count to 1 and restores the text box's unselected style.
			mRenEdt.setText("");
			SystemUtil.hideInputWindow(renBtn1);
			mRenEdt.setBackgroundResource(R.drawable.btn_box_white3);
			mRenEdt.setTextColor(getResources().getColor(R.color.black));
			renBtn1.setSelected(true);
			renBtn2.setSelected(false);
			renBtn3.setSelected(false);
			lotteryRen = 1;
			clickRen(renBtn1);
			// In normal mode calcMoney then gives money = 1 × 2 = 2.
			isSendMy = 0;
			tips.setText("了解普通双色球红包");
			tips.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent it = new Intent(FaHongBaoActivity.this,
							ShowHtmlActivity.class);
					it.putExtra("titleName", "普通双色球红包");
					it.putExtra("localUri",
							"http://www.lottery.example/appCore/redPacketExplain.htm");
					startActivity(it);
				}
			});
			findViewById(R.id.yuji).setVisibility(View.GONE);
			FuLeiTv.setText("选择人数");
			findViewById(R.id.bizhong_ren_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.fudai_layout).setVisibility(View.GONE);
			// In bag mode the count layout stays visible, but the bag-size layout and the estimate
			// view are shown as well.
			if (type == 0) {
				soQin.setBackgroundResource(R.drawable.btn_box_red);
				soZi.setBackgroundResource(R.drawable.btn_box_white3);
				soQin.setTextColor(getResources().getColor(R.color.white));
				soZi.setTextColor(getResources().getColor(R.color.black));

				tips.setText("了解必中双色球红包");
				findViewById(R.id.yuji).setVisibility(View.VISIBLE);
				findViewById(R.id.fudai_layout).setVisibility(View.VISIBLE);
				FuLeiTv.setText("选择福袋类型");
				tips.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent it = new Intent(FaHongBaoActivity.this,
								ShowHtmlActivity.class);
						it.putExtra("titleName", "必中双色球红包");
						it.putExtra("localUri",
								"http://www.lottery.example/appCore/bagsExplain.htm");
						startActivity(it);
					}
				});
			}
			break;
		case R.id.song_ziji:
			mRenEdt.setText("");
			// Set before the text is cleared below, so the watcher's calcMoney call leaves the
			// price unchanged.
			isSendMy = 1;
			// In bag mode, sending to self hides the count choice and forces the super bag at 32.
			if (type == 0) {
				tips.setText("了解必中双色球红包");
				tips.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						MobclickAgent.onEvent(FaHongBaoActivity.this,
								"send_bag_intro");
						Intent it = new Intent(FaHongBaoActivity.this,
								ShowHtmlActivity.class);
						it.putExtra("titleName", "必中双色球红包");
						it.putExtra("localUri",
								"http://www.lottery.example/appCore/bagsExplain.htm");
						startActivity(it);
					}
				});
				findViewById(R.id.yuji).setVisibility(View.VISIBLE);
				FuLeiTv.setText("选择福袋类型");
				findViewById(R.id.bizhong_ren_layout).setVisibility(View.GONE);
				findViewById(R.id.fudai_layout).setVisibility(View.VISIBLE);
				soQin.setBackgroundResource(R.drawable.btn_box_white3);
				soZi.setBackgroundResource(R.drawable.btn_box_red);
				soQin.setTextColor(getResources().getColor(R.color.black));
				soZi.setTextColor(getResources().getColor(R.color.white));
				fuBtn1.setSelected(false);
				fuBtn2.setSelected(false);
				fuBtn3.setSelected(true);
				lotteryType = "SUPERBAGS";
				money = 32;
				confirmBtn.setText("支付" + money + "元");
				clickFu(fuBtn3);
			} else {
				Intent intent = new Intent();
				intent.setClass(this, LotteryChoiceActivity.class);
				intent.putExtra("gameShortName", GameType.SSQ.getShortName());
				startActivity(intent);
				mRenEdt.setText("");
				SystemUtil.hideInputWindow(renBtn1);
				mRenEdt.setBackgroundResource(R.drawable.btn_box_white3);
				mRenEdt.setTextColor(getResources().getColor(R.color.black));
				renBtn1.setSelected(true);
				renBtn2.setSelected(false);
				renBtn3.setSelected(false);
				lotteryRen = 1;
				clickRen(renBtn1);
			}
			break;
		// Each bag-size button sets the kind and fixed price together, and clickFu redraws the
		// three buttons' styles.
		case R.id.bizhongfu:
			fuBtn1.setSelected(false);
			fuBtn2.setSelected(false);
			fuBtn3.setSelected(true);
			lotteryType = "SUPERBAGS";
			money = 32;
			confirmBtn.setText("支付" + money + "元");
			clickFu(fuBtn3);
			break;
		case R.id.xiaofu:
			fuBtn1.setSelected(false);
			fuBtn2.setSelected(true);
			fuBtn3.setSelected(false);
			lotteryType = "BIGBAGS";
			money = 8;
			confirmBtn.setText("支付" + money + "元");
			clickFu(fuBtn2);
			break;
		case R.id.minifu:
			fuBtn1.setSelected(true);
			fuBtn2.setSelected(false);
			fuBtn3.setSelected(false);
			lotteryType = "SMALLBAGS";
			money = 2;
			confirmBtn.setText("支付" + money + "元");
			clickFu(fuBtn1);
			break;
		case R.id.ren_btn1:
			// The text is cleared first because the watcher resets lotteryRen to 1 and deselects
			// all presets. This button's selection and count are applied afterwards.
			mRenEdt.setText("");
			SystemUtil.hideInputWindow(renBtn1);
			mRenEdt.setBackgroundResource(R.drawable.btn_box_white3);
			mRenEdt.setTextColor(getResources().getColor(R.color.black));
			renBtn1.setSelected(true);
			renBtn2.setSelected(false);
			renBtn3.setSelected(false);
			lotteryRen = 1;
			clickRen(renBtn1);
			break;
		case R.id.ren_btn2:
			mRenEdt.setText("");
			SystemUtil.hideInputWindow(renBtn2);
			mRenEdt.setBackgroundResource(R.drawable.btn_box_white3);
			mRenEdt.setTextColor(getResources().getColor(R.color.black));
			renBtn1.setSelected(false);
			renBtn2.setSelected(true);
			renBtn3.setSelected(false);
			// In normal mode calcMoney makes this 5 × 2 = 10. In bag mode the price stays at the
			// bag's fixed amount.
			lotteryRen = 5;
			clickRen(renBtn2);
			break;
		case R.id.ren_btn3:
			mRenEdt.setText("");
			SystemUtil.hideInputWindow(renBtn3);
			mRenEdt.setBackgroundResource(R.drawable.btn_box_white3);
			mRenEdt.setTextColor(getResources().getColor(R.color.black));
			renBtn1.setSelected(false);
			renBtn2.setSelected(false);
			renBtn3.setSelected(true);
			lotteryRen = 10;
			clickRen(renBtn3);
			break;
		case R.id.fa_confirm:
			// Refuses a zero or negative amount before any other check.
			if (money <= 0) {
				showToast("支付金额不能为0元");
				return;
			}

			// Payment needs a passport. Without one the user is sent to log in and nothing else
			// runs.
			if (QiQiApp.getPassport() == null) {
				showToast("请先登录!");
				startActivity(new Intent(this, LoginActivity.class));
				return;
			}
			// The same per-kind caps as the text watcher are checked again here. Only the
			// normal-packet cap rewrites the text; the bag caps just show a toast and stop.
			String str = mRenEdt.getText().toString();
			// 普通红包最大输入人数为200
			if (!TextUtils.isEmpty(str) && type == 1
					&& lotteryType.equals("NORMAL")) {
				int num = 0;
				try {
					num = Integer.valueOf(str);
				} catch (Exception e) {
				}
				if (num > 200) {
					showToast("普通红包输入人数不能超过200个!");
					mRenEdt.setText("200");
					return;
				}
			}
			// 迷你福袋最大输入人数为10
			if (!TextUtils.isEmpty(str) && type == 0
					&& lotteryType.equals("SMALLBAGS")) {
				int num = 0;
				try {
					num = Integer.valueOf(str);
				} catch (Exception e) {
				}
				if (num > 10) {
					showToast("迷你福袋最大赠送人数不能超过10");
					return;
				}
			}
			// 小福袋最大输入人数为20
			if (!TextUtils.isEmpty(str) && type == 0
					&& lotteryType.equals("BIGBAGS")) {
				int num = 0;
				try {
					num = Integer.valueOf(str);
				} catch (Exception e) {
				}
				if (num > 20) {
					showToast("小福袋最大赠送人数不能超过20");
					return;
				}
			}
			// 必中福袋最大输入人数为100
			if (!TextUtils.isEmpty(str) && type == 0
					&& lotteryType.equals("SUPERBAGS")) {
				int num = 0;
				try {
					num = Integer.valueOf(str);
				} catch (Exception e) {
				}
				if (num > 100) {
					showToast("必中福袋最大赠送人数不能超过100");
					return;
				}
			}

			// Sends a broadcast with action 1 and then opens the payment choice screen.
			sendBroadcast(new Intent("com.torvefen.msclient.action.NOTIFY_MY_CENTER").putExtra(
					"action", 1));

			Intent intent2 = new Intent(this, PayChoiceActivity.class);
			startActivity(intent2);
			break;

		default:
			break;
		}
	}

	/**
	 * Puts both mode tabs in their unpressed style and marks send-to-friend as active. Callers
	 * then highlight the chosen tab.
	 */
	private void clickMethod1() {
		isSendMy = 0;
		bizhongBtn.setTextColor(getResources().getColor(R.color.fahongbao_btn));
		putongBtn.setTextColor(getResources().getColor(R.color.fahongbao_btn));
		bizhongTv.setImageResource(R.drawable.bizhong_shandian_normal);
		putongTv.setImageResource(R.drawable.pu_hongbao);
		soQin.setBackgroundResource(R.drawable.btn_box_red);
		soZi.setBackgroundResource(R.drawable.btn_box_white3);
		soQin.setTextColor(getResources().getColor(R.color.white));
		soZi.setTextColor(getResources().getColor(R.color.black));
	}

	/**
	 * Resets all three bag buttons to the plain style. A null btn leaves none highlighted.
	 */
	private void clickFu(Button btn) {
		fuBtn1.setBackgroundResource(R.drawable.btn_box_white3);
		fuBtn1.setTextColor(getResources().getColor(R.color.black));
		fuBtn2.setBackgroundResource(R.drawable.btn_box_white3);
		fuBtn2.setTextColor(getResources().getColor(R.color.black));
		fuBtn3.setBackgroundResource(R.drawable.btn_box_white3);
		fuBtn3.setTextColor(getResources().getColor(R.color.black));
		if (btn != null) {
			btn.setBackgroundResource(R.drawable.btn_box_red);
			btn.setTextColor(getResources().getColor(R.color.white));
		}
	}

	/**
	 * A null btn means the count came from the text box, so all preset buttons are deselected
	 * before the price is recalculated.
	 */
	private void clickRen(Button btn) {
		if (btn == null) {
			renBtn1.setSelected(false);
			renBtn2.setSelected(false);
			renBtn3.setSelected(false);
		}
		calcMoney();
	}

	/**
	 * In normal mode, sending to others makes the price 2 per recipient; for example, 10
	 * recipients give 20. In bag mode the stored fixed price is only redisplayed. When sending to
	 * self, the label is left as it is.
	 */
	private void calcMoney() {

		if (isSendMy == 0 && type != 0) {
			money = lotteryRen * 2;
			confirmBtn.setText("支付" + money + "元");
		}

		if (type == 0 && isSendMy == 0) {
			confirmBtn.setText("支付" + money + "元");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back behaves like the title back button. Returning true consumes the key so the default
		// finish does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (isFinish) {
				this.finish();
			} else {
				MainTabActivity.mTabHost.setCurrentTab(MainTabActivity.LastTabIndex);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Slides the view horizontally from fromX to toX over 500 ms with an overshoot. The
	 * translation is visual only; the end callback sets the final visibility.
	 */
	public void slideview(float fromX, float toX, final View view) {
		TranslateAnimation mTranslateAnimation = new TranslateAnimation(fromX,
				toX, 0, 0);
		mTranslateAnimation.setInterpolator(new OvershootInterpolator());
		mTranslateAnimation.setDuration(500);
		mTranslateAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The animation is cleared before the swap so the view does not stay drawn at its
				// translated position.
				view.clearAnimation();
				// Whichever indicator was animated is hidden and the other is shown, which moves
				// the highlight to the tapped mode tab.
				if (view.getId() == clickView.getId()) {
					clickView.setVisibility(View.INVISIBLE);
					clickView2.setVisibility(View.VISIBLE);
				} else {
					clickView2.setVisibility(View.INVISIBLE);
					clickView.setVisibility(View.VISIBLE);
				}
				// Re-enables the mode tabs.
				animFlag = true;
			}
		});
		view.startAnimation(mTranslateAnimation);
	}

	private void request() {
		// Needs both a logged-in passport and a network connection. The reply updates the passport
		// in onResult.
		if (QiQiApp.getPassport() != null && this.checkNet(false)) {
			Log.d("TAG", "get data from net ");
			new UserManager().send(this, null, UserManager.AC_QUERY_USER_INFO, null);
		}
	}

	private class NofitySignReceiver extends BroadcastReceiver {
		public NofitySignReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra yields -1, which does nothing. Action 1 shows the dialog with a
			// sound; action 2 refreshes user info.
			int action = intent.getIntExtra("action", -1);
			if (action == 1) {
				Intent it = new Intent(FaHongBaoActivity.this,
						AdvertHtmlDialog.class);
				it.putExtra("localUri", "file:///android_asset/jinbi2.html");
				startActivity(it);
				// The player releases itself through the shared completion listener.
				MediaPlayer player = MediaPlayer.create(FaHongBaoActivity.this,
						R.raw.shake);
				player.setOnCompletionListener(mReleasePlayer);
				player.start();
			} else if (action == 2) {
				request();
			}
		}
	}

	private NofitySignReceiver mNotifySignReceiver;

	@SuppressLint("HandlerLeak")
	private class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_RANDOM_SELECTED_CODE: {
				// Marks the shake as in progress. A re-enable message is always scheduled below,
				// so the flag clears after 300 ms.
				mIsShaking = true;
				mVibrator.vibrate(150);

				// The dialog and sound appear only once fa_lottery has reached 1; otherwise a
				// shake only vibrates.
				if (MainTabActivity.fa_lottery >= 1) {
					Intent it = new Intent(FaHongBaoActivity.this,
							AdvertHtmlDialog.class);
					it.putExtra("localUri",
							"file:///android_asset/jinbi2.html");
					startActivity(it);

					MediaPlayer player = MediaPlayer.create(
							FaHongBaoActivity.this, R.raw.shake);
					player.setOnCompletionListener(mReleasePlayer);
					player.start();
				}

				// The delay sets how long further shakes are ignored.
				mHander.sendEmptyMessageDelayed(WHAT_SET_SHAKE_ENABLE, 300);
				break;
			}
			case WHAT_SET_SHAKE_ENABLE: {
				mIsShaking = false;
				break;
			}
			}
		}
	}
}

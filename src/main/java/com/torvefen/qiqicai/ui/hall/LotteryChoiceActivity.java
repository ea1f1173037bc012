/*
 * Lets the user pick lottery numbers for one play type of a game on a screen of ball grids, one
 * grid per code part, and passes the finished bet to LotteryResultActivity. Intent extras choose
 * the game, the play type, a bet to pre-fill and the issue's money limit. renderCodePartView
 * builds the grids, and each grid's adapter owns a TreeSet of picked codes that the tap listener,
 * random picker, calculator and confirm step all read and write. Most changes go through MyHandler
 * messages, so counting, clearing and random picks run later on the main thread and repeated
 * requests collapse into one. An AwardsManager request fetches the selling issue; its reply
 * arrives in onResult and fills the issue and deadline labels.
 */
package com.torvefen.qiqicai.ui.hall;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.adapter.BetGridViewAdapter;
import com.torvefen.qiqicai.logic.AwardsManager;
import com.torvefen.qiqicai.logic.listener.ShakeListener;
import com.torvefen.qiqicai.logic.listener.ShakeListener.OnShakeListener;
import com.torvefen.qiqicai.model.bet.ChoiceType;
import com.torvefen.qiqicai.model.factory.LotteryChoicePlayType;
import com.torvefen.qiqicai.model.factory.SimpleFactory;
import com.torvefen.qiqicai.model.game.BetInfo;
import com.torvefen.qiqicai.model.game.CodePartConfigInfo;
import com.torvefen.qiqicai.model.game.GameFactory;
import com.torvefen.qiqicai.model.game.GameType;
import com.torvefen.qiqicai.model.game.PartCodeInfo;
import com.torvefen.qiqicai.model.game.PlayTypeInfo;
import com.torvefen.qiqicai.model.game.common.exception.GameException;
import com.torvefen.qiqicai.model.game.common.game.Game;
import com.torvefen.qiqicai.model.game.common.game.vo.Stake;
import com.torvefen.qiqicai.model.message.AwardMessage;
import com.torvefen.qiqicai.model.message.IssueMessage;
import com.torvefen.qiqicai.model.message.IssueNameInfoMessage;
import com.torvefen.qiqicai.model.vo.UiPlayType;
import com.torvefen.qiqicai.ui.base.BasicActivity;
import com.torvefen.qiqicai.ui.view.BallGridView;
import com.torvefen.qiqicai.ui.view.BallGridView.OnClickDataChangeListener;
import com.torvefen.qiqicai.ui.view.ChoiceTypePopupWindow.ChoiceTypePopupListener;
import com.torvefen.qiqicai.util.LogUtil;
import com.torvefen.qiqicai.util.LotteryUtil;
import com.torvefen.qiqicai.util.StringUtil;
import com.torvefen.qiqicai.util.SystemUtil;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.TreeSet;

/**
 * 选号处理
 * 
 */
public class LotteryChoiceActivity extends BasicActivity implements
		OnClickListener {
	private static final String TAG = "LotteryChoiceActivity";

	/**
	 * Message codes switched on in MyHandler.handleMessage, so each must stay distinct; the later
	 * ones are chained from WHAT_CLEAR_CODE and run from 4 to 12.
	 */
	private final static int WHAT_RANDOM_SELECTED_CODE = 1;
	private final static int WHAT_CACULATE = 2;
	private final static int WHAT_CLEAR_CODE = 3;
	private final static int WHAT_REGISTER_SHAKELISTENER = WHAT_CLEAR_CODE + 1;
	private final static int WHAT_SET_SHAKE_ENABLE = WHAT_REGISTER_SHAKELISTENER + 1;
	private final static int WHAT_HIDE_SHADOW_IMG = WHAT_SET_SHAKE_ENABLE + 1;
	private final static int WHAT_POPUP_MSG = WHAT_HIDE_SHADOW_IMG + 1;
	private final static int WHAT_POPUP_OMIT_MSG = WHAT_POPUP_MSG + 1;
	private final static int WHAT_REFRESH_ISSUE = WHAT_POPUP_OMIT_MSG + 1;
	private final static int WHAT_OMIT_SHOW = WHAT_REFRESH_ISSUE + 1;
	private final static int WHAT_DLT_DANTUO_OMIT_SHOW = WHAT_OMIT_SHOW + 1;
	private final static int WHAT_CLICK_VIEW_MORE = WHAT_DLT_DANTUO_OMIT_SHOW + 1;

	/**
	 * Request code matched in onActivityResult; a result for it rebuilds the grids with the
	 * returned codes already checked.
	 */
	private static final int REQUEST_CODE_CHOICE_CODE = 1000;

	/**
	 * Extra keys read in initData and initSelectedData; EXTRA_GAME_SHORT_NAME is also written when
	 * the result screen is started.
	 */
	public static final String EXTRA_SELECTED_BET_INFO = "selectedBetInfo";
	public static final String EXTRA_ISSUCE_MESSAGE = "issueMessage";
	public static final String EXTRA_FROM_CHOICE_RESULT = "fromChoiceResult";
	public static final String EXTRA_IS_RANDROM = "isRandrom";
	public static final String EXTRA_GAME_SHORT_NAME = "gameShortName";// 游戏简称

	/**
	 * Static, so the start type last read in initData is shared by every instance and forwarded as
	 * the startType extra in goLotteryResult.
	 */
	private static int CUR_START_TYPE = 0;

	private TextView mHelpTv = null;
	private Button mShakeBtn = null;
	private TextView mIssueTxt = null;
	private TextView mEndtimeTv = null;
	private Button mBottomClearBtn, mBottomConfirmBtn;// 底部清空, 确认投注
	private TextView mBottomTxt;// 底部投注内容
	private LinearLayout mContainerLayout;// 选号容器
	private ScrollView mCurtainScrollView;// 窗帘布

	/**
	 * Created in initData by SimpleFactory; its play-type list is indexed by
	 * mCurrentPlayTypeInfoIndex everywhere, and its popup opens from a title click.
	 */
	private LotteryChoicePlayType mChoicePlayType;// 不同玩法不同界面提示、标题等信息

	private int playType;
	/**
	 * Index into mChoicePlayType.mPlayTypeInfoList, set from the playTypeInfoIndex extra or by the
	 * play-type popup; every lookup assumes it is in range.
	 */
	private int mCurrentPlayTypeInfoIndex = 0;// 当前玩法索引，用于获取当前玩法

	private TextView qiTv, haoTv;// 期,号码

	/**
	 * Refers to the picked set of the last dan part (part type 1) that was tapped, not a copy, so
	 * MyCheckeAllClickListener sees later edits to that grid.
	 */
	private TreeSet<String> mDanSet = null;
	/**
	 * Upper limit on bet money: taps that would add while money is at the limit and confirmations
	 * above it are refused. initData replaces it with the issue's single-bet maximum when that is
	 * positive.
	 */
	private long mMaxBetCodeMoney = 20000;// 最大投注总金额

	/**
	 * Count and money are recomputed by MyHandler.calculate and zeroed by resetData; onClick reads
	 * them for the dan-tuo check and before confirming.
	 */
	private int mCurrentBetCount = 0;// 投注注数
	private int mCurrentBetMoney = 0; // 投注金额
	private Vibrator mVibrator = null;// 震动
	private MyHandler mHander = new MyHandler();
	/**
	 * True from the start of a random pick until WHAT_SET_SHAKE_ENABLE arrives 300 ms later;
	 * shakes and shake-button taps in that window are ignored.
	 */
	private boolean mIsShaking = false;
	/**
	 * When true, goLotteryResult hands the bet back through setResult instead of starting a new
	 * result screen.
	 */
	private boolean mIsFromLotteryResult = false;
	private IssueMessage mIssueMessage;// 期

	private AwardMessage[] mAwardMsg;

	private ShakeListener mShakeListener;

	private IssueNameInfoMessage mResponse;
	/**
	 * Position of the bet being edited, -1 when none; it is only forwarded as the editPosition
	 * extra.
	 */
	private int mEditPostion = -1;

	private boolean mIsRandrom = false;
	private GameType mGameType;
	private boolean startTimer = false;

	/**
	 * One grid per code part, in render order; positions in this list are the part indexes that
	 * initSelectedData and removeOthersPartCode rely on.
	 */
	private ArrayList<BallGridView> mGridViewList = new ArrayList<BallGridView>();

	/**
	 * Holds the adapter of the grid rendered last.
	 */
	private BetGridViewAdapter codeAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView runs before super.onCreate, and the calls below read mChoicePlayType and
		// the view fields, so those must already be set, as initView and initData do.
		setContentView(R.layout.lottery_choice);
		super.onCreate(savedInstanceState);
		// 获取intent参数
		getIntentData();
		// 绘制球的View
		renderCodePartView(false,null);

		// 初始化传递过来的投注玩法信息及投注内容
		initSelectedData();
		// 获取期信息
		requestIssueData();
	}

	@Override
	protected void onResume() {
		// 开启摇一摇监听（胆拖玩法不开）
		mShakeListener.setEnable(!isDanTuoPlayType());
		// Shows the grids' popups after one second; handling WHAT_POPUP_MSG drops any other queued
		// copies.
		mHander.sendEmptyMessageDelayed(WHAT_POPUP_MSG, 1000);
		super.onResume();
	}

	@Override
	protected void onPause() {
		// 关闭摇一摇监听
		mShakeListener.setEnable(false);
		// Each grid's popup window is destroyed on pause, and again in onDestroy.
		if (mGridViewList != null) {
			for (int i = 0; i < mGridViewList.size(); i++) {
				mGridViewList.get(i).onDestoryPopupWindow();
			}
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// After this runs mGridViewList is null; the WHAT_POPUP_MSG, WHAT_POPUP_OMIT_MSG and
		// WHAT_OMIT_SHOW handler cases test for null before using it.
		if (mChoicePlayType.mPlayTypeInfoList != null) {
			mChoicePlayType.mPlayTypeInfoList.clear();
			mChoicePlayType.mPlayTypeInfoList = null;
		}
		if (mGridViewList != null) {
			for (int i = 0; i < mGridViewList.size(); i++) {
				mGridViewList.get(i).onDestoryPopupWindow();
			}
		}
		mGridViewList.clear();
		mGridViewList = null;
		if (mShakeListener != null) {
			mShakeListener.stop();
		}
		super.onDestroy();
	}

	@Override
	protected void initView() {
		initTitle();
		mTitleBackBtn.setVisibility(View.VISIBLE);
		mTitleBackBtn.setOnClickListener(this);
		mTitleLayoutCenter.setOnClickListener(this);
		mTitleTxt.setText("选号");

		qiTv = (TextView) findViewById(R.id.lottery_choice_lv_item_qi_tv);
		haoTv = (TextView) findViewById(R.id.lottery_choice_lv_item_hao_tv);

		mShakeBtn = (Button) findViewById(R.id.lottery_shake_btn);
		mShakeBtn.setOnClickListener(this);

		mIssueTxt = (TextView) findViewById(R.id.lottery_issue_txt);
		mEndtimeTv = (TextView) findViewById(R.id.lottery_end_time_tv);
		mBottomClearBtn = (Button) findViewById(R.id.lottery_bottom_left);
		mBottomClearBtn.setOnClickListener(this);
		mBottomClearBtn.setTextSize(15);

		mBottomTxt = (TextView) findViewById(R.id.lottery_bottom_txt);
		mBottomConfirmBtn = (Button) findViewById(R.id.lottery_bottom_confirm);
		mBottomConfirmBtn.setOnClickListener(this);

		mContainerLayout = (LinearLayout) findViewById(R.id.lottery_choice_container);

		mVibrator = (Vibrator) getApplication().getSystemService(
				Service.VIBRATOR_SERVICE);
		mShakeListener = new ShakeListener(this);
		// 摇一摇监听
		mShakeListener.setOnShakeListener(new OnShakeListener() {

			@Override
			public void onShake() {

				LogUtil.d(TAG, "OnShakeListener#onShake()...");
				// A shake only starts a random pick when none is in progress; the pick itself is
				// posted to MyHandler.
				if (!mIsShaking) {
					mHander.sendEmptyMessage(WHAT_RANDOM_SELECTED_CODE);
				}
			}
		});
		// Shake listening is started through MyHandler's WHAT_REGISTER_SHAKELISTENER case.
		mHander.sendEmptyMessageAtTime(WHAT_REGISTER_SHAKELISTENER, 300);

	}

	@Override
	protected void initData() {

		CUR_START_TYPE = getIntent().getIntExtra("startType", 0);

		mIsFromLotteryResult = getIntent().getBooleanExtra(
				EXTRA_FROM_CHOICE_RESULT, false);
		mIssueMessage = (IssueMessage) getIntent().getSerializableExtra(
				EXTRA_ISSUCE_MESSAGE);
		// Without an issue message, or with a non-positive single maximum, the default limit of
		// 20000 stays.
		if (mIssueMessage != null) {

			// 更新最大投注总额
			if (mIssueMessage.getMaxBetMoneySingle() > 0) {
				mMaxBetCodeMoney = mIssueMessage.getMaxBetMoneySingle();
			}
		}

		mIsRandrom = getIntent().getBooleanExtra(EXTRA_IS_RANDROM, false);
		String shortName = getIntent().getStringExtra(EXTRA_GAME_SHORT_NAME);
		mGameType = GameType.valueOfShortName(shortName);

		// The deadline label is visible only for SSQ and SPORT_C355C122; doQueryIssueSuccessAfter
		// applies the same rule again once the issue loads.
		if (mGameType == GameType.SSQ || mGameType == GameType.SPORT_C355C122) {
			mEndtimeTv.setVisibility(View.VISIBLE);
		} else {
			mEndtimeTv.setVisibility(View.GONE);
		}
		mChoicePlayType = SimpleFactory.getLotteryChoicePlayType(this, new ChoiceTypePopupListener() {
			@Override
			public void onPopupColesed(ChoiceType res) {// 切换玩法
				// Choosing a play type from the popup stores its position and rebuilds every grid
				// with all picks cleared.
				mCurrentPlayTypeInfoIndex = res.getPosition();
				renderCodePartView(true, null);
			}
		}, mTitleTxt, null, mGameType);
		mTitleTxt.setText("选号");

		showMachineRandom(true);

		// A missing play-type config closes the screen; otherwise a random start queues an
		// immediate random pick.
		if (mChoicePlayType == null) {
			finish();
		} else {
			if (mIsRandrom) {
				mHander.sendEmptyMessage(WHAT_RANDOM_SELECTED_CODE);
			}
		}
	}

	// 获取intent参数
	private void getIntentData() {
		// The index comes from the playTypeInfoIndex extra, default 0, unless it already holds
		// -306, which maps to index 2.
		if (mCurrentPlayTypeInfoIndex == -306) {
			mCurrentPlayTypeInfoIndex = 2;
		} else {
			mCurrentPlayTypeInfoIndex = getIntent().getIntExtra(
					"playTypeInfoIndex", 0);
		}
		// For the play type with this fixed name the title click listener is removed, so the
		// play-type popup cannot be opened.
		if ("双色球306定投".equals(mChoicePlayType.mPlayTypeInfoList.get(
				mCurrentPlayTypeInfoIndex).getPlayTypeName())) {
			mTitleLayoutCenter.setOnClickListener(null);
		}
		mEditPostion = getIntent().getIntExtra(
				"editPosition", -1);
	}

	// 初始化传递过来的投注玩法信息及投注内容
	private void initSelectedData() {
		// Refills the grids from a bet passed in: the send code is split into parts, part i going
		// to grid i, and each part is split on commas into codes.
		BetInfo betInfo = (BetInfo) getIntent().getSerializableExtra(
				EXTRA_SELECTED_BET_INFO);// 投注信息
		if (betInfo != null) {
			String sendCode = betInfo.getSendCode();
			if (!StringUtil.isNullOrEmpty(sendCode)) {
				// For the 11x5 front-three direct type every "|" in the send code is turned into
				// "#" before the split.
				if ((betInfo.getPlayType() != null)
						&& (betInfo.getPlayType() == UiPlayType.UI_11X5_FRONT_THREE_DIRECT)) {// 分区之间由"|"变为"#"
					sendCode = sendCode.replaceAll("\\|", "#");
				}
				List<String> codes = LotteryUtil
						.splitBetInfoBetCodes(sendCode);// 分割投注号码

				final int len = mGridViewList.size();
				BetGridViewAdapter adapter = null;
				// Play type 103 with only three parts gets an empty third part inserted so the
				// four parts line up with the four grids; confirmAddBetCode removes an empty
				// middle part in the other direction.
				if ((mChoicePlayType.mPlayTypeInfoList.get(
						mCurrentPlayTypeInfoIndex).getPlayType() == 103)
						&& (codes.size() == 3)) {// 大乐透-胆拖
					codes.add(2, "");// 插入空值
				}
				// Grid index reads codes.get(index), so codes needs at least as many parts as
				// there are grids. Example: part "01,02" adds 01 and 02 to that grid's set; empty
				// pieces are skipped and the TreeSet ignores duplicates.
				for (int index = 0; index < len; index++) {
					BallGridView gridview = mGridViewList.get(index);// 当前区号码
					adapter = (BetGridViewAdapter) gridview.getAdapter();
					TreeSet<String> selectedCodeSet = adapter.getPartCodeInfo()
							.getBetCodeSet();
					String partCode = codes.get(index);
					if (!StringUtil.isNullOrEmpty(partCode)) {
						String[] betCodes = partCode.split(",");
						for (String tempCode : betCodes) {
							if (!StringUtil.isNullOrEmpty(tempCode)) {
								selectedCodeSet.add(tempCode);
							}
						}
					}
				}
				adapter.notifyDataSetChanged();

				// A recount is queued once the picks are filled, so the bottom text shows the
				// restored bet's count and money.
				mHander.sendEmptyMessage(WHAT_CACULATE);
			}
		}
	}

	/**
	 * 获取期信息
	 */
	private void requestIssueData() {
		// Nothing is sent when checkNet(false) fails; the reply is handled in onResult under
		// AC_QUERY_AWARDS_HISTORY_LIST.
		if (checkNet(false)) {
			IssueNameInfoMessage message = new IssueNameInfoMessage();
			HashMap<String, Object> sendData = new HashMap<String, Object>();
			sendData.put("awardQueryListMessage", message);
			AwardsManager manager = new AwardsManager();
			manager.send(this, null, AwardsManager.AC_QUERY_AWARDS_HISTORY_LIST, sendData);
		}
	}

	@Override
	public void onClick(View v) {
		Object obj;
		switch (v.getId()) {
		case R.id.title_layout_center:
			// The popup exists only when the factory built one for this game.
			if (mChoicePlayType.mChoicePopup != null) {// 选号玩法弹出view，点击显示
				mChoicePlayType.mChoicePopup.show();
			}
			break;
		case R.id.title_back:
			finish();
			break;
		case R.id.lottery_shake_btn:
			if (!mIsShaking) {
				mHander.sendEmptyMessage(WHAT_RANDOM_SELECTED_CODE);
			}
			break;
		case R.id.lottery_bottom_left:
			obj = mBottomClearBtn.getTag();
			if (obj == null)
				obj = 0;
			// Clearing is queued on MyHandler, while the clear button is reset right away.
			mHander.sendEmptyMessage(WHAT_CLEAR_CODE);
			showMachineRandom(true);
			break;
		case R.id.lottery_bottom_confirm:
			try {

				PlayTypeInfo playTypeInfo = mChoicePlayType.mPlayTypeInfoList
						.get(mCurrentPlayTypeInfoIndex);
				if (playTypeInfo == null) {
					showToast(R.string.lottery_choice_error_not_bet_code);
					return;
				}

				if (isDanTuoPlayType()) {// 胆拖玩法
					// Dan-tuo types need a bet count of at least 2 before they can be confirmed.
					if (mCurrentBetCount < 2) {// 胆拖玩法必需先选二个胆码
						showToast(R.string.lottery_choice_error_dantuo_must_choice_two);
						return;
					}
					// For SSQ dan-tuo the picks of every grid except the last are summed and fewer
					// than 7 is refused. Example: 2 dan codes and 4 tuo codes give 6, so the
					// seven-codes message shows.
					if (mGameType == GameType.SSQ) {
						int ssqDantuoCount = 0;
						for (int i = 0; i < mGridViewList.size() - 1; i++) {
							BallGridView gridview = mGridViewList.get(i);// 当前区
							BetGridViewAdapter adapter = (BetGridViewAdapter) gridview
									.getAdapter();
							ssqDantuoCount += adapter.getmBetCodeSet().size();
						}
						if (ssqDantuoCount < 7) {
							showToast(R.string.lottery_choice_error_dantuo_must_choice_seven);
							return;
						}
					}
				}

				// 直接投注，未能加入投注时改为机选
				if (mCurrentBetMoney > 0 && confirmAddBetCode()) {
					return;
				}
				// Reached when there is no money yet or confirmAddBetCode refused the picks; a
				// random pick fills the grids instead of leaving the screen.
				mHander.sendEmptyMessage(WHAT_RANDOM_SELECTED_CODE);
			} catch (Exception e) {
				LogUtil.e(TAG, e);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 重置所有数据
	 */
	private void resetData() {
		mBottomTxt.setText("");
		mCurrentBetCount = 0;
		mCurrentBetMoney = 0;
	}

	/**
	 * 绘制球的View
	 */
	private void renderCodePartView(boolean isClearAllData, ArrayList<String> codeList) {

		try {
			
			// With isClearAllData the old grids are dropped and a recount is queued; that
			// WHAT_CACULATE runs after this method returns on the main thread, so it counts the
			// new grids.
			if (isClearAllData) {
				mGridViewList.clear();
				mHander.sendEmptyMessage(WHAT_CACULATE);
			}

			mContainerLayout.removeAllViews();
			PlayTypeInfo currentPlayTypeInfo = mChoicePlayType.mPlayTypeInfoList
					.get(mCurrentPlayTypeInfoIndex);
			playType = currentPlayTypeInfo.getPlayType();

			int codePartCount = 0;
			Iterator<CodePartConfigInfo> iterator = currentPlayTypeInfo
					.getCodePartSet().iterator();
			// Parts are taken in the code-part set's iteration order, capped at
			// getCodePartCount(); codePartCount starts at 1 and goes to the adapter as the part
			// number.
			while (iterator.hasNext()
					&& (codePartCount < currentPlayTypeInfo.getCodePartCount())) {
				codePartCount++;
				CodePartConfigInfo codePart = iterator.next();
				renderCodeSelection(codePart, codePartCount, codeList);
			}
			// Dan-tuo types hide the shake button and turn shake off; every other type turns both
			// back on.
			if (isDanTuoPlayType()) {
				mShakeBtn.setVisibility(View.GONE);
				mShakeListener.setEnable(false);
			} else {
				mShakeBtn.setVisibility(View.VISIBLE);
				mShakeListener.setEnable(true);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 渲染对应区的选择
	 * 
	 * @param codePart
	 */
	private void renderCodeSelection(CodePartConfigInfo codePart,
			int codePartCount, ArrayList<String> codeList) {
		// 每个分区的title及号码
		LinearLayout layout = (LinearLayout) View.inflate(this,
				R.layout.lottery_choice_part_grid, null);
		TextView labelTxt = (TextView) layout
				.findViewById(R.id.lottery_choice_part_txt);
		// Part tips are rendered as HTML.
		labelTxt.setText(Html.fromHtml(codePart.getTips()));
		// 每个分区号码GridView实现
		BallGridView gridView = (BallGridView) layout
				.findViewById(R.id.lottery_choice_part_grid_view);

		gridView.setSelector(new ColorDrawable(0));
		gridView.setPopupWindowBackground(codePart.getPopBubbleResId());
		// The grid is added before its adapter is built, so list order equals the order parts are
		// rendered.
		mGridViewList.add(gridView);

		// 投注的号码集合
		TreeSet<String> checkedBetCodeSet = new TreeSet<String>();
		// The same TreeSet goes into PartCodeInfo and the tap listener, so taps, random picks,
		// clearing and calculate all act on one set per grid.
		PartCodeInfo partCodeInfo = new PartCodeInfo(checkedBetCodeSet,
				codePart);

		// 所有待选的号码
		ArrayList<String> allCodeList = new ArrayList<String>();
		int min = codePart.getCodeMin();
		int max = codePart.getCodeMax();

		// Every code from min to max inclusive is formatted with the part's DecimalFormat pattern;
		// with pattern "00", min 1 and max 33 this gives "01" to "33".
		DecimalFormat codeDf = new DecimalFormat(codePart.getPattern());

		for (int i = min; i <= max; i++) {
			allCodeList.add(codeDf.format(i));
		}

		BetGridViewAdapter adapter = new BetGridViewAdapter(
				LotteryChoiceActivity.this, partCodeInfo, allCodeList,
				mGameType, codePartCount);
		codeAdapter = adapter;
		if (codeList != null) {
			// Codes returned from another screen are checked before the adapter is attached.
			adapter.shortcutCheck(codeList);
		}

		gridView.setAdapter(adapter);
		gridView.seOnClickDataChangeListener(new GridViewOnItemClickListener(
				codePart, checkedBetCodeSet));
		mContainerLayout.addView(layout);

		mContainerLayout.requestLayout();
	}

	/**
	 * 重置底部清空按钮
	 * 
	 * @param isShowRandom
	 */
	private void showMachineRandom(boolean isShowRandom) {

		int machineRandrom = 0;
		Object obj = mBottomClearBtn.getTag();
		if (obj == null)
			obj = 0;

		// A missing tag counts as 0.
		machineRandrom = ((Integer) obj).intValue();

		if (mChoicePlayType.mPlayTypeInfoList != null) {
			if (mChoicePlayType.mPlayTypeInfoList.size() > 0) {
				PlayTypeInfo playTypeInfo = mChoicePlayType.mPlayTypeInfoList
						.get((mCurrentPlayTypeInfoIndex < 0 ? 0
								: mCurrentPlayTypeInfoIndex));
				playTypeInfo.getPlayType();
			}
		}
		// The tag is reset to 0 and the button shows the clear background with no text.
		machineRandrom = 0;
		mBottomClearBtn.setTag(machineRandrom);
		mBottomClearBtn.setText("");
		mBottomClearBtn.setBackgroundResource(R.drawable.btn_lottery_choice_clear);
	}

	/**
	 * 确认加入投注
	 */
	private boolean confirmAddBetCode() {
		// Walks the grids in order and builds two strings: betCodeSb in send format, with codes
		// joined by codeSplitString, a dan part followed by "$" and other parts by
		// partSplitString; and showCodeSb, HTML with each code in its part's colour.
		StringBuffer showCodeSb = new StringBuffer();// 显示用
		StringBuffer betCodeSb = new StringBuffer();// 投注用的串
		boolean partCodeCount = true;

		PlayTypeInfo singlePlayTypeInfo = mChoicePlayType.mPlayTypeInfoList
				.get(mCurrentPlayTypeInfoIndex);
		String partSplitString = singlePlayTypeInfo.getPartSplitString();
		String codeSplitString = singlePlayTypeInfo.getCodeSplitString();

		String danPartSplitString = "$";
		final int len = mGridViewList.size();
		for (int index = 0; index < len; index++) {
			BallGridView gridview = mGridViewList.get(index);// 当前区
			StringBuffer partShowSb = new StringBuffer();// 显示时用
			//
			BetGridViewAdapter adapter = (BetGridViewAdapter) gridview
					.getAdapter();
			CodePartConfigInfo codePart = adapter.getPartCodeInfo()
					.getCodePart();

			// 获取投注的单个分区
			TreeSet<String> firstCodeSet = adapter.getPartCodeInfo()
					.getBetCodeSet();
			int partCount = 0;
			// Codes come out in TreeSet order, which is string order; zero-padded patterns keep
			// that the same as numeric order.
			for (String code : firstCodeSet) {
				partCount++;
				betCodeSb.append(code + codeSplitString);// 投注要的格式
				partShowSb.append("<font color='" + codePart.getTextColorName()
						+ "'>" + code + "</font>" + codePart.getSplitSymbol());

			}

			// One character at the last separator is removed. Example with ",": picks 01 and 02
			// give "01,02," and then "01,02".
			if (partCount > 0) {// 选了号码,去除最后一个多加的号码分割符
				if (codeSplitString.length() > 0) {
					betCodeSb.deleteCharAt(betCodeSb
							.lastIndexOf(codeSplitString));
				}
			}

			int partType = codePart.getPartType();
			// A dan part's shown codes lose their trailing split symbol and are wrapped in
			// coloured parentheses, e.g. "(01 02)" when the symbol is a space.
			if (partType == 1) {// 胆
				betCodeSb.append(danPartSplitString);

				if (partShowSb.length() > 0) {
					partShowSb.delete(partShowSb.length()
							- codePart.getSplitSymbol().length(), partShowSb
							.length() /* 不包含 */);// 去除最后一个多加的号码分割符
					partShowSb.append("<font color='"
							+ codePart.getTextColorName() + "'>)</font>");

					partShowSb = new StringBuffer("<font color='"
							+ codePart.getTextColorName() + "'>(</font>"
							+ partShowSb.toString());
				}
			} else {
				betCodeSb.append(partSplitString);// 每区间的分隔符

				int playType = singlePlayTypeInfo.getPlayType();
				// For these play types every part except the last gets a coloured "|" in place of
				// its trailing split symbol.
				if ((playType == 208) || (playType == 210) || (playType == 300)
						|| (playType == 1000) || (playType == 400)
						|| (playType == 501)
				) {
					if (index < len - 1) {// 最后一个区无分隔符
						partShowSb.delete(partShowSb.length()
								- codePart.getSplitSymbol().length(), partShowSb
								.length() /* 不包含 */);
						partShowSb.append("<font color='"
								+ codePart.getTextColorName() + "'>|</font>");
					}
				}
			}

			// Any part below its minimum count makes the whole bet incomplete, and then nothing is
			// confirmed.
			if (partCount < codePart.getDrawCountMin()) {
				partCodeCount = false;
			}
			showCodeSb.append(partShowSb);
		}

		// Drops the last part separator. Example with "#": parts 01,02 and 05 build "01,02#05#",
		// trimmed to "01,02#05".
		if (len > 0) {// 去除最后一个多加的分隔符
			if (partSplitString.length() > 0) {
				betCodeSb.deleteCharAt(betCodeSb.lastIndexOf(partSplitString));
			}
		}

		boolean result = false;
		if (partCodeCount) {

			// Money above the limit shows the limit and returns false, which makes onClick fall
			// back to a random pick.
			if (mCurrentBetMoney > mMaxBetCodeMoney) {
				showToast(getString(R.string.lottery_choice_error_max_bet_code_money,mMaxBetCodeMoney));
				return false;
			} else {
				try {
					int playType = singlePlayTypeInfo.getPlayType();

					playType = LotteryUtil.playTypeFormatUIPlayType(playType,
							mCurrentBetCount);// 根据玩法和注数转换成UiPlayType编码

					String confrimCode = betCodeSb.toString();
					// For converted type 103 an empty part between the first "#" and the last "$"
					// is cut out. Example: "01$02,03,04,05#$06,07" has nothing between them and
					// becomes "01$02,03,04,05#06,07".
					if (playType == 103) {// 大乐透-胆拖
						if (!StringUtil.isNullOrEmpty(confrimCode)) {
							int index1 = confrimCode.indexOf("#");
							int index2 = confrimCode.lastIndexOf("$");
							String tempCode = confrimCode.substring(index1 + 1,
									index2);
							if ("".equals(tempCode)) {// 中间分区为空时去掉
								confrimCode = confrimCode
										.substring(0, index1 + 1)
										+ confrimCode.substring(index2 + 1);
							}
						}
					}
					ArrayList<BetInfo> list = new ArrayList<BetInfo>();

					BetInfo betInfo = new BetInfo(mCurrentBetCount,
							mCurrentBetMoney, confrimCode,
							showCodeSb.toString(), UiPlayType.valueOf(playType));

					list.add(betInfo);

					goLotteryResult(list, 0);
					result = true;
				} catch (Exception e) {
					// Any exception here is logged and false is returned.
					LogUtil.e(TAG, e);
				}
			}
		}
		return result;
	}

	/**
	 * 跳转到投注结果页
	 * 
	 * @param list
	 *            投注信息集合
	 * @param count
	 *            机选号码注数
	 */
	private void goLotteryResult(ArrayList<BetInfo> list, int count) {
		PlayTypeInfo playTypeInfo = mChoicePlayType.mPlayTypeInfoList
				.get(mCurrentPlayTypeInfoIndex);

		Intent intent = new Intent(this, LotteryResultActivity.class);
		intent.putExtra("betInfoList", list);
		intent.putExtra("startType", CUR_START_TYPE);
		int playType = playTypeInfo.getPlayType();
		// For these dan-tuo types the first play type of the list is sent as playTypeInfo, while
		// playTypeInfoIndex still carries the current index.
		if ((playType == 103)// 大乐透-胆拖
				|| (playType == 901)// 双色球-胆拖
				|| (playType == 803)/* 胆拖 */) {
			playTypeInfo = mChoicePlayType.mPlayTypeInfoList.get(0);
		}
		intent.putExtra("titleValue",
				mTitleTxt.getText().toString());
		intent.putExtra("playTypeInfo",
				playTypeInfo);
		intent.putExtra("playTypeInfoIndex",
				mCurrentPlayTypeInfoIndex);
		intent.putExtra("editPosition",
				mEditPostion);

		// 机选号码
		if (count > 0) {
			intent.putExtra("machinRandromCount",
					count);
		}

		// When opened from the result screen the bet goes back with RESULT_OK; otherwise a new
		// result screen starts with the game short name. This screen finishes either way.
		if (mIsFromLotteryResult) {
			setResult(RESULT_OK, intent);
		} else {
			intent.putExtra(EXTRA_GAME_SHORT_NAME, mGameType.getShortName());
			startActivity(intent);
		}
		finish();
	}

	/**
	 * Fixed set of play-type codes treated as dan-tuo: they turn shake off, need at least 2 bets
	 * in onClick, and make removeOthersPartCode take a tapped code out of the other grids.
	 */
	private boolean isDanTuoPlayType() {
		boolean returnValue = false;
		int playType = this.mChoicePlayType.mPlayTypeInfoList.get(
				this.mCurrentPlayTypeInfoIndex).getPlayType();
		if ((playType == 103) || (playType == 212) || (playType == 213)
				|| (playType == 214) || (playType == 215) || (playType == 216)
				|| (playType == 217) || (playType == 218) || (playType == 219)
				|| (playType == 512) || (playType == 513)
				|| (playType == 803) || (playType == 901))
			returnValue = true;
		return returnValue;
	}

	/**
	 * Tap handler for one grid: toggles the tapped code in that grid's shared set, enforcing the
	 * part's maximum and the money limit, then queues a recount.
	 */
	private class GridViewOnItemClickListener implements
			OnClickDataChangeListener {

		private CodePartConfigInfo mCodePart;
		private TreeSet<String> mBetCodeTreeSet;

		public GridViewOnItemClickListener(CodePartConfigInfo mCodePart,
				TreeSet<String> betCodeSet) {
			this.mCodePart = mCodePart;
			this.mBetCodeTreeSet = betCodeSet;
		}

		@Override
		public void onDataChange(BallGridView view, int position) {
			try {
				LogUtil.d(TAG, "GridViewOnItemClickListener#onItemClick()..."
						+ position);
				BetGridViewAdapter adapter = (BetGridViewAdapter) view
						.getAdapter();
				String betCode = (String) adapter.getItem(position);
				mChoicePlayType.mPlayTypeInfoList.get(
						mCurrentPlayTypeInfoIndex).getPlayType();

				// Removing a picked code needs no checks; adding is refused once the set holds
				// drawCountMax codes or money has already reached the limit.
				if (mBetCodeTreeSet.contains(betCode)) {
					mBetCodeTreeSet.remove(betCode);
				} else {
					if (mBetCodeTreeSet.size() >= mCodePart.getDrawCountMax()) {
						showToast(getString(
								R.string.lottery_choice_error_max_ball,
								mCodePart.getName(),
								mCodePart.getDrawCountMax()));
						return;
					}
					if (mCurrentBetMoney >= mMaxBetCodeMoney) {
						showToast(getString(
								R.string.lottery_choice_error_max_bet_code_money,
								mMaxBetCodeMoney));
						return;
					}
					mBetCodeTreeSet.add(betCode);

					// Keeps a newly picked code out of the grids that must not share it with this
					// one.
					removeOthersPartCode(betCode);
				}
				adapter.notifyDataSetChanged();
				// A dan part publishes its set through mDanSet for the select-all of type 2 parts.
				if (mCodePart.getPartType() == 1) {// 胆
					mDanSet = mBetCodeTreeSet;
				}
				mHander.sendEmptyMessage(WHAT_CACULATE);
			} catch (Exception e) {
				LogUtil.e(TAG, e);
			}
		}

		private void removeOthersPartCode(String betCode) {
			int currentPlayType = mChoicePlayType.mPlayTypeInfoList.get(
					mCurrentPlayTypeInfoIndex).getPlayType();
			// Type 103 pairs grids 0 and 1, and grids 2 and 3; e.g. picking 05 in part 2 removes
			// 05 from grid 3 if it was there.
			if (currentPlayType == 103) {// 大乐透-胆拖
				LogUtil.d(TAG, "移除其它分区的号码: ：大乐透（胆拖）");
				BallGridView gridview = null;
				int partIndex = mCodePart.getPartIndex();
				if (partIndex == 0) {
					gridview = mGridViewList.get(1);// 第二个分区
				} else if (partIndex == 1) {
					gridview = mGridViewList.get(0);
				} else if (partIndex == 2) {
					gridview = mGridViewList.get(3);
				} else if (partIndex == 3) {
					gridview = mGridViewList.get(2);
				}

				if (gridview != null) {
					BetGridViewAdapter adapter = (BetGridViewAdapter) gridview
							.getAdapter();
					TreeSet<String> betCodeSet = adapter.getPartCodeInfo()
							.getBetCodeSet();
					if (betCodeSet.contains(betCode)) {
						betCodeSet.remove(betCode);
						adapter.notifyDataSetChanged();
					}
				}
			} else if ((currentPlayType == 803)/* 胆拖 */
					|| (currentPlayType == 901)) {// 双色球-胆拖
				LogUtil.d(TAG, "移除其它分区的号码: ：双色球（胆拖）");

				BallGridView gridview = null;
				int partIndex = mCodePart.getPartIndex();
				if (partIndex == 0) {
					gridview = mGridViewList.get(1);// 第二个分区
				} else if (partIndex == 1) {
					gridview = mGridViewList.get(0);
				}

				if (gridview != null) {
					BetGridViewAdapter adapter = (BetGridViewAdapter) gridview
							.getAdapter();
					TreeSet<String> betCodeSet = adapter.getPartCodeInfo()
							.getBetCodeSet();
					if (betCodeSet.contains(betCode)) {
						betCodeSet.remove(betCode);
						adapter.notifyDataSetChanged();
					}
				}
			} else if ((currentPlayType == 208)
					|| (currentPlayType == 210)
					|| (currentPlayType == 507)
					|| (currentPlayType == 508)
					|| (currentPlayType == 501)
					|| (currentPlayType == 502)
					|| isDanTuoPlayType()) {
				// The remaining listed types and other dan-tuo types remove the code from every
				// grid whose list position differs from this part's index.
				int index = 0;
				for (Iterator<BallGridView> iterator = mGridViewList.iterator(); iterator
						.hasNext();) {
					BallGridView gridview = iterator.next();// 当前区
					int partIndex = mCodePart.getPartIndex();
					if (partIndex != index) {
						BetGridViewAdapter adapter = (BetGridViewAdapter) gridview
								.getAdapter();
						TreeSet<String> betCodeSet = adapter.getPartCodeInfo()
								.getBetCodeSet();
						if (betCodeSet.contains(betCode)) {
							betCodeSet.remove(betCode);
							adapter.notifyDataSetChanged();
						}
					}
					index++;
				}
			}
		}
	}

	// 显示期次信息
	private void doQueryIssueSuccessAfter(IssueNameInfoMessage mResponse) {
		if (mResponse != null) {

			// An empty issue name clears the label.
			String issueName = mResponse.getSalingIssueName();
			if (StringUtil.isNullOrEmpty(issueName)) {
				mIssueTxt.setText("");
			} else {// 设置数据
				mIssueTxt.setText(getString(R.string.lottery_issue, issueName));
			}
		}

		// The end time is compared with the device clock: 0 to 3 days ahead picks a matching day
		// label, any other gap leaves it empty. Example: one day ahead shows the tomorrow label,
		// "(" weekday ")" and HH:mm, all in red.
		Date endTime = new Date(mResponse.getSalingEndTime());
		Date serverTime = new Date();
		try {
			String timeStart = "";
			String endTimeStr = StringUtil.getWeek(endTime);
			if (serverTime != null && endTime != null) {
				int betweenDay = SystemUtil.daysBetween(serverTime, endTime);
				if (betweenDay == 0) {
					timeStart = "今天";
				} else if (betweenDay == 1) {
					timeStart = "明天";
				} else if (betweenDay == 2) {
					timeStart = "后天";
				} else if (betweenDay == 3) {
					timeStart = "大后天";
				}
				mEndtimeTv.setText(Html.fromHtml("<font color='red'>"
						+ timeStart + "(" + endTimeStr + ")"
						+ StringUtil.formatDate("HH:mm", endTime) + "</font>"));
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The end-time row is always shown here; the label inside follows the same game rule as
		// initData.
		findViewById(R.id.lottery_end_time_layout).setVisibility(View.VISIBLE);
		if (mGameType == GameType.SSQ || mGameType == GameType.SPORT_C355C122) {
			mEndtimeTv.setVisibility(View.VISIBLE);
		} else {
			mEndtimeTv.setVisibility(View.GONE);
		}

	}

	@Override
	public boolean onResult(int action, HashMap<String, Object> sendData,
			Object obj) {

		// Acts only when the base class accepts the result; a reply whose code equals "0000",
		// ignoring case, reveals the shake row and fills the issue and deadline.
		boolean ret = super.onResult(action, sendData, obj);
		if (ret) {

			switch (action) {

			case AwardsManager.AC_QUERY_AWARDS_HISTORY_LIST: {
				IssueNameInfoMessage response = (IssueNameInfoMessage) obj;
				if (response != null
						&& StringUtil.equalsIgnoreCase(response.getCode(),
								"0000")) {
					findViewById(R.id.choice_shake_layout).setVisibility(
							View.VISIBLE);
					doQueryIssueSuccessAfter(response);
				}
				break;
			}

			default:
				break;
			}
		}

		return ret;
	}

	/**
	 * 业务处理Handler
	 */
	@SuppressLint("HandlerLeak")
	private class MyHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_POPUP_MSG:// 气泡
				// Drops other queued copies so repeated requests show the popups once.
				mHander.removeMessages(WHAT_POPUP_MSG);
				if (mGridViewList != null) {
					for (int i = 0; i < mGridViewList.size(); i++) {
						mGridViewList.get(i).initShowPopWindow();
					}
				}
				break;
			case WHAT_POPUP_OMIT_MSG:// 遗漏
				// The flag in the message bundle is applied to every grid before the popups are
				// shown again.
				if ((mGridViewList != null) && (mGridViewList.size() > 0)) {
					for (int i = 0; i < mGridViewList.size(); i++) {
						mGridViewList.get(i).setOmitFlag(
								msg.getData().getBoolean("WHAT_POPUP_OMIT_MSG",
										false));
					}
					for (int i = 0; i < mGridViewList.size(); i++) {
						mGridViewList.get(i).initShowPopWindow();
					}
				}
				break;
			case WHAT_RANDOM_SELECTED_CODE:
				// Does nothing when no grids exist.
				if (mGridViewList.size() > 0) {
					mIsShaking = true;
					randomAllGridview();// 号码随机组合
					PlayTypeInfo playTypeInfo = mChoicePlayType.mPlayTypeInfoList
							.get(mCurrentPlayTypeInfoIndex);
					int playType = playTypeInfo.getPlayType();
					// For these play types picks across grids must not share a code, so all grids
					// are drawn again until hasRepeatCode is false.
					if (playType == 208
							|| playType == 210
							|| playType == 501
							|| playType == 502
					) {
						while (hasRepeatCode()) {// 各分区号码有重复时重新机选
							randomAllGridview();
						}
					}

					mVibrator.vibrate(150);// 震动
					try {
						calculate();
					} catch (GameException ge) {
						LogUtil.e(TAG, ge);
					}
					// mIsShaking is cleared 300 ms later, blocking further picks until then.
					mHander.sendEmptyMessageDelayed(WHAT_SET_SHAKE_ENABLE, 300);
				}
				break;
			case WHAT_CACULATE:
				// Other queued recounts are dropped, so a burst of taps gives one calculate.
				mHander.removeMessages(WHAT_CACULATE);
				try {
					calculate();
				} catch (GameException e) {
					LogUtil.e(TAG, e);
				}
				break;
			case WHAT_CLEAR_CODE:
				mHander.removeMessages(WHAT_CLEAR_CODE);
				clearSelectedCode();
				break;
			case WHAT_REGISTER_SHAKELISTENER:
				registerShakeListener();
				break;
			case WHAT_SET_SHAKE_ENABLE:
				mIsShaking = false;
				break;
			case WHAT_OMIT_SHOW:
				if (mGridViewList != null) {
					for (int i = 0; i < mGridViewList.size(); i++) {
						BetGridViewAdapter adapter = (BetGridViewAdapter) mGridViewList
								.get(i).getAdapter();
						// Toggles each adapter's omit flag and, 500 ms later, sends
						// WHAT_POPUP_OMIT_MSG carrying that grid's new flag.
						adapter.setOmitFlag(!adapter.isOmitFlag());
						adapter.notifyDataSetChanged();// 更新界面
						Message m = new Message();
						m.what = WHAT_POPUP_OMIT_MSG;
						Bundle bundle = new Bundle();
						bundle.putBoolean("WHAT_POPUP_OMIT_MSG",
								adapter.isOmitFlag());
						m.setData(bundle);
						mHander.sendMessageDelayed(m, 500);
					}
				}
				break;
			case WHAT_DLT_DANTUO_OMIT_SHOW:// 重新显示期次信息
				// Shows the issue again only when a stored reply exists.
				if (mResponse != null) {
					doQueryIssueSuccessAfter(mResponse);
				}
				break;
			case WHAT_REFRESH_ISSUE:// 刷新期次
				requestIssueData();
				break;
			}

		}

		/**
		 * 计算注数
		 */
		private void calculate() throws GameException {
			// Builds the send-format string the same way as confirmAddBetCode, without display
			// text, and asks the game for the number of bets it covers.
			LogUtil.d(TAG, "calculate()...");
			StringBuffer codeString = new StringBuffer();
			boolean partCodeCount = true;// 每个分区的都达到最小号码
			PlayTypeInfo singlePlayTypeInfo = mChoicePlayType.mPlayTypeInfoList
					.get(mCurrentPlayTypeInfoIndex);
			String partSplitString = singlePlayTypeInfo.getPartSplitString();
			String codeSplitString = singlePlayTypeInfo.getCodeSplitString();
			String danPartSplitString = "$";

			boolean showMachine = true;
			for (Iterator<BallGridView> iterator = mGridViewList.iterator(); iterator
					.hasNext();) {
				BallGridView view = iterator.next();
				BetGridViewAdapter adapter = (BetGridViewAdapter) view
						.getAdapter();
				CodePartConfigInfo codePart = adapter.getPartCodeInfo()
						.getCodePart();
				TreeSet<String> selectedCodeSet = adapter.getPartCodeInfo()
						.getBetCodeSet();
				int selectedCount = 0;
				for (String code : selectedCodeSet) {
					selectedCount++;
					codeString.append(code + codeSplitString);
				}

				if (selectedCount > 0) {
					if (codeSplitString.length() > 0) {
						codeString.deleteCharAt(codeString
								.lastIndexOf(codeSplitString));// 去除最后一个号码分割符
					}
					// showMachine turns false once any grid has a pick and is passed to
					// showMachineRandom.
					showMachine = false;
				}

				int partType = codePart.getPartType();
				if (partType == 1) {// 胆
					codeString.append(danPartSplitString);
				} else {
					codeString.append(partSplitString);
				}

				// One part below its minimum count makes the stake incomplete.
				if (selectedCount < codePart.getDrawCountMin()) {
					partCodeCount = false;
				}
			}
			if (mGridViewList.size() > 0) {

				// One character at the last part separator is removed, as in confirmAddBetCode.
				if (partSplitString.length() > 0) {
					codeString.deleteCharAt(codeString
							.lastIndexOf(partSplitString));// 去除最后一个分区分割符
				}
			}
			// Only a stake with every part at its minimum is counted; otherwise count, money and
			// the bottom text are reset.
			if (partCodeCount) {
				Stake stake = new Stake(codeString.toString(),
						singlePlayTypeInfo);
				int playType = singlePlayTypeInfo.getPlayType();
				Game game = GameFactory.getGame(mGameType);

				if (game != null) {
					// A game that gives no count, or no game for this type, zeroes count and money
					// through resetData.
					mCurrentBetCount = game.getDrawings(stake, playType);
				} else {
					mCurrentBetCount = 0;
				}

				if (mCurrentBetCount <= 0) {
					resetData();
				} else {
					// Money is count times sumPerDraw divided by 100 in integer maths, sumPerDraw
					// being cast to int first; 7 bets at 200 give 7 * 200 / 100 = 14.
					mCurrentBetMoney = mCurrentBetCount
							* (int) singlePlayTypeInfo.getSumPerDraw() / 100;

					mBottomTxt.setText(Html
							.fromHtml(getString(
									R.string.lottery_choice_total_drawinfo,
									mCurrentBetCount, mCurrentBetMoney)));
				}
			} else {
				resetData();
			}
			showMachineRandom(showMachine);
		}

		private String float2StringWithPoint(float num) {
			// Whole numbers print without a decimal point: 3.0 gives "3", 3.5 gives "3.5".
			return (num % (float) 1) == 0 ? String.valueOf((int) num) : String
					.valueOf(num);
		}

		/**
		 * 清空所有选择的号码
		 */
		private void clearSelectedCode() {
			// Zeroes count and money, then empties every grid's shared set so the next calculate
			// sees no picks.
			resetData();
			for (Iterator<BallGridView> iterator = mGridViewList.iterator(); iterator
					.hasNext();) {
				BallGridView gridview = iterator.next();
				BetGridViewAdapter adapter = (BetGridViewAdapter) gridview
						.getAdapter();
				TreeSet<String> checkedBetCodeSet = adapter.getPartCodeInfo()
						.getBetCodeSet();
				checkedBetCodeSet.clear();
				adapter.notifyDataSetChanged();
			}
		}

		/**
		 * 给某个分区gridview随机出指定数量的号码
		 * 
		 * @param gridview
		 */
		private void randomCode(BallGridView gridview) {
			// Draws drawCountMin distinct indexes below the grid's item count and turns each into
			// a code: index i becomes i + 1 when codeMin is above 0, else i. Example: codeMin 1,
			// 33 items and index 0 give 1, formatted "01" under pattern "00".
			HashSet<Integer> codeSet = new HashSet<Integer>();
			BetGridViewAdapter adapter = (BetGridViewAdapter) gridview
					.getAdapter();
			CodePartConfigInfo codePart = adapter.getPartCodeInfo()
					.getCodePart();
			DecimalFormat codeDf = new DecimalFormat(
					codePart.getPattern());

			int codeCount = codePart.getDrawCountMin();// 本区最小选号个数
			int childCount = gridview.getCount();// 当前区总号码数
			TreeSet<String> selectedPartCodeSet = adapter.getPartCodeInfo()
					.getBetCodeSet();// 当前分区选中号码集合
			// Earlier picks are cleared so only the new random codes remain.
			selectedPartCodeSet.clear();// 当前分区先清空
			Random rand = new Random();
			// This loop ends only if drawCountMin is no larger than the item count, since it needs
			// that many distinct indexes.
			while (codeSet.size() < codeCount) {
				codeSet.add(rand.nextInt(childCount));
			}

			for (Integer index : codeSet) {
				int code = index;
				if (codePart.getCodeMin() > 0) {// 从1开始
					code += 1;
				}
				selectedPartCodeSet.add(codeDf.format(code));
			}
			adapter.notifyDataSetChanged();
			codeSet.clear();// 清空
		}

		/**
		 * 每个分区出随机号码
		 */
		private void randomAllGridview() {
			int partLen = mGridViewList.size();
			for (int i = 0; i < partLen; i++) {// 每个分区出随机号码
				randomCode(mGridViewList.get(i));
			}
		}

		/**
		 * 判断各分区之间是否有重复号码
		 */
		private boolean hasRepeatCode() {
			try {
				// Counts all picks and their union; a smaller union means some code sits in two
				// grids. Example: {01,02} and {02,05} give 4 picks but 3 distinct codes, so it
				// returns true. An exception is logged and gives false.
				boolean repeat = false;
				TreeSet<String> tempSet = new TreeSet<String>();
				int codeAllCount = 0;
				for (BallGridView gridView : mGridViewList) {
					TreeSet<String> checkedCode = ((BetGridViewAdapter) gridView
							.getAdapter()).getPartCodeInfo().getBetCodeSet();
					codeAllCount += checkedCode.size();
					tempSet.addAll(checkedCode);
				}
				if (tempSet.size() != codeAllCount) {// 号码相同
					LogUtil.d(TAG, "hasRepeatCode(): true");
					repeat = true;
				}
				return repeat;
			} catch (Exception e) {
				LogUtil.e(TAG, e);
			}
			return false;
		}

		private void registerShakeListener() {
			if (mShakeListener != null) {
				mShakeListener.start();
			}
		}
	}

	/**
	 * Select-all for one grid: a part of type 2 passes mDanSet to checkAll only when it holds
	 * picks, otherwise a prompt to pick dan codes first shows; other parts check every code. A
	 * recount follows.
	 */
	class MyCheckeAllClickListener implements OnClickListener {
		BallGridView gridView;
		CodePartConfigInfo codePart;

		public MyCheckeAllClickListener(BallGridView gridView,
				CodePartConfigInfo codePart) {
			super();
			this.gridView = gridView;
			this.codePart = codePart;
		}

		@Override
		public void onClick(View v) {
			if (gridView != null) {
				BetGridViewAdapter adapter = (BetGridViewAdapter) gridView
						.getAdapter();
				if (adapter != null) {
					if (codePart.getPartType() == 2) {
						if (mDanSet != null) {
							if (mDanSet.size() > 0) {
								adapter.checkAll(mDanSet);
							} else {
								showToast("请先选择胆码");
							}
						} else {
							showToast("请先选择胆码");
						}
					} else {
						adapter.checkAll();
					}
					adapter.notifyDataSetChanged();
					mHander.sendEmptyMessage(WHAT_CACULATE);

				}
			}
		}
	}

	/**
	 * Only grids currently shown have their popup closed.
	 */
	private void closeAllPopWindow() {
		if (mGridViewList != null) {
			for (int i = 0; i < mGridViewList.size(); i++) {
				if (mGridViewList.get(i).isShown()) {
					mGridViewList.get(i).closePopupWindow();
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that reaches the activity closes the popups before normal handling.
		closeAllPopWindow();
		return super.onTouchEvent(event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A matching OK result with data rebuilds all grids, clearing old picks and checking the
		// returned codeList.
		if (requestCode == REQUEST_CODE_CHOICE_CODE && resultCode == RESULT_OK
				&& data != null) {
			ArrayList<String> codeList = data
					.getStringArrayListExtra("codeList");
			this.renderCodePartView(true,codeList);
		}
	}
}

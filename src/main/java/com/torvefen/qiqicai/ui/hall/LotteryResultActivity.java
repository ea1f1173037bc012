/*
 * Shows the user's list of picked lottery bets and lets them add, edit, randomly generate, clear
 * and submit those bets. Every bet lives in the single list mData, which the inner adapter reads
 * and changes directly; each adapter change notifies a data-set observer. The observer posts a
 * message to the handler, which recomputes the bet count and total amount shown at the bottom.
 * Bets come in through the launching intent, through results returned by LotteryChoiceActivity, or
 * from random generation. Submitting joins every bet's send code into one string and passes it
 * with the list to the payment screen.
 */
package com.torvefen.qiqicai.ui.hall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.logic.listener.MultipleOnclickListener;
import com.torvefen.qiqicai.model.game.BetInfo;
import com.torvefen.qiqicai.model.game.GameType;
import com.torvefen.qiqicai.model.game.PlayTypeInfo;
import com.torvefen.qiqicai.model.message.AwardMessage;
import com.torvefen.qiqicai.model.vo.BoolValue;
import com.torvefen.qiqicai.model.vo.Plan;
import com.torvefen.qiqicai.model.vo.UiPlayType;
import com.torvefen.qiqicai.ui.base.BasicActivity;
import com.torvefen.qiqicai.ui.base.ShowHtmlActivity;
import com.torvefen.qiqicai.ui.my.LoginActivity;
import com.torvefen.qiqicai.ui.pay.PayChoiceActivity;
import com.torvefen.qiqicai.util.LogUtil;
import com.torvefen.qiqicai.util.LotteryUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class LotteryResultActivity extends BasicActivity {
    private static final String TAG = "LotteryResultActivity";
    /**
     * Message code that makes the handler recompute the order summary.
     */
    private static final int WHAT_CACULATE_ORDER = 0x01;
    private static final int WHAT_REFRESH_ISSUE = 0x02;

    private String mFromTitleValue;
    private static int CUR_START_TYPE = 0;// 当前发起方案的方式
    public static final String SSQ_PLAYTYPE_NAME_BUY_FIXED = "双色球306定投";

    public static final String EXTRA_GAME_SHORT_NAME = "gameShortName";
    public static final String EXTRA_PLAY_TYPE_INFO = "playTypeInfo";
    public static final String EXTRA_PLAY_TYPE_INFO_INDEX = "playTypeInfoIndex";
    public static final String EXTRA_TITLE_VALUE = "titleValue";
    public static final String EXTRA_EDIT_POSITION = "editPosition";
    public static final String EXTRA_MACHINE_RANDOM_COUNT = "machinRandromCount";
    public static final String EXTRA_BET_INFO_LIST = "betInfoList";

    private Button mBottomSubmit;
    private ListView mListView;
    private TextView mTotalMoneyTxt;
    private LotteryResultAdapter mAdapter;
    private MyDataSetObserver mDataSetObserver;
    private GameType mGameType;
    private PlayTypeInfo mPlayTypeInfo;
    private AwardMessage mAwardMsg;
    private int mPlayTypeInfoIndex = 0;
    /**
     * Shared by the activity and the adapter; reassigning this field also changes what the adapter
     * shows, because the adapter reads the field each time.
     */
    private ArrayList<BetInfo> mData = new ArrayList<BetInfo>();
    /**
     * Prints the summary amount as a whole number with no decimal places.
     */
    private DecimalFormat mNumberDf = new DecimalFormat("0");

    private boolean mIsShaking = false;

    private boolean mIsLoadIssue = false;
    private Plan.PlanType mLotteryType = Plan.PlanType.BUY306;
    private BoolValue mAutoIsResume = BoolValue.YES;// 是否自动续期, YES:续期, NO:不续期

    private static final int REQUEST_CODE_CHOICE_CODE = 1000;

    /**
     * Created when the activity is constructed, so it is bound to the looper of the thread that
     * builds the activity.
     */
    private MyHandler mHandler = new MyHandler();
    /**
     * Holds the last joined send code handed to the payment screen.
     */
    private String senCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.lottery_result);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The observer is removed before the list is cleared, so the clear does not queue a
        // recalculation for a screen that is being destroyed.
        if (mAdapter != null && mDataSetObserver != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
            mAdapter.clearAllData();
            mDataSetObserver = null;
            mAdapter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only handles results from the pick-numbers screen that come back with RESULT_OK;
        // cancelled picks leave the list untouched.
        if (requestCode == REQUEST_CODE_CHOICE_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                mPlayTypeInfo = (PlayTypeInfo) data.getSerializableExtra(EXTRA_PLAY_TYPE_INFO);
                mPlayTypeInfoIndex = data.getIntExtra(EXTRA_PLAY_TYPE_INFO_INDEX, 0);
                mFromTitleValue = data.getStringExtra(EXTRA_TITLE_VALUE);
                // -1 means the returned bets are new; a value of zero or more is the row that was
                // opened for editing.
                int editPosition = data.getIntExtra(EXTRA_EDIT_POSITION, -1);
                ArrayList<BetInfo> list = (ArrayList<BetInfo>) data.getSerializableExtra(EXTRA_BET_INFO_LIST);
                if (list != null && list.size() > 0) {
                    // For the fixed-investment play type, adding new bets rebuilds the list from
                    // only the entries tagged with that name, old ones first, then new ones; any
                    // entry with another tag is dropped.
                    if (SSQ_PLAYTYPE_NAME_BUY_FIXED.equals(mPlayTypeInfo.getPlayTypeName())) {
                        if (editPosition < 0) {
                            ArrayList<BetInfo> bis = new ArrayList<BetInfo>();
                            for (int i = 0; i < mData.size(); i++) {
                                if (SSQ_PLAYTYPE_NAME_BUY_FIXED.equals(mData.get(i).getTag())) {
                                    bis.add(mData.get(i));
                                }
                            }

                            for (int i = 0; i < list.size(); i++) {
                                if (SSQ_PLAYTYPE_NAME_BUY_FIXED.equals(list.get(i).getTag())) {
                                    bis.add(list.get(i));
                                }
                            }
                            // Swaps in a new list object; the adapter picks it up because it
                            // always reads mData.
                            mData = bis;
                        } else {
                            // Editing replaces one row with the returned bets in place; for
                            // example, editing row 2 and getting 3 bets back removes row 2,
                            // inserts the 3 bets at index 2, and the list grows by 2.
                            mData.remove(editPosition);
                            mData.addAll(editPosition, list);
                        }
                    } else {
                        if (editPosition < 0) {
                            // New bets of other play types go to the top of the list.
                            mData.addAll(0, list);
                        } else {
                            mData.remove(editPosition);
                            mData.addAll(editPosition, list);
                        }
                    }
                    // Recomputes each bet's money at multiplier 1 and notifies the adapter, which
                    // in turn refreshes the total.
                    setItemBeishu(1);
                } else {
                    int mRandromCount = data.getIntExtra(EXTRA_MACHINE_RANDOM_COUNT, 0);
                    // Random generation is only requested when no bet list was sent at all; an
                    // empty list sent back does nothing.
                    if (list == null && mRandromCount > 0) {
                        getRandomCode(mRandromCount);
                    }
                }

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    MultipleOnclickListener clickListener = new MultipleOnclickListener() {

        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.title_back:
                    finish();
                    break;
                // Opens the service terms page in the HTML viewer screen.
                case R.id.sport_football_result_read_license_txt: {
                    Intent intent = new Intent(LotteryResultActivity.this, ShowHtmlActivity.class);
                    intent.putExtra("titleName", getString(R.string.lottery_result_read_title));
                    intent.putExtra("localUri", "http://www.lottery-app.example/appCore/serviceProtocol.htm");
                    startActivity(intent);
                }
                    break;

                case R.id.lottery_result_add_code_btn: {
                    // 添加选号
                    Intent intent = new Intent(LotteryResultActivity.this, LotteryChoiceActivity.class);
                    intent.putExtra("fromChoiceResult", true);
                    intent.putExtra(EXTRA_GAME_SHORT_NAME, mGameType.getShortName());
                    intent.putExtra(EXTRA_PLAY_TYPE_INFO, mPlayTypeInfo);
                    intent.putExtra(EXTRA_PLAY_TYPE_INFO_INDEX, mPlayTypeInfoIndex);
                    intent.putExtra(EXTRA_TITLE_VALUE, mFromTitleValue);
                    startActivityForResult(intent, REQUEST_CODE_CHOICE_CODE);
                    break;
                }
                case R.id.lottery_result_add_random_btn: {
                    // 机选5注
                    getRandomCode(5);
                    break;
                }

                case R.id.lottery_result_add_random_btn2: {
                    // 机选1注
                    getRandomCode(1);
                    break;
                }
                case R.id.lottery_result_bottom_start_confirm: {

                    // Without a passport the user is sent to log in, and nothing is submitted.
                    if (QiQiApp.getPassport() == null) {
                        showToast("请先登录!");
                        startActivity(new Intent(LotteryResultActivity.this, LoginActivity.class));
                    } else {
                        {
                            // 投注
                            StringBuilder sendCode = new StringBuilder();
                            int totalMoney = 0;
                            int itemMoney = 0;
                            int itemCount = 0;
                            // Joins every bet's send code with ";" and adds up the money; with
                            // codes A and B this gives "A;B;", and the last ";" is then removed to
                            // give "A;B".
                            for (BetInfo item : mData) {
                                sendCode.append(item.getSendCode()).append(";");
                                itemMoney = item.getBetMoney();
                                totalMoney += itemMoney;
                                itemCount += item.getBetAmount();
                            }
                            if (sendCode.lastIndexOf(";") != -1)
                                sendCode.deleteCharAt(sendCode.lastIndexOf(";"));
                            // Totals above 20000 are refused, and so is an empty order whose total
                            // is 0; in both cases the screen stays open.
                            if (totalMoney > 20000) {
                                showToast("投注最大投注金额,不能超过20000元");
                                break;
                            } else if (totalMoney == 0) {
                                showToast("请至少选择一注号码");
                                break;
                            } else {
                                senCode = sendCode.toString();
                                // The total is written to a static field on FaHongBaoActivity, so
                                // the value outlives this screen.
                                FaHongBaoActivity.money = totalMoney;
                                Intent intent2 = new Intent(LotteryResultActivity.this, PayChoiceActivity.class);
                                intent2.putExtra("betInfo", mData);
                                intent2.putExtra("senCode", senCode);
                                startActivity(intent2);
                            }

                            break;

                        }

                    }
                    break;
                }
                case R.id.lottery_result_bottom_start_hm_btn: {
                    if (mData.size() > 0) {
                        // Clearing asks for confirmation first; the adapter's clear fires the
                        // observer, so the total shown returns to zero.
                        showConfirmDialog(R.string.lottery_result_clear_tips_msg, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mAdapter.clearAllData();
                            }
                        });
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        initTitle();
        // The title is fixed here no matter which game was passed in.
        mTitleTxt.setText("送自己");
        mTitleBackBtn.setVisibility(View.VISIBLE);
        mTitleBackBtn.setOnClickListener(clickListener);
        findViewById(R.id.lottery_result_add_code_btn).setOnClickListener(clickListener);
        findViewById(R.id.lottery_result_add_random_btn).setOnClickListener(clickListener);
        findViewById(R.id.lottery_result_add_random_btn2).setOnClickListener(clickListener);
        mTotalMoneyTxt = (TextView) findViewById(R.id.lottery_result_bottom_txt);
        mBottomSubmit = (Button) findViewById(R.id.lottery_result_bottom_start_confirm);
        mBottomSubmit.setOnClickListener(clickListener);
        mListView = (ListView) findViewById(R.id.lottery_result_listview);

        // Read here because the adapter and the random generation need the play type before
        // initData runs.
        mPlayTypeInfo = (PlayTypeInfo) getIntent().getSerializableExtra(EXTRA_PLAY_TYPE_INFO);

        mAdapter = new LotteryResultAdapter(this);
        mListView.setAdapter(mAdapter);
        View btm = LayoutInflater.from(this).inflate(R.layout.lottery_result_list_bottom, null);
        btm.findViewById(R.id.sport_football_result_read_license_txt).setOnClickListener(clickListener);
        findViewById(R.id.lottery_result_bottom_start_hm_btn).setOnClickListener(clickListener);
        // The footer takes the list position just after the last bet, so with 3 bets it sits at
        // position 3.
        mListView.addFooterView(btm);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps on the footer: with 3 bets the footer is at position 3, and 3 <= 2
                // is false.
                if (position <= mData.size() - 1) {
                    BetInfo item = (BetInfo) mAdapter.getItem(position);
                    if (item != null) {
                        // 修改选号
                        Intent intent = new Intent(LotteryResultActivity.this, LotteryChoiceActivity.class);
                        intent.putExtra("selectedBetInfo", item);
                        intent.putExtra("fromChoiceResult", true);
                        intent.putExtra(EXTRA_GAME_SHORT_NAME, mGameType.getShortName());
                        intent.putExtra(EXTRA_PLAY_TYPE_INFO, mPlayTypeInfo);
                        intent.putExtra(EXTRA_TITLE_VALUE, item.getTag());
                        // The play-type index is worked out from the tapped bet's own play type,
                        // not from the screen's current index.
                        intent.putExtra(EXTRA_PLAY_TYPE_INFO_INDEX,
                                LotteryUtil.getBetInfoPlaytypeIndex(item.getPlayType().getType()));
                        // Sending the row position makes the returned bets replace this row
                        // instead of being added at the top.
                        intent.putExtra(EXTRA_EDIT_POSITION, position);
                        startActivityForResult(intent, REQUEST_CODE_CHOICE_CODE);
                    }
                }
            }
        });

        // Registered after the adapter exists; from here on, every notifyDataSetChanged schedules
        // a recalculation of the total.
        mDataSetObserver = new MyDataSetObserver();
        mAdapter.registerDataSetObserver(mDataSetObserver);
    }

    @Override
    protected void initData() {
        // Stored in a static field, so the value is shared by every instance of this screen.
        CUR_START_TYPE = getIntent().getIntExtra("startType", 0);
        String shortName = getIntent().getStringExtra(EXTRA_GAME_SHORT_NAME);
        // The game type is needed by random generation and by every launch of the pick-numbers
        // screen.
        mGameType = GameType.valueOfShortName(shortName);
        // 获取传递过来的选号列表
        ArrayList<BetInfo> data = (ArrayList<BetInfo>) getIntent().getSerializableExtra(EXTRA_BET_INFO_LIST);
        if (data != null && data.size() > 0) {
            // Uses mAdapter, which initView creates, so initView has to run before initData.
            mAdapter.addItems(data);
        }
        mPlayTypeInfoIndex = getIntent().getIntExtra(EXTRA_PLAY_TYPE_INFO_INDEX, 0);
        mFromTitleValue = getIntent().getStringExtra(EXTRA_TITLE_VALUE);
        int mRandromCount = getIntent().getIntExtra(EXTRA_MACHINE_RANDOM_COUNT, 0);
        // As in onActivityResult, random bets are generated only when no list was passed and a
        // positive count was given.
        if (data == null && mRandromCount > 0) {
            getRandomCode(mRandromCount);
        }
    }

    /**
     * Generates count random bets for the current game and play type, puts them at the top, then
     * resets every bet's money at multiplier 1.
     */
    private void getRandomCode(int count) {
        ArrayList<BetInfo> infos = LotteryUtil.machinRandomCode(mGameType, mPlayTypeInfo, count);
        mData.addAll(0, infos);
        setItemBeishu(1);
    }

    /**
     * Rewrites every bet's money as bet amount × 2 × multiplier; for example, 5 bets at multiplier
     * 1 gives 10. An empty list returns early and does not notify the adapter.
     */
    private void setItemBeishu(int beiShu) {
        if (mData == null || mData.size() == 0)
            return;
        for (BetInfo item : mData) {
            UiPlayType playType = item.getPlayType();
            int betMoney = item.getBetMoney();
            int betCount = item.getBetAmount();
            betMoney = betCount * 2 * beiShu;
            // Writes back the same play type that was just read.
            item.setPlayType(playType);
            item.setBetMoney(betMoney);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Does not compute the total directly but posts to the handler, so the summary is updated
     * later on the handler's thread.
     */
    private class MyDataSetObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            LogUtil.d(TAG, "MyDataSetObserver#onChanged()....");
            mHandler.sendEmptyMessage(WHAT_CACULATE_ORDER);
        }
    }

    /**
     * Caches the row's child views in the row's tag, so reused rows skip findViewById.
     */
    private class ViewHolder {
        private ImageView delBtn;
        private TextView codeTxt;
        private TextView descTxt;
    }

    /**
     * Has no list of its own: every method reads and changes the activity's mData, so changes made
     * through the activity and through the adapter show in the same list.
     */
    private class LotteryResultAdapter extends BaseAdapter {
        private Context mContext;

        public LotteryResultAdapter(Context context) {
            this.mContext = context;
        }

        public void clearAllData() {
            // Does nothing on an empty list, so no extra recalculation is posted.
            if (mData.size() > 0) {
                mData.clear();
                notifyDataSetChanged();
            }
        }

        public void addItems(ArrayList<BetInfo> current) {
            // Adds the given bets at the front, keeping their order, ahead of any bets already
            // there.
            mData.addAll(0, current);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mData != null ? mData.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mData != null ? mData.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id.
            return mData != null ? position : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when there is no recycled view to reuse.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.lottery_result_item, null);
                holder = new ViewHolder();
                holder.delBtn = (ImageView) convertView.findViewById(R.id.lottery_result_item_del_btn);
                holder.codeTxt = (TextView) convertView.findViewById(R.id.lottery_result_item_code_txt);
                holder.descTxt = (TextView) convertView.findViewById(R.id.lottery_result_item_desc_txt);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            BetInfo item = mData.get(position);

            // The show code is read as HTML, so tags in it style the numbers.
            holder.codeTxt.setText(Html.fromHtml(item.getShowCode()));
            int betMoney = item.getBetMoney();
            String playTypeStr = "";
            // A missing play type or play type name shows as an empty label before the amount.
            if (item.getPlayType() != null && item.getPlayType().getName() != null) {
                playTypeStr = item.getPlayType().getName();
            }
            holder.descTxt.setText(playTypeStr + " " + betMoney + "元");
            // A new listener is set each time the row is bound, so a recycled row deletes the
            // position it currently shows.
            holder.delBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mData.remove(position);
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }

    @SuppressLint("HandlerLeak")
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_CACULATE_ORDER:
                    // Drops any queued duplicates, so a burst of adapter notifications leads to
                    // one recalculation.
                    mHandler.removeMessages(WHAT_CACULATE_ORDER);
                    calculateOrder();
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }

        /**
         * Adds up every bet's money and amount; for example, bets of 10 and 4 with amounts 5 and 2
         * show 7 bets and 14. The period count is fixed at 1, so the final total always equals the
         * sum.
         */
        private void calculateOrder() {
            int totalMoney = 0;
            int itemMoney = 0;
            int itemCount = 0;
            for (BetInfo item : mData) {
                itemMoney = item.getBetMoney();
                totalMoney += itemMoney;
                itemCount += item.getBetAmount();
            }
            int qishu = 1;
            double finaltotal = totalMoney * qishu * 1.0;

            mTotalMoneyTxt.setText(Html.fromHtml(getString(R.string.lottery_result_total_drawinfo, itemCount,
                    mNumberDf.format(finaltotal))));
        }
    }

    @Override
    public boolean onResult(int action, HashMap<String, Object> sendData, Object finalData) {
        // Any pending progress dialog is closed before the base class handles the result.
        closeProgressDialog();
        return super.onResult(action, sendData, finalData);
    }
}

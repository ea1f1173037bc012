/*
 * Shows the draw history for one lottery game as a pull-to-refresh list. request sends an
 * issue-history query with game id 11 and the passport through AwardsManager, both at view setup
 * and on every swipe. onResult handles the reply: it turns each returned IssueVo into an
 * AwardsInfo with a formatted draw date and red and blue balls split out of the winning code, then
 * replaces the list adapter. Tapping a row passes the chosen issue name to AwardActivity2 through
 * that class's static field, opens it and finishes this screen.
 */
package com.torvefen.qiqicai.ui.award;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.adapter.AwardsAdapter;
import com.torvefen.qiqicai.logic.AwardsManager;
import com.torvefen.qiqicai.model.AwardsInfo;
import com.torvefen.qiqicai.model.BallInfo;
import com.torvefen.qiqicai.model.game.GameType;
import com.torvefen.qiqicai.model.message.IssueInfoMessage;
import com.torvefen.qiqicai.model.vo.IssueVo;
import com.torvefen.qiqicai.ui.base.BasicActivity;
import com.torvefen.qiqicai.ui.view.swipyrefreshlayout.SwipyRefreshLayout;
import com.torvefen.qiqicai.ui.view.swipyrefreshlayout.SwipyRefreshLayoutDirection;
import com.torvefen.qiqicai.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AwardListActivity extends BasicActivity implements View.OnClickListener,
		SwipyRefreshLayout.OnRefreshListener {
	/**
	 * Replaced on each successful non-empty result; the row click listener reads rows from it by
	 * position.
	 */
	private AwardsAdapter mAdapter;
	private SwipyRefreshLayout mSwipyRefreshLayout;
	private ListView lv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_award_list);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		initTitle();
		mTitleTxt.setText("历史开奖");
		mTitleBackBtn.setVisibility(View.VISIBLE);
		mTitleBackBtn.setOnClickListener(this);
		mSwipyRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.swipyrefreshlayout);
		mSwipyRefreshLayout.setOnRefreshListener(this);
		lv=(ListView) findViewById(R.id.awards_list_listview);
		// Loads the history as soon as the views exist, so the list fills without a manual swipe.
		request();
	}

	@Override
	protected void initData() {

	}

	private void request(){
		// With no network nothing is sent, so no result will arrive to stop the spinner; it is
		// stopped here instead of staying on.
		if (checkNet(false)) {
			HashMap<String, Object> sendData = new HashMap<String, Object>();
			IssueInfoMessage msg = new IssueInfoMessage();
			msg.setGameId(11);
			msg.setPassport(QiQiApp.getPassport());
			sendData.put("Message", msg);
			AwardsManager manager = new AwardsManager();
			manager.send(this, this, AwardsManager.AC_QUERY_AWARD_LIST, sendData);
		} else {
			mSwipyRefreshLayout.setRefreshing(false);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onResult(int actionId,
			HashMap<String, Object> hashMap, Object object) {
		// The dialog and spinner are cleared before the base result check, so they close on
		// success and on failure alike.
		closeProgressDialog();
		if (mSwipyRefreshLayout != null) {
			mSwipyRefreshLayout.setRefreshing(false);
		}
		boolean ret = super.onResult(actionId, hashMap, object);
		if (ret) {
			if (actionId == AwardsManager.AC_QUERY_AWARD_LIST) {
				IssueInfoMessage response = (IssueInfoMessage) object;
				if (response != null
						&& StringUtil.equalsIgnoreCase(response.getCode(),
								"0000")) {
					IssueVo[] list = response.getHistoryIssueList();
					// An empty or missing list leaves the previous adapter and its rows in place.
					if (list != null && list.length > 0) {
						ArrayList<AwardsInfo> awardsList = new ArrayList<AwardsInfo>();
						for (IssueVo awards : list) {
							AwardsInfo awardsInfo = new AwardsInfo();
							awardsInfo.setGameType(GameType.SSQ);
							awardsInfo.setIssue(awards.getIssueName());
							SimpleDateFormat df = new SimpleDateFormat(
									"yyyy-MM-dd");// 设置日期格式
							// format throws if the draw time is null or not a date; that row then
							// shows an empty date instead of failing the whole list. Otherwise the
							// text is the yyyy-MM-dd date followed by the weekday text in
							// brackets.
							try {
								String dateStr = df.format(awards
										.getDrawTime());
								awardsInfo.setDateFormate( dateStr + "("
										+ awards.getDrawTimeOfWeek() + ")");
							} catch (Exception e) {
								awardsInfo.setDateFormate("");
							}

							// winning code: red balls before '#', blue balls after
							String code = awards.getWinningCode();
							if (!StringUtil.isNullOrEmpty(code)) {
								List<BallInfo> ballList = new ArrayList<BallInfo>();
								// Example: "01,02,03,04,05,06#07" gives red 01 to 06 and blue 07.
								// A code with no '#' yields only red balls.
								String[] partArray = code.split("#");
								if (partArray != null && partArray.length > 0
										&& !StringUtil.isNullOrEmpty(partArray[0])) {
									String[] codeArray = partArray[0].split(",");
									for (String tempCode : codeArray) {
										BallInfo ballInfo = new BallInfo(
												tempCode,
												R.drawable.awards_ball_red,
												R.color.red_ball_txt);
										ballList.add(ballInfo);
									}
								}
								if (partArray != null && partArray.length > 1
										&& !StringUtil.isNullOrEmpty(partArray[1])) {
									String[] codeArray = partArray[1].split(",");
									for (String tempCode : codeArray) {
										// Blue tokens longer than two characters keep only their
										// first two, so "071" shows as "07". Red tokens are never
										// cut.
										if (!StringUtil.isNullOrEmpty(tempCode)
												&& tempCode.length() > 2) {
											tempCode = tempCode.substring(0, 2);
										}
										BallInfo ballInfo = new BallInfo(
												tempCode,
												R.drawable.awards_ball_blue,
												R.color.blue_ball_txt);
										ballList.add(ballInfo);
									}
								}
								// If no ball was parsed, setBallList is not called.
								if (ballList.size() > 0) {
									awardsInfo.setBallList(ballList);
								}
							}
							awardsList.add(awardsInfo);
						}

						mAdapter = new AwardsAdapter(this, awardsList);
						lv.setAdapter(mAdapter);
						lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
							@Override
							public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
								if (mAdapter!=null) {
									// The position indexes the adapter's data, which was built in
									// the same order as the server's list.
									AwardActivity2.currentIssueName = mAdapter.getmData().get(position).getIssue();
									Intent it = new Intent(AwardListActivity.this, AwardActivity2.class);
									startActivity(it);
									// Finishing removes this list from the back stack, so pressing
									// back in AwardActivity2 does not return here.
									finish();
								}
								
								
							}
						});
					}

				} else {
					// Shown for a null response or any code other than "0000". The old rows stay.
					showToast(R.string.load_fail);
				}
			} 
		}
		return ret;
	}

	@Override
	public void onRefresh(SwipyRefreshLayoutDirection direction) {
		request();
		
	}

}

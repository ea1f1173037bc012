/*
 * Shows a paged list of system messages with pull-to-refresh. request sends an AppSystemMessage
 * for ten items of page mCurrentPageIndex. onResult replaces the adapter's data on page 1, appends
 * on later pages, advances the index and sets which pull directions stay enabled. A top pull
 * resets the index to 1 before requesting again, while a bottom pull asks for the next page.
 */
package com.torvefen.qiqicai.ui.hall;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.adapter.MessageAdapter;
import com.torvefen.qiqicai.logic.LotteryManager;
import com.torvefen.qiqicai.model.message.AppSystemMessage;
import com.torvefen.qiqicai.model.vo.SystemMessageVo;
import com.torvefen.qiqicai.ui.base.BasicActivity;
import com.torvefen.qiqicai.ui.view.swipyrefreshlayout.SwipyRefreshLayout;
import com.torvefen.qiqicai.ui.view.swipyrefreshlayout.SwipyRefreshLayoutDirection;
import com.torvefen.qiqicai.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MessageActivity extends BasicActivity implements
		SwipyRefreshLayout.OnRefreshListener {

	private ListView mListView;
	private MessageAdapter mAdapter;

	private SwipyRefreshLayout mSwipyRefreshLayout;

	/**
	 * Next page to fetch, counted from 1; it advances only after a successful response.
	 */
	private int mCurrentPageIndex = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_message);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.title_name)).setText("消息");
		mSwipyRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.swipyrefreshlayout);
		mSwipyRefreshLayout.setOnRefreshListener(this);
		findViewById(R.id.title_back).setVisibility(View.VISIBLE);
		findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});
		mListView = (ListView) findViewById(R.id.message_listview);
		mAdapter = new MessageAdapter(this);
		mListView.setAdapter(mAdapter);
	}

	@Override
	protected void initData() {
		showProgressDialog(R.string.is_loading);
		request();
	}

	private void request() {
		// Without a network nothing is sent, so no response will arrive to clear the indicators.
		// Both the pull spinner and the progress dialog are therefore cleared in the else branch.
		if (checkNet(false)) {
			AppSystemMessage msg = new AppSystemMessage();
			msg.setCount(10);
			msg.setPageIndex(mCurrentPageIndex);
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("Request", msg);
			new LotteryManager().send(this, null,
					LotteryManager.AC_MESSAGE, params);
		} else {
			mSwipyRefreshLayout.setRefreshing(false);
			closeProgressDialog();
		}
	}

	@Override
	public boolean onResult(int action, HashMap<String, Object> sendData,
			Object obj) {
		// Indicators are cleared before the base check, so they stop on every response, including
		// failures and other actions.
		if (mSwipyRefreshLayout != null) {
			mSwipyRefreshLayout.setRefreshing(false);
		}
		closeProgressDialog();
		if (super.onResult(action, sendData, obj)) {
			if (action == LotteryManager.AC_MESSAGE) {
				AppSystemMessage response = (AppSystemMessage) obj;
				if (response != null
						&& StringUtil.equalsIgnoreCase(response.getCode(),
								"0000")) {
					SystemMessageVo[] voV = response
							.getSystemMessagelists();
					List<SystemMessageVo> dataV = new ArrayList<SystemMessageVo>();
					if (voV != null) {
						Collections.addAll(dataV, voV);
					}
					// Page 1 hands the adapter response.getContent() along with the list; later
					// pages add only the items.
					if (mCurrentPageIndex == 1) {
						if (dataV != null) {
							mAdapter.setData(dataV, response.getContent());
						}
					} else {
						if (dataV != null) {
							mAdapter.addItems(dataV);
						}
					}
					// Example: page 1 returns 10 items, so the index becomes 2 and both directions
					// stay on. Page 2 returns 4, so the index becomes 3 and only the top pull
					// remains. A null list leaves both directions on.
					mCurrentPageIndex++;
					// A short page means there is nothing more to load
					if (voV != null && voV.length < 10) {
						mSwipyRefreshLayout
								.setDirection(SwipyRefreshLayoutDirection.TOP);
					} else {
						mSwipyRefreshLayout
								.setDirection(SwipyRefreshLayoutDirection.BOTH);
					}
				}
			}
			return true;
		}

		return false;
	}

	@Override
	public void onRefresh(SwipyRefreshLayoutDirection direction) {
		// Any other direction keeps the current index, so the request loads the next page.
		if (direction == SwipyRefreshLayoutDirection.TOP) {
			mCurrentPageIndex = 1;
		}
		request();
	}
}

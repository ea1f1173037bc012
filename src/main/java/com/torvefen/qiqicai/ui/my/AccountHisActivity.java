/*
 * Lists the user's account transactions page by page in a pull-to-refresh list. initData requests
 * the page held in mCurrentPageIndex, 15 rows at a time, through UserManager. onResult receives
 * the reply: it replaces the adapter for page 1 or appends for later pages, then advances the
 * index. onRefresh resets the index to 1 for a top pull and otherwise keeps it, so a bottom pull
 * loads the next page. The refresh direction narrows to top-only once a short page shows there is
 * nothing more to load.
 */
package com.torvefen.qiqicai.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.adapter.AccountAdapter;
import com.torvefen.qiqicai.logic.UserManager;
import com.torvefen.qiqicai.model.message.AccountLogMessage;
import com.torvefen.qiqicai.model.vo.AccountLogVo;
import com.torvefen.qiqicai.ui.base.BasicActivity;
import com.torvefen.qiqicai.ui.view.swipyrefreshlayout.SwipyRefreshLayout;
import com.torvefen.qiqicai.ui.view.swipyrefreshlayout.SwipyRefreshLayoutDirection;
import com.torvefen.qiqicai.util.StringUtil;
import com.torvefen.qiqicai.util.SystemUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class AccountHisActivity extends BasicActivity implements View.OnClickListener,
        SwipyRefreshLayout.OnRefreshListener {

    /**
     * 1-based index of the next page to request. It is incremented after each successful reply and
     * reset to 1 on a top pull.
     */
    private int mCurrentPageIndex = 1;
    private ListView mLv;
    private AccountAdapter mAdapter;
    private SwipyRefreshLayout mSwipyRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.account_activity);
        super.onCreate(savedInstanceState);

        // Analytics event recorded each time this screen is created.
        MobclickAgent.onEvent(this, "my_accountDetail");

    }

    @Override
    protected void initView() {
        initTitle();

        mTitleBackBtn.setVisibility(View.VISIBLE);
        mTitleBackBtn.setOnClickListener(this);
        mTitleTxt.setText("账户明细");

        mLv = (ListView) findViewById(R.id.my_redpack_lv);
        mSwipyRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.swipyrefreshlayout);

        mSwipyRefreshLayout.setOnRefreshListener(this);

    }

    @Override
    protected void initData() {
        // Without a network nothing is sent, so the spinner started by the pull is stopped here
        // instead of in onResult.
        if (checkNet(false)) {
            HashMap<String, Object> sendData = new HashMap<String, Object>();
            sendData.put("pageIndex", mCurrentPageIndex);
            sendData.put("perPageCount", 15);
            new UserManager().send(this, null, UserManager.AC_QUERY_TRADE_LIST, sendData);
        }
        else {
            mSwipyRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_back:
            SystemUtil.hideInputWindow(mTitleBackBtn);
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    public boolean onResult(int action, HashMap<String, Object> sendData, Object obj) {
        // The spinner is stopped before the base result check, so it also stops when the request
        // failed.
        if (mSwipyRefreshLayout != null) {
            mSwipyRefreshLayout.setRefreshing(false);
        }
        boolean bSucc = super.onResult(action, sendData, obj);
        if (!bSucc) {
            return bSucc;
        }

        switch (action) {
        case UserManager.AC_QUERY_TRADE_LIST:
            AccountLogMessage response = (AccountLogMessage) obj;
            if (response != null && StringUtil.equalsIgnoreCase(response.getCode(), "0000")) {
                AccountLogVo[] vo = response.getAccountLogs();
                List<AccountLogVo> list = new ArrayList<AccountLogVo>();
                if (vo != null) {
                    Collections.addAll(list, vo);
                }

                // Page 1 builds a fresh adapter, dropping rows from earlier loads; later pages
                // append to the existing adapter.
                if (mCurrentPageIndex == 1) {
                    if (list != null) {
                        mAdapter = new AccountAdapter(this, list);
                        mLv.setAdapter(mAdapter);
                    }
                }
                else {
                    if (list != null) {
                        mAdapter.addItems(list);
                    }
                }
                // Advanced only after a successful reply, so a failed page is requested again on
                // the next bottom pull.
                mCurrentPageIndex++;

                // A page shorter than the requested 15 rows means the end was reached, so only top
                // refresh stays enabled. For example, 15 rows keep both directions, while 9 rows
                // leave TOP only. A null array keeps BOTH.
                if ((vo != null && vo.length < 15)) {
                    mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
                }
                else {
                    mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
                }
            }
            else {
                showPromptDialog(getResources().getString(R.string.operator_fail_param,
                        response != null ? response.getMessage() : ""));
            }
            break;
        default:
            break;
        }

        return bSucc;
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // A bottom pull leaves the index as the last reply set it, so initData fetches the
        // following page.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            mCurrentPageIndex = 1;
        }

        initData();
    }

}

/*
 * Displays the code list handed over by the caller, reusing the award list layout with its own
 * title and without any network request.
 */
package com.torvefen.qiqicai.ui.award;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.adapter.MyCodeAdapter;
import com.torvefen.qiqicai.model.vo.RedPacketsVo;
import com.torvefen.qiqicai.ui.base.BasicActivity;

import java.util.ArrayList;

public class MyCodeListActivity extends BasicActivity implements View.OnClickListener {
	private MyCodeAdapter mAdapter;
	private ListView lv;
	private ArrayList<RedPacketsVo> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_award_list);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		initTitle();
		mTitleTxt.setText("我的号码");
		mTitleBackBtn.setVisibility(View.VISIBLE);
		mTitleBackBtn.setOnClickListener(this);
		lv = (ListView) findViewById(R.id.awards_list_listview);
	}

	@Override
	protected void initData() {
		// The caller must put an ArrayList of RedPacketsVo under "codeList". The cast is
		// unchecked, and if the extra is absent, null is handed to the adapter.
		list = (ArrayList<RedPacketsVo>) getIntent().getSerializableExtra(
				"codeList");
		mAdapter = new MyCodeAdapter(this, list);
		lv.setAdapter(mAdapter);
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
}

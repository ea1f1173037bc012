/*
 * Shows the identity-verification success screen. The title back button closes this screen along
 * with every ShenFenValActivity and AwardActivity2 found in the inherited activityList, while the
 * genggai button closes only this screen.
 */
package com.torvefen.qiqicai.ui.award;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.ui.base.BasicActivity;

public class ShenFenValSuccessActivity extends BasicActivity implements
		View.OnClickListener {

	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.shenfen_success_activity);
		super.onCreate(savedInstanceState);
	}

	protected void initView() {
		this.initTitle();
		this.mTitleTxt.setText("身份验证");
		this.mTitleBackBtn.setVisibility(View.VISIBLE);
		this.mTitleBackBtn.setImageResource(R.drawable.ic_third_x);
		this.mTitleBackBtn.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		this.findViewById(R.id.genggai).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ShenFenValSuccessActivity.this.finish();
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:

			// Every entry is checked, so each instance of either earlier screen is finished, not
			// just the first match.
			for (Activity activity : activityList) {
				if (activity instanceof ShenFenValActivity) {
					activity.finish();
				}

				if (activity instanceof AwardActivity2) {
					activity.finish();
				}
			}
			// This screen is finished last, after the earlier screens.
			this.finish();
			break;

		default:
			break;
		}
	}

}

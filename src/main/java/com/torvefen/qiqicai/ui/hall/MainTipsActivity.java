/*
 * Shows a dialog-like prompt for the new-user red packet. Tapping kai sends one
 * AC_LotteryEnterprise request built from the logged-in passport and the plan id and schedule type
 * held in MainActivity's static fields; with no passport it shows a toast and opens LoginActivity
 * instead. onRestart repeats that check when the user comes back. onResult swaps main_tips_chai
 * for main_tips_yeah on success, or shows a toast and closes on failure.
 */
package com.torvefen.qiqicai.ui.hall;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.logic.LotteryManager;
import com.torvefen.qiqicai.model.message.LotteryValidateMessage;
import com.torvefen.qiqicai.ui.base.BasicActivity;
import com.torvefen.qiqicai.ui.my.LoginActivity;
import com.torvefen.qiqicai.ui.my.MyRedpackActivity;
import com.torvefen.qiqicai.util.StringUtil;

import java.util.HashMap;

public class MainTipsActivity extends BasicActivity {

	private int linTag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Content is set before super.onCreate, so the views exist by the time the base class's
		// onCreate runs.
		setContentView(R.layout.main_tips);
		super.onCreate(savedInstanceState);
		// setFinishOnTouchOutside exists from API 11 on; passing false keeps a touch outside the
		// window from closing this prompt.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			setFinishOnTouchOutside(false);
	}

	@Override
	protected void initView() {
		findViewById(R.id.reminder_tips_btn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Finishing after starting MyRedpackActivity keeps this prompt out of the
						// back stack.
						startActivity(new Intent(MainTipsActivity.this,
								MyRedpackActivity.class));
						finish();
					}
				});
		findViewById(R.id.reminder_x).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.kai).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (QiQiApp.getPassport() == null) {
					showToast("请先登录!");
					startActivity(new Intent(MainTipsActivity.this,
							LoginActivity.class));
				} else {
					ling();
				}
			}

		});
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Runs each time the activity comes back to the foreground, for example after
		// LoginActivity. A LoginTag of 1 closes the prompt; otherwise the draw is tried again if a
		// passport now exists.
		if (1 == LoginActivity.LoginTag) {
			finish();
		} else {
			if (QiQiApp.getPassport() == null) {
				showToast("请先登录!");
				startActivity(new Intent(this, LoginActivity.class));
			} else {
				ling();
			}
		}

	}

	private void ling() {
		// Only send the red packet request once
		if (linTag == 0) {
			// linTag is not reset anywhere here, so a second tap or a later onRestart within this
			// instance sends nothing.
			linTag += 1;
			HashMap<String, Object> params = new HashMap<String, Object>();
			LotteryValidateMessage msg = new LotteryValidateMessage();
			msg.setPassport(QiQiApp.getPassport());
			msg.setEnterpriseNo(QiQiApp.getPassport().getEnterpriseNo());
			msg.setPlanId(MainActivity.redPacktesForNewUser_planId);
			msg.setScheduleType(MainActivity.redPacktesForNewUser_scheduType);
			params.put("Request", msg);
			new LotteryManager().send(this, null,
					LotteryManager.AC_LotteryEnterprise, params);
		}
	}

	@Override
	public boolean onResult(int action, HashMap<String, Object> sendData,
			Object obj) {
		// The action is handled only when the base class returns true; a false from it is passed
		// back unchanged.
		if (super.onResult(action, sendData, obj)) {
			if (action == LotteryManager.AC_LotteryEnterprise) {
				LotteryValidateMessage response = (LotteryValidateMessage) obj;
				// A non-null response whose code equals 0000, ignoring case, takes the success
				// path. A null response falls back to the check_network string.
				if (response != null
						&& StringUtil.equalsIgnoreCase(response.getCode(),
								"0000")) {
					findViewById(R.id.main_tips_chai).setVisibility(View.GONE);
					findViewById(R.id.main_tips_yeah)
							.setVisibility(View.VISIBLE);
				} else {
					showToast(response != null ? response.getMessage() : getString(R.string.check_network));
					finish();
				}
			}
			return true;
		}
		return false;
	}
}

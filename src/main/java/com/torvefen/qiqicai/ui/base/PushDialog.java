/*
 * Dialog-style activity that shows a push notification's title and description from intent extras,
 * pinned to the top of the screen, and finishes itself after 2 seconds. Tapping it parses the
 * customContentString extra as JSON. For a known type value, or any type containing "http", it
 * stores the type in QiQiApp's push fields and opens MainTabActivity with that type as the intent
 * action.
 */
package com.torvefen.qiqicai.ui.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.ui.MainTabActivity;
import com.torvefen.qiqicai.util.SystemUtil;

import org.json.JSONObject;

public class PushDialog extends BasicActivity{

	private Handler mHandler = new Handler(); 
	TextView title, desc;

	@SuppressLint("NewApi") 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view is set before super.onCreate because BasicActivity.onCreate calls
		// initView, which looks up these views.
		setContentView(R.layout.push_dialog);
		super.onCreate(savedInstanceState);
		SystemUtil.setDialogActiviWidthPercent(PushDialog.this);
		getWindow().setGravity(Gravity.TOP);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Outside touches do not close it; setFinishOnTouchOutside exists only from HONEYCOMB
			// on.
			setFinishOnTouchOutside(false);
		}
		// Finishes after 2000 ms whether or not the user has tapped.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				finish();
			}
		}, 2000);
		
	}
	
	
	@Override
	protected void initView() {
		title = (TextView) findViewById(R.id.title);
		title.setText(""+getIntent().getStringExtra("title"));
		desc = (TextView) findViewById(R.id.desc);
		desc.setText(""+getIntent().getStringExtra("desc"));
		
		
	}

	@Override
	protected void initData() {
		final String customContentString=getIntent().getStringExtra("customContentString");
		findViewById(R.id.push_layout_di).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// An empty or missing extra makes the tap do nothing.
				if (!TextUtils.isEmpty(customContentString)) {
					try {
						// A parse failure or a missing "type" key is caught and ignored, so the
						// tap does nothing.
						JSONObject extra = new JSONObject(customContentString);
						String type = extra.getString("type");
						if (TextUtils.equals(type,"发红包") || TextUtils.equals(type,"开奖") || TextUtils.equals(type,"抢红包") 
								|| TextUtils.equals(type,"新人紅包") || TextUtils.equals(type,"我的红包") || TextUtils.equals(type,"土豪榜")
								|| TextUtils.equals(type, "邀请奖励") || TextUtils.equals(type, "提现") || TextUtils.equals(type, "赚钱攻略")
								|| TextUtils.equals(type, "商务合作") || TextUtils.equals(type, "我的")
								|| type.contains("http")) {
							// Push fields are set before launching, and FLAG_ACTIVITY_NEW_TASK is
							// added to the intent.
							QiQiApp.pushFlag = 1;
							QiQiApp.pushAction = type;
							Intent intent = new Intent();
							intent.setClass(PushDialog.this, MainTabActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.setAction(type);
							startActivity(intent);
						}
					} catch (Exception e) {
						
					}
				}
			}
		});
		
	}
}

/*
 * Shows a small dialog-style chooser with three buttons. redpage_x closes it, while redpage_f and
 * redpage_k open RedPackageActivity with a type extra of 2 and 1 respectively, then close the
 * chooser.
 */
package com.torvefen.qiqicai.ui.hall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.ui.base.BasicActivity;
import com.torvefen.qiqicai.util.SystemUtil;

public class RedPackageDialogActivity extends BasicActivity implements
		View.OnClickListener {

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the views exist when the base class's
		// onCreate runs.
		setContentView(R.layout.redpage_dialog);
		super.onCreate(savedInstanceState);
		SystemUtil.setDialogActiviWidthPercent(this);
		// On API 11 and up, a touch outside the window does not close the chooser.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			setFinishOnTouchOutside(false);
	}

	@SuppressLint("NewApi")
	@Override
	protected void initView() {
		findViewById(R.id.redpage_x).setOnClickListener(this);
		findViewById(R.id.redpage_f).setOnClickListener(this);
		findViewById(R.id.redpage_k).setOnClickListener(this);
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {
		Intent it;
		switch (v.getId()) {
		case R.id.redpage_x:
			finish();
			break;
		case R.id.redpage_f:
			// Finishing after startActivity means going back from RedPackageActivity skips this
			// chooser; the redpage_k branch does the same.
			it = new Intent(this, RedPackageActivity.class);
			it.putExtra("type", 2);
			startActivity(it);
			finish();
			break;
		case R.id.redpage_k:
			it = new Intent(this, RedPackageActivity.class);
			it.putExtra("type", 1);
			startActivity(it);
			finish();
			break;

		default:
			break;
		}
	}

}

/*
 * Back must be pressed twice within 2000 ms to call quit(); the first press shows a toast and
 * records its time.
 */
package com.torvefen.qiqicai.ui.base;

import android.view.KeyEvent;

public class TabBasicActivity extends BasicActivity {

	private long mExitTime = 0L;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// With mExitTime starting at 0, the first back press takes this branch.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				showToast("再按一次退出\"开心彩红\"");
				mExitTime = System.currentTimeMillis();
			} else {
				quit();
			}
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initData() {
	}
	
}

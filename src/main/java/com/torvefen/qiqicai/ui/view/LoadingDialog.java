/*
 * A plain dialog whose whole content is the loading_window layout, set once when it is built.
 */
package com.torvefen.qiqicai.ui.view;

import android.app.Dialog;
import android.content.Context;

import com.torvefen.qiqicai.R;

/**
 * 加载中对话框
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context);
		setContentView(R.layout.loading_window);
	}
}

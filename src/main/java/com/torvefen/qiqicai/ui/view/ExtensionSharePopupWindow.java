/*
 * Full-screen share popup built from a layout with five share targets and a cancel button. All six
 * send clicks to the caller's listener, which tells them apart by view id. A tap on the outer area
 * dismisses the popup itself.
 */
package com.torvefen.qiqicai.ui.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.torvefen.qiqicai.R;

/**
 * 底部分享弹窗：微信好友、朋友圈、QQ好友、短信、QQ空间、取消，点击交给调用方处理
 */
public class ExtensionSharePopupWindow extends PopupWindow {

	public ExtensionSharePopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		View view = View.inflate(context, R.layout.extension_fenxiang_dibu_activity, null);
		// The same listener gets every item, so the caller switches on the clicked view's id.
		view.findViewById(R.id.tg_fx_wx_layout).setOnClickListener(itemsOnClick);
		view.findViewById(R.id.tg_fx_pyq_layout).setOnClickListener(itemsOnClick);
		view.findViewById(R.id.tg_fx_qq_layout).setOnClickListener(itemsOnClick);
		view.findViewById(R.id.tg_fx_lj_layout).setOnClickListener(itemsOnClick);
		view.findViewById(R.id.tg_fx_kongjian_layout).setOnClickListener(itemsOnClick);
		view.findViewById(R.id.tg_fx_qx_btn).setOnClickListener(itemsOnClick);
		// 点击分享面板以外的区域关闭
		view.findViewById(R.id.tg_dibu_finsh_layout).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(view);
		// The popup covers the whole window; the outer layout area supplies the dimmed backdrop
		// and the dismiss target.
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// A focusable popup receives key events, so the back key dismisses it.
		setFocusable(true);
		// 0x80000000 is black at alpha 0x80, which dims the screen behind the panel by about half.
		setBackgroundDrawable(new ColorDrawable(0x80000000));
	}
}

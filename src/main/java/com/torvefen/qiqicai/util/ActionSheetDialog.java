/*
 * Builds a bottom-anchored choice dialog from the view_actionsheet layout. builder() inflates the
 * layout and creates the Dialog; the setters configure it; addSheetItem queues rows; show() turns
 * the queued rows into text rows and shows the dialog. builder() has to run before setTitle,
 * setCancelable, setCanceledOnTouchOutside and show, because those use the views and dialog it
 * creates. Tapping a row dismisses the dialog and then calls that row's listener with its 1-based
 * position, while the cancel view only dismisses.
 */
package com.torvefen.qiqicai.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvefen.qiqicai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选项菜单（布局view_actionsheet）
 * <pre>
 * new ActionSheetDialog(context).builder().setTitle("...")
 *     .addSheetItem("...", SheetItemColor.Blue, listener).show();
 * </pre>
 */
public class ActionSheetDialog {

	private Context context;
	private Dialog dialog;
	private TextView txt_title;
	private LinearLayout lLayout_content;
	/**
	 * Rows added so far, in the order they were added. show() rebuilds the row views from this
	 * list on every call, so a row added after one show appears on the next show.
	 */
	private List<SheetItem> sheetItemList = new ArrayList<SheetItem>();

	public ActionSheetDialog(Context context) {
		this.context = context;
	}

	/**
	 * Creates the dialog and finds txt_title and lLayout_content, which stay null until this runs.
	 * Calling it again replaces the dialog and views but keeps the queued rows.
	 */
	public ActionSheetDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
		txt_title = (TextView) view.findViewById(R.id.txt_title);
		lLayout_content = (LinearLayout) view.findViewById(R.id.lLayout_content);
		view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// The window settings come after setContentView so the sheet sits at the bottom, spans the
		// full width and takes its height from its content.
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return this;
	}

	public ActionSheetDialog setTitle(String title) {
		// The title view is made visible whenever a title is set.
		txt_title.setVisibility(View.VISIBLE);
		txt_title.setText(title);
		return this;
	}

	public ActionSheetDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	/**
	 * @param listener 点击后回调，which从1开始
	 */
	public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color,
			OnSheetItemClickListener listener) {
		sheetItemList.add(new SheetItem(strItem, color, listener));
		return this;
	}

	public void show() {
		// Each row is 45 dp tall, converted to pixels through SystemUtil.dip2px.
		int height = SystemUtil.dip2px(context, 45);
		// Clearing first keeps repeated show() calls from stacking duplicate rows.
		lLayout_content.removeAllViews();
		for (int i = 0; i < sheetItemList.size(); i++) {
			// Listener positions are 1-based: the first added item reports which = 1 and the third
			// reports 3.
			final int index = i + 1;
			final SheetItem item = sheetItemList.get(i);
			TextView textView = new TextView(context);
			textView.setText(item.name);
			textView.setTextSize(18);
			textView.setGravity(Gravity.CENTER);
			// The enum constant carries a hex color string, which Color.parseColor turns into the
			// text color.
			textView.setTextColor(Color.parseColor(item.color.getName()));
			textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismissing before the callback means the sheet is already closed when the
					// listener runs.
					dialog.dismiss();
					item.itemClickListener.onClick(index);
				}
			});
			lLayout_content.addView(textView);
		}
		dialog.show();
	}

	/**
	 * Receives the 1-based position of the tapped row, counted in the order the items were added.
	 */
	public interface OnSheetItemClickListener {
		void onClick(int which);
	}

	private class SheetItem {
		String name;
		OnSheetItemClickListener itemClickListener;
		SheetItemColor color;

		SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
			this.name = name;
			this.color = color;
			this.itemClickListener = itemClickListener;
		}
	}

	/**
	 * Each constant holds a #RRGGBB string that show() reads through getName().
	 */
	public enum SheetItemColor {
		Blue("#037BFF"), Red("#FD4A2E");

		private String name;

		private SheetItemColor(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}
}

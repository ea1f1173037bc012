/*
 * Abstract base for a game's play-type chooser. Subclasses implement initConfig, and setTitleTxt
 * then shows the first mData1 entry of mChoicePopup on a title view. The static method maps only
 * SSQ to a subclass, SsqPlayType, and configures it with all-null arguments. Every other game type
 * yields null.
 */
package com.torvefen.qiqicai.model.factory;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvefen.qiqicai.model.game.GameType;
import com.torvefen.qiqicai.model.game.PlayTypeInfo;
import com.torvefen.qiqicai.ui.view.ChoiceTypePopupWindow;

import java.util.ArrayList;

public abstract class LotteryChoicePlayType {
	public ArrayList<PlayTypeInfo> mPlayTypeInfoList = new ArrayList<PlayTypeInfo>();
	public ChoiceTypePopupWindow mChoicePopup;

	public abstract void initConfig(Context context,
			ChoiceTypePopupWindow.ChoiceTypePopupListener listener, TextView titleTv,
			ImageView titlePointerImg);

	public void setTitleTxt(TextView titleTv, ImageView titlePointerImg) {
		if (mChoicePopup != null && mChoicePopup.mData1 != null) {
			if (titleTv != null) {
				// mData1 must be non-empty here, since get(0) would throw on an empty list. The
				// pointer image is made visible only when there are at least two entries to choose
				// from, and it is never hidden here.
				titleTv.setText(mChoicePopup.mData1.get(0).getShowString());
			}
			if (titlePointerImg != null && mChoicePopup.mData1.size() > 1) {
				titlePointerImg.setVisibility(View.VISIBLE);
			}
		}
	}
	
	public static LotteryChoicePlayType getLotteryChoicePlayTypeWithGameType(GameType gameType){
		LotteryChoicePlayType lotteryChoicePlayType = null;
		switch (gameType) {
		case SSQ:
			lotteryChoicePlayType = new SsqPlayType();
			break;
		default:
			break;
		}
		
		if (lotteryChoicePlayType != null) {
			// All arguments are null, so an initConfig implementation must cope with a null
			// context, listener and views. setTitleTxt is not called on this path.
			lotteryChoicePlayType.initConfig(null, null, null, null);
		}
		
		return lotteryChoicePlayType;
	}
}

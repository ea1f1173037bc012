/*
 * Builds the play-type chooser for a game type using the caller's UI objects, then sets the title
 * text.
 */
package com.torvefen.qiqicai.model.factory;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvefen.qiqicai.model.game.GameType;
import com.torvefen.qiqicai.ui.view.ChoiceTypePopupWindow;

public class SimpleFactory {
	public static LotteryChoicePlayType getLotteryChoicePlayType(
			Context context, ChoiceTypePopupWindow.ChoiceTypePopupListener listener,
			TextView titleTv, ImageView titlePointerImg, GameType gametype) {
		LotteryChoicePlayType mLotteryChoicePlayTypeInstance = null;
		switch (gametype) {
		case SSQ:
			mLotteryChoicePlayTypeInstance = new SsqPlayType();
			break;
		default:
			break;
		}

		// setTitleTxt runs after initConfig, and it does nothing while mChoicePopup or its mData1
		// is null. Game types other than SSQ return null, and neither call is made for them.
		if (mLotteryChoicePlayTypeInstance != null) {
			mLotteryChoicePlayTypeInstance.initConfig(context, listener,
					titleTv, titlePointerImg);
			mLotteryChoicePlayTypeInstance.setTitleTxt(titleTv, titlePointerImg);
		}

		return mLotteryChoicePlayTypeInstance;
	}
	
}

/*
 * Builds the two pick configurations of a red-and-blue ball lottery: a plain pick and a
 * banker-and-drag (胆拖) pick. Both are added to the inherited play-type list, and a popup is wired
 * to offer them by name. Everything happens in initConfig, and each configuration is an ordered
 * set of code parts whose pick limits match their hint text.
 */
package com.torvefen.qiqicai.model.factory;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.model.bet.ChoiceType;
import com.torvefen.qiqicai.model.game.CodePartConfigInfo;
import com.torvefen.qiqicai.model.game.PlayTypeInfo;
import com.torvefen.qiqicai.ui.view.ChoiceTypePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class SsqPlayType extends LotteryChoicePlayType {
	public static final String playTypeName306Dt = "双色球306定投";

	@Override
	public void initConfig(Context context, ChoiceTypePopupWindow.ChoiceTypePopupListener listener,
			TextView titleTv, ImageView titlePointerImg) {
		PlayTypeInfo normalPlayTypeInfo = new PlayTypeInfo("双色球", 2, 800, ",",
				"#", 200f);

		// Red balls run from 1 to 33, and the 6 matches the hint's rule of at least six red balls;
		// the hint uses font tags to colour the ball names.
		CodePartConfigInfo normalRedCodePart = new CodePartConfigInfo(
				0, "红球", 1, 33,
				6,
				16,
				"00",
				" ",
				R.drawable.ball_red, R.drawable.ball_red,
				R.color.red_ball_txt, "#C41719",
				R.layout.lottery_code_ball_red,
				"至少选择6个<font color ='red'>红球</font>，1个<font color='blue'>蓝球</font>", R.drawable.ball_red_clicked);
		normalPlayTypeInfo.addCodePart(normalRedCodePart);
		CodePartConfigInfo normalBlueCodePart = new CodePartConfigInfo(
				1, "蓝球", 1, 16,
				1,
				16,
				"00",
				" ",
				R.drawable.ball_blue, R.drawable.ball_blue,
				R.color.blue_ball_txt, "#1D5EB6",
				R.layout.lottery_code_ball_blue, "",
				R.drawable.ball_blue_clicked);
		normalPlayTypeInfo.addCodePart(normalBlueCodePart);
		mPlayTypeInfoList.add(normalPlayTypeInfo);

		PlayTypeInfo dantuoPlayTypeInfo = new PlayTypeInfo("双色球胆拖", 3, 803, ",", "#",
                200f);
		// The banker part's 1 and 5 match its hint of at least one and at most five red balls.
		CodePartConfigInfo dantuoDanCodePart = new CodePartConfigInfo(
				0, "红球胆码", 1, 33, 1, 5, "00", " ", R.drawable.ball_red, R.drawable.ball_red,
				R.color.red_ball_txt, "#C41719", R.layout.lottery_code_ball_red,
				1, "红球胆码,至少选择1个红球,最多5个", R.drawable.ball_red_clicked);
		dantuoPlayTypeInfo.addCodePart(dantuoDanCodePart);
		// Drag balls come from the same 1 to 33 red range, limited to between 2 and 15 as the hint
		// states.
		CodePartConfigInfo dantuoTuoCodePart = new CodePartConfigInfo(
				1, "红球拖码", 1, 33, 2, 15, "00", " ", R.drawable.ball_red, R.drawable.ball_red,
				R.color.red_ball_txt, "#C41719", R.layout.lottery_code_ball_red,
				2, "红球拖码,至少选择2个红球,最多15个", R.drawable.ball_red_clicked);
		dantuoPlayTypeInfo.addCodePart(dantuoTuoCodePart);
		CodePartConfigInfo dantuoBlueCodePart = new CodePartConfigInfo(
				2, "蓝球区", 1, 16, 1, 16, "00",
				" ", R.drawable.ball_blue, R.drawable.ball_blue,
				R.color.blue_ball_txt, "#1D5EB6", R.layout.lottery_code_ball_blue,
				0, "蓝球区,至少选择1个蓝球", R.drawable.ball_blue_clicked);
		dantuoPlayTypeInfo.addCodePart(dantuoBlueCodePart);
		mPlayTypeInfoList.add(dantuoPlayTypeInfo);

		/*------------------玩法选择---------------------------*/
		List<ChoiceType> choiceTypeList = new ArrayList<ChoiceType>();
		// Choice ids 0 and 1 follow the order in which the two configs were added above, so keep
		// them in step if those adds are reordered.
		choiceTypeList.add(new ChoiceType(0, normalPlayTypeInfo
				.getPlayTypeName(), false));
		choiceTypeList.add(new ChoiceType(1, dantuoPlayTypeInfo
				.getPlayTypeName(), false));

		// Without a context the configs are still registered, but no popup is created.
		if (context != null) {
			mChoicePopup = new ChoiceTypePopupWindow(context, listener,
					titleTv, choiceTypeList, titlePointerImg, "");
		}
	}
}

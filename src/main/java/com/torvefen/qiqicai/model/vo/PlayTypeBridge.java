/*
 * Translates a UI-level play type into the PlayType used by the betting model through one chain of
 * identity comparisons. Several UI choices collapse onto one PlayType. Any input that no branch
 * matches, including null, yields null rather than an exception, so callers must check the result.
 */
package com.torvefen.qiqicai.model.vo;

public class PlayTypeBridge {

	/**
	 * Being static synchronized, it locks on the PlayTypeBridge class, so concurrent calls run one
	 * at a time even though the body only compares the argument and assigns a local.
	 */
	public synchronized static final PlayType getPlayType(UiPlayType uiPlayType){
		PlayType playType = null;
		// Both this branch and the next return SimpleCombo, whose code 99 equals DirectCombo's. So
		// for these inputs, PlayType.valueOf(getPlayType(x).getType()) gives DirectCombo, not
		// SimpleCombo.
		if (uiPlayType==UiPlayType.UI_DLT_SIMPLE || uiPlayType==UiPlayType.UI_DLT_DOUBLE || uiPlayType==UiPlayType.UI_PL5_SIMPLE_DOUBLE){
			playType = PlayType.SimpleCombo;
		} else if (uiPlayType==UiPlayType.UI_SSQ_SIMPLE_DOUBLE
				|| uiPlayType==UiPlayType.UI_SSQ_SIMPLE_SINGLE
				|| uiPlayType==UiPlayType.UI_SSQ_FIXED_BUY || uiPlayType==UiPlayType.UI_C730_SIMPLE_DOUBLE
				|| uiPlayType==UiPlayType.UI_SH_15X5_SIMPLE_DOUBLE) {
			playType = PlayType.SimpleCombo;
		} else if (uiPlayType==UiPlayType.UI_PL3_SIMPLE_DOUBLE || uiPlayType==UiPlayType.UI_D3_SIMPLE_DOUBLE) {
			playType = PlayType.DirectCombo;
		} else if (uiPlayType==UiPlayType.UI_PL3_GROUP3
				|| uiPlayType==UiPlayType.UI_D3_GROUP3) {
			playType = PlayType.Group3Combo;
		} else if (uiPlayType==UiPlayType.UI_PL3_GROUP6
				|| uiPlayType==UiPlayType.UI_D3_GROUP6) {
			playType = PlayType.Group6Combo;
		} else if (uiPlayType==UiPlayType.UI_11X5_ALL_TWO || uiPlayType==UiPlayType.UI_11X5_ALL_TWO_DANTUO) {
			playType = PlayType.RENXUAN_TWO;
		} else if (uiPlayType==UiPlayType.UI_11X5_ALL_THREE || uiPlayType==UiPlayType.UI_11X5_ALL_THREE_DANTUO) {
			playType = PlayType.RENXUAN_THREE;
		} else if (uiPlayType==UiPlayType.UI_11X5_ALL_FOUR || uiPlayType==UiPlayType.UI_11X5_ALL_FOUR_DANTUO ) {
			playType = PlayType.RENXUAN_FOUR;
		} else if (uiPlayType==UiPlayType.UI_11X5_ALL_FIVE || uiPlayType==UiPlayType.UI_11X5_ALL_FIVE_DANTUO) {
			playType = PlayType.RENXUAN_FIVE;
		} else if (uiPlayType==UiPlayType.UI_11X5_ALL_SIX || uiPlayType==UiPlayType.UI_11X5_ALL_SIX_DANTUO) {
			playType = PlayType.RENXUAN_SIX;
		} else if (uiPlayType==UiPlayType.UI_11X5_ALL_SEVEN || uiPlayType==UiPlayType.UI_11X5_ALL_SEVEN_DANTUO) {
			playType = PlayType.RENXUAN_SERVEN;
		} else if (uiPlayType==UiPlayType.UI_11X5_ALL_EIGHT) {
			playType = PlayType.RENXUAN_EIGHT;
		} else if (uiPlayType==UiPlayType.UI_11X5_FRONT_TWO_GROUP || uiPlayType==UiPlayType.UI_11X5_FRONT_TWO_GROUP_DANTUO) {
			playType = PlayType.ZUXUAN_QIANER;
		} else if (uiPlayType==UiPlayType.UI_11X5_FRONT_THREE_GROUP || uiPlayType==UiPlayType.UI_11X5_FRONT_THREE_GROUP_DANTUO) {
			playType = PlayType.ZUXUAN_QIANSAN;
		} else if (uiPlayType==UiPlayType.UI_11X5_FRONT_ONE) {
			playType = PlayType.ZHIXUAN_QIANYI;
		} else if (uiPlayType==UiPlayType.UI_11X5_FRONT_TWO_DIRECT) {
			playType = PlayType.ZHIXUAN_QIANER;
		} else if (uiPlayType==UiPlayType.UI_11X5_FRONT_THREE_DIRECT) {
			playType = PlayType.ZHIXUAN_QIANSAN;
		} else if(uiPlayType==UiPlayType.UI_DLT_DANTUO || uiPlayType==UiPlayType.UI_SSQ_DANTUO ||uiPlayType==UiPlayType.UI_C730_DANTUO){
			playType = PlayType.DLT_DANTUO;
		} else if (uiPlayType==UiPlayType.UI_DLT_FOLLOW_SINGLE) {
			playType = PlayType.DLT_DANSHIZHUIJIA;
		} else if (uiPlayType==UiPlayType.UI_DLT_FOLLOW_DOUBLE) {
			playType=PlayType.DLT_FUSHIZHUIJIA;
		} else if (uiPlayType==UiPlayType.UI_DLT_FOLLOW_DANTUO) {
			playType = PlayType.DLT_DANTUOZHUIJIA;
		}
		
		
		else if (uiPlayType==UiPlayType.UI_FY_DIRECT_ONE) {
			playType = PlayType.PLAY_TYPE_DIRECT_ONE;
		} else if (uiPlayType==UiPlayType.UI_FY_DIRECT_ONE_COMPLEX) {
			playType = PlayType.PLAY_TYPE_DIRECT_COMPLEX_ONE;
		} else if (uiPlayType==UiPlayType.UI_FY_DIRECT_TWO) {
			playType = PlayType.PLAY_TYPE_DIRECT_TWO;
		} else if (uiPlayType==UiPlayType.UI_FY_DIRECT_TWO_COMPLEX) {
			playType = PlayType.PLAY_TYPE_DIRECT_COMPLEX_TWO;
		} else if (uiPlayType==UiPlayType.UI_FY_DIRECT_THREE) {
			playType = PlayType.PLAY_TYPE_DIRECT_THREE;
		} else if (uiPlayType==UiPlayType.UI_FY_DIRECT_THREE_COMPLEX) {
			playType = PlayType.PLAY_TYPE_DIRECT_COMPLEX_THREE;
		} else if (uiPlayType==UiPlayType.UI_FY_ALL_ONE) {
			playType = PlayType.PLAY_TYPE_ALL_ONE;
		} else if (uiPlayType==UiPlayType.UI_FY_ALL_ONE_COMPLEX) {
			playType = PlayType.PLAY_TYPE_COMPLEX_ONE;
		} else if (uiPlayType==UiPlayType.UI_FY_ALL_TWO) {
			playType = PlayType.PLAY_TYPE_ALL_TWO;
		} else if (uiPlayType==UiPlayType.UI_FY_ALL_TWO_COMPLEX) {
			playType = PlayType.PLAY_TYPE_COMPLEX_TWO;
		} else if (uiPlayType==UiPlayType.UI_FY_ALL_THREE) {
			playType = PlayType.PLAY_TYPE_ALL_THREE;
		} else if (uiPlayType==UiPlayType.UI_FY_ALL_THREE_COMPLEX) {
			playType = PlayType.PLAY_TYPE_COMPLEX_THREE;
		} else if (uiPlayType==UiPlayType.UI_FY_ALL_TWO_DANTUO) {
			playType = PlayType.PLAY_TYPE_BANKER_SECOND;
		} else if (uiPlayType==UiPlayType.UI_FY_ALL_THREE_DANTUO) {
			playType = PlayType.PLAY_TYPE_BANKER_THREE;
		}
		return playType;
	}
}

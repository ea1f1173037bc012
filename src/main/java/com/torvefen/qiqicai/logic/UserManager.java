/*
 * Runs one user-account HTTP request, picked by an integer action code. A caller sets the action
 * and fills the send-data map under the PARAMS_ keys, then doHttp reads getAction(), casts the
 * values it needs out of getSendData(), and passes them to one static ClientService method. Every
 * branch posts to the same endpoint URL, and doHttp returns the ClientService result unchanged. If
 * the action code matches no case, doHttp returns null.
 */
package com.torvefen.qiqicai.logic;

import com.googlez.framework.net.http.HttpManager;
import com.torvefen.qiqicai.logic.port.ClientService;
import com.torvefen.qiqicai.model.message.DrawRedPacketDetailMessage;
import com.torvefen.qiqicai.model.message.DrawRedPacketMessage;
import com.torvefen.qiqicai.model.message.EnterpriseInfoMessage;
import com.torvefen.qiqicai.model.message.ImprestMessage;
import com.torvefen.qiqicai.model.message.LoginForTestMessage;
import com.torvefen.qiqicai.model.message.LoginMessage;
import com.torvefen.qiqicai.model.message.SaveSoulSoupTextMessage;
import com.torvefen.qiqicai.model.message.SendRedPacketDetailMessage;
import com.torvefen.qiqicai.model.message.SendRedPacketMessage;
import com.torvefen.qiqicai.model.message.SuggestGatherMessage;
import com.torvefen.qiqicai.model.message.WechatWithDrawMessage;
import com.torvefen.qiqicai.model.vo.BankType;
import com.torvefen.qiqicai.model.vo.LoginType;
import com.torvefen.qiqicai.model.vo.Passport;
import com.torvefen.qiqicai.util.LogUtil;

/**
 * Holds no state of its own. The action code and the send-data map come from HttpManager, so they
 * must be set before doHttp runs.
 */
public class UserManager extends HttpManager {

	/**
	 * Log tag for the request traces written by the cases in doHttp.
	 */
	private static final String TAG = "UserManager";

	/**
	 * Action codes used as switch labels in doHttp. The values have gaps (for example, nothing is
	 * defined for 25 to 28 or 31 to 36). Any new code must be distinct, because two equal
	 * constants as case labels will not compile.
	 */
	public static final int AC_LOGIN 			= 1;
	public static final int AC_REGISTER			= 2;
	public static final int AC_SUBMIT_FEEDBACK	= 3;
	public static final int AC_MODIFY_PASSWORD	= 4;
	public static final int AC_PAY_AFTER		= 5;
	public static final int AC_QUERY_USER_INFO	= 6;
	public static final int AC_REAL_NAME_AUTH	= 7;
	public static final int AC_BIND_BANK		= 8;
	public static final int AC_DRAW_MONEY		= 9;
	/**
	 * AC_FORGET_PASSWORD_ONE, AC_QUERY_QIYE, AC_QUERY_ORDER_LIST, AC_QUERY_PLAN_DETAIL,
	 * AC_QUERY_FOLLOW_LIST, AC_QUERY_FOLLOW_DETAIL, AC_CANCEL_FOLLOW and AC_MobileBind's
	 * neighbours aside, codes without a case label in doHttp make it return null.
	 */
	public static final int AC_FORGET_PASSWORD_ONE	= 10;
	public static final int AC_FORGET_PASSWORD_TWO	= 11;
	public static final int AC_FORGET_PASSWORD_THREE	= 12;
    public static final int AC_QUERY_FLASH      = 13;
    public static final int AC_QUERY_QIYE = 14;
    public static final int AC_QUERY_ORDER_LIST	= 15;
    public static final int AC_QUERY_PLAN_DETAIL	= 16;
    public static final int AC_QUERY_FOLLOW_LIST	= 17;
    public static final int AC_QUERY_TRADE_LIST	= 18;
    public static final int AC_SEND_SM_VERIFY_CODE	= 19;
    public static final int AC_CHECK_UPGRADE = 20;
    public static final int AC_QUERY_FOLLOW_DETAIL = 21;
	public static final int AC_CANCEL_FOLLOW = 22;
	public static final int AC_SET_PUSH_ID = 23;
	public static final int AC_MODIFY_PUSH_SETTINGS = 24;
	public static final int AC_RED_PACKET = 29;
	public static final int AC_WELCOM_INDEX_IMG_URL = 30;
	public static final int AC_LOGIN_THRID = 37;
	public static final int AC_LOGIN_THRID_IS = 38;
	public static final int AC_MODIFY_USER_INFO = 39;
	public static final int AC_MyDrawRedPacket = 40;
	public static final int AC_sendRedPacket = 41;
	public static final int AC_MyDrawRedPacket_Details = 48;
	public static final int AC_SendRedPacketDetail = 49;
	public static final int AC_MobileBind = 50;
	public static final int AC_SaveSoulSoupText = 51;
	public static final int AC_LoginForTest = 52;
	public static final int AC_LOGIN2 = 53;

	/**
	 * Keys into the send-data map. A key's value must have the exact type its case casts to, or
	 * the cast throws ClassCastException. Many actions share PARAMS_CONTENT, so the object under
	 * that key must match the current action.
	 */
	public static final String PARAMS_LOGIN_TYPE		= "loginType";
	public static final String PARAMS_OPERATE_TYPE		= "operateType";
	public static final String PARAMS_PAY_ID			= "payId";
	public static final String PARAMS_BANK_TYPE			= "bankType";
	public static final String PARAMS_CITY_ID			= "cityId";
	public static final String PARAMS_PROVINCE_ID		= "provinceId";
	public static final String PARAMS_BRANCH_NAME		= "branchName";
	public static final String PARAMS_BANK_CARD			= "bankCard";
	public static final String PARAMS_VERIFY_CODE		= "verifyCode";
	public static final String PARAMS_REALNAME			= "realName";
	public static final String PARAMS_PASSWORD			= "password";
	public static final String PARAMS_SM_CODE			= "smCode";
	public static final String PARAMS_ID_CARD			= "idCard";
	public static final String PARAMS_MOBILE			= "mobile";
	public static final String PARAMS_PASSWORD_NEW		= "newPassword";
	public static final String PARAMS_PASS_PORT			= "passPort";
    public static final String PARAMS_USERNAME = "userName";
    public static final String PARAMS_LOGIN_AUTO = "autoLogin";
    public static final String PARAMS_ACTIVITY_FLASH_GROUP_ID	= "groupId";
    public static final String PARAMS_REGISTER_AREA = "registerArea";
    public static final String PARAMS_ACCOUNT_TRANS_TYPE = "AccountTransType";  //账户类型（用于流水的查询）
	public static final String PARAMS_BET_CARD_NO = "betCardNo";
	public static final String PARAMS_GAME_TYPE = "gameType";
	public static final String PARAMS_LOTTERY_RECORDVO = "LotteryRecordVo";
	public static final String PARAMS_VERIFY_TYPE = "verifyType";
	public static final String PARAMS_PAGE_INDEX = "pageIndex";
	public static final String PARAMS_PER_PAGE_COUNT = "perPageCount";
    public static final String PARAMS_PLAN_ID = "planId";
    public static final String PARAMS_IS_WIN = "isWin";
	/**
	 * Besides its own name, this "orderId" key is where the AC_LOGIN_THRID case reads its
	 * LoginMessage.
	 */
	public static final String PARAMS_BANK_DT_DETAIL_ORDERID = "orderId";
	public static final String PARAMS_RED_PACKET_STATE = "redPacketState";
	public static final String PARAMS_MONEY = "money";
	/**
	 * Most message-based actions read their whole request object from this single key.
	 */
	public static final String PARAMS_CONTENT = "content";

	@Override
	public Object doHttp() {
		// Every action goes to this one endpoint. Only the chosen ClientService method and its
		// arguments tell the requests apart.
		String url = "https://www.lottery-app.example/clientrequest/process.htm";

		// Stays null when no case matches the action code.
		Object result = null;
		switch (getAction()) {
			case AC_LOGIN:
				// The value under the "userName" key is cast to LoginMessage here, not String.
				// Putting a plain user-name string under this key for AC_LOGIN throws
				// ClassCastException.
				LoginMessage msgThird = (LoginMessage) getSendData().get(PARAMS_USERNAME);
				result = ClientService.loginThrid(url, msgThird);
				break;
			case AC_LoginForTest:
				LoginForTestMessage msg = (LoginForTestMessage) getSendData().get(PARAMS_CONTENT);
				result = ClientService.loginForTest(url, msg);
				break;
			case AC_LOGIN2:
				// AC_LOGIN2 reads plain strings from the same "userName" key, and takes the code
				// from the "password" key.
				String userName = (String) getSendData().get(PARAMS_USERNAME);
				String code = (String) getSendData().get(PARAMS_PASSWORD);
				LoginType mLoginType = (LoginType) getSendData().get(PARAMS_LOGIN_TYPE);
				// If no login type was supplied, AC_LOGIN2 falls back to TEST_LOGIN.
				if (mLoginType == null) {
					mLoginType = LoginType.TEST_LOGIN;
				}
				// The two push identifiers are literal strings here, not values taken from the
				// send data.
				result = ClientService.login(url, userName, code, "pushUserId", "pushChannelId", mLoginType, null);
				break;
			case AC_REGISTER:
				LogUtil.i(TAG, "发送请求：>>>>> 注册 ");
				String username		= (String) getSendData().get(PARAMS_USERNAME);
				String registerPassword		= (String) getSendData().get(PARAMS_PASSWORD);
				String verifyCode	= (String) getSendData().get(PARAMS_VERIFY_CODE);
				String realName		= (String) getSendData().get(PARAMS_REALNAME);
				String idCard		= (String) getSendData().get(PARAMS_ID_CARD);
				String registerArea = (String) getSendData().get(PARAMS_REGISTER_AREA);
				// Registration passes null for the push identifiers and always uses
				// LoginType.REGISTER, whatever login type the caller put in the map.
				result = ClientService.register(url, username, registerPassword, null, null, LoginType.REGISTER, null, verifyCode, realName, idCard, registerArea);
				break;

			case AC_SUBMIT_FEEDBACK:
				LogUtil.i(TAG, "发送请求：>>>>> 意见反馈 ");
				SuggestGatherMessage msgSuggestGatherMessage = (SuggestGatherMessage) getSendData().get(PARAMS_CONTENT);
				result = ClientService.submitFeedback(url, msgSuggestGatherMessage);
				break;

			case AC_MODIFY_PASSWORD:
				LogUtil.i(TAG, "发送请求：>>>>> 修改密码 ");
				Passport passPort	= (Passport) getSendData().get(PARAMS_PASS_PORT);
				String oldPassword	= (String) getSendData().get(PARAMS_PASSWORD);
				String newPassword	= (String) getSendData().get(PARAMS_PASSWORD_NEW);
				result = ClientService.modifyPassword(url, passPort, oldPassword, newPassword);
				break;

			case AC_PAY_AFTER:
				LogUtil.i(TAG, "发送请求：>>>>> 账户充值");
				ImprestMessage mImprestMessage = (ImprestMessage) getSendData().get(PARAMS_CONTENT);
				result = ClientService.payForAlipay(url, mImprestMessage);
				break;

			case AC_QUERY_USER_INFO:
				LogUtil.i(TAG, "发送请求：>>>>> 查询个人信息 ");
				// Takes only the URL, so nothing is read from the send data for this action.
				result = ClientService.queryUserInfo(url);
				break;
				
			case AC_REAL_NAME_AUTH:
				LogUtil.i(TAG, "发送请求：>>>>> 实名认证");
				Passport passPort1	= (Passport) getSendData().get(PARAMS_PASS_PORT);
				String realname		= (String) getSendData().get(PARAMS_REALNAME);
				String idCard1		= (String) getSendData().get(PARAMS_ID_CARD);
				
				result = ClientService.realnameAuth(url, passPort1, realname, idCard1);
				break;
				
			case AC_BIND_BANK:
				LogUtil.i(TAG, "发送请求：>>>>> 绑定银行卡");
				Passport passPort2	= (Passport) getSendData().get(PARAMS_PASS_PORT);
				BankType bankType	= (BankType) getSendData().get(PARAMS_BANK_TYPE);
				// The province id must be stored as a Long. For example, put(PARAMS_PROVINCE_ID,
				// 11) autoboxes to Integer and fails this cast, while 11L succeeds. The city id,
				// by contrast, is a String.
				Long provinceId		= (Long) getSendData().get(PARAMS_PROVINCE_ID); 
				String cityId		= (String) getSendData().get(PARAMS_CITY_ID);
				String branchName	= (String) getSendData().get(PARAMS_BRANCH_NAME);
				String bankCard		= (String) getSendData().get(PARAMS_BANK_CARD);
				String realName2	= (String) getSendData().get(PARAMS_REALNAME);
				result = ClientService.bindBank(url, passPort2, bankType, provinceId, cityId, branchName, bankCard, realName2);
				break;
				
			case AC_DRAW_MONEY:
				LogUtil.i(TAG, "发送请求：>>>>> 用户提现");
				WechatWithDrawMessage mDrawMoneyMessage = (WechatWithDrawMessage) getSendData().get(PARAMS_CONTENT);
				result = ClientService.drawMoney(url, mDrawMoneyMessage);
				break;
				
			case AC_FORGET_PASSWORD_TWO:
				LogUtil.i(TAG, "发送请求：>>>>> 找回密码2");
				// Both the username and the mobile come from the "mobile" key, so the same value
				// is passed twice. The same holds in the step-three case below.
				String username2 = (String) getSendData().get(PARAMS_MOBILE);
				String mobile2 = (String) getSendData().get(PARAMS_MOBILE);
				String smCode1 = (String) getSendData().get(PARAMS_SM_CODE);
				result = ClientService.forgetPasswordTwo(url, username2, mobile2, smCode1);
				break;
				
			case AC_FORGET_PASSWORD_THREE:
				LogUtil.i(TAG, "发送请求：>>>>> 找回密码3");
				String username3 = (String) getSendData().get(PARAMS_MOBILE);
				String mobile3 = (String) getSendData().get(PARAMS_MOBILE);
				String password = (String) getSendData().get(PARAMS_PASSWORD);
				String smCode2 = (String) getSendData().get(PARAMS_SM_CODE);
				result = ClientService.forgetPasswordThree(url, username3, mobile3, password, smCode2);
				break;
			case AC_QUERY_FLASH:
				LogUtil.i(TAG, "发送请求：>>>>> 幻灯片广告");
                String groupId = (String) getSendData()
                        .get(PARAMS_ACTIVITY_FLASH_GROUP_ID);

                // Only the group id comes from the send data. The literal values 10 and 1 are
                // fixed for every call.
                result = ClientService.queryLotteryFlash(url, groupId, 10, 1);
				break;
			case AC_QUERY_TRADE_LIST:
				LogUtil.i(TAG, "发送请求：>>>>> 查询交易明细列表");
				// Page index and page size must be stored as Integer objects. A missing key yields
				// null, and that null goes straight to ClientService.
				result = ClientService.queryTradeList(url, 
						(Integer)getSendData().get(PARAMS_PAGE_INDEX), 
						(Integer)getSendData().get(PARAMS_PER_PAGE_COUNT));
				break;
			case AC_SEND_SM_VERIFY_CODE:
				LogUtil.i(TAG, "发送请求：>>>>> 发送验证码");
				// The verify type must be a LoginMessage.VerifyType enum value, not a string or an
				// ordinal.
				LoginMessage.VerifyType verifyType = (LoginMessage.VerifyType) getSendData().get(PARAMS_VERIFY_TYPE);
				String mobile = (String) getSendData().get(PARAMS_MOBILE);
				result = ClientService.sendSmVarifyCode(url, verifyType, mobile);
				break;
			case AC_CHECK_UPGRADE:
				LogUtil.i(TAG, "发送请求：>>>>> 检查更新");
				result = ClientService.getVersion(url);
				break;
			case AC_SET_PUSH_ID:
				LogUtil.i(TAG, "发送请求：>>>>> 设置推送 UserId、ChannelId");
				Passport pushPassport	= (Passport) getSendData().get(PARAMS_PASS_PORT);
				result = ClientService.setPushUserInfo(url, pushPassport);
				break;
			case AC_MODIFY_PUSH_SETTINGS:
				LogUtil.i(TAG, "发送请求：>>>>> 修改推送设置");
				Passport passPort5 = (Passport) getSendData().get(PARAMS_PASS_PORT);
				result = ClientService.modifyPushSettings(url, passPort5);
				break;
			case AC_RED_PACKET:
				LogUtil.i(TAG, "发送请求：>>>>> 查询红包");
			    // The values are read as passport, page, count, state but passed as state, page,
			    // count, passport. Keep the order of the call when editing either side. The state
			    // is a String.
			    Passport redPacketPassport = (Passport) getSendData().get(PARAMS_PASS_PORT);
			    Integer page= (Integer) getSendData().get(PARAMS_PAGE_INDEX);
			    Integer num = (Integer) getSendData().get(PARAMS_PER_PAGE_COUNT);
			    String state = (String) getSendData().get(PARAMS_RED_PACKET_STATE);
			    result = ClientService.queryRedPacket(url,state,page,num,redPacketPassport);
				break;
			case AC_WELCOM_INDEX_IMG_URL:
				LogUtil.i(TAG, "发送请求：>>>>> 欢迎界面图片url");
				result = ClientService.queryWelcomIndexImgUrl(url);
				break;
			case AC_LOGIN_THRID:
				// The third-party login message is stored under the "orderId" key, not "userName"
				// as in AC_LOGIN. Both cases call the same ClientService.loginThrid.
				LoginMessage msgThridlonginMessage = (LoginMessage) getSendData().get(PARAMS_BANK_DT_DETAIL_ORDERID);
				result = ClientService.loginThrid(url, msgThridlonginMessage);
				break;
			case AC_LOGIN_THRID_IS:
				String useName1 = (String) getSendData().get(PARAMS_USERNAME);
				// This case builds a fresh LoginMessage instead of reading one. Only the user id
				// (from "userName") and the REGISTER login type are set before the check is sent.
				LoginMessage msgIsLoginThirdMessage = new LoginMessage();
				msgIsLoginThirdMessage.setUserId(useName1);
				msgIsLoginThirdMessage.setLoginType(LoginType.REGISTER);
				result = ClientService.isloginThrid(url, msgIsLoginThirdMessage);
				break;
			case AC_MODIFY_USER_INFO:
				// Both this case and AC_MobileBind cast PARAMS_CONTENT to EnterpriseInfoMessage.
				// The action code alone decides whether it goes to modifyInfo or mobileBind.
				EnterpriseInfoMessage userInfoMessage = (EnterpriseInfoMessage) getSendData().get(PARAMS_CONTENT);
				result = ClientService.modifyInfo(url, userInfoMessage);
				break;
			case AC_MyDrawRedPacket:
				DrawRedPacketMessage mydrawredpacketmessage = (DrawRedPacketMessage) getSendData().get(PARAMS_CONTENT);
				// This case and the three red-packet cases after it each expect their own message
				// class under PARAMS_CONTENT. A message of another class throws
				// ClassCastException.
				result = ClientService.myDrawRedPacket(url, mydrawredpacketmessage);
				break;
			case AC_sendRedPacket:
				SendRedPacketMessage sendredpacketmessage = (SendRedPacketMessage) getSendData().get(PARAMS_CONTENT);
				result = ClientService.mySendRedPacket(url, sendredpacketmessage);
				break;
			case AC_MyDrawRedPacket_Details:
				DrawRedPacketDetailMessage mydrawredpacketdetailmessage = (DrawRedPacketDetailMessage) getSendData().get(PARAMS_CONTENT);
				result = ClientService.drawRedPacketDetail(url, mydrawredpacketdetailmessage);
				break;
			case AC_SendRedPacketDetail:
				SendRedPacketDetailMessage sendredpacketdetailmessage= (SendRedPacketDetailMessage) getSendData().get(PARAMS_CONTENT);
				result = ClientService.sendRedPacketDetail(url, sendredpacketdetailmessage);
				break;
			case AC_MobileBind:
				EnterpriseInfoMessage phonenumber = (EnterpriseInfoMessage) getSendData().get(PARAMS_CONTENT);
				result = ClientService.mobileBind(url, phonenumber);
				break;
			case AC_SaveSoulSoupText:
				SaveSoulSoupTextMessage saveSoulSoupTextMessage = (SaveSoulSoupTextMessage) getSendData().get(PARAMS_CONTENT);
				// Like the other content cases, this passes the message object through without
				// checking it. A null value under the key reaches ClientService as null.
				result = ClientService.saveSoulSoupText(url, saveSoulSoupTextMessage);
				break;
		}
		// Returns the ClientService result as is, so callers cast it according to the action they
		// set.
		return result;
	}
}

/*
 * Lists the request kinds the client can send and, for each, the request message class and the
 * response class that belong to it. Each constant passes its two classes to the constructor in
 * request-then-response order, and the getters return them unchanged; there is no other state or
 * behaviour. Many constants share the same pair, most often LoginMessage on both sides, so the
 * classes alone do not identify a constant. Where the two classes differ, the request and reply
 * have different shapes, for example SignIn takes a LoginMessage and answers with a QianDao.
 */
package com.torvefen.qiqicai.model.vo;

import com.torvefen.qiqicai.model.QianDao;
import com.torvefen.qiqicai.model.message.AccountLogMessage;
import com.torvefen.qiqicai.model.message.AppRedPacketsListMessage;
import com.torvefen.qiqicai.model.message.AppSystemMessage;
import com.torvefen.qiqicai.model.message.ArticleListMessage;
import com.torvefen.qiqicai.model.message.ArticleMessage;
import com.torvefen.qiqicai.model.message.AwardMessage;
import com.torvefen.qiqicai.model.message.AwardQueryListResponse;
import com.torvefen.qiqicai.model.message.BindAccoutMessage;
import com.torvefen.qiqicai.model.message.ClientVersionInfo;
import com.torvefen.qiqicai.model.message.DrawRedPacketDetailMessage;
import com.torvefen.qiqicai.model.message.DrawRedPacketMessage;
import com.torvefen.qiqicai.model.message.EnterpriseInfoMessage;
import com.torvefen.qiqicai.model.message.FollowDetailResponse;
import com.torvefen.qiqicai.model.message.GameMessage;
import com.torvefen.qiqicai.model.message.GameQueryMessage;
import com.torvefen.qiqicai.model.message.ImprestMessage;
import com.torvefen.qiqicai.model.message.IndexInfoMessage;
import com.torvefen.qiqicai.model.message.IssueInfoMessage;
import com.torvefen.qiqicai.model.message.IssueNameInfoMessage;
import com.torvefen.qiqicai.model.message.JCPrizeBulletinMessage;
import com.torvefen.qiqicai.model.message.LoginForTestMessage;
import com.torvefen.qiqicai.model.message.LoginMessage;
import com.torvefen.qiqicai.model.message.LotteryActivityListMessage;
import com.torvefen.qiqicai.model.message.LotteryDetailMessage;
import com.torvefen.qiqicai.model.message.LotteryDetailResponse;
import com.torvefen.qiqicai.model.message.LotteryRecordListMessage;
import com.torvefen.qiqicai.model.message.LotteryValidateMessage;
import com.torvefen.qiqicai.model.message.LuckToppedMessage;
import com.torvefen.qiqicai.model.message.MarketPlanGrapMessage;
import com.torvefen.qiqicai.model.message.MarketPlanMessage;
import com.torvefen.qiqicai.model.message.MemberInfoMessage;
import com.torvefen.qiqicai.model.message.NewestBonusMessage;
import com.torvefen.qiqicai.model.message.PayRequestMessage;
import com.torvefen.qiqicai.model.message.PersonInfoMessage;
import com.torvefen.qiqicai.model.message.PrivateMessage;
import com.torvefen.qiqicai.model.message.RedMoneyListMessage;
import com.torvefen.qiqicai.model.message.RichPeopleMessage;
import com.torvefen.qiqicai.model.message.SaveSoulSoupTextMessage;
import com.torvefen.qiqicai.model.message.SendRedPacketDetailMessage;
import com.torvefen.qiqicai.model.message.SendRedPacketMessage;
import com.torvefen.qiqicai.model.message.SignInMessage;
import com.torvefen.qiqicai.model.message.SkipToWechatWithDrawMessage;
import com.torvefen.qiqicai.model.message.SuggestGatherMessage;
import com.torvefen.qiqicai.model.message.TransMessage;
import com.torvefen.qiqicai.model.message.TrendChartMessage;
import com.torvefen.qiqicai.model.message.UserCommentMessage;
import com.torvefen.qiqicai.model.message.WechatWithDrawMessage;
import com.torvefen.qiqicai.model.message.WxPayRequestMessage;

public enum TransType {
	SuggestGather(SuggestGatherMessage.class, SuggestGatherMessage.class), // 意见收集

	/**
	 * Declared with the same pair as Login on the next line, so both constants resolve to
	 * identical classes and only the constant itself tells the two operations apart.
	 */
	INDEXIMAGES_HUASHU(LoginMessage.class, LoginMessage.class), // 首页图片

	Login(LoginMessage.class, LoginMessage.class), // 登录
	SynchroBaiduPushId(LoginMessage.class, LoginMessage.class), // 同步百度推送信息

	IsWechatRegister(LoginMessage.class, LoginMessage.class), // 微信注册
	Register_HUASHU(LoginMessage.class, LoginMessage.class), // 帐户注册
	/**
	 * Request and response differ here: a plain TransMessage goes out and a ClientVersionInfo
	 * comes back.
	 */
	ClientVersion(TransMessage.class, ClientVersionInfo.class), // 查询最新版本
	/**
	 * The comments on NEWSIGNIN_HUASHU and QUERYDAYSIGNIN_HUASHU describe the same operation, yet
	 * those use PrivateMessage and SignInMessage instead of this LoginMessage and QianDao pair.
	 */
	SignIn(LoginMessage.class, QianDao.class), // 会员签到
	LotteryValidateEnterprise(LotteryValidateMessage.class, LotteryValidateMessage.class), // 企业版投注校验
	/**
	 * The enterprise validation and instant bet here, and the app validation and bet below, all
	 * use LotteryValidateMessage for both request and response.
	 */
	LotteryEnterprise(LotteryValidateMessage.class, LotteryValidateMessage.class), // 即开型投注

	QueryLotteryActivityList(LotteryActivityListMessage.class, LotteryActivityListMessage.class), // 查询投注活动列表
	LotteryValidateApp(LotteryValidateMessage.class, LotteryValidateMessage.class), // 投注校验
	Lottery(LotteryValidateMessage.class, LotteryValidateMessage.class), // 投注
	SendRedPackets(MarketPlanMessage.class, MarketPlanMessage.class), // 发红包 最终方案
	SystemMessageList(AppSystemMessage.class, AppSystemMessage.class), // 系统消息列表
	MarketPlanGrap(MarketPlanGrapMessage.class, MarketPlanGrapMessage.class), // 大厅抢红包
	WxPayRequesst(WxPayRequestMessage.class, WxPayRequestMessage.class), // 微信支付
	QueryStartArticle(ArticleMessage.class, ArticleMessage.class), // 查询启动广告
	QueryAppRedPacketsList(AppRedPacketsListMessage.class, AppRedPacketsListMessage.class), // PC版抢红包查询
	IndexPageInfo(IndexInfoMessage.class, IndexInfoMessage.class), // 查询客户端首页轮播及红包信息
	MoreRedPacketsInfo(IndexInfoMessage.class, IndexInfoMessage.class), // 查询更多的红包情况
	UserComment_HUASHU(UserCommentMessage.class, UserCommentMessage.class), // 用户评论

	UpdateLoginPwd_HUASHU(LoginMessage.class, LoginMessage.class), // 修改登录密码
	RefreshAccountInfo(LoginMessage.class, LoginMessage.class), // 刷新用户信息
	UserPay_HUASHU(PayRequestMessage.class, PayRequestMessage.class), // 充值
	GenerateImprest(ImprestMessage.class, ImprestMessage.class), // 生成流水(微信充值验证)
	AppWechatWithDraw(WechatWithDrawMessage.class, WechatWithDrawMessage.class), // 微信CPS渠道充值与提示
	/**
	 * This constant name starts with a lower-case letter, unlike its neighbours, so any lookup by
	 * name through valueOf(String) must use exactly this spelling.
	 */
	skipToAppWechatWithDraw(SkipToWechatWithDrawMessage.class,SkipToWechatWithDrawMessage.class), // 微信市场渠道充值与提示
	Authentication_HUASHU(MemberInfoMessage.class, MemberInfoMessage.class), // 实名认证

	BindAccount_HUASHU(BindAccoutMessage.class, BindAccoutMessage.class), // 绑定银行卡
	SendSMSForValidMobile(LoginMessage.class, LoginMessage.class), // 绑定手机-发送短信验证码
	ConfirmRecoverByMobile_HUASHU(LoginMessage.class, LoginMessage.class), // 绑定手机
	GoPwdRetrieveByMobile_HUASHU(LoginMessage.class, LoginMessage.class), // 手机找回密码-获取验证码
	
	LotteryRecordList_HUASHU(LotteryRecordListMessage.class, LotteryRecordListMessage.class), // 投注记录
	/**
	 * Detail operations take a LotteryDetailMessage and answer with a type chosen per operation:
	 * LotteryDetailResponse here, FollowDetailResponse for the follow detail and PrivateMessage
	 * for the cancel below.
	 */
	LotteryDetail_HUASHU(LotteryDetailMessage.class, LotteryDetailResponse.class), // 投注详情
	TradeQuery(AccountLogMessage.class ,AccountLogMessage.class), // 查询交易流水
	FollowDetail_HUASHU(LotteryDetailMessage.class, FollowDetailResponse.class), // 查询合买详情
	CancelFollow_HUASHU(LotteryDetailMessage.class, PrivateMessage.class), // 撤单
	REDMONEY_HUASHU(RedMoneyListMessage.class, RedMoneyListMessage.class), // 佣金、盈利统计 帐户历史
	SETUSERPUSHINFO_HUASHU(LoginMessage.class, LoginMessage.class), // 设置会员消息推送信息
	SETUSERPUSHNOTIFYINFO_HUASHU(LoginMessage.class, LoginMessage.class), // 会员未读信息数量查询
	/**
	 * This and the next constant carry identical classes, a PrivateMessage request and a
	 * SignInMessage response.
	 */
	NEWSIGNIN_HUASHU(PrivateMessage.class, SignInMessage.class), // 会员签到
	QUERYDAYSIGNIN_HUASHU(PrivateMessage.class, SignInMessage.class), // 会员签到
	RichPeopleList(RichPeopleMessage.class, RichPeopleMessage.class), // 百万巨奖
	LuckToppedList(LuckToppedMessage.class,LuckToppedMessage.class), // 排行榜
	ModifyUser(EnterpriseInfoMessage.class,EnterpriseInfoMessage.class), // 修改个人信息
	MobileBind(EnterpriseInfoMessage.class,EnterpriseInfoMessage.class), // 手机绑定
	SaveSoulSoupText(SaveSoulSoupTextMessage.class,SaveSoulSoupTextMessage.class), // 保存用户输入的神吐槽文案
	MyDrawRedPacket(DrawRedPacketMessage.class,DrawRedPacketMessage.class),// 收到的红包
	MySendRedPacket(SendRedPacketMessage.class,SendRedPacketMessage.class),// 发送的红包
	DrawRedPacketDetail(DrawRedPacketDetailMessage.class,DrawRedPacketDetailMessage.class),// 开奖红包详情
	SendRedPacketDetail(SendRedPacketDetailMessage.class,SendRedPacketDetailMessage.class),// 发送红包详情
	LoginForTest(LoginForTestMessage.class, LoginForTestMessage.class), // 测试登录
	
	/**
	 * Some query constants here answer with a different class than they receive, such as
	 * GameQueryMessage to AwardQueryListResponse here and GameMessage to AwardMessage for
	 * AwardQuery_HUASHU and IssueQuery_HUASHU.
	 */
	AwardQueryAll_HUASHU(GameQueryMessage.class, AwardQueryListResponse.class), // 查询开奖结果列表
	IssueQuery(IssueNameInfoMessage.class, IssueNameInfoMessage.class), // 查询当前期号及其投注截止时间
	AwardQuery_HUASHU(GameMessage.class, AwardMessage.class), // 获取当前期奖期信息及开奖信息
	CompletePersonInfo(PersonInfoMessage.class, PersonInfoMessage.class), // 完善信息
	ArticleQuery_HUASHU(ArticleListMessage.class, ArticleListMessage.class),// 获取免费资讯
	IssueQuery_HUASHU(GameMessage.class, AwardMessage.class), // 获取当前期奖期信息及开奖信息-福彩3D,体彩排列3

	/**
	 * Has no comment of its own but uses the same IssueInfoMessage pair as HistoryIssueQuery on
	 * the next line.
	 */
	IssueInfoQuery(IssueInfoMessage.class, IssueInfoMessage.class),
	HistoryIssueQuery(IssueInfoMessage.class, IssueInfoMessage.class),  //获取历史开奖信息
	JCPrizeBulletin_HUASHU(JCPrizeBulletinMessage.class, JCPrizeBulletinMessage.class), // 竟彩世界榜
	NEWSESTBONUS_HUASHU(NewestBonusMessage.class, NewestBonusMessage.class), // 最近开奖
	/**
	 * The semicolon after this last constant ends the list; new constants must go before it, and
	 * the fields and constructor below apply to every constant.
	 */
	TRENDCHART_HUASHU(TrendChartMessage.class, TrendChartMessage.class); // 走势图
	

	/**
	 * Set only by the constructor and with no setter, so the pair a constant carries is fixed once
	 * the enum is loaded.
	 */
	private Class<?> requestType;
	private Class<?> responseType;

	/**
	 * Parameters arrive as request then response; the body stores them in the reverse order, which
	 * makes no difference because each goes to its own field.
	 */
	TransType(Class<?> requestType, Class<?> responseType) {
		this.responseType = responseType;
		this.requestType = requestType;
	}

	/**
	 * Returns the request class, the first argument given to the constructor.
	 */
	public Class<?> getRequestType() {
		return requestType;
	}

	/**
	 * Returns the response class, the second constructor argument; for many constants it is the
	 * same class that getRequestType returns.
	 */
	public Class<?> getResponseType() {
		return responseType;
	}
}

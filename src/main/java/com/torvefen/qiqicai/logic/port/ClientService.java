/*
 * Wraps every client-to-server call of the app as a typed static method. Each public method fills
 * a request message and hands it to doPostTrans, which serializes it to JSON and wraps it in a
 * signed MessagePackage envelope tagged with a TransType. doPostTrans then posts the envelope
 * through the shared RestTemplate and parses the envelope's inner message string back into an
 * object. Two static objects are built once at class load and shared by all request threads: the
 * public Gson builder and the RestTemplate. Each builds its own Date formatter, guarded by its own
 * lock. Every request method returns null when the URL is empty or any step of the exchange
 * throws.
 */
package com.torvefen.qiqicai.logic.port;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.model.QianDao;
import com.torvefen.qiqicai.model.game.common.util.DigestAuthUtils;
import com.torvefen.qiqicai.model.game.common.util.RSASignatureHelper;
import com.torvefen.qiqicai.model.message.AccountLogMessage;
import com.torvefen.qiqicai.model.message.AppRedPacketsListMessage;
import com.torvefen.qiqicai.model.message.AppSystemMessage;
import com.torvefen.qiqicai.model.message.ArticleListMessage;
import com.torvefen.qiqicai.model.message.ArticleMessage;
import com.torvefen.qiqicai.model.message.BindAccoutMessage;
import com.torvefen.qiqicai.model.message.ClientVersionInfo;
import com.torvefen.qiqicai.model.message.DrawRedPacketDetailMessage;
import com.torvefen.qiqicai.model.message.DrawRedPacketMessage;
import com.torvefen.qiqicai.model.message.EnterpriseInfoMessage;
import com.torvefen.qiqicai.model.message.ImprestMessage;
import com.torvefen.qiqicai.model.message.IndexInfoMessage;
import com.torvefen.qiqicai.model.message.IssueInfoMessage;
import com.torvefen.qiqicai.model.message.IssueNameInfoMessage;
import com.torvefen.qiqicai.model.message.LoginForTestMessage;
import com.torvefen.qiqicai.model.message.LoginMessage;
import com.torvefen.qiqicai.model.message.LotteryActivityListMessage;
import com.torvefen.qiqicai.model.message.LotteryValidateMessage;
import com.torvefen.qiqicai.model.message.LuckToppedMessage;
import com.torvefen.qiqicai.model.message.MarketPlanGrapMessage;
import com.torvefen.qiqicai.model.message.MarketPlanMessage;
import com.torvefen.qiqicai.model.message.MemberInfoMessage;
import com.torvefen.qiqicai.model.message.MessagePackage;
import com.torvefen.qiqicai.model.message.NewestBonusMessage;
import com.torvefen.qiqicai.model.message.PersonInfoMessage;
import com.torvefen.qiqicai.model.message.RedMoneyListMessage;
import com.torvefen.qiqicai.model.message.RichPeopleMessage;
import com.torvefen.qiqicai.model.message.SaveSoulSoupTextMessage;
import com.torvefen.qiqicai.model.message.SendRedPacketDetailMessage;
import com.torvefen.qiqicai.model.message.SendRedPacketMessage;
import com.torvefen.qiqicai.model.message.SkipToWechatWithDrawMessage;
import com.torvefen.qiqicai.model.message.SuggestGatherMessage;
import com.torvefen.qiqicai.model.message.TransMessage;
import com.torvefen.qiqicai.model.message.WechatWithDrawMessage;
import com.torvefen.qiqicai.model.message.WxPayRequestMessage;
import com.torvefen.qiqicai.model.vo.BankType;
import com.torvefen.qiqicai.model.vo.LoginType;
import com.torvefen.qiqicai.model.vo.Passport;
import com.torvefen.qiqicai.model.vo.TransType;
import com.torvefen.qiqicai.util.LogUtil;
import com.torvefen.qiqicai.util.StringUtil;

import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;

/**
 * 与服务器交互工具类
 */
public class ClientService {

	/**
	 * Fourteen-character timestamp layout: four-digit year, then two digits each for month, day,
	 * hour, minute and second. It is used for Date fields in JSON and for the envelope date that
	 * feeds the signature.
	 */
	private static final String CLIENT_REQUEST_DATETIME_PATTERN = "yyyyMMddHHmmss";
    private static final String TAG = "ClientService";
	/**
	 * 网络请求用Gson构建器，已注册日期格式的序列化与反序列化
     */
    public static final GsonBuilder gsonBuilder = createGson();
    
    /**
     * Spring restTemplate 先通过工厂创建，然后放到restTemplate中
     */
    private static final RestTemplate restTemplate = createRestClient();

    /**
     * 登录
     * @param url
     * @param loginName
     * @param code
     * @param pushUserId
     * @param pushChannelId
     * @param loginType
     * @param userId
     * @return
     */
    public static LoginMessage login(String url, String loginName, String code,
            String pushUserId, String pushChannelId, LoginType loginType, String userId) {
        // The login name is also sent as the mobile number, so callers must pass a phone number
        // here. Verification is by SMS code rather than password. The result is null if the
        // request fails.
        LoginMessage loginMessage = new LoginMessage();
        loginMessage.setLoginType(loginType);
        loginMessage.setLoginName(loginName);
        loginMessage.setMobile(loginName);
        loginMessage.setVerifyType(LoginMessage.VerifyType.VALIDMOBILE);
        loginMessage.setMobileCode(code);
        return doPostTrans(url, TransType.Login, LoginMessage.class, loginMessage);
    }
    
    /**
     * Sends a message the caller built completely, under the Login transaction type, so every
     * field the server needs must already be set.
     */
    public static LoginMessage loginThrid(String url, LoginMessage loginMessage) {
    	return doPostTrans(url, TransType.Login, LoginMessage.class, loginMessage);
    }
    
    /**
     * 判断是否为第一次微信登录。
     * @param url
     * @param loginMessage
     * @return
     */
    public static LoginMessage isloginThrid(String url, LoginMessage loginMessage) {
    	// Uses the same message shape as loginThrid but a different transaction type, so the
    	// server answers a registration check instead of logging in.
    	return doPostTrans(url, TransType.IsWechatRegister, LoginMessage.class, loginMessage);
    }

    /**
     * The caller's message is forwarded as is. Only the transaction type tells the server which
     * update to apply.
     */
    public static LoginMessage synchroBaiduPushId(String url, LoginMessage loginMessage) {
        return doPostTrans(url, TransType.SynchroBaiduPushId, LoginMessage.class, loginMessage);
    }

    /**
     * 注册
     * @param url
     * @param loginName
     * @param password
     * @param pushUserId
     * @param pushChannelId
     * @param loginType
     * @param userId
     * @param verfyCode
     * @param realname
     * @param cardNo
     * @param registerArea
     * @return
     */
    public static TransMessage register(String url, String loginName,
            String password, String pushUserId, String pushChannelId,
            LoginType loginType, String userId, String verfyCode,
            String realname, String cardNo, String registerArea) {

        // A new, empty Passport is attached because a registering user has no session yet.
        Passport passport = new Passport();
        LoginMessage loginMessage = new LoginMessage();
        loginMessage.setPassport(passport);
        loginMessage.setLoginType(loginType);
        loginMessage.setLoginName(loginName);
        loginMessage.setUserId(userId);
        loginMessage.setVerifyCode(verfyCode);
        loginMessage.setMobile(loginName);
        loginMessage.setRealName(realname);
        loginMessage.setCardNumber(cardNo);
        
		try {
			// The password leaves the device only in RSA-encrypted form, using the embedded public
			// key string and UTF-8 bytes.
			String gyPassword = RSASignatureHelper.encryptByPublicKey(password,
					"30819f300d06092a864886f70d010101050003818d00308189028181009ade7a258429fa90de41b544c743b14781485f6624efc3a2f9fb5ddb75103d7a0fb9a296aa40d8a8055fe0862231b2b2e7c93aaef627100ba573dfb540310509d384bdd79dc501c6ac1a2df21eb175e0c91d05b27b6c90becea48971ac7521efc6cddf68862edcaa40bc1fc67a2584ac66dc88ddaf8001f9de3f6a04d716a5a50203010001",
					"utf-8");

			loginMessage.setPassword(gyPassword);
			// Registration uses its own transaction type. The reply replaces the request object
			// rather than updating it.
			LoginMessage userMessage = doPostTrans(url, TransType.Register_HUASHU, LoginMessage.class,
					loginMessage);
			// doPostTrans returns null on any failure, so the plaintext password is copied back
			// only onto a real reply. That gives the caller the password in clear on the returned
			// message.
			if (null != userMessage) {
				userMessage.setPassword(password);
			}
			return userMessage;
		} catch (GeneralSecurityException e) {
			// Reached when encryption fails. No request is sent, and the request object itself
			// comes back carrying code "9999" and a localized error text, so callers must check
			// the code and not only test for null.
			loginMessage.setCode("9999");
			loginMessage.setMessage(QiQiApp.getContext().getString(R.string.error_genarate_signature));
			return loginMessage;
		}
    }

    /**
     * 版本检测
     * @param url
     * @return
     */
    public static ClientVersionInfo getVersion(String url) {
        // The body is an empty TransMessage; the transaction type alone selects the version query.
        return doPostTrans(url, TransType.ClientVersion,
                ClientVersionInfo.class, new TransMessage());
    }
    
    /**
     * 企业红包抽奖验证
     * @param url
     * @param message
     * @return
     */
    public static LotteryValidateMessage queryQiyeHongbao(String url, LotteryValidateMessage message){
    	
    	// Validation step for the enterprise draw. lotteryEnterprise performs the draw itself with
    	// the same message class.
    	return doPostTrans(url, TransType.LotteryValidateEnterprise,  LotteryValidateMessage.class, message);
    }
    
    /**
     * 企业红包抽奖
     * @param url
     * @param message
     * @return
     */
    public static LotteryValidateMessage lotteryEnterprise(String url, LotteryValidateMessage message){
    	
    	// Same message class as the validation call, but sent under the draw transaction type.
    	return doPostTrans(url, TransType.LotteryEnterprise,  LotteryValidateMessage.class, message);
    }
    
    /**
     * 查询当前可参与的抽奖活动
     * @param url
     * @param message
     * @return
     */
    public static LotteryActivityListMessage queryLotteryActivityList(String url, LotteryActivityListMessage message){
    	
    	// Forwards the caller's filter message unchanged and returns null on failure.
    	return doPostTrans(url, TransType.QueryLotteryActivityList,  LotteryActivityListMessage.class, message);
    }
    
    /**
     * 土豪抽奖验证
     * @param url
     * @param message
     * @return
     */
    public static LotteryValidateMessage queryTuhaoHongbao(String url, LotteryValidateMessage message){
    	
    	// Validation step for the app-level draw, paired with lottery below.
    	return doPostTrans(url, TransType.LotteryValidateApp,  LotteryValidateMessage.class, message);
    }
    
    /**
     * 土豪抽奖
     * @param url
     * @param message
     * @return
     */
    public static LotteryValidateMessage lottery(String url, LotteryValidateMessage message){
    	
    	// Performs the draw that queryTuhaoHongbao validates, reusing the LotteryValidateMessage
    	// shape.
    	return doPostTrans(url, TransType.Lottery,  LotteryValidateMessage.class, message);
    }
    
    /**
     * 签到
     * @param url
     * @return
     */
    public static Object qiandao(String url){
    	// Needs a logged-in passport. getPassport() is dereferenced here without a null check, so
    	// a missing passport throws a NullPointerException before doPostTrans and its catch blocks
    	// are reached.
    	LoginMessage message = new LoginMessage();
    	message.setPassport(QiQiApp.getPassport());
    	message.setEnterpriseNo(QiQiApp.getPassport().getEnterpriseNo());
    	// Declared as Object, but the reply is parsed into whatever response type TransType.SignIn
    	// reports.
    	return doPostTrans(url, TransType.SignIn, QianDao.class, message);
    }
    
    /**
     * 跳转微信提现页面
     * @param url
     * @return
     */
    public static Object getWebChatWithDrawInfo(String url,SkipToWechatWithDrawMessage skipWebChatMessage){
     	// Forwards the caller's message and returns the parsed reply or null.
     	return doPostTrans(url, TransType.skipToAppWechatWithDraw, SkipToWechatWithDrawMessage.class, skipWebChatMessage);
    }
    
    /**
     * 发红包
     * @param url
     * @return
     */
    public static MarketPlanMessage sendHongbao(String url, MarketPlanMessage message){
     	// Sends the caller's plan under the SendRedPackets type. The reply is a new object, not
     	// the argument.
     	return doPostTrans(url, TransType.SendRedPackets, MarketPlanMessage.class, message);
    }

    /**
     * 获取消息列表
     * @param url
     * @param message
     * @return
     */
    public static AppSystemMessage getAppMessage(String url, AppSystemMessage message) {
        // Reassigning the parameter only rebinds the local variable. The caller's object is not
        // filled in, and the return value may be null.
        message = doPostTrans(url, TransType.SystemMessageList,
        		AppSystemMessage.class, message);
        return message;
    }
    
    /**
     * 抓红包
     * @param url
     * @param message
     * @return
     */
    public static MarketPlanGrapMessage getMarketPlanGrap(String url, MarketPlanGrapMessage message) {
        // Returns the server's grab result, or null on any failure.
        return doPostTrans(url, TransType.MarketPlanGrap,
        		MarketPlanGrapMessage.class, message);
    }
    
    public static WxPayRequestMessage wxPayRequesst(String url, WxPayRequestMessage message){
    	// Forwards the payment request unchanged and returns the parsed reply or null.
    	return doPostTrans(url, TransType.WxPayRequesst, WxPayRequestMessage.class, message);
    }
  
    /**
     * 获取启动页面文章
     * @param url
     * @return
     */
    public static ArticleMessage queryStartArticle(String url, ArticleMessage message){
    	// The caller supplies the query message, and the reply is parsed per
    	// TransType.QueryStartArticle.
    	return doPostTrans(url, TransType.QueryStartArticle, ArticleMessage.class, message);
    }
    
    public static AppRedPacketsListMessage queryAppRedPacketsList(String url, AppRedPacketsListMessage message){
    	// Forwards the caller's message and returns null on failure.
    	return doPostTrans(url, TransType.QueryAppRedPacketsList, AppRedPacketsListMessage.class, message);
    }
    
    /**
     * 点进首页请求
     * @param url
     * @return
     */
    public static IndexInfoMessage queryIndexPage(String url){
    	// No paging fields are set, so the server applies its own defaults for the index page.
    	IndexInfoMessage message = new IndexInfoMessage();
    	return doPostTrans(url, TransType.IndexPageInfo, IndexInfoMessage.class, message);
    }
    
    /**
     * 查询最新中奖红包
     * @param url
     * @param count
     * @param page
     * @return
     */
    public static IndexInfoMessage queryIndexPage(String url, int count, int page){
    	// Same message class as the no-argument overload, but with page size and page index set
    	// and a different transaction type.
    	IndexInfoMessage message = new IndexInfoMessage();
    	message.setCount(count);
    	message.setPageIndex(page);
    	return doPostTrans(url, TransType.MoreRedPacketsInfo, IndexInfoMessage.class, message);
    }
    
    /**
     * 查询用户信息
     * @param url
     * @return
     */
    public static LoginMessage queryUserInfo(String url){
    	LoginMessage message = new LoginMessage();
    	message.setPassport(QiQiApp.getPassport());
    	// The guard lets the request go out without an enterprise number when nobody is logged in;
    	// the null passport is still attached.
    	if(QiQiApp.getPassport()!=null){
    		message.setEnterpriseNo(QiQiApp.getPassport().getEnterpriseNo());
    	}
    	return doPostTrans(url, TransType.RefreshAccountInfo, LoginMessage.class, message);
    }
    
    /**
     * 客户意见反馈信息汇总
     * @param url
     * @param message
     * @return
     */
    public static SuggestGatherMessage submitFeedback(String url, SuggestGatherMessage message){
    	// Forwards the feedback unchanged and returns the parsed reply or null.
    	return doPostTrans(url, TransType.SuggestGather,  SuggestGatherMessage.class, message);
    }
    
    /**
     * 修改用户信息
     * @param url
     * @param message
     * @return
     */
    public static EnterpriseInfoMessage modifyInfo(String url, EnterpriseInfoMessage message){
    	// Sends the caller's changes and returns the server's version, or null.
    	return doPostTrans(url, TransType.ModifyUser, EnterpriseInfoMessage.class, message);
    }
    
    /**
     * 企业客户绑定手机号
     * @param url
     * @param message
     * @return
     */
    public static EnterpriseInfoMessage mobileBind(String url, EnterpriseInfoMessage message){
    	// Uses the same message class as modifyInfo but the MobileBind transaction type.
    	return doPostTrans(url, TransType.MobileBind, EnterpriseInfoMessage.class, message);
    }
    
    /**
     * 保存鸡汤文本
     * @param url
     * @param message
     * @return
     */
    public static SaveSoulSoupTextMessage saveSoulSoupText(String url, SaveSoulSoupTextMessage message){
    	// As in getAppMessage, only the local variable is replaced, so read the return value.
    	message = doPostTrans(url, TransType.SaveSoulSoupText, SaveSoulSoupTextMessage.class, message);
    	return message;
    }

    /**
     * 修改登录密码
     * @param url
     * @param passport
     * @param oldPass
     * @param newPass
     * @return
     */
    public static LoginMessage modifyPassword(String url, Passport passport, String oldPass, String newPass) {
        // Old and new passwords are set as given, under the session passport.
        LoginMessage loginMessage = new LoginMessage();
        loginMessage.setPassport(passport);
        loginMessage.setPassword(oldPass);
        loginMessage.setNewpassword(newPass);
        return doPostTrans(url, TransType.UpdateLoginPwd_HUASHU, LoginMessage.class,
                        loginMessage);
    }

    /**
     * 找回密码：验证短信验证码
     * @param url
     * @param loginName
     * @param mobile
     * @param smCode
     * @return
     */
    public static LoginMessage forgetPasswordTwo(String url, String loginName, String mobile, String smCode) {
        LoginMessage loginMessage = new LoginMessage();
        // First recovery step: the SMS code is checked against the login name and mobile.
        // forgetPasswordThree sends the same verification type plus the new password.
        loginMessage.setVerifyType(LoginMessage.VerifyType.FOUNDLOGINPWD);
        loginMessage.setLoginName(loginName);
        loginMessage.setMobile(mobile);
        loginMessage.setMobileCode(smCode);
        return doPostTrans(url, TransType.ConfirmRecoverByMobile_HUASHU,
                LoginMessage.class, loginMessage);
    }

    /**
     * 找回密码：通过短信验证码设置新的登录密码
     * @param url
     * @param loginName
     * @param mobile
     * @param password
     * @param smCode
     * @return
     */
    public static LoginMessage forgetPasswordThree(String url,
            String loginName, String mobile, String password, String smCode) {
        LoginMessage loginMessage = new LoginMessage();
        // Carries the same verification type, login name, mobile and SMS code as
        // forgetPasswordTwo, with the new password added.
        loginMessage.setVerifyType(LoginMessage.VerifyType.FOUNDLOGINPWD);
        loginMessage.setLoginName(loginName);
        loginMessage.setMobile(mobile);
        loginMessage.setNewpassword(password);
        loginMessage.setMobileCode(smCode);
        return doPostTrans(url,TransType.GoPwdRetrieveByMobile_HUASHU,
                LoginMessage.class, loginMessage);
    }

    /**
     * 充值
     * @param url
     * @param transMessage
     * @return
     */
    public static ImprestMessage payForAlipay(String url, ImprestMessage transMessage) {
        // Passes the caller's top-up message through unchanged and returns null on failure.
        return doPostTrans(url, TransType.GenerateImprest,
                ImprestMessage.class, transMessage);
    }

    /**
     * 实名验证
     * @param url
     * @param passport
     * @param name
     * @param cardNo
     * @return
     */
    public static MemberInfoMessage realnameAuth(String url, Passport passport, String name, String cardNo) {
        // Carries the real name and ID number under the given passport.
        MemberInfoMessage memberInfoMessage = new MemberInfoMessage();
        memberInfoMessage.setPassport(passport);
        memberInfoMessage.setRealName(name);
        memberInfoMessage.setCardNumber(cardNo);
        return doPostTrans(url, TransType.Authentication_HUASHU, MemberInfoMessage.class, memberInfoMessage);
    }

    /**
     * 绑定银行卡
     * @param url
     * @param passport
     * @param bankType
     * @param province
     * @param city
     * @param branchBank
     * @param cardNo
     * @param name
     * @return
     */
    public static BindAccoutMessage bindBank(String url, Passport passport, BankType bankType, Long province, String city, String branchBank, String cardNo, String name) {
        // Every bank field comes straight from the arguments. The province is a numeric id, while
        // the city and branch are free text.
        BindAccoutMessage bindAccoutMessage = new BindAccoutMessage();
        bindAccoutMessage.setPassport(passport);
        bindAccoutMessage.setBank(bankType);
        bindAccoutMessage.setProvinceId(province);
        bindAccoutMessage.setCity(city);
        bindAccoutMessage.setSubbranch(branchBank);
        bindAccoutMessage.setAccountNo(cardNo);
        bindAccoutMessage.setRealName(name);

        return doPostTrans(url,TransType.BindAccount_HUASHU,BindAccoutMessage.class,bindAccoutMessage);
    }
    
    /**
     * 提现
     * @param url
     * @param message
     * @return
     */
    public static WechatWithDrawMessage drawMoney(String url, WechatWithDrawMessage message) {
        // Forwards the withdrawal message and returns the parsed reply or null.
        return doPostTrans(url, TransType.AppWechatWithDraw,WechatWithDrawMessage.class,message);
    }

    /**
     * 发送短信验证码
     * @param url
     * @param verfyType 枚举{@link LoginMessage.VerifyType}
     * @param mobile 手机号
     * @return 服务器返回结果
     */
    public static LoginMessage sendSmVarifyCode(String url, LoginMessage.VerifyType verfyType, String mobile) {
        // The verification type tells the server which flow the SMS code is for, such as mobile
        // login or password recovery.
        LoginMessage loginMessage = new LoginMessage();
        loginMessage.setVerifyType(verfyType);
        loginMessage.setMobile(mobile);
        return doPostTrans(url, TransType.SendSMSForValidMobile, LoginMessage.class, loginMessage);
    }

    /**
     * 查询首页大富翁排行榜
     * @param url 服务器地址
     * @return null或富翁排行榜
     */
    public static RichPeopleMessage awardsQueryPaiH(String url) {

        // An empty RichPeopleMessage is sent; the server fills the ranking in the reply.
        return doPostTrans(url,
                TransType.RichPeopleList,
                RichPeopleMessage.class,
                new RichPeopleMessage());
    }

    /**
     * 查询首页好运排行榜
     * @param url 服务器地址
     * @return null或好运排行榜
     */
    public static LuckToppedMessage awardsQueryPaiH2(String url) {

        // Same pattern as the rich-people ranking: empty request, filled reply, or null.
        return doPostTrans(url,
                TransType.LuckToppedList,
                LuckToppedMessage.class,
                new LuckToppedMessage());
    }

    /**
     * 首页查询当前奖期
     * @param url
     * @return
     */
    public static IssueInfoMessage awardsQuery(String url,
            IssueInfoMessage message) {

        // The current-issue query and historyIssueQuery share IssueInfoMessage and differ only in
        // transaction type.
        return doPostTrans(url,
                TransType.IssueInfoQuery,
                IssueInfoMessage.class,
                message);
    }

    /**
     * 首页最近开奖
     * @param url
     * @return
     */
    public static IssueInfoMessage historyIssueQuery(String url,
            IssueInfoMessage message) {

        // Returns recent draw results, or null on failure.
        return doPostTrans(url,
                TransType.HistoryIssueQuery,
                IssueInfoMessage.class,
                message);
    }
    
    /**
     * 查询奖期列表
     * @param url
     * @return
     */
    public static IssueNameInfoMessage awardsQueryHistoryList(String url, IssueNameInfoMessage message){
    	// Forwards the caller's query message for the issue list.
    	return doPostTrans(url,
                TransType.IssueQuery,
                IssueNameInfoMessage.class,
                message);
    }
    
    /**
     * 完善用户信息
     * @param url
     * @param message
     * @return
     */
    public static PersonInfoMessage completePersonInfo(String url, PersonInfoMessage message){
    	// Forwards the caller's profile fields unchanged.
    	return doPostTrans(url, TransType.CompletePersonInfo, PersonInfoMessage.class, message);
    }

    /**
     * 获取彩票快讯列表
     * @param url
     * @param groupId
     * @param count
     * @param pageIndex
     * @return
     */
    public static ArticleListMessage queryLotteryFlash(String url,
            String groupId, int count, int pageIndex) {

        ArticleListMessage articleListMessage = new ArticleListMessage();
        articleListMessage.setGroupId(groupId);
        articleListMessage.setCount(count);
        // Every flash query sends this fixed store id alongside the caller's group and paging
        // values.
        articleListMessage.setStoreId("100");
        articleListMessage.setPageIndex(pageIndex);
        return doPostTrans(url,
                TransType.ArticleQuery_HUASHU,
                ArticleListMessage.class,
                articleListMessage);
    }

    /**
     * 查询红包
     * @param url
     * @param state 红包状态
     * @param pageIndex 查询页索引
     * @param perPageCount 每页个数
     * @param passport 用户信息
     * @return 红包list
     */
    public static RedMoneyListMessage queryRedPacket(String url, String state, Integer pageIndex, Integer perPageCount, Passport passport) {

        RedMoneyListMessage message = new RedMoneyListMessage();
        message.setPassport(passport);
        message.setCouponState(state);
        // Results are asked for newest first, sorted by createTime in descending order.
        message.setOrderType("DESC");
        message.setSortName("createTime");
        message.setPageIndex(pageIndex);
        message.setCount(perPageCount);

        return doPostTrans(url,
                TransType.REDMONEY_HUASHU,
                RedMoneyListMessage.class,
                message);
    }

    /**
     * 设置用户推送信息
     * @param url
     * @param passport
     * @return
     */
    public static LoginMessage setPushUserInfo(String url, Passport passport) {
        // Only the passport is sent. modifyPushSettings sends the same body under a different
        // transaction type.
        LoginMessage message = new LoginMessage();
        message.setPassport(passport);
        return doPostTrans(url, TransType.SETUSERPUSHINFO_HUASHU, LoginMessage.class, message);
    }

    /**
     * 设置用户推送信息(是否开启推送)
     * @param url
     * @param passport
     * @return
     */
    public static LoginMessage modifyPushSettings(String url, Passport passport) {
        LoginMessage message = new LoginMessage();
        message.setPassport(passport);
        // Sends the same body as setPushUserInfo; the transaction type alone selects the notify
        // setting.
        return doPostTrans(url, TransType.SETUSERPUSHNOTIFYINFO_HUASHU, LoginMessage.class, message);
    }

    /**
     * 交易查询->我的交易
     * @param url
     * @param pageIndex 查询页索引
     * @param perPageCount 每页个数
     * @return {@link AccountLogMessage}
     */
    public static AccountLogMessage queryTradeList(String url, Integer pageIndex, Integer perPageCount) {
        AccountLogMessage message = new AccountLogMessage();
        message.setPageIndex(pageIndex);
        message.setCount(perPageCount);
        // Uses the app's current passport instead of a parameter, so the list belongs to whoever
        // is logged in.
        message.setPassport(QiQiApp.getPassport());

        return doPostTrans(url, TransType.TradeQuery, AccountLogMessage.class, message);
    }

    /**
     * 首页查询最新中奖信息(跑马灯)
     * @return
     */
    public static NewestBonusMessage queryRollInfo(String url) {
        NewestBonusMessage message = new NewestBonusMessage();
        message.setCount(20); //请求20条
        // The count is fixed here, so callers cannot change how many roll entries come back.
        return doPostTrans(url, TransType.NEWSESTBONUS_HUASHU, NewestBonusMessage.class, message);
    }

    /**
     * 我抢到的红包
     * @param url
     * @param message
     * @return
     */
    public static DrawRedPacketMessage myDrawRedPacket(String url ,DrawRedPacketMessage message) {
        // Paging and filters travel inside the caller's message.
        return doPostTrans(url, TransType.MyDrawRedPacket,
        		DrawRedPacketMessage.class, message);
    }

    /**
     * 我发的红包
     * @param url
     * @param message
     * @return SendRedPacketMessage
     */
    public static SendRedPacketMessage mySendRedPacket(String url, SendRedPacketMessage message) {
        // Returns the parsed list, or null on failure.
        return doPostTrans(url, TransType.MySendRedPacket, SendRedPacketMessage.class, message);
    }

    /**
     * 查看我抢到的红包详情
     * @param url
     * @param message
     * @return DrawRedPacketDetailMessage
     */
    public static DrawRedPacketDetailMessage drawRedPacketDetail(String url, DrawRedPacketDetailMessage message) {
        // The caller's message identifies which packet to detail.
        return doPostTrans(url, TransType.DrawRedPacketDetail, DrawRedPacketDetailMessage.class, message);
    }

    public static LoginForTestMessage loginForTest(String url, LoginForTestMessage message) {
        // Forwards the caller's test login message unchanged.
        return doPostTrans(url, TransType.LoginForTest, LoginForTestMessage.class, message);
    }

    /**
     * 发包人查看返回详情
     * @param url
     * @param message
     * @return SendRedPacketDetailMessage
     */
    public static SendRedPacketDetailMessage sendRedPacketDetail(String url, SendRedPacketDetailMessage message) {
        // Detail view for the sender's side, mirroring drawRedPacketDetail.
        return doPostTrans(url, TransType.SendRedPacketDetail, SendRedPacketDetailMessage.class, message);
    }
    
    public static LoginMessage queryWelcomIndexImgUrl(String url){
    	// An empty LoginMessage is sent; the image URLs come back in the reply.
    	LoginMessage message = new LoginMessage();
        return doPostTrans(url, TransType.INDEXIMAGES_HUASHU, LoginMessage.class, message);
    }

    /**
     * The formatter below is built without a locale, which this lint suppression allows.
     */
    @SuppressLint("SimpleDateFormat")
    private static GsonBuilder createGson(){
        // One formatter is shared by the serializer and deserializer of this builder. Each
        // createGson call makes a fresh one, so the public builder and the RestTemplate converter
        // lock different objects.
        final SimpleDateFormat sdf = new SimpleDateFormat(
                CLIENT_REQUEST_DATETIME_PATTERN);
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Registering both adapters for Date.class means every Date field in any request or reply
        // uses the fourteen-character layout instead of Gson's default.
        gsonBuilder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
            @Override
            public Date deserialize(JsonElement json, Type typeOfT,
                    JsonDeserializationContext context)
                    throws JsonParseException {
                try {
                    synchronized (sdf) { // SimpleDateFormat 非线程安全，各请求线程共用一个
                        return sdf.parse(json.getAsString());
                    }
                } catch (ParseException e) {
                    // A wrongly formatted date aborts the whole parse. The RuntimeException
                    // escapes Gson and lands in doPostTrans's generic catch, so the call returns
                    // null.
                    throw new RuntimeException("日期{"
                            + json.getAsString() + "}格式不对, Pattern应该为: "
                            + CLIENT_REQUEST_DATETIME_PATTERN, e);
                } catch (Exception e) {
                    // Covers elements that are not plain strings, for example a JSON object in a
                    // Date field, where getAsString itself throws.
                    throw new RuntimeException("日期转换错误{" + json.toString()
                            + "}", e);
                }
            }
        });
        gsonBuilder.registerTypeAdapter(Date.class, new JsonSerializer<Date>() {
            @Override
            public JsonElement serialize(Date date, Type typeOfSrc,
                    JsonSerializationContext context) {
                // Serializing locks the same formatter as parsing, because both adapters share it.
                synchronized (sdf) {
                    return new JsonPrimitive(sdf.format(date));
                }
            }
        });
        return gsonBuilder;
    }

    private static RestTemplate createRestClient() {
    	// Uses Apache HttpComponents as the transport underneath RestTemplate.
    	HttpComponentsClientHttpRequestFactory requestFactory=new HttpComponentsClientHttpRequestFactory();  

        // 20000 ms to connect and 60000 ms to wait for data. Either limit surfaces as a
        // ResourceAccessException, which doPostTrans turns into null.
        requestFactory.setConnectTimeout(20000);
        requestFactory.setReadTimeout(60000);
        RestTemplate restTemplate = new RestTemplate(requestFactory);

        // The converter gets a Gson with the same date adapters, so envelope dates round-trip in
        // the same layout.
        GsonHttpMessageConverter messageConverter = new GsonHttpMessageConverter();
        GsonBuilder gsonBuilder = createGson();
        Gson gson = gsonBuilder.create();

        messageConverter.setGson(gson);
        List<HttpMessageConverter<?>> messageConverters = new ArrayList<HttpMessageConverter<?>>();
        messageConverters.add(messageConverter);

        // This replaces the default converter list, so only JSON through Gson can be written or
        // read. A body no converter can read throws, and the call yields null.
        restTemplate.setMessageConverters(messageConverters);
        return restTemplate;
    }

    /***
     * 按指定格式格式化时间
     * @param pattern 格式
     * @param date 时间
     * @return 格式化后的时间
     */
    private static String formatDate(String pattern, Date date) {
        // A new formatter per call, so this method needs no lock. It uses the device's default
        // locale.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Rest客户端与Web服务端交易消息处理
     * @param url 服务器地址
     * @param transType 交易类型 {@link TransType}.
     * @param returnType 返回值类型
     * @param parameter 参数
     * @return 服务器返回数据
     * @param pathValue Warning 参数顺序 跟 url中相应的{}顺序一样多！！！  参数
     */
    private static <T> T doPostTrans(String url, TransType transType,
            Class<T> returnType, TransMessage parameter,
            Object... pathValue) {
        // Stays null unless every step succeeds, which makes null the single failure signal seen
        // by all public methods.
        Object result = null;
        // The system property, when set, wins over the caller's URL for every call, so one setting
        // redirects all traffic.
        url = System.getProperty("qiqicai.server.url", url); // 服务器地址设置，未设置时用调用方传入的地址
        try {
        	// Checked after the property lookup, so a blank argument still works when the property
        	// is set.
        	if(StringUtil.isNullOrEmpty(url)){
        	    LogUtil.e(TAG, "请求出错：服务器地址URL不能为空！！！");
        	    return null;
        	}
            LogUtil.i(TAG, "请求URL=> " + url);

            // A fresh Gson from the shared builder on each call, carrying the Date adapters.
            Gson gson = gsonBuilder.create();
            String parameterString = gson.toJson(parameter);
            // The envelope date uses the same layout as JSON dates and is part of the signed
            // string.
            String date = formatDate(CLIENT_REQUEST_DATETIME_PATTERN, new Date());
            String clientId = "YOUR_CLIENT_ID";
            String clientKey = "YOUR_CLIENT_KEY";
            // A random UUID per request makes each signature different even when the parameters
            // are identical.
            String messageId = UUID.randomUUID().toString();
            // 签名：md5(clientId#clientKey#messageId#date#参数json)
            String code = DigestAuthUtils.md5Hex(clientId + "#" + clientKey + "#"
                    + messageId + "#" + date + "#" + parameterString);
            // The parameter travels as the exact JSON string that was hashed. Altering it after
            // the code is computed would make the signature mismatch.
            MessagePackage messagePackage = new MessagePackage(clientId,
                    messageId, transType, date, code, parameterString);

            LogUtil.i(TAG, "请求参数=> transType=" + transType + ", messageId=" + messageId);

            // The body is the envelope. The headers come from DigestAuthUtils, built for this URL
            // and the POST method.
            HttpEntity<Object> requestEntity = new HttpEntity<Object>(
                    messagePackage, DigestAuthUtils.createAuthHeaders(url,
                    HttpMethod.POST.name(), "client",
                    "Contacts Realm via Digest Authentication", "client", "acegi"));

            // Extra pathValue arguments fill {} placeholders in the URL in order. Every call in
            // this class passes none, so the URL is used as it stands.
            ResponseEntity<MessagePackage> response = restTemplate.postForEntity(url,
                    requestEntity, MessagePackage.class, pathValue);

            // A missing body makes getMessage below throw, and the generic catch turns that into a
            // null result.
            MessagePackage resp = response.getBody();
            // Serializes the envelope again only to log the whole reply.
            String completeResult = gson.toJson(resp);
            LogUtil.i(TAG, "服务器返回数据=> " + completeResult);

            String resultMessage = resp.getMessage();
            LogUtil.d(TAG, "message=> " + resultMessage);

            // The inner message is JSON inside JSON and is parsed a second time, into the type
            // that transType reports. The unchecked cast below holds only if that type matches the
            // caller's class.
            result = gson.fromJson(resultMessage, transType.getResponseType());

        } catch (ResourceAccessException e) {
            // Network failures, including both timeouts, end here and leave the result null.
            LogUtil.d(TAG, "ResourceAccessException ==> ");
            LogUtil.e(TAG, "ResourceAccessException :: ", e);
        } catch (HttpServerErrorException e) {
            // 5xx replies end here. 4xx replies and parse errors fall to the generic catch.
            LogUtil.d(TAG, "HttpServerErrorException ==> ");
            LogUtil.e(TAG, "HttpServerErrorException :: ", e);
        } catch (Exception e) {
            LogUtil.d(TAG, "Exception ==> ");
            LogUtil.e(TAG, "Remote service invoke error :: ", e);
        }
        // Unchecked cast: a null result passes through unchanged, and a mismatched type fails only
        // where the caller uses the value.
        return (T) result;
    }
}

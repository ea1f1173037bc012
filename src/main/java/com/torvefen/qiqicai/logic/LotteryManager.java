/*
 * Routes lottery, red-packet, sign-in, payment and home-page actions to ClientService calls,
 * always against the same fixed request URL. doHttp switches on getAction(), reads the request
 * object from getSendData(), usually under PARAMS_REQUEST, casts it to the type that action
 * expects and returns the service result unchanged. An ID that matches no case gives null. The
 * caller must store an object of exactly that type under the expected key before doHttp runs, or
 * the cast throws ClassCastException.
 */
package com.torvefen.qiqicai.logic;

import com.googlez.framework.net.http.HttpManager;
import com.torvefen.qiqicai.logic.port.ClientService;
import com.torvefen.qiqicai.model.message.AppRedPacketsListMessage;
import com.torvefen.qiqicai.model.message.AppSystemMessage;
import com.torvefen.qiqicai.model.message.ArticleMessage;
import com.torvefen.qiqicai.model.message.LotteryActivityListMessage;
import com.torvefen.qiqicai.model.message.LotteryValidateMessage;
import com.torvefen.qiqicai.model.message.MarketPlanGrapMessage;
import com.torvefen.qiqicai.model.message.MarketPlanMessage;
import com.torvefen.qiqicai.model.message.SkipToWechatWithDrawMessage;
import com.torvefen.qiqicai.model.message.WxPayRequestMessage;

public class LotteryManager extends HttpManager {

    /** ************************** 请求ActionID引用区 **************************** */
    /** AC_MAIN **/
    public static final int AC_MAIN = 805306370;

    // 启动界面广告
    public static final int AC_WELCOME = 805306376;
    // 首页描述信息(指定获取的数量)
    public static final int AC_MAIN_2 = 805306371;

    // App官方消息
    public static final int AC_MESSAGE = 805306373;

    // 普通红包列表
    public static final int AC_SEND_RED = 805306372;

    // 高富帅红包列表
    public static final int AC_TUHAO_HONGBAO = 805306377;

    // 高级红包领取
    public static final int AC_QIYE_HONGBAO = 805306369;

    // 高富帅红包领取
    public static final int AC_TTU_hongbao = 805306384;

    // 分享红包
    public static final int AC_Share_hongbao = 805306385;
    
    // 签到
    public static final int AC_QIANDAO = 805306386;
    
    // 抽用户
    public static final int AC_LotteryEnterprise = 805306387;
    
    // 抢红包
    public static final int AC_MarketPlanGrap = 805306374;
    
    // 微信支付
    public static final int AC_PAY_WX = 805306375;
    
    // 抽用户 查看抽奖记录
    public static final int queryLotteryActivityList = 805306388;
    
    //提现使用微信付款
    public static final int skipToAppWechatWithDraw = 805306406;

    // 请求/应答参数引用区
    public static final String PARAMS_PAGE_INDEX = "PARAMS_PAGE_INDEX";
    public static final String PARAMS_COUNT = "count";
    public static final String PARAMS_CONTENT = "content";
    public static final String PARAMS_GAME_ID = "gameId";
    /**
     * Twelve of the fifteen cases in doHttp read their request message under this key. AC_MAIN and
     * AC_QIANDAO read nothing, and AC_MAIN_2 reads PARAMS_PAGE_INDEX and PARAMS_COUNT.
     */
    public static final String PARAMS_REQUEST = "Request";

    private static final String TAG = "LotteryManager";

    public Object doHttp() {

        String reqURL = "https://api.example/clientrequest/process.htm";
        switch (getAction()) {

            // 抢红包
            case AC_MarketPlanGrap:
                MarketPlanGrapMessage msgPlanGrapMessage = (MarketPlanGrapMessage) getSendData().get(PARAMS_REQUEST);
                return ClientService.getMarketPlanGrap(reqURL, msgPlanGrapMessage);
            
            // 微信订单
            case AC_PAY_WX:
                WxPayRequestMessage wxPayRequestMessage = (WxPayRequestMessage) getSendData().get(PARAMS_REQUEST);
                return ClientService.wxPayRequesst(reqURL, wxPayRequestMessage);
                
            // 消息
            case AC_MESSAGE:
                AppSystemMessage msg = (AppSystemMessage) getSendData().get(PARAMS_REQUEST);
                return ClientService.getAppMessage(reqURL, msg);

            // 首页
            case AC_MAIN:
                // Unlike AC_MAIN_2, this case takes no paging values from the send data.
                return ClientService.queryIndexPage(reqURL);

            // 首页
            case AC_MAIN_2:
                // Paging values are read as Integer, and an absent key gives null rather than a
                // default. The call takes perPageCount before pageIndex, the reverse of the order
                // they are read. For example, page 2 with 10 items becomes queryIndexPage(reqURL,
                // 10, 2).
                Integer pageIndex = (Integer) getSendData().get(PARAMS_PAGE_INDEX);
                Integer perPageCount = (Integer) getSendData().get(PARAMS_COUNT);
                return ClientService.queryIndexPage(
                        reqURL, perPageCount, pageIndex);

            // 启动界面
            case AC_WELCOME:
                ArticleMessage articleRequest = (ArticleMessage) getSendData().get(PARAMS_REQUEST);
                return ClientService.queryStartArticle(reqURL, articleRequest);

            // 普通红包列表
            case AC_SEND_RED:
                MarketPlanMessage marketPlanMessage = (MarketPlanMessage) getSendData().get(PARAMS_REQUEST);
                return ClientService.sendHongbao(reqURL, marketPlanMessage);

            // 高富帅红包列表
            case AC_TUHAO_HONGBAO:
                AppRedPacketsListMessage tuhaoRequest = (AppRedPacketsListMessage) getSendData().get(PARAMS_REQUEST);
                return ClientService.queryAppRedPacketsList(
                        reqURL, tuhaoRequest);

            // 高级红包领取
            case AC_QIYE_HONGBAO:
                // AC_QIYE_HONGBAO, AC_TTU_hongbao, AC_Share_hongbao and AC_LotteryEnterprise all
                // send a LotteryValidateMessage. Only the ClientService method chosen tells them
                // apart, so the message type alone does not show which action it belongs to.
                LotteryValidateMessage request_enterprise =
                        (LotteryValidateMessage) getSendData().get(PARAMS_REQUEST);
                return ClientService.queryQiyeHongbao(
                        reqURL, request_enterprise);

            // 高富帅红包领取
            case AC_TTU_hongbao:
                LotteryValidateMessage request_tuhao =
                        (LotteryValidateMessage) getSendData().get(PARAMS_REQUEST);
                return ClientService.queryTuhaoHongbao(reqURL, request_tuhao);
                
            // 分享达人
            case AC_Share_hongbao:
            	LotteryValidateMessage request_share =
                        (LotteryValidateMessage) getSendData().get(PARAMS_REQUEST);
                return ClientService.lottery(reqURL, request_share);
            // 签到
            case AC_QIANDAO:
                // Sign-in sends no request message; only the URL is passed.
                return ClientService.qiandao(reqURL);

            // 抽用户
            case AC_LotteryEnterprise:
                LotteryValidateMessage lotteryActivityMessage =
                        (LotteryValidateMessage) getSendData().get(PARAMS_REQUEST);
                return ClientService.lotteryEnterprise(reqURL, lotteryActivityMessage);
            
            // 抽用户 查看抽奖记录
            case queryLotteryActivityList:
                LotteryActivityListMessage lotteryList =
                        (LotteryActivityListMessage) getSendData().get(PARAMS_REQUEST);
                return ClientService.queryLotteryActivityList(reqURL, lotteryList);
                
            case skipToAppWechatWithDraw:
                SkipToWechatWithDrawMessage message = (SkipToWechatWithDrawMessage) getSendData().get(PARAMS_REQUEST);
                return ClientService.getWebChatWithDrawInfo(reqURL, message);
                
        }
        return null;
    }

}

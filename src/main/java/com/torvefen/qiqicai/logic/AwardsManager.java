/*
 * Maps an award-related action ID to one ClientService call, always against the same fixed request
 * URL. doHttp switches on getAction(), takes the request object out of getSendData() under one of
 * the PARAMS_ keys, casts it to the message type that action expects and returns whatever
 * ClientService returns. An ID that matches no case gives null. The caller must set the action and
 * store a matching object under the right key before doHttp runs.
 */
package com.torvefen.qiqicai.logic;

import com.googlez.framework.net.http.HttpManager;
import com.torvefen.qiqicai.logic.port.ClientService;
import com.torvefen.qiqicai.model.message.IssueInfoMessage;
import com.torvefen.qiqicai.model.message.IssueNameInfoMessage;
import com.torvefen.qiqicai.model.message.PersonInfoMessage;

public class AwardsManager extends HttpManager {

    /** ************************** 请求ActionID引用区 **************************** */
    public static final int AC_QUERY_PAIH = 268435457;
    public static final int AC_QUERY_PAIH_2 = 268435458;

    public static final int AC_QUERY_AWARD = 268435459;

    // 往期奖金
    public static final int AC_QUERY_AWARD_LIST = 268435460;

    // 中奖历史
    public static final int AC_QUERY_AWARDS_HISTORY_LIST = 268435461;

    // 完善中奖人信息
    public static final int AC_CompletePersonInfo = 268435462;

    /** ************************** 请求/应答参数引用区 **************************** */
    public static final String PARAMS_PAGE_INDEX = "pageIndex";
    public static final String PARAMS_PER_PAGE_COUNT = "perPageCount";
    public static final String PARAMS_DATE = "queryDate";
    public static final String PARAMS_MESSAGE = "Message";
    public static final String PARAMS_AWARD_QUERY_LIST_MESSAGE =
            "awardQueryListMessage";

    private static final String TAG = "AwardsManager";

    public Object doHttp() {

        String reqURL = "https://api.example/clientrequest/process.htm";
        switch (getAction()) {

            // 中奖历史
            case AC_QUERY_AWARDS_HISTORY_LIST:
                // This key is shared with AC_CompletePersonInfo, which casts its value to
                // PersonInfoMessage instead. The caller must therefore store an
                // IssueNameInfoMessage here, or the cast throws ClassCastException.
                IssueNameInfoMessage queryAwardListMessage = (IssueNameInfoMessage) getSendData().get(
                        PARAMS_AWARD_QUERY_LIST_MESSAGE);
                return ClientService.awardsQueryHistoryList(
                        reqURL, queryAwardListMessage);

            // Neither PaiH query takes anything from the send data; only the URL is passed.
            case AC_QUERY_PAIH_2:
                return ClientService.awardsQueryPaiH2(reqURL);
            case AC_QUERY_PAIH:
                return ClientService.awardsQueryPaiH(reqURL);
            case AC_QUERY_AWARD_LIST:
                // AC_QUERY_AWARD_LIST and AC_QUERY_AWARD both read an IssueInfoMessage under
                // PARAMS_MESSAGE and differ only in which ClientService method they call.
                IssueInfoMessage issueInfoMessage = (IssueInfoMessage) getSendData().get(
                        PARAMS_MESSAGE);
                return ClientService.historyIssueQuery(
                        reqURL, issueInfoMessage);
            case AC_QUERY_AWARD:
                IssueInfoMessage issueInfoMessage1 = (IssueInfoMessage) getSendData().get(
                        PARAMS_MESSAGE);
                return ClientService.awardsQuery(reqURL, issueInfoMessage1);

            // 完善中奖人信息
            case AC_CompletePersonInfo:
                PersonInfoMessage message = (PersonInfoMessage) getSendData().get(
                        PARAMS_AWARD_QUERY_LIST_MESSAGE);
                return ClientService.completePersonInfo(reqURL, message);

        }
        // Reached only when the action matches no case, because every case returns directly.
        return null;
    }

}

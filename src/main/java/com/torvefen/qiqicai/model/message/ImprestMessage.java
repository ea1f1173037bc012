/*
 * Carries a top-up request: enterprise number, money as text, provider id, pay order id, result
 * return URL and channel id. The channel id is read from QiQiApp.channelId when each object is
 * constructed, so later changes to that static field do not reach existing messages.
 */
package com.torvefen.qiqicai.model.message;

import com.torvefen.qiqicai.QiQiApp;

/**
 * 充值消息
 *
 *
 */
public class ImprestMessage extends PrivateMessage {
    private static final long serialVersionUID = 1L;
    
    /**
     * 企业编号
     */
    private Long enterpriseNo;
    
    /**
     * 充值金额
     */
    private String money;
    
    /**
     * 充值渠道
     */
    private String providerId;
    
    /**
     * 充优秀支付订单
     */
    private String payOrderId;
    
    /**
     * 返回充值结果的地址
     */
    private String returnBgUrl;
    /**
     * 渠道编号
     */
    private String channelId = QiQiApp.channelId;
    
    /**
     * setChannelId overrides the app-wide default for this message only.
     */
    public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public Long getEnterpriseNo() {
        return enterpriseNo;
    }
    
    public void setEnterpriseNo(Long enterpriseNo) {
        this.enterpriseNo = enterpriseNo;
    }

    public String getMoney() {
        return money;
    }
    
    /**
     * The money is held as text, so formatting and parsing are left to the caller.
     */
    public void setMoney(String money) {
        this.money = money;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public String getReturnBgUrl() {
        return returnBgUrl;
    }

    public void setReturnBgUrl(String returnBgUrl) {
        this.returnBgUrl = returnBgUrl;
    }


}

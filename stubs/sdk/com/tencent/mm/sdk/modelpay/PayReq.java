/*
 * Stand-in for com.tencent.mm.sdk.modelpay.PayReq of the WeChat SDK (libammsdk), which no registry
 * serves under this package. The fields of a WeChat pay request, filled from the server's pre-pay answer.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** 微信支付请求 */
public class PayReq extends BaseReq {

	public String appId;
	public String partnerId;
	public String prepayId;
	public String nonceStr;
	public String timeStamp;
	public String packageValue;
	public String sign;
}

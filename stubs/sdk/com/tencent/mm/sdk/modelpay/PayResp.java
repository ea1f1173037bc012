/*
 * Stand-in for com.tencent.mm.sdk.modelpay.PayResp of the WeChat SDK (libammsdk), which no registry
 * serves under this package.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

/** 微信支付结果，errCode 为 ERR_OK 时已支付 */
public class PayResp extends BaseResp {

	private static final long serialVersionUID = 1L;
}

/*
 * Carries one page of AccountLogVo entries for one AccountTransType, plus paging values, as a
 * serializable PrivateMessage. It only stores what callers set and does no paging itself.
 */
package com.torvefen.qiqicai.model.message;

import com.torvefen.qiqicai.model.vo.AccountLogVo;
import com.torvefen.qiqicai.model.vo.AccountTransType;

/**
 * 账户日志消息
 *
 */
public class AccountLogMessage extends PrivateMessage {
	/**
	 * An explicit id keeps serialized forms compatible while the fields stay the same; changing it
	 * breaks reading of older forms.
	 */
	private static final long serialVersionUID = 1939888949408806964L;

	private AccountTransType accountTransType;
	
	private AccountLogVo[] accountLogs;
	
	/**
	 * The boxed Integer and Long paging fields stay null until set, so readers must check for null
	 * before unboxing.
	 */
	private Integer count;
	
	private Integer pageIndex;
	
	private Long totalCount;
	
	public AccountTransType getAccountTransType() {
		return accountTransType;
	}

	public void setAccountTransType(AccountTransType accountTransType) {
		this.accountTransType = accountTransType;
	}

	public AccountLogVo[] getAccountLogs() {
		return accountLogs;
	}
	
	public void setAccountLogs(AccountLogVo[] accountLogs) {
		this.accountLogs = accountLogs;
	}
	
	public Integer getCount() {
		return count;
	}
	
	public Integer getPageIndex() {
		return pageIndex;
	}
	
	public Long getTotalCount() {
		return totalCount;
	}
	
	public void setCount(Integer count) {
		this.count = count;
	}
	
	public void setPageIndex(Integer pageIndex) {
		this.pageIndex = pageIndex;
	}
	
	public void setTotalCount(Long totalCount) {
		this.totalCount = totalCount;
	}


}

/*
 * Holds one issue's draw details for a response: the issue name, winning code and draw time,
 * per-level bet counts and amounts, neighbouring issue names, a history list, order and photo
 * arrays, and bonus data. It is a getter/setter bean over PrivateMessage with no logic, so every
 * value is exactly what the caller set.
 */
package com.torvefen.qiqicai.model.message;

import com.torvefen.qiqicai.model.vo.IndexArticleVo;
import com.torvefen.qiqicai.model.vo.IssueVo;
import com.torvefen.qiqicai.model.vo.RedPacketsVo;

public class IssueInfoMessage extends PrivateMessage {
	/**
	 * Fixed identifier for Java serialization; changing it stops instances serialized under the
	 * old value from being read back.
	 */
	private static final long serialVersionUID = 1939883475408806964L;
	private String issueName;
	private String winningCode;
	private String drawTime;
	/**
	 * The level amounts and counts are Strings, so any arithmetic needs parsing first, while
	 * issuebonusMoney is a Long.
	 */
	private String oneLevelBetNum;
	private String oneLevelMoney;
	private String twoLevelBetNum;
	private String twoLevelMoney;
	private String upIssueName;
	private String dwIssueName;
	/**
	 * Array fields are stored and returned by reference, so the caller's array and this message
	 * share the same elements.
	 */
	private IssueVo[] historyIssueList;
	/**
	 * Null until set, unlike totalCount, which is a primitive and reads 0 when never set.
	 */
	private Integer gameId;
	private Long issuebonusMoney;
	private RedPacketsVo[] personalorderlists;
	private IndexArticleVo[] indexScrollPhotoLists;
	private String bonusState;
	/**
	 * Because the field itself is named getWinCode, its accessors become getGetWinCode and
	 * setGetWinCode, and bean-based mappers see a property called getWinCode; renaming the field
	 * renames that property.
	 */
	private String getWinCode;
	private int totalCount;
    /**
     * Kept as a String here; LotteryActivityListMessage holds a field of the same name as a Long,
     * so values moving between the two need conversion.
     */
    private String enterpriseNo;
    
	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public String getGetWinCode() {
		return getWinCode;
	}

	public void setGetWinCode(String getWinCode) {
		this.getWinCode = getWinCode;
	}

	public String getBonusState() {
		return bonusState;
	}

	public void setBonusState(String bonusState) {
		this.bonusState = bonusState;
	}

	public IndexArticleVo[] getIndexScrollPhotoLists() {
		return indexScrollPhotoLists;
	}

	public void setIndexScrollPhotoLists(
			IndexArticleVo[] indexScrollPhotoLists) {
		this.indexScrollPhotoLists = indexScrollPhotoLists;
	}

	public RedPacketsVo[] getPersonalorderlists() {
		return personalorderlists;
	}

	public void setPersonalorderlists(RedPacketsVo[] personalorderlists) {
		this.personalorderlists = personalorderlists;
	}

	public Long getIssuebonusMoney() {
		return issuebonusMoney;
	}

	public void setIssuebonusMoney(Long issuebonusMoney) {
		this.issuebonusMoney = issuebonusMoney;
	}

	public String getIssueName() {
		return issueName;
	}

	public void setIssueName(String issueName) {
		this.issueName = issueName;
	}

	public String getWinningCode() {
		return winningCode;
	}

	public void setWinningCode(String winningCode) {
		this.winningCode = winningCode;
	}

	public String getDrawTime() {
		return drawTime;
	}

	public void setDrawTime(String drawTime) {
		this.drawTime = drawTime;
	}

	public String getOneLevelBetNum() {
		return oneLevelBetNum;
	}

	public void setOneLevelBetNum(String oneLevelBetNum) {
		this.oneLevelBetNum = oneLevelBetNum;
	}

	public String getOneLevelMoney() {
		return oneLevelMoney;
	}

	public void setOneLevelMoney(String oneLevelMoney) {
		this.oneLevelMoney = oneLevelMoney;
	}

	public String getTwoLevelBetNum() {
		return twoLevelBetNum;
	}

	public void setTwoLevelBetNum(String twoLevelBetNum) {
		this.twoLevelBetNum = twoLevelBetNum;
	}

	public String getTwoLevelMoney() {
		return twoLevelMoney;
	}

	public void setTwoLevelMoney(String twoLevelMoney) {
		this.twoLevelMoney = twoLevelMoney;
	}

	public String getUpIssueName() {
		return upIssueName;
	}

	public void setUpIssueName(String upIssueName) {
		this.upIssueName = upIssueName;
	}

	public String getDwIssueName() {
		return dwIssueName;
	}

	public void setDwIssueName(String dwIssueName) {
		this.dwIssueName = dwIssueName;
	}

	public Integer getGameId() {
		return gameId;
	}

	public void setGameId(Integer gameId) {
		this.gameId = gameId;
	}

	public IssueVo[] getHistoryIssueList() {
		return historyIssueList;
	}

	public void setHistoryIssueList(IssueVo[] historyIssueList) {
		this.historyIssueList = historyIssueList;
	}

    public String getEnterpriseNo() {
        return enterpriseNo;
    }

    public void setEnterpriseNo(String enterpriseNo) {
        this.enterpriseNo = enterpriseNo;
    }

}

/*
 * Returns one page of AwardMessage results as a PublicMessage. It also carries paging numbers, a
 * total bonus sum, a news issue name and end time, the server system time and a shared omission
 * map keyed by string. Members only store and return values; callers fill them, and the class does
 * no paging or summing. isShowGameLogo starts true and gameOmitMap starts empty, so both are
 * non-null until a setter replaces them.
 */
package com.torvefen.qiqicai.model.message;

import com.torvefen.qiqicai.model.vo.GameOmit;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AwardQueryListResponse extends PublicMessage {
    private static final long serialVersionUID = -1334996932624699599L;

    private Long totalBonusMoney;

    private String newsIssueName;

    private Integer pageIndex;

    private Integer count;

    private Long totalCount;

    private Date newsIssueEndTime;

    private Date systemTime;

    /**
     * The array is stored as given, not copied, and is null when no list was set.
     */
    private AwardMessage[] awardList;

    /**
     * This field is package-private. The getter returns this same map instance, so a caller that
     * adds entries changes the response directly.
     */
    Map<String, GameOmit> gameOmitMap = new HashMap<String, GameOmit>();

    /**
     * A boxed Boolean that defaults to true; setIsShowGameLogo(null) makes the getter return null.
     */
    private Boolean isShowGameLogo = true;

    public Boolean getIsShowGameLogo() {
        return isShowGameLogo;
    }

    public void setIsShowGameLogo(Boolean isShowGameLogo) {
        this.isShowGameLogo = isShowGameLogo;
    }

    public Long getTotalBonusMoney() {
        return totalBonusMoney;
    }

    public void setTotalBonusMoney(Long totalBonusMoney) {
        this.totalBonusMoney = totalBonusMoney;
    }

    public String getNewsIssueName() {
        return newsIssueName;
    }

    public void setNewsIssueName(String newsIssueName) {
        this.newsIssueName = newsIssueName;
    }

    public Date getNewsIssueEndTime() {
        return newsIssueEndTime;
    }

    public void setNewsIssueEndTime(Date newsIssueEndTime) {
        this.newsIssueEndTime = newsIssueEndTime;
    }

    public Date getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(Date systemTime) {
        this.systemTime = systemTime;
    }

    public Map<String, GameOmit> getGameOmitMap() {
        return gameOmitMap;
    }

    public void setGameOmitMap(Map<String, GameOmit> gameOmitMap) {
        this.gameOmitMap = gameOmitMap;
    }

    public Long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Long totalCount) {
        this.totalCount = totalCount;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public AwardMessage[] getAwardList() {
        return awardList;
    }

    public void setAwardList(AwardMessage[] awardList) {
        this.awardList = awardList;
    }

}

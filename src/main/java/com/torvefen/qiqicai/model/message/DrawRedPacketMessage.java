/*
 * Holds an enterprise number, prize money, a red packet count, a page index and page size, and an
 * array of RedPacketsVo results. Fields are only stored; no paging is done here.
 */
package com.torvefen.qiqicai.model.message;

import com.torvefen.qiqicai.model.vo.RedPacketsVo;

/**
 * 初始化抽奖，和别的业务结合可以只用于开奖
 */
public class DrawRedPacketMessage extends PrivateMessage {

    /**
     * Fixed at 1L; any change breaks reading of previously serialized forms.
     */
    private static final long serialVersionUID = 1L;

    /** 企业活动编号 */
    private Long enterpriseNo;

    /** 中奖金额 */
    private Double prizeMoney;
    
    /** 红包个数 */
    private String redPacketCount;

    /** 查询页数 */
    private Integer pageIndex;

    /** 查询记录数 */
    private Integer pageSize;
    
    
    /**
     * The array is kept by reference and is null until set, so callers should check it before
     * iterating.
     */
    private RedPacketsVo[] redPacketList;
    
    
    /**
     * The count is kept as a String, not a number, so callers parse it themselves.
     */
    public String getRedPacketCount() {
        return redPacketCount;
    }

    public Double getPrizeMoney() {
        return prizeMoney;
    }

    public Long getEnterpriseNo() {
        return enterpriseNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public RedPacketsVo[] getRedPacketList() {
        return redPacketList;
    }

    public void setRedPacketCount(String redPacketCount) {
        this.redPacketCount = redPacketCount;
    }
    
    public void setPrizeMoney(Double prizeMoney) {
        this.prizeMoney = prizeMoney;
    }

    public void setEnterpriseNo(Long enterpriseNo) {
        this.enterpriseNo = enterpriseNo;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setRedPacketList(RedPacketsVo[] redPacketList) {
        this.redPacketList = redPacketList;
    }
    
}

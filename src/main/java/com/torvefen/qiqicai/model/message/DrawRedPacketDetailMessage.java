/*
 * Holds one red packet draw for a user: activity and enterprise numbers, a draw rate string, an
 * open id, the drawn RedPacketsVo, an order id and whether the draw won. Values are only stored
 * and returned; no method computes the rate or the outcome.
 */
package com.torvefen.qiqicai.model.message;

import com.torvefen.qiqicai.model.vo.RedPacketsVo;

/**
 * 初始化抽奖，和别的业务结合可以只用于开奖
 */
public class DrawRedPacketDetailMessage extends PrivateMessage {

    private static final long serialVersionUID = 1L;

    /** 活动id */
    private Long activityId;

    /** 企业活动编号 */
    private Long enterpriseNo;

    /**
     * 百分之多少中奖，0.1,0.11
     */
    private String drawRate;

    private String openId;
    
    /**
     * Stored by reference, so later edits to that object show through this message.
     */
    private RedPacketsVo redPacketVo;
    
    private Long orderId;
    
    /**
     * A primitive boolean, so it reads false until setWin(true) is called. Its accessors follow
     * bean naming as isWin() and setWin().
     */
    private boolean isWin;
    public Long getActivityId() {
        return activityId;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public String getDrawRate() {
        return drawRate;
    }

    public void setDrawRate(String drawRate) {
        this.drawRate = drawRate;
    }

    public Long getEnterpriseNo() {
        return enterpriseNo;
    }
    
    public String getOpenId() {
        return openId;
    }

    
    public RedPacketsVo getRedPacketVo() {
        return redPacketVo;
    }


    public void setEnterpriseNo(Long enterpriseNo) {
        this.enterpriseNo = enterpriseNo;
    }
    
    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setRedPacketVo(RedPacketsVo redPacketVo) {
        this.redPacketVo = redPacketVo;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public boolean isWin() {
        return isWin;
    }

    public void setWin(boolean isWin) {
        this.isWin = isWin;
    }

}

package com.torvefen.qiqicai.model.vo;

/**
 * 交易模式
 */
public enum TradeMode {
}

package com.torvefen.qiqicai.model.vo;

/**
 * 银行
 */
public enum BankType {
}

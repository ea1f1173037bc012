package com.torvefen.qiqicai.model;

public enum AccoutType {
	NormalAccout, // 普通帐号
	Bank306Accout // 306帐号
}

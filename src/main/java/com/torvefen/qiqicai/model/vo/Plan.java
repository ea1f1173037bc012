/*
 * Holds the data of one betting plan as a mutable, serializable bean: private fields reached
 * through plain getters and setters, plus nested enums that give each source, state, status and
 * type value a display label. Nothing in the class checks or links fields to one another, so
 * keeping counts, money and states consistent is up to the code that fills the bean. The only
 * logic is in getTotalIssueCount, which reports the stored issue count without its sign, and in
 * BetType.valueOfCode, which maps a numeric source code back to its constant. Three fields,
 * prizeMoney, refundMoney and recruitType, are declared after the accessors at the bottom of the
 * class.
 */
package com.torvefen.qiqicai.model.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * Enum fields go through Java serialization by constant name only, so their text and value fields
 * are not written; renaming a constant makes older serialized plans unreadable, while reordering
 * constants does not.
 */
public class Plan implements Serializable{

	/**
	 * A fixed serialVersionUID keeps serialized forms readable across recompiles as long as field
	 * changes stay compatible; changing this number makes previously serialized plans fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 8581611970503105053L;

	/**
	 * 发起人
	 */
	private String recruitNickName;
	
	/**
	 * 奖金明细 (0;100|1;500|4;200|5;500|6;500|7;500|8;500|9;100|12;1000|13;1000|
	 * 15;500|18;500)
	 */
	private String anteTypeList;

	/**
	 * 续跑期数
	 */
	private Integer autoBetNum;

	/**
	 * 允许自动优化详情
	 */
	private BoolValue autoIsDeduct;

	/**
	 * 是否设置自动续跑条件
	 */
	private BoolValue autoIsResume;

	/**
	 * 服务生成
	 */
	private BoolValue autoIsServerRandom;

	/**
	 * 自动续跑最后一期
	 */
	private String autoLastIssueName;

	/**
	 * 投注卡号
	 */
	private String betCardNo;

	/**
	 * 投注金额
	 */
	private Integer betMoney;

	/**
	 * 投注注数
	 */
	private Integer betNum;

	/**
	 * 投注途径
	 */
	private BetType betSource;

	/**
	 * 中奖是否跟单
	 */
	private BoolValue bonusFollow;

	/**
	 * 中奖状态
	 */
	private PlanBonusState bonusState;

	/**
	 * 方案id
	 */
	private Long id;

	/**
	 * 号码详情
	 */
	private String codeDetail;

	/**
	 * 号码文本内容 1X6/N;02,04,05,07,16/N;19
	 */
	private String codeText;

	/**
	 * 提成百分比
	 */
	private Integer commissionRate;

	/**
	 * 方案创建时间
	 */
	private Date createTime;

	/**
	 * 出票成功数
	 */
	private Integer dealCount;

	/**
	 * 第三方订单Id
	 */
	private String externalId;

	/**
	 * 出票失败数
	 */
	private Integer failureCount;

	/**
	 * 追号最后一期
	 */
	private String followLastIssueName;

	/**
	 * 彩种玩法
	 */
	private Integer gameId;

	/**
	 * 是否统计中奖
	 */
	private BoolValue isBonusStatistics;

	/**
	 * 是否已保底
	 */
	private BoolValue isProtect;

	/**
	 * 设置奖金停止
	 */
	private BoolValue isResume;

	/**
	 * 是否统计命中
	 */
	private BoolValue isSuccessStatistics;

	/**
	 * 期号
	 */
	private String issueName;
	/**
	 * Stored and returned as is: the getter hands back the same Date object, so a caller that
	 * mutates it changes this plan.
	 */
	private Date joinEndTime;
	/**
	 * 是否产生中奖记录
	 */
	private BoolValue isWin;

	/**
	 * 公开等级
	 */
	private Integer openLevel;

	/**
	 * 认购金额
	 */
	private Integer partMoney;

	/**
	 * Boxed Float, so it is null until set; a caller that unboxes it into a float on an unset plan
	 * gets a NullPointerException.
	 */
	private Float percent;

	/**
	 * 投注倍数
	 */
	private Integer playTimes;

	/**
	 * 投注玩法
	 */
	private Integer playType;

	/**
	 * 合买发起描叙
	 */
	private String note = "";

	/**
	 * 自动定投恢复ID
	 */
	private Long resumeId;

	/**
	 * 保底总数
	 */
	private Integer protectShareCount;

	/**
	 * 发送状态
	 */
	private SendState sendState;

	/**
	 * 发送时间
	 */
	private Date sendTime;

	/**
	 * 方案逻辑状态
	 */
	private PlanState state;

	/**
	 * 方案定义状态
	 */
	private PlanStatus status;

	/**
	 * 方案状态描述 用以记录各种状态变化的描述
	 */
	private String statusNote;

	/**
	 * 代购店ID(并非彩店)
	 */
	private String storeId;

	/**
	 * 出票成功期数
	 */
	private Integer successCount;

	/**
	 * 方案成功时间
	 */
	private Date successTime;

	/**
	 * 出票张数
	 */
	private Integer ticketCount;

	/**
	 * 方案标题
	 */
	private String title = "这家伙很懒，只想中大奖";

	/**
	 * 投注期数，读取时取绝对值
	 */
	private Integer totalIssueCount;

	/**
	 * Unlike totalIssueCount, this count is returned exactly as stored, sign included.
	 */
	private Integer totalShareCount;

	/**
	 * 认购方案类型
	 */
	private PlanType type;

	/**
	 * Nothing in this class sets it on its own; it changes only when setUpdateTime is called.
	 */
	private Date updateTime;
	
    /**
     * 支持上传文件截止时间
     */
    private Date upfileEndTime;

	/**
	 * 提交时的用户名
	 */
	private String userName;

	/**
	 * 中奖号码
	 */
	private String winningCode;

	/**
	 * 销售份数
	 */
	private Integer sellShareCount;

	/**
	 * 投注途径
	 * 
	 */
	public enum BetType {
		/**
		 * 活动送彩票
		 */
		ACTIVITY("活动送彩票", 10),
		/**
		 * Android
		 */
		ANDROID("安卓客户端", 34),
		/**
		 * 苹果客户端
		 */
		APPLE("苹果客户端", 38),
		/**
		 * 定投
		 */
		AUTO("定投", 4),
		/**
		 * 后台管理
		 */
		BACKMANAGER("后台管理", 20),
		/**
		 * 银行网银
		 */
		BANKSTORE("银行网银", 5),
		/**
		 * 代购
		 */
		BUY("代购", 12),
		/**
		 * 306
		 */
		BUY306("银行线下306订单", 15),
		/**
		 * 交行手机客户端
		 */
		COMMPHONECLIENT("交行手机客户端", 8),
		/**
		 * 追号投注
		 */
		FOLLOW("追号投注", 11),
		/**
		 * 联动优势
		 */
		LDYS("联动优势", 7),
		/**
		 * 网店
		 */
		MALL("网店", 35),
		/**
		 * 多媒体
		 */
		MEDIA("多媒体", 6),
		/**
		 * 短信
		 */
		MESSAGE("短信", 2),
		/**
		 * 网络
		 */
		NETWORK("网络", 3),
		/**
		 * 电话
		 */
		PHONE("电话", 1),
		/**
		 * 期期彩
		 */
		QQC("期期彩", 37),
		/**
		 * 合买
		 */
		UNION("合买", 13),
		/**
		 * wap
		 */
		WAP("WAP客户端", 36),
		/**
		 * 上海WAP
		 */
		WAPSH("上海WAP", 9),
		/**
		 * 网页客户端
		 */
		WEB("网页客户端", 31),
		/**
		 * 网页幸运选号
		 */
		WEB_LUCK("网页幸运选号", 32),
		/**
		 * 网页图表
		 */
		WEB_TB("网页图表", 33);
		/**
		 * Each constant is a single shared instance, so a label changed through setText is seen by
		 * every Plan and every caller in the JVM.
		 */
		private String text;
		/**
		 * Numeric code matched by valueOfCode; the 23 declared codes are all distinct, which keeps
		 * the lookup unambiguous.
		 */
		private int value;

		/**
		 * Scans the constants in declaration order and returns the first whose value equals code;
		 * for example 13 yields UNION, while 14, which no constant uses, falls through to the
		 * exception. If setValue ever gave two constants the same code, the one declared first
		 * would win.
		 */
		public static BetType valueOfCode(int code) {
			// values() builds a new array copy on each call, so every lookup allocates before
			// scanning.
			BetType[] types = BetType.values();
			for (BetType type : types) {
				if (type.getValue() == code) {
					return type;
				}
			}
			// Unknown codes are not mapped to null but thrown as an unchecked exception, so
			// callers decoding stored codes must catch it or be sure the code exists.
			throw new RuntimeException("unkown BetType value of" + code);
		}

		private BetType(String text, int value) {
			this.text = text;
			this.value = value;
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

		public int getValue() {
			return value;
		}

		/**
		 * Changes the code that valueOfCode matches for all callers; afterwards the constant's old
		 * code throws unless another constant holds it.
		 */
		public void setValue(int value) {
			this.value = value;
		}
	}

	/**
	 * 中奖状态
	 * 
	 */
	public enum PlanBonusState {
		/**
		 * 已派奖
		 */
		BONUSED("已派奖"),
		/**
		 * 派奖中
		 */
		BONUSNING("派奖中"),
		/**
		 * 已开奖
		 */
		CHECKED("已开奖"),
		/**
		 * 人工派奖
		 */
		MANUAL("人工派奖"),
		/**
		 * 等待开奖
		 */
		UNCHECKED("等待开奖");
		/**
		 * The label is not part of identity: equality, switch and serialization use the constant,
		 * so a label changed through setText never alters comparisons.
		 */
		private String text;

		private PlanBonusState(String text) {
			this.text = text;
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}
	}

	/**
	 * 方案逻辑状态定义
	 * 
	 */
	public enum PlanState {
		/**
		 * 已退单
		 */
		CANCEL("已退单"),
		/**
		 * 出票失败
		 */
		FAIL("出票失败"),
		/**
		 * 出票中
		 */
		PROCESS("出票中"),
		/**
		 * 已发起
		 */
		START("已发起"),
		/**
		 * 出票成功
		 */
		SUCCESS("出票成功"),
		/**
		 * 等待付款
		 */
		WAITPAY("等待付款");
		private String text;

		private PlanState(String text) {
			this.text = text;
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}
	}

	/**
	 * 方案状态定义
	 * 
	 */
	public enum PlanStatus {
		/**
		 * 撤销
		 */
		CANCEL("撤销"),
		/**
		 * 流单
		 */
		MISCARRY("流单"),
		/**
		 * 完成
		 */
		OVER("完成"),
		/**
		 * 进行中
		 */
		PROCESS("进行中"),
		/**
		 * 方案已满员
		 */
		STOPJOIN("方案已满员");
		/**
		 * PlanStatus shares the constant names CANCEL and PROCESS with PlanState, but they are
		 * distinct types, so state and status must each be compared against its own enum.
		 */
		private String text;

		private PlanStatus(String text) {
			this.text = text;
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}
	}

	/**
	 * 认购方案类型定义
	 * 
	 */
	public enum PlanType {
		/**
		 * 代购
		 */
		AGENCYBUY("代购"),
		/**
		 * 银行线下306
		 */
		BANKBUY306("银行线下306"),
		/**
		 * 306
		 */
		BUY306("306套餐"),
		/**
		 * 自动定投
		 */
		FIXEDBUY("自动定投"),
		/**
		 * 追号
		 */
		FOLLOWBUY("追号"),
		/**
		 * 合买
		 */
		UNITEBUY("合买");
		private String text;

		private PlanType(String text) {
			this.text = text;
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}
	}

	/**
	 * 发送状态
	 * 
	 */
	public enum SendState {
		/**
		 * 已发送
		 */
		SENDED("已发送"),
		/**
		 * 发送中
		 */
		SENDING("发送中"),
		/**
		 * 未发送
		 */
		UNSEND("未发送");
		private String text;

		private SendState(String text) {
			this.text = text;
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}
	}

	/**
	 * 合买定义
	 * 
	 */
	public enum PlanRecruitType {
		/**
		 * 定向招股
		 */
		DIRECT("定向招股"),
		/**
		 * 非定向招股
		 */
		UNDIRECT("非定向招股");

		/**
		 * Backs the recruitType field declared at the end of the class.
		 */
		private String text;

		private PlanRecruitType(String text) {
			this.text = text;
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}
	}

	/**
	 * Returned as the raw string; nothing here parses the pairs shown in the field comment.
	 */
	public String getAnteTypeList() {
		return anteTypeList;
	}

	public Integer getAutoBetNum() {
		return autoBetNum;
	}

	public BoolValue getAutoIsDeduct() {
		return autoIsDeduct;
	}

	public BoolValue getAutoIsResume() {
		return autoIsResume;
	}

	public BoolValue getAutoIsServerRandom() {
		return autoIsServerRandom;
	}

	public String getAutoLastIssueName() {
		return autoLastIssueName;
	}

	public String getBetCardNo() {
		return betCardNo;
	}

	public Integer getBetMoney() {
		return betMoney;
	}

	public Integer getBetNum() {
		return betNum;
	}

	public BetType getBetSource() {
		return betSource;
	}

	public BoolValue getBonusFollow() {
		return bonusFollow;
	}

	public PlanBonusState getBonusState() {
		return bonusState;
	}

	public String getCodeDetail() {
		return codeDetail;
	}

	public String getCodeText() {
		return codeText;
	}

	public Integer getCommissionRate() {
		return commissionRate;
	}

	/**
	 * Returns the stored Date object itself, not a copy, so mutating the result changes this plan;
	 * the other Date getters and setters share and hand out references the same way.
	 */
	public Date getCreateTime() {
		return createTime;
	}

	public Integer getDealCount() {
		return dealCount;
	}

	public String getExternalId() {
		return externalId;
	}

	public Integer getFailureCount() {
		return failureCount;
	}

	public String getFollowLastIssueName() {
		return followLastIssueName;
	}

	public Integer getGameId() {
		return gameId;
	}

	public Long getId() {
		return id;
	}

	public BoolValue getIsBonusStatistics() {
		return isBonusStatistics;
	}

	public BoolValue getIsProtect() {
		return isProtect;
	}

	public BoolValue getIsResume() {
		return isResume;
	}

	public BoolValue getIsSuccessStatistics() {
		return isSuccessStatistics;
	}

	public String getIssueName() {
		return issueName;
	}

	public BoolValue getIsWin() {
		return isWin;
	}

	public Date getJoinEndTime() {
		return joinEndTime;
	}

	/**
	 * Starts as an empty string, so it is non-null unless setNote(null) is called.
	 */
	public String getNote() {
		return note;
	}

	public Integer getOpenLevel() {
		return openLevel;
	}

	public Integer getPartMoney() {
		return partMoney;
	}

	public Float getPercent() {
		return percent;
	}

	public Integer getPlayTimes() {
		return playTimes;
	}

	public Integer getPlayType() {
		return playType;
	}

	/**
	 * prizeMoney is declared at the end of the class; a field is in scope throughout the class
	 * body, so its position has no effect.
	 */
	public Integer getPrizeMoney() {
		return prizeMoney;
	}

	public Integer getProtectShareCount() {
		return protectShareCount;
	}

	public String getRecruitNickName() {
		return recruitNickName;
	}

	/**
	 * Null until setRecruitType is called, since the field has no initializer.
	 */
	public PlanRecruitType getRecruitType() {
		return recruitType;
	}

	public Integer getRefundMoney() {
		return refundMoney;
	}

	public Long getResumeId() {
		return resumeId;
	}

	public Integer getSellShareCount() {
		return sellShareCount;
	}

	public SendState getSendState() {
		return sendState;
	}

	public Date getSendTime() {
		return sendTime;
	}

	public PlanState getState() {
		return state;
	}

	public PlanStatus getStatus() {
		return status;
	}

	public String getStatusNote() {
		return statusNote;
	}

	public String getStoreId() {
		return storeId;
	}

	public Integer getSuccessCount() {
		return successCount;
	}

	public Date getSuccessTime() {
		return successTime;
	}

	public Integer getTicketCount() {
		return ticketCount;
	}

	/**
	 * The non-empty default title applies to every new Plan until setTitle replaces it, null
	 * included.
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * 投注期数
	 */
	public Integer getTotalIssueCount() {
		// Null stays null instead of being unboxed; otherwise the sign is dropped, so a stored -5
		// reads as 5 and 5 reads as 5. Math.abs of Integer.MIN_VALUE overflows and returns that
		// same negative value.
		return totalIssueCount == null ? null : Math.abs(totalIssueCount);
	}

	public Integer getTotalShareCount() {
		return totalShareCount;
	}

	public PlanType getType() {
		return type;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public Date getUpfileEndTime() {
		return upfileEndTime;
	}

	public String getUserName() {
		return userName;
	}

	public String getWinningCode() {
		return winningCode;
	}

	public void setAnteTypeList(String anteTypeList) {
		this.anteTypeList = anteTypeList;
	}

	public void setAutoBetNum(Integer autoBetNum) {
		this.autoBetNum = autoBetNum;
	}

	public void setAutoIsDeduct(BoolValue autoIsDeduct) {
		this.autoIsDeduct = autoIsDeduct;
	}

	public void setAutoIsResume(BoolValue autoIsResume) {
		this.autoIsResume = autoIsResume;
	}

	public void setAutoIsServerRandom(BoolValue autoIsServerRandom) {
		this.autoIsServerRandom = autoIsServerRandom;
	}

	public void setAutoLastIssueName(String autoLastIssueName) {
		this.autoLastIssueName = autoLastIssueName;
	}

	public void setBetCardNo(String betCardNo) {
		this.betCardNo = betCardNo;
	}

	public void setBetMoney(Integer betMoney) {
		this.betMoney = betMoney;
	}

	public void setBetNum(Integer betNum) {
		this.betNum = betNum;
	}

	public void setBetSource(BetType betSource) {
		this.betSource = betSource;
	}

	public void setBonusFollow(BoolValue bonusFollow) {
		this.bonusFollow = bonusFollow;
	}

	public void setBonusState(PlanBonusState bonusState) {
		this.bonusState = bonusState;
	}

	public void setCodeDetail(String codeDetail) {
		this.codeDetail = codeDetail;
	}

	public void setCodeText(String codeText) {
		this.codeText = codeText;
	}

	public void setCommissionRate(Integer commissionRate) {
		this.commissionRate = commissionRate;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setDealCount(Integer dealCount) {
		this.dealCount = dealCount;
	}

	public void setExternalId(String externalId) {
		this.externalId = externalId;
	}

	public void setFailureCount(Integer failureCount) {
		this.failureCount = failureCount;
	}

	public void setFollowLastIssueName(String followLastIssueName) {
		this.followLastIssueName = followLastIssueName;
	}

	public void setGameId(Integer gameId) {
		this.gameId = gameId;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setIsBonusStatistics(BoolValue isBonusStatistics) {
		this.isBonusStatistics = isBonusStatistics;
	}

	public void setIsProtect(BoolValue isProtect) {
		this.isProtect = isProtect;
	}

	public void setIsResume(BoolValue isResume) {
		this.isResume = isResume;
	}

	public void setIsSuccessStatistics(BoolValue isSuccessStatistics) {
		this.isSuccessStatistics = isSuccessStatistics;
	}

	public void setIssueName(String issueName) {
		this.issueName = issueName;
	}

	public void setIsWin(BoolValue isWin) {
		this.isWin = isWin;
	}

	public void setJoinEndTime(Date joinEndTime) {
		this.joinEndTime = joinEndTime;
	}

	/**
	 * Accepts null, which replaces the empty-string default.
	 */
	public void setNote(String note) {
		this.note = note;
	}

	public void setOpenLevel(Integer openLevel) {
		this.openLevel = openLevel;
	}

	public void setPartMoney(Integer partMoney) {
		this.partMoney = partMoney;
	}

	public void setPercent(Float percent) {
		this.percent = percent;
	}

	public void setPlayTimes(Integer playTimes) {
		this.playTimes = playTimes;
	}

	public void setPlayType(Integer playType) {
		this.playType = playType;
	}

	/**
	 * Setting the prize does not touch bonusState or isWin; those must be updated separately.
	 */
	public void setPrizeMoney(Integer prizeMoney) {
		this.prizeMoney = prizeMoney;
	}

	public void setProtectShareCount(Integer protectShareCount) {
		this.protectShareCount = protectShareCount;
	}

	public void setRecruitNickName(String recruitNickName) {
		this.recruitNickName = recruitNickName;
	}

	public void setRecruitType(PlanRecruitType recruitType) {
		this.recruitType = recruitType;
	}

	public void setRefundMoney(Integer refundMoney) {
		this.refundMoney = refundMoney;
	}

	public void setResumeId(Long resumeId) {
		this.resumeId = resumeId;
	}

	public void setSellShareCount(Integer sellShareCount) {
		this.sellShareCount = sellShareCount;
	}

	public void setSendState(SendState sendState) {
		this.sendState = sendState;
	}

	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}

	public void setState(PlanState state) {
		this.state = state;
	}

	public void setStatus(PlanStatus status) {
		this.status = status;
	}

	public void setStatusNote(String statusNote) {
		this.statusNote = statusNote;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public void setSuccessCount(Integer successCount) {
		this.successCount = successCount;
	}

	public void setSuccessTime(Date successTime) {
		this.successTime = successTime;
	}

	public void setTicketCount(Integer ticketCount) {
		this.ticketCount = ticketCount;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Keeps the sign; only the getter takes the absolute value, so setTotalIssueCount(-3) followed
	 * by getTotalIssueCount() gives 3 while the field, and its serialized form, still hold -3.
	 */
	public void setTotalIssueCount(Integer totalIssueCount) {
		this.totalIssueCount = totalIssueCount;
	}

	public void setTotalShareCount(Integer totalShareCount) {
		this.totalShareCount = totalShareCount;
	}

	public void setType(PlanType type) {
		this.type = type;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public void setUpfileEndTime(Date upfileEndTime) {
		this.upfileEndTime = upfileEndTime;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Stored as given, with no parsing or comparison against codeText.
	 */
	public void setWinningCode(String winningCode) {
		this.winningCode = winningCode;
	}


	/**
	 * 奖金
	 */
	private Integer prizeMoney;

	/**
	 * 退款
	 */
	private Integer refundMoney;

	/**
	 * 合买认购条件
	 */
	private PlanRecruitType recruitType;
}

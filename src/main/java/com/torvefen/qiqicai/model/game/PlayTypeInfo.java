/*
 * Holds the configuration of one betting method for a lottery: how many code parts one bet has,
 * which separators split single codes and code groups, the price of one bet, and an ordered set of
 * per-part range configs that are added after construction. getCodePart reads that set by 1-based
 * position. The static getPlayTypeInfo picks an instance out of a LotteryChoicePlayType list by a
 * numeric play-type code. Equality uses only the separators, part count and play type, and hashing
 * uses a subset of those.
 */
package com.torvefen.qiqicai.model.game;

import com.torvefen.qiqicai.model.factory.LotteryChoicePlayType;
import com.torvefen.qiqicai.util.StringUtil;

import java.io.Serializable;
import java.util.Iterator;
import java.util.TreeSet;

public class PlayTypeInfo implements Serializable {

	/**
	 * Keeps serialized instances readable across compatible class changes; change it only when the
	 * stored form becomes incompatible.
	 */
	private static final long serialVersionUID = 8533366859767408530L;

	/**
	 * 玩法描述
	 */
	private String playTypeName;

	/**
	 * 号码串拆分的份数，即号码中,每注投注号码需要几个号码组合成(如直选单式投注12345，则codePart-Num为5，如双色球单式投注 01,02,03,04,05,06+07这样的投注号码则codePartNum为2)
	 */
	private int codePartCount;

	/**
	 * 号码集配置，可以有多组，每组描述号码的范围
	 */
	private TreeSet<CodePartConfigInfo> codePartSet = new TreeSet<CodePartConfigInfo>();

	/**
	 * 分割投注号码中每个号码的分隔符，例如小于10的号码会前面补0的，如3会变成03.则此时codeSplitString为空字符串(如号码投注01,02,12,23用逗号分隔则codeSplitString为,) codeSplitString=optional元素，非必须
	 */
	private String codeSplitString;

	/**
	 * 分割投注号码中各个分组号码的分隔符，同时也是用来分割胆码和拖码的符号。(如直选时的01+02+12+23中的+号，或者双色球单式投注
	 * 01,02,03,04,05,06+07中的+号)，
	 * partSplitString=optional元素，非必须。
	 */
	private String partSplitString;

	/**
	 * 投注方式对应的id。(如1为单式投注)
	 */
	private int playType;

	/**
	 * 一注(例如直选，一组号码为一注,复式可能含有多注)的金额
	 */
	private float sumPerDraw;

	/**
	 * The part set starts empty and callers fill it through addCodePart, so getCodePart returns
	 * null for every index until they do.
	 */
	public PlayTypeInfo(String playTypeName, int codePartCount, int playType, String codeSplitString, String partSplitString, float sumPerDraw) {
		this.playTypeName = playTypeName;
		this.codePartCount = codePartCount;
		this.playType = playType;
		this.codeSplitString = codeSplitString;
		this.partSplitString = partSplitString;
		this.sumPerDraw = sumPerDraw;
	}

	public void addCodePart(CodePartConfigInfo codePart) {

		// A TreeSet with no comparator takes both position and duplicate detection from the
		// elements' natural ordering, so a part that compares equal to one already held is not
		// added.
		codePartSet.add(codePart);
	}
	
	/**
	 * 按从1开始的序号取号码集配置，不存在时返回null
	 */
	public CodePartConfigInfo getCodePart(int partIndex) {

		// Walks the sorted set counting from 1, so the position follows compareTo order rather
		// than insertion order. With two parts, index 2 yields the later one, while 0, negatives
		// or 3 run off the end and give null. Cost is linear in the set size.
		Iterator<CodePartConfigInfo> it = codePartSet.iterator();
		int index = 1;
		while (it.hasNext()) {
			CodePartConfigInfo info = it.next();
			if (index == partIndex) {
				return info;
			}
			index++;
		}
		return null;
	}

	public int getCodePartCount() {
		return codePartCount;
	}

	/**
	 * Returns the live field, not a copy, so changes the caller makes to the set alter this
	 * object's configuration.
	 */
	public TreeSet<CodePartConfigInfo> getCodePartSet() {
		return codePartSet;
	}

	public String getCodeSplitString() {
		return codeSplitString;
	}

	public String getPartSplitString() {
		return partSplitString;
	}

	public int getPlayType() {
		return playType;
	}

	public void setCodePartCount(int codePartCount) {
		this.codePartCount = codePartCount;
	}

	/**
	 * Replaces the set reference wholesale, so later addCodePart calls go into the passed set.
	 */
	public void setCodePartSet(TreeSet<CodePartConfigInfo> codePartSet) {
		this.codePartSet = codePartSet;
	}

	public void setCodeSplitString(String codeSplitString) {
		this.codeSplitString = codeSplitString;
	}

	public void setPartSplitString(String partSplitString) {
		this.partSplitString = partSplitString;
	}

	public void setPlayType(int playType) {
		this.playType = playType;
	}

	public String getPlayTypeName() {
		return playTypeName;
	}

	public void setPlayTypeName(String playTypeName) {
		this.playTypeName = playTypeName;
	}

	public float getSumPerDraw() {
		return sumPerDraw;
	}

	public void setSumPerDraw(float sumPerDraw) {
		this.sumPerDraw = sumPerDraw;
	}

	/**
	 * Maps a play-type code to a list position. Codes 200–219 use index code − 200 (for example
	 * 213 → 13). 504 and 512 use 4, 505 and 513 use 5, and 103, 901, 803 and any unmatched code
	 * use 0. Returns null only when the choice object is null, and the list must be long enough
	 * for the chosen index.
	 */
	public static PlayTypeInfo getPlayTypeInfo(LotteryChoicePlayType mLotteryChoicePlayType, int playType) {
		PlayTypeInfo mPlayTypeInfo = null;
		if (mLotteryChoicePlayType != null) {
			// Default for any code not matched below.
			mPlayTypeInfo = mLotteryChoicePlayType.mPlayTypeInfoList.get(0);
			if (playType == 200) {
				mPlayTypeInfo = mLotteryChoicePlayType.mPlayTypeInfoList.get(0);
			} else if (playType == 201) {
				mPlayTypeInfo = mLotteryChoicePlayType.mPlayTypeInfoList.get(1);
			} else if (playType == 202) {
				mPlayTypeInfo = mLotteryChoicePlayType.mPlayTypeInfoList.get(2);
			} else if (playType == 203) {
				mPlayTypeInfo = mLotteryChoicePlayType.mPlayTypeInfoList.get(3);
			} else if (playType == 204) {
				mPlayTypeInfo = mLotteryChoicePlayType.mPlayTypeInfoList.get(4);
			} else if (playType == 205) {
				mPlayTypeInfo = mLotteryChoicePlayType.mPlayTypeInfoList.get(5);
			} else if (playType == 206) {
				mPlayTypeInfo = mLotteryChoicePlayType.mPlayTypeInfoList.get(6);
			} else if (playType == 207) {
				mPlayTypeInfo = mLotteryChoicePlayType.mPlayTypeInfoList.get(7);
			} else if (playType == 208) {
				mPlayTypeInfo = mLotteryChoicePlayType.mPlayTypeInfoList.get(8);
			} else if (playType == 210) {
				mPlayTypeInfo = mLotteryChoicePlayType.mPlayTypeInfoList.get(10);
			} else if (playType == 209) {
				mPlayTypeInfo = mLotteryChoicePlayType.mPlayTypeInfoList.get(9);
			} else if (playType == 211) {
				mPlayTypeInfo = mLotteryChoicePlayType.mPlayTypeInfoList.get(11);
			} else if (playType == 504) {
				mPlayTypeInfo = mLotteryChoicePlayType.mPlayTypeInfoList.get(4);
			} else if (playType == 505) {
				mPlayTypeInfo = mLotteryChoicePlayType.mPlayTypeInfoList.get(5);
			} else if (playType == 103 || playType == 901
					|| playType == 803) {
				mPlayTypeInfo = mLotteryChoicePlayType.mPlayTypeInfoList.get(0);
			} else if (playType == 212) {
				mPlayTypeInfo = mLotteryChoicePlayType.mPlayTypeInfoList.get(12);
			} else if (playType == 213) {
				mPlayTypeInfo = mLotteryChoicePlayType.mPlayTypeInfoList.get(13);
			} else if (playType == 214) {
				mPlayTypeInfo = mLotteryChoicePlayType.mPlayTypeInfoList.get(14);
			} else if (playType == 215) {
				mPlayTypeInfo = mLotteryChoicePlayType.mPlayTypeInfoList.get(15);
			} else if (playType == 216) {
				mPlayTypeInfo = mLotteryChoicePlayType.mPlayTypeInfoList.get(16);
			} else if (playType == 217) {
				mPlayTypeInfo = mLotteryChoicePlayType.mPlayTypeInfoList.get(17);
			} else if (playType == 218) {
				mPlayTypeInfo = mLotteryChoicePlayType.mPlayTypeInfoList.get(18);
			} else if (playType == 219) {
				mPlayTypeInfo = mLotteryChoicePlayType.mPlayTypeInfoList.get(19);
			} else if (playType == 512) {
				mPlayTypeInfo = mLotteryChoicePlayType.mPlayTypeInfoList.get(4);
			} else if (playType == 513) {
				mPlayTypeInfo = mLotteryChoicePlayType.mPlayTypeInfoList.get(5);
			}
		}
		return mPlayTypeInfo;

	}
	
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		// Only the two separators, the part count and the play type decide equality; name, price
		// and the part set are ignored, so two configs that differ only in their ranges compare
		// equal.
		if (o != null && o instanceof PlayTypeInfo) {
			PlayTypeInfo info = (PlayTypeInfo) o;
			if (StringUtil.equals(codeSplitString, info.getCodeSplitString()) &&
					StringUtil.equals(partSplitString, info.getPartSplitString()) &&
					codePartCount == info.getCodePartCount() &&
					playType == info.getPlayType()) {
				result = true;
			}
		}
		return result;
	}

	@Override
	public int hashCode() {
		// Built only from fields that equals also compares, so equal instances get equal hashes;
		// for example, play type 1 with 5 parts gives 1*31+5 = 36.
		return playType * 31 + codePartCount;
	}

	@Override
	public String toString() {
		// Leaves out playTypeName and sumPerDraw; codePartSet is rendered through the set's own
		// toString.
		return "PlayTypeInfo [codePartCount=" + codePartCount + ", codePartSet=" + codePartSet + ", codeSplitString=" + codeSplitString + ", partSplitString=" + partSplitString
				+ ", playType=" + playType + "]";
	}
	
}

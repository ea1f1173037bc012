/*
 * Static helpers that turn lottery number selections into bet strings and bet objects.
 * machinRandomCode draws random numbers for each code part and formats them into a raw code and an
 * HTML display string. It asks the game from GameFactory for the bet count, and for group play
 * types it expands the picks through combine. getNewPlanCode parses semicolon-separated plan codes
 * into PlanCodeInfo entries and uses playTypeFormatUIPlayType to pick the UI play type. The
 * remaining methods render codes as HTML, expand per-position choices into cartesian-product bet
 * lists, rekey omission maps and map play type numbers to list positions.
 */
package com.torvefen.qiqicai.util;

import com.torvefen.qiqicai.model.PlanCodeInfo;
import com.torvefen.qiqicai.model.factory.LotteryChoicePlayType;
import com.torvefen.qiqicai.model.game.BetInfo;
import com.torvefen.qiqicai.model.game.CodePartConfigInfo;
import com.torvefen.qiqicai.model.game.GameFactory;
import com.torvefen.qiqicai.model.game.GameType;
import com.torvefen.qiqicai.model.game.PlayTypeInfo;
import com.torvefen.qiqicai.model.game.TelPhonePlayType;
import com.torvefen.qiqicai.model.game.common.exception.GameException;
import com.torvefen.qiqicai.model.game.common.game.Game;
import com.torvefen.qiqicai.model.game.common.game.vo.Stake;
import com.torvefen.qiqicai.model.vo.GameOmit;
import com.torvefen.qiqicai.model.vo.UiPlayType;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;

/**
 * Holds only static members, so it is used without creating instances.
 */
public final class LotteryUtil {
	private static final String TAG = "LotteryUtil";
	/**
	 * Public and non-final, so any caller can reassign these two separators, a comma and a hash.
	 */
	public static String SPORT_FOOTBALL_CODE_SPLIT = ",";
	public static String SPORT_FOOTBALL_PART_SPLIT = "#";

	/**
	 * 随机选号，生成指定注数的投注项
	 * 
	 * @param gameType
	 * @param mPlayTypeInfo
	 * @param num
	 *            机选注数
	 * @return 投注项列表
	 */
	public static synchronized ArrayList<BetInfo> machinRandomCode(
			GameType gameType, PlayTypeInfo mPlayTypeInfo, int num) {
		// Builds num bets, one per outer pass; a num of zero or less returns the empty list. The
		// method is static synchronized, so concurrent calls lock on the class and run one at a
		// time. Each pass walks the code parts in the TreeSet's order, counts bets through the
		// game's getDrawings, then adds one BetInfo or, for group 3 and group 6 play types,
		// several.
		ArrayList<BetInfo> lstBetInfo = new ArrayList<BetInfo>();
		// tempCodeSet keeps the distinct picks of the current part; tempList keeps every pick of
		// the whole current bet and is cleared only per bet, so the no-repeat rule below spans all
		// parts of a bet.
		List<Integer> tempCodeSet = new ArrayList<Integer>();
		List<Integer> tempList = new ArrayList<Integer>();
		StringBuilder showStringBuilder = new StringBuilder();// 直接显示
		StringBuilder codeStringBuilder = new StringBuilder();// 存入投注对象的投注号码
		TreeSet<CodePartConfigInfo> codePartTreeSet = mPlayTypeInfo
				.getCodePartSet();
		// Declared outside the bet loop, so the remapping of 100 and 800 further down carries into
		// later passes; none of the checks before that remapping test 100, 101, 800 or 801, so
		// later bets are drawn the same way.
		int playType = mPlayTypeInfo.getPlayType();// 玩法
		Random random = new Random();// 记录随机号码
		String codeSplitStr = mPlayTypeInfo.getCodeSplitString();
		String partSplitStr = mPlayTypeInfo.getPartSplitString();
		for (int i = 0; i < num; i++) {
			// Both builders are reused across bets and emptied here so each bet starts from blank
			// text.
			showStringBuilder.delete(0, showStringBuilder.length());
			codeStringBuilder.delete(0, codeStringBuilder.length());
			tempList.clear();
			for (CodePartConfigInfo codePart : codePartTreeSet) {
				int minCountForCodePart = codePart.getDrawCountMin();// 每个部分至少选择几个
				int maxCode = codePart.getCodeMax();// 这部分号码最大值
				int minCode = codePart.getCodeMin();
				String codePattern = codePart.getPattern();
				String textColor = codePart.getTextColorName();
				String codeSplitSymbol = codePart.getSplitSymbol();// 获取分隔符号
				// For these play types the display puts a pipe between codes whatever the part's
				// own symbol is; the last pipe is stripped once the bet is complete.
				if (isMultiCodePlayType(playType)) {
					codeSplitSymbol = "|";// 设置号码分割符为|
				}
				tempCodeSet.clear();
				// Duplicates are drawn again until minCountForCodePart distinct values exist, so
				// the part's range must hold at least that many values or the loop does not end.
				while (tempCodeSet.size() < minCountForCodePart) { // 这部分的个数未到达最小值的时候，表明需要在此部分产生新号码
					// maxCode is reset on every draw. nextInt(bound) yields 0 to bound-1, so a
					// part with codeMin 0 and codeMax 9 draws from nextInt(10), covering 0..9. A
					// part with codeMin 1 and codeMax 33 keeps the bound 33, giving 0..32, which
					// the +1 at formatting turns into 1..33.
					if (minCode == 0) { // 号码从0开始时上限取最大值+1
						maxCode = codePart.getCodeMax() + 1;
					}
					if (playType == 1001 || playType == 1002 || playType == 301
							|| playType == 302) { // 这些玩法号码上限取最大值+1
						maxCode = codePart.getCodeMax() + 1;
					}
					// nextInt throws IllegalArgumentException when maxCode is zero or negative.
					int randomNumber = random.nextInt(maxCode);// 随机数
					if (playType == 208 || playType == 210 || playType == 501
							|| playType == 502) { // 这些玩法生成的随机号码不能有重复的
						// Redraws while the value already occurs anywhere in this bet, earlier
						// parts included.
						while (tempList.contains(randomNumber)) {
							LogUtil.d(TAG,
									"machinRandomCode has repeat code...");
							randomNumber = random.nextInt(maxCode);
						}
					}
					if (!tempCodeSet.contains(randomNumber)) {
						tempCodeSet.add(randomNumber);
					}
					tempList.add(randomNumber);
				}
				// Sorting makes each part's codes appear in ascending order in both strings.
				Collections.sort(tempCodeSet);
				int partCount = 0;// 每部分号码总数计算
				for (Integer index : tempCodeSet) { // 遍历各个部分的内容
					partCount++;// 此部分中号码总数
					int code = index;
					// Picks are zero-based; parts whose range starts above zero shift them up by
					// one.
					if (minCode > 0) {
						code = index + 1;
					}
					// The part's DecimalFormat pattern controls padding, e.g. a pattern of 00
					// turns 5 into 05.
					String betCode = new DecimalFormat(codePattern).format(code);
					codeStringBuilder.append(betCode + codeSplitStr);
					showStringBuilder.append("<font color='" + textColor + "'>"
							+ betCode + codeSplitSymbol + "</font>");
				}
				// Every code was followed by codeSplitStr, so the trailing one is removed here and
				// 01,05,09, becomes 01,05,09. deleteCharAt removes a single character, so this
				// expects a one-character separator.
				if (partCount > 0 && codeSplitStr.length() > 0) {
					int x = codeStringBuilder.lastIndexOf(codeSplitStr);// 获取部分分割符前的号码分割符
					codeStringBuilder.deleteCharAt(x);
				}
				// A part separator follows every part, and the one after the last part is removed
				// after the loop in the same single-character way.
				codeStringBuilder.append(partSplitStr);
				if (isMultiCodePlayType(playType)) {
					showStringBuilder.append("");// 复式玩法不加分隔
				} else {
					showStringBuilder.append(" ");// 号码分割加空格
				}
			}
			if (partSplitStr.length() > 0) {
				int x = codeStringBuilder.lastIndexOf(partSplitStr);
				codeStringBuilder.deleteCharAt(x);
			}
			try {
				int betMoney, betCount;
				// A GameException from the lookup or the counting is caught below, so that bet is
				// logged and skipped while the remaining passes continue.
				Game game = GameFactory.getGame(gameType);
				betCount = game.getDrawings(new Stake(
						codeStringBuilder.toString(), mPlayTypeInfo),
						mPlayTypeInfo.getPlayType());
				// The cast applies to getSumPerDraw's value before multiplying, and the product is
				// then integer-divided by 100: 200 per draw and 3 bets give 600 / 100 = 6.
				betMoney = (int) mPlayTypeInfo.getSumPerDraw() * betCount / 100;
				// 100 and 800 become 101 and 801 before the UiPlayType lookups that follow.
				if (playType == 100) {
					playType = 101;
				}
				if (playType == 800) {
					playType = 801;
				}
				if (isMultiCodePlayType(playType)) {
					// Each display code ends with a pipe inside its font tag; removing the last
					// one leaves pipes only between codes.
					int index = showStringBuilder.lastIndexOf("|");
					showStringBuilder.deleteCharAt(index);// 删除最后一个|
				}
				String confirmCode = codeStringBuilder.toString();

				// Group 3: the raw code is split on commas, combine forms every pair of picks, and
				// each pair a,b yields two bets a,a,b and a,b,b. Picks 1,3,5 give pairs 1,3 1,5
				// 3,5 and six bets: 1,1,3 1,3,3 1,1,5 1,5,5 3,3,5 3,5,5. Fewer than two picks give
				// no pair and no bet.
				if (playType == UiPlayType.UI_PL3_GROUP3.getType()
						|| playType == UiPlayType.UI_D3_GROUP3.getType()) {
					// 分解成号码
					String[] hcodes = confirmCode.split(",");
					// 排列组合
					List<String> conAry = combine(hcodes, ",",
							hcodes.length, 2);
					// 设置显示格式
					for (String code : conAry) {
						String[] codes = code.split(",");

						String acode1 = codes[0];
						String acode2 = codes[1];

						String betCode1 = acode1 + "," + code;
						codeStringBuilder = new StringBuilder();
						codeStringBuilder.append("<font color='#C41719'>"
								+ betCode1 + "</font>");
						// These bets take 1 and 2 as their first two constructor arguments instead
						// of betCount and betMoney.
						BetInfo bi1 = new BetInfo(1, 2, betCode1,
								codeStringBuilder.toString(),
								UiPlayType.valueOf(playType));
						lstBetInfo.add(bi1);

						betCode1 = code + "," + acode2;
						codeStringBuilder = new StringBuilder();
						codeStringBuilder.append("<font color='#C41719'>"
								+ betCode1 + "</font>");
						bi1 = new BetInfo(1, 2, betCode1,
								codeStringBuilder.toString(),
								UiPlayType.valueOf(playType));
						lstBetInfo.add(bi1);
					}
				} else if (playType == UiPlayType.UI_PL3_GROUP6.getType()
						|| playType == UiPlayType.UI_D3_GROUP6.getType()) {
					// 分解成号码
					String[] hcodes = confirmCode.split(",");
					// 排列组合
					List<String> conAry = combine(hcodes, ",",
							hcodes.length, 3);
					// 设置显示格式
					for (String string : conAry) {
						// Group 6: every three-pick combination becomes its own bet, so picks
						// 1,3,5,7 give 1,3,5 1,3,7 1,5,7 3,5,7; fewer than three picks give none.
						confirmCode = string;
						showStringBuilder = new StringBuilder();
						showStringBuilder.append("<font color='#C41719'>"
								+ confirmCode + "</font>");
						BetInfo bi = new BetInfo(1, 2, confirmCode,
								showStringBuilder.toString(),
								UiPlayType.valueOf(playType));
						lstBetInfo.add(bi);
					}
				} else {
					// All other play types produce one bet with the counted bets and money, tagged
					// with the play type name.
					BetInfo betInfo = new BetInfo(betCount, betMoney,
							codeStringBuilder.toString(),
							showStringBuilder.toString(),
							UiPlayType.valueOf(playType));
					betInfo.setTag(mPlayTypeInfo.getPlayTypeName());
					lstBetInfo.add(betInfo);
				}

			} catch (GameException e) {
				LogUtil.e(TAG, e);
			}
		}
		tempCodeSet.clear();
		return lstBetInfo;
	}

	/**
	 * 判断是不是一个复式投注主要通过玩法
	 * 
	 * @param playType
	 *            玩法
	 * @return boolean类型判断
	 */
	public static boolean isMultiCodePlayType(int playType) {
		// True only for these six play types.
		if (playType == 208 || playType == 210 || playType == 300
				|| playType == 1000 || playType == 400 || playType == 501) {
			return true;
		}
		return false;
	}

	/**
	 * 把TreeSet转化成ArrayList
	 * 
	 * @param treeSet
	 * @return
	 */
	public static List<CodePartConfigInfo> parseTreeSetToList(
			TreeSet<CodePartConfigInfo> treeSet) {
		// Returns a new list in the TreeSet's sort order; null or empty input gives an empty list,
		// never null.
		List<CodePartConfigInfo> files = new ArrayList<CodePartConfigInfo>();
		if (treeSet != null && treeSet.size() > 0) {
			for (CodePartConfigInfo str : treeSet) {
				files.add(str);
			}
			return files;
		} else {
			return files;
		}
	}

	/**
	 * 拆分号码，各部分逐位组合，结果以逗号分隔
	 * 
	 * @param anteCode
	 * @param splitFlag
	 * @return
	 */
	public static String[] splitCode(String anteCode, String splitFlag) {
		// Treats each character of each segment as one choice and builds every pick of one
		// character per segment. The count is the product of the segment lengths, so an empty
		// segment yields an empty array. splitFlag is a regular expression for String.split.
		int anteCodeNum = 1;
		String[] codes = anteCode.split(splitFlag);
		for (int i = 0; i < codes.length; i++) {
			anteCodeNum *= codes[i].length();
		}
		String[] splitCodes = new String[anteCodeNum];
		for (int i = 0; i < anteCodeNum; i++) {
			splitCodes[i] = "";
			// i is read as a mixed-radix number: each segment's character index is the remaining i
			// modulo that segment's length, and the first segment varies fastest. For 12#34 split
			// on # the results are 1,3 2,3 1,4 2,4.
			int m = i;
			for (int j = 0; j < codes.length; j++) {
				int n = m % codes[j].length();
				m /= codes[j].length();
				if (j == 0) {
					splitCodes[i] += codes[j].charAt(n);
				} else {
					splitCodes[i] += "," + codes[j].charAt(n);
				}
			}
		}
		return splitCodes;
	}

	/**
	 * 排列组合
	 * 
	 * @param codes
	 * @param partSplit
	 * @param n
	 * @param r
	 * @return
	 */
	public static List<String> combine(String[] codes, String partSplit,
			int n, int r) {
		// Returns every r-element combination of codes[0..n-1] in lexicographic index order, each
		// joined by partSplit; r greater than n gives an empty list. Only the first n entries are
		// read, so n must not exceed codes.length.
		List<String> num = new ArrayList<String>();

		if (r > n) {
			return num;
		}

		int depth = r;
		boolean isComplete = true;

		// rs[1..r] hold the current indices and rs[0] is a sentinel at -1; the loop ends when the
		// walk backs up to depth 0 and increments it. With codes a,b,c, n 3 and r 2 the output is
		// a,b then a,c then b,c.
		int[] rs = new int[r + 1];
		for (int j = 0; j <= r; j++) {
			rs[j] = j - 1;
		}

		while (rs[0] == -1) {
			if (isComplete) {
				String rCode = "";
				for (int p = 1; p <= r; p++) {
					rCode += (codes[rs[p]] + partSplit);
				}
				// Drops the trailing separator, a single character; with r of 0 rCode is empty and
				// substring throws.
				num.add(rCode.substring(0, rCode.length() - 1));
				isComplete = false;
			}

			// When the index at this depth reaches n it wraps and the walk backs up a level.
			// Otherwise the next level restarts from this level's value, which the next pass
			// raises by one, until depth r holds a full combination.
			rs[depth]++;
			if (rs[depth] == n) {
				rs[depth] = 0;
				depth--;
			} else if (depth < r) {
				depth++;
				rs[depth] = rs[depth - 1];
			} else if (depth == r) {
				isComplete = true;
			}
		}
		return num;
	}

	/**
	 * 生成投注项html显示内容
	 */
	public static String getCodeHtmlStr(String codes, String partSplit,
			String codeSplit, String danSplit) {
		// Null or empty codes give an empty string; null or empty separators fall back to #, a
		// comma and $.
		if (StringUtil.isNullOrEmpty(codes)) {
			return "";
		}
		if (StringUtil.isNullOrEmpty(partSplit)) {
			partSplit = "#";
		}
		if (StringUtil.isNullOrEmpty(codeSplit)) {
			codeSplit = ",";
		}
		if (StringUtil.isNullOrEmpty(danSplit)) {
			danSplit = "$";
		}

		// 118,119#7
		StringBuilder sb = new StringBuilder();
		// codeSplit is a regular expression for replaceAll, as is partSplit for split below.
		// 118,119#7 becomes 118 119#7 and renders as red 118 119 and blue 7; only the first two
		// parts are shown.
		String d = codes.replaceAll(codeSplit, " ");
		if (d.indexOf(partSplit) >= 0) {
			String[] parts = d.split(partSplit);
			String sq = parts[0];
			// The backslash makes a one-character separator such as $ literal. The text before it
			// is bracketed, so 01 02$03 shows as (01 02)03; text must follow the separator because
			// danArray[1] is read.
			if (sq.contains(danSplit)) {
				String[] danArray = sq.split("\\" + danSplit);
				sb.append("<font color=\"red\">").append("(");
				sb.append(danArray[0]).append(")");
				sb.append(danArray[1]);
				sb.append("</font>");
			} else {
				sb.append("<font color=\"red\">").append(parts[0]).append("</font>");
			}
			if (parts.length > 1) {
				sq = parts[1];
				sb.append(" ");
				if (sq.contains(danSplit)) {
					String[] danArray = sq.split("\\" + danSplit);
					sb.append("<font color=\"blue\">").append("(");
					sb.append(danArray[0]).append(")");
					sb.append(danArray[1]);
					sb.append("</font>");
				} else {
					sb.append("<font color=\"blue\">").append(sq)
							.append("</font>");
				}
			}
		} else {
			sb.append("<font color=\"red\">").append(d).append("</font>");
		}

		return sb.toString();
	}

	/**
	 * 生成投注项html显示内容
	 */
	public static String getCodeHtmlStr(String codes) {
		// Same as the four-argument form with the default separators.
		if (StringUtil.isNullOrEmpty(codes)) {
			return "";
		}
		String partSplit = "#";
		String codeSplit = ",";
		String danSplit = "$";

		// 118,119#7
		return getCodeHtmlStr(codes, partSplit, codeSplit, danSplit);
	}

	// 创建投注项结构：119,119,118
	private static List<PlanCodeInfo> getNewPlanCode(String codes,
			GameType gameType, String partSplit, String codeSplit,
			String danSplit, int playType, PlayTypeInfo ptI) {
		// Parses a semicolon-separated list into one PlanCodeInfo per entry. An entry may carry a
		// star, a play type and a bet number after the code: 224455*6*2 gives code 224455, play
		// type 6 and bet number 2, while a single star as in 224455*6 uses 6 for both. Entries
		// without a star use the playType argument.
		List<PlanCodeInfo> lstRe = new ArrayList<PlanCodeInfo>();
		if (StringUtil.isNullOrEmpty(codes))
			return lstRe;
		if (StringUtil.isNullOrEmpty(partSplit)) {
			partSplit = "#";
		}
		if (StringUtil.isNullOrEmpty(codeSplit)) {
			codeSplit = ",";
		}
		if (StringUtil.isNullOrEmpty(danSplit)) {
			danSplit = "$";
		}

		// 224454;224455*6*2;224456

		String cs[] = codes.split(";");

		PlayTypeInfo playTypeInfo = null;
		LotteryChoicePlayType choicePlayType = LotteryChoicePlayType
				.getLotteryChoicePlayTypeWithGameType(gameType);
		for (String s : cs) {
			// ptI wins when given; choicePlayType is read only when ptI is null, and then its
			// first play type info is used.
			playTypeInfo = ptI != null ? ptI : choicePlayType.mPlayTypeInfoList.get(0);

			PlanCodeInfo planCode = new PlanCodeInfo();
			planCode.setGameType(gameType);

			int starIndex = s.indexOf("*");
			String code = s;
			TelPhonePlayType t = null;
			if (starIndex != -1) {
				code = s.substring(0, starIndex);

				String playTypeStr = "";
				if (s.lastIndexOf("*") == starIndex) {
					playTypeStr = s.substring(starIndex + 1);
				} else {
					playTypeStr = s.substring(starIndex + 1, s.lastIndexOf("*"));
				}

				String bNum = s.substring(s.lastIndexOf("*") + 1, s.length());
				planCode.setBetNum(bNum);

				if (null != gameType) {
					// Integer.valueOf throws NumberFormatException when the text between the stars
					// is not a number.
					t = TelPhonePlayType.getTelPhonePlayTypeWithType(
							gameType.getNumber(), Integer.valueOf(playTypeStr));
				}

				if (null != playTypeInfo) {
					// The stake is built from the entry up to and including the first star, e.g.
					// 224455*. Money is the cast per-draw sum times the counted bets, so 200 and 3
					// give 600, and it stays unset when no bet is counted.
					Stake stake = new Stake(s.substring(0, starIndex + 1), playTypeInfo);
					int pT = playTypeInfo.getPlayType();
					int betCount = 0;
					Game lottery = GameFactory.getGame(gameType);
					if (lottery != null) {
						betCount = lottery.getDrawings(stake, pT);
					}
					if (betCount > 0) {
						planCode.setBetMoney((int) playTypeInfo.getSumPerDraw() * betCount);
					}

					// Play type 500 with 3 counted bets, for example, is stored as UI play type
					// 506.
					planCode.setUiPlayType(UiPlayType.valueOf(LotteryUtil
							.playTypeFormatUIPlayType(playTypeInfo.getPlayType(), betCount)));
				}

			} else {
				// Without a star the play type comes from the caller's playType, and no bet
				// number, money or UI play type is set.
				t = TelPhonePlayType.getTelPhonePlayTypeWithType(
						gameType.getNumber(), playType);
			}
			planCode.setPlayType(t);

			/*********************************** 创建codestr ***********************************/
			code = code.replaceAll("\\|", "#");
			StringBuilder codeSb = new StringBuilder();
			StringBuilder hcodeSb = new StringBuilder();
			StringBuilder ssb = new StringBuilder();
			StringBuilder danCodeSb = new StringBuilder();
			// The raw string is rebuilt with a literal $ and #, whatever separators were given.
			// The display shows the first part in red with codeSplit turned into spaces and the
			// second in blue with its commas kept. 01,02$03,04#05 keeps that raw text and shows
			// (01 02)03 04 in red and 05 in blue; parts past the second are dropped.
			if (code.indexOf(partSplit) >= 0) {
				String[] parts = code.split(partSplit);
				String sq = parts[0];
				if (sq.contains(danSplit)) {
					String[] danArray = null;
					danArray = sq.split("\\" + danSplit);
					hcodeSb.append("<font color=\"red\">");
					ssb.delete(0, ssb.length());
					ssb.append("(");
					ssb.append(danArray[0]);
					ssb.append(")");
					ssb.append(danArray[1]);

					danCodeSb.delete(0, danCodeSb.length());
					danCodeSb.append(danArray[0]);
					danCodeSb.append("$");
					danCodeSb.append(danArray[1]);
					codeSb.append(danCodeSb.toString());

					hcodeSb.append(ssb.toString().replaceAll(codeSplit, " "));
					hcodeSb.append("</font>");
				} else {
					ssb.delete(0, ssb.length());
					ssb.append(parts[0]);
					codeSb.append(ssb.toString());
					hcodeSb.append("<font color=\"red\">");
					hcodeSb.append(ssb.toString().replaceAll(codeSplit, " "));
					hcodeSb.append("</font>");
				}

				if (parts.length > 1) {
					sq = parts[1];
					codeSb.append("#");
					hcodeSb.append(" ");
					if (sq.contains(danSplit)) {
						// 2$68,54
						String[] danArray = sq.split("\\" + danSplit);
						hcodeSb.append("<font color=\"blue\">");
						ssb.delete(0, ssb.length());
						ssb.append("(");
						ssb.append(danArray[0]).append(")");
						ssb.append(danArray[1]);

						danCodeSb.delete(0, danCodeSb.length());
						danCodeSb.append(danArray[0]).append("$");
						danCodeSb.append(danArray[1]);
						codeSb.append(danCodeSb.toString());

						hcodeSb.append(ssb.toString());
						hcodeSb.append("</font>");
					} else {
						ssb.delete(0, ssb.length());
						ssb.append(sq);
						codeSb.append(ssb.toString());
						hcodeSb.append("<font color=\"blue\">");
						hcodeSb.append(ssb.toString());
						hcodeSb.append("</font>");
					}
				}
			} else {
				// Without a part separator the whole code is shown in red with its code separators
				// left as they are.
				hcodeSb.append("<font color=\"red\">");
				ssb.delete(0, ssb.length());
				ssb.append(code);
				codeSb.append(ssb.toString());
				hcodeSb.append(ssb.toString());

				hcodeSb.append("</font>");
			}

			planCode.setCodeStr(codeSb.toString());
			planCode.setCodeHmtlStr(hcodeSb.toString());

			lstRe.add(planCode);

		}

		return lstRe;
	}

	// 创建投注项结构：119,119,118
	public static List<PlanCodeInfo> getNewPlanCode(String codes,
			GameType gameType, int playType, PlayTypeInfo ptI) {
		// Uses the default separators #, a comma and $ for the private overload.
		List<PlanCodeInfo> lstRe = new ArrayList<PlanCodeInfo>();
		if (StringUtil.isNullOrEmpty(codes))
			return lstRe;
		String partSplit = "#";
		String codeSplit = ",";
		String danSplit = "$";
		return getNewPlanCode(codes, gameType, partSplit, codeSplit, danSplit,
				playType, ptI);
	}

	/**
	 * 按#和$拆分投注项号码
	 * 
	 * @param codes
	 * @return
	 */
	public static List<String> splitBetInfoBetCodes(String codes) {
		// Splits on # and then on $ into one flat list, leaving semicolons alone:
		// 2$118,119;1$111#3$7 gives 2, then 118,119;1, then 111, 3 and 7.
		List<String> lstRe = new ArrayList<String>();
		if (StringUtil.isNullOrEmpty(codes))
			return lstRe;
		// 2$118,119;1$111,222,333;1$111,222,333#2$118,119;1$111,222,333;1$111,222,333

		String[] parts = codes.split("#");
		for (String s : parts) {
			String danParts[] = s.split("\\$");
			for (String part : danParts) {
				lstRe.add(part);
			}
		}

		return lstRe;
	}

	public static String directSplit(String h[], String t[], String s[],
			int multi) {
		// Cartesian product of the three arrays that skips element 0 of each; h varies slowest and
		// s fastest. Each triple h,t,s ends with *1; when multi is 1 and with ; otherwise, so an
		// array with one element or none gives an empty string.
		String codes = "";
		for (int hi = 1, hlen = h.length; hi < hlen; hi++) {
			for (int ti = 1, tlen = t.length; ti < tlen; ti++) {
				for (int si = 1, slen = s.length; si < slen; si++) {
					if (multi == 1) {
						codes += h[hi] + "," + t[ti] + "," + s[si] + "*1;";

					} else {
						codes += h[hi] + "," + t[ti] + "," + s[si] + ";";
					}
				}
			}
		}
		return codes;
	}

	public static String directSplitD11(String h[], String t[], String s[]) {
		// Like directSplit, but every element is used and each triple ends with ;.
		String codes = "";
		for (int hi = 0, hlen = h.length; hi < hlen; hi++) {
			for (int ti = 0, tlen = t.length; ti < tlen; ti++) {
				for (int si = 0, slen = s.length; si < slen; si++) {
					codes += h[hi] + "," + t[ti] + "," + s[si] + ";";
				}
			}
		}
		return codes;
	}

	public static String directSplitD11(String h[], String t[]) {
		// Pairs each element of h with each of t, so h 01,02 and t 03 give 01,03;02,03;.
		String codes = "";
		for (int hi = 0, hlen = h.length; hi < hlen; hi++) {
			for (int ti = 0, tlen = t.length; ti < tlen; ti++) {
				codes += h[hi] + "," + t[ti] + ";";
			}
		}
		return codes;
	}

	private static double[] getSportFootballCount(String[] array,
			String codeSplit, String partSplit, int n, int r) {
		// Forms every r-entry combination of the first n entries with combine, then splits each
		// entry into options on codeSplit. For each combination the bet count is the product of
		// option counts, and the low and high values are products of each entry's minimum and
		// maximum. count and moneyMax sum over combinations; moneyMin keeps the smallest low
		// product, with 0 marking none yet. If strToDouble reads one entry's options as 2 and 3
		// and another's as 4, n and r of 2 give 2, 8 and 12.
		double count = 0;
		double moneyMin = 0;
		double moneyMax = 0;
		List<String> conAry = combine(array, partSplit, n, r);
		for (String string : conAry) {
			double tempMin = 1;
			double tempMax = 1;
			int length = 1;
			String[] arrCodes = string.split(partSplit);
			for (String tempStr : arrCodes) {
				int tempLen = tempStr.split(codeSplit).length;
				length = length * tempLen;
				tempMin *= getMinFromCodes(tempStr, codeSplit);
				tempMax *= getMaxFromCodes(tempStr, codeSplit);
			}
			count += length;
			if (moneyMin == 0 || tempMin < moneyMin) {
				moneyMin = tempMin;
			}
			moneyMax += tempMax;
		}

		return new double[] { count, moneyMin, moneyMax };
	}

	/**
	 * 取最小奖金
	 */
	public static double getMinFromCodes(String codes, String codeSplit) {
		// Null or empty input gives 0. A stored 0 counts as unset, so the next value replaces it;
		// otherwise a value replaces it only when smaller.
		double min = 0;
		if (!StringUtil.isNullOrEmpty(codes)
				&& !StringUtil.isNullOrEmpty(codeSplit)) {
			String[] values = codes.split(codeSplit);
			for (String s : values) {
				double value = StringUtil.strToDouble(s);
				if (min == 0 || value < min) {
					min = value;
				}
			}
		}
		return min;
	}

	/**
	 * 最大奖金
	 */
	public static double getMaxFromCodes(String codes, String codeSplit) {
		// Starts at 0, so null or empty input, or only negative values, give 0.
		double max = 0;
		if (!StringUtil.isNullOrEmpty(codes)
				&& !StringUtil.isNullOrEmpty(codeSplit)) {
			String[] values = codes.split(codeSplit);
			for (String s : values) {
				double value = StringUtil.strToDouble(s);
				if (value > max) {
					max = value;
				}
			}
		}
		return max;
	}

	/**
	 * 对Map的key转化成相应的投注割,格式：1#1 2#2之类
	 * 
	 * @param omitMap
	 * @param codePartCount
	 * @return
	 */
	public static Map<String, GameOmit> parseGameOmitMap(
			Map<String, GameOmit> omitMap, GameType gameType,
			int codePartCount) {
		// Fills a new map and leaves the input unchanged. Only keys whose first character equals
		// codePartCount are kept: a one-character key goes under 999, and a longer one goes under
		// the text after its first #, or the whole key if it has no #. With codePartCount 2, 2#05
		// becomes 05, 2 becomes 999 and 1#05 is dropped.
		Map<String, GameOmit> omitMapTemp = new HashMap<String, GameOmit>();
		if (null != omitMap && omitMap.size() > 0) {
			String key;
			for (Iterator<String> iter = omitMap.keySet().iterator(); iter
					.hasNext();) {
				key = iter.next();
				String tipType = key.substring(0, 1);
				// For SPORT_PICK3 and SPORT_PICK5 the same rule runs through parseMapUtil, but
				// only when codePartCount is 1 to 5; other counts add nothing for these games.
				if (gameType == GameType.SPORT_PICK3
						|| gameType == GameType.SPORT_PICK5) {
					switch (codePartCount) {
					case 1:
						omitMapTemp = parseMapUtil(omitMap, omitMapTemp, key,
								tipType, codePartCount);
						break;
					case 2:
						omitMapTemp = parseMapUtil(omitMap, omitMapTemp, key,
								tipType, codePartCount);
						break;
					case 3:
						omitMapTemp = parseMapUtil(omitMap, omitMapTemp, key,
								tipType, codePartCount);
						break;
					case 4:
						omitMapTemp = parseMapUtil(omitMap, omitMapTemp, key,
								tipType, codePartCount);
						break;
					case 5:
						omitMapTemp = parseMapUtil(omitMap, omitMapTemp, key,
								tipType, codePartCount);
						break;
					}
				} else {
					if (key.length() == 1) {
						if (tipType.equals(codePartCount + ""))
							omitMapTemp.put("999", omitMap.get(key));
					} else {
						String codeKey = key.substring(key.indexOf("#") + 1,
								key.length());
						if (tipType.equals(codePartCount + ""))
							omitMapTemp.put(codeKey, omitMap.get(key));
					}

				}
			}
			return omitMapTemp;
		} else {
			return omitMapTemp;
		}
	}

	private static Map<String, GameOmit> parseMapUtil(
			Map<String, GameOmit> omitMap,
			Map<String, GameOmit> omitMapTemp, String key, String tipType,
			int codePartCount) {
		// Adds to and returns the omitMapTemp it is given, using the same keying rule as
		// parseGameOmitMap.
		if (key.length() == 1) {
			if (tipType.equals(codePartCount + ""))
				omitMapTemp.put("999", omitMap.get(key));

		} else {
			String codeKey = key.substring(key.indexOf("#") + 1, key.length());
			if (tipType.equals(codePartCount + ""))
				omitMapTemp.put(codeKey, omitMap.get(key));
		}
		return omitMapTemp;
	}

	/**
	 * 根据玩法取对应的玩法信息
	 * 
	 * @return
	 */
	public static PlayTypeInfo getPlayTypeInfo(
			LotteryChoicePlayType mLotteryChoicePlayType, int playType) {
		// A null mLotteryChoicePlayType gives null. Otherwise the first list entry is returned,
		// except that 213 to 217 take positions 1 to 5, 218 takes 9, 219 takes 11, 512 takes 4 and
		// 513 takes 5. The list must be long enough for these positions, or get throws
		// IndexOutOfBoundsException.
		PlayTypeInfo mChoicePlayTypeInfo = null;
		if (null != mLotteryChoicePlayType) {
			mChoicePlayTypeInfo = mLotteryChoicePlayType.mPlayTypeInfoList
					.get(0);
			if (playType == 103 || playType == 901 || playType == 803) {
				mChoicePlayTypeInfo = mLotteryChoicePlayType.mPlayTypeInfoList
						.get(0);
			} else if (playType == 212) {
				mChoicePlayTypeInfo = mLotteryChoicePlayType.mPlayTypeInfoList
						.get(0);
			} else if (playType == 213) {
				mChoicePlayTypeInfo = mLotteryChoicePlayType.mPlayTypeInfoList
						.get(1);
			} else if (playType == 214) {
				mChoicePlayTypeInfo = mLotteryChoicePlayType.mPlayTypeInfoList
						.get(2);
			} else if (playType == 215) {
				mChoicePlayTypeInfo = mLotteryChoicePlayType.mPlayTypeInfoList
						.get(3);
			} else if (playType == 216) {
				mChoicePlayTypeInfo = mLotteryChoicePlayType.mPlayTypeInfoList
						.get(4);
			} else if (playType == 217) {
				mChoicePlayTypeInfo = mLotteryChoicePlayType.mPlayTypeInfoList
						.get(5);
			} else if (playType == 218) {
				mChoicePlayTypeInfo = mLotteryChoicePlayType.mPlayTypeInfoList
						.get(9);
			} else if (playType == 219) {
				mChoicePlayTypeInfo = mLotteryChoicePlayType.mPlayTypeInfoList
						.get(11);
			} else if (playType == 512) {
				mChoicePlayTypeInfo = mLotteryChoicePlayType.mPlayTypeInfoList
						.get(4);
			} else if (playType == 513) {
				mChoicePlayTypeInfo = mLotteryChoicePlayType.mPlayTypeInfoList
						.get(5);
			}
		}
		return mChoicePlayTypeInfo;
	}

	/**
	 * 获取玩法的在playTypeInfoList中的位置
	 * 
	 * @param playType
	 * @return
	 */
	public static int getBetInfoPlaytypeIndex(int playType) {
		// Unlisted play types fall back to 0. In the 200 range the position is playType minus 200,
		// so 205 gives 5, while 800, 801 and 802 all give 0.
		int index = 0;
		switch (playType) {
		case 101:
			index = 0;
			break;
		case 103:
			index = 1;
			break;
		case 200:
			index = 0;
			break;
		case 201:
			index = 1;
			break;
		case 202:
			index = 2;
			break;
		case 203:
			index = 3;
			break;
		case 204:
			index = 4;
			break;
		case 205:
			index = 5;
			break;
		case 206:
			index = 6;
			break;
		case 207:
			index = 7;
			break;
		case 208:
			index = 8;
			break;
		case 209:
			index = 9;
			break;
		case 210:
			index = 10;
			break;
		case 211:
			index = 11;
			break;
		case 212:
			index = 12;
			break;
		case 213:
			index = 13;
			break;
		case 214:
			index = 14;
			break;
		case 215:
			index = 15;
			break;
		case 216:
			index = 16;
			break;
		case 217:
			index = 17;
			break;
		case 218:
			index = 18;
			break;
		case 219:
			index = 19;
			break;
		case 300:
			index = 0;
			break;
		case 301:
			index = 1;
			break;
		case 302:
			index = 2;
			break;
		case 800:
			index = 0;
			break;
		case 801:
			index = 0;
			break;
		case 802:
			index = 0;
			break;
		case 803:
			index = 1;
			break;
		case 804:
			index = 2;
			break;
		case 900:
			index = 0;
			break;
		case 901:
			index = 1;
			break;
		case 1000:
			index = 0;
			break;
		case 1001:
			index = 1;
			break;
		case 1002:
			index = 2;
			break;
		default:
			break;
		}
		return index;
	}

	/**
	 * 根据玩法和注数来判断是要改成统一的类型
	 * 
	 * @param currentPlayType
	 *            改变前的玩法
	 * @param betCount
	 *            注数
	 * @return
	 */
	public static int playTypeFormatUIPlayType(int currentPlayType,
			int betCount) {
		// Play types 500 to 505 move to 506 to 511 when more than one bet is counted, so 503 with
		// 4 bets gives 509. 100 becomes 102 for several bets and 101 otherwise, and 800 becomes
		// 802 or 801 the same way; other play types come back unchanged.
		int re = currentPlayType;
		if (currentPlayType == 500) {
			if (betCount > 1) {
				re = 506;
			}
		} else if (currentPlayType == 501) {
			if (betCount > 1) {
				re = 507;
			}
		} else if (currentPlayType == 502) {
			if (betCount > 1) {
				re = 508;
			}
		} else if (currentPlayType == 503) {
			if (betCount > 1) {
				re = 509;
			}
		} else if (currentPlayType == 504) {
			if (betCount > 1) {
				re = 510;
			}
		} else if (currentPlayType == 505) {
			if (betCount > 1) {
				re = 511;
			}
		} else if (currentPlayType == 100) {
			if (betCount > 1) {
				re = 102;
			} else {
				re = 101;
			}
		} else if (currentPlayType == 800) {
			if (betCount > 1) {
				re = 802;
			} else {
				re = 801;
			}
		}
		return re;
	}

	public static String east61Split(String[] ht, String[] tt, String[] q,
			String[] h, String[] t, String[] s, String[] animal, int multi) {
		// Cartesian product of all seven arrays with every element used and the animal array
		// varying fastest. Each entry has the form ht,tt,q,h,t,s#animal*multi*1; and any empty
		// array gives an empty string.
		String codes = "";
		for (int hti = 0, htlen = ht.length; hti < htlen; hti++) {
			for (int tti = 0, ttlen = tt.length; tti < ttlen; tti++) {
				for (int qi = 0, qlen = q.length; qi < qlen; qi++) {
					for (int hi = 0, hlen = h.length; hi < hlen; hi++) {
						for (int ti = 0, tlen = t.length; ti < tlen; ti++) {
							for (int si = 0, slen = s.length; si < slen; si++) {
								for (int ai = 0, alen = animal.length; ai < alen; ai++) {

									StringBuffer ani = new StringBuffer();
									// A one-character animal value gets a leading zero, so 5
									// becomes 05 while 12 and 05 stay as they are.
									if (sizeOfInt(animal[ai]) == 1
											&& animal[ai].length() < 2) {
										ani.append("0");
									}
									ani.append(animal[ai]);

									codes += ht[hti] + "," + tt[tti] + ","
											+ q[qi] + "," + h[hi] + "," + t[ti]
											+ "," + s[si] + "#" + ani + "*"
											+ multi + "*" + 1 + ";";
								}
							}
						}
					}
				}
			}
		}
		return codes;
	}

	/**
	 * 各位数的最大值，用于计算数字的位数
	 */
	private static final int[] SIZE_TABLE = { 9, 99, 999 };

	/**
	 * 计算数字的位数，无法解析时返回1
	 */
	public static int sizeOfInt(String str) {

		// Counts decimal digits by finding the first table bound the value does not exceed: 7
		// gives 1, 42 gives 2 and 500 gives 3. Negative values give 1; above 999 the index runs
		// past the table and the caught exception gives 1, as does text that is not a number.
		try {
			int x = Integer.valueOf(str);
			int i = 0;
			while (x > SIZE_TABLE[i]) {
				i++;
			}

			return i+1;
		} catch (Exception e) {
			return 1;
		}

	}

	public static String ShiShiCaiSplit(String[] digits) {
		// Right-aligns the digits into five comma-separated slots and fills the missing leading
		// slots with underscores, so 3,4 gives _,_,_,3,4. More than five digits keep the last
		// five, and an empty array gives five underscore slots with a trailing comma.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < 5; i++) {
			if (5 - digits.length <= i) { // 号码靠右对齐，前面不足的位用_补齐
				sb.append(digits[i - 5 + digits.length]);
				if (i != 4) {
					sb.append(",");
				}
			} else {
				sb.append("_,");
			}
		}
		return sb.toString();
	}

	/**
	 * 十分，0,1,2,3,4,5,6,7,8,9
	 * 
	 * @param sCode
	 * @return
	 */

	public static String SSCZXYSplit(String sCode[]) {
		// Each element of sCode, from element 0 on, fills the last of five slots, so 3 gives
		// _,_,_,_,3*1*1;.
		String codes = "";
		for (int si = 0, slen = sCode.length; si < slen; si++) {
			codes += "_,_,_,_," + sCode[si] + "*1*1;";
		}

		return codes;
	}

	public static String SSCZXESplit(String tCode[], String sCode[]) {
		String codes = "";

		// Pairs every element of tCode with every element of sCode in the last two slots, skipping
		// element 0 of both arrays.
		for (int ti = 1, tlen = tCode.length; ti < tlen; ti++) {
			for (int si = 1, slen = sCode.length; si < slen; si++) {
				codes += "_,_,_," + tCode[ti] + "," + sCode[si] + "*1*1;";
			}
		}

		return codes;
	}

	public static String SSCZXSSplit(String hCode[], String tCode[],
			String sCode[]) {
		String codes = "";

		// Same pattern for the last three slots, again skipping element 0 of each array.
		for (int hi = 1, hlen = hCode.length; hi < hlen; hi++) {
			for (int ti = 1, tlen = tCode.length; ti < tlen; ti++) {
				for (int si = 1, slen = sCode.length; si < slen; si++) {
					codes += "_,_," + hCode[hi] + "," + tCode[ti] + ","
							+ sCode[si] + "*1*1;";
				}
			}
		}
		return codes;
	}

	/**
	 * 时时彩分割
	 * 
	 * @param wCode
	 * @param qCode
	 * @param hCode
	 * @param tCode
	 * @param sCode
	 * @param multi
	 * @return
	 */
	public static String SSCZXWSplit(String wCode[], String qCode[],
			String hCode[], String tCode[], String sCode[], int multi) {
		String codes = "";

		// Fills all five slots from the cartesian product, skipping element 0 of each array, and
		// writes multi after the first star.
		for (int wi = 1, wlen = wCode.length; wi < wlen; wi++) {
			for (int qi = 1, qlen = qCode.length; qi < qlen; qi++) {
				for (int hi = 1, hlen = hCode.length; hi < hlen; hi++) {
					for (int ti = 1, tlen = tCode.length; ti < tlen; ti++) {
						for (int si = 1, slen = sCode.length; si < slen; si++) {
							codes += wCode[wi] + "," + qCode[qi] + ","
									+ hCode[hi] + "," + tCode[ti] + ","
									+ sCode[si] + "*" + multi + "*1;";
						}
					}
				}
			}
		}
		return codes;
	}

}

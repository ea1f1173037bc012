/*
 * Lists the supported games; each has a numeric id, a short code, a display name and an isKeno
 * flag. Lookups by id or short code walk values() in declaration order and return the first match.
 * The family tests compare raw ids against each constant's current number, so calling setNumber on
 * a constant changes every later lookup and test for the whole process. The isAll helpers take id
 * strings and check for an exact count of matching sports sub-play ids.
 */
package com.torvefen.qiqicai.model.game;

import android.text.TextUtils;

import com.torvefen.qiqicai.model.game.common.exception.SystemException;

import java.util.List;

public enum GameType {

    D11(62, "sd11x5", "山东11选5", true),

    D3(51, "sd", "福彩3D", false),

    SSQ(11, "ssq", "双色球", false),

    EAST61(61, "east61", "东方6+1", false),

    SPORT_C355C122(68, "dlt", "大乐透", false),

    SPORT_PICK3(63, "pls", "排列3", false),

    SPORT_PICK5(64, "plw", "排列5", false),

    C730(24, "qlc", "七乐彩", false),
    
    CQ_SSC(33, "ssc", "重庆时时彩", true),
    
    SH15X5(23, "15x5", "15选5", false),
    
    JXK3(16,"k3","江西快三", true),

    SPORT_NUM7(65, "qxc", "七星彩", false),
    
    JCZQ(1000, "jczq", "竞彩足球", false),
    
    SPORT_WL14(70, "wl14", "胜负彩", false),
    SPORT_WLX9(701, "wl9", "任九场", false),
    
    JCZQHT(90,"jczqht","竞彩足球混投",false),
    JCZQSPF(91,"spf","竞彩足球胜平负",false),
    JCZQBF(92,"bf","竞彩足球比分",false),
    JCZQZJQS(93,"zjqs","竞彩足球总进球数",false),
    JCZQBQC(94,"bqc","竞彩足球半全场",false),
    JCGJ(95, "jcgj", "竞猜冠军", false),
    JCGYJ(96, "jcgyj", "竞猜冠亚", false),
    JCZQRQSPF(97, "rqspf", "竞彩足球让球胜平负", false),
    
    JCLQ(2000, "jclq", "竞彩篮球", false),
    
    JCLQHT(80, "jclqht", "竞彩篮球混投", false),
    JCLQSF(81, "sf", "竞彩篮球胜负", false),
    JCLQRFSF(82, "rfsf", "竞彩篮球让分胜负", false),
    JCLQSFC(83, "sfc", "竞彩篮球胜分差", false),
    JCLQDXF(84, "dxf", "竞彩篮球大小分", false);

    /**
     * Linear scan over all constants that returns null, not an exception, for an unknown id; for
     * example, valueOf(62) gives D11 and valueOf(0) gives null.
     */
    public static GameType valueOf(int gameId) {
        for (GameType gameNumber : GameType.values()) {
            if (gameNumber.number == gameId)
                return gameNumber;
        }
        return null;
    }

    /**
     * Builds a fresh array on each call, so callers may change it. SPORT_NUM7 and JXK3 are not in
     * it, even though isNumberCai accepts their ids.
     */
    public static GameType[] getAllNotSport() {
        GameType[] result = new GameType[] { D11, D3, SSQ, EAST61,
                SPORT_C355C122, SPORT_PICK3, SPORT_PICK5, SH15X5, C730, CQ_SSC };
        return result;
    }

    /**
     * Matches shortName without regard to case, so "SSQ" gives SSQ. An unknown or null name throws
     * SystemException instead of returning null.
     */
    public static GameType valueOfShortName(String shortName) {
        for (GameType gameNumber : GameType.values()) {
            if (gameNumber.shortName.equalsIgnoreCase(shortName))
                return gameNumber;
        }
        throw new SystemException("不支持的玩法类型");
    }

    /**
     * True for the twelve number-lottery ids listed, and JXK3 is among them.
     */
    public static boolean isNumberCai(int gameId) {
        if (gameId == SSQ.getNumber() 
                || gameId == SPORT_C355C122.getNumber()
                || gameId == D11.getNumber()
                || gameId == SPORT_PICK3.getNumber()
                || gameId == SPORT_PICK5.getNumber()
                || gameId == D3.getNumber()
                || gameId == C730.getNumber()
                || gameId == SPORT_NUM7.getNumber()
                || gameId == SH15X5.getNumber()
                || gameId == EAST61.getNumber()
                || gameId == JXK3.getNumber()
                || gameId == CQ_SSC.getNumber()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Accepts the umbrella JCZQ id 1000 plus the six football sub-play ids; JCGJ and JCGYJ are not
     * counted.
     */
    public static boolean isJCZQ(int gameId) {
        if (gameId == JCZQ.getNumber() 
                || gameId == JCZQHT.getNumber()
                || gameId == JCZQSPF.getNumber()
                || gameId == JCZQBF.getNumber()
                || gameId == JCZQZJQS.getNumber()
                || gameId == JCZQBQC.getNumber()
                || gameId == JCZQRQSPF.getNumber()) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Unlike isJCZQ, this does not accept the umbrella JCLQ id 2000; only the five basketball
     * sub-play ids count.
     */
    public static boolean isJCLQ(int gameId) {
        if (gameId == JCLQHT.getNumber() 
                || gameId == JCLQDXF.getNumber()
                || gameId == JCLQRFSF.getNumber()
                || gameId == JCLQSF.getNumber()
                || gameId == JCLQSFC.getNumber()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否全部都为竞彩足球的玩法（6场）
     */
    public static boolean isAllJCZQ(String[] gameIdArray) {
        // Counts the non-empty entries whose id is a football sub-play id, leaving out the
        // umbrella 1000. The result is true only when exactly six match: six entries of "91" give
        // true and seven give false. A non-numeric entry makes Integer.valueOf throw
        // NumberFormatException.
        int resultIndex = 0;
        for (int i = 0; i < gameIdArray.length; i++) {
            if (TextUtils.isEmpty(gameIdArray[i])) {
                continue;
            }

            int gameId = Integer.valueOf(gameIdArray[i]);
            if (gameId == JCZQHT.getNumber() 
                    || gameId == JCZQSPF.getNumber()
                    || gameId == JCZQBF.getNumber()
                    || gameId == JCZQZJQS.getNumber()
                    || gameId == JCZQBQC.getNumber()
                    || gameId == JCZQRQSPF.getNumber()) {
                resultIndex++;
            }
        }
        return resultIndex == 6;
    }

    /**
     * 判断是否全部都为竞彩足球的玩法（5场）
     */
    public static boolean isAllJCZQ(List<String> gameIdArray) {
        // Same count over a list, but true only at exactly five matches; TextUtils.isEmpty skips
        // both null and empty entries.
        int resultIndex = 0;
        for (int i = 0; i < gameIdArray.size(); i++) {
            if (TextUtils.isEmpty(gameIdArray.get(i))) {
                continue;
            }

            int gameId = Integer.valueOf(gameIdArray.get(i));
            if (gameId == JCZQHT.getNumber() 
                    || gameId == JCZQSPF.getNumber()
                    || gameId == JCZQBF.getNumber()
                    || gameId == JCZQZJQS.getNumber()
                    || gameId == JCZQBQC.getNumber()
                    || gameId == JCZQRQSPF.getNumber()) {
                resultIndex++;
            }
        }
        return resultIndex == 5;
    }

    /**
     * 判断是否全部都为竞彩篮球的玩法（5场）
     */
    public static boolean isAllJCLQ(String[] gameIdArray) {
        // Basketball form that is true only when exactly five of the non-empty entries are
        // basketball sub-play ids.
        int resultIndex = 0;
        for (int i = 0; i < gameIdArray.length; i++) {
            if (TextUtils.isEmpty(gameIdArray[i])) {
                continue;
            }

            int gameId = Integer.valueOf(gameIdArray[i]);
            if (gameId == JCLQHT.getNumber() 
                    || gameId == JCLQDXF.getNumber()
                    || gameId == JCLQRFSF.getNumber()
                    || gameId == JCLQSF.getNumber()
                    || gameId == JCLQSFC.getNumber()) {
                resultIndex++;
            }
        }
        return resultIndex == 5;
    }

    /**
     * 判断是否全部都为竞彩篮球的玩法（4场）
     */
    public static boolean isAllJCLQ(List<String> gameIdArray) {
        // List form that is true only when exactly four of the entries are basketball sub-play
        // ids.
        int resultIndex = 0;
        for (int i = 0; i < gameIdArray.size(); i++) {
            if (TextUtils.isEmpty(gameIdArray.get(i))) {
                continue;
            }

            int gameId = Integer.valueOf(gameIdArray.get(i));
            if (gameId == JCLQHT.getNumber() 
                    || gameId == JCLQDXF.getNumber()
                    || gameId == JCLQRFSF.getNumber()
                    || gameId == JCLQSF.getNumber()
                    || gameId == JCLQSFC.getNumber()) {
                resultIndex++;
            }
        }
        return resultIndex == 4;
    }
    
    /**
     * Compares this constant's current number with those of SPORT_C355C122 and SSQ, so only those
     * two report true.
     */
    public boolean hasIssue() {
        if (this.number == SPORT_C355C122.getNumber()
                || this.number == SSQ.getNumber()) {
            return true;
        } else {
            return false;
        }
    }

    private int number;

    private String shortName;

    private String showName;

    private boolean isKeno;

    private GameType(int number, String shortName, String showName,
            boolean isKeno) {
        this.number = number;
        this.shortName = shortName;
        this.showName = showName;
        this.isKeno = isKeno;
    }

    public boolean getIsKeno() {
        return isKeno;
    }

    public int getNumber() {
        return number;
    }

    public String getShortName() {
        return shortName;
    }

    public String getShowName() {
        return showName;
    }

    public void setKeno(boolean isKeno) {
        this.isKeno = isKeno;
    }

    /**
     * Enum constants are singletons, so changing a number here changes what valueOf(int) and the
     * id tests match everywhere in the process.
     */
    public void setNumber(int number) {
        this.number = number;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

	/**
	 * Maps client play-type constants 600 to 605 onto football sub-plays and 700 to 704 onto
	 * basketball sub-plays. Any other value returns null; for example, 604 gives JCZQBF and 606
	 * gives null.
	 */
	public static GameType getGameTypeForSport(int clientPlayTypeConstants) {
		GameType gameType = null;
		switch (clientPlayTypeConstants) {
		case 600:
			gameType = JCZQSPF;
			break;
		case 601:
			gameType = JCZQRQSPF;
			break;
		case 602:
			gameType = JCZQHT;
			break;
		case 603:
			gameType = JCZQZJQS;
			break;
		case 604:
			gameType = JCZQBF;
			break;
		case 605:
			gameType = JCZQBQC;
			break;
		case 700:
			gameType = JCLQSF;
			break;
		case 701:
			gameType = JCLQRFSF;
			break;
		case 702:
			gameType = JCLQSFC;
			break;
		case 703:
			gameType = JCLQDXF;
			break;
		case 704:
			gameType = JCLQHT;
			break;
		default:
			break;
		}
		return gameType;
	}

}

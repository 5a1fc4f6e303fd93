// Stand-in for the game's server: the state the server keeps for one player (used by GameServer).
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class User {

    /** A reward waiting for pig/money/receive, named by its moneyId. */
    static class Reward {
        int id;
        double money;
        String kind;
        int level;
        String insTime;
        boolean got;
        Goal goal;
        Work work;
    }

    /** One task of pig/task/list. status: 1 done, 2 in progress, 3 claimable. */
    static class Goal {
        int id;
        int tType;
        String title;
        double money;
        int totalCount;
        int finishCount;
        int status = 2;
        int moneyId;
        int achieve;
        boolean daily;
    }

    /** One job of pig/work/list; endAt > 0 while it runs. */
    static class Work {
        String name;
        String nameShow;
        int minute;
        double money;
        int workId;
        long startAt;
        long endAt;
        int moneyId;
        boolean gotToday;
    }

    final int id;
    final String phone;
    String nickname;
    String signkey = "";
    /** the step given at the last login, by which the app shifts its uploads */
    int ascStep;
    String wxopenid = "";
    String alipayId = "";
    String alipayName = "";
    String payPwd = "";
    String umengToken = "";
    int recomuserid;
    int logins;

    // wallet, in yuan
    double money;
    double moneyTotal;
    final List<Map<String, Object>> ledger = new ArrayList<>();
    final List<Map<String, Object>> cashes = new ArrayList<>();
    boolean newUserCashUsed;
    final List<Map<String, Object>> feedback = new ArrayList<>();

    // game data as uploaded by pig/data/set
    String dataStr;
    int myVersion;
    int dataSets;
    /** millis of the last pig/data/set */
    long dataSetAt;
    int maxLevel = 1;
    /** flying gifts (uuid -> end millis) until pig/data/giftPoint/receive */
    final Map<String, Long> giftEnds = new HashMap<>();

    // level-38 pigs (id -> colour) and level-39 (red) pigs
    final Map<Integer, Integer> l38 = new LinkedHashMap<>();
    final Set<Integer> l39 = new LinkedHashSet<>();
    double redMoneyTotal;

    final Map<Integer, Reward> rewards = new HashMap<>();
    final Map<Integer, Integer> upgradeRewards = new HashMap<>();
    final Map<Integer, Integer> videos = new HashMap<>();
    final Set<Integer> usedVideos = new HashSet<>();
    final List<Goal> goals = new ArrayList<>();
    final Map<String, Work> works = new LinkedHashMap<>();
    int bagCells = 4;

    // the 7-day sign-in cycle
    LocalDate signStart;
    int signBase;
    final int[] signStatus = new int[7];
    final int[] signDouble = new int[7];
    final String[] signTime = new String[7];

    // daily counters
    LocalDate day;
    int videoRemains;
    int rainRemains;
    int pictureRemains;
    int speedRemains;
    int speedVideos;
    int bagRemains;
    int bagVideos;
    int happyRemains;

    User(int id, String phone) {
        this.id = id;
        this.phone = phone;
        this.nickname = "用户" + (phone.length() > 4 ? phone.substring(phone.length() - 4) : phone);
    }

    /** Resets what is counted per day; the red-pig dividend of the past day is paid by the caller. */
    void newDay(LocalDate today) {
        day = today;
        videoRemains = 20;
        rainRemains = 3;
        pictureRemains = 3;
        speedRemains = 5;
        speedVideos = 3;
        bagRemains = 3;
        bagVideos = 2;
        happyRemains = 5;
        for (Goal g : goals) {
            if (g.daily) {
                g.finishCount = 0;
                g.status = 2;
                g.moneyId = 0;
            }
        }
        for (Work w : works.values()) {
            w.gotToday = false;
        }
    }
}

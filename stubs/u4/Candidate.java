// Stand-in for the service-verify kit's candidate (not served by any registry here): one entry the
// optimization rules rank.
package u4;

public class Candidate {
    private final String name;
    private final int level;
    private final int flag;
    private final int type;
    private final int index;
    private final int score;

    public Candidate(String name, int level, int flag, int type, int index, int score) {
        this.name = name;
        this.level = level;
        this.flag = flag;
        this.type = type;
        this.index = index;
        this.score = score;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public int getFlag() {
        return flag;
    }

    public int getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }

    public int getScore() {
        return score;
    }
}

/*
 * Holds each crypt monster's exact name and combat level. The reward tracker filters on the level:
 * a limit of 52 keeps Bloodworm (52) and Crypt rat (43).
 */
package barrows.tasks;

public enum CryptMonster {
    BLOODWORM("Bloodworm", 52),
    CRYPT_RAT("Crypt rat", 43),
    CRYPT_SPIDER("Crypt spider", 56),
    GIANT_CRYPT_RAT("Giant crypt rat", 76),
    GIANT_CRYPT_SPIDER("Giant crypt spider", 79),
    SKELETON("Skeleton", 77);

    private final String name;
    private final int level;

    CryptMonster(String name, int level) {
        this.name = name;
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }
}

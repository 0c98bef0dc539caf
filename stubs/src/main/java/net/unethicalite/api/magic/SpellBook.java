// Stand-in for the game client: spells and the magic level they need.
package net.unethicalite.api.magic;

public class SpellBook {
    public enum Standard {
        IBAN_BLAST(50);

        private final int level;

        Standard(int level) {
            this.level = level;
        }

        public int getLevel() {
            return level;
        }
    }
}

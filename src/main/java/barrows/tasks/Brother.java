/*
 * Describes the six Barrows brothers. For each one it holds the exact NPC name, the id of the
 * varbit that marks him killed, his share of reward potential, and the mound tile that
 * DigBrotherTask walks to before digging.
 */
package barrows.tasks;

import net.runelite.api.Actor;
import net.runelite.api.coords.WorldPoint;

public enum Brother {
    AHRIM("Ahrim the Blighted", 457, 98, new WorldPoint(3566, 3289, 0)),
    DHAROK("Dharok the Wretched", 458, 115, new WorldPoint(3575, 3298, 0)),
    GUTHAN("Guthan the Infested", 459, 115, new WorldPoint(3577, 3283, 0)),
    KARIL("Karil the Tainted", 460, 98, new WorldPoint(3566, 3275, 0)),
    TORAG("Torag the Corrupted", 461, 115, new WorldPoint(3553, 3283, 0)),
    VERAC("Verac the Defiled", 462, 115, new WorldPoint(3557, 3298, 0));

    private final String npcName;
    /**
     * Varbit id that reads nonzero once this brother is killed; PluginTestBase.kill sets it to 1.
     */
    private final int killedVarbit;
    /**
     * The reward tracker takes this off the potential while the brother is pending: in
     * SquireBarrowsTest, pending Dharok takes 115 off.
     */
    private final int potential;
    private final WorldPoint moundLocation;

    Brother(String npcName, int killedVarbit, int potential, WorldPoint moundLocation) {
        this.npcName = npcName;
        this.killedVarbit = killedVarbit;
        this.potential = potential;
        this.moundLocation = moundLocation;
    }

    /**
     * Matches exactly and case-sensitively on actor.getName(), so a null name gives false; the
     * actor itself must not be null.
     */
    public static boolean isBrother(Actor actor) {
        for (Brother brother : values()) {
            if (brother.npcName.equals(actor.getName())) {
                return true;
            }
        }
        return false;
    }

    public String getNpcName() {
        return npcName;
    }

    public int getKilledVarbit() {
        return killedVarbit;
    }

    public int getPotential() {
        return potential;
    }

    public WorldPoint getMoundLocation() {
        return moundLocation;
    }
}

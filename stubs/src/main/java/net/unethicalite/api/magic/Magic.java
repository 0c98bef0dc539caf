// Stand-in for the game client: casting spells.
package net.unethicalite.api.magic;

import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.game.Vars;

public class Magic {
    private static final int AUTOCAST_VARBIT = 276;

    public static boolean canCast(SpellBook.Standard spell) {
        return Skills.getBoostedLevel(Skill.MAGIC) >= spell.getLevel();
    }

    public static boolean isAutoCasting() {
        return Vars.getBit(AUTOCAST_VARBIT) > 0;
    }
}

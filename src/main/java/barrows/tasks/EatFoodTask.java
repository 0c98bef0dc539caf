/*
 * Eats the first inventory item offering "Eat" whenever boosted hitpoints fall below half of the
 * base level.
 */
package barrows.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating food", priority = 200000, blocking = true)
public class EatFoodTask extends Task {

    @Override
    public boolean run() {
        // A base of 99 with 49 boosted gives 98 < 99, so it eats; at 50 boosted it gives 100 and
        // it waits.
        if (Skills.getBoostedLevel(Skill.HITPOINTS) * 2 >= Skills.getLevel(Skill.HITPOINTS)) {
            return false;
        }

        Item food = Inventory.getFirst(item -> item.hasAction("Eat"));
        if (food == null) {
            return false;
        }

        food.interact("Eat");
        return true;
    }
}

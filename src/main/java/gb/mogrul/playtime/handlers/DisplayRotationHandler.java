/*
 * Cycles the scoreboard sidebar through the playtime objectives on a timer while rotation is
 * enabled. Each post server tick advances a counter. When the counter reaches the configured
 * seconds times 20, it resets, the list of objectives that currently exist is rebuilt, and the one
 * at rotationCount is shown. The index then moves on with wraparound.
 */
package gb.mogrul.playtime.handlers;

import gb.mogrul.playtime.Config;
import gb.mogrul.playtime.Playtime;
import gb.mogrul.playtime.builders.ObjectiveBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.scores.DisplaySlot;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.Scoreboard;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber(modid = Playtime.MODID, value = Dist.DEDICATED_SERVER)
public class DisplayRotationHandler {
    private static int tickCounter = 0;
    private static int rotationCount = 0;

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        if (!Config.displayRotationEnabled) {
            return;
        }

        // The counter only advances while rotation is enabled, so disabling rotation freezes the
        // count rather than resetting it.
        tickCounter++;
        // Assumes 20 ticks per second: the default of 5 seconds gives 100 ticks.
        int rotationTickInterval = 20 * Config.displayRotationSecondsInterval;
        if (tickCounter < rotationTickInterval) {
            return;
        }
        tickCounter = 0;

        Scoreboard scoreboard = event.getServer().getScoreboard();
        List<Objective> objectives = getObjectives(event);

        // Objectives may have been removed since the last rotation
        if (objectives.isEmpty()) {
            return;
        }
        // Clamps an index left over from a longer list.
        if (rotationCount >= objectives.size()) {
            rotationCount = 0;
        }

        try {
            scoreboard.setDisplayObjective(DisplaySlot.SIDEBAR, objectives.get(rotationCount));
        } catch (Exception e) {
            Playtime.LOGGER.error("[{}] Failed to set DisplaySlot.SIDEBAR to {}\n{}", Playtime.LOGNAME, objectives.get(rotationCount), e.getMessage());
        }

        // With three objectives the index runs 0, 1, 2, 0, and so on, so each objective stays on
        // the sidebar for one interval.
        if (rotationCount >= objectives.size() - 1) {
            rotationCount = 0;
        } else {
            rotationCount++;
        }
    }

    /**
     * Includes only objectives present on the scoreboard, in the order of
     * ObjectiveBuilder.objectiveNames.
     */
    private static List<Objective> getObjectives(ServerTickEvent.Post event) {
        List<Objective> objectives = new ArrayList<>();
        Scoreboard scoreboard = event.getServer().getScoreboard();
        for(String objectiveName: ObjectiveBuilder.objectiveNames) {
            Objective objective = scoreboard.getObjective(objectiveName);
            if(objective != null) {
                objectives.add(objective);
            }
        }
        return objectives;
    }
}

/*
 * Keeps three dummy scoreboard objectives that hold each player's playtime in minutes, hours and
 * days. On server start it creates whichever are missing. updatePlaytime writes one minutes total
 * into all three, scaling it by each objective's display name. inObjectives lets callers test
 * whether a player already has a score in every objective. updatePlaytime and addObjectives read
 * Playtime.server, so they depend on that field having been set first.
 */
package gb.mogrul.playtime.builders;

import gb.mogrul.playtime.Playtime;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

@EventBusSubscriber(modid = Playtime.MODID, value = Dist.DEDICATED_SERVER)
public class ObjectiveBuilder {
    // Objective Names
    private static final String OBJECTIVE_MINUTES_NAME = Playtime.MODID + "_minutes";
    private static final String OBJECTIVE_HOURS_NAME = Playtime.MODID + "_hours";
    private static final String OBJECTIVE_DAYS_NAME = Playtime.MODID + "_days";
    /**
     * This order is the order in which objectives are updated and also the order in which they
     * rotate on the sidebar.
     */
    public static final List<String> objectiveNames = List.of(OBJECTIVE_MINUTES_NAME, OBJECTIVE_HOURS_NAME, OBJECTIVE_DAYS_NAME);

    /*
     * Creates times played value on server started
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onServerStarted(ServerStartedEvent event) {
        addObjectives();
    }

    /*
     * Used to update the scoreboard played times.
     */
    public static void updatePlaytime(ServerPlayer serverPlayer, int playtimeMinutes) {
        Scoreboard scoreboard = Playtime.server.getScoreboard();
        for(String objectiveName: objectiveNames) {
            String objectiveDisplayname = getObjectiveDisplayName(objectiveName);
            Objective objective = scoreboard.getObjective(objectiveName);
            // Returns instead of skipping, so if a later objective is missing, the earlier ones in
            // the list are still updated and the rest are not.
            if (objective == null)
                return;

            int value = playtimeMinutes;

            // Scaling keys off the display name: for 3000 minutes the scores become 3000, 50 and
            // 2, since 3000 / 60 / 24 truncates to 2.
            if (objectiveDisplayname.contains("Hours")) {
                value /= 60;
            }

            if (objectiveDisplayname.contains("Days")) {
                value = value / 60 / 24;
            }

            scoreboard.getOrCreatePlayerScore(serverPlayer, objective).set(value);
        }

    }

    /*
     * Used to check if player is in all the objectives.
     */
    public static Boolean inObjectives(ServerPlayer serverPlayer) {
        List<Boolean> returningBools = new ArrayList<>();
        Scoreboard scoreboard = serverPlayer.getScoreboard();
        for(String objectiveName: objectiveNames) {
            Objective objective = scoreboard.getObjective(objectiveName);
            if (objective == null)
                return false;
            // A null score info means the player has no entry in this objective yet.
            returningBools.add(scoreboard.getPlayerScoreInfo(serverPlayer, objective) != null);
        }
        return !returningBools.contains(false);
    }

    private static void addObjectives() {
        Scoreboard scoreboard = Playtime.server.getScoreboard();
        for(String objectiveName: objectiveNames) {
            if (scoreboard.getObjective(objectiveName) == null) {
                String objectiveDisplayName = getObjectiveDisplayName(objectiveName);
                // With DUMMY criteria the scores change only through explicit sets, such as
                // updatePlaytime or commands.
                scoreboard.addObjective(
                        objectiveName,
                        ObjectiveCriteria.DUMMY,
                        Component.literal(objectiveDisplayName),
                        ObjectiveCriteria.RenderType.INTEGER,
                        false,
                        null
                );
            }
        }
    }

    private static String getObjectiveDisplayName(String objectiveName) {
        // Takes the part after the first underscore, so mogrulplaytime_hours gives Hours Played;
        // this relies on MODID itself containing no underscore.
        String firstPart = objectiveName.split("_")[1];
        String capitalised = firstPart.substring(0, 1).toUpperCase() + firstPart.substring(1);
        return capitalised + " Played";
    }
}

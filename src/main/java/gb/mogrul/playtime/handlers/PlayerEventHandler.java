/*
 * Tracks playtime per player in whole minutes. On first login the vanilla play time statistic is
 * converted to minutes and added once to the PlayerData total, guarded by the PlaytimeDataUtil
 * loaded flag; later logins only repair missing scoreboard entries. While a player is online, a
 * per-player tick counter adds sqlUpdateInterval minutes to the total each time that many minutes
 * of ticks pass. Every change is pushed to the scoreboard through ObjectiveBuilder.
 */
package gb.mogrul.playtime.handlers;

import gb.mogrul.playtime.Config;
import gb.mogrul.playtime.Playtime;
import gb.mogrul.playtime.builders.ObjectiveBuilder;
import gb.mogrul.playtime.utils.PlaytimeDataUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.stats.Stats;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import uk.mogrul.lib.api.Player;
import uk.mogrul.lib.api.PlayerData;

@EventBusSubscriber(modid = Playtime.MODID, value = Dist.DEDICATED_SERVER)
public class PlayerEventHandler {
    /**
     * Keyed by UUID; nothing here removes entries, so a partial count left at logout resumes at
     * the next login.
     */
    private static final Map<UUID, Integer> playerTickCounter = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if(!(event.getEntity() instanceof ServerPlayer serverPlayer))
            return;

        // Setting the flag right after the add keeps a later login from importing the same vanilla
        // ticks again.
        if (!PlaytimeDataUtil.getLoaded(serverPlayer)) {
            PlayerData playerData = Player.get(serverPlayer);
            int currentPlaytime = playerData.getPlaytimeMinutes();
            int newPlaytime = currentPlaytime + loadMinecraftTickStat(serverPlayer);
            
            playerData.updatePlaytimeMinutes(newPlaytime);
            PlaytimeDataUtil.setLoaded(serverPlayer);
            ObjectiveBuilder.updatePlaytime(serverPlayer, newPlaytime);
        } else if (!ObjectiveBuilder.inObjectives(serverPlayer)) { // Extra check to ensure that they are in the objectives.
            PlayerData playerData = Player.get(serverPlayer);
            ObjectiveBuilder.updatePlaytime(serverPlayer, playerData.getPlaytimeMinutes());
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer serverPlayer))
            return;

        int playerTickCount = playerTickCounter.getOrDefault(serverPlayer.getUUID(), 0);
        playerTickCount++;

        // With the default of 5 minutes this is 6000 ticks, and each hit adds exactly 5 minutes,
        // so playtime is counted in ticks, not wall-clock time.
        int dataUpdateInterval = Config.sqlUpdateInterval * 60 * 20;
        if (playerTickCount >= dataUpdateInterval) {
            playerTickCount = 0;
            PlayerData playerData = Player.get(serverPlayer);
            int currentPlaytime = playerData.getPlaytimeMinutes();
            int newPlaytime = currentPlaytime + Config.sqlUpdateInterval;

            playerData.updatePlaytimeMinutes(newPlaytime);
            ObjectiveBuilder.updatePlaytime(serverPlayer, newPlaytime);
        }
        playerTickCounter.put(serverPlayer.getUUID(), playerTickCount);

    }

    /*
    * Loads the old stats.
    */
    private static int loadMinecraftTickStat(ServerPlayer serverPlayer) {
        ServerStatsCounter playerStats = serverPlayer.getStats();
        int tickCount = playerStats.getValue(Stats.CUSTOM.get(Stats.PLAY_TIME));
        // Integer division truncates: 2999 ticks give 149 seconds and then 2 minutes.
        return tickCount / 20 / 60;
    }
}

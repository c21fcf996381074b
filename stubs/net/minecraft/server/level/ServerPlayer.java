// Stands in for Minecraft's ServerPlayer: a player on the server, with a name, a UUID and stats.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.scores.Scoreboard;

/**
 * Gets name, UUID and stats directly; Minecraft's takes them from a GameProfile and player list.
 */
public class ServerPlayer extends Player {
    public final MinecraftServer server;
    private final String name;
    private final UUID uuid;
    private final ServerStatsCounter stats;

    public ServerPlayer(MinecraftServer server, String name, UUID uuid, ServerStatsCounter stats) {
        this.server = server;
        this.name = name;
        this.uuid = uuid;
        this.stats = stats;
    }

    public String getScoreboardName() {
        return name;
    }

    public UUID getUUID() {
        return uuid;
    }

    public String getStringUUID() {
        return uuid.toString();
    }

    public Scoreboard getScoreboard() {
        return server.getScoreboard();
    }

    public ServerStatsCounter getStats() {
        return stats;
    }
}

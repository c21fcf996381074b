// Stands in for the Mogrul library's Player: the way to a player's stored data.
package uk.mogrul.lib.api;

import net.minecraft.server.level.ServerPlayer;

public class Player {
    public static PlayerData get(ServerPlayer serverPlayer) {
        return new PlayerData(serverPlayer.server.getServerDirectory().resolve("mogrul-players.json"), serverPlayer.getStringUUID());
    }
}

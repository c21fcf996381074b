// Stands in for Minecraft's MinecraftServer: its directory and its scoreboard.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.world.scores.Scoreboard;

public class MinecraftServer {
    private final Path serverDirectory;
    /**
     * In memory only; Minecraft saves it with the world.
     */
    private final Scoreboard scoreboard = new Scoreboard();

    public MinecraftServer(Path serverDirectory) {
        this.serverDirectory = serverDirectory;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public Path getServerDirectory() {
        return serverDirectory;
    }
}

// Stands in for Minecraft's Stats: the custom play-time statistic, by its key.
package net.minecraft.stats;

import java.util.Map;

public class Stats {
    public static final String PLAY_TIME = "minecraft:play_time";
    public static final Map<String, String> CUSTOM = Map.of(PLAY_TIME, "minecraft.custom:" + PLAY_TIME);
}

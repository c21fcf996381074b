// Stands in for Minecraft's ServerStatsCounter: a player's statistics.
package net.minecraft.stats;

import java.util.Map;

public class ServerStatsCounter {
    private final Map<String, Integer> values;

    public ServerStatsCounter(Map<String, Integer> values) {
        this.values = values;
    }

    public int getValue(String stat) {
        return values.getOrDefault(stat, 0);
    }
}

// Stands in for Minecraft's Scoreboard: objectives, players' scores and display slots, in memory.
package net.minecraft.world.scores;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;

public class Scoreboard {
    private final Map<String, Objective> objectives = new LinkedHashMap<>();
    private final Map<DisplaySlot, Objective> displayObjectives = new EnumMap<>(DisplaySlot.class);

    public interface ScoreAccess {
        void set(int value);
    }

    public Objective getObjective(String name) {
        return objectives.get(name);
    }

    public Collection<Objective> getObjectives() {
        return objectives.values();
    }

    public Objective addObjective(String name, ObjectiveCriteria criteria, Component displayName,
                                  ObjectiveCriteria.RenderType renderType, boolean displayAutoUpdate, Object numberFormat) {
        Objective objective = new Objective(name, displayName, new LinkedHashMap<>());
        // A duplicate name replaces the objective here, where Minecraft throws
        // IllegalArgumentException; criteria, render type, auto-update and number format are
        // ignored.
        objectives.put(name, objective);
        return objective;
    }

    public ScoreAccess getOrCreatePlayerScore(ServerPlayer holder, Objective objective) {
        objective.scores().putIfAbsent(holder.getScoreboardName(), 0);
        return value -> objective.scores().put(holder.getScoreboardName(), value);
    }

    public Integer getPlayerScoreInfo(ServerPlayer holder, Objective objective) {
        return objective.scores().get(holder.getScoreboardName());
    }

    public void setDisplayObjective(DisplaySlot slot, Objective objective) {
        displayObjectives.put(slot, objective);
    }

    public Objective getDisplayObjective(DisplaySlot slot) {
        return displayObjectives.get(slot);
    }
}

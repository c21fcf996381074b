// Stands in for Minecraft's Objective: a named column of scores, by holder name.
package net.minecraft.world.scores;

import java.util.Map;

import net.minecraft.network.chat.Component;

public record Objective(String name, Component displayName, Map<String, Integer> scores) {
}

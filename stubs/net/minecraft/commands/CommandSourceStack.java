// Stands in for Minecraft's CommandSourceStack: who sends a command, with what permission, and where replies go.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final int permissionLevel;
    private final Entity entity;
    private final Consumer<Component> output;

    public CommandSourceStack(int permissionLevel, Entity entity, Consumer<Component> output) {
        this.permissionLevel = permissionLevel;
        this.entity = entity;
        this.output = output;
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public Entity getEntity() {
        return entity;
    }

    /**
     * allowLogging is ignored; in Minecraft it also broadcasts the message to operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        output.accept(message.get());
    }
}

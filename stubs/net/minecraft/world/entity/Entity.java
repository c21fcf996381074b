// Stands in for Minecraft's Entity, the type a command source names.
package net.minecraft.world.entity;

public abstract class Entity {
}

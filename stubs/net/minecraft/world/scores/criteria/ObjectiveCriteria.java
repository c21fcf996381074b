// Stands in for Minecraft's ObjectiveCriteria: only the dummy criterion and the integer render type.
package net.minecraft.world.scores.criteria;

public class ObjectiveCriteria {
    public static final ObjectiveCriteria DUMMY = new ObjectiveCriteria();

    public enum RenderType {
        INTEGER
    }
}

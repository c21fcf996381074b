// Stands in for FML's ModConfig: one config of a mod, with its spec and file name.
package net.neoforged.fml.config;

import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Only the COMMON type exists here; FML also has CLIENT and SERVER.
 */
public class ModConfig {
    private final Type type;
    private final ModConfigSpec spec;
    private final ModContainer container;

    public enum Type {
        COMMON
    }

    public ModConfig(Type type, ModConfigSpec spec, ModContainer container) {
        this.type = type;
        this.spec = spec;
        this.container = container;
    }

    public String getModId() {
        return container.getModId();
    }

    public ModConfigSpec getSpec() {
        return spec;
    }

    public ModContainer getContainer() {
        return container;
    }

    public String getFileName() {
        return getModId() + "-" + type.name().toLowerCase() + ".toml";
    }
}

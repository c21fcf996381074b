/*
 * Defines the mod's common config spec and mirrors its values into static fields for quick reads.
 * The static initializer builds the spec under a PlayTime section, and Playtime registers
 * COMMON_CONFIG. The Loading and Reloading handlers then copy every value into the public fields
 * through setConfig. Other classes read those fields, while the commands write through the public
 * spec handles and call updateAtRuntime, so a written value reaches the fields only when setConfig
 * runs again.
 */
package gb.mogrul.playtime;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

@EventBusSubscriber(modid= Playtime.MODID, bus = EventBusSubscriber.Bus.MOD)
public class Config {
    // Variables
    public static String worldName;
    /**
     * Boxed fields stay null until setConfig runs; their readers run on the dedicated server only,
     * where the Loading event comes first.
     */
    public static Integer sqlUpdateInterval;
    public static boolean displayRotationEnabled;
    public static Integer displayRotationSecondsInterval;

    // Config Objects
    private static final ModConfigSpec.ConfigValue<String> configSpecWorldName;
    private static final ModConfigSpec.IntValue configSpecSQLUpdateInterval;

    /**
     * Public, unlike the other two handles, so the commands can set them directly; writing one
     * does not change the cached fields above.
     */
    public static final ModConfigSpec.BooleanValue configSpecDisplayRotationEnabled;
    public static final ModConfigSpec.IntValue configSpecDisplayRotationSecondsInterval;
    public static final ModConfigSpec COMMON_CONFIG;
    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        builder.push("PlayTime");
        configSpecWorldName = builder
                .comment("World directory name to load old tickTime stats.")
                .define("worldName", "world");
        // The range allows zero; in PlayerEventHandler that makes the save interval zero ticks, so
        // the check passes on every tick and adds zero minutes.
        configSpecSQLUpdateInterval = builder
                .comment("Interval in minutes to update play time.")
                .defineInRange("sqlUpdateInterval", 5, 0, Integer.MAX_VALUE);

        configSpecDisplayRotationEnabled = builder
                .comment("Whether the sidebar display should periodically rotate time played displays.")
                .define("displayRotationEnabled", false);
        // The minimum of 1 matches the command argument's lower bound; the default of 5 seconds
        // becomes 100 server ticks in DisplayRotationHandler.
        configSpecDisplayRotationSecondsInterval = builder
                .comment("Interval for the display to rotate to a new objective every x seconds.")
                .defineInRange("displayRotationSecondsInterval", 5, 1, Integer.MAX_VALUE);
        builder.pop();

        COMMON_CONFIG = builder.build();
    }

    @SubscribeEvent
    public static void onConfigReload(ModConfigEvent.Reloading event) {
        // Skips events for any other mod id or spec, so only COMMON_CONFIG values are copied.
        if(!event.getConfig().getModId().equals(Playtime.MODID))
            return;

        if (event.getConfig().getSpec() == COMMON_CONFIG) {
            Playtime.LOGGER.info("[{}] Config reloaded!", Playtime.LOGNAME);
            setConfig();
        }
    }

    @SubscribeEvent
    public static void onConfigLoading(final ModConfigEvent.Loading event) {
        if(!event.getConfig().getModId().equals(Playtime.MODID))
            return;

        if (event.getConfig().getSpec() == COMMON_CONFIG) {
            Playtime.LOGGER.info("[{}] Config loaded!", Playtime.LOGNAME);
            setConfig();
        }
    }

    public static void setConfig() {
        sqlUpdateInterval = configSpecSQLUpdateInterval.get();
        worldName = configSpecWorldName.get();
        displayRotationEnabled = configSpecDisplayRotationEnabled.get();
        displayRotationSecondsInterval = configSpecDisplayRotationSecondsInterval.get();
    }

    /*
     * Saves config during runtime.
     */
    public static void updateAtRuntime() {
        COMMON_CONFIG.save();
    }
}

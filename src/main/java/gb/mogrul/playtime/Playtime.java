/*
 * Acts as the entry point: on a physical client it does nothing, and elsewhere it registers the
 * common config and subscribes itself to the game event bus. Its only handler stores the running
 * server in the shared static field that ObjectiveBuilder reads.
 */
package gb.mogrul.playtime;

import com.mojang.logging.LogUtils;

import net.minecraft.server.MinecraftServer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

import org.slf4j.Logger;

@Mod(Playtime.MODID)
public class Playtime {
    public static final String MODID = "mogrulplaytime";
    public static final String LOGNAME = "MogrulPlaytime";
    public static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Null until ServerStartedEvent fires, so code that reads it earlier gets null.
     */
    public static MinecraftServer server;

    public Playtime(ModContainer modContainer) {
        // Returning here leaves the config unregistered; the game-bus subscribers that read it run
        // on the dedicated server only.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            LOGGER.error("[{}] Mogrul Playtime is a server-side only mod! Disabling functionality...", LOGNAME);
            return;
        }
        NeoForge.EVENT_BUS.register(this);
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.COMMON_CONFIG);
    }

    /**
     * HIGHEST runs before ObjectiveBuilder's HIGH handler for the same event, so server is already
     * set when the objectives are created.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onServerStarted(ServerStartedEvent event) {
        server = event.getServer();
    }
}

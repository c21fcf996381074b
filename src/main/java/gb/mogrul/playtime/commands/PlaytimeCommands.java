/*
 * Registers the operator-only /playtime command with two subcommands that change display rotation
 * settings at runtime. Each one writes the new value through a public spec handle in Config, saves
 * the config, logs who made the change and replies to the source. The static fields the rotation
 * handler reads are not assigned here; they follow the spec only once setConfig runs from a config
 * event.
 */
package gb.mogrul.playtime.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import gb.mogrul.playtime.Config;
import gb.mogrul.playtime.Playtime;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@EventBusSubscriber(modid = Playtime.MODID, value = Dist.DEDICATED_SERVER)
public class PlaytimeCommands {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        Playtime.LOGGER.info("[{}] Addiing playtime commands!", Playtime.LOGNAME);
        // Permission level 4 is the top operator level, so only full operators and the console can
        // see or run these subcommands.
        dispatcher.register(
                Commands.literal("playtime")
                        .requires(source -> source.hasPermission(4))
                        .then(Commands.literal("toggle_display_rotation")
                                .executes(context -> toggleDisplayRotation(context.getSource())))
                        .then(Commands.literal("set_display_rotation_interval")
                                .then(Commands.argument("seconds", IntegerArgumentType.integer(1))
                                        .executes(context -> {
                                            // The integer(1) argument rejects values below 1
                                            // before this runs, which matches the config range
                                            // minimum.
                                            return setDisplayRotationInterval(
                                                    context.getSource(),
                                                    IntegerArgumentType.getInteger(context, "seconds"
                                                    ));
                                        }
                                )))
        );
    }

    private static int toggleDisplayRotation(CommandSourceStack source) {
        // Reads the cached field rather than the spec value, so the result is the opposite of
        // whatever setConfig last copied, not of the last value written.
        boolean currentValue = Config.displayRotationEnabled;
        Config.configSpecDisplayRotationEnabled.set(!currentValue);
        Config.updateAtRuntime();

        // Sources without a player entity, such as the console, are logged as Server.
        if (source.getEntity() instanceof ServerPlayer serverPlayer) {
            Playtime.LOGGER.info("[{}] {}({}) toggled the display rotation to {}!",
                    Playtime.LOGNAME,
                    serverPlayer.getScoreboardName(), serverPlayer.getStringUUID(),
                    !currentValue);

        } else {
            Playtime.LOGGER.info("[{}] Server toggled the display rotation to {}!",
                    Playtime.LOGNAME,
                    !currentValue);
        }
        // The false argument keeps the feedback from being broadcast to other operators; returning
        // 1 reports one successful run to Brigadier.
        source.sendSuccess(() -> Component.literal("Display rotation has been toggled to " + !currentValue), false);
        return 1;
    }

    private static int setDisplayRotationInterval(CommandSourceStack source, int interval) {
        Config.configSpecDisplayRotationSecondsInterval.set(interval);
        Config.updateAtRuntime();

        if (source.getEntity() instanceof ServerPlayer serverPlayer) {
            Playtime.LOGGER.info("[{}] {}({}) set display rotation interval to {}!",
                    Playtime.LOGNAME,
                    serverPlayer.getScoreboardName(), serverPlayer.getStringUUID(),
                    interval);

        } else {
            Playtime.LOGGER.info("[{}] Server set display rotation interval to {}!",
                    Playtime.LOGNAME,
                    interval);
        }
        source.sendSuccess(() -> Component.literal("Display rotation interval has been updated to " + interval), false);
        return 1;
    }
}

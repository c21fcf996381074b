// Stands in for Minecraft's dedicated server and the NeoForge loader: loads the mod, then runs players, ticks and commands from the console.
package net.minecraft.server.dedicated;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.stats.Stats;
import net.minecraft.world.scores.DisplaySlot;
import net.minecraft.world.scores.Objective;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class DedicatedServer extends MinecraftServer {
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final Map<String, ServerPlayer> players = new LinkedHashMap<>();

    public DedicatedServer(Path serverDirectory, Dist dist) {
        super(serverDirectory);
        FMLEnvironment.dist = dist;
    }

    /** Arguments: the server directory (default run), then "client" for a client's integrated server. */
    public static void main(String[] args) throws Exception {
        DedicatedServer server = new DedicatedServer(Path.of(args.length > 0 ? args[0] : "run"),
                args.length > 1 && args[1].equals("client") ? Dist.CLIENT : Dist.DEDICATED_SERVER);
        server.start();
        CommandSourceStack console = new CommandSourceStack(4, null, message -> System.out.println(message.getString()));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null && !line.trim().equals("stop"); ) {
            String[] words = line.trim().split(" +");
            // join, leave, tick and scores exist only in this stub's console; the game has no such
            // commands.
            switch (words[0]) {
                case "join" -> server.join(words[1], Integer.parseInt(words[2]));
                case "leave" -> server.leave(words[1]);
                case "tick" -> server.tick(Integer.parseInt(words[1]));
                case "scores" -> server.printScores();
                default -> {
                    try {
                        server.dispatcher.execute(line.trim().replaceFirst("^/", ""), console);
                    } catch (CommandSyntaxException e) {
                        System.out.println(e.getMessage());
                    }
                }
            }
        }
    }

    /** The loader's part (find, register, construct, load configs), then the server starts. */
    public void start() throws Exception {
        IEventBus modBus = BusBuilder.builder().build();
        URL descriptor = getClass().getClassLoader().getResource("META-INF/neoforge.mods.toml");
        // Only the first mod in the descriptor is loaded; NeoForge loads each mod the file lists.
        String modId = new TomlParser().parse(descriptor).<List<Config>>get("mods").get(0).get("modId");
        Path root = Path.of(descriptor.toURI()).getParent().getParent();
        ModContainer container = new ModContainer(modId, modBus);
        Class<?> modClass = null;
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
                Class<?> type = Class.forName(name, false, getClass().getClassLoader());
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && subscriber.modid().equals(modId) && List.of(subscriber.value()).contains(FMLEnvironment.dist))
                    (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
                if (type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId))
                    modClass = type;
            }
        }
        modClass.getConstructor(ModContainer.class).newInstance(container);
        for (ModConfig config : container.getConfigs()) {
            config.getSpec().load(config, getServerDirectory().resolve("config").resolve(config.getFileName()));
            modBus.post(new ModConfigEvent.Loading(config));
        }
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(this));
    }

    public ServerPlayer join(String name, int playTimeTicks) {
        // Statistics come only from the given ticks here; Minecraft reads a player's from the
        // world's stats file.
        ServerPlayer player = new ServerPlayer(this, name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()),
                new ServerStatsCounter(Map.of(Stats.CUSTOM.get(Stats.PLAY_TIME), playTimeTicks)));
        players.put(name, player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void leave(String name) {
        // No PlayerLoggedOutEvent is posted, unlike on a NeoForge server; the player only stops
        // ticking.
        players.remove(name);
    }

    public void tick(int count) {
        // Only Post tick events are posted; NeoForge also posts PlayerTickEvent.Pre and
        // ServerTickEvent.Pre each tick.
        for (int i = 0; i < count; i++) {
            for (ServerPlayer player : players.values())
                NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
            NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
        }
    }

    private void printScores() {
        Objective sidebar = getScoreboard().getDisplayObjective(DisplaySlot.SIDEBAR);
        System.out.println("sidebar: " + (sidebar == null ? "none" : sidebar.name()));
        for (Objective objective : getScoreboard().getObjectives())
            System.out.println(objective.displayName().getString() + ": " + objective.scores());
    }
}

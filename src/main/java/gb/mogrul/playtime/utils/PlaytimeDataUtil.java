/*
 * Keeps a per-player "loaded" flag, keyed by UUID string, in the shared Memory.loadedPlayerList
 * map and mirrors it to a pretty-printed JSON file. Once the dedicated server has started, the
 * handler resolves config/Mogrul/playtime.json, creating the folder and file if absent, then
 * merges the file into the map. setLoaded marks a player and rewrites the whole file, while
 * getLoaded reads only the map. Saving needs onServerStarted to have set modFile first.
 */
package gb.mogrul.playtime.utils;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import gb.mogrul.playtime.Memory;
import gb.mogrul.playtime.Playtime;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

@EventBusSubscriber(modid = Playtime.MODID, value = Dist.DEDICATED_SERVER)
public class PlaytimeDataUtil {
	private static Path rootFolder;
	private static Path configFolder;
	private static Path modFolder;
	private static Path modFile;

	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	/**
	 * HIGHEST priority runs this before lower-priority handlers of the same event, so the map is
	 * filled before they use it.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onServerStarted(ServerStartedEvent event) {
		rootFolder = event.getServer().getServerDirectory();
		configFolder = rootFolder.resolve("config");
		modFolder = configFolder.resolve("Mogrul");

		// Create Mogrul directory if it doesn't exist
		if (!Files.exists(modFolder)) {
			try {
				Files.createDirectories(modFolder);
			} catch (IOException e) {
				Playtime.LOGGER.error("[{}] Failed to create /config/Mogrul !\n{}", Playtime.LOGNAME, e.getMessage());
				// If the folder can't be created, playtime.json is placed directly in the config
				// folder instead.
				modFolder = configFolder;
			}
		}

		// Create/read playtime.json
		modFile = modFolder.resolve("playtime.json");
		if (!Files.exists(modFile)) {
			try {
				Files.createFile(modFile);
			} catch (IOException e) {
				Playtime.LOGGER.error("[{}] Couldn't create playtime.json in {}\n{}", Playtime.LOGNAME, modFolder, e.getMessage());
			}
		}
		loadPlaytime();
	}

	public static boolean getLoaded(ServerPlayer player) {
		// A player missing from the map counts as not loaded, and this check keeps a null Boolean
		// from being unboxed.
		if (Memory.loadedPlayerList.get(player.getStringUUID()) == null)
			return false;

		return Memory.loadedPlayerList.get(player.getStringUUID());
	}

	public static void setLoaded(ServerPlayer player) {
		Memory.loadedPlayerList.put(player.getStringUUID(), true);
		savePlaytime();
	}

	private static void loadPlaytime() {
		Type mapType = new TypeToken<Map<String, Boolean>>() {}.getType();
		try (FileReader reader = new FileReader(modFile.toFile())) {
			Map<String, Boolean> loaded = GSON.fromJson(reader, mapType);
			// A freshly created empty file makes Gson return null, so nothing is merged. Otherwise
			// file values overwrite map entries with the same UUID.
			if (loaded != null)
				Memory.loadedPlayerList.putAll(loaded);
		} catch (FileNotFoundException e) {
            Playtime.LOGGER.error("[{}] Couldn't find file {}\n{}", Playtime.LOGNAME, modFile, e.getMessage());
        } catch (IOException e) {
            Playtime.LOGGER.error("[{}] Couldn't read file {}\n{}", Playtime.LOGNAME, modFile, e.getMessage());
        }
	}

	private static void savePlaytime() {
		// FileWriter truncates the file, so each save replaces it with the full current map.
		try (FileWriter writer = new FileWriter(modFile.toFile())) {
			GSON.toJson(Memory.loadedPlayerList, writer);
		} catch (IOException e) {
			Playtime.LOGGER.error("[{}] Failed to open {} for writing!\n{}", Playtime.LOGNAME, modFile, e.getMessage());
		}
	}
}

// Stands in for the Mogrul library's PlayerData: a player's minutes by UUID, kept in a JSON file in place of its database.
package uk.mogrul.lib.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class PlayerData {
    private static final Gson GSON = new Gson();
    private final Path file;
    private final String uuid;

    PlayerData(Path file, String uuid) {
        this.file = file;
        this.uuid = uuid;
    }

    private Map<String, Integer> read() {
        try {
            return Files.exists(file) ? GSON.fromJson(Files.readString(file), new TypeToken<HashMap<String, Integer>>() {}.getType()) : new HashMap<>();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPlaytimeMinutes() {
        return read().getOrDefault(uuid, 0);
    }

    public void updatePlaytimeMinutes(int minutes) {
        Map<String, Integer> players = read();
        players.put(uuid, minutes);
        try {
            Files.writeString(file, GSON.toJson(players));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

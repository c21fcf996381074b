/*
 * Shared setup for the tests: each test writes any files it needs under a fresh temporary server
 * directory, calls start with the side to run on, then drives the server and checks scores, the
 * sidebar and files through these helpers.
 */
package gb.mogrul.playtime;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.dedicated.DedicatedServer;
import net.minecraft.world.scores.DisplaySlot;
import net.minecraft.world.scores.Objective;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.io.TempDir;

/** Boots the mod in the stand-in server; the mod's state is static, so one start a test class (and JVM). */
abstract class ServerTest {
    static final String CONFIG = "config/mogrulplaytime-common.toml";
    static final String LOADED = "config/Mogrul/playtime.json";

    /**
     * JUnit gives each test a new directory, so files never carry over between tests.
     */
    @TempDir
    Path dir;
    DedicatedServer server;
    final List<String> replies = new ArrayList<>();
    /**
     * Level 4 passes every hasPermission check up to 4; the replies of commands it runs are
     * collected in replies.
     */
    final CommandSourceStack console = new CommandSourceStack(4, null, reply -> replies.add(reply.getString()));

    void start(Dist dist) throws Exception {
        server = new DedicatedServer(dir, dist);
        server.start();
    }

    /** The player's minutes, hours and days. */
    List<Integer> scores(String name) {
        // A player with no score in an objective gives null in that place.
        return server.getScoreboard().getObjectives().stream().map(objective -> objective.scores().get(name)).toList();
    }

    String sidebar() {
        Objective sidebar = server.getScoreboard().getDisplayObjective(DisplaySlot.SIDEBAR);
        return sidebar == null ? "none" : sidebar.name();
    }

    String read(String file) throws IOException {
        return Files.readString(dir.resolve(file));
    }

    void write(String file, String text) throws IOException {
        Files.createDirectories(dir.resolve(file).getParent());
        Files.writeString(dir.resolve(file), text);
    }
}

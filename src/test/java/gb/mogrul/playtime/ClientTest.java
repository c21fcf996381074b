/*
 * Starts the mod with Dist.CLIENT, as a client's integrated server, and checks that none of it
 * acts: a join with 3,600,000 ticks of play time and 6000 server ticks leave no objectives, no
 * LOADED file is made, and the playtime command is unknown.
 */
package gb.mogrul.playtime;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Files;

import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.Test;

class ClientTest extends ServerTest {
    @Test
    void onAClientTheModDoesNothing() throws Exception {
        start(Dist.CLIENT);
        server.join("Alex", 3_600_000);
        server.tick(6000);
        assertTrue(server.getScoreboard().getObjectives().isEmpty());
        assertFalse(Files.exists(dir.resolve(LOADED)));
        assertThrows(CommandSyntaxException.class, () -> server.dispatcher.execute("playtime toggle_display_rotation", console));
    }
}

/*
 * Checks what start alone produces, with no players and no files written first: three objectives
 * with these display names in order, a config file holding the default values listed, and the
 * LOADED data file.
 */
package gb.mogrul.playtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {
    @Test
    void startMakesTheObjectivesTheConfigAndTheDataFile() throws Exception {
        start(Dist.DEDICATED_SERVER);
        assertEquals(List.of("Minutes Played", "Hours Played", "Days Played"),
                server.getScoreboard().getObjectives().stream().map(objective -> objective.displayName().getString()).toList());
        for (String line : List.of("worldName = \"world\"", "sqlUpdateInterval = 5", "displayRotationEnabled = false", "displayRotationSecondsInterval = 5"))
            assertTrue(read(CONFIG).contains(line), line);
        assertTrue(Files.exists(dir.resolve(LOADED)));
    }
}

/*
 * Marks Alex and Sam as loaded and stores 3005 minutes for Alex before start, then checks that
 * joins take those stored minutes, not the play-time statistic, and that Sam, with none stored,
 * gets zeros.
 */
package gb.mogrul.playtime;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.UUID;

import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.Test;

class RestartTest extends ServerTest {
    @Test
    void aMarkedPlayerGetsTheLibrarysMinutesOnTheFreshScoreboard() throws Exception {
        String alex = UUID.nameUUIDFromBytes("OfflinePlayer:Alex".getBytes()).toString();
        String sam = UUID.nameUUIDFromBytes("OfflinePlayer:Sam".getBytes()).toString();
        write(LOADED, "{\"" + alex + "\": true, \"" + sam + "\": true}");
        write("mogrul-players.json", "{\"" + alex + "\": 3005}");
        start(Dist.DEDICATED_SERVER);

        server.join("Alex", 3_600_000);
        server.join("Sam", 3_600_000);
        // 3005 / 60 gives 50 hours and 50 / 24 gives 2 days; the statistic alone would give 3000
        // minutes.
        assertEquals(List.of(3005, 50, 2), scores("Alex"));
        assertEquals(List.of(0, 0, 0), scores("Sam"));
    }
}

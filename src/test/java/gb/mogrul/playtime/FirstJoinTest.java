/*
 * Checks that a first join turns the play-time statistic into scores and marks the player in
 * LOADED, and that a rejoin adds nothing more.
 */
package gb.mogrul.playtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.Test;

class FirstJoinTest extends ServerTest {
    @Test
    void theStatisticIsAddedAtTheFirstJoinOnly() throws Exception {
        start(Dist.DEDICATED_SERVER);
        ServerPlayer alex = server.join("Alex", 3_600_000);
        // 3,600,000 ticks / 1200 = 3000 minutes; 3000 / 60 = 50 hours; 50 / 24 = 2 days, rounded
        // down.
        assertEquals(List.of(3000, 50, 2), scores("Alex"));
        assertTrue(read(LOADED).contains("\"" + alex.getStringUUID() + "\": true"));

        server.leave("Alex");
        server.join("Alex", 3_600_000);
        assertEquals(List.of(3000, 50, 2), scores("Alex"));
    }
}

/*
 * Gives the player no prior play time and checks that 1199 player ticks add nothing and the
 * 1200th, one minute at 20 ticks a second, adds one minute.
 */
package gb.mogrul.playtime;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.Test;

class CountingTest extends ServerTest {
    @Test
    void aMinuteIsAddedAfterTwelveHundredOfThePlayersTicks() throws Exception {
        write(CONFIG, "[PlayTime]\nsqlUpdateInterval = 1\n");
        start(Dist.DEDICATED_SERVER);
        server.join("Alex", 0);

        server.tick(1199);
        assertEquals(List.of(0, 0, 0), scores("Alex"));
        server.tick(1);
        assertEquals(List.of(1, 0, 0), scores("Alex"));
    }
}

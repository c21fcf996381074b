/*
 * Runs both operator commands from the console and checks their replies and the rewritten config,
 * then follows the sidebar while rotation is on and after it is toggled off.
 */
package gb.mogrul.playtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest {
    @Test
    void anOperatorSetsTheIntervalAndTogglesTheRotation() throws Exception {
        start(Dist.DEDICATED_SERVER);
        server.dispatcher.execute("playtime set_display_rotation_interval 1", console);
        server.dispatcher.execute("playtime toggle_display_rotation", console);
        assertEquals(List.of("Display rotation interval has been updated to 1", "Display rotation has been toggled to true"), replies);
        assertTrue(read(CONFIG).contains("displayRotationSecondsInterval = 1"));
        assertTrue(read(CONFIG).contains("displayRotationEnabled = true"));

        List<String> shown = new ArrayList<>();
        // At one step per 20 ticks, the cumulative counts 19, 20, 40, 60 and 80 check just before
        // the first step and then after each of four steps, the fourth wrapping back to minutes.
        for (int ticks : new int[] {19, 1, 20, 20, 20}) {
            server.tick(ticks);
            shown.add(sidebar());
        }
        assertEquals(List.of("none", "mogrulplaytime_minutes", "mogrulplaytime_hours", "mogrulplaytime_days", "mogrulplaytime_minutes"), shown);

        server.dispatcher.execute("playtime toggle_display_rotation", console);
        // Had rotation kept going, 100 more ticks would be five more steps from minutes, ending on
        // days.
        server.tick(100);
        assertEquals("mogrulplaytime_minutes", sidebar());
    }
}

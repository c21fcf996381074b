/*
 * Checks that a permission-0 player cannot toggle rotation and that the console's intervals "0"
 * and "five" are refused, with no reply sent and the config file left as it was.
 */
package gb.mogrul.playtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.Test;

class RefusedCommandsTest extends ServerTest {
    @Test
    void aPlayerWithoutPermissionAndABadIntervalAreRefused() throws Exception {
        start(Dist.DEDICATED_SERVER);
        String config = read(CONFIG);
        // At level 0, hasPermission passes only for a level of 0 or less, so any higher
        // requirement hides the command from this player.
        CommandSourceStack player = new CommandSourceStack(0, server.join("Alex", 0), reply -> replies.add(reply.getString()));
        assertThrows(CommandSyntaxException.class, () -> server.dispatcher.execute("playtime toggle_display_rotation", player));
        for (String interval : List.of("0", "five"))
            assertThrows(CommandSyntaxException.class, () -> server.dispatcher.execute("playtime set_display_rotation_interval " + interval, console));
        assertEquals(List.of(), replies);
        assertEquals(config, read(CONFIG));
    }
}

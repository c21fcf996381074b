package gb.mogrul.playtime;

import java.util.HashMap;

//Holds data loaded during runtime
public class Memory {
    /**
     * A static map that lasts for the whole process, keyed by String.
     */
    public static HashMap<String, Boolean> loadedPlayerList = new HashMap<>();
}

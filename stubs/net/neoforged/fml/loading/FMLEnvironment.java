// Stands in for FML's FMLEnvironment: the dist, set by the stand-in server.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist;
}

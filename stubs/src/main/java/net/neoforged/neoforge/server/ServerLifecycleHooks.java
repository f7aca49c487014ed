// Stand-in for NeoForge 21.1 (the host).
package net.neoforged.neoforge.server;

import net.minecraft.server.*;
import org.jetbrains.annotations.*;

public class ServerLifecycleHooks {
    private static @Nullable MinecraftServer server;

    public static @Nullable MinecraftServer getCurrentServer() { return server; }
    /**
     * Public setter; NeoForge sets this internally.
     */
    public static void setServer(@Nullable MinecraftServer current) { server = current; }
}

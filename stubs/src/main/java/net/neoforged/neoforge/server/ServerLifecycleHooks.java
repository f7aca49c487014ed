// Stand-in for the host (NeoForge 21.1): the running server.
package net.neoforged.neoforge.server;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class ServerLifecycleHooks {
    private static @Nullable MinecraftServer server;

    public static @Nullable MinecraftServer getCurrentServer() { return server; }
    public static void setServer(@Nullable MinecraftServer current) { server = current; }
}

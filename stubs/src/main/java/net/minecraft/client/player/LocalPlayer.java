// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.*;
import net.minecraft.world.level.*;

public class LocalPlayer extends net.minecraft.world.entity.player.Player {
    /**
     * Settable mode field; Minecraft takes the mode from player info.
     */
    public GameType gameType = GameType.SURVIVAL;

    public LocalPlayer(ClientLevel level) {
        super(level);
    }

    @Override public boolean isCreative() { return gameType == GameType.CREATIVE; }
    @Override public boolean isSpectator() { return gameType == GameType.SPECTATOR; }
}

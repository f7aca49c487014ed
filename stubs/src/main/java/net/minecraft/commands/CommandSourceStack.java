// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.commands;

import com.mojang.brigadier.*;
import com.mojang.brigadier.exceptions.*;
import java.util.function.*;
import net.minecraft.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;
import net.minecraft.world.phys.*;
import org.jetbrains.annotations.*;

public class CommandSourceStack implements SharedSuggestionProvider {
    private static final SimpleCommandExceptionType NOT_PLAYER = new SimpleCommandExceptionType(new LiteralMessage("A player is required to run this command here"));
    private final @Nullable ServerPlayer player;
    private final Vec3 position;
    private final ServerLevel level;
    private final int permission;

    public CommandSourceStack(@Nullable ServerPlayer player, Vec3 position, ServerLevel level, int permission, String name) {
        this.player = player;
        this.position = position;
        this.level = level;
        this.permission = permission;
    }

    public Vec3 getPosition() { return position; }
    public ServerLevel getLevel() { return level; }
    public boolean hasPermission(int level) { return permission >= level; }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) throw NOT_PLAYER.create();
        return player;
    }

    /**
     * The broadcast flag is ignored, and sources without a player get nothing, whereas the game
     * also sends to the console and to operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcast) {
        if (player != null) player.sendSystemMessage(message.get());
    }

    public void sendFailure(Component message) {
        if (player != null) player.sendSystemMessage(Component.empty().append(message).withStyle(ChatFormatting.RED));
    }
}

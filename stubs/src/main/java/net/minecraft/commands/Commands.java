// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.commands;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.exceptions.*;
import com.mojang.datafixers.util.*;
import net.minecraft.commands.arguments.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.levelgen.structure.*;

public class Commands {
    public static final int LEVEL_GAMEMASTERS = 2;
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands() {
        // Only locate structure is registered here, not the game's full command tree.
        dispatcher.register(literal("locate").requires(s -> s.hasPermission(LEVEL_GAMEMASTERS)).then(literal("structure")
                .then(argument("structure", ResourceLocationArgument.id()).executes(c -> locate(c.getSource(), ResourceLocationArgument.getId(c, "structure"))))));
    }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) { return LiteralArgumentBuilder.literal(name); }
    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); }
    public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }

    /**
     * Only syntax errors are caught and reported in red; any other exception from a command
     * escapes to the caller.
     */
    public void performPrefixedCommand(CommandSourceStack source, String command) {
        try {
            dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getMessage()));
        }
    }

    private static int locate(CommandSourceStack source, ResourceLocation id) {
        Holder<Structure> structure = source.getLevel().registryAccess().registryOrThrow(Registries.STRUCTURE)
                .getHolder(ResourceKey.create(Registries.STRUCTURE, id)).orElse(null);
        BlockPos from = BlockPos.containing(source.getPosition());
        Pair<BlockPos, Holder<Structure>> found = structure == null ? null : source.getLevel().findNearestMapStructure(structure, from, 100);
        if (found == null) {
            source.sendFailure(Component.literal("Could not find a structure of type \"" + id + "\" nearby"));
            return 0;
        }
        BlockPos at = found.getFirst();
        int distance = (int) Math.sqrt(Math.pow(at.getX() - from.getX(), 2) + Math.pow(at.getZ() - from.getZ(), 2));
        source.sendSuccess(() -> Component.literal("The nearest " + id + " is at [" + at.getX() + ", ~, " + at.getZ() + "] (" + distance + " blocks away)"), false);
        return distance;
    }
}

// Stand-in for Mojang's Brigadier (not served by any registry here).
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;

public class IntegerArgumentType implements ArgumentType<Integer> {
    private IntegerArgumentType() {
    }

    public static IntegerArgumentType integer() {
        return new IntegerArgumentType();
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    @Override
    public Integer parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        try {
            return Integer.parseInt(reader.readUnquotedString());
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException(new LiteralMessage("Expected integer"), reader.getString(), start);
        }
    }
}

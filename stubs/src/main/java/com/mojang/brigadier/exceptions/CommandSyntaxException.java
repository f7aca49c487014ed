// Stand-in for Mojang's Brigadier.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.*;

public class CommandSyntaxException extends Exception {
    private final String input;
    private final int cursor;

    public CommandSyntaxException(Message message, String input, int cursor) {
        super(message.getString());
        this.input = input;
        this.cursor = cursor;
    }

    public String getMessage() {
        String message = super.getMessage();
        if (input == null || cursor < 0) return message;
        // Prints the clamped position, where Brigadier prints the raw cursor.
        int at = Math.min(input.length(), cursor);
        return message + " at position " + at + ": " + (at > 10 ? "..." : "") + input.substring(Math.max(0, at - 10), at) + "<--[HERE]";
    }
}

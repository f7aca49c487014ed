// Stand-in for Mojang's Brigadier (not served by any registry here).
package com.mojang.brigadier;

import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import com.mojang.brigadier.tree.*;

// The last node matched, where parsing stopped, and why if an argument failed.
public class ParseResults<S> {
    private final CommandContext<S> context;
    final CommandNode<S> node;
    private final StringReader reader;
    final CommandSyntaxException exception;

    ParseResults(CommandContext<S> context, CommandNode<S> node, StringReader reader, CommandSyntaxException exception) {
        this.context = context;
        this.node = node;
        this.reader = reader;
        this.exception = exception;
    }

    public CommandContext<S> getContext() {
        return context;
    }

    public StringReader getReader() {
        return reader;
    }
}

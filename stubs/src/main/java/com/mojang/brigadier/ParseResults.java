// Stand-in for Mojang's Brigadier.
package com.mojang.brigadier;

import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import com.mojang.brigadier.tree.*;

/**
 * One exception, not Brigadier's map.
 */
public record ParseResults<S>(CommandContext<S> getContext, CommandNode<S> node, StringReader getReader,
        CommandSyntaxException exception) {
}

// Stand-in for Minecraft 1.21.1 (the host).
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.stream.*;

public interface SharedSuggestionProvider {
    static CompletableFuture<Suggestions> suggest(Stream<String> candidates, SuggestionsBuilder builder) {
        String typed = builder.getRemainingLowerCase();
        // Prefix only; Minecraft also matches parts after separators.
        candidates.filter(c -> c.toLowerCase(Locale.ROOT).startsWith(typed)).forEach(builder::suggest);
        return builder.buildFuture();
    }
}

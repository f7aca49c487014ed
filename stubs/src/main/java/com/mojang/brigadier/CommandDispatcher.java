// Stand-in for Mojang's Brigadier.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import com.mojang.brigadier.suggestion.*;
import com.mojang.brigadier.tree.*;
import java.util.*;
import java.util.concurrent.*;

// Greedy: a literal equal to the next word wins, else the first argument that parses up to a space.
public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, source -> true, null);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        var node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        var parse = parse(input, source);
        var reader = parse.getReader();
        if (reader.canRead() && parse.exception() != null) throw parse.exception();
        var command = parse.node().getCommand();
        if (reader.canRead() || command == null) {
            throw error(reader.canRead() && parse.node() != root ? "Incorrect argument for command" : "Unknown command", reader);
        }
        return command.run(parse.getContext());
    }

    public ParseResults<S> parse(String input, S source) {
        var reader = new StringReader(input);
        Map<String, Object> arguments = new LinkedHashMap<>();
        CommandNode<S> node = root;
        CommandSyntaxException failure = null;
        while (node == root ? reader.canRead() : reader.canRead(2)) {
            int mark = reader.getCursor();
            if (node != root) reader.skip();
            int start = reader.getCursor();
            var token = input.substring(start).split(" ", -1)[0];
            CommandNode<S> next = node.getChild(token);
            if (next instanceof LiteralCommandNode && next.canUse(source)) {
                reader.setCursor(start + token.length());
            } else {
                next = null;
                for (CommandNode<S> child : node.getChildren()) {
                    if (child.getType() == null || !child.canUse(source)) continue;
                    reader.setCursor(start);
                    try {
                        Object value = child.getType().parse(reader);
                        if (reader.canRead() && reader.peek() != ' ') throw error("Expected whitespace to end one argument, but found trailing data", reader);
                        arguments.put(child.getName(), value);
                        next = child;
                        break;
                    } catch (CommandSyntaxException e) {
                        failure = e;
                    }
                }
            }
            if (next == null) {
                reader.setCursor(mark);
                break;
            }
            failure = null;
            node = next;
        }
        return new ParseResults<>(new CommandContext<>(source, arguments), node, reader, failure);
    }

    /**
     * Unlike Brigadier, this reparses the text before the last space instead of using the given
     * parse, and an argument with no custom provider gets no suggestions, where Brigadier would
     * ask its ArgumentType.
     */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        String input = parse.getReader().getString();
        int start = input.lastIndexOf(' ') + 1;
        var source = parse.getContext().getSource();
        var before = parse(input.substring(0, Math.max(0, start - 1)), source);
        List<CompletableFuture<Suggestions>> futures = new ArrayList<>();
        for (CommandNode<S> child : before.getReader().canRead() ? List.<CommandNode<S>>of() : before.node().getChildren()) {
            if (!child.canUse(source)) continue;
            var builder = new SuggestionsBuilder(input, start);
            if (child instanceof LiteralCommandNode) {
                if (child.getName().toLowerCase(Locale.ROOT).startsWith(builder.getRemainingLowerCase())) futures.add(builder.suggest(child.getName()).buildFuture());
            } else if (child.getCustomSuggestions() != null) {
                try {
                    futures.add(child.getCustomSuggestions().getSuggestions(before.getContext(), builder));
                } catch (CommandSyntaxException ignored) {
                }
            }
        }
        // Suggestions are reduced to bare text, deduplicated and sorted ignoring case, so the
        // ranges and tooltips that Brigadier's suggestions keep are lost.
        return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new)).thenApply(done -> new Suggestions(futures.stream()
            .flatMap(f -> f.join().getList().stream()).map(Suggestion::getText).distinct().sorted(String.CASE_INSENSITIVE_ORDER).map(Suggestion::new).toList()));
    }

    private static CommandSyntaxException error(String message, StringReader reader) {
        return new CommandSyntaxException(new LiteralMessage(message), reader.getString(), reader.getCursor());
    }
}

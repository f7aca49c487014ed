// Stand-in for Mojang's Brigadier (not served by any registry here).
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import com.mojang.brigadier.suggestion.*;
import com.mojang.brigadier.tree.*;
import java.util.*;
import java.util.concurrent.*;

// Greedy walk: a literal equal to the next token wins, else the first argument that parses up to a space.
public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public RootCommandNode<S> getRoot() {
        return root;
    }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        StringReader reader = parse.getReader();
        if (reader.canRead() && parse.exception != null) {
            throw parse.exception;
        }
        Command<S> command = parse.node.getCommand();
        if (reader.canRead() || command == null) {
            throw error(reader.canRead() && parse.node != root ? "Incorrect argument for command" : "Unknown command", reader);
        }
        return command.run(parse.getContext());
    }

    public ParseResults<S> parse(String input, S source) {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new LinkedHashMap<>();
        CommandNode<S> node = root;
        CommandSyntaxException failure = null;
        while (node == root ? reader.canRead() : reader.canRead(2)) {
            int mark = reader.getCursor();
            if (node != root) {
                reader.skip();
            }
            int start = reader.getCursor();
            String token = reader.getRemaining().split(" ", -1)[0];
            CommandNode<S> next = null;
            if (node.getChild(token) instanceof LiteralCommandNode<S> literal && literal.canUse(source)) {
                next = literal;
                reader.setCursor(start + token.length());
            } else {
                for (CommandNode<S> child : node.getChildren()) {
                    if (child instanceof ArgumentCommandNode<S, ?> argument && child.canUse(source)) {
                        reader.setCursor(start);
                        try {
                            Object value = argument.getType().parse(reader);
                            if (reader.canRead() && reader.peek() != ' ') {
                                throw error("Expected whitespace to end one argument, but found trailing data", reader);
                            }
                            arguments.put(child.getName(), value);
                            next = child;
                            break;
                        } catch (CommandSyntaxException e) {
                            failure = e;
                        }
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
        return new ParseResults<>(new CommandContext<>(source, input, arguments), node, reader, failure);
    }

    // Suggests for the last (partly typed) token, from the children of the node the text before it leads to.
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        String input = parse.getReader().getString();
        int start = input.lastIndexOf(' ') + 1;
        ParseResults<S> before = parse(input.substring(0, Math.max(0, start - 1)), parse.getContext().getSource());
        if (before.getReader().canRead()) {
            return Suggestions.empty();
        }
        List<CompletableFuture<Suggestions>> futures = new ArrayList<>();
        for (CommandNode<S> child : before.node.getChildren()) {
            SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
            if (!child.canUse(parse.getContext().getSource())) {
                continue;
            }
            if (child instanceof LiteralCommandNode<S> literal) {
                if (literal.getLiteral().toLowerCase(Locale.ROOT).startsWith(builder.getRemainingLowerCase())) {
                    futures.add(builder.suggest(literal.getLiteral()).buildFuture());
                }
            } else if (child instanceof ArgumentCommandNode<S, ?> argument && argument.getCustomSuggestions() != null) {
                try {
                    futures.add(argument.getCustomSuggestions().getSuggestions(before.getContext(), builder));
                } catch (CommandSyntaxException ignored) {
                    // this node offers nothing
                }
            }
        }
        return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new))
            .thenApply(done -> new Suggestions(futures.stream().flatMap(f -> f.join().getList().stream())
                .map(Suggestion::getText).distinct().sorted(String.CASE_INSENSITIVE_ORDER).map(Suggestion::new).toList()));
    }

    private static CommandSyntaxException error(String message, StringReader reader) {
        return new CommandSyntaxException(new LiteralMessage(message), reader.getString(), reader.getCursor());
    }
}

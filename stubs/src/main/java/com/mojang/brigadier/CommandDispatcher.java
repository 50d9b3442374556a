// Stand-in for Brigadier's CommandDispatcher: one word a node.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) {
        CommandContext<S> ctx = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = root;
        for (String word : input.split(" ")) {
            ArgumentBuilder<S, ?> next = null;
            for (ArgumentBuilder<S, ?> child : node.children) {
                if (child.requirement.test(source) && child.parse(word, ctx)) {
                    next = child;
                    break;
                }
            }
            node = next;
            if (node == null) {
                break;
            }
        }
        if (node == null || node.command == null) {
            // Brigadier throws CommandSyntaxException, not IllegalArgumentException, for unknown
            // or incomplete input.
            throw new IllegalArgumentException("Unknown or incomplete command: " + input);
        }
        return node.command.run(ctx);
    }
}

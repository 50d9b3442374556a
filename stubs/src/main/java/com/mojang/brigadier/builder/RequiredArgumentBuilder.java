// Stand-in for Brigadier's RequiredArgumentBuilder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<T> type;

    public RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public boolean parse(String word, CommandContext<S> ctx) {
        ctx.arguments.put(name, type.parse(word));
        // Always matches, where Brigadier rejects a word that fails to parse.
        return true;
    }
}

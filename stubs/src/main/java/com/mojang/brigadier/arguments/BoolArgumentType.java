// Stand-in for Brigadier's BoolArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class BoolArgumentType {
    public static ArgumentType<Boolean> bool() {
        // Other words give false; Brigadier rejects them.
        return Boolean::parseBoolean;
    }

    public static boolean getBool(CommandContext<?> ctx, String name) {
        return ctx.getArgument(name, Boolean.class);
    }
}

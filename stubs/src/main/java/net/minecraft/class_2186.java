// Stand-in for Minecraft's EntityArgumentType: an online player's name.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;

public class class_2186 {
    public static ArgumentType<class_2300> method_9305() {
        return class_2300::new;
    }

    public static class_3222 method_9315(CommandContext<class_2168> ctx, String name) {
        class_3222 player = ctx.getSource().server.players.get(ctx.getArgument(name, class_2300.class).name());
        if (player == null) {
            // Thrown as IllegalArgumentException here; EntityArgumentType throws
            // CommandSyntaxException.
            throw new IllegalArgumentException("No player was found");
        }
        return player;
    }
}

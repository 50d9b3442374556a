// Stand-in for Minecraft's ServerCommandSource: a player, or the console.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    public final MinecraftServer server;
    private final class_3222 player;

    public class_2168(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.player = player;
    }

    public boolean method_43737() {
        return player != null;
    }

    public class_3222 method_44023() {
        return player;
    }

    public boolean method_9259(int level) {
        return level <= (player == null || player.op ? 4 : 0);
    }

    public void method_45068(class_2561 message) {
        if (player != null) {
            player.method_43496(message);
        } else {
            System.out.println("[Server] " + message.method_10851());
        }
    }
}

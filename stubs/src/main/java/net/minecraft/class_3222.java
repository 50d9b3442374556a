// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer server;
    public final String name;
    public final class_3244 networkHandler = new class_3244(this);
    public boolean op;
    public class_1707 menu;
    private final UUID uuid;

    public class_3222(MinecraftServer server, String name) {
        this.server = server;
        this.name = name;
        uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public UUID method_5667() {
        return uuid;
    }

    /**
     * Prints to standard output rather than sending to the client.
     */
    public void method_43496(class_2561 message) {
        System.out.println("[" + name + "] " + message.method_10851());
    }

    public void method_17355(class_747 factory) {
        method_7346();
        // Uses fixed sync id 1 and a new inventory, not the player's own.
        menu = factory.factory().create(1, new class_1661(), this);
        StringBuilder slots = new StringBuilder();
        for (int i = 0; i < menu.inventory.method_5439(); i++) {
            if (!menu.inventory.method_5438(i).method_7960()) {
                slots.append(", ").append(i).append(": ").append(menu.inventory.method_5438(i));
            }
        }
        method_43496(class_2561.method_43470("[menu] " + factory.title().method_10851() + " (" + menu.inventory.method_5439() + " slots)" + slots));
    }

    public void method_7346() {
        class_1707 closing = menu;
        menu = null;
        if (closing != null) {
            closing.method_7595(this);
        }
    }
}

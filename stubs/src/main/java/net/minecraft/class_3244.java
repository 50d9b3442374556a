// Stand-in for Minecraft's ServerPlayNetworkHandler: chat goes to all players.
package net.minecraft;

public class class_3244 {
    public final class_3222 field_14140;

    public class_3244(class_3222 player) {
        field_14140 = player;
    }

    /**
     * Skips the real handler's validation before broadcasting.
     */
    public void method_12048(class_2797 packet) {
        for (class_3222 player : field_14140.server.players.values()) {
            player.method_43496(class_2561.method_43470("<" + field_14140.name + "> " + packet.comp_945()));
        }
    }
}

// Stand-in for Minecraft's ServerWorld.
package net.minecraft;

import java.nio.file.Path;

public class class_3218 {
    private final class_26 persistentStateManager = new class_26(Path.of("world", "data"));

    public class_26 method_17983() {
        return persistentStateManager;
    }
}

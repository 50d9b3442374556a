// Stand-in for Minecraft's PersistentStateManager: saved data in files.
package net.minecraft;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class class_26 {
    private final Map<String, class_18> loaded = new HashMap<>();
    private final Path directory;

    public class_26(Path directory) {
        this.directory = directory;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        return (T) loaded.computeIfAbsent(id, key -> {
            Path file = directory.resolve(key + ".dat");
            if (!Files.exists(file)) {
                return type.constructor().get();
            }
            try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
                return type.deserializer().apply((class_2487) in.readObject(), null);
            } catch (IOException | ClassNotFoundException e) {
                throw new UncheckedIOException(new IOException("Can't read " + file, e));
            }
        });
    }

    public void save() throws IOException {
        Files.createDirectories(directory);
        for (Map.Entry<String, class_18> entry : loaded.entrySet()) {
            if (entry.getValue().dirty) {
                // Writes a Java-serialized compound, not the compressed NBT Minecraft writes, so
                // only this class can read these files back.
                try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(directory.resolve(entry.getKey() + ".dat")))) {
                    out.writeObject(entry.getValue().method_75(new class_2487(), null));
                }
                entry.getValue().dirty = false;
            }
        }
    }
}

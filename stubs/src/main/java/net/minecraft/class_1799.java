// Stand-in for Minecraft's ItemStack: an item id and a count.
package net.minecraft;

public record class_1799(String item, int count) {
    public static final class_1799 field_8037 = new class_1799("air", 0);

    public boolean method_7960() {
        // Only the count decides here; Minecraft also treats an air stack as empty.
        return count <= 0;
    }

    public class_1799 method_7972() {
        return new class_1799(item, count);
    }

    public class_2520 method_57376(class_7225.class_7874 provider, class_2487 prefix) {
        prefix.method_10582("id", item);
        prefix.method_10569("count", count);
        return prefix;
    }

    public static class_1799 method_57359(class_7225.class_7874 provider, class_2487 tag) {
        return new class_1799(tag.method_10558("id"), tag.method_10550("count"));
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}

// Stand-in for the LuckPerms plugin: its API, answered from a table of permission nodes and meta values per player.
package me.lucko.luckperms;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiFunction;

import net.fabricmc.loader.api.FabricLoader;
import net.luckperms.api.LuckPerms;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.cacheddata.CachedDataManager;
import net.luckperms.api.cacheddata.CachedMetaData;
import net.luckperms.api.cacheddata.CachedPermissionData;
import net.luckperms.api.model.user.User;
import net.luckperms.api.model.user.UserManager;
import net.luckperms.api.util.Tristate;

public class LuckPermsStandIn {
    private static final Map<String, String> TABLE = new HashMap<>();

    public static void enable() throws ReflectiveOperationException {
        Method register = LuckPermsProvider.class.getDeclaredMethod("register", LuckPerms.class);
        register.setAccessible(true);
        // Every method of this LuckPerms answers with a user manager, and every method of that
        // manager builds a user from its first argument. So getUser never gives null here, unlike
        // LuckPerms for users it has not loaded.
        register.invoke(null, api(LuckPerms.class, (method, args) -> api(UserManager.class, (m, a) -> user((UUID) a[0]))));
        FabricLoader.getInstance().mods.add("luckperms");
    }

    public static void set(String kind, UUID player, String key, String value) {
        TABLE.put(kind + " " + player + " " + key, value);
    }

    private static User user(UUID player) {
        CachedPermissionData permissions = api(CachedPermissionData.class, (method, args) -> {
            String value = TABLE.get("permission " + player + " " + args[0]);
            return value == null ? Tristate.UNDEFINED : Tristate.of(Boolean.parseBoolean(value));
        });
        CachedMetaData meta = api(CachedMetaData.class, (method, args) -> TABLE.get("meta " + player + " " + args[0]));
        CachedDataManager data = api(CachedDataManager.class, (method, args) -> method.getName().equals("getMetaData") ? meta : permissions);
        return api(User.class, (method, args) -> data);
    }

    @SuppressWarnings("unchecked")
    private static <T> T api(Class<T> type, BiFunction<Method, Object[], Object> answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> answer.apply(method, args));
    }
}

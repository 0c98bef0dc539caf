// Stand-in for the game client: config values by group and key, read through a config interface.
package net.runelite.client.config;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class ConfigManager {
    private final Map<String, Object> values = new HashMap<>();

    public void setConfiguration(String group, String key, Object value) {
        values.put(group + "." + key, value);
    }

    // Answers a value that was set, else the interface's default
    public <T> T getConfig(Class<T> type) {
        String group = type.getAnnotation(ConfigGroup.class).value();
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            // Values that were set come back as the very objects given, where RuneLite keeps
            // config as text and converts it to the method's return type.
            Object value = values.get(group + "." + method.getAnnotation(ConfigItem.class).keyName());
            if (value != null) {
                return value;
            }
            return MethodHandles.privateLookupIn(type, MethodHandles.lookup())
                    .unreflectSpecial(method, type).bindTo(proxy).invokeWithArguments();
        }));
    }
}

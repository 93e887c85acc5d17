// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.util.*;

public abstract class FileConfiguration {
    final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * Never consults added defaults, unlike Bukkit, whose getters fall back to them.
     */
    Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            value = value instanceof Map<?, ?> map ? map.get(key) : null;
        }
        return value;
    }

    public boolean getBoolean(String path) { return get(path) instanceof Boolean value && value; }
    public String getString(String path) { return Objects.toString(get(path), null); }

    public List<String> getStringList(String path) {
        return get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : new ArrayList<>();
    }
}

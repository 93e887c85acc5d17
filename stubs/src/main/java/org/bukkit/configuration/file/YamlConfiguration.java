// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import com.google.common.io.Files;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    private final YamlConfigurationOptions options = new YamlConfigurationOptions();
    private final Map<String, Object> defaults = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try (Reader reader = Files.newReader(file, StandardCharsets.UTF_8)) {
                config.values.putAll((Map<String, Object>) new Yaml().load(reader));
            } catch (IOException e) {
                // Throws on read errors; Bukkit logs them and returns an empty configuration.
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public boolean isSet(String path) { return get(path) != null; }
    public void addDefault(String path, Object value) { defaults.put(path, value); }
    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean value ? value : def; }
    public YamlConfigurationOptions options() { return options; }

    public void save(File file) throws IOException {
        if (options.copyDefaults) {
            // Dotted default paths stay flat keys here; Bukkit nests them.
            defaults.forEach(values::putIfAbsent);
        }
        Files.createParentDirs(file);
        Files.asCharSink(file, StandardCharsets.UTF_8).write(new Yaml().dump(values));
    }
}

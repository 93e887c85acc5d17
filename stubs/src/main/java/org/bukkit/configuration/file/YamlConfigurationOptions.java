// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {
    boolean copyDefaults;

    public YamlConfigurationOptions header(String value) {
        // Header ignored; Bukkit writes it.
        return this;
    }

    public YamlConfigurationOptions copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }
}

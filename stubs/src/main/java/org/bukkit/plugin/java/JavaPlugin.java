// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.*;

public abstract class JavaPlugin implements Plugin {
    private final PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
    /**
     * Data folder is plugins/<name> under the working directory, not one supplied by a plugin
     * loader.
     */
    private final File dataFolder = new File("plugins", description.getName());
    private final File configFile = new File(dataFolder, "config.yml");
    private FileConfiguration config;
    private boolean enabled;

    public PluginDescriptionFile getDescription() { return description; }
    public Logger getLogger() { return Logger.getLogger(description.getName()); }
    public boolean isEnabled() { return enabled; }
    public File getDataFolder() { return dataFolder; }

    public FileConfiguration getConfig() {
        // Reads only the file; Bukkit also sets the jar's config.yml as defaults.
        return config = config != null ? config : YamlConfiguration.loadConfiguration(configFile);
    }

    public void saveDefaultConfig() {
        if (configFile.exists()) {
            return;
        }
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            if (in == null) {
                throw new IllegalArgumentException("The embedded resource 'config.yml' cannot be found");
            }
            dataFolder.mkdirs();
            Files.copy(in, configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    protected final void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}

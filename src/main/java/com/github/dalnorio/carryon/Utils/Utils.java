/*
 * Decides per player whether the plugin is active in that player's world, using the config's
 * disabled-worlds switch and list.
 */
package com.github.dalnorio.carryon.Utils;

import com.github.dalnorio.carryon.PluginService;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Utils {

    public static boolean isWorldEnable(PluginService pluginService, Player p){
        FileConfiguration config = pluginService.getPlugin().getConfig();
        // When the switch is off, the list is ignored and every world counts as enabled. Name
        // matching is exact and case-sensitive.
        if (config.getBoolean("Configuration.Disable-Worlds.Enable")) {
            for (String worldName : config.getStringList("Configuration.Disable-Worlds.List")) {
                if (p.getWorld().getName().equals(worldName)) {
                    return false;
                }
            }
        }
        return true;
    }
}

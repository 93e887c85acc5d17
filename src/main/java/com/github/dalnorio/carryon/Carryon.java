/*
 * Plugin entry point that builds a PluginService on enable and runs its setup, then has it restore
 * carried chests on disable. It also owns the map of active carries.
 */
package com.github.dalnorio.carryon;

import com.github.dalnorio.carryon.Transporter.PlayerCarry.PlayerCarryon;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.plugin.java.JavaPlugin;

public final class Carryon extends JavaPlugin {

    /**
     * One entry per player UUID while that player carries something; PluginService, PlayerListener
     * and CarryManager all read and change this same map.
     */
    private final HashMap<UUID, PlayerCarryon> playerCarryonHashMap = new HashMap<>();
    private PluginService pluginService;

    @Override
    public void onEnable() {
        // Plugin startup logic
        pluginService = new PluginService(this);
        pluginService.setup();


    }

    @Override
    public void onDisable() {
        // Plugin shutdown logic

        pluginService.disable();


    }

    public HashMap<UUID, PlayerCarryon> getPlayerCarryonHashMap() {
        return playerCarryonHashMap;
    }
}

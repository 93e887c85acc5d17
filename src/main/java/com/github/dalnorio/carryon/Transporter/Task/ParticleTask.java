/*
 * Repeating scheduled work that finds each tracked player who is online and carrying a chest
 * transporter, spawns crit particles above its armor stand and, if enabled, sends a configured
 * action-bar message. The config is read again on every run, so edits take effect without
 * restarting the task.
 */
package com.github.dalnorio.carryon.Transporter.Task;

import com.github.dalnorio.carryon.PluginService;
import com.github.dalnorio.carryon.Transporter.List.ChestTransporter;
import com.github.dalnorio.carryon.Transporter.PlayerCarry.PlayerCarryon;
import com.github.dalnorio.carryon.Transporter.Type.Type;
import com.github.dalnorio.carryon.Utils.XActionBar;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Particle;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class ParticleTask extends BukkitRunnable {

    private final PluginService pluginService;

    public ParticleTask(PluginService pluginService){
        this.pluginService = pluginService;
    }

    @Override
    public void run() {
        FileConfiguration config = pluginService.getPlugin().getConfig();
        // Each value is looked up again by key. Offline players get null from Bukkit.getPlayer and
        // are skipped, but their entries stay in the map.
        for (UUID uuid : pluginService.getPlayerCarryon().keySet()) {
            Player p = Bukkit.getPlayer(uuid);
            if (p != null) {
                PlayerCarryon playerCarryon = pluginService.getPlayerCarryon().get(uuid);
                // Entity transporters get neither particles nor the action bar, and the cast on
                // the next line depends on this type check.
                if (playerCarryon.getTransporter().getType() == Type.CHEST_TRANSPORTER) {
                    ChestTransporter chestTransporter = (ChestTransporter) playerCarryon.getTransporter();
                    // Spawns 5 particles 1.3 blocks above the stand's location, spread 0.1 on X
                    // and Z and none on Y, with speed 0.5.
                    p.getWorld().spawnParticle(Particle.CRIT, chestTransporter.getArmorStand().getLocation().add(0, 1.3, 0), 5, 0.1, 0, 0.1, 0.5);
                    if (config.getBoolean("Configuration.ActionBar.Enable")) {
                        // The '&' colour codes in the message are converted to Bukkit colour codes
                        // before sending.
                        XActionBar.sendActionBar(p, ChatColor.translateAlternateColorCodes('&', config.getString("Configuration.ActionBar.Message")));
                    }
                }
            }
        }
    }
}

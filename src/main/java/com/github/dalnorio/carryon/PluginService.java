/*
 * Wires up the plugin and cleans up after it. setup loads the default config, registers
 * PlayerListener, deletes armor stands tagged "Carryon", starts a repeating ParticleTask and
 * starts metrics. disable rebuilds every carried chest in the world so its items survive shutdown.
 * The carry map is reached through getPlayerCarryon, which hands back the same map the plugin
 * owns.
 */
package com.github.dalnorio.carryon;

import com.github.dalnorio.carryon.Listener.PlayerListener;
import com.github.dalnorio.carryon.Transporter.List.ChestTransporter;
import com.github.dalnorio.carryon.Transporter.PlayerCarry.PlayerCarryon;
import com.github.dalnorio.carryon.Transporter.Task.ParticleTask;
import com.github.dalnorio.carryon.Transporter.Type.Type;
import org.bstats.bukkit.Metrics;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;

public class PluginService {

    private Carryon plugin;

    public PluginService(Carryon plugin) {
        this.plugin = plugin;

    }

    public void setup(){

        // The default config must exist before any click handler reads Configuration.WalkSpeed.
        plugin.saveDefaultConfig();


        this.registerListener();

        // Removes tagged stands that are still in loaded worlds, so they are not left floating
        // with no carry behind them.
        removeArmorStands();

        // Starts with no delay and repeats every 10 server ticks, which is about twice a second at
        // the normal 20 ticks per second.
        new ParticleTask(this).runTaskTimer(getPlugin(), 0, 10);

        startMetrics();


    }

    private void registerListener(){
        Bukkit.getPluginManager().registerEvents(new PlayerListener(this), plugin);
    }



    /**
     * Carried chests are put back at their old location, or the first air above it, so their
     * items are not lost when the plugin stops.
     */
    public void disable(){
        removeChest();

    }

    public Carryon getPlugin() {
        return plugin;
    }

    public HashMap<UUID, PlayerCarryon> getPlayerCarryon() {
        return plugin.getPlayerCarryonHashMap();
    }


    private void removeChest(){
        // Looks up each carry by key. Entries of types other than chest are skipped.
        for(UUID uuid : getPlayerCarryon().keySet()){
           PlayerCarryon playerCarryon = getPlayerCarryon().get(uuid);
           if(playerCarryon != null){

               if(playerCarryon.getTransporter().getType() == Type.CHEST_TRANSPORTER){
                   ChestTransporter chestTransporter = (ChestTransporter) playerCarryon.getTransporter();
                   // Each carrier gets the normal walk speed back before their chest is rebuilt
                   // and their stand deleted.
                   chestTransporter.getPlayer().setWalkSpeed(0.2F);
                   chestTransporter.restore();

                   chestTransporter.getArmorStand().remove();


               }

           }

        }

    }
    private void removeArmorStands() {
        for(World world : Bukkit.getWorlds()){
            for(Entity entity : world.getEntities()){
                if(entity instanceof ArmorStand){
                    if(entity.hasMetadata("Carryon")){
                        entity.remove();

                    }
                }

            }
        }
    }



    private void startMetrics(){
        int pluginId = 11697;
        new Metrics(plugin, pluginId);


    }



}

package com.github.dalnorio.carryon.Transporter.Manager;

import com.github.dalnorio.carryon.PluginService;
import com.github.dalnorio.carryon.Transporter.List.ChestTransporter;
import com.github.dalnorio.carryon.Transporter.PlayerCarry.PlayerCarryon;
import com.github.dalnorio.carryon.Transporter.Type.Type;

import org.bukkit.entity.Player;

public class CarryManager {

    private PluginService pluginService;


    public CarryManager(PluginService pluginService) {
        this.pluginService = pluginService;
    }


    /**
     * Ends a chest carry and resets walk speed. When leave is true, the chest and contents are
     * restored at the old location, or the first air above it. Otherwise the stored contents are
     * dropped along with the entry. Other types are ignored.
     */
    public void remove(PlayerCarryon playerCarryon, Player p, boolean leave){
        if(playerCarryon.getTransporter().getType() == Type.CHEST_TRANSPORTER) {
            ChestTransporter chestTransporter = (ChestTransporter) playerCarryon.getTransporter();
            p.setWalkSpeed(0.2F);

            if(leave){
                chestTransporter.restore();
            }
            chestTransporter.getArmorStand().remove();
            pluginService.getPlayerCarryon().remove(p.getUniqueId());


        }



    }
}

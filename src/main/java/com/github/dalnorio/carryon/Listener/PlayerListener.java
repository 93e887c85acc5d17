/*
 * Turns sneaking right-clicks into chest pick-up and placement. It also ends a carry when the
 * player quits. Picking up a chest moves its items into a ChestTransporter, deletes the block and
 * records the carry in the shared map. A second sneaking right-click rebuilds the chest on top of
 * the clicked block. State lives only in that map, so its entry decides which branch a click
 * takes. Quitting hands the carry to CarryManager with leave set to true, so the chest returns to
 * where it was lifted.
 */
package com.github.dalnorio.carryon.Listener;

import com.github.dalnorio.carryon.PluginService;
import com.github.dalnorio.carryon.Transporter.List.ChestTransporter;
import com.github.dalnorio.carryon.Transporter.Manager.CarryManager;
import com.github.dalnorio.carryon.Transporter.PlayerCarry.PlayerCarryon;
import com.github.dalnorio.carryon.Transporter.Type.Type;
import com.github.dalnorio.carryon.Utils.Utils;
import com.cryptomorin.xseries.XSound;

import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.metadata.FixedMetadataValue;

public class PlayerListener implements Listener {

    private final PluginService pluginService;

    public PlayerListener(PluginService pluginService ) {
        this.pluginService = pluginService;
    }

    /**
     * With ignoreCancelled, clicks already cancelled by an earlier handler never reach this code.
     */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onInteract(PlayerInteractEvent e){

        Player p = e.getPlayer();
        UUID uuid = p.getUniqueId();
        Block block = e.getClickedBlock();
        FileConfiguration config = pluginService.getPlugin().getConfig();
        if(Utils.isWorldEnable(pluginService, p)){
            if(p.isSneaking()){
                if(e.getClickedBlock() != null){
                    if(block != null){

                        // Pick-up needs three things: no carry in progress, a right-click on a
                        // block, and a block that is a chest both by material and by block state.
                        // The state check makes the cast below hold.
                        if(!pluginService.getPlayerCarryon().containsKey(uuid) && (e.getAction() == Action.RIGHT_CLICK_BLOCK) && (e.getClickedBlock().getType() == Material.CHEST && e.getClickedBlock().getState() instanceof Chest)){

                            // Cancelling stops the chest from opening its inventory for this
                            // click.
                            e.setCancelled(true);

                            Chest chest = (Chest) block.getState();
                            // The stand spawns at the player's feet. The ChestTransporter
                            // constructor then dresses it and mounts it on the player.
                            ArmorStand stand = (ArmorStand) p.getWorld().spawnEntity(p.getLocation(), EntityType.ARMOR_STAND);

                            // This tag is what PluginService.removeArmorStands looks for when it
                            // clears leftover stands during setup.
                            stand.setMetadata("Carryon", new FixedMetadataValue(pluginService.getPlugin(), "a"));
                            pluginService.getPlayerCarryon().put(uuid, new PlayerCarryon(uuid, new ChestTransporter(chest.getLocation(), chest.getBlockInventory().getContents(), stand, p)));
                            // The configured value must parse as a float, for example "0.1", or
                            // Float.valueOf throws.
                            float speed = Float.valueOf(config.getString("Configuration.WalkSpeed"));
                            p.setWalkSpeed(speed);
                            XSound.play(p.getLocation(), "BLOCK_CAVE_VINES_PICK_BERRIES");
                            // The contents were handed to the transporter on the line above, so
                            // after the clear and the removal of the block the items exist only in
                            // that transporter.
                            chest.getBlockInventory().clear();
                            block.setType(Material.AIR);

                        }else if(pluginService.getPlayerCarryon().containsKey(uuid) && (e.getAction() == Action.RIGHT_CLICK_BLOCK)){

                            // Any right-click on a block while carrying tries to place the chest.
                            // Other transporter types fall through and nothing happens.
                            PlayerCarryon playerCarryon = pluginService.getPlayerCarryon().get(uuid);

                            if(playerCarryon.getTransporter().getType() == Type.CHEST_TRANSPORTER){
                                ChestTransporter chestTransporter = (ChestTransporter) playerCarryon.getTransporter();
                                e.setCancelled(true);

                                // The chest goes one block above the clicked block, so clicking
                                // the floor puts it on the floor.
                                Block blockAbove = block.getLocation().add(0, 1, 0).getBlock();

                                // Only air is replaced. Any other block there leaves the carry
                                // unchanged and sends the message instead.
                                if(blockAbove.getType() == Material.AIR){
                                    blockAbove.setType(Material.CHEST);

                                    // Placement is only completed once the new block really
                                    // reports a chest state. Otherwise the carry stays active.
                                    if(blockAbove.getState() instanceof Chest){

                                        Chest chest = (Chest) blockAbove.getState();
                                        chest.getBlockInventory().setContents(chestTransporter.getContents());
                                        // 0.2 is the normal walking speed in Bukkit, and it undoes
                                        // the carry speed set at pick-up.
                                        p.setWalkSpeed(0.2F);
                                        XSound.play(p.getLocation(), "BLOCK_NETHERRACK_FALL");

                                        p.getWorld().spawnParticle(Particle.EXPLOSION_NORMAL, chest.getLocation().add(0, 0.2 ,0), 2, 0.2D, 0.2D, 0.2, 0.4D);
                                        chestTransporter.getArmorStand().remove();
                                        // This is the same map that
                                        // pluginService.getPlayerCarryon() returns, so removing
                                        // the entry ends the carry.
                                        pluginService.getPlugin().getPlayerCarryonHashMap().remove(p.getUniqueId());
                                    }

                                }else {
                                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYou cannot place your chest in this place"));
                                }


                            }

                        }

                    }
                }
            }






        }

    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e){
        Player p = e.getPlayer();
        UUID uuid = p.getUniqueId();
        // remove with leave true restores the chest at its old spot or the first air above it. It
        // then deletes the stand and the map entry.
        CarryManager carryManager = new CarryManager(pluginService);
        if(pluginService.getPlayerCarryon().containsKey(p.getUniqueId())){
            PlayerCarryon playerCarryon = pluginService.getPlayerCarryon().get(uuid);
            carryManager.remove(playerCarryon, p, true);
        }
    }








}

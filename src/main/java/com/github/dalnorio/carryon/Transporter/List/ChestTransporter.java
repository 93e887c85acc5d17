/*
 * Holds a chest being carried: where it was lifted from, its items, the armor stand that shows it,
 * and the carrier. The constructor mounts the stand on the player right away. Placing the chest by
 * click uses getContents. restore is the path for quit and shutdown.
 */
package com.github.dalnorio.carryon.Transporter.List;

import com.github.dalnorio.carryon.Transporter.Transporter;
import com.github.dalnorio.carryon.Transporter.Type.Type;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * A chest lifted from oldLocation. Its items live only in contents until it is placed or restored.
 */
public class ChestTransporter extends Transporter {




    private final Player p;
    private final ArmorStand stand;
    private final ItemStack[] contents;

    private final Location oldLocation;


    public ChestTransporter(Location oldLocation, ItemStack[] contents, ArmorStand stand, Player p) {
        super(p.getUniqueId(), Type.CHEST_TRANSPORTER);
        this.stand = stand;
        this.contents = contents;
        this.p = p;
        this.oldLocation = oldLocation;


        // Because setup runs in the constructor, the chest appears on the player as soon as the
        // transporter exists.
        setup();


    }





    @Override
    public void setup() {

        stand.setHelmet(new ItemStack(Material.CHEST));
        stand.setMarker(true);
        stand.setVisible(false);




        // The invisible marker stand wears a chest helmet and rides the player, so a chest shows
        // above their head.
        p.setPassenger(stand);


    }


    public Player getPlayer() {
        return p;
    }

    public ArmorStand getArmorStand() {
        return stand;
    }

    public ItemStack[] getContents() {
        return contents;
    }

    public Location getOldLocation() {
        return oldLocation;
    }

    /**
     * Sets the chest and its contents back at oldLocation, or the first air above it.
     */
    public void restore() {
        // Climbs one block at a time until it finds air, and moves oldLocation itself. For
        // example, if stone now fills the old spot and air is above it, the chest goes one block
        // higher, and oldLocation stays at that height.
        while(oldLocation.getBlock().getType() != Material.AIR){
            oldLocation.add(0, 1, 0);
        }
        oldLocation.getBlock().setType(Material.CHEST);
        Chest chest = (Chest) oldLocation.getBlock().getState();
        chest.getBlockInventory().setContents(contents);
    }


}

/*
 * Describes carrying an entity. The entity rides an invisible marker armor stand, and the stand
 * rides the player. Unlike the chest transporter, the constructor only stores its fields, so setup
 * must be called to build the stack.
 */
package com.github.dalnorio.carryon.Transporter.List;

import com.github.dalnorio.carryon.Transporter.Transporter;
import com.github.dalnorio.carryon.Transporter.Type.Type;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class EntityTransporter extends Transporter{


    private Player p ;
    private ArmorStand stand;
    private Entity entity;

    private Location oldLocation;


    public EntityTransporter(Player p, ArmorStand stand, Entity entity, Location oldLocation) {
        super(p.getUniqueId(), Type.ENTITY_TRANSPORTER);
        this.p = p;
        this.stand = stand;
        this.entity = entity;
        this.oldLocation = oldLocation;


    }

    @Override
    public void setup() {

        stand.setMarker(true);
        stand.setVisible(false);

        // The entity is put on the stand before the stand is put on the player.
        stand.setPassenger(entity);


        p.setPassenger(stand);

    }

    public Player getPlayer() {
        return p;
    }

    public ArmorStand getArmorStand() {
        return stand;
    }

    public Entity getEntity() {
        return entity;
    }

    public Location getOldLocation() {
        return oldLocation;
    }
}

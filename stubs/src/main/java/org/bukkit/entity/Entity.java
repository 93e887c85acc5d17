// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.Metadatable;

public interface Entity extends Metadatable {
    UUID getUniqueId();
    World getWorld();
    Location getLocation();
    void remove();
    boolean setPassenger(Entity passenger);
}

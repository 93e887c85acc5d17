// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.List;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public interface World {
    String getName();
    List<Entity> getEntities();
    Entity spawnEntity(Location location, EntityType type);
    void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra);
    void playSound(Location location, Sound sound, float volume, float pitch);
    Block getBlockAt(int x, int y, int z);
}

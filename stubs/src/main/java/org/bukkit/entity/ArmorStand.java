// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface ArmorStand extends Entity {
    void setMarker(boolean marker);
    void setVisible(boolean visible);
    void setHelmet(ItemStack item);
}

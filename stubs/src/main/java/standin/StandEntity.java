// Stand-in for a Bukkit server, not the real one: entities, armor stands and players.
package standin;

import java.util.*;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.MetadataValue;

public class StandEntity implements Entity {
    private final UUID id = UUID.randomUUID();
    private final Object type;
    private final Location spawn;
    private final Set<String> metadata = new TreeSet<>();
    StandEntity vehicle, passenger;

    StandEntity(Object type, Location spawn) {
        this.type = type;
        this.spawn = spawn;
    }

    public UUID getUniqueId() { return id; }
    public World getWorld() { return spawn.getWorld(); }
    /**
     * Keeps only the key, dropping the value and owning plugin that Bukkit stores per plugin.
     */
    public void setMetadata(String key, MetadataValue value) { metadata.add(key); }
    public boolean hasMetadata(String key) { return metadata.contains(key); }

    /**
     * Never moves on its own: a rider reports its vehicle's position, anything else its spawn
     * point.
     */
    public Location getLocation() {
        return vehicle != null ? vehicle.getLocation() : new Location(getWorld(), spawn.getX(), spawn.getY(), spawn.getZ());
    }

    /**
     * Own passenger keeps its vehicle link; Bukkit dismounts passengers of a removed entity.
     */
    public void remove() {
        ((StandWorld) getWorld()).entities.remove(this);
        if (vehicle != null) {
            vehicle.passenger = null;
        }
    }

    /**
     * An earlier passenger is not ejected, unlike Bukkit.
     */
    public boolean setPassenger(Entity entity) {
        passenger = (StandEntity) entity;
        passenger.vehicle = this;
        return true;
    }

    public String toString() {
        return type + " " + Host.format(getLocation()) + " metadata=" + metadata + " passenger=" + (passenger == null ? "none" : passenger.type);
    }

    public static final class Stand extends StandEntity implements ArmorStand {
        boolean marker, visible = true;
        ItemStack helmet;

        Stand(Location spawn) { super(EntityType.ARMOR_STAND, spawn); }

        public void setMarker(boolean marker) { this.marker = marker; }
        public void setVisible(boolean visible) { this.visible = visible; }
        public void setHelmet(ItemStack item) { helmet = item; }
        public String toString() { return super.toString() + " marker=" + marker + " visible=" + visible + " helmet=" + (helmet == null ? "none" : helmet.getType()); }
    }

    public static final class Person extends StandEntity implements Player {
        private final String name;
        boolean sneaking;
        public float walkSpeed = 0.2F;

        Person(String name, Location spawn) {
            super("player " + name, spawn);
            this.name = name;
        }

        public boolean isSneaking() { return sneaking; }
        public void sendMessage(String message) { Host.print("chat to " + name + ": " + message); }

        public void setWalkSpeed(float value) {
            if (value < -1 || value > 1) {
                throw new IllegalArgumentException(value + " is not between -1 and 1");
            }
            walkSpeed = value;
        }

        public Spigot spigot() {
            return new Spigot() {
                public void sendMessage(ChatMessageType position, BaseComponent... components) {
                    Host.print(position + " to " + name + ": " + BaseComponent.toLegacyText(components));
                }
            };
        }

        public String toString() { return super.toString() + " sneaking=" + sneaking + " walkSpeed=" + walkSpeed; }
    }
}

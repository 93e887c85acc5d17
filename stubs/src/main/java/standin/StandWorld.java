// Stand-in for a Bukkit server, not the real one: a flat world, stone below y=64 and air above.
package standin;

import java.util.*;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.*;

/**
 * Holds block types, 27-slot chest contents and spawned entities in maps and a list, and reports
 * particles, sounds and, through show, changed blocks and entities by printing with Host.
 */
public class StandWorld implements World {
    private final String name;
    final List<Entity> entities = new ArrayList<>();
    private final Map<List<Integer>, Material> types = new LinkedHashMap<>();
    private final Map<List<Integer>, ItemStack[]> chests = new HashMap<>();

    StandWorld(String name) { this.name = name; }

    public String getName() { return name; }
    public List<Entity> getEntities() { return new ArrayList<>(entities); }

    /**
     * The type argument is ignored and a StandEntity.Stand is always made, unlike Bukkit, which
     * spawns an entity of that type.
     */
    public Entity spawnEntity(Location location, EntityType type) {
        StandEntity entity = new StandEntity.Stand(location);
        entities.add(entity);
        return entity;
    }

    public void spawnParticle(Particle particle, Location location, int count, double dx, double dy, double dz, double extra) {
        Host.print("particle " + particle + " x" + count + " at " + Host.format(location));
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        Host.print("sound " + sound + " at " + Host.format(location));
    }

    private static Material floor(List<Integer> key) { return key.get(1) < 64 ? Material.STONE : Material.AIR; }

    public Block getBlockAt(int x, int y, int z) {
        List<Integer> key = List.of(x, y, z);
        return new Block() {
            public Material getType() { return types.getOrDefault(key, floor(key)); }

            public void setType(Material type) {
                types.put(key, type);
                if (type != Material.CHEST) {
                    chests.remove(key);
                } else {
                    chests.putIfAbsent(key, new ItemStack[27]);
                }
            }

            public BlockState getState() {
                Block block = this;
                ItemStack[] slots = chests.get(key);
                return slots == null ? (BlockState) block::getLocation : new Chest() {
                    public Location getLocation() { return block.getLocation(); }

                    public Inventory getBlockInventory() {
                        return new Inventory() {
                            public ItemStack[] getContents() { return slots.clone(); }
                            public void setContents(ItemStack[] items) { clear(); System.arraycopy(items, 0, slots, 0, items.length); }
                            public void clear() { Arrays.fill(slots, null); }
                        };
                    }
                };
            }

            public Location getLocation() { return new Location(StandWorld.this, x, y, z); }
        };
    }

    void show() {
        types.forEach((key, type) -> {
            if (type != floor(key)) {
                String items = chests.containsKey(key) ? " " + Arrays.stream(chests.get(key)).filter(Objects::nonNull).map(ItemStack::getType).toList() : "";
                Host.print("block " + name + " " + key.get(0) + " " + key.get(1) + " " + key.get(2) + " " + type + items);
            }
        });
        entities.forEach(entity -> Host.print(entity.toString()));
    }
}

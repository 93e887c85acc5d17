package com.github.dalnorio.carryon;

import static org.junit.jupiter.api.Assertions.*;

import com.github.dalnorio.carryon.Transporter.Manager.CarryManager;
import java.io.File;
import java.nio.file.*;
import java.util.List;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;
import standin.*;

class CarryonTest {
    /**
     * Prints three lines when the pick-up works: the join, the pick-up sound and the cancelled
     * click.
     */
    static final String PICK_UP = "join alex;sneak alex on;chest world 0 64 2 DIAMOND APPLE;click alex 0 64 2";
    /**
     * Alex after letting go: no passenger, walk speed back at 0.2.
     */
    static final String FREE = "player alex world 0.0 64.0 0.0 metadata=[] passenger=none sneaking=true walkSpeed=0.2";
    /**
     * The chest returned one block above its spot, contents kept.
     */
    static final String CHEST_BACK = "block world 0 65 2 CHEST [DIAMOND, APPLE]";
    Host host = new Host();
    Carryon plugin;

    /** Loads target/classes, "from" replaced by "to" in config.yml, and runs the commands. */
    void enable(String from, String to, String commands) throws Exception {
        Files.createDirectories(Path.of("plugins/Carryon"));
        // Written before load because load also enables the plugin, so the edited settings apply
        // from the start; paths are relative to the working directory.
        Files.writeString(Path.of("plugins/Carryon/config.yml"), Files.readString(Path.of("classes/config.yml")).replace(from, to));
        plugin = (Carryon) host.load(new File("classes"));
        run(commands);
    }

    void run(String commands) { List.of(commands.split(";")).forEach(host::command); }

    /**
     * Skips the three PICK_UP lines.
     */
    List<String> since3() { return Host.log.subList(3, Host.log.size()); }

    List<String> lines(String start) { return Host.log.stream().filter(line -> line.startsWith(start)).toList(); }

    StandEntity.Person alex() { return host.players.get("alex"); }

    @Test
    void enableWritesConfigsAndRemovesTaggedStands() throws Exception {
        for (String name : List.of("Carryon", "bStats")) {
            Files.deleteIfExists(Path.of("plugins", name, "config.yml"));
        }
        World world = host.worlds.get("world");
        Location at = new Location(world, 0, 64, 0);
        // Tagged with the Carryon key, so enabling must remove it and keep the plain stand.
        world.spawnEntity(at, EntityType.ARMOR_STAND).setMetadata("Carryon", null);
        Entity plain = world.spawnEntity(at, EntityType.ARMOR_STAND);
        host.load(new File("classes"));
        assertEquals(List.of(plain), world.getEntities());
        assertTrue(new File("plugins/Carryon/config.yml").exists() && new File("plugins/bStats/config.yml").exists());
    }

    @Test
    void sneakingRightClickPicksUpChest() throws Exception {
        enable("", "", PICK_UP + ";show");
        // The pick-up cancels the click, mounts an invisible marker stand wearing a chest and
        // halves walk speed from 0.2 to 0.1.
        assertEquals(List.of("alex joined world", "sound BLOCK_CAVE_VINES_PICK_BERRIES at world 0.0 64.0 0.0", "click cancelled",
            "player alex world 0.0 64.0 0.0 metadata=[] passenger=ARMOR_STAND sneaking=true walkSpeed=0.1",
            "ARMOR_STAND world 0.0 64.0 0.0 metadata=[Carryon] passenger=none marker=true visible=false helmet=CHEST"), Host.log);
    }

    @Test
    void rightClickSetsChestDownOnTop() throws Exception {
        enable("", "", PICK_UP + ";click alex 5 63 5;show");
        // Clicking the block at y 63 sets the chest on top at y 64.
        assertEquals(List.of("sound BLOCK_NETHERRACK_FALL at world 0.0 64.0 0.0", "particle EXPLOSION_NORMAL x2 at world 5.0 64.2 5.0",
            "click cancelled", "block world 5 64 5 CHEST [DIAMOND, APPLE]", FREE), since3());
        // Alex still sneaks, so this click picks the chest up again.
        run("click alex 5 64 5");
        assertEquals(2, lines("sound BLOCK_CAVE").size());
    }

    @Test
    void carrierGetsParticlesAndActionBar() throws Exception {
        enable("", "", PICK_UP + ";tick 10");
        // Ten ticks give one burst of five particles 1.3 above alex and one action bar message.
        assertEquals(List.of("particle CRIT x5 at world 0.0 65.3 0.0", "ACTION_BAR to alex: \u00A76You are carrying a chest"), since3());
    }

    @Test
    void quitPutsChestBack() throws Exception {
        // A new STONE chest fills the original spot, so the carried chest must go above it.
        enable("", "", PICK_UP + ";chest world 0 64 2 STONE");
        StandEntity.Person alex = alex();
        run("quit alex;show");
        assertEquals(List.of("alex left", "block world 0 64 2 CHEST [STONE]", CHEST_BACK), since3());
        assertEquals(0.2F, alex.walkSpeed);
    }

    @Test
    void stopPutsChestBack() throws Exception {
        enable("", "", PICK_UP + ";block world 0 64 2 STONE");
        host.setEnabled(false);
        run("show");
        assertEquals(List.of("block world 0 64 2 STONE", CHEST_BACK, FREE), since3());
    }

    @Test
    void disabledWorldsAreLeftAlone() throws Exception {
        // Every Enable: false becomes true; then nina's click in world_nether is left uncancelled
        // while alex's is cancelled.
        enable("Enable: false", "Enable: true", "join nina world_nether;sneak nina on;chest world_nether 0 64 2 APPLE;click nina 0 64 2;" + PICK_UP);
        assertEquals(List.of("click not cancelled", "click cancelled"), lines("click"));
    }

    @Test
    void removeWithoutLeaveDropsChest() throws Exception {
        enable("", "", PICK_UP);
        // With false as last argument no chest block is placed: show lists only the freed alex,
        // and the carrier map empties.
        new CarryManager(new PluginService(plugin)).remove(plugin.getPlayerCarryonHashMap().get(alex().getUniqueId()), alex(), false);
        run("show");
        assertEquals(List.of(FREE), since3());
        assertTrue(plugin.getPlayerCarryonHashMap().isEmpty());
    }

    @Test
    void noPickUpWithoutSneakRightClickAndChest() throws Exception {
        // Each click misses one condition: not sneaking yet, a left click, a block without a
        // chest.
        enable("", "", "join alex;chest world 0 64 2 APPLE;click alex 0 64 2;sneak alex on;click alex 0 64 2 LEFT_CLICK_BLOCK;click alex 1 63 1");
        assertEquals(3, lines("click not cancelled").size());
    }

    @Test
    void lowerPriorityCancelStopsPickUpAndPutDown() throws Exception {
        enable("", "", PICK_UP);
        // Host runs handlers by priority, so this LOW handler cancels clicks before the plugin
        // sees them.
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler(priority = EventPriority.LOW)
            public void cancel(PlayerInteractEvent event) { event.setCancelled(true); }
        }, plugin);
        run("chest world 0 64 3 APPLE;join bea;sneak bea on;click bea 0 64 3;click alex 5 63 5;show");
        // Only the chest just made appears: bea picked nothing up and alex set nothing down.
        assertEquals(List.of("block world 0 64 3 CHEST [APPLE]"), lines("block"));
    }

    @Test
    void putDownNeedsAirAbove() throws Exception {
        enable("", "", PICK_UP + ";block world 5 64 5 STONE;click alex 5 63 5");
        // Stone above the target refuses the set-down.
        assertEquals(List.of("chat to alex: \u00A7cYou cannot place your chest in this place", "click cancelled"), since3());
        assertFalse(plugin.getPlayerCarryonHashMap().isEmpty());
    }

    @Test
    void actionBarCanBeTurnedOff() throws Exception {
        enable("Enable: true", "Enable: false", PICK_UP + ";tick 10");
        assertEquals(List.of("particle CRIT x5 at world 0.0 65.3 0.0"), since3());
    }
}

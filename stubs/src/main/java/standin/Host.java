// Stand-in for a Bukkit server, not the real one: loads a plugin jar and plays it by typed commands.
package standin;

import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.util.*;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.*;

public class Host implements Server, PluginManager, BukkitScheduler {
    public static final List<String> log = new ArrayList<>();
    public final Map<String, StandWorld> worlds = new LinkedHashMap<>();
    public final Map<String, StandEntity.Person> players = new LinkedHashMap<>();
    private final List<Object[]> handlers = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private long tick;
    private JavaPlugin plugin;

    private record Task(Runnable runnable, long period, long[] next) implements BukkitTask {}

    public Host() {
        log.clear();
        worlds.put("world", new StandWorld("world"));
        worlds.put("world_nether", new StandWorld("world_nether"));
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        Host host = new Host();
        host.load(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                host.command(line);
            } catch (RuntimeException e) {
                print("error: " + e.getMessage());
            }
        }
        host.setEnabled(false);
        host.command("show");
        System.exit(0);
    }

    static void print(String line) {
        System.out.println(line);
        log.add(line);
    }

    static String format(Location at) {
        return String.format("%s %.1f %.1f %.1f", at.getWorld().getName(), at.getX(), at.getY(), at.getZ());
    }

    public JavaPlugin load(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        String main = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream()).getMain();
        plugin = (JavaPlugin) loader.loadClass(main).getDeclaredConstructor().newInstance();
        setEnabled(true);
        return plugin;
    }

    /**
     * Calls the plugin's setEnabled directly, so disabling leaves its listeners and timers
     * registered, unlike Bukkit, which drops both when a plugin is disabled.
     */
    public void setEnabled(boolean enabled) throws ReflectiveOperationException {
        Method method = JavaPlugin.class.getDeclaredMethod("setEnabled", boolean.class);
        method.setAccessible(true);
        method.invoke(plugin, enabled);
    }

    public void command(String line) {
        String[] w = line.trim().split("\\s+");
        switch (w[0]) {
            case "join" -> {
                World world = find(worlds, w.length > 2 ? w[2] : "world");
                StandEntity.Person player = new StandEntity.Person(w[1], new Location(world, 0, 64, 0));
                players.put(w[1], player);
                ((StandWorld) world).entities.add(player);
                print(w[1] + " joined " + world.getName());
            }
            case "sneak" -> find(players, w[1]).sneaking = w[2].equals("on");
            case "block" -> block(find(worlds, w[1]), w).setType(Material.valueOf(w[5]));
            case "chest" -> {
                ItemStack[] items = Arrays.stream(w, 5, w.length).map(name -> new ItemStack(Material.valueOf(name))).toArray(ItemStack[]::new);
                Block block = block(find(worlds, w[1]), w);
                block.setType(Material.CHEST);
                ((Chest) block.getState()).getBlockInventory().setContents(items);
            }
            case "click" -> {
                Player player = find(players, w[1]);
                Action action = w.length > 5 ? Action.valueOf(w[5]) : Action.RIGHT_CLICK_BLOCK;
                PlayerInteractEvent event = new PlayerInteractEvent(player, action, block(player.getWorld(), w));
                callEvent(event);
                print("click " + (event.isCancelled() ? "cancelled" : "not cancelled"));
            }
            case "tick" -> tick(w.length > 1 ? Integer.parseInt(w[1]) : 1);
            case "quit" -> {
                callEvent(new PlayerQuitEvent(find(players, w[1])));
                players.remove(w[1]).remove();
                print(w[1] + " left");
            }
            case "show" -> worlds.values().forEach(StandWorld::show);
            default -> throw new IllegalArgumentException("unknown command " + w[0]);
        }
    }

    private static <T> T find(Map<String, T> map, String name) {
        return Optional.ofNullable(map.get(name)).orElseThrow(() -> new IllegalArgumentException("unknown name " + name));
    }

    private static Block block(World world, String[] w) {
        return world.getBlockAt(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
    }

    /**
     * Time advances only when this is called, never on its own as on a running server.
     */
    public synchronized void tick(int count) {
        for (int i = 0; i < count; i++) {
            tick++;
            for (Task task : new ArrayList<>(tasks)) {
                if (task.next[0] <= tick) {
                    task.next[0] = tick + task.period;
                    if (task.period <= 0) {
                        tasks.remove(task);
                    }
                    task.runnable.run();
                }
            }
        }
    }

    public BukkitTask runTask(Plugin plugin, Runnable runnable) { return runTaskTimer(plugin, runnable, 0, 0); }

    public synchronized BukkitTask runTaskTimer(Plugin plugin, Runnable runnable, long delay, long period) {
        Task task = new Task(runnable, period, new long[] {tick + Math.max(delay, 1)});
        tasks.add(task);
        return task;
    }

    /**
     * Accepts listeners from a disabled plugin, unlike Bukkit, which refuses them.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        // Public methods only, and the parameter count is unchecked; Bukkit also registers
        // non-public declared handlers and rejects ones without exactly one event parameter.
        for (Method method : listener.getClass().getMethods()) {
            EventHandler info = method.getAnnotation(EventHandler.class);
            if (info != null) {
                method.setAccessible(true);
                handlers.add(new Object[] {listener, method, info});
            }
        }
        handlers.sort(Comparator.comparing(handler -> ((EventHandler) handler[2]).priority()));
    }

    public void callEvent(Event event) {
        for (Object[] handler : handlers) {
            Method method = (Method) handler[1];
            boolean cancelled = event instanceof Cancellable cancellable && cancellable.isCancelled();
            if (method.getParameterTypes()[0].isInstance(event) && !(cancelled && ((EventHandler) handler[2]).ignoreCancelled())) {
                try {
                    method.invoke(handler[0], event);
                } catch (ReflectiveOperationException e) {
                    // A handler's exception stops the event here, unlike Bukkit, which logs it and
                    // goes on to the remaining handlers.
                    throw new IllegalStateException(e.getCause());
                }
            }
        }
    }

    public Player getPlayer(UUID id) {
        return players.values().stream().filter(player -> player.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    public PluginManager getPluginManager() { return this; }
    public List<World> getWorlds() { return new ArrayList<>(worlds.values()); }
    public BukkitScheduler getScheduler() { return this; }
    public String getName() { return "Stand-in"; }
    public String getVersion() { return "stand-in (MC: 1.17)"; }
    public boolean getOnlineMode() { return false; }
    public Collection<? extends Player> getOnlinePlayers() { return players.values(); }
}

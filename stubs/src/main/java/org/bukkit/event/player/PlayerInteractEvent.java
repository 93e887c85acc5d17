// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {
    private final Action action;
    private final Block clickedBlock;
    /**
     * Plain flag; Bukkit ties it to the block-use and item-use results.
     */
    private boolean cancelled;

    public PlayerInteractEvent(Player who, Action action, Block clickedBlock) {
        super(who);
        this.action = action;
        this.clickedBlock = clickedBlock;
    }

    public Block getClickedBlock() { return clickedBlock; }
    public Action getAction() { return action; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}

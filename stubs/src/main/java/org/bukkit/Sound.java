// Stand-in for the Bukkit API.
package org.bukkit;

public enum Sound { BLOCK_CAVE_VINES_PICK_BERRIES, BLOCK_NETHERRACK_FALL }

// Stand-in for the Bukkit API.
package org.bukkit;

public enum Particle { CRIT, EXPLOSION_NORMAL }

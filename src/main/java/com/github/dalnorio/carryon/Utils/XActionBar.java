/*
 * Shows text in a player's action bar, converting legacy colour codes into components through the
 * Spigot API.
 */
package com.github.dalnorio.carryon.Utils;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

public class XActionBar {

    public static void sendActionBar(Player player, String message){
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(message));
    }
}

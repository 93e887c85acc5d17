/*
 * Pairs a player's UUID with the transporter that player is carrying; both values are set once in
 * the constructor and only read back through getters.
 */
package com.github.dalnorio.carryon.Transporter.PlayerCarry;

import com.github.dalnorio.carryon.Transporter.Transporter;

import java.util.UUID;

public class PlayerCarryon {

    private UUID uuid;
    private Transporter transporter;

    public PlayerCarryon(UUID uuid, Transporter transporter){
        this.uuid = uuid;
        this.transporter = transporter;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Transporter getTransporter() {
        return transporter;
    }


}

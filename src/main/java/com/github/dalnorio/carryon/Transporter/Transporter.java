/*
 * Base for carried things. It keeps the carrier's UUID and a Type tag, which callers compare
 * before casting to a concrete transporter.
 */
package com.github.dalnorio.carryon.Transporter;

import com.github.dalnorio.carryon.Transporter.Type.Type;

import java.util.UUID;

public abstract class Transporter {

    private final UUID uuid;
    private final Type type;

    public Transporter(UUID uuid, Type type) {
        this.uuid = uuid;
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public UUID getUUID() {
        return uuid;
    }

    public abstract void setup();
}

/*
 * Tags which kind of transporter an instance is, so callers can check it before casting.
 */
package com.github.dalnorio.carryon.Transporter.Type;

public enum Type {

    CHEST_TRANSPORTER,
    ENTITY_TRANSPORTER
}

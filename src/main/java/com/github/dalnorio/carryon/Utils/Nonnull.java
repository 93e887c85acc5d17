/*
 * A marker annotation with no members; default CLASS retention hides it from runtime reflection.
 */
package com.github.dalnorio.carryon.Utils;

public @interface Nonnull {
}

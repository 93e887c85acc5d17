// Stand-in for the Bukkit API.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue implements MetadataValue {
    public FixedMetadataValue(Plugin owningPlugin, Object value) {
    }
}

package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Bukkit API: a plug-in's plugin.yml. */
public class PluginDescriptionFile {

    private final Map<String, Object> map;

    /**
     * Unlike Bukkit, a missing name, version or main is not refused.
     */
    public PluginDescriptionFile(InputStream stream) {
        this.map = new Yaml().load(stream);
    }

    public String getName() {
        return String.valueOf(map.get("name"));
    }

    public String getVersion() {
        return String.valueOf(map.get("version"));
    }

    public String getMain() {
        return String.valueOf(map.get("main"));
    }

    public Map<?, ?> getCommands() {
        return (Map<?, ?>) map.get("commands");
    }
}

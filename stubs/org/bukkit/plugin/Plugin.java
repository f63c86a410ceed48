// Stand-in for the server API (stubs/, not the real one): only what CrystalChest calls.
package org.bukkit.plugin;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {

	FileConfiguration getConfig();

	void saveConfig();

	void saveResource(String resourcePath, boolean replace);
}

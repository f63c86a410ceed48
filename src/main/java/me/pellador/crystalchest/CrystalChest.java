/*
 * Plugin entry point for CrystalChest. On enable it stores itself in the static plugin field,
 * writes the default config, lang and rewards files, and reloads the two YAML files. It then fills
 * the shared key stacks in Items and wires up the command and the event listeners. Other classes
 * read settings through getPlugin() and the static plang field.
 */
package me.pellador.crystalchest;

import java.io.File;
import java.io.IOException;

import me.pellador.mobs.BlazeKill;
import me.pellador.mobs.CreeperKill;
import me.pellador.mobs.EnderDragonKill;
import me.pellador.mobs.EndermanKill;
import me.pellador.mobs.SkeletonKill;
import me.pellador.mobs.ZombieKill;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class CrystalChest extends JavaPlugin {

	/**
	 * Loaded when the class loads, and again in onEnable once saveDefaultLang and
	 * saveDefaultRewards have written the files.
	 */
	public static File lang = new File("plugins/CrystalChest/", "lang.yml");
	public static FileConfiguration plang = YamlConfiguration.loadConfiguration(lang);

	public static File rewards = new File("plugins/CrystalChest/", "rewards.yml");
	public static FileConfiguration prewards = YamlConfiguration.loadConfiguration(rewards);

	public static Plugin plugin;

	public static Plugin getPlugin() {

		return plugin;

	}

	public static void registerEvents(org.bukkit.plugin.Plugin plugin, Listener... listeners) {
		for (Listener listener : listeners) {
			Bukkit.getServer().getPluginManager().registerEvents(listener, plugin);
		}
	}

	@Override
	public void onEnable() {

		// Set first, because Items and the saveDefault methods call through plugin, so it must not
		// be null when they run.
		plugin = this;

		this.saveDefaultConfig();
		this.saveDefaultLang();
		this.saveDefaultRewards();
		// Reloaded here because the class-load copies were read before a first-run default file
		// existed.
		plang = YamlConfiguration.loadConfiguration(lang);
		prewards = YamlConfiguration.loadConfiguration(rewards);
		// Built only for its side effect of filling the static key stacks in Items from the config
		// just saved.
		new Items();
		getCommand("crystalchest").setExecutor(new CrystalChestCmd());
		registerEvents(this, new DenyKeyWaste(), new ChestOpenEvent(), new ZombieKill(), new SkeletonKill(), new CreeperKill(), new EndermanKill(), new BlazeKill(), new EnderDragonKill());

	}

	@Override
	public void onDisable() {

		plugin = null;

	}

	public static void saveFiles() {

		// Writes in-memory lang values back only when lang.yml is on disk; a write error is
		// printed, not thrown.
		if (lang.exists()) {

			try {

				plang.save(lang);

			} catch (IOException e) {

				e.printStackTrace();

			}

		}

	}

	public void saveDefaultRewards() {

		if (rewards == null) {

			rewards = new File(this.getDataFolder(), "rewards.yml");

		}
		if (!rewards.exists()) {

			// The false flag keeps an existing file, so only a missing one gets the bundled copy.
			plugin.saveResource("rewards.yml", false);

		}

	}

	public void saveDefaultLang() {

		if (lang == null) {

			lang = new File(this.getDataFolder(), "lang.yml");

		}
		if (!lang.exists()) {

			plugin.saveResource("lang.yml", false);

		}

	}

}

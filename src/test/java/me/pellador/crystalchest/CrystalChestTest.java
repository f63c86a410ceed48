/*
 * Runs the plug-in end to end through the Server class. Before each test, start clears plugins/ so
 * that no files from an earlier test are read, sends System.out to a buffer, creates a server and
 * joins Steve. Each test then feeds console lines through run and matches the printed messages and
 * event results.
 */
package me.pellador.crystalchest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each test starts the stand-in server on an empty plugins/ folder (under target/server) and types console lines. */
class CrystalChestTest {

	/**
	 * Each key's printed prefix (type, amount and display name) runs up to the bracket that opens
	 * its lore, so the lore text is not compared. FULL leaves out the type and amount so that it
	 * fits after x1 or x2.
	 */
	static final String A = "TRIPWIRE_HOOK x1 §bCrystal Key §7(A) [", B = "TRIPWIRE_HOOK x1 §bCrystal Key §7(B) [", FULL = " §bCrystal Key [";

	/**
	 * Kept so that stop can put the real standard output back.
	 */
	private final PrintStream console = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@BeforeEach
	void start() throws Exception {
		if (new File("plugins").exists()) {
			try (Stream<Path> files = Files.walk(Path.of("plugins"))) {
				// Reverse order puts each file ahead of its folder, since File.delete fails on a
				// folder that is not empty.
				files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
			}
		}
		// UTF-8 is used both here and in run, so the § in messages reads back unchanged.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		server = new Server();
		server.line("join Steve");
	}

	@AfterEach
	void stop() {
		server.stop();
		System.setOut(console);
	}

	private String run(String... lines) {
		// Cleared first, so the result holds only these lines' output.
		out.reset();
		for (String line : lines) {
			server.line(line);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	@Test
	void helpNeedsItsPermission() {
		assertTrue(run("/crystalchest").startsWith("[console] §b--- Crystal Chest ---"));
		assertEquals("[Steve] §cYou do not have permission to do that.\n", run("Steve /crystalchest info"));
		assertTrue(run("perm Steve crystalchest.help", "Steve /crystalchest help").contains("[Steve] §7/crystalchest combine"));
	}

	@Test
	void combineTurnsAnAAndABKeyIntoAFullKey() {
		run("perm Steve crystalchest.combine", "/crystalchest give Steve A", "/crystalchest give Steve A", "/crystalchest give Steve B");
		assertEquals("[Steve] §aYour A and B keys are now a full key.\n", run("Steve /crystalchest combine"));
		String inventory = run("inv Steve");
		// Two A keys stack in slot 0 and B goes to slot 1. Combining takes one of each, which
		// empties slot 1, and the full key lands there, leaving two lines.
		assertTrue(inventory.contains("0: " + A) && inventory.contains("1: TRIPWIRE_HOOK x1" + FULL) && inventory.lines().count() == 2, inventory);
		assertEquals("[Steve] §cYou need an A key and a B key to combine.\n", run("Steve /crystalchest combine"));
		assertEquals("[console] §cOnly a player can do that.\n", run("/crystalchest combine"));
	}

	@Test
	void locationAnswersOnAFirstStartAndSetMovesTheChest() {
		assertEquals("[console] §7The crystal chest is in world at 0, 64, 0.\n", run("/crystalchest location"));
		// look only aims Steve at the block; without op, set is refused.
		assertEquals("[Steve] §cYou do not have permission to do that.\n", run("look Steve world_nether 10 70 -5", "Steve /crystalchest set"));
		assertEquals("[Steve] §aThe crystal chest is now the block you look at.\n", run("op Steve", "Steve /crystalchest set"));
		assertEquals("[Steve] §7The crystal chest is in world_nether at 10, 70, -5.\n", run("Steve /crystalchest location"));
	}

	@Test
	void giveHandsOutEachKeyToAnOnlinePlayer() {
		// The key name is read without regard to case: a, B and FULL all work.
		assertEquals("[Steve] §aYou received an A key.\n[Steve] §aYou received a B key.\n[Steve] §aYou received a full key.\n",
				run("/crystalchest give Steve a", "/crystalchest give Steve B", "/crystalchest give Steve FULL"));
		String inventory = run("inv Steve");
		assertTrue(inventory.contains("0: " + A) && inventory.contains("1: " + B) && inventory.contains("2: TRIPWIRE_HOOK x1" + FULL), inventory);
		assertEquals("[console] §cThat player is not online.\n", run("/crystalchest give Alex A"));
		assertEquals("[console] §cUnknown command. Try /crystalchest help.\n", run("/crystalchest give Steve C"));
		assertEquals("[Steve] §cYou do not have permission to do that.\n", run("Steve /crystalchest give Steve A"));
	}

	@Test
	void unknownSubCommandsAreInvalid() {
		assertEquals("[console] §cUnknown command. Try /crystalchest help.\n".repeat(2), run("/crystalchest open", "/crystalchest give Steve"));
	}

	@Test
	void keysCanBePlacedOnlyWithTheWastePermission() {
		run("/crystalchest give Steve A");
		// Without crystalchest.waste, the place event is cancelled and the key stays in slot 0.
		assertEquals("[Steve] §cKeys cannot be placed.\ncancelled\n", run("place Steve 0"));
		assertTrue(run("inv Steve").startsWith("0: " + A));
		assertEquals("placed\n", run("perm Steve crystalchest.waste", "place Steve 0"));
		assertEquals("", run("inv Steve"));
	}

	@Test
	void eachMobDropsKeysOnlyWhenEnabledAndKilledByAPlayer() {
		for (String type : new String[] { "ZOMBIE", "SKELETON", "CREEPER", "ENDERMAN", "BLAZE", "ENDER_DRAGON" }) {
			// ENDER_DRAGON becomes mobDrops.enderdragon.
			String path = "mobDrops." + type.toLowerCase().replace("_", "") + ".";
			for (String chance : new String[] { "aKeyChance", "bKeyChance", "fullKeyChance" }) {
				CrystalChest.getPlugin().getConfig().set(path + chance, 100);
			}
			String drops = run("kill Steve " + type);
			assertTrue(drops.startsWith("[Steve] §aThe mob dropped an A key!\n[Steve] §aThe mob dropped a B key!\n[Steve] §aThe mob dropped a full key!\ndrops: [" + A), drops);
			assertTrue(drops.contains(B) && drops.contains("TRIPWIRE_HOOK x1" + FULL), drops);
			// The - names no joined player, so the mob has no killer.
			assertEquals("drops: []\n", run("kill - " + type));
			CrystalChest.getPlugin().getConfig().set(path + "enable", false);
			assertEquals("drops: []\n", run("kill Steve " + type));
		}
	}

	@Test
	void aFullKeyOpensTheChestForAReward() {
		run("op Steve", "look Steve world 5 60 5", "Steve /crystalchest set", "Steve /crystalchest give Steve A", "Steve /crystalchest give Steve full");
		String opened = run("click Steve");
		// give is not a plug-in command, so the server prints it as a console run instead of
		// running it; the pattern accepts any of three rewards.
		assertTrue(opened.matches("\\[console ran\\] give Steve (diamond 3|emerald 5|golden_apple 1)\n\\[Steve\\] §aYou opened the crystal chest!\ncancelled\n"), opened);
		// The only full key was used up; the click is still cancelled because it hits the chest.
		assertEquals("[Steve] §cYou need a full key to open the crystal chest.\ncancelled\n", run("click Steve"));
		String inventory = run("inv Steve");
		assertTrue(inventory.startsWith("0: " + A) && inventory.lines().count() == 1, inventory);
		// One block higher is not the chest, so the click is left alone.
		assertEquals("not cancelled\n", run("look Steve world 5 61 5", "click Steve"));
	}

	@Test
	void apiKeysCombineIntoTheApiFullKey() {
		Player steve = Bukkit.getServer().getPlayer("Steve");
		API.giveAKey(steve);
		API.giveBKey(steve);
		assertEquals("[Steve] §aYour A and B keys are now a full key.\n", run("perm Steve crystalchest.combine", "Steve /crystalchest combine"));
		API.giveFullKey(steve);
		// The API full key stacks with the combined one, so both have the same name and lore.
		assertTrue(run("inv Steve").startsWith("0: TRIPWIRE_HOOK x2" + FULL));
	}
}

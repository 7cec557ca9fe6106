/*
 * Runs the plugin in the Bukkit stub against a file list kept in a temporary folder, so no network
 * is used. Each project id maps to a local JSON file whose downloadUrl is the file itself. The
 * tests check fetching and spawn limits.
 */
package me.tordelin.me;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import org.bukkit.Bukkit;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class PluginTest {
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();
	File root;
	Bukkit server;

	@Before
	public void offline() {
		root = temp.getRoot();
		// Updater.read appends the id, so project 91185 reads root/91185.
		System.setProperty("servermods.files", "" + root.toURI());
	}

	void list(int id, String name) throws Exception {
		File file = new File(root, "" + id);
		// The list has two entries, so newest must pick the last one; the downloaded jar is a copy
		// of this JSON.
		Files.write(file.toPath(), ("[{\"name\":\"old\"},{\"name\":\"" + name + "\",\"fileName\":\"" + id
				+ ".jar\",\"downloadUrl\":\"" + file.toURI() + "\"}]").getBytes());
	}

	void spawn(String answer, String line) throws Exception {
		assertEquals(answer, server.run("spawn " + line));
	}

	@Test
	public void startFetchesFilesAndReloadResetsLimits() throws Exception {
		list(91185, "LimitSpawns v1.1");
		list(276723, "API");
		server = new Bukkit(root);
		assertTrue(new File(root, "plugins/update/91185.jar").exists());
		assertTrue(new File(root, "plugins/276723.jar").exists());
		assertTrue(server.run("LimitSpawns reload").contains("reloaded"));
		// A fresh server clears Entity.world, so the spawn counts start from zero.
		server = new Bukkit(root);
		for (int x = 0; x < 50; x++)
			spawn("spawned", "ZOMBIE " + x + " 0 0");
		// After 50 zombies at x 0..49, another at x 0 is cancelled, but one at x 200, far from all
		// of them, spawns.
		spawn("cancelled", "ZOMBIE 0 0 0");
		spawn("spawned", "ZOMBIE 200 0 0");
	}

	@Test
	public void oldKeysAndNamesLimitTheirOwnMobs() throws Exception {
		list(91185, "LimitSpawns v1.0");
		Files.write(new File(temp.newFolder("plugins", "LimitSpawns"), "config.yml").toPath(),
				"LS: {Pigs: 0, Named: {Bob: {maxAmount: 1, radius: 5}}}".getBytes());
		server = new Bukkit(root);
		// download alone calls mkdirs, so a missing update folder shows nothing was downloaded.
		assertFalse(new File(root, "plugins/update").exists());
		assertTrue(server.run("LimitSpawns help").contains("only"));
		spawn("cancelled", "PIG 0 0 0");
		spawn("spawned", "COW 0 0 0 Al");
		spawn("spawned", "ZOMBIE 0 0 0 Bob");
		// Bob is limited to 1 within radius 5: x 3 lies within 5 of the Bob at 0, but x 9 does
		// not.
		spawn("cancelled", "ZOMBIE 3 0 0 Bob");
		spawn("spawned", "ZOMBIE 9 0 0 Bob");
	}
}

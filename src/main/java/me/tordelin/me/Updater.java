/*
 * Reads a project's file list as raw JSON text, uses a regex to pull fields of its last entry, and
 * copies that entry's download into a folder. The constructor downloads into the server's update
 * folder only when download is true and the newest name does not end with the running version. An
 * IOException from any step becomes a logged warning.
 */
package me.tordelin.me;

import java.io.*;
import java.net.URL;
import java.nio.file.*;
import java.util.Scanner;
import java.util.regex.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Updater {
	public Updater(JavaPlugin plugin, int id, boolean download) {
		try {
			String files = read(id);
			// This is a suffix check: a newest name of "LimitSpawns v1.1" ends with version "1.1",
			// so nothing downloads, while version "1.0" would download.
			if (download && !newest(files, "name").endsWith(plugin.getDescription().getVersion()))
				download(files, plugin.getServer().getUpdateFolderFile());
		} catch (IOException e) {
			plugin.getLogger().warning("No update: " + e);
		}
	}

	static String read(int id) throws IOException {
		String api = System.getProperty("servermods.files", "https://api.curseforge.com/servermods/files?projectIds=");
		try (Scanner in = new Scanner(new URL(api + id).openStream())) {
			// The \A delimiter makes next() return the whole stream as one token; an empty
			// response throws NoSuchElementException, which is not an IOException.
			return in.useDelimiter("\\A").next();
		}
	}

	static String newest(String files, String key) throws IOException {
		// The greedy (?s).* makes the match the last "key":"value" pair in the text, so
		// [{"name":"old"},{"name":"API"}] gives API; a value ends at its first quote.
		Matcher m = Pattern.compile("(?s).*\"" + key + "\":\"([^\"]*)").matcher(files);
		if (!m.find())
			throw new IOException("No " + key);
		return m.group(1);
	}

	static void download(String files, File folder) throws IOException {
		folder.mkdirs();
		try (InputStream in = new URL(newest(files, "downloadUrl")).openStream()) {
			Files.copy(in, new File(folder, newest(files, "fileName")).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}
}

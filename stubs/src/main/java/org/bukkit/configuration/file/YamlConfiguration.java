// Stand-in for the Bukkit API: reads a YAML file with SnakeYAML, empty when the file is missing.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
				Map<String, Object> map = new Yaml().load(in);
				if (map != null) {
					config.root = map;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return config;
	}
}

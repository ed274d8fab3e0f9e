package eu.ralravik.RalraVik_cz;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Texts of the app by their TRANS_ key, read once from assets/translations.properties.
 */
public class Translate {

	private static final String FILE_NAME = "translations.properties";

	private static Properties texts;

	/**
	 * An unknown key is returned as it is, so the missing text shows up on the screen.
	 */
	public static String get(String key) {
		return getTexts().getProperty(key, key);
	}

	private static synchronized Properties getTexts() {
		if (texts == null) {
			Properties loaded = new Properties();
			try (InputStream in = App.getContext().getAssets().open(FILE_NAME)) {
				loaded.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			} catch (IOException e) {
				Kocka.log("Can't read " + FILE_NAME, e);
			}
			texts = loaded;
		}
		return texts;
	}
}

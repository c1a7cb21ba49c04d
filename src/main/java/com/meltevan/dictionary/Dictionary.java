package com.meltevan.dictionary;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Reads the word list, one "English word, tab, translation" line each, from the app's assets.
 */
public class Dictionary {

	private final Context context;

	public Dictionary(final Context context) {
		this.context = context;
	}

	/**
	 * Returns the words whose English word starts with search, case ignored, in the list's order;
	 * every word for "".
	 */
	public ArrayList<DictionaryDataBean> getWords(final String search) {
		ArrayList<DictionaryDataBean> words = new ArrayList<DictionaryDataBean>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				context.getAssets().open("words.txt"), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				String[] entry = line.split("\t", 2);
				if (entry[0].regionMatches(true, 0, search, 0, search.length())) {
					words.add(new DictionaryDataBean(entry[0], entry[1]));
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("The word list cannot be read", e);
		}
		return words;
	}
}

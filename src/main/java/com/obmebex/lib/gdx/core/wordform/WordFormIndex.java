package com.obmebex.lib.gdx.core.wordform;

import java.util.Hashtable;

public class WordFormIndex {

	private static WordFormIndex instance;

	private Hashtable<String, WordForm> baseIndex;
	private Hashtable<String, WordForm> ingIndex;
	private Hashtable<String, WordForm> pluralIndex;
	private Hashtable<String, WordForm> edIndex;

	public static WordFormIndex getInstance() {
		if (instance == null) {
			instance = new WordFormIndex();
		}
		return instance;
	}

	public WordFormIndex() {
		baseIndex = new Hashtable<String, WordForm>();
		ingIndex = new Hashtable<String, WordForm>();
		pluralIndex = new Hashtable<String, WordForm>();
		edIndex = new Hashtable<String, WordForm>();

		populate();
	}

	/**
	 * If the input string is a word form, return the base form. If the input
	 * string is a base form, simply return it.
	 */
	public String getBase(String word) {

		// look the word up in the word form system if possible
		WordForm data = find(word);
		if (data != null) {
			return data.base;
		} else {
			return word;
		}

	}

	/**
	 * get the plural form of a word if available. First check if this word is a
	 * word form. If so, get the plural
	 */
	public String getPlural(String word) {

		// look the word up in the word form system if possible
		WordForm formData = find(word);
		// An empty plural means none is recorded, so the word comes back unchanged.
		if (formData != null && !formData.plural.equals("")) {
			return formData.plural;
		} else {
			return word;
		}
	}

	/**
	 * Indexes are checked in this order, so a string that is both a base form and another word's
	 * form resolves to its own base entry. A null word throws, because Hashtable rejects null
	 * keys.
	 */
	private WordForm find(String word) {
		if (baseIndex.containsKey(word)) {
			return baseIndex.get(word);
		} else if (ingIndex.containsKey(word)) {
			return ingIndex.get(word);
		} else if (pluralIndex.containsKey(word)) {
			return pluralIndex.get(word);
		} else if (edIndex.containsKey(word)) {
			return edIndex.get(word);
		} else {
			return null;
		}
	}

	private void populate() {
		baseIndex.clear();
		ingIndex.clear();
		pluralIndex.clear();
		edIndex.clear();

		for (int i = 0, c = WordForm.count(); i < c; i++) {
			WordForm data = WordForm.get(i);
			// Entries with an empty base are skipped. A later entry that shares a form string
			// replaces the earlier one in that index.
			if (!data.base.equals("")) {
				baseIndex.put(data.base, data);
				ingIndex.put(data.ingForm, data);
				pluralIndex.put(data.plural, data);
				edIndex.put(data.edForm, data);
			}

		}
	}
}

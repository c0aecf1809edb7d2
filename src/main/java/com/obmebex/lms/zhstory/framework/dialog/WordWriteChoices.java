package com.obmebex.lms.zhstory.framework.dialog;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.util.RandomUtils;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class supports games of word write, it is used to build choices
 */
public class WordWriteChoices {
	private static final String WORD_FOLDER = "wordwrite";

	private List<String> pool;
	private BaseStoryWorld world;
	private String answer;
	private String[] answers;

	/**
	 * Leaves the pool empty and answer and answers unset. Of this class's methods, only
	 * loadTextures uses none of them.
	 */
	public WordWriteChoices(BaseStoryWorld world) {
		pool = new ArrayList<String>();
		this.world = world;
	}

	public WordWriteChoices(BaseStoryWorld world, String answer, int numWords) {
		this.answer = answer;
		this.world = world;

		loadChoices(world, answer, numWords);
	}

	public WordWriteChoices(BaseStoryWorld world, String[] answers) {
		this.world = world;
		this.answers = answers;
		loadChoicesExcept(world, answers);
	}

	/**
	 * numWords 1 reads choices.txt and 2 reads choices_two_words.txt. Any other value loads no
	 * file.
	 */
	private void loadChoices(BaseStoryWorld world, String answer, int numWords) {
		pool = new ArrayList<String>();
		String content = new String();
		if (numWords == 1) {
			content = world.getStoryAsset().loadText(WORD_FOLDER + "/choices.txt");
		} else if (numWords == 2) {
			content = world.getStoryAsset().loadText(WORD_FOLDER + "/choices_two_words.txt");
		}

		// Each line holds comma-separated words, and every word joins the pool, repeats included.
		// Words are not trimmed, so spaces after commas stay part of the word.
		String names[] = content.trim().split(System.getProperty("line.separator"));
		for (int i = 0; i < names.length; i++) {
			String[] itemNames = names[i].trim().split(",");

			for (int j = 0; j < itemNames.length; j++) {
				pool.add(itemNames[j]);
			}
		}

		// Only the first equal entry is removed, so repeats of the answer in the file stay in the
		// pool.
		pool.remove(answer);
	}

	/**
	 * Always reads the single-word file, then removes every given answer from the pool.
	 */
	private void loadChoicesExcept(BaseStoryWorld world, String[] answers) {
		pool = new ArrayList<String>();
		String content = new String();
		content = world.getStoryAsset().loadText(WORD_FOLDER + "/choices.txt");

		String names[] = content.trim().split(System.getProperty("line.separator"));
		for (int i = 0; i < names.length; i++) {
			String[] itemNames = names[i].trim().split(",");

			for (int j = 0; j < itemNames.length; j++) {
				pool.add(itemNames[j]);
			}
		}

		for (int i = 0; i < answers.length; i++) {
			pool.remove(answers[i]);
		}
	}

	/**
	 * Return a list of character choices, including both the right answer, and
	 * wrong ones. Wrong ones are chosen from the character pool.
	 * 
	 * @param numAnswers
	 *            number of right answer
	 * @param totalCharacters
	 *            total number of candidate characters (numAnswers + (number of
	 *            wrong ones)
	 */
	public List<String> buildChoices(int numAnswers, int totalCharacters) {
		// Example: buildChoices(2, 5) gives two copies of the answer plus three pool words,
		// shuffled. If totalCharacters is at most numAnswers, no wrong words are added.
		List<String> characterChoices = new ArrayList<String>();

		// First, add all right answers
		for (int i = 0; i < numAnswers; i++) {
			characterChoices.add(answer);
		}

		// Next, add wrong ones
		for (int i = 0; i < totalCharacters - numAnswers; i++) {
			// Wrong words are drawn independently, so the same one can appear more than once.
			int index = RandomUtils.nextInt(pool.size());
			characterChoices.add(pool.get(index));
		}

		Collections.shuffle(characterChoices);

		return characterChoices;
	}

	/**
	 * Return a list of character choices, including all the right answers, and
	 * wrong ones. Wrong ones are chosen from the character pool.
	 * 
	 * @param totalCharacters
	 *            total number of candidate characters (number of answers +
	 *            (number of wrong ones)
	 */
	public List<String> buildChoicesFromAnswers(int totalCharacters) {
		List<String> characterChoices = new ArrayList<String>();

		// Every answer is added once. If totalCharacters is below answers.length, the list holds
		// only the answers.
		int numAnswers = answers.length;
		// First, add all right answers
		for (int i = 0; i < numAnswers; i++) {
			characterChoices.add(answers[i]);
		}

		// Next, add wrong ones
		for (int i = 0; i < totalCharacters - numAnswers; i++) {
			int index = RandomUtils.nextInt(pool.size());
			characterChoices.add(pool.get(index));
		}

		Collections.shuffle(characterChoices);

		return characterChoices;
	}

	/**
	 * Load character images for the list of character choices. Returned list is
	 * used to display characters.
	 */
	public List<TextureRegion> loadTextures(List<String> characterChoices) {
		List<TextureRegion> results = new ArrayList<TextureRegion>();

		for (int i = 0; i < characterChoices.size(); i++) {
			// Each choice maps to the image wordwrite/<choice>.png.
			TextureRegion trRegion = world.getStoryAsset().loadTextureRegion(WORD_FOLDER + '/' + characterChoices.get(i) + ".png");
			results.add(trRegion);
		}

		return results;
	}
}

/*
 * Loads the item list from a static array on a class chosen by the game's first argument, indexes
 * it by name, and picks random or shuffled subsets of it. The constructor calls reload. reload
 * loads data again only when the argument array reference has changed, but rebuilds the name index
 * on every call.
 */
package com.obmebex.gdx.asset2;

import com.obmebex.gdx.util.ListUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Random;

public class ItemManager {

    private List<Item> items;
    private String[] lastArguments;
    /**
     * Rebuilt from items on every reload. When two items share a name the later one wins, and a
     * null name makes Hashtable.put throw NullPointerException.
     */
    private Hashtable<String, Item> itemsByName = new Hashtable<String, Item>();
    private Random random = new Random();
    private BaseGame<?, ?> game;
    
    public ItemManager(BaseGame<?, ?> game) {
        this.game = game;
        reload();
    }
    
    public boolean hasItem(String name) {
        return itemsByName.containsKey(name);
    }
    
    public Item getItem(String name) {
        return itemsByName.get(name);
    }
    
    public Item getRandomItem() {
        // An empty list makes nextInt(0) throw IllegalArgumentException.
        return items.get(random.nextInt(items.size()));
    }
    
    public List<Item> getItems() {
        return items;
    }
    
    public Hashtable<String, Item> getItemsByName() {
        return itemsByName;
    }
    
    public List<Item> pickItems(int count) {
        return ListUtils.shuffle(ListUtils.select(items, count));
    }
    
    public List<Item> pickItemsWithAnswers(String[] answers, int count) {
        List<Item> answerItems = new ArrayList<Item>();
        for (int answerIndex = 0; answerIndex < answers.length; answerIndex++) {
            // An answer with no matching item adds null to the list, because Hashtable.get returns
            // null for an unknown key; a null answer throws NullPointerException.
            answerItems.add(itemsByName.get(answers[answerIndex]));
        }
        
        return ListUtils.shuffle(ListUtils.selectWithItems(items, count, answerItems));
    }
    
    public List<Item> pickItemsWithAnswers(List<String> answers, int count) {
        return pickItemsWithAnswers(answers.toArray(new String[0]), count);
    }
    
    public List<Item> pickItemsWithAnswer(String answer, int count) {
        return pickItemsWithAnswers(new String[] { answer }, count);
    }
    
    // Looks up the static "data" field of ItemInfo<Suffix>, falling back to ItemInfo
    public static Item[] loadItemData(BaseGame<?, ?> game) {
        Item[] data = null;
        String gamePackage = game.getClass().getPackage().getName();
        String[] arguments = game.getArguments();
        String className;
    	if (arguments != null && arguments.length >= 1) {
    	    // Example: first argument "Dog_{abc}" gives the words "dog" and "{abc}"; the braces
    	    // add "Upper" before the word, so the class read is "<game
    	    // package>.ItemInfoDogUpperAbc". Words are lowercased before being capitalised, and an
    	    // empty word makes substring throw.
    	    String[] wordNames = arguments[0].split("_");
            className = "";
            for (int wordIndex = 0; wordIndex < wordNames.length; wordIndex++) {
                String word = wordNames[wordIndex];
                word = word.toLowerCase();
                if (word.startsWith("{") && word.endsWith("}")) {
                    word = word.substring(1, word.length() - 1);
                    className += "Upper";
                }
                word = word.substring(0, 1).toUpperCase() + word.substring(1);
                className += word;
            }
	        className = gamePackage + ".ItemInfo" + className;
	        try {
	            // get(null) reads the static field; a field that is not an Item[] throws
	            // ClassCastException, which the catch does not list.
	            data = (Item[])(Class.forName(className).getDeclaredField("data").get(null));
	        } catch (SecurityException | ClassNotFoundException | IllegalAccessException | IllegalArgumentException | NoSuchFieldException e) {
	            data = null;
	        }
    	}
        
        // Falls back to the plain ItemInfo class when there are no arguments or when the specific
        // class or field is missing.
        if (data == null) {
	        className = gamePackage + ".ItemInfo";
	        try {
	            data = (Item[])(Class.forName(className).getDeclaredField("data").get(null));
	        } catch (SecurityException | ClassNotFoundException | IllegalAccessException | IllegalArgumentException | NoSuchFieldException e2) {
	            data = null;
	        }
        }
        // Null when neither class provides the field.
        return data;
    }
    
    public void reload() {
        // Compares array references, not contents, so a new array given to setArguments triggers a
        // load even with equal values. Arrays.asList returns a fixed-size list backed by the
        // loaded array, and a null result from loadItemData throws NullPointerException here.
        if (items == null || lastArguments != game.getArguments()) {
        	items = java.util.Arrays.asList(loadItemData(game));
        	lastArguments = game.getArguments();
        }
        itemsByName.clear();
        int itemCount = items.size();
        for (int itemIndex = 0; itemIndex < itemCount; itemIndex++) {
        	Item item = items.get(itemIndex);
        	itemsByName.put(item.name, item);
        }
    }
}

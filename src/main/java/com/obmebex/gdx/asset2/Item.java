/*
 * Pairs a name with string attributes, while a static array, empty until assigned, backs index
 * lookup through getCount and getItem.
 */
package com.obmebex.gdx.asset2;

public class Item {
    
    static Item[] data = new Item[0];
    
    public static int getCount() {
        return data.length;
    }
    
    /**
     * An index outside 0 to getCount() - 1 throws ArrayIndexOutOfBoundsException.
     */
    public static Item getItem(int index) {
        return data[index];
    }
    
    public String name;
    public String[] attributes;
    
    public Item() {
        
    }
    
    public Item(String name, String ... attributes) {
        this.name = name;
        this.attributes = attributes;
    }
    
}

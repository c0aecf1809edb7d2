/*
 * Plain mutable holder of text with its size, integer color and font name. clone and copy both
 * build a new instance with the same field values.
 */
package com.obmebex.gdx.text;

public class StyledText {
	public String text;
	public int size;
	public int color;
	public String fontName;
	
    @Override
    public Object clone()throws CloneNotSupportedException{  
   
        return this.copy();
    }

	public StyledText(){
	}

	public StyledText(String text, int size, int color, String font){
		this.text = text; 
		this.size = size;
		this.color = color;
		this.fontName = font;
	}

	public StyledText copy(){
		return new StyledText(text, size, color, fontName);
	}
}

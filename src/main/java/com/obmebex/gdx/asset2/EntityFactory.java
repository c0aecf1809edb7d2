/*
 * Creates entities and, for each one that needs a resource, records an AssetInfo entry named after
 * the entity. Entity names therefore also serve as asset names. createLoader hands the collected
 * list to a GameAssets together with a content panel. createEntity and createTable add no entries.
 */
package com.obmebex.gdx.asset2;

import com.badlogic.gdx.graphics.Color;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SizedEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.text.TextAttributes;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.widget.Button2;
import com.obmebex.gdx.widget.Table;
import com.obmebex.gdx.widget.TableRow;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class EntityFactory {
	
	/**
	 * Grows with each image, button, text and spine created; duplicate names stay as separate
	 * entries.
	 */
	protected List<AssetInfo> assets;
	
	public EntityFactory() {
		assets = new ArrayList<AssetInfo>();
	}
	
	public SpriteEntity createImage(String name, String path) {
		// The literal "IMAGE" equals AssetLoader.TYPE_IMAGE.
		assets.add(new AssetInfo(name, "IMAGE", path));
		SpriteEntity image = new SpriteEntity();
		image.setName(name);
		return image;
	}
	
	public Button2 createButton(String name, String path) {
		assets.add(new AssetInfo(name, AssetLoader.TYPE_BUTTON, path));
		Button2 button = new Button2();
		button.setName(name);
		return button;
	}
	
	public TextEntity createText(String name, String text, int size, Color color, String font) {
		// Registers the font path as a FONT entry under the text's own name, so each text adds its
		// own entry even when fonts are shared.
		assets.add(new AssetInfo(name, AssetLoader.TYPE_FONT, font));
		TextEntity label = new TextEntity();
		label.setName(name);
		label.setText(text);
		label.setFontSize(size);
		label.setColor(color);
		return label;
	}
	
	/**
	 * A random UUID name keeps anonymous texts from colliding in the asset list.
	 */
	public TextEntity createText(String text, int size, Color color, String font) {
		return this.createText(UUID.randomUUID().toString(), text, size, color, font);
	}

	public TextEntity createText(TextAttributes attributes) {
		return this.createText(UUID.randomUUID().toString(), attributes);
	}

	/**
	 * Passes attributes a, b, c and d as the text, the size, the argument for the Color
	 * constructor and the font path.
	 */
	public TextEntity createText(String name, TextAttributes attributes) {
		return this.createText(name, attributes.a, attributes.b, new Color(attributes.c), attributes.d);
	}
	
	public SizedEntity createEntity(String name) {
		SizedEntity entity = new SizedEntity();
		entity.setName(name);
		return entity;
	}
	
	public SpineAnimationEntity createSpine(String name, String path) {
		assets.add(new AssetInfo(name, AssetLoader.TYPE_SPINE, path));
		SpineAnimationEntity entity = new SpineAnimationEntity();
		entity.setName(name);
		return entity;
	}
	
	/**
	 * Fills rows with maxInRow entities each, in list order, and gives every row except the last a
	 * bottom margin. For 7 entities and 3 per row, rowNum is ceil(7/3)=3 and the last row takes
	 * 7%3=1, giving rows of 3, 3 and 1. For 6 entities the remainder 0 is read as a full last row
	 * of 3, and an empty list gives a table with no rows.
	 */
	public Table createTable(List<? extends Entity> alignEntities, int maxInRow, float marginY) {
		Table table = new Table();
		int rowNum = (int) Math.ceil(alignEntities.size() / (double) maxInRow);
		int rowWidth;
		int alignEntitiesId = 0;
		for (int i = 0; i < rowNum; i++) {
			TableRow row = new TableRow();
			table.addChild(row);
			if (i == rowNum - 1) {
				rowWidth = alignEntities.size() % maxInRow;
				if (rowWidth == 0) {
					rowWidth = maxInRow;
				}
			} else {
				rowWidth = maxInRow;
				row.setMarginBottom(marginY);
			}

			for (int j = 0; j < rowWidth; j++) {
				row.addChild(alignEntities.get(alignEntitiesId));
				alignEntitiesId++;
			}
		}

		return table;
	}

	public Table createTable(List<? extends Entity> alignEntities, int maxInRow) {		
		return this.createTable(alignEntities, maxInRow, 0);
	}
	
	/**
	 * The list is copied into a new array, so entities created afterwards are not in this loader's
	 * table.
	 */
	public GameAssets createLoader(ContainerEntity contentPanel) {
		GameAssets loader = new GameAssets();
		loader.setAssetInfos(assets.toArray(new AssetInfo[0]));
		loader.setContentPanel(contentPanel);
		return loader;
	}
}

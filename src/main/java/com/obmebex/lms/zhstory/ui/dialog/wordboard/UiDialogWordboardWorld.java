/*
 * Builds the wordboard dialog: a paper backdrop, a cancel button and a scroll view with one row
 * per story, each row an icon plus characters that play a voice clip when tapped. onCreate creates
 * everything, and start enables input and runs the enter animation. The board and cancel button
 * are switched on only once the paper tween ends. Closing goes through dialog.hide(), which
 * UiDialogWordboardGame turns into playExitAnimation followed by the real hide.
 */
package com.obmebex.lms.zhstory.ui.dialog.wordboard;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.asset2.EntityFactory;
import com.obmebex.gdx.audio.ManagedMusic;
import com.obmebex.gdx.dialog.DialogAsset;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.ClickListener;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.tween.action.WobbleAction;
import com.obmebex.gdx.widget.Button2;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.ScrollView;
import com.obmebex.gdx.widget.Table;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lms.zhstory.ui.dialog.BaseDialogWorld;

import java.util.ArrayList;
import java.util.List;

public class UiDialogWordboardWorld extends BaseDialogWorld {

	/**
	 * Layer base: the board container uses LAYER_DEPTH + 90 = 100, above the paper and cancel
	 * button at activity index 10.
	 */
	public static final int LAYER_DEPTH = 10;

	/**
	 * Indexed by board row to pick the row icon, icon_<name>.png, and the voice clip prefix; it
	 * needs at least as many entries as the words table has rows.
	 */
	public static final String[] ICON_NAMES = new String[] { "threepig", "magicdrawboard", "jackbean"};
	
    public SpriteEntity paperEntity;
    public Button2 cancelButton;
    public ScrollView boardContainer;
    public VerticalLayout rowLayout;

    public UiDialogWordboardWorld(DialogAsset asset) {
        super(asset);
    }

    @Override
    public void onCreate() {
    	// Both init methods run after super.onCreate() and fill the fields that start() and the
    	// animations dereference, so start() must follow onCreate().
    	super.onCreate();
        initButtons();
        initBoard();
    }

    @Override
    public void start() {
        enableInput();
        playEnterAnimation();
    }

    private void initButtons() {
    	paperEntity = (SpriteEntity) getEntity("paper");
    	paperEntity.setActivityIndex(10);
    	paperEntity.setVisibility(1);
    	
        cancelButton = (Button2) getEntity("cancel");
        cancelButton.scale(0.8f, 0.2f);
        cancelButton.setActivityIndex(10);
        cancelButton.setVisibility(1);
        cancelButton.setClickListener(new ClickListener() {
            @Override
            public void onClick(Entity entity) {
            	playSound("click_1");
            	dialog.hide();
            }
        });
    }
    
    private void initBoard(){
    	
    	boardContainer = new ScrollView();
    	boardContainer.setLayoutWidth(690);
    	boardContainer.setLayoutHeight(587);
    	// The design point (255, 125) is shifted by the scene offsets; offsets of 20 and 0 would
    	// put the container at (275, 125).
    	boardContainer.setPosition(255 + getOffsetX(), 125 + getOffsetY());
    	boardContainer.setLayoutGravity(17);
		// 配置图层
		boardContainer.setActivityIndex(LAYER_DEPTH + 90);
    	addEntity(boardContainer);
    	
    	rowLayout = new VerticalLayout();
    	boardContainer.addChild(rowLayout);
    	
    	String[][] words = new String[][]{
    		{"草","木","石","头","火"},
    		{"画","板","笔","黑","色","黄","银","鸡","鱼","肉","红","酒"},
    		{"豆","子","市","场","包","金","鸡","斧"}
    	};
    	
    	// Each pass adds two children to rowLayout, the story row and a separator row, so three
    	// stories give six children and the last row also gets a separator.
    	for(int i = 0; i < words.length; i ++){
    		HorizontalLayout horizontalLayout = new HorizontalLayout();
    		horizontalLayout.setWidth(690);
    		horizontalLayout.setMarginTop(10);
    		TextureRegion trRegion = asset.getTexture(asset.getAssetPath() + "/icon_" + ICON_NAMES[i] + ".png");
    		SpriteEntity iconEntity = new SpriteEntity(trRegion);
    		iconEntity.setLayoutGravity(17);
    		horizontalLayout.addChild(iconEntity);
    		
    		List<TextEntity> wordTextEntities = new ArrayList<TextEntity>();
    		for(int j = 0; j < words[i].length; j ++){
    			final TextEntity textEntity = new TextEntity(words[i][j], asset.loadFont("font/source_han_sans_light.ttf"));
    			// Clip numbers are 1-based within a row: 笔, the third character of row 1, plays
    			// popup/start/board/magicdrawboard3.mp3.
    			final String word = ICON_NAMES[i] + (j + 1);
    			textEntity.setFontSize(72);
				textEntity.setColor(Color.valueOf("a76509"));
				textEntity.setMargin(10f);
    			textEntity.setClickListener(new ClickListener() {

    				@Override
    				public void onClick(Entity entity) {
    					ManagedMusic voice = asset.loadMusic("popup/start/board/" + word + ".mp3");
    					playBackground(voice);
    					// The character stays disabled until the 0.3-second wobble's callback
    					// re-enables it, so repeated taps cannot restart the clip and animation
    					// mid-wobble.
    					textEntity.setEnabled(false);
    					textEntity.playAnimation(new WobbleAction(1, 10f).setDuration(0.3f)).setCallback(new TweenCallback() {
    						@Override
    						public void onEvent(int i, BaseTween<?> baseTween) {
    							textEntity.setEnabled(true);
    						}
    					});
    				}
    			});
    			
    			wordTextEntities.add(textEntity);
    		}
    		
    		// All of a row's characters go into one table from EntityFactory, built with the
    		// arguments 5 and 30f and placed 30 units right of the icon.
    		Table tableLayout = new EntityFactory().createTable(wordTextEntities, 5, 30f);
    		tableLayout.setLayoutGravity(17);
    		tableLayout.setMarginLeft(30f);
    		horizontalLayout.addChild(tableLayout);
    		
    		rowLayout.addChild(horizontalLayout);
    		
    		HorizontalLayout lineHorizontalLayout = new HorizontalLayout();
    		lineHorizontalLayout.setWidth(690);
    		lineHorizontalLayout.setMarginTop(40);
    		lineHorizontalLayout.setMarginBottom(40);
    		TextureRegion trLine = asset.getAtlasRegion(asset.getAssetPath() + "/static.txt", "line");
    		SpriteEntity lineEntity = new SpriteEntity(trLine);
    		lineEntity.setLayoutGravity(17);
    		
    		lineHorizontalLayout.addChild(lineEntity);
    		rowLayout.addChild(lineHorizontalLayout);
    	}
    	
    	rowLayout.setLayoutWidth(690);
    	rowLayout.setLayoutHeight(587);
    	
    	applyViewportLayout(rowLayout);
    	// The board keeps visibility 1 from here until the enter animation's callback switches it
    	// to 0 along with the cancel button.
    	boardContainer.setVisibility(1);
    }
    
    private void closeDialog() {
    	dialog.hide();
    }
    
    /**
     * 入场动画
     */
    private void playEnterAnimation() {
        paperEntity.setVisibility(0);
        paperEntity.setScale(0);
        // The paper starts at scale 0 and is tweened on tween type 7 to 1.15 in 0.30 s, then to
        // 1.0 in 0.15 s, 0.45 s in all.
        Timeline.createSequence()                    
                .push(Tween.to(paperEntity, 7, 0.30f).target(1.15f))
                .push(Tween.to(paperEntity, 7, 0.15f).target(1.0f))
                .start(getTweenManager())
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        // Runs when the sequence ends: any tween still running on the cancel
                        // button is killed so its reset to scale 0 sticks, then it tweens to 1 in
                        // 0.10 s and is enabled.
                        boardContainer.setVisibility(0);
                        getTweenManager().killTarget(cancelButton);
                        cancelButton.setScale(0f);
                        Tween.to(cancelButton, 7, 0.10f).target(1).start(getTweenManager());
                        cancelButton.setVisibility(0);
                        cancelButton.setEnabled(true);
                    }
                });
    }

    /**
     * 退场动画
     */
    public void playExitAnimation(final Runnable callback) {
        // Disabling the cancel button first stops a second click from calling hide again during
        // the 0.45-second sequence; callback must be non-null, since it is run without a check
        // when the sequence completes.
        cancelButton.setEnabled(false);
        cancelButton.setVisibility(1);
    	boardContainer.setVisibility(1);
        Timeline.createSequence()
                .push(Tween.to(paperEntity, 7, 0.15f).target(1.15f))
                .push(Tween.to(paperEntity, 7, 0.30f).target(0.0f))
                .start(getTweenManager())
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        callback.run();
                    }
                });
    }
}

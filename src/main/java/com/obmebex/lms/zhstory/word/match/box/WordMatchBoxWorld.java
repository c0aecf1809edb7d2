/*
 * Builds the word-match box board from the activity's arguments, each naming an item whose first
 * attribute lists characters and second names a group. For each item it places a box, two radical
 * images loaded from group-named files, and one card per character with a random paper texture,
 * its text and that box as drop target. Cards take fixed positions by group and slot, so at most
 * GROUP_COUNT items of at most GROUP_SIZE characters fit. start enables input, and restart
 * disables it and reloads the activity half a second later.
 */
package com.obmebex.lms.zhstory.word.match.box;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.asset2.Item;
import com.obmebex.gdx.asset2.ItemManager;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.RandomUtils;
import com.obmebex.lms.zhstory.BaseWorld;
import com.obmebex.lms.zhstory.word.match.box.pieces.CardEntity;

public class WordMatchBoxWorld extends BaseWorld {

    public final static int PAPER_COUNT = 12;

    public final static int SLOT_COUNT = 12;
    public final static int GROUP_SIZE = 4;

    public final static int TEXT_LAYER = 7;
    public final static int TEXT_SIZE = 50;
    public final static int MAX_ITEMS = 75;
    public final static int GROUP_COUNT = 3;

    public int counter;
    public CardEntity[] cards = new CardEntity[PAPER_COUNT];
	public SpriteEntity[] boxEntities = new SpriteEntity[GROUP_COUNT];
    public String[] itemNames;

    public WordMatchBoxWorld(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();

        itemNames = storyActivity.getArguments();
		ItemManager item = new ItemManager(storyActivity);
        for (int i = 0;i < itemNames.length; ++i) {
			String component = itemNames[i];
		    // Queried item
			Item jadeItemInfo = item.getItem(component);
			String string = jadeItemInfo.attributes[0];
			String groupName = jadeItemInfo.attributes[1];
			String[] characters = string.split(",");

			// Box i is tagged with i below, the same number each of its cards gets as its group.
			boxEntities[i] = (SpriteEntity) findEntity("box", i);

			// Radical images come from files named after the group with _b and _s suffixes,
			// centred on the matching radical_b and radical_s positions.
			TextureRegion trTopRegion = asset.getTexture(asset.getAssetPath() + "/" + groupName +"_b.png");
			SpriteEntity topEntity = new SpriteEntity(trTopRegion);
			topEntity.setCenter(findEntity("radical_b", i).getCenter());
			addEntity(topEntity);
			TextureRegion trFrontRegion = asset.getTexture(asset.getAssetPath() + "/" + groupName +"_s.png");
			SpriteEntity frontEntity = new SpriteEntity(trFrontRegion);
			frontEntity.setCenter(findEntity("radical_s", i).getCenter());
			addEntity(frontEntity);

            boxEntities[i].setTag(new Integer(i));

            for(int j=0; j < characters.length; j++) {
                String character = characters[j];
                int group = i;
                // Cards are laid out in blocks of four: group 1, character 2 gives index 6 and so
                // the card position with index 6.
                int index = i * GROUP_SIZE + j;

                Vector2 position = findEntity("card", index).getCenter();

                com.obmebex.gdx.text.TextEntity textEntity = new com.obmebex.gdx.text.AutoFitText(character, (com.obmebex.gdx.text.FontCache) asset.loadFont("font/source_han_sans_light.ttf"));
                textEntity.setCenter(position);
                // The literals 7 and 50 equal TEXT_LAYER and TEXT_SIZE.
                textEntity.setActivityIndex(7);
                textEntity.setFontSize(50);
                addEntity(textEntity);

                int cardType = RandomUtils.nextInt(PAPER_COUNT);
                // cardType + 97 turns 0 into paper_a and 5 into paper_f.
                TextureRegion trCardRegion = asset.getAtlasRegion(asset.getAssetPath() + "/static.txt", "paper_" + (char)(cardType + 97));

                cards[index] = new CardEntity(new SpriteEntity(trCardRegion));
                cards[index].setCenter(position);
                cards[index].setActivityIndex(4);
                cards[index].setGroup(group);
                cards[index].setTextEntity(textEntity);
                cards[index].setDropTarget(boxEntities[i]);
            }
        }

        sortEntities();
    }

    @Override
    public void start() {
        enableInput();
    }

    @Override
    public void restart() {
        disableInput();

        Timer.Task task = new Timer.Task() {
            @Override
            public void run() {
                storyActivity.reload();
            }
        };

        // Delay half a second
        scheduleTask(task, 0.5f);
    }
}

/*
 * Checks that TouchInputHandler, given a GameWorld, sends a tap to a clickable SpriteEntity and a
 * press-drag-release to a DragEntity, which reports each move and the drop to its DragListener2.
 */
package com.obmebex.gdx.input;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameWorld;
import com.obmebex.host.BlankApplication;
import com.obmebex.host.GLThreadStandIn;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TouchInputHandlerTest {

    @Test
    public void entitiesGetTheClickTheDragAndTheDrop() throws Exception {
        new GLThreadStandIn(Robolectric.buildActivity(BlankApplication.class).setup().get(), 800, 480).frames(1);
        GameWorld world = new GameWorld(800, 480);
        final List<String> events = new ArrayList<String>();

        SpriteEntity button = new SpriteEntity(100, 100, 100, 100, new Sprite());
        button.setClickListener(new ClickListener() {
            @Override
            public void onClick(Entity entity) {
                events.add("click");
            }
        });
        world.addEntity(button);

        // Unlike the button, the card is given no size; its sprite carries a 100 × 100 texture,
        // and the press at x 450 is expected to land on it.
        Sprite cardSprite = new Sprite(new Texture(new Pixmap(100, 100, Pixmap.Format.RGBA8888)));
        // The empty braces make an anonymous subclass of DragEntity.
        DragEntity<SpriteEntity> card = new DragEntity<SpriteEntity>(new SpriteEntity(400, 100, cardSprite)) {
        };
        card.setDragAndDropListener(new DragListener2() {
            @Override
            public void onDrag(DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
                events.add("drag");
            }

            @Override
            public void onDragEnd(DragEntity container, float touchX, float touchY, float orgX, float orgY, float dragX, float dragY) {
                events.add("drop " + (int) dragX);
            }
        });
        world.addEntity(card);

        TouchInputHandler input = TouchInputHandler.getInstance();
        input.setGameWorld(world);
        // The tap at 150, 150 falls inside the button at 100, 100 of size 100.
        input.touchDown(150, 150, 0, 0);
        input.touchUp(150, 150, 0, 0);
        input.touchDown(450, 150, 0, 0);
        input.touchDragged(500, 150, 0);
        input.touchDragged(550, 150, 0);
        input.touchUp(550, 150, 0, 0);

        // Two moves give two drag events. The drop reports dragX 100, the 450 → 550 the finger
        // moved, while getDragX gives 500, the card's start of 400 plus that 100. The card is
        // still in the dragging state.
        assertEquals("[click, drag, drag, drop 100]", events.toString());
        assertEquals(500, card.getDragX(), 1);
        assertEquals(DragEntity.STATE_DRAGGING, card.getStatus());
    }
}

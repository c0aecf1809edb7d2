/*
 * Wraps a door skeleton as a tappable card and swaps itself into the world in place of the raw
 * entity. On a tap, it plays the flip animation and waits for that animation to start before
 * judging. A first card is remembered in the world's firstFlipped; a second card is compared with
 * it by pair name. A match marks both cards MATCHED and may end the round, while a mismatch
 * replays both cards' animation and leaves them open to further taps.
 */
package com.obmebex.lms.zhstory.pattern.identical.flop.card;

import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.pattern.identical.flop.PatternIdenticalFlopGame;
import com.obmebex.lms.zhstory.pattern.identical.flop.PatternIdenticalFlopWorld;

public class FlopCard extends SpineAnimationEntity implements PointerListener {

    /**
     * The field initializer runs before the constructor body, so the game's world must exist
     * before any card is built.
     */
    private PatternIdenticalFlopWorld world = PatternIdenticalFlopGame.getInstance().getWorld2();

    public FlopCard(SpineAnimationEntity entity) {
        super(entity);
        // The world then holds the card rather than the wrapped entity.
        world.removeEntity(entity);
        world.addEntity(this);
    }

    @Override
    public void onPointerEvent(int type, float x, float y) {

        // Only event type 1 acts; tapping the waiting card again, or any matched card, does
        // nothing.
        if (type == 1 && this != world.firstFlipped
                && PatternIdenticalFlopWorld.UNMATCHED.equals(((String[]) getTag())[2])) {
            playAnimation("", false);
            play();
            final FlopCard card = this;
            // The pairing decision is deferred until the flip animation starts.
            setAnimationListener(new AnimationStartListener() {
                @Override
                public void onStart(AnimatedEntity entity) {
                    // No card is waiting, so this card becomes the first of a pair.
                    if (world.firstFlipped == null) {
                        world.firstFlipped = card;

                        String[] tags =
                                (String[]) card.getTag();
                        String name = tags[0];
                        System.out.println("****************tag***************" + name);

                    } else {
                        String[] tags =
                                (String[]) card.getTag();
                        String name = tags[0];

                        String[] tempTags = (String[]) world.firstFlipped.getTag();
                        String tempName = tempTags[0];
                        System.out.println("****************temptag***************" + tempName);
                        System.out.println("****************tag***************" + name);
                        // Only the pair name at tag index 0 is compared; the variant is ignored,
                        // so the two doors of one pair match each other.
                        if (tempName.equals(name)) {
                            matchPair();
                        } else {
                            resetMismatch();
                        }
                    }
                    // The listener is removed so that later animation starts on this card do not
                    // repeat the comparison.
                    setAnimationListener((AnimationStartListener) null);
                }
            });
        }
    }

    /**
     * 匹配成功
     */
    private void matchPair() {
        // The tag array is changed in place and then stored again.
        String[] tags= (String[]) this.getTag();
        tags[2] = PatternIdenticalFlopWorld.MATCHED;
        this.setTag(tags);

        String[] tempTags =
                (String[]) world.firstFlipped.getTag();
        tempTags[2] = PatternIdenticalFlopWorld.MATCHED;
        world.firstFlipped.setTag(tempTags);

        // Clearing the waiting card lets the next tap begin a new pair.
        world.firstFlipped = null;

        // The check runs after every match, and the round finishes once all twelve doors are
        // MATCHED.
        if (world.layoutCover()) {
            world.finish();
        }

    }

    /**
     * 匹配失败
     */
    private void resetMismatch() {
        // Both cards replay the "" animation, and their statuses stay UNMATCHED, so both can be
        // tapped again.
        setAnimation("");
        play();
        world.firstFlipped.setAnimation("");
        world.firstFlipped.play();
        world.firstFlipped = null;
    }
}

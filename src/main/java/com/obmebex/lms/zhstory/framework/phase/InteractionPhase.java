/*
 * Phase that turns on input and arms click and drag-and-drop interactions on story entities.
 * Interactions are queued with addInteraction before execute, which sorts them into two maps:
 * click interactions per clicked entity, and drag interactions per dragged entity and then per
 * drop entity. Each entity gets a single listener, installed on first registration, that reads its
 * map entry at event time. Triggered interactions run their actions; nothing in this class calls
 * advancePhase.
 */
package com.obmebex.lms.zhstory.framework.phase;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.input.ClickListener;
import com.obmebex.gdx.input.DragListener2;
import com.obmebex.gdx.util.RandomUtils;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ActionGroup;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.interaction.DragInteraction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Wait for player interaction, and advance to the appropriate steps once
 * interaction is completed.
 * 
 */
public class InteractionPhase extends Phase {
	static final String LOG_TAG = "InteractionPhase";
	static final float MAX_DRAG_SPEED = 1000.0f;
	static final int DEFAULT_LIMIT = 3;
	
	/**
	 * Kept in registration order; execute binds each entry by type and ignores any other
	 * ActionGroup subclass.
	 */
	private List<ActionGroup> interactions;
	private HashMap<StoryEntity, List<ClickInteraction>> clickInteractions;
	/**
	 * Outer key is the entity being dragged, inner key the entity it may be dropped on.
	 */
	private HashMap<StoryEntity, HashMap<StoryEntity, List<DragInteraction>>> dragInteractions;
	private boolean voicePlaying;
	
	public boolean isVoicePlaying() {
		return voicePlaying;
	}

	public void setVoicePlaying(boolean isVoicePlaying) {
		this.voicePlaying = isVoicePlaying;
	}

	public InteractionPhase(BaseStoryWorld world) {
		super(world);
		this.interactions = new ArrayList<ActionGroup>();
		this.clickInteractions = new HashMap<StoryEntity, List<ClickInteraction>>();
		this.dragInteractions = new HashMap<StoryEntity,
				HashMap<StoryEntity, List<DragInteraction>>>();
	}

	@Override
	public void execute() {
		world.enableInput();
		
		for (int i = 0; i < interactions.size(); i++) {
			ActionGroup interaction = interactions.get(i);
			if (interaction instanceof ClickInteraction) {
				bindClickInteraction((ClickInteraction)interaction);
			} else if (interaction instanceof DragInteraction) {
				addDragInteraction((DragInteraction)interaction);
			}
			
		}
		
		
	}

	private boolean checkInteractions(List<ActionGroup> interactions) {
		return false;
	}

	public void addInteraction(ActionGroup interaction) {
		interactions.add(interaction);
	}

	public void addClickInteraction(ClickInteraction interaction) {
		addInteraction(interaction);
	}

	// Add an interaction that responds to touch. Each click runs one of the
	// entity's interactions at random, avoiding the one run last time.
	private void bindClickInteraction(final ClickInteraction interaction) {
		final StoryEntity clickEntity = interaction.getClickEntity();
		// The tag holds the index of the last interaction run for this entity; -1 means none yet,
		// so the first click can pick any index. Each binding resets it.
		clickEntity.setTag(new Integer(-1));
		// First interaction for this entity: create its list and switch it to click mode once.
		if (!clickInteractions.containsKey(clickEntity)) {
			clickInteractions.put(clickEntity, new ArrayList<ClickInteraction>());
			clickEntity.startClickMode();
		}

		clickInteractions.get(clickEntity).add(interaction);

		// Only one listener per entity; it looks the list up on every click, so interactions bound
		// later are still picked.
		if (clickEntity.getClickListener() == null) {
			clickEntity.setClickListener(new ClickListener(){

				@Override
				public void onClick(Entity entity) {
					List<ClickInteraction> interactions = clickInteractions.get(clickEntity);
					int previousIndex = (Integer)clickEntity.getTag();
					int currentIndex;
					// With two or more, reroll until the index differs from last time: for three
					// interactions and previous 1, only 0 or 2 is accepted.
					if (interactions.size() >= 2) {
						do {
							currentIndex = RandomUtils.nextInt(interactions.size());
						} while (currentIndex == previousIndex);
					} else {
						currentIndex = RandomUtils.nextInt(interactions.size());						
					}
					
					interactions.get(currentIndex).start();
					clickEntity.setTag(new Integer(currentIndex));
					// Each click also counts toward the world's hint check; when it passes and
					// Next is not locked, the Next button pulses.
					if (world.countHintAndCheck() && !world.isNextLocked()) {
						world.pulseNextButton();
					}
				}});			
		}
			
	}

	private void addDragInteraction(final DragInteraction interaction) {
		final StoryEntity dragEntity = interaction.getDragEntity();
		final StoryEntity dropEntity = interaction.getDropEntity();
		// Move mode is switched on only when the entity first becomes draggable.
		if (!dragInteractions.containsKey(dragEntity)) {
			dragInteractions.put(dragEntity, new HashMap<StoryEntity, List<DragInteraction>>());
			dragEntity.startMoveMode();
		}
		HashMap<StoryEntity, List<DragInteraction>> innerMap = 
				dragInteractions.get(dragEntity);
		if (!innerMap.containsKey(dropEntity)) {
			innerMap.put(dropEntity, new ArrayList<DragInteraction>());
		}
		
		innerMap.get(dropEntity).add(interaction);
		dragEntity.setMovable(true);
		
		// As with clicks, one listener per dragged entity, consulting the maps at drop time.
		if (dragEntity.getDragAndDropListener() == null) {
			dragEntity.setDragAndDropListener(new DragListener2(){

				@Override
				public void onDrag(DragEntity dragContainer, float touchX,
						float touchY, float orgX, float orgY, float dragX,
						float dragY) {
				}

				@Override
				public void onDrop(DragEntity dragContainer, float touchX,
						float touchY, float orgX, float orgY, float dragX,
						float dragY) {
					Gdx.app.log(LOG_TAG, "drop, touch x:" + touchX + ", touch y:" + touchY);
					
					List<DragInteraction> interactions = findDropTargets(dragEntity, touchX, touchY);
					if (interactions != null && interactions.size() > 0) {
						// Several matching rules, possibly across different drop entities, yield
						// one picked at random.
						DragInteraction chosen = RandomUtils.pickRandom(interactions);
						chosen.start();
					} else {
						// No match: slide back with a duration proportional to drag distance, e.g.
						// dragX 300 and dragY 400 give 500 / 1000 = 0.5 s.
						float duration = Vector2.len(dragX, dragY) / MAX_DRAG_SPEED;
						dragEntity.revertToNormal(duration);
					}
				}});
		}
	}

	/**
	 * Find drop targets that can honor a drop at the touch location. Returns
	 * null if there is none.
	 */
	private List<DragInteraction> findDropTargets(StoryEntity srcEntity, float touchX, float touchY) {
		if (!this.dragInteractions.containsKey(srcEntity)) {
			return null;
		}
		// All entities under the touch are checked, not just the topmost, so stacked targets can
		// each contribute rules.
		List<Entity> touchTargets = world.findTouchedEntities(touchX, touchY);
		HashMap<StoryEntity, List<DragInteraction>> validDropTargets =
				this.dragInteractions.get(srcEntity);
		List<DragInteraction> results = new ArrayList<DragInteraction>();
		
		for (int i = 0; i < touchTargets.size(); i++) {
			if (touchTargets.get(i) instanceof StoryEntity) {
				StoryEntity touchTarget = (StoryEntity)touchTargets.get(i);
				// The dragged entity is itself under the touch point, so it is skipped.
				if (touchTarget == srcEntity) {
					continue;
				}
				if (validDropTargets.containsKey(touchTarget)) {
					List<DragInteraction> allInteractions = 
							validDropTargets.get(touchTarget);
					for (int j = 0; j < allInteractions.size(); j++) {
						DragInteraction interaction = allInteractions.get(j);
						String boundingBoxName = interaction.getBoundBoxName();
						if (boundingBoxName == null) {
							results.add(interaction);
						} else {
							if (touchTarget.getEntity().containsPoint(
									boundingBoxName, touchX, touchY)) {
								results.add(interaction);								
							}
						}
					}
				}
			}
		}
		// An empty result becomes null, the case onDrop treats as no match.
		if (results.size() <= 0) {
			results = null;
		}
		return results;
	}

}

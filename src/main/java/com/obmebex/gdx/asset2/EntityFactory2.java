/*
 * Turns one AssetInfo record into a positioned scene entity and adds it to the scene. The x and y
 * strings hold either a number or a "file/index" reference into a text file of comma-, tab- or
 * CRLF-separated values. A leading letter chooses where the entity goes in the scene, and a
 * trailing letter says whether the number is the start, centre or far edge. The type string
 * chooses which loader method supplies the resource and which entity class is built. MUSIC and
 * SOUND records, empty coordinates and unknown types give null.
 */
package com.obmebex.gdx.asset2;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.animation.AnimatedSprite;
import com.obmebex.gdx.animation.FrameAnimation;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.animation.SpineResource;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.FrameAnimationEntity;
import com.obmebex.gdx.entity.ParticleEntity;
import com.obmebex.gdx.entity.SizedEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.text.TextAttributes;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.widget.Button2;

public class EntityFactory2 {

    /**
     * These codes serve both as placement codes set by a prefix and as alignment codes set by a
     * suffix: CENTER means the number is the middle, END means the right or bottom edge.
     */
    static final int ANCHOR_NONE = 0;
    static final int ANCHOR_CENTER = 1;
    static final int ANCHOR_END = 2;
    /**
     * Set by a "!" or "c" prefix; the placement branches at the end do not handle it, so such an
     * entity is named and returned but not added to the scene.
     */
    static final int ANCHOR_MAX = 3;
    
    public static Entity createEntity(AssetLoader resourceManager, AssetScene gameScene, AssetInfo resourceInfo) {
        Entity entity = null;
        // Audio records never produce an entity, and a record with an empty extraX or extraY is
        // skipped as well; both leave entity null.
        if (resourceInfo.type.equals("MUSIC") || resourceInfo.type.equals("SOUND")) {
            // Ignore
        } else if (resourceInfo.extraX.equals("") || resourceInfo.extraY.equals("")) {
            // Ignore
        } else {
            // process x
            String x;
            // A value containing "/" is a reference: after formatPath with the game arguments,
            // "name/index" reads "<base path>/name" and takes the value at that index. Two slash
            // parts are required and the index must be in range, otherwise x is left empty. A
            // non-numeric index throws NumberFormatException.
            if (resourceInfo.extraX.contains("/")) {
                String value = resourceManager.formatPath(resourceInfo.extraX, resourceManager.getGame().getArguments());
                String[] values = value.split("/");
                if (values.length == 2) {
                    value = resourceManager.loadText(resourceManager.getBasePath() + "/" + values[0]);
                    // Tabs and CRLF both become commas, so rows and columns form one flat list;
                    // for example "10\t20\r\n30" becomes "10,20,30", and index 2 gives "30".
                    value = value.replace("\t", ",");
                    value = value.replace("\r\n", ",");
                    String[] parameters = value.split(",");
                    int index = Integer.parseInt(values[1]);
                    if (index < parameters.length) {
                        x = parameters[index];
                    } else {
                        x = "";
                    }
                } else {
                    x = "";
                }
            } else {
                x = resourceInfo.extraX;
            }
            
            // process y
            String y;
            // Same reference lookup as for x, with the same file format and the same failure
            // cases.
            if (resourceInfo.extraY.contains("/")) {
                String value = resourceManager.formatPath(resourceInfo.extraY, resourceManager.getGame().getArguments());
                String[] values = value.split("/");
                if (values.length == 2) {
                    value = resourceManager.loadText(resourceManager.getBasePath() + "/" + values[0]);
                    value = value.replace("\t", ",");
                    value = value.replace("\r\n", ",");
                    String[] parameters = value.split(",");
                    int index = Integer.parseInt(values[1]);
                    if (index < parameters.length) {
                        // Splitting value again gives the same element as parameters[index].
                        y = value.split(",")[index];
                    } else {
                        y = "";
                    }
                } else {
                    y = "";
                }
            } else {
                y = resourceInfo.extraY;
            }
            
            // At this point an empty x or y can only come from a failed reference, and the record
            // is then skipped.
            if (x.equals("") || y.equals("")) {
                // Ignore
            } else {
                // set anchor
                int anchor = ANCHOR_NONE;
                // The prefix chooses scene placement and is removed before parsing. y is checked
                // after x, so a y prefix overrides an x prefix; for example "t100" with "s50"
                // gives ANCHOR_END.
                if (x.startsWith("!") || x.startsWith("c")) {
                    anchor = ANCHOR_MAX;
                    x = x.substring(1);
                } else if (x.startsWith("s")) {
                    anchor = ANCHOR_END;
                    x = x.substring(1);
                } else if (x.startsWith("t")) {
                    anchor = ANCHOR_CENTER;
                    x = x.substring(1);
                }
                if (y.startsWith("!") || y.startsWith("c")) {
                    anchor = ANCHOR_MAX;
                    y = y.substring(1);
                } else if (y.startsWith("s")) {
                    anchor = ANCHOR_END;
                    y = y.substring(1);
                } else if (y.startsWith("t")) {
                    anchor = ANCHOR_CENTER;
                    y = y.substring(1);
                }
                
                // set position
                float currentX;
                int currentXAnchor;
                // The suffix is removed and sets alignment: "c" centres, "r" shifts by the full
                // width, and no suffix leaves the number as is. What remains must parse as a
                // float, or NumberFormatException escapes.
                if (x.endsWith("c")) {
                    currentX = Float.parseFloat(x.substring(0, x.length() - 1));
                    currentXAnchor = ANCHOR_CENTER;
                } else if (x.endsWith("r")) {
                    currentX = Float.parseFloat(x.substring(0, x.length() - 1));
                    currentXAnchor = ANCHOR_END;
                } else {
                    currentX = Float.parseFloat(x);
                    currentXAnchor = ANCHOR_NONE;
                }
                float currentY;
                int currentYAnchor;
                // For y the full-size suffix is "b" rather than "r"; the centre suffix is still
                // "c".
                if (y.endsWith("c")) {
                    currentY = Float.parseFloat(y.substring(0, y.length() - 1));
                    currentYAnchor = ANCHOR_CENTER;
                } else if (y.endsWith("b")) {
                    currentY = Float.parseFloat(y.substring(0, y.length() - 1));
                    currentYAnchor = ANCHOR_END;
                } else {
                    currentY = Float.parseFloat(y);
                    currentYAnchor = ANCHOR_NONE;
                }
                if (resourceInfo.type.equals("IMAGE")) {
                    TextureRegion textureRegion = resourceManager.getTextureRegion(resourceInfo.name);
                    if (textureRegion != null) {
                        // An image named "bg", in any letter case, becomes the scene background
                        // instead of an entity, so entity stays null and nothing is added.
                        if (resourceInfo.name.toLowerCase().equals("bg")) {
                            gameScene.setBackground(textureRegion);
                        } else {
                            // Example: x "100c" with a region 41 pixels wide gives 100 - 41 / 2 =
                            // 80, because the integer width is halved before the subtraction.
                            currentX = offsetX(currentX, currentXAnchor, textureRegion);
                            currentY = offsetY(currentY, currentYAnchor, textureRegion);
                            
                            entity = new SpriteEntity(currentX, currentY, textureRegion);
                        }
                    }
                } else if (resourceInfo.type.equals("BUTTON")) {
                    FrameAnimation frameAnimation = resourceManager.getAnimation(resourceInfo.name);
                    if (frameAnimation != null && frameAnimation.getKeyFrames().length > 0) {
                        currentX = offsetX(currentX, currentXAnchor, frameAnimation.getKeyFrames()[0]);
                        currentY = offsetY(currentY, currentYAnchor, frameAnimation.getKeyFrames()[0]);
                        // A single-frame animation uses that frame for both button images;
                        // otherwise frames 0 and 1 are used and any later frames are ignored.
                        if (frameAnimation.getKeyFrames().length == 1) {
                            entity = new Button2(currentX , currentY , frameAnimation.getKeyFrames()[0], frameAnimation.getKeyFrames()[0]);
                        } else {
                            entity = new Button2(currentX , currentY , frameAnimation.getKeyFrames()[0], frameAnimation.getKeyFrames()[1]);
                        }
                    }
                } else if (resourceInfo.type.equals("LIST")) {
                    FrameAnimation frameAnimation = resourceManager.getAnimation(resourceInfo.name);
                    if (frameAnimation != null && frameAnimation.getKeyFrames().length > 0) {
                        currentX = offsetX(currentX, currentXAnchor, frameAnimation.getKeyFrames()[0]);
                        currentY = offsetY(currentY, currentYAnchor, frameAnimation.getKeyFrames()[0]);
                        // All key frames go to the entity, while the offset comes from the first
                        // frame only.
                        entity = new FrameAnimationEntity(currentX, currentY, frameAnimation.getKeyFrames());
                    }
                } else if (resourceInfo.type.equals("ANIMATION")) {
                    FrameAnimation frameAnimation = resourceManager.getAnimation(resourceInfo.name);
                    if (frameAnimation != null && frameAnimation.getKeyFrames().length > 0) {
                        currentX = offsetX(currentX, currentXAnchor, frameAnimation.getKeyFrames()[0]);
                        currentY = offsetY(currentY, currentYAnchor, frameAnimation.getKeyFrames()[0]);
                        entity = new AnimatedSprite(currentX, currentY, frameAnimation);
                    }
                } else if (resourceInfo.type.equals("EFFECT")) {
                    // Effect and Spine entities use the parsed position as is, with no size offset
                    // for a suffix.
                    ParticleEffect particleEffect = resourceManager.getParticleEffect(resourceInfo.name);
                    if (particleEffect != null) {
                        entity = new ParticleEntity(currentX, currentY, particleEffect);
                        entity.setActivityIndex(Integer.MAX_VALUE);
                    }
                } else if (resourceInfo.type.equals("SPINE")) {
                    SpineResource spineResource = resourceManager.getSpine(resourceInfo.name);
                    if (spineResource != null) {
                        entity = new SpineAnimationEntity(currentX, currentY, spineResource);
                    }
                } else if (resourceInfo.type.equals("TEXT")) {
                    Json json = new Json();
                    try {
                        // For TEXT records the path field holds JSON rather than a file path; its
                        // fields feed the TextEntity constructor and the font lookup.
                        TextAttributes fontInfo = json.fromJson(TextAttributes.class, resourceInfo.path);
                        entity = new TextEntity(fontInfo.a, fontInfo.b, fontInfo.c, resourceManager.getFont(fontInfo.d));
                        // x and y still carry their suffix here, so "c" places the entity by its
                        // centre, and any other suffix, "r" included, uses the raw value.
                        if (x.endsWith("c")) {
                            entity.setCenterX(currentX);
                        } else {
                            entity.setX(currentX);
                        }
                        if (y.endsWith("c")) {
                            entity.setCenterY(currentY);
                        } else {
                            entity.setY(currentY);
                        }
                    } catch (Exception e2) {
                        // Any failure while parsing or building falls back to the text from
                        // getValue(name) with the "default" font. An END or CENTER x suffix then
                        // shifts by a fixed width of 48, so "200r" is placed at 152; y is used
                        // without an offset.
                        entity = new TextEntity(resourceManager.getValue(resourceInfo.name), resourceManager.getFont("default"));
                        entity.setPosition(offsetXByWidth(currentX, currentXAnchor, 48.0f), currentY);
                    }
                } else if (resourceInfo.type.equals("POSITION")) {
                    entity = new SizedEntity(currentX, currentY);
                    entity.setVisibility(1);
                }
                
                if (entity != null) {
                    entity.setName(resourceInfo.name);
                    // With no prefix the entity is appended to the scene, "t" inserts it at index
                    // 0 ahead of existing entities, and "s" adds it to the overlay container.
                    if (anchor == ANCHOR_NONE) {
                        gameScene.addEntity(entity);
                    } else if (anchor == ANCHOR_CENTER) {
                        gameScene.addEntityAt(0, entity);
                    } else if (anchor == ANCHOR_END) {
                        gameScene.getOverlay().addChild(entity);
                    }
                }
            }
        }
        return entity;
    }
    
    /**
     * Shifts by the full region width for END or by half of it for CENTER; the halving uses
     * integer division, so odd widths round down.
     */
    private static float offsetX(float currentX, int currentXAnchor, TextureRegion textureRegion) {
        if (currentXAnchor == ANCHOR_END) {
            return currentX - textureRegion.getRegionWidth();
        } else if (currentXAnchor == ANCHOR_CENTER) {
            return currentX - textureRegion.getRegionWidth() / 2;
        } else {
            return currentX;
        }
    }
    
    /**
     * Same shift as offsetX but with a float width, so halving keeps fractions.
     */
    private static float offsetXByWidth(float currentX, int currentXAnchor, float width) {
        if (currentXAnchor == ANCHOR_END) {
            return currentX - width;
        } else if (currentXAnchor == ANCHOR_CENTER) {
            return currentX - width / 2;
        } else {
            return currentX;
        }
    }
    
    /**
     * Vertical counterpart of offsetX, using the region height and the same integer halving.
     */
    private static float offsetY(float currentY, int currentYAnchor, TextureRegion textureRegion) {
        if (currentYAnchor == ANCHOR_END) {
                return currentY - textureRegion.getRegionHeight();
            } else if (currentYAnchor == ANCHOR_CENTER) {
                return currentY - textureRegion.getRegionHeight() / 2;
            } else {
                return currentY;
            }
    }
    
}

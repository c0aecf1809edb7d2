/*
 * Builds and animates the payment dialog. onCreate takes the layout from the dialog's first
 * argument and the products and promotion flag from the UiDialogPaymentGame instance. It places
 * entities at the named pivots of the asset table and collects them in productGroup and two lists,
 * with buttons and price pieces starting at scale 0 and texts hidden. start then drops the group
 * in from below. When the drop finishes, one parallel timeline grows and reveals those pieces
 * together with the promotion banner and stamp. A buy click stores the product id in ProfileStore
 * and hides the dialog, while cancel only hides it.
 */
package com.obmebex.lib.gdx.core.ui.dialog.payment;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.dialog.DialogAsset;
import com.obmebex.gdx.dialog.DialogWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.GroupEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.ClickListener;
import com.obmebex.gdx.locale.LocaleSettings;
import com.obmebex.gdx.service.ProfileStore;
import com.obmebex.gdx.service.Services;
import com.obmebex.gdx.service.product.Product;
import com.obmebex.gdx.text.Font;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.shape.LineShape;
import com.obmebex.gdx.tween.action.DropBounceAction;
import com.obmebex.gdx.tween.action.TweenAction;
import com.obmebex.gdx.widget.Button2;
import com.obmebex.lib.gdx.core.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UiDialogPaymentWorld extends
        DialogWorld {

    public static final int DEPTH_BASE = 0;
    public static final int DEPTH_PRODUCT = DEPTH_BASE + 1;
    public static final int DEPTH_PRODUCT_IMAGE = DEPTH_PRODUCT + 1;
    /**
     * Shares the value 2 with DEPTH_PRODUCT_IMAGE, so the price layers come out as 3, the text as
     * 4 and the strike line as 5.
     */
    public static final int DEPTH_PRODUCT_LABEL = DEPTH_PRODUCT + 1;
    public static final int DEPTH_PRICE = DEPTH_PRODUCT_LABEL + 1;
    public static final int DEPTH_PRICE_TEXT = DEPTH_PRICE + 1;
    public static final int DEPTH_TEXT_LINE = DEPTH_PRICE_TEXT + 1;

    public static final int DEPTH_FRAME = 0;

    /**
     * The stamp (10) and ribbon (11) sit above every panel layer, which tops out at 5.
     */
    public static final int DEPTH_STAMP = DEPTH_BASE + 10;
    public static final int DEPTH_RIBBON = DEPTH_STAMP + 1;

    /**
     * Compared with the dialog's first argument; any other value builds no product panel at all.
     */
    public static final String LAYOUT_ONE = "one";
    public static final String LAYOUT_TWO = "two";

    /**
     * Passed to fadeDim once the drop ends, not used as entity scales here.
     */
    public static final float SCALE_FROM = 0.8f;
    public static final float SCALE_TO = 1f;

    /**
     * The original price is drawn 4 smaller, at 20 or 18.
     */
    public static final int TEXT_SIZE_CHINESE = 24;
    public static final int TEXT_SIZE_DEFAULT = 22;

    public String layout;
    public Product[] products;
    public boolean hasPromotion;

    public SpriteEntity promotionBanner;
    public SpriteEntity promotionStamp;
    public SpineAnimationEntity promotionRibbon;

    public Font font;

    // group product panel
    private GroupEntity productGroup;
    // image entities
    private List<Entity> imageEntities;
    // labels
    private List<TextEntity> textEntities;

    public static final String PARENT_WORLD_NAME = "UiDialogParentalWorld";

    /**
     * The lists are created here so they already exist when onCreate and addProduct fill them.
     */
    public UiDialogPaymentWorld(DialogAsset asset) {
        super(asset, AppConfig.designWidth, AppConfig.designHeight);
        imageEntities = new ArrayList<Entity>();
        textEntities = new ArrayList<TextEntity>();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 数据
        layout = dialog.getArguments()[0];
        products = UiDialogPaymentGame.getInstance().getProducts();
        hasPromotion = UiDialogPaymentGame.getInstance().isPromotion();
        preloadSound("click_1");

        // 字体
        font = asset.loadFont("font/source_sans_pro_regular.ttf");

        findEntity("frame").setActivityIndex(DEPTH_FRAME);

        // cancel
        final SpriteEntity cancel = (SpriteEntity) findEntity("cancel");
        cancel.setActivityIndex(DEPTH_BASE + 2);
        // Starts invisible at scale 0; start later pushes a tween with target 1 for every entry of
        // imageEntities.
        cancel.setScale(0f);
        cancel.setClickListener(new ClickListener() {
            @Override
            public void onClick(Entity e) {
                playSound("click_1");
                dialog.hide();
            }
        });
        imageEntities.add(cancel);

        // The group starts with the frame and cancel, and addProduct adds each product's members;
        // start uses the group's height and Y to compute the drop.
        productGroup = new GroupEntity(findEntity("frame"), cancel);

        if (layout.equals(LAYOUT_ONE)) {
            layoutOne();
        } else if (layout.equals(LAYOUT_TWO)) {
            layoutTwo();
        }

        // promotion (动画)
        if (hasPromotion) {
            // The banner starts centred on the pivot's X with its Y at minus its own height; start
            // tweens it to the pivot's Y.
            promotionBanner = new SpriteEntity(asset.getTextureRegion(asset.getDirectory() + "/promotion_banner.png"));
            promotionBanner.setActivityIndex(0);
            promotionBanner.setCenter(findEntity("promotion_banner").getX(), -1 * promotionBanner.getHeight());
            addEntity(promotionBanner);

            promotionStamp = new SpriteEntity(asset.getTextureRegion(asset.getDirectory() + "/promotion_stamp.png"));
            promotionStamp.setActivityIndex(DEPTH_STAMP);
            promotionStamp.setCenter(findEntity("promotion_stamp").getPosition());
            // Scale 0 until start's timeline tweens it to 1.
            promotionStamp.setScale(0f);
            addEntity(promotionStamp);

            promotionRibbon = new SpineAnimationEntity(asset.getSkeletonData(asset.getDirectory() + "/promotion_ribbon.skel"));
            promotionRibbon.setActivityIndex(DEPTH_RIBBON);
            promotionRibbon.setPosition(findEntity("promotion_ribbon").getPosition());
            addEntity(promotionRibbon);
        }

        // Runs after every entity, including the promotion pieces, has been added, so the activity
        // indexes set above are in place before sorting.
        sortEntities();
    }

    public void layoutOne() {
        // Needs at least one product.
        addProduct(products[0], "product", "buy", "price");
    }

    public void layoutTwo() {
        addProduct(products[0], "product_left", "buy_left", "price_left");
        // Needs at least two products, or this index fails.
        addProduct(products[1], "product_right", "buy_right", "price_right");
    }

    /**
     * Builds one product panel: an optional background and name image, the buy button, the price
     * plate, the price text and, when discounted, the original price with a strike line. It adds
     * each panel piece to productGroup so they move with the drop.
     */
    private void addProduct(final Product product, String productPivot, String buyPivot, String pricePivot) {
        // 产品背景
        TextureRegion productImage = null;
        // Image choice falls through three steps: for id "gold" it tries product_gold.png, then
        // product_default.png, and otherwise draws no background.
        if (asset.existsAt(asset.getDirectory() + "/product_" + product.getId() + ".png")) {
            productImage = asset.getTextureRegion(asset.getDirectory() + "/product_" + product.getId() + ".png");
        } else if (asset.existsAt(asset.getDirectory() + "/product_default.png")) {
            productImage = asset.getTextureRegion(asset.getDirectory() + "/product_default.png");
        }
        if (productImage != null) {
            SpriteEntity background = new SpriteEntity(productImage);
            background.setActivityIndex(DEPTH_PRODUCT);
            background.setCenter(findEntity(productPivot).getPosition());
            addEntity(background);

            productGroup.addMember(background);
        }

        // 产品名字
        if (asset.existsAt(asset.getDirectory() + "/" + product.getId() + ".png")) {
            SpriteEntity productLabel = new SpriteEntity(asset.getTextureRegion(asset.getDirectory() + "/" + product.getId() + ".png"));
            productLabel.setActivityIndex(DEPTH_PRODUCT_LABEL);
            // Placed at the fixed point (339, 360) shifted by the world offset, whatever pivot
            // arguments are passed.
            productLabel.setCenter(339 + getOffsetX(), 360 + getOffsetY());
            addEntity(productLabel);

            productGroup.addMember(productLabel);
        }

        // 购买按钮
        Button2 buyButton = (Button2) findEntity(buyPivot);
        buyButton.setActivityIndex(DEPTH_PRODUCT_LABEL);
        buyButton.setScale(0f);
        buyButton.setClickListener(new ClickListener() {
            @Override
            public void onClick(Entity e) {
                playSound("click_1");

                // The chosen product's id is stored as the profile before the dialog closes.
                Services.get(ProfileStore.class).setProfile(product.getId());

                dialog.hide();
            }
        });
        imageEntities.add(buyButton);
        productGroup.addMember(buyButton);

        // 购买数字
        SpriteEntity priceBackground = (SpriteEntity) findEntity(pricePivot);
        priceBackground.setActivityIndex(DEPTH_PRICE);
        priceBackground.setScale(0f);
        imageEntities.add(priceBackground);
        productGroup.addMember(priceBackground);

        // 购买价格
        TextEntity priceText = new TextEntity(formatPrice(product.getPrice()), getPriceTextSize(), Color.WHITE, font);
        priceText.setActivityIndex(DEPTH_PRICE_TEXT);
        // Centred on the price plate and nudged by the locale-based offsets.
        priceText.setCenter(priceBackground.getCenterX() + getTextOffsetX(priceText.getText()), priceBackground.getCenterY() + getTextOffsetY(priceText.getText()));
        // hidden until the panel has dropped in
        priceText.setVisibility(1);
        addEntity(priceText);
        textEntities.add(priceText);

        productGroup.addMember(priceText);

        // 原价
        if (product.getDiscount() > 0) {
            TextEntity originalPriceText = new TextEntity(formatPrice(product.getOriginalPrice()), getOriginalPriceTextSize(), Color.BLACK, font);
            originalPriceText.setActivityIndex(DEPTH_PRICE_TEXT);
            // Placed 20 units higher in Y than the price text, on the same plate.
            originalPriceText.setCenter(getOriginalTextPosition(priceBackground, originalPriceText.getText()));
            originalPriceText.setVisibility(1);
            addEntity(originalPriceText);
            textEntities.add(originalPriceText);

            // 删除线
            LineShape line = new LineShape(originalPriceText.getX(),
                    originalPriceText.getY() + originalPriceText.getHeight() / 2f,
                    originalPriceText.getX() + originalPriceText.getWidth(),
                    originalPriceText.getY() + originalPriceText.getHeight() / 2f,
                    2f);
            line.setActivityIndex(DEPTH_TEXT_LINE);
            line.setVisibility(1);
            addEntity(line);
            // The line is kept as the text's tag so start can reveal it along with the text.
            originalPriceText.setTag(line);
        }
    }

    @Override
    public void start() {
        enableInput();

        // 面板动画
        setDimValue(0f);
        // For a group of height 500 at Y 100, the group is moved to -500 and the drop covers 600.
        float slideInHeight = productGroup.getHeight() * -1f;
        float finalY = productGroup.getY();
        productGroup.setY(slideInHeight);
        TweenAction action = new DropBounceAction(finalY - slideInHeight, 30, 0.15f).setDuration(0.75f);
        BaseTween<?> tween = productGroup.playAnimation(action);
        // With the tween engine's default trigger, this runs when the drop tween completes, so all
        // reveals wait for the panel to land.
        TweenCallback callback = new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                fadeDim(UiDialogPaymentWorld.SCALE_FROM, UiDialogPaymentWorld.SCALE_TO);

                Timeline timeline = Timeline.createParallel();
                // Every buy button, price plate and the cancel button grows to 1 over 0.2 seconds,
                // in parallel.
                for (Entity entity : imageEntities) {
                    timeline.push(Tween.to(entity, 7, 0.2f).target(1f));
                }
                for (TextEntity entity : textEntities) {
                    if (null != entity) {
                        // Visibility 0 undoes the hiding set in addProduct; each text also
                        // restarts from scale 0.01 so it grows with the rest.
                        entity.setVisibility(0);
                        entity.setScale(0.01f);
                        timeline.push(Tween.to(entity, 7, 0.2f).target(1f));

                        // Strike lines are shown at once without a tween.
                        if (entity.getTag() instanceof LineShape) {
                            ((LineShape) entity.getTag()).setVisibility(0);
                        }
                    }
                }

                // The promotion fields are only set when hasPromotion was true in onCreate, which
                // this check mirrors.
                if (hasPromotion) {
                    promotionRibbon.setTimeScale(0.75f);
                    promotionRibbon.setStartOffset(0.5f);
                    promotionRibbon.playAnimation("effect");
                    promotionRibbon.play();

                    // The banner slides from below its pivot to the pivot's Y over 0.75 seconds,
                    // while the stamp grows in 0.25 seconds.
                    timeline.push(Tween.to(promotionBanner, 2, 0.75f).target(findEntity("promotion_banner").getY()));
                    timeline.push(Tween.to(promotionStamp, 7, 0.25f).target(1f));
                }

                // All pushed tweens run together on the world's tween manager.
                timeline.start(UiDialogPaymentWorld.this.getTweenManager());
            }
        };
        tween.setCallback(callback);
    }

    /**
     * Values below 10 keep the float's decimal text, so 9 gives "9.0", while 10 and above drop the
     * fraction, so 12.5 gives "12".
     */
    private String formatPrice(float value) {
        if (value < 10)
            return String.valueOf(value);

        return String.valueOf((int) value);
    }

    private int getPriceTextSize() {
        // Compares by reference, so only the Locale.CHINESE constant itself selects 24; any other
        // locale gets 22.
        return Locale.CHINESE == LocaleSettings.getLocale() ? TEXT_SIZE_CHINESE : TEXT_SIZE_DEFAULT;
    }

    /**
     * Same calculation as the price text's centring in addProduct.
     */
    private Vector2 getTextPosition(Entity entity, String value) {
        return new Vector2(
                entity.getCenterX() + getTextOffsetX(value),
                entity.getCenterY() + getTextOffsetY(value));
    }

    private int getOriginalPriceTextSize() {
        // Gives 20 for Chinese and 18 otherwise.
        return getPriceTextSize() - 4;
    }

    /**
     * Adds 20 to the Y of the usual text position.
     */
    private Vector2 getOriginalTextPosition(Entity entity, String value) {
        return new Vector2(
                entity.getCenterX() + getTextOffsetX(value),
                entity.getCenterY() + getTextOffsetY(value) + 20);
    }

    private int getTextOffsetX(String value) {
        // The X nudge is 0 for Chinese; otherwise it is 1 for texts of up to 4 characters, such as
        // "4.99", and 2 for longer ones, such as "12345".
        return LocaleSettings.getLocale().equals(Locale.CHINESE) ? 0 : value.length() <= 4 ? 1 : 2;
    }

    private int getTextOffsetY(String value) {
        // Always -2, whatever the text.
        return -2;
    }
}

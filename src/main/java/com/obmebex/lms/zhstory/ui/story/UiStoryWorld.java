/*
 * Story selection screen: it loops the leaf animation, wraps each cover in a StoryItemButton and
 * wires the words, more and restore buttons. Restores, purchases and the app market all pass
 * through one shared parental gate, which gets a new callback before each show. Input stays
 * disabled for the first half second after start.
 */
package com.obmebex.lms.zhstory.ui.story;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.input.ClickListener;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.gdx.locale.LocaleSettings;
import com.obmebex.gdx.service.KeyValueStore;
import com.obmebex.gdx.service.ProfileStore;
import com.obmebex.gdx.service.Services;
import com.obmebex.gdx.service.product.Product;
import com.obmebex.gdx.widget.Button2;
import com.obmebex.lib.gdx.core.ui.dialog.download.UiDialogDownloadGame;
import com.obmebex.lib.gdx.core.ui.dialog.market.UiDialogMarketGame;
import com.obmebex.lib.gdx.core.ui.dialog.parental.UiDialogParentalGame;
import com.obmebex.lib.gdx.core.ui.dialog.payment.UiDialogPaymentGame;
import com.obmebex.lms.zhstory.BaseWorld;
import com.obmebex.lms.zhstory.download.ProductConfig;
import com.obmebex.lms.zhstory.ui.dialog.wordboard.UiDialogWordboardGame;
import com.obmebex.lms.zhstory.ui.story.item.StoryItemButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UiStoryWorld extends BaseWorld implements PointerListener{
	
	/**
	 * The words and more buttons use LAYER_BUTTONS - 1 = 9, below the restore button's 11.
	 */
	public static final int LAYER_BUTTONS = 10;
	
	public static final int LAYER_RESTORE = 11;
	
    /**
     * The order fixes each story's index: threepig is 0, magicdrawboard 1 and jackbean 2, the same
     * order as the wordboard rows.
     */
    public static final String[] STORY_NAMES = new String[] { "threepig", "magicdrawboard", "jackbean"};
    
    public static final String[] STORY_FRAMES = new String[] { "5", "12", "8"};
    
    public static final String[] POPUP_IDS = new String[] {"popup.start.game0", "popup.start.game0", "popup.start.game0", "jackbean.scene1"};
	
	public SpineAnimationEntity leafAnimation;
	
	public Button2 wordsButton;
	
	public Button2 restoreButton;
	
	public UiDialogDownloadGame downloadDialog;
	
	public UiDialogPaymentGame paymentDialog;
	
    public UiDialogParentalGame parentalDialog;
    
    public List<StoryItemButton> storyEntities = new ArrayList<StoryItemButton>();	

	public UiStoryWorld(AssetLoader asset) {
		super(asset);
	}

	@Override
	public void init() {
		super.init();
		
        leafAnimation = (SpineAnimationEntity) getEntity("leaf");
        leafAnimation.playAnimation("Interface", true);
        leafAnimation.setTimeScale(0.3f);
        leafAnimation.play();
        
        layoutCover();
        initRestoreButton();
        // Fills the dialog fields; the click listeners set up around this call read parentalDialog
        // only when clicked, after init has finished.
        onPauseClicked();
        
        wordsButton = (Button2) getEntity("words");
        wordsButton.scale(0.8f, 0.2f);
        wordsButton.setActivityIndex(LAYER_BUTTONS -1);
        // Right-aligns the button with a 10-unit margin: for a world width of 1200 and a button
        // width of 80, x = 1200 - 80 - 10 = 1110.
        wordsButton.setX(getWorldWidth() - wordsButton.getWidth() - 10);
        wordsButton.setClickListener(new ClickListener() {
            @Override
            public void onClick(Entity entity) {
            	playSound("click_1");
            	UiDialogWordboardGame.getInstance().show();
            }
        });
        
        initBackKey();
        sortEntities();
	}
	
    private void initBackKey() {
    	Button2 moreAppsButton = (Button2) getEntity("more");
    	moreAppsButton.scale(0.8f, 0.2f);
    	moreAppsButton.setActivityIndex(LAYER_BUTTONS -1);
		moreAppsButton.setX(getWorldWidth() - moreAppsButton.getWidth() - 10);
        // Without a KeyValueStore service the more button gets visibility 1 and no click listener;
        // with one, a click must pass the parental gate before the market dialog opens with
        // KeyValueStore.getName() as its only argument.
        if (Services.get(KeyValueStore.class) != null) {
        	moreAppsButton.setClickListener(new ClickListener() {
                @Override
                public void onClick(Entity entity) {
                	playSound("click_1");
                    // The callback is set on every click because the same parental dialog also
                    // serves restore and buyProduct with other callbacks.
                    parentalDialog.setCallback(new UiDialogParentalGame.ParentalListener() {
                        @Override
                        public void onPass() {
                            String appId = Services.get(KeyValueStore.class).getName();
                            UiDialogMarketGame.getInstance().setArguments(new String[]{appId});
                            UiDialogMarketGame.getInstance().show();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    parentalDialog.show();
                }
            });
        } else {
        	moreAppsButton.setVisibility(1);
        }
    }

	/**
	 * Caches the shared parental, payment and download dialogs and gives the download dialog the
	 * ProductConfig instance as its data manager, which toAudio depends on.
	 */
	private void onPauseClicked() {
        parentalDialog = UiDialogParentalGame.getInstance();
        paymentDialog = UiDialogPaymentGame.getInstance();
        downloadDialog = UiDialogDownloadGame.getInstance();
        downloadDialog.setDataManager(ProductConfig.getInstance());
    }
	
	public void enterStage() {
		enableInput();
		pauseButton.setVisibility(1);
	}
	
	@Override
	public void start() {
		// Input stays off until the timer fires enterStage 0.5 s later, so taps during the first
		// half second are ignored.
		disableInput();
		schedule(new Timer.Task() {
			@Override
			public void run() {
				enterStage();
			}
		}, 0.5f);
	}
	
	public void layoutCover(){
		for(int i = 0; i < STORY_NAMES.length; i++){
	        // Looks up yuwen_<name> for each story, e.g. yuwen_jackbean for i = 2, and casts it to
	        // SpineAnimationEntity, so each such asset must be a Spine entity.
	        StoryItemButton item = new StoryItemButton((SpineAnimationEntity) getEntity("yuwen_" + STORY_NAMES[i]), i);
	        storyEntities.add(item);
		}
	}
	
    private void initRestoreButton() {
        restoreButton = (Button2) getEntity("restore");
        restoreButton.setActivityIndex(LAYER_RESTORE);
        restoreButton.setClickListener(new ClickListener() {
            @Override
            public void onClick(Entity entity) {
            	playSound("click_1");
                initPauseButton();
            }
        });
    }
	
	/**
	 * Shows the parental gate and, on pass, asks the ProfileStore service to restore purchases; a
	 * ProfileStore must be registered by then.
	 */
	public void initPauseButton() {
        parentalDialog.setCallback(new UiDialogParentalGame.ParentalListener() {
            @Override
            public void onPass() {
                Services.get(ProfileStore.class).restorePurchases();
            }
            @Override
            public void onCancel() {
            }
        });
        parentalDialog.show();
    }
	
    public void toAudio(String productId) {
        // The product id is the single argument the download dialog receives; it relies on the
        // data manager set in onPauseClicked.
        downloadDialog.setArguments(new String[]{productId});
        downloadDialog.show();
    }

    public void buyProduct(final String productId) {
        // productId is final so the gate callback can hand it to showPayment only after the check
        // passes; cancelling does nothing.
        parentalDialog.setCallback(new UiDialogParentalGame.ParentalListener() {
            @Override
            public void onPass() {
                showPayment(productId);
            }

            @Override
            public void onCancel() {
            }
        });
        parentalDialog.show();
    }

    public void showPayment(String productId) {
        // Offers exactly one product, the profile opened for productId, with the fixed argument
        // "one" and promotion turned off.
        paymentDialog.setArguments(new String[] {"one"});
        paymentDialog.setProducts(new Product[] { Services.getProfiles().openProfile(productId) });
        paymentDialog.setPromotion(false);
        paymentDialog.show();
    }

    private String getLocalPrice() {
        String price;
        if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            if (LocaleSettings.getLocale() == Locale.CHINESE) {
                price = "\u00a5 6.00";
            } else {
                price = "1.99";
            }
        } else {
            if (LocaleSettings.getLocale() == Locale.CHINESE) {
                price = "\u00a5 5.00";
            } else {
                price = "1.99";
            }
        }
        return price;
    }
}

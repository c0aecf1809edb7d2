/*
 * A Robolectric test of CategoryGridViewAdapter that binds three items in turn into one recycled
 * cell: an item with text, an image-only item and an EmptyCategory. It checks the label's text and
 * visibility, and that an icon click reaches the listener only for the first item. It also checks
 * that the image-only item animates its icon instead, and that the empty item is disabled and its
 * cell has no click listener.
 */
package com.obmebex.babyutil.widget.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmebex.babyutil.ResourceIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lib.rmad.app.RmadContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CategoryGridViewAdapterTest {

    /** An item of the app's own kind, with an image and a label. */
    static class Word implements CategoryItem {
        public String getId() { return "dog"; }
        public String getImagePath() { return "words/dog.png"; }
        public int getType() { return 1; }
        public String getText() { return "狗"; }
        public String getDescription() { return null; }
    }

    @Test
    public void itemsBindToTheirLabelIconAndClickAndARecycledCellIsRebound() {
        RmadContext.setApplication(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CategoryItem dog = new Word();
        CategoryItem cat = new ImageTextCategory("cat", "words/cat.png", "猫");
        List<CategoryItem> items = Arrays.asList(dog, cat, new EmptyCategory());
        final List<CategoryItem> clicked = new ArrayList<>();
        CategoryGridViewAdapter<CategoryItem> adapter = new CategoryGridViewAdapter<>(activity, items);
        adapter.setOnCategoryClickListener(clicked::add);
        GridView grid = new GridView(activity);

        // No convertView is passed, so the adapter makes a new cell; the same cell is then passed
        // back for positions 1 and 2.
        View cell = adapter.getView(0, null, grid);
        TextView label = (TextView) cell.findViewById(ResourceIds.id.text);
        ImageView icon = (ImageView) cell.findViewById(ResourceIds.id.icon);
        assertEquals("狗", label.getText().toString());
        assertEquals(View.VISIBLE, label.getVisibility());
        icon.performClick();
        assertEquals(Collections.singletonList(dog), clicked);

        // an image-only item shakes its icon instead of reporting the click
        assertSame(cell, adapter.getView(1, cell, grid));
        // Rebinding the cell to the image-only item hides the label, which was visible for the
        // dog.
        assertEquals(View.GONE, label.getVisibility());
        icon.performClick();
        assertNotNull(icon.getAnimation());
        // The count stays 1, because the second click went to the animation and not to the
        // listener.
        assertEquals(1, clicked.size());

        assertFalse(adapter.isEnabled(2));
        adapter.getView(2, cell, grid);
        // Rebinding the cell to the empty item clears the click listener set for the earlier
        // items, so the recycled cell carries none over.
        assertFalse(icon.hasOnClickListeners());
    }
}

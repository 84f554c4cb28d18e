/*
 * Tests a custom selection control under Robolectric. A helper builds it with an optional
 * csv_gravity attribute, places it in an activity at a given width and runs the main looper so
 * layout happens. The tests then check the arrow and text widths, the text alignment, browsing by
 * arrow clicks with the arrows disabled at each end, and the selected item for a one-item list, an
 * empty list and a list never set.
 */
package com.zebra.selectionview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.AttributeSetBuilder;

@RunWith(RobolectricTestRunner.class)
public class CustomSelectionViewTest {

	/**
	 * JUnit makes a new test-class instance for each test method, so every test gets a fresh
	 * activity.
	 */
	private final Activity activity = Robolectric.setupActivity(Activity.class);

	/** Sets the control into the activity, as an app's layout with app:csv_gravity would, and lays it out. */
	private CustomSelectionView show(String csvGravity, int width) {
		AttributeSetBuilder attrs = Robolectric.buildAttributeSet();
		if (csvGravity != null) {
			attrs.addAttribute(R.attr.csv_gravity, csvGravity);
		}
		CustomSelectionView view = new CustomSelectionView(activity, attrs.build());
		activity.setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Runs the queued layout pass so that the widths read by the tests are already set.
		shadowOf(Looper.getMainLooper()).idle();
		return view;
	}

	private CustomSelectionView showFruit() {
		// The list is set after layout, so the items appear in a control that is already sized.
		CustomSelectionView view = show(null, 300);
		view.setItemList(new ArrayList<>(Arrays.asList("Apple", "Banana", "Cherry")));
		return view;
	}

	private static int horizontalGravity(CustomSelectionView view) {
		return view.textView.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
	}

	/**
	 * Checks that the arrow is disabled and that its drawable was loaded from the given resource
	 * id.
	 */
	private static void assertArrowAtEnd(ImageView arrow, int drawable) {
		assertFalse(arrow.isEnabled());
		assertEquals(drawable, shadowOf(arrow.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void layoutGivesEachArrow30pxAndAlignsTheTextByCsvGravity() {
		CustomSelectionView view = show("1", 300);
		// 300 minus two 30px arrows leaves 240 for the text.
		assertEquals(240, view.textView.getWidth());
		assertEquals(30, view.imageViewLeft.getWidth());
		assertEquals(30, view.imageViewRight.getWidth());
		assertEquals(Gravity.CENTER_HORIZONTAL, horizontalGravity(view));
		// With no attribute the text aligns left; "1" centers it and "3" aligns it right.
		assertEquals(Gravity.LEFT, horizontalGravity(show(null, 300)));
		assertEquals(Gravity.RIGHT, horizontalGravity(show("3", 300)));
		// MATCH_PARENT fills the content area, which the test expects to be 320px wide, so 320 -
		// 60 = 260.
		assertEquals(320 - 60, show(null, ViewGroup.LayoutParams.MATCH_PARENT).textView.getWidth());
	}

	@Test
	public void arrowsBrowseTheItemsAndStopAtEachEnd() {
		CustomSelectionView view = showFruit();
		new CustomSelectionView(activity); // a second instance leaves this one's views alone
		assertEquals("Apple", view.textView.getText().toString());
		// Already at the first item, so the click changes nothing and the left arrow stays
		// disabled.
		view.imageViewLeft.performClick();
		assertEquals("Apple", view.textView.getText().toString());
		assertArrowAtEnd(view.imageViewLeft, R.drawable.arrowleft_not);
		view.imageViewRight.performClick();
		assertEquals("Banana", view.textView.getText().toString());
		view.imageViewRight.performClick();
		// The first of these two clicks reaches Cherry; the second has no effect at the end.
		view.imageViewRight.performClick();
		assertEquals("Cherry", view.textView.getText().toString());
		assertArrowAtEnd(view.imageViewRight, R.drawable.arrowright_not);
		view.imageViewLeft.performClick();
		assertEquals("Banana", view.textView.getText().toString());
	}

	@Test
	public void getSelectedItemReturnsTheItemShown() {
		CustomSelectionView view = showFruit();
		view.imageViewRight.performClick();
		view.imageViewRight.performClick();
		// Apple, then Cherry after two clicks, then back to Banana.
		view.imageViewLeft.performClick();
		assertEquals("Banana", view.getSelectedItem());
		view.setItemList(new ArrayList<>(Arrays.asList("Kiwi")));
		assertEquals("Kiwi", view.textView.getText().toString());
		assertEquals("Kiwi", view.getSelectedItem());
		view.setItemList(new ArrayList<>());
		assertEquals("", view.getSelectedItem());
		// A control never given a list also reports an empty string, even after a click.
		CustomSelectionView empty = show(null, 300);
		empty.imageViewRight.performClick();
		assertEquals("", empty.getSelectedItem());
	}
}

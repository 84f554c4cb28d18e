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

	private final Activity activity = Robolectric.setupActivity(Activity.class);

	/** Sets the control into the activity, as an app's layout with app:csv_gravity would, and lays it out. */
	private CustomSelectionView show(String csvGravity, int width) {
		AttributeSetBuilder attrs = Robolectric.buildAttributeSet();
		if (csvGravity != null) {
			attrs.addAttribute(R.attr.csv_gravity, csvGravity);
		}
		CustomSelectionView view = new CustomSelectionView(activity, attrs.build());
		activity.setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
		shadowOf(Looper.getMainLooper()).idle();
		return view;
	}

	private CustomSelectionView showFruit() {
		CustomSelectionView view = show(null, 300);
		view.setItemList(new ArrayList<>(Arrays.asList("Apple", "Banana", "Cherry")));
		return view;
	}

	private static int horizontalGravity() {
		return CustomSelectionView.textView.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
	}

	private static void assertArrowAtEnd(ImageView arrow, int drawable) {
		assertFalse(arrow.isEnabled());
		assertEquals(drawable, shadowOf(arrow.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void layoutGivesEachArrow30pxAndAlignsTheTextByCsvGravity() {
		show("1", 300);
		assertEquals(240, CustomSelectionView.textView.getWidth());
		assertEquals(30, CustomSelectionView.imageViewLeft.getWidth());
		assertEquals(30, CustomSelectionView.imageViewRight.getWidth());
		assertEquals(Gravity.CENTER_HORIZONTAL, horizontalGravity());
		show(null, 300);
		assertEquals(Gravity.LEFT, horizontalGravity());
		show("3", 300);
		assertEquals(Gravity.RIGHT, horizontalGravity());
		show(null, ViewGroup.LayoutParams.MATCH_PARENT);
		assertEquals(320 - 60, CustomSelectionView.textView.getWidth());
	}

	@Test
	public void arrowsBrowseTheItemsAndStopAtEachEnd() {
		showFruit();
		assertEquals("Apple", CustomSelectionView.textView.getText().toString());
		CustomSelectionView.imageViewLeft.performClick();
		assertEquals("Apple", CustomSelectionView.textView.getText().toString());
		assertArrowAtEnd(CustomSelectionView.imageViewLeft, R.drawable.arrowleft_not);
		CustomSelectionView.imageViewRight.performClick();
		assertEquals("Banana", CustomSelectionView.textView.getText().toString());
		CustomSelectionView.imageViewRight.performClick();
		CustomSelectionView.imageViewRight.performClick();
		assertEquals("Cherry", CustomSelectionView.textView.getText().toString());
		assertArrowAtEnd(CustomSelectionView.imageViewRight, R.drawable.arrowright_not);
		CustomSelectionView.imageViewLeft.performClick();
		assertEquals("Banana", CustomSelectionView.textView.getText().toString());
	}

	@Test
	public void getSelectedItemReturnsTheItemShown() {
		CustomSelectionView view = showFruit();
		CustomSelectionView.imageViewRight.performClick();
		CustomSelectionView.imageViewRight.performClick();
		CustomSelectionView.imageViewLeft.performClick();
		assertEquals("Banana", view.getSelectedItem());
	}
}

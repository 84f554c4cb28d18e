/*
 * A horizontal selector that shows one string from a list between a left and a right arrow image.
 * init inflates the layout and routes both arrow clicks to onClick, which moves mCurrentIndex
 * within the list and refreshes the arrows and text. onMeasure sizes the text and arrows from the
 * incoming measure spec and the gravity attribute. setItemList swaps the list and clamps the
 * index, and getSelectedItem reads the current entry for both paths.
 */
package com.zebra.selectionview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomSelectionView extends LinearLayout implements View.OnClickListener{

	public TextView textView = null;
	public ImageView imageViewLeft = null;
	public ImageView imageViewRight = null;
	private int width, height;
	private static final String TAG = "CustomSelectionView";
	/**
	 * Gravity code: 1 centres the text, 2 (the default) left-aligns it, and any other value
	 * right-aligns it; only the two-argument constructor reads it from csv_gravity.
	 */
	private int gravity = 2;
	/**
	 * setItemList stores the caller's list reference here, so later changes the caller makes to
	 * that list are seen through mItems.
	 */
	private ArrayList<String> mItems = new ArrayList<>();
	private Context mContext;
	/**
	 * Index of the shown item, starting at 0; only arrow clicks and setItemList change it.
	 */
	private int mCurrentIndex = 0;



	public CustomSelectionView(Context context) {
		super(context);
		Log.d(TAG, "CustomSelectionView(context)");
		mContext = context;
		init(context);
	}


	public CustomSelectionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Log.d(TAG, "CustomSelectionView(context,attrs)");
		mContext = context;
		init(context);
		// init runs first, so the child views exist before the attribute sets gravity, and gravity
		// is in place before the first measure.
		final TypedArray attrsArray = context.obtainStyledAttributes(attrs, R.styleable.CustomSelectionView);
		gravity = attrsArray.getInteger(R.styleable.CustomSelectionView_csv_gravity, 2);
		attrsArray.recycle();
	}

    private void init(Context context) {
	    // The layout must contain textItem, imgLeft and imgRight; if imgLeft or imgRight is
	    // absent, findViewById yields null and the listener call throws.
	    inflate(context, R.layout.custom_selection_view, this);
	    textView = (TextView)findViewById(R.id.textItem);
	    imageViewLeft = (ImageView)findViewById(R.id.imgLeft);
	    imageViewLeft.setOnClickListener(this);
	    imageViewRight = (ImageView)findViewById(R.id.imgRight);
	    imageViewRight.setOnClickListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);


        ViewGroup.LayoutParams textViewLayoutParams = textView.getLayoutParams();
        // -1 => match_parent.
        if(getLayoutParams().width == -1){
            textViewLayoutParams.width = width;
            // -2 => wrap_content.
        } else if(getLayoutParams().width == -2){
            Rect bounds = new Rect();
            Paint textPaint = textView.getPaint();
            // For wrap_content the text width is twice the pixel width of the sample "Hello" in
            // the current paint: for example 40 becomes 80, then 20 after the subtraction below.
            textPaint.getTextBounds("Hello", 0, "Hello".length(), bounds);
            int textWidth = bounds.width();
            textViewLayoutParams.width = textWidth*2;
        } else {
            textViewLayoutParams.width = width;
        }
        // The 60 matches the two 30-pixel arrows sized below; for example, a match_parent width of
        // 300 leaves 240 for the text.
        textViewLayoutParams.width = textViewLayoutParams.width - 60;
        textViewLayoutParams.height   = height;
        if(gravity == 0x1){
            textView.setGravity(Gravity.CENTER);
        } else if(gravity ==0x2){
            textView.setGravity(Gravity.LEFT);
        } else {
            textView.setGravity(Gravity.RIGHT);
        }
        textView.setLayoutParams(textViewLayoutParams);

        ViewGroup.LayoutParams imageViewLeftLayoutParams = imageViewLeft.getLayoutParams();
        imageViewLeftLayoutParams.width = 30;
        imageViewLeftLayoutParams.height = height;
        imageViewLeft.setLayoutParams(imageViewLeftLayoutParams);

        ViewGroup.LayoutParams imageViewRightLayoutParams = imageViewRight.getLayoutParams();
        imageViewRightLayoutParams.width = 30;
        imageViewRightLayoutParams.height = height;
        imageViewRight.setLayoutParams(imageViewRightLayoutParams);
    }


	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.imgLeft) {
			// Left stops at 0 and right at the last index. For a non-empty list, the index
			// therefore stays within 0 to size-1.
			if (mCurrentIndex > 0) {
				mCurrentIndex--;
			}
		} else {
			if(id == R.id.imgRight){
				if(mCurrentIndex < mItems.size() - 1) {
					mCurrentIndex++;
				}
			}
		}
		// For 3 items at index 2, the left arrow is enabled with arrowleft, and the right arrow is
		// disabled with arrowright_not.
		imageViewLeft.setEnabled(mCurrentIndex != 0);
		if(mCurrentIndex == 0){
			imageViewLeft.setImageResource(R.drawable.arrowleft_not);
		} else {
			imageViewLeft.setImageResource(R.drawable.arrowleft);
		}

		imageViewRight.setEnabled(mCurrentIndex != mItems.size() - 1);
		if(mCurrentIndex == mItems.size() - 1){
			imageViewRight.setImageResource(R.drawable.arrowright_not);
		} else {
			imageViewRight.setImageResource(R.drawable.arrowright);
		}

		textView.setText(getSelectedItem());
	}

	public void setItemList(ArrayList<String> inputList) {
		mItems = inputList;
		// Keeps the current index where the new list reaches it, else moves it to the list's last item.
		mCurrentIndex = Math.min(mCurrentIndex, Math.max(mItems.size() - 1, 0));
		// The arrow states are left unchanged here and are recomputed only on the next click.
		textView.setText(getSelectedItem());
	}

	/**
	 * Returns the entry at mCurrentIndex, or the empty string when the index is past the list's
	 * end.
	 */
	public String getSelectedItem() {
		String selectedListItem = "";
		// An empty list, or none set yet, keeps the empty default.
		if (mCurrentIndex < mItems.size()) {
			selectedListItem = mItems.get(mCurrentIndex);
		}
		return selectedListItem;
	}
}

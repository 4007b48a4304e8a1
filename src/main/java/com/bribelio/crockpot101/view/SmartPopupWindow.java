/*
 * A PopupWindow whose constructors only forward to PopupWindow. Its one added behaviour,
 * showAttachedTo, measures the content at its natural size, then drops it below the anchor, or
 * above it when it would pass the bottom of the screen. A content view must be set before
 * showAttachedTo is called.
 */
package com.bribelio.crockpot101.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class SmartPopupWindow extends PopupWindow {

    public SmartPopupWindow(Context context) {
        super(context);
    }

    public SmartPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SmartPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public SmartPopupWindow() {
    }

    public SmartPopupWindow(View contentView) {
        super(contentView);
    }

    public SmartPopupWindow(int width, int height) {
        super(width, height);
    }

    public SmartPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public SmartPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    public void showAttachedTo(View view) {
        this.getContentView().setDrawingCacheEnabled(true);
        // An unshown popup has no size yet, so the content is measured with UNSPECIFIED specs and
        // laid out at the size it asks for.
        this.getContentView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        this.getContentView().layout(0, 0, this.getContentView().getMeasuredWidth(), this.getContentView().getMeasuredHeight());
        this.getContentView().buildDrawingCache(true);
        // The height of the drawing-cache bitmap gives the popup's height in pixels.
        int tooltipHeight = this.getContentView().getDrawingCache().getHeight();

        int[] location = new int[2];
        // location[1] is the anchor's top edge in screen pixels.
        view.getLocationOnScreen(location);

        WindowManager wm = (WindowManager)this.getContentView().getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point screenSize = new Point();
        // The size of the default display in pixels is the limit the popup is tested against.
        display.getSize(screenSize);

        // Show above the anchor when the popup would run past the bottom of the screen
        int aboveAnchorYOffset = -1 * (tooltipHeight + view.getHeight());
        // Example: with the anchor top at 1700, anchor height 100, popup height 300 and screen
        // height 1920, 2100 > 1920, so the offset of -400 moves the popup from the anchor's bottom
        // (1800) to 1400, ending at the anchor's top.
        if (location[1] + tooltipHeight + view.getHeight() > screenSize.y) {
            this.showAsDropDown(view, 0, aboveAnchorYOffset);
        } else {
            // Zero offsets put the popup's top-left corner at the anchor's bottom-left corner.
            this.showAsDropDown(view, 0, 0);
        }
    }
}

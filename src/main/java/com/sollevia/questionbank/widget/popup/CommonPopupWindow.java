/*
 * Builds a PopupWindow through a Builder from either a layout resource or an existing view, and
 * dims the hosting Activity's window while the popup shows. create() sets the size, a transparent
 * background, focus and closing on an outside touch. It then hands the content view to the
 * ViewInterface before returning. The chosen level is stored on the popup: showAtLocation writes
 * it to the Activity window's alpha and dismiss sets that alpha back to 1.
 */
package com.sollevia.questionbank.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Popup built from a layout or a view: the ViewInterface gets the content view to wire it up,
 * and the screen behind is dimmed while it shows.
 */
public class CommonPopupWindow extends PopupWindow {

    private final Context context;
    private float backgroundLevel = 1f;

    private CommonPopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Only this show path dims the screen; showAsDropDown is not overridden, so a popup shown
        // that way leaves the alpha unchanged until dismiss sets it to 1.
        setWindowAlpha(backgroundLevel);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // An outside touch or the back key also closes the popup through dismiss(), so those paths
        // restore the alpha too.
        super.dismiss();
        setWindowAlpha(1f);
    }

    private void setWindowAlpha(float alpha) {
        // With a non-Activity context, such as the application context, there is no window to
        // change and the popup shows without dimming.
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }

    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private View view;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private float backgroundLevel = 1f;
        private int animationStyle = -1;
        private ViewInterface viewInterface;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            // Setting one source clears the other; create() uses a non-null view and otherwise
            // inflates layoutResId.
            this.view = null;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            // The ViewInterface therefore receives 0 as the layout id when the content came from a
            // view.
            this.layoutResId = 0;
            return this;
        }

        /**
         * A size of 0 (an unmeasured view) means WRAP_CONTENT.
         */
        public Builder setWidthAndHeight(int width, int height) {
            // For example, setWidthAndHeight(0, 300) gives a WRAP_CONTENT width and a 300px
            // height; negative constants such as MATCH_PARENT pass through unchanged.
            this.width = width == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : width;
            this.height = height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
            return this;
        }

        /**
         * Alpha of the screen behind while the popup shows (1 = not dimmed).
         */
        public Builder setBackGroundLevel(float level) {
            this.backgroundLevel = level;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface viewInterface) {
            this.viewInterface = viewInterface;
            return this;
        }

        public CommonPopupWindow create() {
            CommonPopupWindow popupWindow = new CommonPopupWindow(context);
            // The layout is inflated with no parent, so its root's layout_ attributes are not
            // applied; the popup's width and height set below decide its size.
            View contentView = view != null ? view : LayoutInflater.from(context).inflate(layoutResId, null);
            popupWindow.setContentView(contentView);
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
            // On older platform levels a PopupWindow closes on an outside touch only when it has a
            // background, which is why a transparent one is set.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // -1 marks "not set", and in that case the popup keeps its default animation.
            if (animationStyle != -1) {
                popupWindow.setAnimationStyle(animationStyle);
            }
            popupWindow.backgroundLevel = backgroundLevel;
            if (viewInterface != null) {
                // Runs before the popup is shown, so listeners and texts set here are in place
                // when it first appears.
                viewInterface.getChildView(contentView, layoutResId);
            }
            return popupWindow;
        }
    }
}

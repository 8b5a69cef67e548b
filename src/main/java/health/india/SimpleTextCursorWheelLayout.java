/*
 * Wheel menu whose selected item's label grows to 1.2 times its size and returns to normal size
 * when unselected.
 */
package health.india;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SimpleTextCursorWheelLayout extends CursorWheelLayout {
    public SimpleTextCursorWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onInnerItemSelected(View view) {
        super.onInnerItemSelected(view);
        // The base class calls these hooks with null when nothing is selected, so the guard skips
        // the animation.
        if (view == null) {
            return;
        }
        // Enlarges the label; unselecting returns it to its natural size.
        view.findViewById(R.id.wheel_menu_item_tv).animate().scaleX(1.2f).scaleY(1.2f);
    }

    @Override
    protected void onInnerItemUnselected(View view) {
        super.onInnerItemUnselected(view);
        if (view == null) {
            return;
        }
        view.findViewById(R.id.wheel_menu_item_tv).animate().scaleX(1f).scaleY(1f);
    }
}

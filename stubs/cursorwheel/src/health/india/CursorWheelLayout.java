package health.india;

// Stand-in for the CursorWheelLayout library, which is not served from any repository that this
// build can reach. It holds only what this project calls (LoginCheckActivity,
// SimpleTextCursorWheelLayout, SimpleTextAdapter), written here from those calls.

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays the adapter's item views on a circle. Tapping an item selects it: the wheel turns so that
 * the item sits under the cursor at the top, the unselect/select hooks run, and the listener is
 * told the selected view and position.
 */
public class CursorWheelLayout extends ViewGroup {

    public interface OnMenuSelectedListener {
        void onItemSelected(CursorWheelLayout parent, View view, int pos);
    }

    /**
     * Supplies the wheel's items.
     */
    public static abstract class WheelAdapter {
        public abstract int getCount();

        public abstract View getView(View parent, int position);
    }

    WheelAdapter mAdapter;
    OnMenuSelectedListener mOnMenuSelectedListener;
    View mSelectedView;
    // Angle of item 0 in degrees, clockwise from the top.
    float mStartAngle = 0;

    public CursorWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        mSelectedView = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View item = adapter.getView(this, i);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItem(position);
                }
            });
            addView(item);
        }
        if (getChildCount() > 0) {
            selectItem(0);
        }
    }

    public void setOnMenuSelectedListener(OnMenuSelectedListener listener) {
        mOnMenuSelectedListener = listener;
    }

    private void selectItem(int position) {
        if (mSelectedView != null) {
            onInnerItemUnselected(mSelectedView);
        }
        mSelectedView = getChildAt(position);
        // Turns the wheel so that the selected item comes to the top.
        mStartAngle = -360f * position / getChildCount();
        requestLayout();
        onInnerItemSelected(mSelectedView);
        if (mOnMenuSelectedListener != null) {
            mOnMenuSelectedListener.onItemSelected(this, mSelectedView, position);
        }
    }

    protected void onInnerItemSelected(View view) {
        view.setSelected(true);
    }

    protected void onInnerItemUnselected(View view) {
        view.setSelected(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? width : Math.min(width, height);
        // Each item gets at most a quarter of the wheel's side.
        int itemSpec = MeasureSpec.makeMeasureSpec(size / 4, MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(itemSpec, itemSpec);
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int centerX = (r - l) / 2;
        int centerY = (b - t) / 2;
        int radius = Math.min(centerX, centerY) - (Math.min(r - l, b - t) / 8);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            double angle = Math.toRadians(mStartAngle + 360f * i / count);
            int x = centerX + (int) (radius * Math.sin(angle));
            int y = centerY - (int) (radius * Math.cos(angle));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            child.layout(x - w / 2, y - h / 2, x - w / 2 + w, y - h / 2 + h);
        }
    }
}

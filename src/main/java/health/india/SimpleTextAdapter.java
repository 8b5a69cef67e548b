/*
 * Supplies CursorWheelLayout with one text item per MenuItemData, counting and labelling by list
 * position.
 */
package health.india;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Wheel menu adapter: one label per MenuItemData, placed in its item with the given gravity.
 */
public class SimpleTextAdapter extends CursorWheelLayout.WheelAdapter {

    private Context mContext;
    private List<MenuItemData> mMenuItemDatas;
    private int mGravity;

    public SimpleTextAdapter(Context context, List<MenuItemData> menuItemDatas, int gravity) {
        this.mContext = context;
        this.mMenuItemDatas = menuItemDatas;
        this.mGravity = gravity;
    }

    @Override
    public int getCount() {
        return mMenuItemDatas.size();
    }

    @Override
    public View getView(View parent, int position) {
        // A fresh item is inflated on every call, with no view reuse; inflating against the parent
        // without attaching keeps the item layout's size attributes.
        View root = LayoutInflater.from(mContext).inflate(R.layout.wheel_menu_item, (ViewGroup) parent, false);
        TextView textView = (TextView) root.findViewById(R.id.wheel_menu_item_tv);
        textView.setText(mMenuItemDatas.get(position).mTitle);
        // The same gravity applies to every item.
        textView.setGravity(mGravity);
        return root;
    }
}

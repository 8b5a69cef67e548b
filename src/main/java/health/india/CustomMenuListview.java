/*
 * Adapter for menu rows that pairs each label in web with the drawable at the same index of
 * imageId, so imageId needs at least as many entries as web.
 */
package health.india;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Menu list rows: an icon and a label. getItem(position) is the label, which the screens use to
 * tell the rows apart.
 */
public class CustomMenuListview extends ArrayAdapter<String> {
    private final Activity context;
    private final String[] web;
    private final Integer[] imageId;

    public CustomMenuListview(Activity context, String[] web, Integer[] imageId) {
        super(context, R.layout.menu_list_row, web);
        this.context = context;
        this.web = web;
        this.imageId = imageId;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on every call and the recycled view is not reused; attachToRoot is
        // false because the ListView adds the row itself.
        View rowView = inflater.inflate(R.layout.menu_list_row, parent, false);
        TextView txtTitle = (TextView) rowView.findViewById(R.id.menu_row_title);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.menu_row_icon);
        txtTitle.setText(web[position]);
        imageView.setImageResource(imageId[position]);
        return rowView;
    }
}

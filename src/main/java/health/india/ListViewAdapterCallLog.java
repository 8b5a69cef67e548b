/*
 * Binds each map's CCN_No and PatName values to the two TextViews of a viewlog row. A ViewHolder
 * is cached in each view's tag so that recycled rows skip the view lookups.
 */
package health.india;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class ListViewAdapterCallLog extends BaseAdapter {
    /**
     * Each map must hold non-null CCN_No and PatName values, because getView calls toString on
     * both.
     */
    public ArrayList<HashMap> list;
    Activity activity;

    public ListViewAdapterCallLog(Activity activity, ArrayList<HashMap> list) {
        super();

        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    private class ViewHolder {
        TextView txtFirst, txtSecond;

    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        LayoutInflater inflater = activity.getLayoutInflater();

        // Inflates and caches the view lookups only for a new view; otherwise the holder comes
        // back from the tag.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.viewlog, null);
            holder = new ViewHolder();

            holder.txtFirst = (TextView) convertView.findViewById(R.id.txtCall_reason);
            holder.txtSecond = (TextView) convertView.findViewById(R.id.txtMobile_no);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HashMap map = list.get(position);

        // CCN_No goes into the txtCall_reason view and PatName into the txtMobile_no view.
        holder.txtFirst.setText(map.get("CCN_No").toString());
        holder.txtSecond.setText(map.get("PatName").toString());

        return convertView;
    }
}

/*
 * Shows claim maps in brokerclaimlist rows, ten at a time. getCount reports the smaller of the
 * list size and the limit, so the ListView only asks for rows inside that window. increaseLimit
 * widens the window by ten and removes the load-more footer button once the whole list fits.
 */
package health.india;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class ListViewAdapterBrokerClaimList extends BaseAdapter {
    public ArrayList<HashMap> list;
    Activity activity;
    /**
     * Number of rows exposed. It starts at 10 and only grows, through increaseLimit.
     */
    private int limit = 10; // default

    public ListViewAdapterBrokerClaimList(Activity activity,
                                        ArrayList<HashMap> list) {
        super();

        this.activity = activity;
        this.list = list;
    }

    /**
     * For example, with 25 claims: the first call sets limit to 20, and the footer stays because
     * 20 < 25. A second call sets it to 30; since 30 >= 25, the button is removed and getCount
     * returns 25.
     */
    public void increaseLimit(ListView listView, Button button) {
        limit += 10;
        if (limit >= list.size()) {
            listView.removeFooterView(button);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (list.size() <= limit) {
            //return whole list size if limit covers it
            return list.size();
        }
        return limit;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for any position outside both the current window and the list.
        if (position >= 0 && position < limit && position < list.size()) {
            //return values from list if range is within limit or list size
            return list.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change whenever the list is reordered.
        return position;
    }

    private class ViewHolder {
        TextView txtFirst, txtSecond, txtThird, txtForth, txtFifth, txtSix;

    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        LayoutInflater inflater = activity.getLayoutInflater();

        // A new view is inflated and its lookups cached only when there is nothing to recycle.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.brokerclaimlist, null);
            holder = new ViewHolder();

            holder.txtFirst = (TextView) convertView.findViewById(R.id.FirstText);
            holder.txtSecond = (TextView) convertView.findViewById(R.id.patientname);
            holder.txtThird = (TextView) convertView.findViewById(R.id.extension);
            holder.txtForth = (TextView) convertView.findViewById(R.id.claimno);
            holder.txtFifth = (TextView) convertView.findViewById(R.id.clstatus);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The ListView requests only positions below getCount, which keeps this get within both
        // the window and the list.
        HashMap map = list.get(position);


        // Each map must hold non-null values under CCN_No, PatName, Status, Extn and HospName,
        // because toString is called on each of them.
        holder.txtFirst.setText(map.get("CCN_No").toString());
        holder.txtSecond.setText(map.get("PatName").toString());
        holder.txtThird.setText(map.get("Status").toString());
        holder.txtForth.setText(map.get("Extn").toString());
        holder.txtFifth.setText(map.get("HospName").toString());

        return convertView;
    }
}

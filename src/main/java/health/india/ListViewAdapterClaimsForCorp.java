/*
 * Shows corporate claims a page at a time: getCount reports at most limit rows, and increaseLimit
 * raises limit by ten and refreshes the list, removing the load-more footer once every entry fits.
 * Rows come from the corpclaimlist layout and are filled from each HashMap using the same
 * ViewHolder reuse as the other claim lists.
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

/***
 * This Adapter is used for the List in the User My Claim Section.
 */
public class ListViewAdapterClaimsForCorp extends BaseAdapter {

    Activity activity;
    public ArrayList<HashMap> list;
    /**
     * Caps how many rows the ListView sees; it only grows, in steps of ten.
     */
    private int limit = 10;//By default limit initailized to 10.

    public ListViewAdapterClaimsForCorp(Activity activity, ArrayList<HashMap> list) {
        super();
        this.activity = activity;
        this.list = list;
    }

    /**
     * The caller passes its ListView and the footer button it added; with 25 entries the first
     * call sets limit to 20 and keeps the button, the second sets 30, removes the button and
     * exposes all 25 rows.
     */
    public void increaseLimit(ListView listView, Button btn) {
        limit += 10;
        if (limit >= list.size()) {
            listView.removeFooterView(btn);
        }
        // Update the list
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns the smaller of the list size and limit, so 7 entries give 7 and 40 entries give
        // 10 until increaseLimit runs.
        if(list.size() <= limit) {
            return list.size();
        }
        return limit;
    }

    @Override
    public Object getItem(int position) {
        // Negative positions, positions at or past limit, or past the list's end yield null
        // instead of an exception.
        if (position < 0 || position >= limit || position >= list.size()) {
            return null;
        } else {
            return list.get(position);
        }

    }

    @Override
    public long getItemId(int position) {

        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = activity.getLayoutInflater();


        ViewHolder holder = null;

        if (convertView == null){
            convertView = inflater.inflate(R.layout.corpclaimlist, null);
            holder = new ViewHolder();
            holder.txtFirst = (TextView) convertView.findViewById(R.id.FirstText);
            holder.txtSecond = (TextView) convertView.findViewById(R.id.patientname);
            holder.txtThird = (TextView) convertView.findViewById(R.id.extension);
            holder.txtForth = (TextView) convertView.findViewById(R.id.claimno);
            holder.txtFifth = (TextView) convertView.findViewById(R.id.clstatus);
            convertView.setTag(holder);
        }
        else{
            holder = (ViewHolder)convertView.getTag();
        }

        // Positions passed in stay below getCount, so this read is within both limit and the
        // list's size.
        HashMap map = list.get(position);
        holder.txtFirst.setText(map.get("CCN_No").toString());
        holder.txtSecond.setText(map.get("PatName").toString());
        holder.txtThird.setText(map.get("Status").toString());
        holder.txtForth.setText(map.get("Extn").toString());
        holder.txtFifth.setText(map.get("HospName").toString());

        return convertView;
    }

    private class ViewHolder
    {
        TextView txtFirst;
        TextView txtSecond;
        TextView txtThird;
        TextView txtForth;
        TextView txtFifth;
        TextView txtSix;

    }

}

/*
 * Adapts a list of policy maps into dependantlist rows showing four values plus an underlined edit
 * link. Tapping the link reports the row's position and the type "addbtn" to a listener registered
 * through setCustomButtonListner. Taps are ignored while no listener is set.
 */
package health.india;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class ListViewAdapterBroCorpMember extends BaseAdapter {
    /**
     * Each map must hold non-null values under POLICY_NO, IC_NAME, POLICYSTATUS and VALID_FROM,
     * because getView calls toString on them.
     */
    public ArrayList<HashMap> list;
    Activity activity;

    public ListViewAdapterBroCorpMember(Activity activity,
                                 ArrayList<HashMap> list) {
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
        TextView txtFirst, txtSecond, txtThird, txtForth, txtEdit;

    }

    /**
     * Null until setCustomButtonListner is called; the click handler checks for null before using
     * it.
     */
    customButtonListener customListner;

    /**
     * Callback for the edit link; this adapter always passes "addbtn" as the type.
     */
    public interface customButtonListener {
        public void onButtonClickListner(int position, String type);
    }

    public void setCustomButtonListner(customButtonListener listener) {
        this.customListner = listener;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        LayoutInflater inflater = activity.getLayoutInflater();

        // Inflates and caches the view lookups only for a new view. A recycled view's holder comes
        // back from its tag.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.dependantlist, null);
            holder = new ViewHolder();

            holder.txtFirst = (TextView) convertView
                    .findViewById(R.id.txtMemberName);
            holder.txtSecond = (TextView) convertView
                    .findViewById(R.id.txtGender);
            holder.txtThird = (TextView) convertView
                    .findViewById(R.id.txtRelation);
            holder.txtForth = (TextView) convertView
                    .findViewById(R.id.txtAge);
            holder.txtEdit = (TextView) convertView
                    .findViewById(R.id.txtEdit);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Sets the paint flags to the underline flag alone, replacing any flags the view had. This
        // is reapplied on every bind.
        holder.txtEdit.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The listener is reattached on every bind because a recycled view may have shown another
        // position. Each new listener captures the current row's position.
        holder.txtEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (customListner != null) {
                    customListner.onButtonClickListner(position, "addbtn");
                }
            }
        });
        HashMap map = list.get(position);

        // Writes the four map values into the four cached TextViews in key order.
        holder.txtFirst.setText(map.get("POLICY_NO").toString());
        holder.txtSecond.setText(map.get("IC_NAME").toString());
        holder.txtThird.setText(map.get("POLICYSTATUS").toString());
        holder.txtForth.setText(map.get("VALID_FROM").toString());


        return convertView;
    }
}

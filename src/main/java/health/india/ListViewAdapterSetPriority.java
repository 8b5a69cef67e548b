/*
 * Lists policies with a link-style priority control on each row: each HashMap supplies the policy
 * number, sum insured, balance and status shown in a setpriority row. The control's visibility
 * comes from AllowClaimPriority on the ConfigurationParameter singleton, checked on every bind,
 * and a tap on it is passed with the row's position to the listener registered through
 * setCustomButtonListner.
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

public class ListViewAdapterSetPriority extends BaseAdapter {

    ConfigurationParameter m_config = ConfigurationParameter.getInstance();
    Activity activity;
    public ArrayList<HashMap> list;
    customButtonListener customListner;

    /**
     * Implemented by the owner of the list; this adapter always passes "addbtn" as the value.
     */
    public interface customButtonListener {
        public void onButtonClickListner(int position, String value);
    }

    public ListViewAdapterSetPriority(Activity activity, ArrayList<HashMap> list) {
        super();
        this.activity = activity;
        this.list = list;
    }

    /**
     * Clicks made while no listener is set are ignored by the null check in getView.
     */
    public void setCustomButtonListner(customButtonListener listener) {
        this.customListner = listener;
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

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = activity.getLayoutInflater();

        // Copied into a final local so the click listener below can capture it.
        final int pos = position;
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.setpriority, null);
            holder = new ViewHolder();
            holder.txtFirst = (TextView) convertView.findViewById(R.id.txtPolicyName);
            holder.txtSecond = (TextView) convertView.findViewById(R.id.txtCCNNo);
            holder.txtThird = (TextView) convertView.findViewById(R.id.txtExt);
            holder.txtFourth = (TextView) convertView.findViewById(R.id.txtClaimStatus);
            holder.btnSetPriorities = (TextView) convertView.findViewById(R.id.btnSetPriorities);
            // Underlining is applied once, at inflation, and stays on recycled rows.
            holder.btnSetPriorities.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set on every bind so recycled rows follow the setting too; any value other than "Y"
        // hides the control.
        if (m_config.AllowClaimPriority.equals("Y")) {
            holder.btnSetPriorities.setVisibility(View.VISIBLE);
        } else {
            holder.btnSetPriorities.setVisibility(View.GONE);
        }

        // A new listener replaces the previous one on each bind, so a recycled view reports the
        // position it currently shows.
        holder.btnSetPriorities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customListner != null) {
                    customListner.onButtonClickListner(pos, "addbtn");
                }
            }
        });

        HashMap map = list.get(position);
        holder.txtFirst.setText(map.get("POLICY_NO").toString());
        holder.txtSecond.setText(map.get("SumInsured").toString());
        holder.txtThird.setText(map.get("BalanceSumInsured").toString());
        holder.txtFourth.setText(map.get("POLICYSTATUS").toString());

        return convertView;
    }

    private class ViewHolder {
        TextView txtFirst;
        TextView txtSecond;
        TextView txtThird;
        TextView txtFourth;
        TextView btnSetPriorities;
    }

}

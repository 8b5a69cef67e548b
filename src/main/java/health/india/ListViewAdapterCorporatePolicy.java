/*
 * Lists corporate policies: each HashMap in the list fills one corporatepolicy row with the policy
 * number, insurer name, policy status and validity dates. getView reuses recycled rows through a
 * ViewHolder kept in the view's tag, so only new rows are inflated and searched with findViewById.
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

public class ListViewAdapterCorporatePolicy extends BaseAdapter {

    Activity activity;
    /**
     * Shared with the caller; getCount and getItem read it directly, so after changing it the
     * caller needs notifyDataSetChanged for the list to update.
     */
    public ArrayList<HashMap> list;
    public ListViewAdapterCorporatePolicy(Activity activity, ArrayList<HashMap> list) {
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

        // Every position reports id 0, so ids do not tell rows apart.
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = activity.getLayoutInflater();

        ViewHolder holder = null;

        if (convertView == null){
            convertView = inflater.inflate(R.layout.corporatepolicy, null);
            holder = new ViewHolder();
            holder.txtFirst = (TextView) convertView.findViewById(R.id.txtPolicyNo);
            holder.txtSecond = (TextView) convertView.findViewById(R.id.txtINCComp);
            holder.txtThird = (TextView) convertView.findViewById(R.id.txtPolicyStatus);
            holder.txtForth = (TextView) convertView.findViewById(R.id.txtValidFrom);
            holder.txtFifth = (TextView) convertView.findViewById(R.id.txtValidTill);
            convertView.setTag(holder);
        }
        else{
            holder = (ViewHolder)convertView.getTag();
        }

        // Each map must carry non-null values for all five keys below, since each value has
        // toString called without a check.
        HashMap map = list.get(position);
        holder.txtFirst.setText(map.get("POLICY_NO").toString());//Policy Number
        holder.txtSecond.setText(map.get("IC_NAME").toString());//Insurance Company Name
        holder.txtThird.setText(map.get("POLICYSTATUS").toString());//Policy Status
        holder.txtForth.setText(map.get("VALID_FROM").toString());//Valid From
        holder.txtFifth.setText(map.get("VALID_TILL").toString());//Valid Till

        return convertView;
    }

    /**
     * Caches the five TextViews of one row; created once per inflated view and reused when the
     * view is recycled.
     */
    private class ViewHolder
    {
        TextView txtFirst;
        TextView txtSecond;
        TextView txtThird;
        TextView txtForth;
        TextView txtFifth;


    }

}

/*
 * Adapts a list of maps, one per policy, into activememberdetail rows showing policy number, sum
 * insured, balance sum insured and policy status. Rows are recycled through a ViewHolder stored in
 * each view's tag.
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

public class ListViewAdapterActiveMember extends BaseAdapter {
    /**
     * Each map must hold non-null values under POLICY_NO, SumInsured, BalanceSumInsured and
     * POLICYSTATUS, because getView calls toString on each of them.
     */
    public ArrayList<HashMap> list;
    Activity activity;

    public ListViewAdapterActiveMember(Activity activity,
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
        TextView txtFirst, txtSecond, txtThird, txtForth;

    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        LayoutInflater inflater = activity.getLayoutInflater();

        // A new view is inflated and its child lookups cached only when there is nothing to
        // recycle. A recycled view's holder comes back from its tag.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.activememberdetail, null);
            holder = new ViewHolder();

            holder.txtFirst = (TextView) convertView.findViewById(R.id.txtPolicyName);
            holder.txtSecond = (TextView) convertView.findViewById(R.id.txtSumInsured);
            holder.txtThird = (TextView) convertView.findViewById(R.id.txtBalanceSumInsured);
            holder.txtForth = (TextView) convertView.findViewById(R.id.txtPolicyStatus);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HashMap map = list.get(position);

        // Writes the four map values into the four cached TextViews in key order.
        holder.txtFirst.setText(map.get("POLICY_NO").toString());
        holder.txtSecond.setText(map.get("SumInsured").toString());
        holder.txtThird.setText(map.get("BalanceSumInsured").toString());
        holder.txtForth.setText(map.get("POLICYSTATUS").toString());


        return convertView;
    }
}

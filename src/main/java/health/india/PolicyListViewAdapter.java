/*
 * Fills policy_test_list_row views from a list of HashMaps keyed by PolicyConstants, one map per
 * row, reusing rows through a tagged ViewHolder. A row whose member cell reads "MEMBER ID" or
 * whose name cell reads "NAME" gets header styling. Whether the three sum columns are filled or
 * hidden depends on the first entry of m_config.policy_cover_type and on the login type kept in
 * the HPPref preferences.
 */
package health.india;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class PolicyListViewAdapter extends BaseAdapter {
    Activity activity;
    /**
     * Each map needs the member and name keys, plus the three sum keys whenever they are shown; a
     * missing key yields null and toString throws.
     */
    public ArrayList<HashMap> list;
    ConfigurationParameter m_config=ConfigurationParameter.getInstance();

    public PolicyListViewAdapter(Activity activity, ArrayList<HashMap> list) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        LayoutInflater inflater = activity.getLayoutInflater();

        // Views are inflated only when no recycled row is offered; the holder is stored as the tag
        // so later calls skip the lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.policy_test_list_row, null);

            holder = new ViewHolder();
            holder.txtZero = (TextView) convertView.findViewById(R.id.ZeroText);
            holder.txtFirst = (TextView) convertView.findViewById(R.id.FirstText);
            holder.txtSumIns = (TextView) convertView.findViewById(R.id.SumInsured);
            holder.txtCbAmt = (TextView) convertView.findViewById(R.id.cbAmt);
            holder.txBItSumIns = (TextView) convertView.findViewById(R.id.BalanceSumInsured);

            holder.linearlayout_BalanceSum = (LinearLayout) convertView.findViewById(R.id.linearlayout_BalanceSum);
            holder.linearlayout_CBAmt = (LinearLayout) convertView.findViewById(R.id.linearlayout_CBAmt);
            holder.linearlayout_sumInsurance = (LinearLayout) convertView.findViewById(R.id.linearlayout_sumInsurance);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        HashMap map = list.get(position);

        holder.txtZero.setText(map.get(PolicyConstants.ZERO_COLUMN).toString());
        // Header detection is by cell text: exact, case-sensitive "MEMBER ID" here and "NAME"
        // below.
        if (map.get(PolicyConstants.ZERO_COLUMN).toString().equals("MEMBER ID")) {

            holder.txtZero.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtZero.setBackgroundColor(Color.parseColor("#4c66a4"));
            holder.txtZero.setGravity(Gravity.CENTER);

        }

        holder.txtFirst.setText(map.get(PolicyConstants.FIRST_COLUMN).toString());
        if (map.get(PolicyConstants.FIRST_COLUMN).toString().equals("NAME")) {

            holder.txtFirst.setTextColor(Color.parseColor("#FFFFFF"));
            holder.txtFirst.setBackgroundColor(Color.parseColor("#4c66a4"));
            holder.txtFirst.setGravity(Gravity.CENTER);

        }

        // Read on every row; when no login type is stored the default "I" takes the show-sums
        // branch.
        SharedPreferences preferences=activity.getSharedPreferences("HPPref",Context.MODE_PRIVATE);

        String active_login_code=preferences.getString("logintype","I");

        // Only index 0 of policy_cover_type is consulted, so one cover type governs all rows; the
        // test accepts just these two spellings.
        if (m_config.policy_cover_type[0].equals("Floater") || m_config.policy_cover_type[0].equals("FLOATER")) {

            if(active_login_code.equals("I")) {
                holder.txtSumIns.setText(map.get(PolicyConstants.SUMINSURED).toString());
                holder.txtCbAmt.setText(map.get(PolicyConstants.CBAMT).toString());
                holder.txBItSumIns.setText(map.get(PolicyConstants.BISUMINSURED).toString());

            }
            else {
                // Non-"I" logins on a floater policy hide the values and their containers.
                holder.txtSumIns.setVisibility(View.GONE);
                holder.txtCbAmt.setVisibility(View.GONE);
                holder.txBItSumIns.setVisibility(View.GONE);

                holder.linearlayout_sumInsurance.setVisibility(View.GONE);
                holder.linearlayout_CBAmt.setVisibility(View.GONE);
                holder.linearlayout_BalanceSum.setVisibility(View.GONE);

            }

        }
        // Individual cover fills the sums for every login type; a value matching neither branch
        // leaves the sum views as inflated or recycled.
        if (m_config.policy_cover_type[0].equals("Individual") || m_config.policy_cover_type[0].equals("INDIVIDUAL")) {

            holder.txtSumIns.setText(map.get(PolicyConstants.SUMINSURED).toString());
            holder.txtCbAmt.setText(map.get(PolicyConstants.CBAMT).toString());
            holder.txBItSumIns.setText(map.get(PolicyConstants.BISUMINSURED).toString());

        }


        return convertView;
    }

    /**
     * Caches the row's views so getView does not search the layout for each bind.
     */
    private class ViewHolder {

        TextView txtZero;
        TextView txtFirst;
        TextView txtSumIns;
        TextView txtCbAmt;
        TextView txBItSumIns;

        LinearLayout linearlayout_BalanceSum;
        LinearLayout linearlayout_CBAmt;
        LinearLayout linearlayout_sumInsurance;

    }
}

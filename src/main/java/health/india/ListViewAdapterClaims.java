/*
 * Feeds a ListView with claim rows, copying the string-keyed values of each HashMap in the list
 * into the TextViews of a claims_list_row layout. The adapter holds the caller's list by
 * reference, so changes to it show after the list is refreshed. getView inflates a row only when
 * no recycled view is offered, caches its children in a ViewHolder stored as the view's tag, and
 * rebinds recycled views from the map at the new position.
 */
package health.india;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/***
 * This Adapter is used for the List in the User My Claim Section.
 */
public class ListViewAdapterClaims extends BaseAdapter {

    Activity activity;
    /**
     * Every map here must hold a non-null value for each key read in getView, because toString is
     * called on each value without a check.
     */
    public ArrayList<HashMap> list;
    public ListViewAdapterClaims(Activity activity, ArrayList<HashMap> list) {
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

        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = activity.getLayoutInflater();


        ViewHolder holder = null;

        // A null convertView means no row is free for reuse; otherwise the tag set below already
        // holds that view's ViewHolder, which saves repeating findViewById while scrolling.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.claims_list_row, null);
            holder = new ViewHolder();
            holder.txtFirst = (TextView) convertView.findViewById(R.id.FirstText);
            holder.txtSecond = (TextView) convertView.findViewById(R.id.patientname);
            holder.txtThird = (TextView) convertView.findViewById(R.id.extension);
            holder.txtForth = (TextView) convertView.findViewById(R.id.claimno);
            holder.txtFifth = (TextView) convertView.findViewById(R.id.clstatus);
            holder.txtSix = (TextView) convertView.findViewById(R.id.claimtype);
            holder.txtPaidAmt = (TextView) convertView.findViewById(R.id.txtPaidAmt);
            holder.linearlayout_paidAmt = (LinearLayout) convertView.findViewById(R.id.linearlayout_paidAmt);
            convertView.setTag(holder);
        }
        else{
            holder = (ViewHolder)convertView.getTag();
        }

        HashMap map = list.get(position);
        holder.txtFirst.setText(map.get("CCN_No").toString());
        holder.txtSecond.setText(map.get("PatName").toString());
        holder.txtThird.setText(map.get("Status").toString());
        holder.txtForth.setText(map.get("Extn").toString());
        holder.txtFifth.setText(map.get("HospName").toString());
        holder.txtSix.setText(map.get("claimtype").toString());
        // The paid-amount row appears only when idclaimtype is the string "3"; the else branch
        // hides it again because a recycled view may still show it from an earlier row.
        if (map.get("idclaimtype").toString().equals("3")){
            holder.linearlayout_paidAmt.setVisibility(View.VISIBLE);
            holder.txtPaidAmt.setText(map.get("paidAmt").toString());
        }else{
            holder.linearlayout_paidAmt.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches one inflated row's child views so it can be rebound without looking them up again.
     */
    private class ViewHolder
    {
        TextView txtFirst;
        TextView txtSecond;
        TextView txtThird;
        TextView txtForth;
        TextView txtFifth;
        TextView txtSix;
        TextView txtPaidAmt;
        LinearLayout linearlayout_paidAmt;
    }

}

/*
 * Lists detail entries of a corporate claim: each HashMap in the list supplies the claim status
 * and the claimed, payable, bill and deduction amounts shown in a corporateclaimdetail row. Rows
 * are inflated once, their TextViews cached in a ViewHolder attached as the view's tag, and
 * recycled views are rebound from the map at the given position.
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

public class ListViewAdapterCorpClaimDetail extends BaseAdapter
{
    Activity activity;
    /**
     * Held by reference, not copied; each map must hold non-null values for the five keys read in
     * getView, since toString is called on them directly.
     */
    public ArrayList<HashMap> list;
    public ListViewAdapterCorpClaimDetail(Activity activity, ArrayList<HashMap> list) {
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

        // Only a fresh view needs inflating and a new holder; a recycled one already carries its
        // holder as its tag.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.corporateclaimdetail, null);
            holder = new ViewHolder();
            holder.txtFirst = (TextView) convertView.findViewById(R.id.txtClaimStatus);
            holder.txtThird = (TextView) convertView.findViewById(R.id.txtClaimedAmt);
            holder.txtForth = (TextView) convertView.findViewById(R.id.txtPayableAmt);
            holder.txtFifth = (TextView) convertView.findViewById(R.id.txtBillAmt);
            holder.txtSix = (TextView) convertView.findViewById(R.id.txtDeductionAmt);
            convertView.setTag(holder);
        }
        else{
            holder = (ViewHolder)convertView.getTag();
        }

        // Amounts appear as the string forms of the map values, with no number formatting applied.
        HashMap map = list.get(position);
        holder.txtFirst.setText(map.get("ClaimStatus").toString());
        holder.txtThird.setText(map.get("ClaimedAmount").toString());
        holder.txtForth.setText(map.get("PayableAmount").toString());
        holder.txtFifth.setText(map.get("BillAmt").toString());
        holder.txtSix.setText(map.get("DeductionAmount").toString());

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

/*
 * Shows policies as a single-choice list: each row prints the policy number, type, dates and
 * insurer name from a string map and carries a radio button. The checked row follows
 * m_config.Policylist_SelectedItem. selectedPosition is copied from that value when the adapter is
 * built, and it drives getSelectedItem, deleteSelectedPosition and itemCheckChanged. A caller that
 * moves the selection must therefore update both for the mark and the returned item to agree.
 */
package health.india;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter class extends with BaseAdapter
 */
public class PolicyNoListAdapter extends BaseAdapter {
    ConfigurationParameter m_config=ConfigurationParameter.getInstance();
    /**
     * Initialised once from the config; -1 means nothing is selected, and later config changes do
     * not reach it.
     */
    public int selectedPosition=m_config.Policylist_SelectedItem;


    public PolicyNoListAdapter(Context context,
                               ArrayList<HashMap<String, String>> results) {
        this.context = context;
        this.arrayList = results;
        inflater = LayoutInflater.from(this.context);

    }

    private Context context;
    /**
     * Each map is read by the keys PolicyNo, PolicyType, PolicyStartDate, PolicyEndDate and
     * ICName; a missing key shows as empty text.
     */
    private ArrayList<HashMap<String, String>> arrayList;
    private LayoutInflater inflater;
    private boolean isListView;

    /**
     * Create ViewHolder Class to increase ListView Scroll Smooth
     */
    private class ViewHolder {
        private TextView txtPolicyno, txtPolicyStart,txtPolicyType,txtPolicyEnd,txtInsuranceCompany;
        private RadioButton radioButton;
        FrameLayout frameLayout_main;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return arrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;
        if (view == null) {

            holder = new ViewHolder();

            /**
             * Start inflating list_policyno.xml file and load all views
             */
            view = this.inflater.inflate(R.layout.list_policyno, viewGroup,
                    false);

            holder.txtPolicyno = (TextView) view.findViewById(R.id.txtPolicyno);
            holder.txtPolicyType= (TextView) view.findViewById(R.id.txtPolicyType);
            holder.txtPolicyStart= (TextView) view.findViewById(R.id.txtPolicyStart);
            holder.txtPolicyEnd= (TextView) view.findViewById(R.id.txtPolicyEnd);
            holder.txtInsuranceCompany= (TextView) view.findViewById(R.id.txtInsuranceCompany);

            holder.radioButton = (RadioButton) view.findViewById(R.id.radio_button);
            holder.frameLayout_main=(FrameLayout)view.findViewById(R.id.frameLayout_main);

            holder.txtPolicyno.setTypeface(Typeface.DEFAULT_BOLD);

            // store the holder with the view.
            view.setTag(holder);

        } else {

            // else load stored holder object.
            holder = (ViewHolder) view.getTag();
        }

        /**
         * set item values into its particular views
         */
        holder.txtPolicyno.setText(arrayList.get(position).get("PolicyNo"));
        holder.txtPolicyType.setText(arrayList.get(position).get("PolicyType"));
        holder.txtPolicyStart.setText(arrayList.get(position).get("PolicyStartDate"));
        holder.txtPolicyEnd.setText(arrayList.get(position).get("PolicyEndDate"));
        holder.txtInsuranceCompany.setText(arrayList.get(position).get("ICName"));

        holder.radioButton.setChecked(position == m_config.Policylist_SelectedItem); // Set check for selected position

        // The row index is stored on three views so any click handler attached to them can recover
        // it with getTag.
        holder.radioButton.setTag(position);
        holder.txtPolicyno.setTag(position);
        holder.frameLayout_main.setTag(position);

        return view;
    }



    /**
     * Changing selectedPosition alone does not move the radio mark, because getView checks against
     * the config value; a null argument fails on unboxing.
     */
    public void itemCheckChanged(Integer position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
    public String getSelectedItem() {
        String s = "";
        // Returns an empty string when nothing is selected; otherwise selectedPosition must be a
        // valid index, e.g. 2 in a three-row list gives that row's PolicyNo.
        if (selectedPosition != -1) {
            s = arrayList.get(selectedPosition).get("PolicyNo");
        }
        return s;
    }
    public void deleteSelectedPosition() {
        if (selectedPosition != -1) {
            // selectedPosition is an int, so this removes by index; resetting to -1 makes a second
            // call a no-op.
            arrayList.remove(selectedPosition);
            selectedPosition = -1;
            notifyDataSetChanged();
        }
    }
}

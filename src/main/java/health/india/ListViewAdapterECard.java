/*
 * Builds e-card rows: each HashMap in the list fills a viewecard layout with policy, member,
 * insurer, relationship and expiry details. Two values from the "HPPref" shared preferences shape
 * the row: a boolean under ConfigurationParameter.IdLogin picks the label of the employee code
 * field when a row is first inflated, and the logintype string, read on every bind, decides
 * whether the corporate name and employee ID rows appear. The validity and birth date rows are
 * hidden when a row is created, and nothing here shows them again.
 */
package health.india;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/***
 * This Adapter is used for the List in the User ECard View Section.
 */
public class ListViewAdapterECard extends BaseAdapter {

    Activity activity;
    public ArrayList<HashMap> list;
    ConfigurationParameter m_config = ConfigurationParameter.getInstance();
    /**
     * Opened once in the constructor and read only when a new row is inflated.
     */
    SharedPreferences preferences;

    public ListViewAdapterECard(Activity activity, ArrayList<HashMap> list) {
        super();
        this.activity = activity;
        this.list = list;
        preferences = this.activity.getSharedPreferences("HPPref", Context.MODE_PRIVATE);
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

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.viewecard, null);
            holder = new ViewHolder();
            holder.linearlayout_CorpName = (LinearLayout) convertView.findViewById(R.id.linearlayout_CorpName);
            holder.linearlayout_employeeID = (LinearLayout) convertView.findViewById(R.id.linearlayout_employeeID);
            holder.linearValid = (LinearLayout) convertView.findViewById(R.id.linearValid);
            holder.linear_BirthDate = (LinearLayout) convertView.findViewById(R.id.linearBirthDate);
            // Hidden only at creation; recycled rows keep this state because nothing later in
            // getView changes it.
            holder.linearValid.setVisibility(View.GONE);
            holder.linear_BirthDate.setVisibility(View.GONE);
            holder.corporateName = (TextView) convertView.findViewById(R.id.txtCorporateName);
            holder.txtFirst = (TextView) convertView.findViewById(R.id.txtecpono);
            holder.txtSecond = (TextView) convertView.findViewById(R.id.txtecmemid);
            holder.txtThird = (TextView) convertView.findViewById(R.id.txtecempid);
            holder.txtForth = (TextView) convertView.findViewById(R.id.txtecname);
            holder.txtFIFTH = (TextView) convertView.findViewById(R.id.txtecage);
            holder.txtFive = (TextView) convertView.findViewById(R.id.txtecgen);
            holder.txtSix = (TextView) convertView.findViewById(R.id.txtecdob);
            holder.txtNine = (TextView) convertView.findViewById(R.id.txtInc);
            holder.txtTen = (TextView) convertView.findViewById(R.id.txtRelation);
            holder.txtEleven = (TextView) convertView.findViewById(R.id.txtExpiry);
            holder.txtEmployeeCodeDisplay = (TextView) convertView.findViewById(R.id.txtEmployeeCodeDisplay);

            // The label is fixed when the row is inflated, so a recycled row keeps the label
            // chosen for it even if the preference changes afterwards.
            if (preferences.getBoolean(ConfigurationParameter.IdLogin, false)) {
                holder.txtEmployeeCodeDisplay.setText(activity.getResources().getString(R.string.loginID));
            } else {
                holder.txtEmployeeCodeDisplay.setText("Employee ID");
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every map must hold non-null values for each key read below; the corporate name and
        // employee ID keys are needed only when the login type is not "I".
        HashMap map = list.get(position);
        holder.txtFirst.setText(map.get("mcpono").toString());//Policy Number
        holder.txtSecond.setText(map.get("mcmemid").toString());//ID NO
        holder.txtForth.setText(map.get("mcname").toString());//Member Name
        holder.txtFIFTH.setText(map.get("mcage").toString());//Age
        holder.txtFive.setText(map.get("mcgen").toString());//Gender
        holder.txtSix.setText(map.get("mcdob").toString());//Birthdate
        holder.txtNine.setText(map.get("mcicname").toString());//Insurance Company Name
        holder.txtTen.setText(map.get("mcrelation").toString());//Employee Relationship
        holder.txtEleven.setText(map.get("mcExpiry").toString());//Expiry Date of the Plan
        holder.txtNine.setTypeface(Typeface.DEFAULT_BOLD);

        // This local lookup hides the field of the same name and reads logintype again on each
        // bind; a missing value counts as "I".
        SharedPreferences preferences = activity.getSharedPreferences("HPPref", Context.MODE_PRIVATE);
        String type = preferences.getString("logintype", "I");
        // For "I" both corporate rows are hidden and their text is left untouched; any other value
        // shows both rows and fills them from mccorpName and mcempid.
        if (type.equals("I")) {
            holder.linearlayout_CorpName.setVisibility(View.GONE);
            holder.linearlayout_employeeID.setVisibility(View.GONE);
        } else {
            holder.linearlayout_CorpName.setVisibility(View.VISIBLE);
            holder.linearlayout_employeeID.setVisibility(View.VISIBLE);
            holder.corporateName.setText(map.get("mccorpName").toString());
            holder.txtThird.setText(map.get("mcempid").toString());
        }

        return convertView;
    }

    /**
     * Holds one row's text fields and the four section layouts whose visibility getView sets.
     */
    private class ViewHolder {
        TextView txtFirst;
        TextView txtSecond;
        TextView txtThird;
        TextView txtForth;
        TextView txtFIFTH;
        TextView txtFive;
        TextView txtSix;
        TextView txtSeven;
        TextView txtEight;
        TextView txtNine;
        TextView txtTen;
        TextView txtEleven;
        LinearLayout linearValid;
        LinearLayout linear_BirthDate;
        LinearLayout linearlayout_CorpName;
        LinearLayout linearlayout_employeeID;
        TextView corporateName;
        TextView txtEmployeeCodeDisplay;

    }
}

/*
 * Supplies list rows showing a city name and a check box, both taken from a CityDataModel. getView
 * reads from beanList, the list currently shown. The filter always searches mStringFilterList,
 * which keeps the constructor's list, so both narrowing a search and clearing it start from the
 * full set. publishResults swaps beanList and calls notifyDataSetChanged so the list redraws.
 */
package health.india;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter listing cities with a check box, filterable by city name.
 */

public class CustomCityAdapter extends BaseAdapter implements Filterable {
    private List<CityDataModel> beanList;
    private Context context;
    private LayoutInflater inflater=null;
    ValueFilter valueFilter;
    /**
     * Assigned only in the constructor, so every search runs over the list first passed in.
     */
    List<CityDataModel> mStringFilterList;

    public CustomCityAdapter(Context context, List<CityDataModel> beanList)
    {
        this.context = context;
        this.beanList = beanList;
        mStringFilterList = beanList;
    }

    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public Object getItem(int position) {
        return beanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates a fresh row on every call without using convertView, then fills the name and
        // check state from the item at position in beanList.
        final ViewHolder holder = new ViewHolder();

        View vi= LayoutInflater.from(parent.getContext()).inflate(R.layout.city_rowitem,parent,false);

        holder.txtName = (TextView) vi.findViewById(R.id.txtName);

        holder.checkBox  = (CheckBox) vi.findViewById(R.id.checkBox);

        vi.setTag(holder);

        CityDataModel data = beanList.get(position);
        holder.txtName.setText(data.getName());
        holder.checkBox.setChecked(data.isChecked());

        return vi;
    }

    @Override
    public Filter getFilter()
    {
        // Created on first use and kept, so repeated getFilter calls return the same filter.
        if (valueFilter == null)
        {

            valueFilter = new ValueFilter();
        }

        return valueFilter;
    }


    private class ValueFilter extends Filter
    {
        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint)
        {
            Filter.FilterResults results = new Filter.FilterResults();
            // The match is a case-insensitive substring test. With constraint "del", "New Delhi"
            // matches because "NEW DELHI" contains "DEL". A null or empty constraint restores the
            // full original list.
            if (constraint != null && constraint.length() > 0)
            {
                List<CityDataModel> filterList = new ArrayList<CityDataModel>();

                for (int i = 0; i < mStringFilterList.size(); i++)
                {
                    if ((mStringFilterList.get(i).getName().toUpperCase())
                            .contains(constraint.toString().toUpperCase()))
                    {
                        // Each match is a new CityDataModel built from the original's position,
                        // name and checked state.
                        filterList.add(new CityDataModel(mStringFilterList.get(i).getPosition(),mStringFilterList.get(i).getName(),mStringFilterList.get(i).isChecked()));
                    }
                }
                results.count = filterList.size();
                results.values = filterList;
            } else
            {
                results.count = mStringFilterList.size();
                results.values = mStringFilterList;
            }
            return results;

        }
        //Invoked in the UI thread to publish the filtering results in the user interface.
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results)
        {
            // beanList now refers to the filtered list, or to the original list when the
            // constraint was empty. notifyDataSetChanged makes the list call getCount and getView
            // again.
            beanList = (ArrayList<CityDataModel>) results.values;
            notifyDataSetChanged();
        }
    }
    private static class ViewHolder
    {
        TextView txtName;
        CheckBox checkBox;
    }
}

/*
 * Shows a searchable list of hospitals built from the parallel arrays held by the
 * ConfigurationParameter singleton. onCreate installs the font interceptor, copies each array
 * index into a HospitalListModel, and hands that list to HospitalAdapter. The adapter binds the
 * rows and hides optional fields that are empty. The options menu wires a SearchView: each query
 * runs the adapter's filter, which swaps the visible list and toggles the no-data text. Taps on a
 * row's website or map link call back into the activity to start a browser or maps intent.
 */
package health.india;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

public class HospitalAddressList extends AppCompatActivity {

    /**
     * Singleton that supplies the hospital arrays; it is read once, in onCreate.
     */
    ConfigurationParameter m_config;
    /**
     * Shown by publishResults only when a search leaves no rows, and hidden again otherwise.
     */
    TextView txtNoData;
    private RecyclerView recyclerView;
    private HospitalAdapter mAdapter;
    /**
     * Full, unfiltered list. The adapter keeps this same instance as its source, so filtering
     * never removes items from it.
     */
    ArrayList<HospitalListModel> arraylist = new ArrayList<>();

    private SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String font_name = getResources().getString(R.string.font_name);
        // The interceptor must be in place before setContentView, so that inflating the layout
        // applies the default font path taken from resources. attachBaseContext supplies the
        // wrapped context that the interceptor works through.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath(font_name)
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        setContentView(R.layout.activity_hospitallist);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setTitle("Hospital Address");
        // Pressing the toolbar's navigation icon behaves like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        m_config = ConfigurationParameter.getInstance();
        txtNoData = (TextView) findViewById(R.id.txtNoData);

        Log.e("m_config.hospaddr.length", "" + m_config.hospaddr.length);

        // The loop is bounded by hospaddr's length, so every other array read here must be at
        // least that long or an index exception is thrown. Index i ties the nine values of one
        // hospital together across the arrays.
        for (int i = 0; i < m_config.hospaddr.length; i++) {
            HospitalListModel hospitalListModel = new HospitalListModel(m_config.hosplist[i], m_config.hospaddr[i], m_config.hospState[i], m_config.hospCity[i], m_config.pin[i]
                    , m_config.Address_2[i], m_config.Address_Area[i], m_config.Hospital_WebSite[i], m_config.LandMark[i]);
            arraylist.add(hospitalListModel);
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // Passing arraylist itself makes the adapter's unfiltered source and this field the same
        // list.
        mAdapter = new HospitalAdapter(this, arraylist);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }

    public void openWebPage(String url) {
        Uri webpage = Uri.parse(url);

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            webpage = Uri.parse("http://" + url);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        // If no installed app can handle the URI, the tap does nothing instead of throwing
        // ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Links the SearchView to this activity's searchable configuration registered with the
        // system search service.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Lifting the width cap lets the expanded search field use the whole toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint("Hospital Name | City");

        // listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // The filter runs asynchronously. Returning false still lets the SearchView carry out
            // its default submit action.
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                mAdapter.getFilter().filter(query);
                return false;
            }

            // Every keystroke refilters starting from the full list, so deleting characters widens
            // the results again.
            @Override
            public boolean onQueryTextChange(String query) {
                // filter recycler view when text is changed
                mAdapter.getFilter().filter(query);
                return false;
            }
        });
        return true;
    }

    /**
     * The search item is consumed here because its action view already handles expansion. Other
     * items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_search) {
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Wrapping the base context is what lets ViewPump intercept view inflation in this activity.
     * Without it, the font configuration set in onCreate would not be applied.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Holds one hospital's nine text values, copied from the config arrays. Only name and city are
     * searched. The second address line, area, landmark and website may be null or blank, and
     * their rows are then hidden. Being a non-static inner class, each instance holds a reference
     * to the activity.
     */
    public class HospitalListModel {

        private String hosp_name;
        private String hosp_address;
        private String hosp_state;
        private String hosp_city;
        private String hosp_pincode;
        private String hosp_address_2;
        private String hosp_address_Area;
        private String hosp_webSite;
        private String hosp_landMark;

        public HospitalListModel(String hosp_name, String hosp_address, String hosp_state, String hosp_city, String hosp_pincode, String hosp_address_2, String hosp_address_Area, String hosp_webSite, String hosp_landMark) {
            this.hosp_name = hosp_name;
            this.hosp_address = hosp_address;
            this.hosp_state = hosp_state;
            this.hosp_city = hosp_city;
            this.hosp_pincode = hosp_pincode;
            this.hosp_address_2 = hosp_address_2;
            this.hosp_address_Area = hosp_address_Area;
            this.hosp_webSite = hosp_webSite;
            this.hosp_landMark = hosp_landMark;
        }

        public String getHosp_name() {
            return hosp_name;
        }

        public void setHosp_name(String hosp_name) {
            this.hosp_name = hosp_name;
        }

        public String getHosp_address() {
            return hosp_address;
        }

        public void setHosp_address(String hosp_address) {
            this.hosp_address = hosp_address;
        }

        public String getHosp_state() {
            return hosp_state;
        }

        public void setHosp_state(String hosp_state) {
            this.hosp_state = hosp_state;
        }

        public String getHosp_city() {
            return hosp_city;
        }

        public void setHosp_city(String hosp_city) {
            this.hosp_city = hosp_city;
        }

        public String getHosp_pincode() {
            return hosp_pincode;
        }

        public void setHosp_pincode(String hosp_pincode) {
            this.hosp_pincode = hosp_pincode;
        }

        public String getHosp_address_2() {
            return hosp_address_2;
        }

        public void setHosp_address_2(String hosp_address_2) {
            this.hosp_address_2 = hosp_address_2;
        }

        public String getHosp_address_Area() {
            return hosp_address_Area;
        }

        public void setHosp_address_Area(String hosp_address_Area) {
            this.hosp_address_Area = hosp_address_Area;
        }

        public String getHosp_webSite() {
            return hosp_webSite;
        }

        public void setHosp_webSite(String hosp_webSite) {
            this.hosp_webSite = hosp_webSite;
        }

        public String getHosp_landMark() {
            return hosp_landMark;
        }

        public void setHosp_landMark(String hosp_landMark) {
            this.hosp_landMark = hosp_landMark;
        }
    }

    /**
     * Keeps two lists: contactList is the full source, and contactListFiltered is what rows are
     * bound from and counted against. Filtering replaces only the second list.
     */
    class HospitalAdapter extends RecyclerView.Adapter<HospitalAdapter.MyViewHolder> implements Filterable {

        private Context context;
        private List<HospitalListModel> contactList;
        private List<HospitalListModel> contactListFiltered;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            /**
             * Field initializers run after super(view) completes, so itemView is already set when
             * these lookups happen.
             */
            TextView txtHospName = itemView.findViewById(R.id.txtHospName);
            TextView txtHosAddress = itemView.findViewById(R.id.txtHosAddress);
            TextView txtState = itemView.findViewById(R.id.txtState);
            TextView txtCity = itemView.findViewById(R.id.txtCity);
            TextView txtPincode = itemView.findViewById(R.id.txtPincode);
            TextView txt_showmap = itemView.findViewById(R.id.txt_showmap);
            TextView txtHosAddress1 = itemView.findViewById(R.id.txtHosAddress1);
            TextView txtHosAddressArea = itemView.findViewById(R.id.txtHosAddressArea);
            TextView txtLandmark = itemView.findViewById(R.id.txtLandmark);
            TextView txtHosWebsite = itemView.findViewById(R.id.txtHosWebsite);
            LinearLayout linear_hospAdd1;
            LinearLayout linear_addressArea;
            LinearLayout linear_landmark;
            LinearLayout linear_website;

            public MyViewHolder(View view) {
                super(view);
                txtHospName.setTypeface(Typeface.DEFAULT_BOLD);
                linear_hospAdd1 = (LinearLayout) itemView.findViewById(R.id.linear_hospAdd1);
                linear_addressArea = (LinearLayout) itemView.findViewById(R.id.linear_addressArea);
                linear_landmark = (LinearLayout) itemView.findViewById(R.id.linear_landmark);
                linear_website = (LinearLayout) itemView.findViewById(R.id.linear_website);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
        }

        public HospitalAdapter(Context context, List<HospitalListModel> contactList) {
            this.context = context;
            this.contactList = contactList;
            // Both references start as the same list, so every hospital is shown until a filter
            // first runs.
            this.contactListFiltered = contactList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
            // only so that the layout params resolve.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.hospitaladdress_list_item, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {

            // Rows are read from the filtered list so that positions agree with getItemCount.
            final HospitalListModel hospitalListModel = contactListFiltered.get(position);


            holder.txtHospName.setText(hospitalListModel.getHosp_name());
            holder.txtHosAddress.setText(hospitalListModel.getHosp_address());
            holder.txtState.setText(hospitalListModel.getHosp_state());
            holder.txtCity.setText(hospitalListModel.getHosp_city());
            holder.txtPincode.setText(hospitalListModel.getHosp_pincode());

            // Each optional block is shown only when its value is non-null and not
            // whitespace-only. The GONE branch matters because a holder may still be showing
            // another row's field.
            if (hospitalListModel.getHosp_address_2() != null && (!hospitalListModel.getHosp_address_2().trim().isEmpty())) {
                holder.linear_hospAdd1.setVisibility(View.VISIBLE);
                holder.txtHosAddress1.setText(hospitalListModel.getHosp_address_2());
            } else {
                holder.linear_hospAdd1.setVisibility(View.GONE);
            }

            if (hospitalListModel.getHosp_address_Area() != null && (!hospitalListModel.getHosp_address_Area().trim().isEmpty())) {
                holder.linear_addressArea.setVisibility(View.VISIBLE);
                holder.txtHosAddressArea.setText(hospitalListModel.getHosp_address_Area());
            } else {
                holder.linear_addressArea.setVisibility(View.GONE);
            }

            if (hospitalListModel.getHosp_landMark() != null && (!hospitalListModel.getHosp_landMark().trim().isEmpty())) {
                holder.linear_landmark.setVisibility(View.VISIBLE);
                holder.txtLandmark.setText(hospitalListModel.getHosp_landMark());
            } else {
                holder.linear_landmark.setVisibility(View.GONE);
            }

            if (hospitalListModel.getHosp_webSite() != null && (!hospitalListModel.getHosp_webSite().trim().isEmpty())) {
                holder.linear_website.setVisibility(View.VISIBLE);
                holder.txtHosWebsite.setText(hospitalListModel.getHosp_webSite());
                // OR-ing keeps the view's existing paint flags and adds the underline.
                holder.txtHosWebsite.setPaintFlags(holder.txtHosWebsite.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                holder.txtHosWebsite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openWebPage(hospitalListModel.getHosp_webSite());
                    }
                });
            } else {
                holder.linear_website.setVisibility(View.GONE);
            }

            holder.txt_showmap.setPaintFlags(holder.txtHosWebsite.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.txt_showmap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // For example, address "5 Main Rd", state "Goa" and pincode "403001" give "5
                    // Main Rd, Goa-403001.". The hospital name and ", " go in front, and the whole
                    // string is URI-encoded into a geo:0,0?q= search query. City, area and
                    // landmark are not part of the query.
                    String address_map = hospitalListModel.getHosp_address() + ", " + hospitalListModel.getHosp_state() + "-" + hospitalListModel.getHosp_pincode() + ".";
                    Toast.makeText(HospitalAddressList.this, "Redirect to Google Map", Toast.LENGTH_LONG).show();
                    Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(hospitalListModel.getHosp_name() + ", " + address_map));
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    // Limits the intent to the maps app package named here instead of offering a
                    // chooser.
                    mapIntent.setPackage("com.google.android.apps.maps");
                    startActivity(mapIntent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the filtered list, so the row count shrinks and grows with the search.
            return contactListFiltered.size();
        }

        @Override
        public Filter getFilter() {
            // A new Filter is built on each call. Each pass reads contactList, never the result of
            // an earlier pass.
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    String charString = charSequence.toString();
                    List<HospitalListModel> result;
                    // An empty query returns the full list object itself. Any other query keeps
                    // rows whose name or city contains it, ignoring case; for example, "pun" keeps
                    // a hospital in "Pune" even when its name lacks those letters.
                    if (charString.isEmpty()) {
                        result = contactList;
                    } else {
                        List<HospitalListModel> filteredList = new ArrayList<>();
                        for (HospitalListModel search : contactList) {
                            if (search.getHosp_name().toLowerCase().contains(charString.toLowerCase()) || search.getHosp_city().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(search);
                            }
                        }
                        Log.i("filteredList.size", "---" + filteredList.size());
                        result = filteredList;
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = result;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // performFiltering runs on a worker thread, and this method runs afterwards on
                    // the UI thread. That is why the list swap, notifyDataSetChanged and the
                    // no-data toggle all happen here.
                    contactListFiltered = (ArrayList<HospitalListModel>) filterResults.values;
                    notifyDataSetChanged();
                    if (contactListFiltered.size() == 0)
                        txtNoData.setVisibility(View.VISIBLE);
                    else
                        txtNoData.setVisibility(View.GONE);

                }
            };
        }

        @Override
        public int getItemViewType(int position) {
            // Using the position as the view type gives every row its own type, so RecyclerView
            // reuses a holder only for the same position.
            return position;
        }
    }

}

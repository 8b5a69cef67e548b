/*
 * Binds a list of string maps to rows that show a document title and an optional description.
 * Tapping a row opens that row's "DocumentLink" value through an ACTION_VIEW intent, so the system
 * picks a handler for the URI. The list is held by reference, so changes made to it appear after
 * the view refreshes.
 */
package health.india.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import health.india.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ProcessDocAdapter extends BaseAdapter {

    private final ArrayList<HashMap<String, String>> ProcessDoc_arrayList;
    private Context mContext;

    public ProcessDocAdapter(Context c, ArrayList<HashMap<String, String>> list) {
        this.mContext = c;
        this.ProcessDoc_arrayList = list;
    }

    @Override
    public int getCount() {
        return ProcessDoc_arrayList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View grid;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a fresh row rather than recycling convertView, so no view state from
        // an earlier position carries over.
        grid = inflater.inflate(R.layout.processdoc_listitem, null);

        TextView txtDocType = (TextView)grid.findViewById(R.id.txtDocType);
        TextView txtDocDescr = (TextView)grid.findViewById(R.id.txtdocDescr);


        txtDocType.setText(ProcessDoc_arrayList.get(position).get("DocumentTitle"));
        String doctitle=ProcessDoc_arrayList.get(position).get("DocumentDescription");
        // The description is shown only when it is present and is not the literal four-letter text
        // "null", so that text is treated like a missing key.
        if (doctitle != null && !doctitle.equals("null"))
        {
            txtDocDescr.setVisibility(View.VISIBLE);
            txtDocDescr.setText(doctitle);
        }

        grid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is read at click time, using the position captured for this row.
                String responselistUrl = ProcessDoc_arrayList.get(position).get("DocumentLink");
                Log.e("responselistUrl","----"+responselistUrl);
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(responselistUrl));
                mContext.startActivity(browserIntent);

            }
        });

        return grid;
    }
}

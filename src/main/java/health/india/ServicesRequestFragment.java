/*
 * Builds the services menu as a list of labelled, icon-bearing rows and acts on a tap by matching
 * the tapped row's text against fixed labels. Most rows open another activity, one fetches
 * document groups over SOAP first, one shows process documents in a dialog, and one opens a share
 * chooser. Whether the "Process Document" row appears depends on DrawerMainActivity's static
 * process-document list at the time the view is created. Values for the opened screens are handed
 * over through the ConfigurationParameter singleton (viewfrom, docgroup). The class also holds two
 * XML text helpers and a private grid adapter with four fixed rows.
 */
package health.india;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import health.india.Adapter.ProcessDocAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Services menu screen. The list shows seven rows, plus a "Process Document" row when
 * DrawerMainActivity holds process documents.
 */
public class ServicesRequestFragment extends Fragment {
    /**
     * Bundle keys under which newInstance stores its two strings; nothing in this class reads them
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private OnFragmentInteractionListener mListener;
    View rootView;
    SharedPreferences preferences;
    ProgressDialog progressDialog;
    /**
     * SOAP client used only by the "Document Checklist" row.
     */
    CallSOAP cs = new CallSOAP();
    ConfigurationParameter m_config;
    ExpandableHeightListView list;
    public ArrayList<HashMap<String, String>> ProcessDoc_arrayList;
    public ServicesRequestFragment() {

    }

    /**
     * Creates the fragment through the argument bundle rather than constructor fields, so Android
     * can restore the two strings when it recreates the fragment.
     */
    public static ServicesRequestFragment newInstance(String param1, String param2) {
        ServicesRequestFragment fragment = new ServicesRequestFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.services_request_fragment,
                container, false);
        m_config = ConfigurationParameter.getInstance();
        preferences = getActivity().getSharedPreferences("HPPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Two-line share text, app name then store link, joined by the platform line separator;
        // the click handler passes it to shareItem.
        String share = "Health India TPA mobile application " + System.getProperty("line.separator") + "https://play.google.com/store/apps/details?id=health.india";
        // This static list is read once per view creation: null or empty gives seven rows,
        // otherwise eight, with "Process Document" inserted before the share row.
        ArrayList<HashMap<String, String>> proDocLst = DrawerMainActivity.ProcessDoc_arrayList;
        Integer helpAndSupportNewIcon = R.drawable.helpandsupportnewicon;
        Integer complaint_status = R.drawable.complaintstatus;
        Integer Complaints = R.drawable.complaint;
        Integer claim = R.drawable.claim;
        Integer downloadpdf = R.drawable.downloadpdf;
        Integer sharecolor = R.drawable.sharecolor;
        if (proDocLst != null && DrawerMainActivity.ProcessDoc_arrayList.size() > 0) {
            // Labels double as click keys: onItemClick compares the row item's text with these
            // exact strings, so renaming one here without changing the matching if below leaves
            // that row doing nothing.
            String web[] = {
                    "Document Checklist",
                    "Register Complaint",
                    "Complaint Status",
                    "SPOC Person Details",
                    "Help and Support",
                    "Download Forms",
                    "Process Document",
                    "Share Health India App"

            };
            // Icons are matched to labels by index, so this array must keep the same length and
            // order as web.
            Integer imageId[] = {
                    claim,
                    Complaints,
                    complaint_status,
                    R.drawable.idcard,
                    helpAndSupportNewIcon,
                    downloadpdf,
                    R.drawable.ic_intimate,
                    sharecolor

            };
            CustomServiceListview adapter = new
                    CustomServiceListview(getActivity(), web, imageId);
            // Both branches assign list, so the listener set below always has a view to attach to.
            list = (ExpandableHeightListView) rootView.findViewById(R.id.list);
            list.setExpanded(true);
            list.setAdapter(adapter);
        } else {
            String web[] = {
                    "Document Checklist",
                    "Register Complaint",
                    "Complaint Status",
                    "SPOC Person Details",
                    "Help and Support",
                    "Download Forms",
                    "Share Health India App"

            };
            Integer imageId[] = {
                    claim,
                    Complaints,
                    complaint_status,
                    R.drawable.idcard,
                    helpAndSupportNewIcon,
                    downloadpdf,
                    sharecolor

            };
            CustomServiceListview adapter = new
                    CustomServiceListview(getActivity(), web, imageId);
            list = (ExpandableHeightListView) rootView.findViewById(R.id.list);
            list.setExpanded(true);
            list.setAdapter(adapter);
        }

        // Independent ifs rather than else-if; since every label differs, at most one branch runs
        // per tap.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                final String item = parent.getItemAtPosition(position).toString();
                if (item.equals("Document Checklist")) {
                    // The spinner is shown before a blocking SOAP call made on the click's thread,
                    // and is dismissed on both the success and failure paths.
                    progressDialog = ProgressDialog.show(getActivity(), "",
                            "Please Wait...");
                    Log.e("Doccccccccccccc","1");
                    try {
                        SharedPreferences pref = getActivity().getSharedPreferences("HPPref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = pref.edit();
                        // Records "Service" as the origin in the shared configuration before the
                        // checklist screen opens.
                        m_config.viewfrom = "Service";
                        Log.e("Doccccccccccccc","2");

                        // Returns one string of group names joined by '*'; "&amp;" entities in it
                        // are turned into the word "and" before splitting.
                        String doc = cs.GetListGroup();
                        // replaceAll takes a regex, but "&amp;" has no regex metacharacters, so it
                        // matches literally and becomes "and".
                        doc = doc.replaceAll("&amp;", "and");
                        Log.e("Doccccccccccccc","3");

                        Log.e("Doccccccccccccc","4");
                        // Dismissed before the result is checked, so the spinner closes even when
                        // no screen opens.
                        progressDialog.dismiss();
                        // Only a reply containing '*' opens the checklist: "A*B" gives docgroup
                        // ["A","B"], while a reply with no '*' opens nothing, even if it names one
                        // group. The backslashes are needed because split takes a regex and * is a
                        // metacharacter there.
                        if (doc.contains("*")) {
                            m_config.docgroup = doc.split("\\*");
                            Log.e("Doccccccccccccc","5");
                            Intent intent1 = new Intent(getActivity(), DocumentRequired.class);
                            startActivity(intent1);
                        }

                    } catch (Exception e) {
                        // A failed call also closes the spinner, then logs the exception.
                        progressDialog.dismiss();
                        Log.e("Doccccccccccccc", "GetListGroup error", e);
                    }

                }

                // For plain navigation rows the spinner opens and closes within the same tap,
                // around startActivity.
                if (item.equals("SPOC Person Details")) {
                    progressDialog = ProgressDialog.show(getActivity(), "",
                            "Please Wait...");
                    try {

                        Intent intent1 = new Intent(getActivity(), SPOCDetailActivity.class);
                        startActivity(intent1);

                    } catch (Exception e) {

                    }
                    progressDialog.dismiss();
                }
                if (item.equals("Register Complaint")) {
                    progressDialog = ProgressDialog.show(getActivity(), "",
                            "Please Wait...");
                    try {
                        Intent intent = new Intent(getActivity(), WebComplaintActivity.class);
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                    progressDialog.dismiss();
                }

                if (item.equals("Complaint Status")) {
                    progressDialog = ProgressDialog.show(getActivity(), "",
                            "Please Wait...");
                    try {
                        Intent intent = new Intent(getActivity(), WebComplaintDetailActivity.class);
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                    progressDialog.dismiss();
                }
                if (item.equals("Help and Support")) {
                    progressDialog = ProgressDialog.show(getActivity(), "",
                            "Please Wait...");
                    try {
                        // Same origin flag as the checklist row, set before About Us opens.
                        m_config.viewfrom = "Service";
                        Intent intent = new Intent(getActivity(), AboutUs.class);
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                    progressDialog.dismiss();
                }

                if (item.equals("Download Forms")) {
                    progressDialog = ProgressDialog.show(getActivity(), "", "Please Wait...");
                    try {
                        m_config.viewfrom = "Service";
                        Intent intent = new Intent(getActivity(), DownloadIncForm.class);
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                    progressDialog.dismiss();
                }
                if (item.equals("Process Document")) {
                    // Reachable only when the eight-row layout was built, since only that label
                    // set contains this text.
                    processdocument();
                }
                if (item.equals("Share Health India App")) {

                    // share is the effectively-final local from onCreateView, captured by this
                    // anonymous listener.
                    shareItem(share);
                }
            }

        });
        return rootView;
    }

    /**
     * Forwards to the host only when a listener has been set; onDetach clears it to null.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Shows a dialog whose list is bound to DrawerMainActivity's static process-document list as
     * it stands at the moment of the tap. The adapter is attached after show(); a ListView still
     * renders an adapter set after the dialog is visible.
     */
    public void processdocument() {
        AlertDialog.Builder alert11 = new AlertDialog.Builder(getActivity(), R.style.MyTitleTextStyleSize);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.downloaddoc_alert, null);
        alert11.setView(view);
        AlertDialog alertDialog = alert11.create();
        alertDialog.show();
        ListView listView = (ListView) view.findViewById(R.id.listView);
        ProcessDocAdapter adapter = new ProcessDocAdapter(getActivity(), DrawerMainActivity.ProcessDoc_arrayList);
        listView.setAdapter(adapter);
    }

    /**
     * Builds one explicit ACTION_SEND intent per installed app that accepts text/plain. Two mail
     * package names receive the text as EXTRA_SUBJECT; every other app, including the two
     * messaging packages named, gets it as EXTRA_TEXT. With no matching app the method returns
     * without showing anything.
     */
    private void shareItem(String share) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        PackageManager pm = getActivity().getPackageManager();
        List<ResolveInfo> activityList = pm.queryIntentActivities(sharingIntent, 0);
        if (!activityList.isEmpty()) {
            List<Intent> targetedShareIntents = new ArrayList<Intent>();
            for (final ResolveInfo app : activityList) {
                String packageName = app.activityInfo.packageName;
                final Intent targetedShareIntent = new Intent(android.content.Intent.ACTION_SEND);
                targetedShareIntent.setType("text/plain");
                if ("com.twitter.android".equals(packageName)) {
                    targetedShareIntent.putExtra(Intent.EXTRA_TEXT, share);
                } else if ("com.google.android.gm".equals(packageName)) {
                    targetedShareIntent.putExtra(Intent.EXTRA_SUBJECT, share);
                } else if ("com.android.email".equals(packageName)) {
                    targetedShareIntent.putExtra(Intent.EXTRA_SUBJECT, share);
                } else if ("com.whatsapp".equals(packageName)) {
                    targetedShareIntent.putExtra(Intent.EXTRA_TEXT, share);
                } else {
                    targetedShareIntent.putExtra(Intent.EXTRA_TEXT, share);
                }
                // Pinning each intent to its package stops the chooser from resolving it to every
                // share app again.
                targetedShareIntent.setPackage(packageName);
                targetedShareIntents.add(targetedShareIntent);
            }
            // The first intent becomes the chooser's main target and the rest go in
            // EXTRA_INITIAL_INTENTS, so each app is listed once: with three apps, one main intent
            // plus two extras.
            Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Share Health India App");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    targetedShareIntents.toArray(new Parcelable[]{}));
            startActivityForResult(chooserIntent, 0);
        }
    }

    /**
     * Looks the tag up as given and, when there is no match, retries with its upper-case form; the
     * first matching element is used. normalize() merges adjacent text nodes, so the first child
     * holds the whole text.
     */
    public String getXMLTagText(String tagName, Element elem) {

        NodeList nl;

        if (elem.getElementsByTagName(tagName).getLength() > 0) {
            nl = elem.getElementsByTagName(tagName);
        } else
            nl = elem.getElementsByTagName(tagName.toUpperCase());
        Element e = (Element) nl.item(0);
        e.normalize();
        return getCharacterDataFromElement(e);
    }

    /**
     * Reads only the first child node: for <a>x</a> it returns "x", while an element that starts
     * with a child element, or has no children, gives "".
     */
    public static String getCharacterDataFromElement(Element e) {
        Node child = e.getFirstChild();
        if (child instanceof CharacterData) {
            CharacterData cd = (CharacterData) child;
            return cd.getData();
        }
        return "";
    }

    public interface OnFragmentInteractionListener {

        public void onFragmentInteraction(Uri uri);
    }
    /**
     * Four fixed rows, each pairing a label with a drawable.
     */
    private class MyAdapter extends BaseAdapter {

        private class Item {
            final String name;
            final int drawableId;

            Item(String name, int drawableId) {
                this.name = name;
                this.drawableId = drawableId;
            }
        }

        private LayoutInflater inflater;

        private List<Item> items = new ArrayList<Item>();

        public MyAdapter(Context context) {

            inflater = LayoutInflater.from(context);

            items.add(new Item("Document Checklist", R.drawable.documentsnewicon));
            items.add(new Item("Update ECS details", R.drawable.bank));
            items.add(new Item("Photo Card Request", R.drawable.idcard));
            items.add(new Item("Request Status ", R.drawable.status));
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The drawable resource id serves as the row id; the four rows use four different
            // drawables, so their ids differ.
            return items.get(i).drawableId;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View v = view;
            ImageView picture;
            TextView name;

            // Inflates only when no recycled view is passed in, and caches the two child views as
            // tags keyed by their own ids so reused rows skip findViewById.
            if (v == null) {
                v = inflater.inflate(R.layout.grid_view_item_new, viewGroup, false);
                v.setTag(R.id.picture, v.findViewById(R.id.picture));
                v.setTag(R.id.text, v.findViewById(R.id.text));
            }

            picture = (ImageView) v.getTag(R.id.picture);
            name = (TextView) v.getTag(R.id.text);

            Item item = (Item) getItem(i);

            picture.setImageResource(item.drawableId);
            name.setText(item.name);

            return v;
        }
    }
}

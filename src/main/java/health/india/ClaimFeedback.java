/*
 * Runs a claim feedback survey: it loads questions and their options from a remote service, shows
 * each question as an expandable group with radio-button option rows, and posts the answers back.
 * SurveyData fetches the questions and parses them into parallel lists and maps keyed by question
 * text, then calls convertInJsonData to install the adapter and the submit handler. The adapter's
 * click and text listeners write the chosen option and any typed comment into SurveyJsonArray at
 * the question's position, and the submit handler reads only that list. Submission needs every
 * question answered, and only a successful post closes the screen.
 */
package health.india;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each per-question structure below is either indexed by the question's group position or keyed by
 * the question text at that position, so the two must stay in step.
 */
public class ClaimFeedback extends Activity {

    ExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    /**
     * Question texts in server order; a group's index here is also its index into
     * listDataHeader_QuestionId, listDataHeader_Selected and SurveyJsonArray.
     */
    List<String> listDataHeader;
    /**
     * Option texts per question, keyed by question text. The next four maps hold a list of the
     * same length for each question, so index j in each refers to the same option. Two questions
     * with identical text would share one key, and the later question's lists would replace the
     * earlier's.
     */
    HashMap<String, List<String>> listDataChild;
    HashMap<String, List<String>> listDataChild_OptionSr;
    HashMap<String, List<String>> listDataChild_OptionTypeText;
    /**
     * Strings "true" or "false" per option, with at most one "true" per question once a click has
     * happened; they set the radio checked state whenever rows are rebuilt.
     */
    HashMap<String, List<String>> listDataChild_Selected;
    /**
     * Comment text per option; typing stores the same text at every index of the question's list.
     */
    HashMap<String, List<String>> listDataChild_Edittext;
    Button btnSubmit;
    EditText edit_suggestions;
    /**
     * One answer map per question with keys QuestionId, OptionSr, Othertext and OptionTypeText.
     * Entries start as empty strings, which the submit check treats as unanswered.
     */
    ArrayList<HashMap<String, String>> SurveyJsonArray;
    /**
     * Supplies the base URL and the endpoint names that are appended to it for both requests.
     */
    CallSOAP cs = new CallSOAP();
    List<String> listDataHeader_QuestionId;
    /**
     * Whether each question has a chosen option; getGroupView uses it to show either the question
     * number or a checkmark.
     */
    List<Boolean> listDataHeader_Selected;
    /**
     * Holds the claim number, its extension and the member id shown in the header and sent with
     * the answers.
     */
    ConfigurationParameter m_config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String fontName=getResources().getString(R.string.font_name);

        // ViewPump is initialised before setContentView so that the layout inflated next already
        // gets the configured default font.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath(fontName)
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.activity_claim_feedback);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

        //Getting the shared configuration instance
        m_config= ConfigurationParameter.getInstance();

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.feedback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                onBackPressed();

            }
        });

        expListView = (ExpandableListView) findViewById(R.id.lvExp);

        // The footer holds the submit button and the suggestions box, so they scroll in after the
        // last question instead of staying fixed.
        LayoutInflater inflater = (LayoutInflater) ClaimFeedback.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footerView =  inflater.inflate(R.layout.claimfeedback_footer, null, false);
        expListView.addFooterView(footerView);

        // The button gets its click listener only once the questions have loaded, so taps before
        // then do nothing.
        btnSubmit = (Button) footerView.findViewById(R.id.btnSubmit);
        edit_suggestions = (EditText) footerView.findViewById(R.id.edit_suggestions);

        //preparing list data
        SurveyData();

        TextView textView=(TextView)findViewById(R.id.claimNoHeader);
        textView.setTypeface(Typeface.DEFAULT_BOLD);

        textView=(TextView)findViewById(R.id.textclmno);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        // The same claim number is sent as ccnNo when the answers are submitted.
        textView.setText(m_config.selccn);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Fetches the questions asynchronously; the progress dialog stays up until either the response
     * or the error callback runs.
     */
    public void SurveyData()
    {
        //shows progress dialog
        final ProgressDialog progressDialog=new ProgressDialog(ClaimFeedback.this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        // A POST with no parameters. The response must be a JSON array of questions, each with
        // QuestionText, QuestionId and a SurveyOption array whose items carry OptionsText,
        // OptionSr and OptionTypeText.
        StringRequest request=new StringRequest(Request.Method.POST, cs.HIMobileApp_URL+cs.GetSurveyQuestionsDetails, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                Log.e("response","----"+response);
                progressDialog.dismiss();

                // Every structure is reallocated here, so a repeated load starts from empty
                // instead of appending to old data.
                listDataHeader = new ArrayList<String>();
                listDataHeader_Selected = new ArrayList<Boolean>();
                listDataHeader_QuestionId = new ArrayList<String>();
                listDataChild = new HashMap<String, List<String>>();
                listDataChild_OptionSr = new HashMap<String, List<String>>();
                listDataChild_OptionTypeText = new HashMap<String, List<String>>();
                listDataChild_Selected = new HashMap<String, List<String>>();
                listDataChild_Edittext = new HashMap<String, List<String>>();

                SurveyJsonArray = new ArrayList<HashMap<String, String>>();

                try
                {
                    // For example, two questions with three and two options give a listDataHeader
                    // of size 2, option lists of sizes 3 and 2, and two placeholder entries in
                    // SurveyJsonArray.
                    JSONArray jsonArray=new JSONArray(response);
                    for (int i=0; i<jsonArray.length(); i++)
                    {
                        JSONObject jsonObject=jsonArray.getJSONObject(i);
                        listDataHeader.add(jsonObject.getString("QuestionText"));
                        listDataHeader_QuestionId.add(jsonObject.getString("QuestionId"));
                        // Each question starts unanswered, so its header shows its number.
                        listDataHeader_Selected.add(false);

                        JSONArray SurveyOption=jsonObject.getJSONArray("SurveyOption");
                        List<String> child = new ArrayList<String>();
                        List<String> child_OptionSr = new ArrayList<String>();
                        List<String> child_OptionTypeText = new ArrayList<String>();
                        List<String> child_Selected = new ArrayList<String>();
                        List<String> child_Edittext = new ArrayList<String>();

                        for (int j=0; j<SurveyOption.length(); j++)
                        {
                            JSONObject jsonObject1=SurveyOption.getJSONObject(j);
                            child.add(jsonObject1.getString("OptionsText"));
                            child_OptionSr.add(jsonObject1.getString("OptionSr"));
                            child_OptionTypeText.add(jsonObject1.getString("OptionTypeText"));
                            // Every option starts with an empty comment and, two lines below,
                            // unchecked.
                            child_Edittext.add("");
                            Log.i("ChildLoop", ""+child);
                            child_Selected.add("false");
                        }
                        // The key is the text just added at index i, which ties these maps to the
                        // group position.
                        listDataChild.put(listDataHeader.get(i), child);
                        listDataChild_OptionSr.put(listDataHeader.get(i), child_OptionSr);
                        listDataChild_OptionTypeText.put(listDataHeader.get(i), child_OptionTypeText);
                        listDataChild_Selected.put(listDataHeader.get(i), child_Selected);
                        listDataChild_Edittext.put(listDataHeader.get(i), child_Edittext);

                        // The empty OptionTypeText in this placeholder is what makes submit refuse
                        // a question the user has not touched.
                        HashMap<String, String> items = new HashMap<String, String>();
                        items.put("QuestionId","");
                        items.put("OptionSr", "" );
                        items.put("Othertext", "" );
                        items.put("OptionTypeText", "" );

                        SurveyJsonArray.add(items);
                        // Runs once per parsed question, so the adapter and the submit listener
                        // are rebuilt each time, and only the last call sees the complete lists.
                        // With an empty array it never runs, leaving the list without an adapter
                        // and the button without a listener.
                        convertInJsonData();
                    }
                }
                catch (JSONException e)
                {
                    // A missing key or malformed JSON stops parsing at that point; questions
                    // parsed before it stay in the lists and on screen.
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(),e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // On a network or server error the dialog closes and the message is shown; nothing
                // is retried.
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(),error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // The shared queue comes from EnableMultiDex; adding the request starts it.
        RequestQueue requestQueue= EnableMultiDex.requestQueue(this);
        requestQueue.add(request);

    }

    /**
     * Binds the adapter to the current lists and sets what the submit button does; the JSON itself
     * is built only when the button is tapped.
     */
    public void convertInJsonData()
    {
        listAdapter = new ExpandableListAdapter(ClaimFeedback.this, listDataHeader, listDataChild);

        // setting list adapter
        expListView.setAdapter(listAdapter);

        btnSubmit.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Collects one object per question, in question order.
                JSONArray jsonArray=new JSONArray();
                boolean submit = true;
                // Any break below stops the loop at the first failing question, and submit stays
                // false so nothing partial is sent.
                for (int i=0;i<SurveyJsonArray.size();i++)
                {
                    String optiontypetext = SurveyJsonArray.get(i).get("OptionTypeText");
                    // Only the two type strings compared here pass. Any other value, including the
                    // empty placeholder of an unanswered question, stops the loop with a prompt.
                    if(!optiontypetext.equals("Single Choce") && !optiontypetext.equals("Single Choice and Text"))
                    {
                        Toast.makeText(ClaimFeedback.this,
                                "Please select appropriate option for all questions.",
                                Toast.LENGTH_SHORT).show();
                        submit = false;
                        break;
                    }
                    // A comment-type option also needs non-empty Othertext. For example, choosing
                    // it and typing nothing fails here even though an option is selected.
                    if(optiontypetext.equals("Single Choice and Text")) {
                        if (SurveyJsonArray.get(i).get("Othertext").equals("")) {
                            Toast.makeText(ClaimFeedback.this, "Please enter your comments for the questions where you have selected option Others (Please Specify).",
                                    Toast.LENGTH_SHORT).show();
                            submit = false;
                            break;
                        }
                        else {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("QuestionId", SurveyJsonArray.get(i).get("QuestionId"));
                                jsonObject.put("OptionSr", SurveyJsonArray.get(i).get("OptionSr"));
                                jsonObject.put("Othertext", SurveyJsonArray.get(i).get("Othertext"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            jsonArray.put(jsonObject);
                        }
                    }
                    else {
                        // OptionTypeText is used only for validation; each sent object carries
                        // just QuestionId, OptionSr and Othertext.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("QuestionId", SurveyJsonArray.get(i).get("QuestionId"));
                            jsonObject.put("OptionSr", SurveyJsonArray.get(i).get("OptionSr"));
                            jsonObject.put("Othertext", SurveyJsonArray.get(i).get("Othertext"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsonArray.put(jsonObject);
                    }
                }
                if (submit) {
                    // The payload is a one-element array, for example
                    // [{"ccnNo":…,"ccnExtention":…,"Suggestions":"…","healthid":…,"Survey":[{"QuestionId":"7","OptionSr":"2","Othertext":""}]}].
                    // Suggestions may be empty.
                    JSONObject jsonObjectMain = new JSONObject();
                    try {
                        jsonObjectMain.put("ccnNo", m_config.selccn);
                        jsonObjectMain.put("ccnExtention", m_config.selccnext);
                        jsonObjectMain.put("Suggestions", edit_suggestions.getText().toString());
                        jsonObjectMain.put("healthid", m_config.enmemid);
                        jsonObjectMain.put("Survey", jsonArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    JSONArray jsonArrayMain = new JSONArray();
                    jsonArrayMain.put(jsonObjectMain);
                    System.out.println("jsonArrayMain: " + jsonArrayMain);
                    SubmitData(String.valueOf(jsonArrayMain));
                }
            }
        });

    }

    /**
     * Posts the serialized payload as the single form field qText; the screen closes only after a
     * successful response.
     */
    public void SubmitData(final String submitArray)
    {
        //shows progress dialog
        final ProgressDialog progressDialog=new ProgressDialog(ClaimFeedback.this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        StringRequest request=new StringRequest(Request.Method.POST, cs.HIMobileApp_URL+cs.SurveySubmit, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                Log.e("response","----"+response);
                progressDialog.dismiss();
                Toast.makeText(ClaimFeedback.this, "Claim Feedback Submitted Sucessfully", Toast.LENGTH_SHORT).show();
                // Only the success path finishes the activity. On error the screen stays open with
                // the answers kept, so the user can tap submit again.
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(),error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        })
        {
            @Override
            protected Map<String,String> getParams()
            {
                Map<String,String> params=new HashMap<String, String>();

                params.put("qText",submitArray);
                return params;
            }};
        RequestQueue requestQueue= EnableMultiDex.requestQueue(this);
        requestQueue.add(request);
    }

    /**
     * Group and child counts come from the lists passed to the constructor, while getChildView
     * reads the activity's maps directly. Both refer to the same objects set up in SurveyData.
     */
    private class ExpandableListAdapter extends BaseExpandableListAdapter
    {

        private Context _context;
        private List<String> _listDataHeader; // header titles
        // child data in format of header title, child title
        private HashMap<String, List<String>> _listDataChild;

        public ExpandableListAdapter(Context context, List<String> listDataHeader,
                                     HashMap<String, List<String>> listChildData) {
            this._context = context;
            this._listDataHeader = listDataHeader;
            this._listDataChild = listChildData;
        }

        @Override
        public Object getChild(int groupPosition, int childPosititon) {
            // Looks up the option list by the group's question text, then the option by index.
            return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                    .get(childPosititon);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are just positions; hasStableIds returns false to match.
            return childPosition;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent)
        {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call rather than reusing convertView, so its state
            // comes only from the maps, and its listeners are attached to fresh views.
            convertView = infalInflater.inflate(R.layout.feedbacklist_item, null);
            final ViewHolder holder = new ViewHolder();
            holder.rgp = (RadioButton) convertView.findViewById(R.id.lblListItem);
            holder.edit_other = (EditText) convertView.findViewById(R.id.edit_other);

            convertView.setTag(holder);
            final String childText = listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
            final String childText_OptionSr = listDataChild_OptionSr.get(listDataHeader.get(groupPosition)).get(childPosition);
            final String childText_OptionTypeText = listDataChild_OptionTypeText.get(listDataHeader.get(groupPosition)).get(childPosition);

            // append adds the option text after any text the layout already gives the radio
            // button.
            holder.rgp.append(childText);

            holder.rgp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // Rebuilds the question's selection list with "true" only at the clicked
                    // index, which makes the options behave as a single choice. For example,
                    // clicking the third of four options gives false, false, true, false.
                    int i = listDataChild_OptionSr.get(listDataHeader.get(groupPosition)).size();
                    List<String> child_Selected = new ArrayList<String>();
                    for (int j=0; j<i; j++)
                    {
                        if(j == childPosition)
                        {
                            child_Selected.add("true");
                        }
                        else
                        {
                            child_Selected.add("false");
                        }
                    }
                    // Removing and reinserting at the same index replaces the element, so the list
                    // keeps one entry per question.
                    listDataHeader_Selected.remove(groupPosition);
                    listDataHeader_Selected.add(groupPosition, true);

                    HashMap<String, String> items = new HashMap<String, String>();
                    items.put("QuestionId",""+listDataHeader_QuestionId.get(groupPosition));
                    items.put("OptionSr", ""+listDataChild_OptionSr.get(listDataHeader.get(groupPosition)).get(childPosition));
                    // The comment is read from this row's box at click time and is usually empty
                    // until the user types into the box shown after the rebind.
                    items.put("Othertext", String.valueOf(holder.edit_other.getText()));
                    items.put("OptionTypeText", childText_OptionTypeText);

                    Log.e("groupPosition","--"+groupPosition);
                    SurveyJsonArray.remove(groupPosition);
                    SurveyJsonArray.add(groupPosition, items);
                    listDataChild_Selected.put(listDataHeader.get(groupPosition), child_Selected);
                    // The rebind updates the checked radio, shows or hides the comment box, and
                    // switches the header badge to a checkmark.
                    listAdapter.notifyDataSetChanged();
                }
            });
            Log.e("checkRadiobutton","check---"+listDataChild_Edittext.get(listDataHeader.get(groupPosition)).get(childPosition));
            // parseBoolean gives true only for "true", so the initial "false" entries leave every
            // option unchecked.
            holder.rgp.setChecked(Boolean.parseBoolean(listDataChild_Selected.get(listDataHeader.get(groupPosition)).get(childPosition)));

            // The comment box appears only under the checked option, and only if that option is of
            // comment type.
            if(holder.rgp.isChecked() && childText_OptionTypeText.equals("Single Choice and Text"))
            {
                holder.edit_other.setVisibility(View.VISIBLE);

                String savedText = listDataChild_Edittext.get(listDataHeader.get(groupPosition)).get(childPosition);
                holder.edit_other.setText(savedText);
                // Puts the cursor after the restored text so typing continues at the end.
                holder.edit_other.setSelection(savedText.length());

                // Each bind of such a row adds a watcher to that newly inflated box.
                holder.edit_other.addTextChangedListener(new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after)
                    {

                    }
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count)
                    {

                    }
                    @Override
                    public void afterTextChanged(Editable s)
                    {
                        Log.e("checkRadio button","check"+listDataChild_Edittext.get(listDataHeader.get(groupPosition)).get(childPosition));

                        // Writes the same text at every option index of the question, so the
                        // restore above finds it whichever index is read.
                        int i = listDataChild_OptionSr.get(listDataHeader.get(groupPosition)).size();
                        List<String> child_Selected = new ArrayList<String>();
                        for (int j=0; j<i; j++)
                        {
                            child_Selected.add(holder.edit_other.getText().toString());
                        }
                        listDataChild_Edittext.put(listDataHeader.get(groupPosition), child_Selected);

                        // Rewrites the answer with the same option and the new text, so submit
                        // sees the latest comment without another click.
                        HashMap<String, String> items = new HashMap<String, String>();
                        items.put("QuestionId",""+listDataHeader_QuestionId.get(groupPosition));
                        items.put("OptionSr", ""+listDataChild_OptionSr.get(listDataHeader.get(groupPosition)).get(childPosition));
                        items.put("Othertext", String.valueOf(holder.edit_other.getText()));
                        items.put("OptionTypeText", childText_OptionTypeText);

                        Log.e("groupPosition","--"+groupPosition);
                        SurveyJsonArray.remove(groupPosition);
                        SurveyJsonArray.add(groupPosition, items);
                    }
                });
            }
            else
            {
                holder.edit_other.setVisibility(View.GONE);
            }

            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // The child count is the option count stored under the question's text.
            return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                    .size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return this._listDataHeader.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return this._listDataHeader.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
        {
            String headerTitle = (String) getGroup(groupPosition);
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.feedbacklist_group, null);
            TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
            lblListHeader.setText(headerTitle);

            TextView numberTextView = (TextView) convertView.findViewById(R.id.txt_number);
            // An unanswered question shows its position plus one (group 0 shows "1"); an answered
            // one shows a checkmark background with no text.
            if(listDataHeader_Selected.get(groupPosition))
            {
                numberTextView.setBackground(getResources().getDrawable(R.mipmap.ic_roundcheckmark));
                numberTextView.setText("");
            }
            else
            {
                numberTextView.setText(String.valueOf(groupPosition+1));
            }

            Drawable regularIcon = getResources().getDrawable(R.drawable.ic_sortup);
            Drawable filledIcon= getResources().getDrawable(R.drawable.ic_sortdown);

            // An expanded group shows the ic_sortup icon and a collapsed one shows ic_sortdown,
            // both at the header's right edge.
            if (isExpanded) {
                lblListHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, regularIcon, null);
            }
            else
            {
                lblListHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, filledIcon, null);
            }
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Holds one row's radio button and comment box so the listeners created in getChildView
         * can reach them.
         */
        class ViewHolder {

            RadioButton rgp;
            EditText edit_other;
        }
    }
}

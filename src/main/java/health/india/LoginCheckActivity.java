/*
 * Shows the app's start screen, from which the user picks a login type or a utility screen and
 * moves on to the matching activity. onCreate sets up fonts, preferences, an image slider with
 * page dots, a row of click targets and a hidden wheel menu whose selections reuse those same
 * click handlers. It can also check for a newer release. It starts the check only when the
 * "updatealert" preference is true; a GET request then fetches release data and may show an update
 * dialog. A background task fetches a city list and stores it in the shared ConfigurationParameter
 * singleton, as the click handlers store their login flags there.
 */
package health.india;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class LoginCheckActivity extends AppCompatActivity implements CursorWheelLayout.OnMenuSelectedListener {
    /**
     * Click targets looked up in onCreate; the wheel menu's listener calls performClick on them,
     * so each one must be assigned before the user can pick a wheel entry.
     */
    LinearLayout linearlayout_policyHolder, linearlayout_corporateEmp, linearlayout_corporateHr, linearlayout_locate,
            linearlayout_download, linearlayout_broker, linearLayout_help;

    private LinearLayout ll_dots;
    /**
     * Rebuilt by addBottomDots on every page change, one TextView per slider image.
     */
    private TextView[] dots;
    CallSOAP cs = new CallSOAP();
    ProgressDialog dialog;
    RadioGroup loginGroup;
    RadioButton radioTPA, radioCopporateHR;
    Context cont = this;
    String[] web;
    Integer[] imageId;
    /**
     * Singleton whose fields this screen writes, such as poutype, loginflag, homeflag, viewfrom
     * and addressCity, before another activity is started.
     */
    ConfigurationParameter m_config;
    int page_position = 0;
    TextView txtChangedesign;
    private ViewPager vp_slider;
    Button btnSubmit;
    ExpandableHeightListView list;
    TextView txt;
    SimpleTextCursorWheelLayout mTestCircleMenuLeft;
    /**
     * Installed versionCode, or null when the package lookup fails; GetVersionCode compares it
     * with newVersion.
     */
    Integer currentVersion;
    /**
     * VersionCode from the first element of the release-note response.
     */
    Integer newVersion;

    /**
     * Image addresses for the slider; its size also sets how many dots addBottomDots draws.
     */
    ArrayList<String> slider_image_list;
    SliderPagerAdapter sliderPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String font_name = getResources().getString(R.string.font_name);
        // The font interceptor is installed before setContentView so that the layout inflated
        // below already gets the default font; attachBaseContext supplies the matching context
        // wrapper.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath(font_name)
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        getSupportActionBar().hide();
        setContentView(R.layout.activity_login_check);
        m_config = ConfigurationParameter.getInstance();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        m_config.InsuranceCompany_flag = false;

        // The editor is final so the click listeners below can capture it and write "logintype"
        // when a login type is picked.
        SharedPreferences preferenceManager = getSharedPreferences("HPPref", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferenceManager.edit();
        // Written on every launch, so "dbname" always reads "SQL" after this screen has been
        // created.
        editor.putString("dbname","SQL");
        editor.apply();

        // The update check runs only when this flag is true; with the default false, no network
        // request for the release note is made.
        Boolean updateVal = preferenceManager.getBoolean("updatealert", false);
        Log.i("updateVal", String.valueOf(preferenceManager.getBoolean("updatealert", false)));
        if (updateVal) {
            getCurrentVersion();
        }

        txt = (TextView) findViewById(R.id.txt);
        txt.setTypeface(Typeface.DEFAULT_BOLD);
        // The wheel is looked up before initData, which attaches its adapter and listener to this
        // field.
        mTestCircleMenuLeft = (SimpleTextCursorWheelLayout) findViewById(R.id.test_circle_menu_left);
        // Runs before the click targets are found further down. The wheel's click handler reads
        // those fields only when tapped, by which time onCreate has assigned them.
        initData();
        Getlocation getlocation= new Getlocation();
        // Runs the city lookup off the main thread; its result is written into
        // m_config.addressCity, not passed back here.
        getlocation.execute();
        // Labels and icons kept at matching indices, so web[i] pairs with imageId[i].
        web = new String[]{
                "Policy Holder",
                "Corporate Employee",
                "Corporate HR",
                "Broker",
        };

        imageId = new Integer[]{
                R.drawable.policyholder,
                R.drawable.corpemp,
                R.drawable.corplogin,
                R.drawable.broker,
        };
        // init must run before addBottomDots, since the dot count comes from slider_image_list,
        // which init creates.
        init();
        addBottomDots(0);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        linearlayout_policyHolder = (LinearLayout) findViewById(R.id.linearlayout_policyHolder);
        linearlayout_corporateEmp = (LinearLayout) findViewById(R.id.linearlayout_corporateEmp);
        linearlayout_corporateHr = (LinearLayout) findViewById(R.id.linearlayout_corporateHr);
        linearlayout_broker = (LinearLayout) findViewById(R.id.linearlayout_broker);

        linearlayout_policyHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog is shown and dismissed in the same handler call, around
                // startActivity.
                dialog = ProgressDialog.show(cont, "",
                        "Please Wait...");
                dialog.setCancelable(true);
                // Saved both in preferences and in m_config.poutype, with "I" for a policy holder
                // and "G" for a corporate employee, before RegistrationTest is started.
                editor.putString("logintype", "I");
                editor.apply();

                m_config.poutype = "I";
                m_config.loginflag = "Policy Holder";
                Intent intent = new Intent(LoginCheckActivity.this, RegistrationTest.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        linearlayout_corporateEmp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = ProgressDialog.show(cont, "",
                        "Please Wait...");
                dialog.setCancelable(true);

                editor.putString("logintype", "G");
                editor.apply();

                m_config.poutype = "G";
                m_config.loginflag = "Corporate Employee";
                Intent intent = new Intent(LoginCheckActivity.this, RegistrationTest.class);
                startActivity(intent);
                dialog.dismiss();

            }
        });
        linearlayout_corporateHr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = ProgressDialog.show(cont, "",
                        "Please Wait...");
                dialog.setCancelable(true);
                // The Corporate HR and Broker handlers both set homeflag to "TPA" but start
                // different login activities, and neither writes "logintype".
                m_config.homeflag = "TPA";
                Intent intent = new Intent(LoginCheckActivity.this, CorporateLoginActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });


        linearlayout_broker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = ProgressDialog.show(cont, "",
                        "Please Wait...");
                dialog.setCancelable(true);
                m_config.homeflag = "TPA";
                Intent intent = new Intent(LoginCheckActivity.this, BrokerLoginActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });


        linearLayout_help = (LinearLayout) findViewById(R.id.linearlayout_help);
        linearlayout_download = (LinearLayout) findViewById(R.id.linearlayout_download);
        linearlayout_locate = (LinearLayout) findViewById(R.id.linearlayout_locate);

        linearlayout_locate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = ProgressDialog.show(LoginCheckActivity.this, "",
                        "Getting Hospital Details....");
                dialog.setCancelable(true);
                // Both insurance-company flags are cleared and viewfrom is set so that LocateHosp
                // is entered in its plain login-menu mode.
                m_config.InsuranceCompany_flag = false;
                m_config.InsuranceCompanyCorporate_flag = false;
                m_config.viewfrom = "LoginMenu";
                Intent intent = new Intent(LoginCheckActivity.this, LocateHosp.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });


        linearlayout_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = ProgressDialog.show(LoginCheckActivity.this, "",
                        "Getting Forms List....");
                dialog.setCancelable(true);
                // Any exception while starting DownloadIncForm is swallowed, so the dialog
                // dismissal below still runs.
                try {
                    m_config.viewfrom = "LoginMenu";
                    Intent intent = new Intent(LoginCheckActivity.this, DownloadIncForm.class);
                    startActivity(intent);

                } catch (Exception ex) {

                }
                dialog.dismiss();
            }
        });


         linearLayout_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginCheckActivity.this, AboutUs.class);
                startActivity(intent);
            }
        });

        TextView txtBlink = (TextView) findViewById(R.id.newapkmsg);
        // Alpha goes from 0 to 1, then reverses, with infinite repeats, so the message fades in
        // and out on a cycle of about 4000 ms.
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(2000); //You can manage the time of the blink with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        txtBlink.startAnimation(anim);

        // Makes links inside the blinking message respond to taps.
        txtBlink.setMovementMethod(LinkMovementMethod.getInstance());

        LinearLayout linearBottom = (LinearLayout) findViewById(R.id.linearBottom);
        LinearLayout linearTop = (LinearLayout) findViewById(R.id.linearTop);
        LinearLayout linearViewPager = (LinearLayout) findViewById(R.id.linearViewPager);
        FrameLayout frame_Wheel = (FrameLayout) findViewById(R.id.frame_Wheel);

        // The net effect of this block is that the top and bottom panels are visible, the wheel is
        // hidden and the design toggle link is hidden.
        linearBottom.setVisibility(View.GONE);
        linearTop.setVisibility(View.GONE);
        txtChangedesign = (TextView) findViewById(R.id.txtChangedesign);
        txtChangedesign.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        txtChangedesign.setTypeface(Typeface.DEFAULT_BOLD);
        txtChangedesign.setVisibility(View.GONE);
        linearBottom.setVisibility(View.VISIBLE);
        linearTop.setVisibility(View.VISIBLE);
        frame_Wheel.setVisibility(View.GONE);


        // Swaps between the panel layout and the wheel. The link text always names the layout the
        // next tap will switch to.
        txtChangedesign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (linearBottom.getVisibility() == View.VISIBLE) {
                    linearBottom.setVisibility(View.GONE);
                    linearTop.setVisibility(View.GONE);
                    frame_Wheel.setVisibility(View.VISIBLE);
                    txtChangedesign.setText("Click for Old Version");
                } else {
                    linearBottom.setVisibility(View.VISIBLE);
                    linearTop.setVisibility(View.VISIBLE);
                    frame_Wheel.setVisibility(View.GONE);
                    txtChangedesign.setText("Click for New Version");
                }

            }
        });
    }



    /**
     * Returns the text of the element's first child when that child is character data, such as a
     * text or CDATA node. Otherwise, including an element with no children, it returns "". Only
     * the first child is read, so text split across several child nodes is truncated.
     */
    public static String getCharacterDataFromElement(Element e) {
        Node child = e.getFirstChild();
        if (child instanceof CharacterData) {
            CharacterData cd = (CharacterData) child;
            return cd.getData();
        }
        return "";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action_search menu item leads to the exit confirmation instead of a search.
        if (id == R.id.action_search) {
            closeApp();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Asks before finishing the activity. setCancelable(false) means only Yes or No closes the
     * dialog.
     */
    public void closeApp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginCheckActivity.this);
        builder.setMessage("Are you sure to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave at once. Exit finishes the activity, and the cancel button has a
        // null listener, so it only closes the dialog.
        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle(getString(R.string.healthindia))
                .setMessage(getString(R.string.exit_dialog_simple_message))
                .setPositiveButton(R.string.dialog_exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.dialog_cancel), null)
                .show();
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity,
        // which the font setup in onCreate depends on.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    private void init() {
        vp_slider = findViewById(R.id.vp_slider);
        ll_dots = findViewById(R.id.ll_dots);

        slider_image_list = new ArrayList<>();
        // Two remote images, so the slider has two pages and addBottomDots draws two dots.
        slider_image_list.add("https://www.tpa-portal.example/app_images/MobApp/MobileAppImg1.png");
        slider_image_list.add("https://www.tpa-portal.example/app_images/MobApp/MobileAppImg2.png");

        sliderPagerAdapter = new SliderPagerAdapter(LoginCheckActivity.this, slider_image_list);
        vp_slider.setAdapter(sliderPagerAdapter);

        vp_slider.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Redraws the dots on each page selection so the highlighted dot follows the
                // visible page.
                addBottomDots(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Clears the container and adds one bullet glyph per slider image, all black, then recolours
     * the one at currentPage. For example, with two images and currentPage 1, the second dot gets
     * the menu_new colour.
     */
    private void addBottomDots(int currentPage) {
        dots = new TextView[slider_image_list.size()];



        ll_dots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(Color.parseColor("#000000"));
            ll_dots.addView(dots[i]);
        }
        // The check covers an empty image list, where there is no dot to highlight.
        if (dots.length > 0) {
            dots[currentPage].setTextColor(getResources().getColor(R.color.menu_new));
        }
    }

    //get Current Version
    private void getCurrentVersion() {
        PackageManager packageManager = this.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Flag 0 asks for basic package info, which includes versionCode.
            packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The versionCode is kept in the field because GetVersionCode's callback reads it later.
        currentVersion = packageInfo != null ? packageInfo.versionCode : null;
        GetVersionCode();
    }

    //get version code
    public void GetVersionCode() {
        // The request URL is the concatenation of two CallSOAP fields.
        String Url = cs.HIMobileApp_URL + cs.GetReleaseNote;
        // Volley delivers onResponse on the main thread, so the dialogs below are built directly
        // in the callback.
        StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, Url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("GetVersionCode_response", "----" + response);
                        JSONArray jsonArray = null;
                        try {
                            // A body that is not a JSON array leaves jsonArray null, and the check
                            // below then skips all dialog and counter work.
                            jsonArray = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                         try {
                        if (jsonArray != null && jsonArray.length() != 0) {
                            Log.e("GetVersionCode", "---" + jsonArray.length());
                            // Only the first array element is read; it must contain VersionCode,
                            // MsgNote, UpdatePriority and VersionName, or getInt or getString
                            // throws and the catch below ends the handling.
                            JSONObject jsonData = jsonArray.getJSONObject(0);
                            newVersion = jsonData.getInt("VersionCode");

                            final String msgNote = jsonData.getString("MsgNote");
                            final String updatePriority = jsonData.getString("UpdatePriority");
                            Log.e("MsgNote", jsonData.getString("MsgNote"));
                            Log.e("VersionName", jsonData.getString("VersionName"));

                            SharedPreferences preferenceManager = getSharedPreferences("HPPref", Context.MODE_PRIVATE);
                            final SharedPreferences.Editor editor = preferenceManager.edit();

                            // Counts how many times the update prompt has been shown while the
                            // versions differ.
                            final Integer count = preferenceManager.getInt(ConfigurationParameter.updatAppCount, 0);
                            Log.i("Version_code", "CurrentVersion--" + currentVersion + "   newVersion" + newVersion + "      count--" + count);

                            // Objects.equals also handles a null currentVersion; a failed package
                            // lookup counts as a mismatch, so the prompt is shown.
                            if (!Objects.equals(currentVersion, newVersion)) { //The Current app is not latest one
                                // For counts 0, 1 and 2 the dialog may offer Later. From a stored
                                // count of 3 on, the else branch shows it without Later. For
                                // example, the fourth launch on an old version shows a prompt with
                                // no dismiss option.
                                if (count < 3) {
                                    android.support.v7.app.AlertDialog.Builder imageDialog = new android.support.v7.app.AlertDialog.Builder(LoginCheckActivity.this);
                                    LayoutInflater inflater = getLayoutInflater();
                                    final View dialog_layout = inflater.inflate(R.layout.newupdate_alertdialog, null);
                                    imageDialog.setView(dialog_layout);
                                    // Not cancelable, so back or an outside tap cannot close it;
                                    // only Later, when shown, dismisses it, and Update opens the
                                    // store.
                                    imageDialog.setCancelable(false);
                                    final android.support.v7.app.AlertDialog alert = imageDialog.create();
                                    alert.show();
                                    final LinearLayout linear_releasenotes = (LinearLayout) dialog_layout.findViewById(R.id.linear_releasenotes);
                                    final Drawable drwable_ric_minus = getResources().getDrawable(R.drawable.icons_minus_blue);
                                    final Drawable drwable_ric_plus = getResources().getDrawable(R.drawable.icons_plus_blue);
                                    final TextView txt_release_notes = (TextView) dialog_layout.findViewById(R.id.txt_release_notes);
                                    final TextView txt_Later = (TextView) dialog_layout.findViewById(R.id.txtLater);
                                    final TextView txt_update = (TextView) dialog_layout.findViewById(R.id.txt_update);
                                    final TextView txt_notesmessage = (TextView) dialog_layout.findViewById(R.id.txt_notesmessage);
                                    final TextView txtTitle = (TextView) dialog_layout.findViewById(R.id.txt_Title);
                                    txtTitle.setTypeface(Typeface.DEFAULT_BOLD);
                                    // Each '#' in the note becomes a line break, so "Fixes#Speed"
                                    // shows as two lines.
                                    final String releasemsg = msgNote.replace("#", System.getProperty("line.separator"));
                                    txt_notesmessage.setText(releasemsg);
                                    txt_notesmessage.setVisibility(View.GONE);

                                    // With an empty note no plus icon or click handler is
                                    // attached, so the release-notes row stays inert.
                                    if (releasemsg != null && !releasemsg.equals("")) {
                                        txt_release_notes.setCompoundDrawablesWithIntrinsicBounds(
                                                null, null, drwable_ric_plus, null);
                                        txt_release_notes.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Each tap flips the notes' visibility and swaps the
                                                // plus and minus icons to match.
                                                if (txt_notesmessage.getVisibility() == View.VISIBLE) {
                                                    txt_release_notes.setCompoundDrawablesWithIntrinsicBounds(
                                                            null, null, drwable_ric_plus, null);
                                                    txt_notesmessage.setVisibility(View.GONE);
                                                } else {
                                                    txt_release_notes.setCompoundDrawablesWithIntrinsicBounds(
                                                            null, null, drwable_ric_minus, null);
                                                    txt_notesmessage.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        });
                                    }
                                    // The match is case-sensitive on the substring, so a priority
                                    // such as "Update" or "ForceUpdate" hides Later even within
                                    // the first three prompts.
                                    if (updatePriority.contains("Update")) {
                                        txt_Later.setVisibility(View.GONE);
                                    } else {
                                        txt_Later.setVisibility(View.VISIBLE);
                                    }

                                    txt_Later.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alert.dismiss();
                                        }
                                    });
                                    txt_update.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                                            try {
                                                // The market scheme opens an installed store app. If
                                                // no activity handles it, the web store page for the
                                                // same package id is opened instead.
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                            } catch (ActivityNotFoundException anfe) {
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                            }
                                        }
                                    });
                                } else {
                                    // Same dialog as above, except that Later is always hidden
                                    // whatever UpdatePriority says.
                                    android.support.v7.app.AlertDialog.Builder imageDialog = new android.support.v7.app.AlertDialog.Builder(LoginCheckActivity.this);
                                    LayoutInflater inflater = getLayoutInflater();
                                    final View dialog_layout = inflater.inflate(R.layout.newupdate_alertdialog, null);
                                    imageDialog.setView(dialog_layout);
                                    imageDialog.setCancelable(false);
                                    final android.support.v7.app.AlertDialog alert = imageDialog.create();
                                    alert.show();
                                    final LinearLayout linear_releasenotes = (LinearLayout) dialog_layout.findViewById(R.id.linear_releasenotes);
                                    final Drawable drwable_ric_minus = getResources().getDrawable(R.drawable.icons_minus_blue);
                                    final Drawable drwable_ric_plus = getResources().getDrawable(R.drawable.icons_plus_blue);
                                    final TextView txt_release_notes = (TextView) dialog_layout.findViewById(R.id.txt_release_notes);
                                    final TextView txt_Later = (TextView) dialog_layout.findViewById(R.id.txtLater);
                                    final TextView txt_update = (TextView) dialog_layout.findViewById(R.id.txt_update);
                                    final TextView txt_notesmessage = (TextView) dialog_layout.findViewById(R.id.txt_notesmessage);
                                    final TextView txtTitle = (TextView) dialog_layout.findViewById(R.id.txt_Title);

                                    txt_Later.setVisibility(View.GONE);
                                    txtTitle.setTypeface(Typeface.DEFAULT_BOLD);
                                    final String releasemsg = msgNote.replace("#", System.getProperty("line.separator"));
                                    txt_notesmessage.setText(releasemsg);
                                    txt_notesmessage.setVisibility(View.GONE);

                                    if (releasemsg != null && !releasemsg.equals("")) {
                                        txt_release_notes.setCompoundDrawablesWithIntrinsicBounds(
                                                null, null, drwable_ric_plus, null);
                                        txt_release_notes.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (txt_notesmessage.getVisibility() == View.VISIBLE) {
                                                    txt_release_notes.setCompoundDrawablesWithIntrinsicBounds(
                                                            null, null, drwable_ric_plus, null);
                                                    txt_notesmessage.setVisibility(View.GONE);
                                                } else {
                                                    txt_release_notes.setCompoundDrawablesWithIntrinsicBounds(
                                                            null, null, drwable_ric_minus, null);
                                                    txt_notesmessage.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        });
                                    }
                                    txt_Later.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alert.dismiss();
                                        }
                                    });
                                    txt_update.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                                            try {
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                            } catch (ActivityNotFoundException anfe) {
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                            }
                                        }
                                    });
                                }
                                // The counter goes up once per mismatching launch that reached
                                // this point, whichever dialog was shown.
                                editor.putInt(ConfigurationParameter.updatAppCount, count + 1);
                                editor.apply();
                            } else { //get current version and New version code are same then update countVal= 0
                                // Matching versions reset the counter, so a later release starts
                                // again with three dismissible prompts.
                                editor.putInt(ConfigurationParameter.updatAppCount, 0);
                                editor.apply();
                            }
                        }
                         }catch (JSONException e1) {
                    e1.printStackTrace();
                }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // A new request queue is created on each call.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }



    /**
     * Grid adapter over four fixed entries, each a label with a drawable.
     */
    private class MyAdapterNew extends BaseAdapter {

        private List<Item> items = new ArrayList<Item>();
        private LayoutInflater inflater;

        public MyAdapterNew(Context context) {
            inflater = LayoutInflater.from(context);

            items.add(new Item("Policy Holder", R.drawable.policyholder));
            items.add(new Item("Corporate Employee", R.drawable.corpemp));
            items.add(new Item("Corporate HR", R.drawable.corplogin));
            items.add(new Item("Help and Support", R.drawable.helpandsupportnewicon));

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
            // The drawable resource id doubles as the row id, which is unique here because each
            // entry uses a different drawable.
            return items.get(i).drawableId;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View v = view;
            ImageView picture;
            TextView name;

            // When a fresh view is inflated, its child views are stored as tags keyed by their
            // ids. Recycled views then skip the findViewById lookups.
            if (v == null) {
                v = inflater.inflate(R.layout.corporategrid, viewGroup, false);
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

        private class Item {
            final String name;
            final int drawableId;

            Item(String name, int drawableId) {
                this.name = name;
                this.drawableId = drawableId;
            }
        }
    }

    //On Page for Add sub service menu
    private void initData() {
        // Wheel labels. Index 0, "OFF", has no action, and indices 1 to 7 map to the click targets
        // in the handler below.
        final String[] res = {
                "OFF",
                "Retail Policy",
                "Corporate Employee",
                "Corporate HR",
                "Broker",
                "Locate Hospital",
                "Download Form",
                "Contact Us",
        };
        List<MenuItemData> ls = new ArrayList<MenuItemData>();
        for (int i = 0; i < res.length; i++) {
            ls.add(new MenuItemData(res[i]));
        }
        // The 49 is passed to SimpleTextAdapter together with the labels.
        SimpleTextAdapter cadpter = new SimpleTextAdapter(LoginCheckActivity.this, ls, 49);
        mTestCircleMenuLeft.setAdapter(cadpter);
        mTestCircleMenuLeft.setOnMenuSelectedListener(LoginCheckActivity.this);
        // On each selection the label is copied to txt and a new click handler is bound that
        // captures pos. Tapping txt then replays the matching panel's click, so both layouts share
        // one set of handlers.
        mTestCircleMenuLeft.setOnMenuSelectedListener(new CursorWheelLayout.OnMenuSelectedListener() {
            @Override
            public void onItemSelected(CursorWheelLayout parent, View view, final int pos)
            {
                txt.setText(res[pos]);
                txt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For example, pos 4 shows "Broker" and a tap on txt runs
                        // linearlayout_broker's handler, which starts BrokerLoginActivity.
                        if (pos == 1) {
                            linearlayout_policyHolder.performClick();
                        } else if (pos == 2) {
                            linearlayout_corporateEmp.performClick();
                        } else if (pos == 3) {
                            linearlayout_corporateHr.performClick();
                        } else if (pos == 4) {
                            linearlayout_broker.performClick();
                        } else if (pos == 5) {
                            linearlayout_locate.performClick();
                        } else if (pos == 6) {
                            linearlayout_download.performClick();
                        } else if (pos == 7) {
                            linearLayout_help.performClick();
                        }
                    }
                });
            }
        });
    }
    /**
     * Required by the implemented interface. The selection handling lives in the anonymous
     * listener set in initData.
     */
    @Override
    public void onItemSelected(CursorWheelLayout parent, View view, int pos) {

    }

    //Location based service for get Location Name
    private class Getlocation extends AsyncTask<Void, Void, String> {
        String result;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(Void... voids) {

            try {
                // Every "&amp;" becomes the word "and" before either parse. An "&amp;" decoded by
                // the outer parse would leave a bare '&' in the inner text, and the second parse
                // rejects that. City names therefore carry "and" in place of "&".
                String response = cs.Getlocation().replaceAll("&amp;", "and");

                // The response is parsed twice. The outer document's first child has text that is
                // itself XML, and that text is parsed into a second document holding the location
                // entries.
                InputStream stream = new ByteArrayInputStream(response.getBytes());
                Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream);
                DocumentBuilder dbsub = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                InputSource is = new InputSource();
                is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));
                Document docs = dbsub.parse(is);
                NodeList nodeList = docs.getElementsByTagName("location");

                // For each location element, the first City child's text goes into addressCity at
                // the same index.
                for (int i = 0; i < nodeList.getLength(); i++) {
                    Element element = (Element) nodeList.item(i);
                    NodeList locationList = element.getElementsByTagName("City");
                    // A location without a City child gives null here, so normalize throws. The
                    // catch below then ends the loop and leaves the remaining entries null.
                    Element line = (Element) locationList.item(0);
                    line.normalize();
                    // The array is allocated once, at the first entry, sized to the number of
                    // locations. With zero locations the loop never runs, and addressCity keeps
                    // whatever it held before.
                    if (i == 0) {
                        m_config.addressCity = new String[nodeList.getLength()];
                        m_config.addressCity[i] = getCharacterDataFromElement(line);
                    } else {
                        m_config.addressCity[i] = getCharacterDataFromElement(line);
                    }
                }
            } catch (Exception e) {
                // Any parse or network failure is only logged; addressCity may be partly filled or
                // unchanged.
                Log.i("Exception", e.toString());
            }
            // result is never assigned, so null is returned, and onPostExecute does nothing with
            // it; the output is only the array written into m_config.
            return result;
        }

        @Override
        protected void onPostExecute(String s) {


        }
    }
}

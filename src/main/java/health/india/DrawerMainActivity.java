/*
 * Acts as the signed-in home screen. On creation it copies the saved session values from the
 * "HPPref" preferences into the shared ConfigurationParameter singleton. It then sends Volley
 * requests for the policy list, the corporate document links and the latest release note, and
 * wires a navigation drawer and a sliding bottom panel. Most drawer items set navItemIndex and
 * CURRENT_TAG and call loadHomeFragment, which swaps the matching fragment into R.id.frame. The
 * claims item instead runs GetClaimsList, which fills parallel claim arrays on m_config from a
 * nested XML reply and only then switches to the claims fragment. The back key returns to the
 * policy fragment before offering to exit.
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
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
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

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

/**
 * Hosts the toolbar, drawer, sliding panel and fragment container. Most data shared with the
 * fragments and opened screens goes through fields of m_config and through static fields, not
 * through intent extras.
 */
public class DrawerMainActivity extends AppCompatActivity {
    /**
     * Installed versionCode, or null when the package lookup fails. It is compared with newVersion
     * through Objects.equals, so a null here counts as a version mismatch.
     */
    Integer currentVersion;
    /**
     * VersionCode of the first element of the release-note reply, set only when that reply parses
     * and is non-empty.
     */
    Integer newVersion;
    /**
     * Static flag set outside this class. When it is true and the policy fragment is showing, the
     * back key falls through to the default behaviour once, and the flag is then reset to false.
     */
    public static boolean childPolicyFragment;
    ConfigurationParameter m_config;
    ProgressDialog progressDialog;
    ProgressDialog dialog;
    /**
     * Tag of the fragment that should be showing. loadHomeFragment uses it both to find a fragment
     * that is already attached and to tag the replacement, so it must always be changed together
     * with navItemIndex.
     */
    public static String CURRENT_TAG = "policy";
    /**
     * Position shared by three things: activityTitles, the drawer menu items and the
     * getHomeFragment switch (0 policy, 1 claims, 2 intimate claim, 3 service request, 4 e-card).
     * Because the field is static, it survives recreation of the activity.
     */
    public static int navItemIndex;


    private static final String TAG_MYPROFILE = "myprofile";
    private static final String TAG_POLICYDETAILS = "policy";
    private static final String TAG_CLAIM = "claim";

    private static final String TAG_INTIMATECLAIM = "intimate";
    private static final String TAG_SERVICEREQUEST = "servicerequest";
    private static final String TAG_ECARD = "ecard";
    private static final String TAG_FEEDBACK = "feedback";
    private static final String TAG_CALLREQUEST = "callrequest";

    private String[] activityTitles;
    private Handler mHandler;
    private DrawerLayout drawer;
    private Toolbar toolbar;
    private TextView txtName;
    private TextView txtWebsite;
    private ImageView imgProfile;
    private NavigationView navigationView;
    private ImageView imgNavHeaderBg;
    private View navHeader;
    /**
     * Both context and cont point at this activity. cont is reassigned to the same activity in
     * GetClaimsList.onPreExecute and is the context used by rateUsAlert.
     */
    final Context context = this;
    Context cont = this;
    SharedPreferences preferences;
    SlidingUpPanelLayout mLayout;
    /**
     * Document links for the current policy, read by other screens. processdocument replaces it
     * with an empty list before each request, so a reader sees an empty list until the reply is
     * parsed. Each map holds the keys DocumentTitle, DocumentDescription and DocumentLink.
     */
    public static ArrayList<HashMap<String, String>> ProcessDoc_arrayList;

    // flag to load home fragment when user presses back key
    private boolean shouldLoadHomeFragOnBackPress = true;
    LinearLayout linearLayout_help, linearlayout_download, linearlayout_locate;
/**
 * Supplies the base URL and the endpoint names that are joined to build every request URL here. It
 * also provides the blocking GetClaimsList and TilesLog calls, which run off the main thread in
 * GetClaimsList.
 */
CallSOAP cs=new CallSOAP();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Calligraphy interceptor is registered before setContentView, so the layout inflated
        // there already gets the default font named by R.string.font_name. attachBaseContext
        // supplies the wrapped context that routes inflation through ViewPump.
        String fontName = getResources().getString(R.string.font_name);
        ViewPump.init(ViewPump.builder()
                .addInterceptor( new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                        .setDefaultFontPath(fontName).setFontAttrId(R.attr.fontPath).build())).build());
        setContentView(R.layout.activity_drawermain);
        // Singleton shared with the other screens, so every field set on it below is visible to
        // them as well.
        m_config = ConfigurationParameter.getInstance();
        // The services fragment's document checklist calls the service on the main thread
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        m_config.InsuranceCompany_flag = true;
        // Records the logged-in state in the "HPPref" file. closeApp clears the whole file on
        // logout.
        preferences = this.getSharedPreferences("HPPref", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("allreadyLogin", true);
        editor.apply();
        // Also starts the release-note request, so the update dialog can appear over this screen
        // whenever that reply arrives.
        getCurrentVersion();
        // Two-way sync: after a fresh login the singleton already holds the password, so it is
        // saved; after a process restart the singleton field is null, so it is restored from
        // preferences, with "" as the default. The group code below follows the same rule.
        if (m_config.MobilePassword == null) {
            m_config.MobilePassword = preferences.getString(
                    ConfigurationParameter.MobilePasswordActive, "");
        } else {
            editor.putString(ConfigurationParameter.MobilePasswordActive,
                    m_config.MobilePassword);
            editor.apply();
        }
        if (m_config.group_Code == null) {
            m_config.group_Code = preferences.getString("groupCode", "");
            Log.e("eeeeeeeeeee", "" + m_config.group_Code);
        } else {
            editor.putString("groupCode", m_config.group_Code);
            editor.apply();
        }

        // These session values are always taken from preferences and overwrite whatever the
        // singleton held; absent keys give "" or false. DBType and dbname are both read from the
        // "dbname" key.
        m_config.SwitchPolicy = preferences.getBoolean("SwitchPolicy", false);
        m_config.DBType = preferences.getString("dbname", "");
        m_config.policyNo = preferences.getString("policyno", "");
        m_config.dbname = preferences.getString("dbname", "");
        m_config.enname = preferences.getString("uname", "");
        m_config.enfamcode = preferences.getString("famcode", "");
        m_config.mailid = preferences.getString("mail-id", "");
        m_config.enempid = preferences.getString("empid", "");
        m_config.enmemid = preferences.getString("memid", "");
        m_config.insurancename = preferences.getString("inscompany", "");
        m_config.poutype = preferences.getString("policytype", "");
        m_config.radioflag = preferences.getString("radioFlag", "");

        Log.e("m_config.DBType", "*******" + m_config.DBType);
        Log.e("m_config.policyNo", "" + m_config.policyNo);
        Log.e("m_config.enname", "" + m_config.enname);
        Log.e("m_config.enfamcode", "" + m_config.enfamcode);
        Log.e("m_config.mailid", "" + m_config.mailid);
        Log.e("m_config.enempid", "" + m_config.enempid);
        Log.e("m_config.enmemid", "" + m_config.enmemid);
        Log.e("m_config.insurancename", "" + m_config.insurancename);
        Log.e("m_config.poutype", "" + m_config.poutype);
        Log.e("m_config.radioflag", "******" + m_config.radioflag);

        // The employee and member ids are also copied into static fields of RegistrationTest for
        // the screens that read them there.
        m_config.txtEmployeeID = preferences.getString("empid", "");

        RegistrationTest.famcode = preferences.getString("memid", "");
        RegistrationTest.eid = preferences.getString("empid", "");

        // PolicyList
        if (RegistrationTest.Policy_arrayList == null) {
            // Runs only while RegistrationTest.Policy_arrayList is null. The PolicyList response
            // handler creates that list even for an empty or unparseable reply, so a later
            // onCreate in the same process skips this fetch. A stored position of -1 means no
            // policy has been chosen yet.
            m_config.SelectedInsCompany = m_config.insurancename;
            m_config.Policylist_SelectedItem = preferences.getInt(
                    "Policylist_SelectedItem", -1);
            // Policy type "I" sends the member id with an empty group code. Any other value,
            // including "", sends the group code with the employee id.
            if (m_config.poutype.equals("I")) {
                PolicyList("I", "", m_config.enmemid);
            } else {
                PolicyList("G", m_config.group_Code, m_config.enempid);
            }
        }

        // The call-request row is hidden here, so its click handler can only fire if something
        // else makes the row visible again.
        LinearLayout Linear_CallReq = (LinearLayout) findViewById(R.id.linear_CallReq);
        Linear_CallReq.setVisibility(View.GONE);
        Linear_CallReq.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent mInt = new Intent(context, ClientServiceActivity.class);
                startActivity(mInt);

            }
        });

        // Created on the main thread, so runnables posted from loadHomeFragment run on the main
        // looper.
        mHandler = new Handler();

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.nav_view);

        // Navigation view header
        navHeader = navigationView.getHeaderView(0);
        // The header views belong to the first header of the NavigationView, so they are looked up
        // on navHeader, not on the activity.
        txtName = (TextView) navHeader.findViewById(R.id.name);
        imgNavHeaderBg = (ImageView) navHeader.findViewById(R.id.img_header_bg);
        imgProfile = (ImageView) navHeader.findViewById(R.id.img_profile);
        TextView txtMyProfile = (TextView) navHeader.findViewById(R.id.txtMyProfile);
        txtMyProfile.setTypeface(Typeface.DEFAULT_BOLD);
        // load toolbar titles from string resources
        activityTitles = getResources().getStringArray(R.array.nav_item_activity_titles);

        // Tapping the profile label opens MyProfile as a separate activity, outside the fragment
        // container.
        txtMyProfile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(DrawerMainActivity.this,
                        MyProfile.class);
                startActivity(i);
            }
        });

        // load nav menu header data
        loadNavHeader();

        // initializing navigation menu
        setUpNavigationView();

        // Only the first creation forces the policy fragment. On recreation the fragment manager
        // restores the previous fragment, and the static navItemIndex and CURRENT_TAG keep their
        // values.
        if (savedInstanceState == null) {
            navItemIndex = 0;
            CURRENT_TAG = TAG_POLICYDETAILS;
            loadHomeFragment();
        }
        // The switch-policy item is shown only when the stored SwitchPolicy flag is true; its
        // selection opens ChangePolicyNo.
        Menu menu = navigationView.getMenu();
        MenuItem item = menu.findItem(R.id.nav_policyNumber);
        if (m_config.SwitchPolicy) {
            item.setVisible(true);
        } else {
            item.setVisible(false);
        }

        linearLayout_help = (LinearLayout) findViewById(R.id.linearlayout_help);
        linearlayout_download = (LinearLayout) findViewById(R.id.linearlayout_download);
        linearlayout_locate = (LinearLayout) findViewById(R.id.linearlayout_locate);
        linearlayout_locate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // startActivity returns without waiting for LocateHosp, so the progress dialog is
                // dismissed later in this same handler. viewfrom and InsuranceCompany_flag are set
                // first because the opened screen reads them from the shared singleton.
                dialog = ProgressDialog.show(DrawerMainActivity.this, "",
                        "Getting Hospital Details....");
                dialog.setCancelable(true);
                m_config.InsuranceCompany_flag = true;
                m_config.viewfrom = "LoginMenu";
                Intent mInt = new Intent(DrawerMainActivity.this,
                        LocateHosp.class);
                startActivity(mInt);
                dialog.dismiss();
            }
        });

        linearlayout_download.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog = ProgressDialog.show(DrawerMainActivity.this, "",
                        "Getting Forms List....");
                dialog.setCancelable(true);
                // Any exception while starting DownloadIncForm is swallowed, so the dismiss below
                // still runs.
                try {
                    m_config.viewfrom = "LoginMenu";
                    Intent mInt = new Intent(DrawerMainActivity.this,
                            DownloadIncForm.class);
                    startActivity(mInt);
                } catch (Exception e) {
                }
                dialog.dismiss();
            }
        });
        linearLayout_help.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent mInt = new Intent(DrawerMainActivity.this, AboutUs.class);
                startActivity(mInt);
            }
        });

        // The sliding panel holds the help, download and locate shortcuts. Its listener swaps the
        // arrow icon and the background of the frame as the panel moves.
        mLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        final ImageView img_arrow = (ImageView) findViewById(R.id.img_arrow);
        final FrameLayout frame=(FrameLayout)findViewById(R.id.framelayout);
        mLayout.addPanelSlideListener(new PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                Log.i("SlidingUpPanelLayout", "onPanelSlide, offset "
                        + slideOffset);
                // Past halfway (offset 0.7, for example), the arrow points down and the frame
                // background becomes 0, fully transparent. At 0.5 or below (0.3, for example), the
                // up arrow and the red background come back.
                if (slideOffset > 0.5) {
                    img_arrow
                            .setImageResource(R.drawable.ic_doubledownwhite);
                    frame.setBackgroundColor(0);
                } else {
                    img_arrow
                            .setImageResource(R.drawable.ic_doubleupwhite);
                    frame.setBackgroundColor(getResources().getColor(
                            R.color.Red));
                }
            }

            @Override
            public void onPanelStateChanged(View panel,
                                            PanelState previousState, PanelState newState) {
                Log.i("SlidingUpPanelLayout", "onPanelStateChanged "
                        + newState);
            }
        });

        // Tapping the faded area over the content collapses the panel.
        mLayout.setFadeOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mLayout.setPanelState(PanelState.COLLAPSED);
            }
        });

        // Must run after the restore above, because its request parameters read m_config.policyNo
        // and m_config.group_Code.
        processdocument();
    }

    /***
     * Loads the user name into the navigation menu header
     */
    private void loadNavHeader() {
        // Shows the restored user name in the drawer header, skipping the update when enname is
        // null.
        if (m_config.enname != null) {
            txtName.setText(m_config.enname);
            Log.e("(m_config.enname", m_config.enname);
        }
    }

    /***
     * Shows the fragment of the item that the user
     * selected from navigation menu
     */
    private void loadHomeFragment() {
        // selecting appropriate nav menu item
        selectNavMenu();
        // set toolbar title
        setToolbarTitle();
        // if user select the current navigation menu again, don't do anything
        // just close the navigation drawer
        if (getSupportFragmentManager().findFragmentByTag(CURRENT_TAG) != null) {
            // If a fragment with CURRENT_TAG is already attached, the user picked the current item
            // again. The drawer is closed and the fragment is not recreated, so it keeps its
            // state. The title and checked item have already been updated above.
            drawer.closeDrawers();
            return;
        }

        // The fragment is swapped in a posted runnable with a cross fade effect
        Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                // update the main content by replacing fragments
                Fragment fragment = getHomeFragment();
                // Runs on a later pass of the main queue, after closeDrawers and
                // invalidateOptionsMenu below have been called. getHomeFragment reads navItemIndex
                // at that later time, not at posting time. commitAllowingStateLoss lets the commit
                // go through even after the state has been saved, where commit would throw.
                FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                        .beginTransaction();
                fragmentTransaction.setCustomAnimations(
                        android.R.anim.fade_in, android.R.anim.fade_out);
                fragmentTransaction.replace(R.id.frame, fragment, CURRENT_TAG);
                fragmentTransaction.commitAllowingStateLoss();
            }
        };

        // add the fragment swap to the message queue
        mHandler.post(mPendingRunnable);

        // closing drawer on item click
        drawer.closeDrawers();
        // refresh toolbar menu
        invalidateOptionsMenu();
    }

    /**
     * Builds a new fragment for navItemIndex; any value outside 0 to 4 gives a HomeFragment.
     */
    private Fragment getHomeFragment() {
        switch (navItemIndex) {
            case 0:
                // policy Details
                ViewMyPolicyFragment policyFragment = new ViewMyPolicyFragment();
                return policyFragment;

            case 1:
                // My Claims
                ViewMyClaimsFragment myClaimsFragment = new ViewMyClaimsFragment();
                return myClaimsFragment;

            case 2:
                // Intimate Claim
                ClaimIntimationFragment claimIntimationFragment = new ClaimIntimationFragment();
                return claimIntimationFragment;
            case 3:
                // Service Request
                ServicesRequestFragment servicesRequestFragment = new ServicesRequestFragment();
                return servicesRequestFragment;
            case 4:
                // ecard
                ViewMCardsFragment viewMCardsFragment =new ViewMCardsFragment();
                return viewMCardsFragment;


            default:
                return new HomeFragment();
        }
    }

    private void setToolbarTitle() {
        // Indexes the title array directly, so a navItemIndex at or beyond its length throws
        // ArrayIndexOutOfBoundsException.
        getSupportActionBar().setTitle(activityTitles[navItemIndex]);
    }

    private void selectNavMenu() {
        // Selects the menu item by position, not by id, so the menu's item order must match
        // indices 0 to 4.
        navigationView.getMenu().getItem(navItemIndex).setChecked(true);
    }

    private void setUpNavigationView() {
        // Set behavior of Navigation drawer
        navigationView
                .setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
                    // This method will trigger on item Click of navigation menu
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        // Check to see which item was being clicked and
                        // perform appropriate action
                        switch (menuItem.getItemId()) {
                            // Each case sets the m_config flags the target fragment reads, then
                            // the index and tag that loadHomeFragment uses. Items that leave
                            // navItemIndex unchanged (claims, feedback, switch policy, logout)
                            // still reach loadHomeFragment below, which finds the current fragment
                            // by tag and only closes the drawer.
                            case R.id.nav_policydetails:
                                m_config.homePageFlag = "User";
                                navItemIndex = 0;
                                CURRENT_TAG = TAG_POLICYDETAILS;
                                break;
                            case R.id.nav_ecard:
                                m_config.homeflag = "TPA";
                                m_config.homePageFlag = "User";
                                navItemIndex = 4;
                                CURRENT_TAG = TAG_ECARD;
                                break;

                            case R.id.nav_claimdetails:
                                m_config.homePageFlag = "User";
                                // The index is not changed here. GetClaimsList switches to index 1
                                // only after the claims have been loaded into m_config, so the
                                // claims fragment never opens with empty arrays.
                                new GetClaimsList().execute();
                                break;
                            case R.id.nav_serviceRequest:
                                m_config.brokerHomeFlag = "GridMenu";
                                navItemIndex = 3;
                                CURRENT_TAG = TAG_SERVICEREQUEST;
                                break;
                            case R.id.nav_intimateclaim:
                                m_config.homeflag = "TPA";
                                navItemIndex = 2;
                                CURRENT_TAG = TAG_INTIMATECLAIM;
                                break;

                            case R.id.nav_feedback:
                                launchMarket();
                                break;

                            case R.id.nav_policyNumber:
                                Intent mInt = new Intent(DrawerMainActivity.this,
                                        ChangePolicyNo.class);
                                startActivity(mInt);
                                break;
                            case R.id.nav_logout:
                                closeApp();
                                break;
                            default:
                                navItemIndex = 0;
                        }

                        // Checking if the item is in checked state or not, if
                        // not make it in checked state
                        if (menuItem.isChecked()) {
                            menuItem.setChecked(false);
                        } else {
                            menuItem.setChecked(true);
                        }
                        menuItem.setChecked(true);

                        // Reached for every item, which keeps the title, checked state and drawer
                        // closing in one place.
                        loadHomeFragment();

                        // Returning true tells NavigationView the selection was handled, so the
                        // item is shown as selected.
                        return true;
                    }
                });


        // Handling drawer action.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.openDrawer, R.string.closeDrawer) {

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };

        // The toggle receives the drawer's slide events to animate the toolbar icon. syncState
        // matches that icon to whether the drawer is currently open.
        drawer.setDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();

    }

    /**
     * Opens the store listing for this package. When no installed app can handle the store URI,
     * startActivity throws ActivityNotFoundException, which is shown as a toast.
     */
    private void launchMarket() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Asks for confirmation before logging out; the dialog cannot be cancelled, only answered with
     * Yes or No.
     */
    public void closeApp() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure to Log Out?")
                .setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // The clear-task and new-task flags start FinishActivity in a
                                // fresh task with the back stack emptied, so the back key cannot
                                // return to this signed-in screen.
                                Intent i = new Intent(
                                        getApplicationContext(),
                                        FinishActivity.class)
                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_NEW_TASK
                                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                DrawerMainActivity.this.finish();
                                startActivity(i);
                                SharedPreferences preferences = getSharedPreferences("HPPref", 0);
                                SharedPreferences.Editor editor = preferences.edit();
                                // SharedPreferences.Editor always applies clear before any puts on
                                // the same editor, whatever the call order. The file is therefore
                                // emptied, and allreadyLogin is then stored as false.
                                editor.putBoolean("allreadyLogin", false);
                                editor.clear();
                                editor.apply();
                            }
                        })
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        final AlertDialog alert = builder.create();

        alert.show();
    }

    /**
     * Checks in order: an open drawer is closed first. Otherwise, any fragment other than the
     * policy fragment returns to it and collapses the panel. On the policy fragment,
     * childPolicyFragment lets the default back action run once; otherwise an exit dialog is
     * shown.
     */
    @Override
    public void onBackPressed() {
        // This code loads home fragment when back key is pressed
        // when user is in other fragment than home
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawers();
        }
        else {
        if (shouldLoadHomeFragOnBackPress) {
            Log.e("222", "----");
            // For example, when the e-card fragment (index 4) is showing, back restores index 0
            // and the policy tag and returns, so the exit dialog is never reached from there.
            if (navItemIndex != 0) {
                navItemIndex = 0;
                CURRENT_TAG = TAG_POLICYDETAILS;
                loadHomeFragment();
                Log.e("333", "----");
                mLayout.setPanelState(PanelState.COLLAPSED);

                return;

            } else {
                if (childPolicyFragment) {
                    super.onBackPressed();
                    childPolicyFragment = false;
                } else {
                    {
                        // The positive button finishes the activity. The cancel button has a null
                        // listener, so it only closes the dialog.
                        new android.support.v7.app.AlertDialog.Builder(
                                this)
                                .setTitle(getString(R.string.healthindia))
                                .setMessage(
                                        getString(R.string.exit_dialog_simple_message))
                                .setPositiveButton(R.string.dialog_exit,
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                finish();
                                            }
                                        })
                                .setNegativeButton(
                                        getString(R.string.dialog_cancel),
                                        null).show();
                    }
                }

                Log.e("444", "----");
            }
        }

    }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The logout action only shows a toast and consumes the event. The other two actions show
        // their toast and then still pass the item to the superclass.
        if (id == R.id.action_logout) {
            Toast.makeText(getApplicationContext(), "Logout user!",
                    Toast.LENGTH_LONG).show();
            return true;
        }

        if (id == R.id.action_mark_all_read) {
            Toast.makeText(getApplicationContext(),
                    "All notifications marked as read!", Toast.LENGTH_LONG)
                    .show();
        }

        if (id == R.id.action_clear_notifications) {
            Toast.makeText(getApplicationContext(),
                    "Clear all notifications!", Toast.LENGTH_LONG).show();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that inflation passes through ViewPump and the Calligraphy
        // interceptor registered in onCreate.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    /**
     * Returns the text of the first child only when it is a text or CDATA node. For example, a
     * claimno element containing 123 gives "123", while an empty element, or one whose first child
     * is another element, gives "".
     */
    public static String getCharacterDataFromElement(Element e) {
        Node child = e.getFirstChild();
        if (child instanceof CharacterData) {
            CharacterData cd = (CharacterData) child;
            return cd.getData();
        } else
            return "";
    }
    /**
     * Finds the first descendant with the exact tag; when there is none, it retries with the
     * upper-case form, so "claimno" also matches "CLAIMNO". It returns "" when neither is found.
     * normalize merges adjacent text nodes first, so the first child holds the whole text.
     */
    public String getXMLTagText(String strTag, Element element) {
        Element e = null;
        if (element.getElementsByTagName(strTag).getLength() > 0) {
            e = (Element) element.getElementsByTagName(strTag).item(0);
            e = (Element) element.getElementsByTagName(strTag).item(0);
        } else {
            e = (Element) element.getElementsByTagName(strTag).item(0);
            e = (Element) element.getElementsByTagName(strTag.toUpperCase())
                    .item(0);
        }
        if (e == null) {
            return "";
        }
        e.normalize();
        return (String) getCharacterDataFromElement(e).toString();

    }

    /**
     * Shows the custom rating dialog. Rate opens the store listing through launchMarket, and Close
     * dismisses the dialog. The close listener is attached after create because it needs the
     * dialog reference.
     */
    public void rateUsAlert() {

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(
                cont, R.style.MyTitleTextStyle);
        LayoutInflater inflate = getLayoutInflater();

        View v = inflate.inflate(R.layout.rateus, null);
        builder.setView(v);

        TextView txtTitle = (TextView) v.findViewById(R.id.txtTitle);
        TextView txtRate = (TextView) v.findViewById(R.id.txtRate);
        TextView txtClose = (TextView) v.findViewById(R.id.txtClose);

        txtTitle.setTypeface(Typeface.DEFAULT_BOLD);
        txtRate.setTypeface(Typeface.DEFAULT_BOLD);
        txtClose.setTypeface(Typeface.DEFAULT_BOLD);

        txtRate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                launchMarket();
            }
        });
        final android.support.v7.app.AlertDialog alert = builder.create();
        alert.show();

        txtClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                alert.dismiss();
            }
        });

    }

    /**
     * Posts Logintype, GroupCode and EmployeeCode as form fields from getParams. The JSON-array
     * reply is parsed into RegistrationTest.Policy_arrayList on the main thread, where Volley
     * delivers responses.
     */
    public void PolicyList(final String logintype, final String GroupCode, final String EmporhealthID) {
        String url = cs.HIMobileApp_URL + cs.PolicyList;
        Log.e("PolicyListUrl", "" + url);
        StringRequest request = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                Log.e("response", "----" + response);
                // A new empty list is installed before parsing, so a reply that fails to parse
                // still leaves a non-null empty list, which stops onCreate from fetching again.
                RegistrationTest.Policy_arrayList = new ArrayList<HashMap<String, String>>();
                JSONArray policyArray=null;
                try {

                    policyArray=new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {

                    if (policyArray != null) {
                        Log.e("policyArray","---"+policyArray.length());
                        // Entries are copied only when the array holds more than one element. A
                        // one-element reply leaves the list empty, while three elements give three
                        // maps. A missing key makes getString throw, which ends the loop and keeps
                        // the maps already added.
                        if (policyArray.length() > 1) {
                            for (int i = 0; i < policyArray.length(); i++) {
                                JSONObject menuArrayobj = policyArray.getJSONObject(i);
                                Log.e("GroupCode", menuArrayobj.getString("GroupCode"));
                                Log.e("PolicyNo", menuArrayobj.getString("PolicyNo"));
                                String PolicyNo = menuArrayobj.getString("PolicyNo");
                                String ICName = menuArrayobj.getString("ICName");
                                String PolicyEndDate = menuArrayobj.getString("PolicyEndDate");
                                String PolicyStartDate = menuArrayobj.getString("PolicyStartDate");
                                String PolicyType = menuArrayobj.getString("PolicyType");
                                HashMap<String, String> map = new HashMap<String, String>();
                                //Add child elements to Hashmap
                                map.put("PolicyNo", PolicyNo);
                                map.put("ICName", ICName);
                                map.put("PolicyEndDate", PolicyEndDate);
                                map.put("PolicyStartDate", PolicyStartDate);
                                map.put("PolicyType", PolicyType);
                                RegistrationTest.Policy_arrayList.add(map);

                            }
                        }
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            // Network errors are ignored; the list stays null, so the next onCreate in the process
            // tries again.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Logintype", logintype);
                params.put("GroupCode", GroupCode);
                params.put("EmployeeCode", EmporhealthID);
                Log.i("PolicyListRequestDetails", "---" + params);
                return params;
            }
        };
        // Queues the request on the queue returned by EnableMultiDex.requestQueue; this method
        // returns before any reply arrives.
        EnableMultiDex.requestQueue(this).add(request);
    }

    public void  processdocument(){
        // Reset synchronously, so a reply for an earlier policy cannot mix with this one and
        // readers see an empty list until the new reply is parsed.
        ProcessDoc_arrayList = new ArrayList<HashMap<String, String>>();
        String url = cs.HIMobileApp_URL +cs.GetCorporateDocumentLink;
        Log.e("Url_ProcessDocument", "" + url);
        StringRequest request = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                Log.e("ProcessDocument_response", "----" + response);
                try {
                    JSONObject jsonObj1 = new JSONObject(response);
                    // Status must be the string "True". get returns the raw object, so a JSON
                    // boolean true would not equal it, and the list would stay empty.
                    if (jsonObj1.get("Status").equals("True")) {
                        JSONArray DocumentLinks = jsonObj1.getJSONArray("Getdata");
                        for (int i = 0; i < DocumentLinks.length(); i++) {
                            JSONObject pdfobj = DocumentLinks.getJSONObject(i);
                            String DocumentDescription = "";
                            // A missing description becomes "". For the title and link, isNull is
                            // true for both an absent key and a JSON null, so either case also
                            // stores "".
                            if (pdfobj.has("DocumentDescription")) {
                                DocumentDescription = pdfobj.getString("DocumentDescription");
                            }

                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("DocumentTitle", pdfobj.isNull("DocumentTitle") ? "" : pdfobj.getString("DocumentTitle"));
                            map.put("DocumentDescription", DocumentDescription);
                            map.put("DocumentLink", pdfobj.isNull("DocumentLink") ? "" : pdfobj.getString("DocumentLink"));
                            ProcessDoc_arrayList.add(map);
                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Sends the policy number and group code restored in onCreate. When a preference
                // key is absent, these are "".
                params.put("PolicyNo", m_config.policyNo);
                params.put("Group_Code", m_config.group_Code);
                Log.e("corporateDoc_Param", "----" + params);
                return params;
            }
        };
        EnableMultiDex.requestQueue(this).add(request);


    }
    /**
     * Reads the installed versionCode; if the package lookup fails, currentVersion stays null. It
     * then starts the release-note request.
     */
    private void getCurrentVersion() {
        PackageManager pm = this.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        currentVersion = packageInfo != null ? Integer.valueOf(packageInfo.versionCode) : null;

        GetVersionCode();
    }

    /**
     * Fetches the release notes with a GET request and reads only the first element of the
     * returned array.
     */
    public void GetVersionCode() {
        String url = cs.HIMobileApp_URL + cs.GetReleaseNote;
        StringRequest request = new StringRequest(Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                Log.e("GetVersionCode_response", "----" + response);
                JSONArray versionCode = null;
                try {
                    versionCode = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    if (versionCode != null) {
                        if (versionCode.length() != 0) {
                            Log.e("GetVersionCode", "---" + versionCode.length());
                            JSONObject VersionCodeobj = versionCode
                                    .getJSONObject(0);
                            newVersion = (int) VersionCodeobj.getInt("VersionCode");
                            final String MsgNote = VersionCodeobj.getString("MsgNote");
                            final String UpdatePriority = VersionCodeobj.getString("UpdatePriority");
                            Log.e("MsgNote", VersionCodeobj.getString("MsgNote"));
                            Log.e("VersionName", VersionCodeobj.getString("VersionName"));
                            final SharedPreferences.Editor editor = preferences.edit();
                            // Counts how many update prompts have been shown since the versions
                            // last matched; it is stored under
                            // ConfigurationParameter.updatAppCount.
                            Integer count= preferences.getInt((ConfigurationParameter.updatAppCount),0);
                            Log.i("Version_code","CurrentVersion--"+currentVersion+"   newVersion"+ newVersion+"      count--"+count );

                            // Any difference prompts, whether the server version is higher or
                            // lower. For example, with installed 12, server 13 and count 0, the
                            // first branch shows the dialog and count becomes 1. With equal
                            // versions, the count is reset to 0.
                            if (!Objects.equals(currentVersion, newVersion)) {
                                if (count < 3) {
                                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(DrawerMainActivity.this);
                                    LayoutInflater inflate = getLayoutInflater();

                                    View v = inflate.inflate(R.layout.newupdate_alertdialog, null);
                                    builder.setView(v);
                                    // The dialog cannot be cancelled from outside. Only the Later
                                    // button dismisses it, and only when Later is visible; the
                                    // update button opens the store but does not dismiss it.
                                    builder.setCancelable(false);
                                    final android.support.v7.app.AlertDialog alert = builder.create();
                                    alert.show();

                                    LinearLayout linear_releasenotes = (LinearLayout) v.findViewById(R.id.linear_releasenotes);
                                    final Drawable minusIcon = getResources().getDrawable(R.drawable.icons_minus_blue);
                                    final Drawable plusIcon = getResources().getDrawable(R.drawable.icons_plus_blue);
                                    final TextView txt_release_notes = (TextView) v.findViewById(R.id.txt_release_notes);
                                    TextView txt_Later = (TextView) v.findViewById(R.id.txtLater);
                                    TextView txt_update = (TextView) v.findViewById(R.id.txt_update);
                                    final TextView txt_notesmessage = (TextView) v.findViewById(R.id.txt_notesmessage);
                                    TextView txt_Title = (TextView) v.findViewById(R.id.txt_Title);
                                    txt_Title.setTypeface(Typeface.DEFAULT_BOLD);

                                    // Each '#' in MsgNote becomes a line separator, so
                                    // "Fixes#Speed" shows on two lines. The notes start hidden,
                                    // and tapping the header toggles them, swapping the plus and
                                    // minus icons.
                                    String notes = MsgNote.replace("#", System.getProperty("line.separator"));
                                    txt_notesmessage.setText(notes);
                                    txt_notesmessage.setVisibility(View.GONE);

                                    // When the notes are empty, the header gets no icon and no
                                    // listener, so there is nothing to expand.
                                    if (notes != null && !notes.equals("")) {
                                        txt_release_notes.setCompoundDrawablesWithIntrinsicBounds(null, null, plusIcon, null);
                                        txt_release_notes.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (txt_notesmessage.getVisibility() == View.VISIBLE) {
                                                    txt_release_notes.setCompoundDrawablesWithIntrinsicBounds(null, null, plusIcon, null);
                                                    txt_notesmessage.setVisibility(View.GONE);
                                                } else {
                                                    txt_release_notes.setCompoundDrawablesWithIntrinsicBounds(null, null, minusIcon, null);
                                                    txt_notesmessage.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        });
                                    }

                                    // An UpdatePriority containing "Update" hides Later, so the
                                    // prompt cannot be dismissed from inside the dialog. Any other
                                    // value lets the user postpone.
                                    if (UpdatePriority.contains("Update")) {
                                        txt_Later.setVisibility(View.GONE);
                                    } else {
                                        txt_Later.setVisibility(View.VISIBLE);
                                    }
                                    txt_Later.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alert.dismiss();
                                        }
                                    });
                                    txt_update.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                                            try {
                                                // If no app can open the store URI, the store's web
                                                // page for the same package is opened instead.
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                            } catch (android.content.ActivityNotFoundException anfe) {
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                            }

                                        }
                                    });
                                } else {
                                    // Reached once count is 3 or more. The same dialog is built,
                                    // but Later is always hidden, so after three postponable
                                    // prompts the update can no longer be deferred.
                                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(DrawerMainActivity.this);
                                    LayoutInflater inflate = getLayoutInflater();

                                    View v = inflate.inflate(R.layout.newupdate_alertdialog, null);
                                    builder.setView(v);
                                    builder.setCancelable(false);
                                    final android.support.v7.app.AlertDialog alert = builder.create();
                                    alert.show();

                                    LinearLayout linear_releasenotes = (LinearLayout) v.findViewById(R.id.linear_releasenotes);
                                    final Drawable minusIcon = getResources().getDrawable(R.drawable.icons_minus_blue);
                                    final Drawable plusIcon = getResources().getDrawable(R.drawable.icons_plus_blue);
                                    final TextView txt_release_notes = (TextView) v.findViewById(R.id.txt_release_notes);
                                    TextView txt_Later = (TextView) v.findViewById(R.id.txtLater);
                                    TextView txt_update = (TextView) v.findViewById(R.id.txt_update);
                                    final TextView txt_notesmessage = (TextView) v.findViewById(R.id.txt_notesmessage);
                                    TextView txt_Title = (TextView) v.findViewById(R.id.txt_Title);

                                    txt_Later.setVisibility(View.GONE);
                                    txt_Title.setTypeface(Typeface.DEFAULT_BOLD);

                                    String notes = MsgNote.replace("#", System.getProperty("line.separator"));
                                    txt_notesmessage.setText(notes);
                                    txt_notesmessage.setVisibility(View.GONE);

                                    if (notes != null && !notes.equals("")) {
                                        txt_release_notes.setCompoundDrawablesWithIntrinsicBounds(null, null, plusIcon, null);
                                        txt_release_notes.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (txt_notesmessage.getVisibility() == View.VISIBLE) {
                                                    txt_release_notes.setCompoundDrawablesWithIntrinsicBounds(null, null, plusIcon, null);
                                                    txt_notesmessage.setVisibility(View.GONE);
                                                } else {
                                                    txt_release_notes.setCompoundDrawablesWithIntrinsicBounds(null, null, minusIcon, null);
                                                    txt_notesmessage.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        });
                                    }

                                    txt_Later.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alert.dismiss();
                                        }
                                    });
                                    txt_update.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                                            try {
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                            } catch (android.content.ActivityNotFoundException anfe) {
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                            }

                                        }
                                    });
                                }
                                // Incremented after every prompt of either kind. With counts 0, 1
                                // and 2, the postponable form is shown three times before the
                                // mandatory one.
                                editor.putInt(ConfigurationParameter.updatAppCount, count+1);
                                editor.apply();

                            } else {
                                editor.putInt(ConfigurationParameter.updatAppCount, 0);
                                editor.apply();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        EnableMultiDex.requestQueue(this).add(request);
    }

    /**
     * Loads the claim list off the main thread; its result string selects what onPostExecute does.
     * Its progress dialog is stored in the activity field progressDialog.
     */
    private class GetClaimsList extends AsyncTask<Void, Void, String> {
        String result;

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the background work, so the progress dialog appears
            // before the request starts.
            cont = DrawerMainActivity.this;
            progressDialog = ProgressDialog.show(DrawerMainActivity.this, "",
                    "Getting Claim Details....");
            progressDialog.setCancelable(true);
        }

        @Override
        protected String doInBackground(Void... params) {

            try {
                // Clears all eight arrays first, so a failed load leaves them null instead of
                // showing another policy's claims.
                m_config.ccnno=null;
                m_config.ccndate=null;
                m_config.ccnstst=null;
                m_config.ccnex=null;
                m_config.patname=null;
                m_config.hospname=null;
                m_config.claimid=null;
                m_config.claimtype=null;

                // Blocking service call with the policy number, database name and family code from
                // preferences. The TilesLog call then sends the policy number, the trimmed member
                // id and "MClm".
                String userRes = cs.GetClaimsList(preferences
                        .getString("policyno", "").toString(), preferences
                        .getString("dbname", "").toString(), preferences
                        .getString("famcode", "").toString());
                cs.TilesLog(preferences.getString("policyno", "").toString(), preferences
                        .getString("memid", "").toString().trim(), "MClm");

                // The inner claim XML travels as text inside the outer XML. An "&amp;" there would
                // decode to a bare "&" after the outer parse and break the inner parse, so it is
                // turned into "and" first; "A &amp; B" becomes "A and B".
                userRes = userRes.replaceAll("&amp;", "and");
                Log.i("ClaimsList", userRes);


                // the service answers "No Claims" when there is nothing to list
                if (userRes.contains("No Claims")) {
                    result = "No Claims";
                } else {
                    // the claim list is XML wrapped as text inside the outer XML response
                    final DocumentBuilder dBuilder = DocumentBuilderFactory
                            .newInstance().newDocumentBuilder();
                    final Document doc = dBuilder
                            .parse(new ByteArrayInputStream(userRes.getBytes()));
                    final DocumentBuilder dBuilderinner = DocumentBuilderFactory
                            .newInstance().newDocumentBuilder();
                    final InputSource is = new InputSource();
                    is.setCharacterStream(new StringReader(doc.getFirstChild()
                            .getTextContent()));
                    Log.i("XML cllist", doc.getFirstChild().getTextContent()
                            .toString());
                    final Document docinner = dBuilderinner.parse(is);

                    // All arrays share the claimlist count, and each claim uses the same index in
                    // every array. Zero claimlist elements give zero-length arrays and still end
                    // in "Success".
                    final NodeList nList = docinner
                            .getElementsByTagName("claimlist");
                    m_config.ccnno = new String[nList.getLength()];
                    m_config.ccndate = new String[nList.getLength()];
                    m_config.ccnstst = new String[nList.getLength()];
                    m_config.ccnex = new String[nList.getLength()];
                    m_config.patname = new String[nList.getLength()];
                    m_config.hospname = new String[nList.getLength()];
                    m_config.claimid = new String[nList.getLength()];
                    m_config.claimtype = new String[nList.getLength()];
                    for (int temp = 0; temp < nList.getLength(); temp++) {
                        Element eElement = (Element) nList.item(temp);

                        m_config.ccnno[temp] = getXMLTagText("claimno",
                                eElement);
                        m_config.ccndate[temp] = getXMLTagText("claimdate",
                                eElement);
                        m_config.ccnstst[temp] = getXMLTagText("claimstatus",
                                eElement);
                        // The ccnext value goes into ccnex, and idclaimtype goes into claimid, as
                        // the claims fragment reads them.
                        m_config.ccnex[temp] = getXMLTagText("ccnext", eElement);

                        m_config.patname[temp] = getXMLTagText("patientname",
                                eElement);
                        m_config.hospname[temp] = getXMLTagText("hospname",
                                eElement);
                        m_config.claimid[temp] = getXMLTagText("idclaimtype",
                                eElement);
                        m_config.claimtype[temp] = getXMLTagText("claimtype",
                                eElement);

                    }
                    result = "Success";
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, including a parse error or a null reply making replaceAll throw, is
                // reported as "Error".
                result = "Error";
            }
            progressDialog.dismiss();
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread. Only this path sets index 1 and the claim tag, so the
            // claims fragment opens only after its arrays are filled.
            if (result.contains("Success")) {
                m_config.homeflag = "TPA";
                navItemIndex = 1;
                CURRENT_TAG = "claim";
                loadHomeFragment();

            } else if (result.contains("No Claims")) {
                // A reply without claims keeps the current fragment and shows a short notice.
                Toast.makeText(DrawerMainActivity.this, "No Claims", Toast.LENGTH_SHORT).show();
            } else {
                // Any other result, including "Error", also keeps the current fragment and asks
                // the user to retry.
                Toast.makeText(DrawerMainActivity.this, "Unable to get claim details, please try again", Toast.LENGTH_SHORT).show();
            }

        }

    }
}

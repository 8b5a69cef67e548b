/*
 * Shows one branch's address and contact details, read from fields of the shared
 * ConfigurationParameter singleton, with the toolbar titled by selectedBR. onCreate hides the
 * email and contact cards when their values are null or empty and joins the address parts. It also
 * wires the taps: the map link builds a geo query, the phone numbers open the dialer, and a long
 * press on the email copies it. A default font from resources is applied through ViewPump, which
 * attachBaseContext wraps into the activity's context.
 */
package health.india;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class BrAddrCity extends Activity {
    TextView txtLandlineNo, txtMobile, txtEmail, txtaddr, txtaddr2, txtaddr3, txtCity, txt_showmap;
    ConfigurationParameter m_config;
    CardView card_email, card_contactNo;
    LinearLayout linearlayout_mobileNo, linearlayout_LandlineNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //for set font type from assets folder
        String font_name_str = BrAddrCity.this.getResources().getString(R.string.font_name);
        // Runs before setContentView so the views inflated below get the default font. Each call
        // replaces the global ViewPump setup.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath(font_name_str)
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        this.setContentView(R.layout.addrcity);
        // The slide-in animation here pairs with the reverse slide in onBackPressed.
        this.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        m_config = ConfigurationParameter.getInstance();
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(m_config.selectedBR);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        txtaddr = (TextView) findViewById(R.id.txtaddr);
        txtCity = (TextView) findViewById(R.id.txtCity);
        txtLandlineNo = (TextView) findViewById(R.id.txtLandlineNo);
        txtMobile = (TextView) findViewById(R.id.txtMobile);
        txtEmail = (TextView) findViewById(R.id.txtEmail);
        txt_showmap = (TextView) findViewById(R.id.txt_showmap);

        card_email = (CardView) findViewById(R.id.card_email);
        card_contactNo = (CardView) findViewById(R.id.card_contactNo);
        linearlayout_mobileNo = (LinearLayout) findViewById(R.id.linearlayout_mobileNo);
        linearlayout_LandlineNo = (LinearLayout) findViewById(R.id.linearlayout_LandlineNo);

        // A null and an empty email are treated alike: either one hides the email card.
        if (m_config.BrEmail != null && !m_config.BrEmail.isEmpty()) {
            card_email.setVisibility(View.VISIBLE);
        } else {
            card_email.setVisibility(View.GONE);
        }

        // The card is shown if either number exists, and each row inside it is then toggled on its
        // own. For example, an empty mobile with a set telephone shows the card, hides the mobile
        // row and shows the landline row.
        if ((m_config.BrMobile != null && !m_config.BrMobile.isEmpty()) || (m_config.BrTelephone != null && !m_config.BrTelephone.isEmpty())) {
            card_contactNo.setVisibility(View.VISIBLE);
            if (m_config.BrMobile != null && !m_config.BrMobile.isEmpty()) {
                linearlayout_mobileNo.setVisibility(View.VISIBLE);
            } else {
                linearlayout_mobileNo.setVisibility(View.GONE);
            }

            if (m_config.BrTelephone != null && !m_config.BrTelephone.isEmpty()) {
                linearlayout_LandlineNo.setVisibility(View.VISIBLE);
            } else {
                linearlayout_LandlineNo.setVisibility(View.GONE);
            }
        } else {
            card_contactNo.setVisibility(View.GONE);
        }

        // Built with plain concatenation, so a null part appears as the text "null" and an empty
        // part leaves ", , " in the address.
        final String addr = m_config.BrAdd_1 + ", " + m_config.BrAdd_2 + ", " + m_config.BrAdd_3;
        txtaddr.setText(addr);

        txt_showmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(BrAddrCity.this, "Redirect to Google Map", Toast.LENGTH_LONG).show();
                // The full address is stored in m_config.detHospAddr, then URL-encoded into a geo
                // URI with 0,0 coordinates and a q= query, so the map app searches for the address
                // text.
                m_config.detHospAddr = addr + ", " + m_config.BrCity + ", " + m_config.BrState + " - " + m_config.BrPincode;
                Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(m_config.detHospAddr));
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // The intent is restricted to the one maps package named here. If that package is
                // not installed, startActivity throws ActivityNotFoundException.
                mapIntent.setPackage("com.google.android.apps.maps");
                startActivity(mapIntent);
            }
        });

        txtCity.setText(m_config.BrCity + ", " + m_config.BrState + " - " + m_config.BrPincode);
        // Shown as area code, "-" and number. The dialer link below reads this whole displayed
        // text, not the raw telephone field.
        txtLandlineNo.setText(m_config.BrTeleAreaCode + "-" + m_config.BrTelephone);
        txtMobile.setText(m_config.BrMobile);
        txtEmail.setText(m_config.BrEmail);
        txtEmail.setPaintFlags(txtEmail.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Both phone fields take txtEmail's current paint flags plus underline, so all three
        // fields end up with the same flag set.
        txtMobile.setPaintFlags(txtEmail.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txtLandlineNo.setPaintFlags(txtEmail.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        //set on click listener on mobile
        txtMobile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // ACTION_VIEW on a tel: URI opens the dialer with the number filled in, without
                // placing the call.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("tel://" + txtMobile.getText().toString()));    //Open the number in the dialer
                startActivity(i);
            }
        });

        //set on click listener on LandLine No
        if (m_config.BrTelephone != null && !m_config.BrTelephone.isEmpty()) {
            // The landline becomes tappable only if the raw telephone value contains no "/" or
            // "-". A value such as "2345/2346", which lists several numbers, stays plain text.
            if (!m_config.BrTelephone.contains("/") && !m_config.BrTelephone.contains("-")) {
                txtLandlineNo.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("tel://" + txtLandlineNo.getText().toString()));    //Open the number in the dialer
                        startActivity(i);
                    }
                });
            }
        }

        txtEmail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Gets a handle to a clipboard manager
                ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Sets the data to clipboard
                clipboard.setText(txtEmail.getText());
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.clipnoardToastMsg), Toast.LENGTH_SHORT).show();

                // Returning false leaves the long press unconsumed, so other long-click handling
                // still runs after the copy.
                return false;
            }
        });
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

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_search) {
            closeApp();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    //Function for Close Application
    public void closeApp() {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // These flags clear the task, so FinishActivity is the only activity left
                        // after this one finishes.
                        Intent i = new Intent(getApplicationContext(), FinishActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        finish();
                        startActivity(i);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        // Create the AlertDialog object and show it
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the reverse slide replaces the default exit animation.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context is what lets the ViewPump font interceptor act on every view
        // inflated in this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}

/*
 * Shows the corporate's details and the selected policy's counts, all read from the
 * ConfigurationParameter singleton that the calling screen filled; nothing is fetched here. Each
 * member count and each claim status becomes a clickable line. A tap writes that line's choice
 * back to the config, as enrollflag or selectedClaimStatus, then opens the matching list screen,
 * which reads it from there.
 */
package health.india;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * The corporate's profile and, for the selected policy, the member and claim counts the calling
 * screen loaded. A member count opens its member list, a claim status its claims.
 */
public class CorporateProfileActivity extends Activity {
    ConfigurationParameter m_config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String fontPath = getResources().getString(R.string.font_name);
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath(fontPath)
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.activity_corporate_profile);
        m_config = ConfigurationParameter.getInstance();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Corporate Profile");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ((TextView) findViewById(R.id.txtCorporateName)).setText(m_config.Group_Name);
        ((TextView) findViewById(R.id.txtseltPolicyNo)).setText(m_config.SelectPolicyNo);
        ((TextView) findViewById(R.id.txtAddress)).setText(m_config.ADDRESS);
        ((TextView) findViewById(R.id.txtCity)).setText(m_config.CITY_NAME);
        ((TextView) findViewById(R.id.txtState)).setText(m_config.STATE_NAME);
        ((TextView) findViewById(R.id.txtPincode)).setText(m_config.PIN_CODE);
        ((TextView) findViewById(R.id.txtContactPerson)).setText(m_config.Contact_Person);
        ((TextView) findViewById(R.id.txtMobileNo)).setText(m_config.Mobile_No);
        ((TextView) findViewById(R.id.txtTelNo)).setText(m_config.Tel_Area_Code + "-" + m_config.Tel_No);
        // The broker dashboard loads the policy's counts and cover, not the corporate's address
        if ("BrokerDashBoard".equals(m_config.homeflag)) {
            // The constant is compared first, so a null homeflag simply keeps the address shown.
            findViewById(R.id.linearAddress).setVisibility(View.GONE);
        }

        // A count of "12" shows as "Active Members : 12". The three member lines all open
        // ActiveMemberSearchActivity, which uses the label as its title.
        memberCount(R.id.txtActiveMember, "Active Members", m_config.ActiveMemberCount, ActiveMemberSearchActivity.class);
        memberCount(R.id.txtDependents, "Dependents", m_config.DependentsCount, ActiveMemberSearchActivity.class);
        memberCount(R.id.txtTotalMembers, "Total Members", m_config.TotalMemberCount, ActiveMemberSearchActivity.class);
        // The deleted line goes straight to DeleteMemberSearchActivity; its label "Deleted Member"
        // is also the value ActiveMemberSearchActivity forwards on.
        memberCount(R.id.txtDeletedMember, "Deleted Member", m_config.DeletedMemberCount, DeleteMemberSearchActivity.class);

        // The policy card of CorporateHomeActivity opens this screen before any claim count is loaded
        LinearLayout linearClaims = (LinearLayout) findViewById(R.id.linearClaims);
        // ClaimStatus and ClaimCount are read as parallel arrays, so ClaimCount needs at least as
        // many entries as ClaimStatus.
        if (m_config.ClaimStatus != null) {
            for (int i = 0; i < m_config.ClaimStatus.length; i++) {
                // Copied into a final local so each click handler keeps its own status rather than
                // sharing the loop variable.
                final String status = m_config.ClaimStatus[i];
                TextView txtClaim = new TextView(this);
                // A status S with count "4" reads "S : 4".
                txtClaim.setText(status + " : " + m_config.ClaimCount[i]);
                // Padding is in pixels: 8 above and 8 below each line, none at the sides.
                txtClaim.setPadding(0, 8, 0, 8);
                txtClaim.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        m_config.selectedClaimStatus = status;
                        Intent i = new Intent(CorporateProfileActivity.this, CorporateClaimSearchActivity.class);
                        startActivity(i);
                    }
                });
                linearClaims.addView(txtClaim);
            }
        }

        TextView txtCoverInfo = (TextView) findViewById(R.id.txtCoverInfo);
        // The line is hidden when no cover information was loaded or when the value is "Not
        // Available". A hidden view takes no clicks, so the listener below only fires when the
        // line is shown.
        if (m_config.coverinformation == null || m_config.coverinformation.equals("Not Available")) {
            txtCoverInfo.setVisibility(View.GONE);
        }
        txtCoverInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CorporateProfileActivity.this, CoverInformation.class);
                startActivity(i);
            }
        });
    }

    /**
     * Sets the line's text to "label : count" and makes a tap store the label as enrollflag before
     * starting target. The label doubles as the flag value, so it must match what the target
     * screens compare against.
     */
    void memberCount(int id, final String enrollflag, String count, final Class<?> target) {
        TextView txtCount = (TextView) findViewById(id);
        txtCount.setText(enrollflag + " : " + count);
        txtCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_config.enrollflag = enrollflag;
                Intent i = new Intent(CorporateProfileActivity.this, target);
                startActivity(i);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the font interceptor installed in onCreate applies to inflated
        // views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}

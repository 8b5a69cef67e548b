/*
 * Builds a feedback screen of nine collapsible sections from one layout and wires every section
 * the same way, matched by its index 1 to 9. Tapping header N shows or hides child block N and
 * swaps the icon at the right of title N between plus and minus. Choosing any option in radio
 * group N replaces marker text N with a checkmark background. No state is kept outside the views:
 * open or closed lives in each child block's visibility, and answered lives in each marker's
 * background. The listeners share only these views and two icon drawables created in onCreateView.
 */
package health.india;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * Extends the support-library Fragment, so it has to be hosted by a support FragmentActivity and
 * added through its support fragment manager.
 */
public class FeedbackFragment extends Fragment {

    /**
     * Header rows (linearHeader_N) pair with the blocks they open and close (lineatChild_N) by the
     * same suffix; the click listeners read these fields when tapped, so each pair must stay
     * assigned to views of the current layout.
     */
    LinearLayout linearHeader_1,linearHeader_2,linearHeader_3,linearHeader_4,linearHeader_5,linearHeader_6,
            linearHeader_7,linearHeader_8,linearHeader_9,lineatChild_1,lineatChild_2,lineatChild_3,
            lineatChild_4,lineatChild_5,lineatChild_6,lineatChild_7,lineatChild_8,lineatChild_9;

    /**
     * Header titles whose right-hand compound drawable shows whether the matching child block is
     * open or closed.
     */
    TextView txtheader_1,txtheader_2,txtheader_3,txtheader_4,
            txtheader_5,txtheader_6,txtheader_7,txtheader_8,txtheader_9;

    /**
     * All lookups and listener wiring happen here, once per view creation; if the view is created
     * again, the fields are reassigned to the new views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.feedback_fragment, container, false);

        // Each lookup is cast to its widget type; if the layout lacked one of these ids the result
        // would be null, and attaching its listener below would throw a NullPointerException.
        linearHeader_1=(LinearLayout) view.findViewById(R.id.linearHeader_1);
        linearHeader_2=(LinearLayout) view.findViewById(R.id.linearHeader_2);
        linearHeader_3=(LinearLayout) view.findViewById(R.id.linearHeader_3);
        linearHeader_4=(LinearLayout) view.findViewById(R.id.linearHeader_4);
        linearHeader_5=(LinearLayout) view.findViewById(R.id.linearHeader_5);
        linearHeader_6=(LinearLayout) view.findViewById(R.id.linearHeader_6);
        linearHeader_7=(LinearLayout) view.findViewById(R.id.linearHeader_7);
        linearHeader_8=(LinearLayout) view.findViewById(R.id.linearHeader_8);
        linearHeader_9=(LinearLayout) view.findViewById(R.id.linearHeader_9);

        lineatChild_1=(LinearLayout) view.findViewById(R.id.lineatChild_1);
        lineatChild_2=(LinearLayout) view.findViewById(R.id.lineatChild_2);
        lineatChild_3=(LinearLayout) view.findViewById(R.id.lineatChild_3);
        lineatChild_4=(LinearLayout) view.findViewById(R.id.lineatChild_4);
        lineatChild_5=(LinearLayout) view.findViewById(R.id.lineatChild_5);
        lineatChild_6=(LinearLayout) view.findViewById(R.id.lineatChild_6);
        lineatChild_7=(LinearLayout) view.findViewById(R.id.lineatChild_7);
        lineatChild_8=(LinearLayout) view.findViewById(R.id.lineatChild_8);
        lineatChild_9=(LinearLayout) view.findViewById(R.id.lineatChild_9);

        txtheader_1=(TextView) view.findViewById(R.id.txtheader_1);
        txtheader_2=(TextView) view.findViewById(R.id.txtheader_2);
        txtheader_3=(TextView) view.findViewById(R.id.txtheader_3);
        txtheader_4=(TextView) view.findViewById(R.id.txtheader_4);
        txtheader_5=(TextView) view.findViewById(R.id.txtheader_5);
        txtheader_6=(TextView) view.findViewById(R.id.txtheader_6);
        txtheader_7=(TextView) view.findViewById(R.id.txtheader_7);
        txtheader_8=(TextView) view.findViewById(R.id.txtheader_8);
        txtheader_9=(TextView) view.findViewById(R.id.txtheader_9);

        // Created once and shared by all nine header listeners, which only pass these same two
        // instances to setCompoundDrawablesWithIntrinsicBounds.
        final Drawable drwable_ric_minus = getResources().getDrawable(R.drawable.ic_minus);
        final Drawable drwable_ric_plus = getResources().getDrawable(R.drawable.ic_plus);

       // Declared final so the anonymous radio listeners below can capture them; unlike the
       // headers, these marker views are kept as locals.
       final TextView txt_1 = (TextView) view.findViewById(R.id.txt_1);
        final TextView txt_2 = (TextView) view.findViewById(R.id.txt_2);
        final TextView txt_3 = (TextView) view.findViewById(R.id.txt_3);
        final TextView txt_4 = (TextView) view.findViewById(R.id.txt_4);
        final TextView txt_5 = (TextView) view.findViewById(R.id.txt_5);
        final TextView txt_6 = (TextView) view.findViewById(R.id.txt_6);
        final TextView txt_7 = (TextView) view.findViewById(R.id.txt_7);
        final TextView txt_8 = (TextView) view.findViewById(R.id.txt_8);
        final TextView txt_9 = (TextView) view.findViewById(R.id.txt_9);

        // Kept as locals because they are only needed to attach listeners; nothing in this class
        // reads their selection back.
        RadioGroup radiogroup_1 = (RadioGroup)view.findViewById(R.id.radiogroup_1);
        RadioGroup radiogroup_2 = (RadioGroup)view.findViewById(R.id.radiogroup_2);
        RadioGroup radiogroup_3 = (RadioGroup)view.findViewById(R.id.radiogroup_3);
        RadioGroup radiogroup_4 = (RadioGroup)view.findViewById(R.id.radiogroup_4);
        RadioGroup radiogroup_5 = (RadioGroup)view.findViewById(R.id.radiogroup_5);
        RadioGroup radiogroup_6 = (RadioGroup)view.findViewById(R.id.radiogroup_6);
        RadioGroup radiogroup_7 = (RadioGroup)view.findViewById(R.id.radiogroup_7);
        RadioGroup radiogroup_8 = (RadioGroup)view.findViewById(R.id.radiogroup_8);
        RadioGroup radiogroup_9 = (RadioGroup)view.findViewById(R.id.radiogroup_9);


        // checkedId is ignored, so picking any option, or switching to another option, marks
        // section 1 as answered; every call makes the same change, and no code path restores the
        // original marker.
        radiogroup_1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {


               // The checkmark image becomes the whole background and the text is emptied so it
               // does not draw over the mark; the drawable is fetched again on every change.
               txt_1.setBackground(getResources().getDrawable(R.mipmap.ic_roundcheckmark));
                txt_1.setText("");
            }
        });
        // Sections 2 to 9 repeat the section 1 handler, each with its own group and marker, so a
        // change to one handler has to be copied to all nine.
        radiogroup_2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {


                txt_2.setBackground(getResources().getDrawable(R.mipmap.ic_roundcheckmark));
                txt_2.setText("");
            }
        });
        radiogroup_3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                txt_3.setBackground(getResources().getDrawable(R.mipmap.ic_roundcheckmark));
                txt_3.setText("");
            }
        });
        radiogroup_4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                txt_4.setBackground(getResources().getDrawable(R.mipmap.ic_roundcheckmark));
                txt_4.setText("");
            }
        });
        radiogroup_5.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                txt_5.setBackground(getResources().getDrawable(R.mipmap.ic_roundcheckmark));
                txt_5.setText("");
            }
        });

        radiogroup_6.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                txt_6.setBackground(getResources().getDrawable(R.mipmap.ic_roundcheckmark));
                txt_6.setText("");
            }
        });

        radiogroup_7.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                txt_7.setBackground(getResources().getDrawable(R.mipmap.ic_roundcheckmark));
                txt_7.setText("");
            }
        });
        radiogroup_8.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                txt_8.setBackground(getResources().getDrawable(R.mipmap.ic_roundcheckmark));
                txt_8.setText("");
            }
        });
        radiogroup_9.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                txt_9.setBackground(getResources().getDrawable(R.mipmap.ic_roundcheckmark));
                txt_9.setText("");
            }
        });


        // Toggles child block 1: if it is VISIBLE it becomes GONE and the title shows the plus
        // icon; in any other state (GONE or INVISIBLE) it becomes VISIBLE with the minus icon. For
        // example, a block that starts GONE opens on the first tap and closes on the second.
        linearHeader_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (lineatChild_1.getVisibility() == View.VISIBLE) {
                    // GONE, unlike INVISIBLE, also gives up the block's space, so the sections
                    // below shift up when it closes and down when it opens.
                    lineatChild_1.setVisibility(View.GONE);
                    // Passing null for the left, top and bottom slots clears any drawable there;
                    // only the right slot carries the state icon, sized to its intrinsic bounds.
                    txtheader_1.setCompoundDrawablesWithIntrinsicBounds(null,null,drwable_ric_plus , null);
                } else {
                    lineatChild_1.setVisibility(View.VISIBLE);
                    txtheader_1.setCompoundDrawablesWithIntrinsicBounds(null, null, drwable_ric_minus, null);
                }
            }
        });

        // Headers 2 to 9 use the same toggle as header 1, each touching only its own child block
        // and title, so sections open and close independently of one another.
        linearHeader_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (lineatChild_2.getVisibility() == View.VISIBLE) {
                    lineatChild_2.setVisibility(View.GONE);
                    txtheader_2.setCompoundDrawablesWithIntrinsicBounds(null,null,drwable_ric_plus , null);
                } else {
                    lineatChild_2.setVisibility(View.VISIBLE);
                    txtheader_2.setCompoundDrawablesWithIntrinsicBounds(null, null, drwable_ric_minus, null);
                }
            }
        });
        linearHeader_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (lineatChild_3.getVisibility() == View.VISIBLE) {
                    lineatChild_3.setVisibility(View.GONE);
                    txtheader_3.setCompoundDrawablesWithIntrinsicBounds(null,null,drwable_ric_plus , null);
                } else {
                    lineatChild_3.setVisibility(View.VISIBLE);
                    txtheader_3.setCompoundDrawablesWithIntrinsicBounds(null, null, drwable_ric_minus, null);
                }
            }
        });
        linearHeader_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (lineatChild_4.getVisibility() == View.VISIBLE) {
                    lineatChild_4.setVisibility(View.GONE);
                    txtheader_4.setCompoundDrawablesWithIntrinsicBounds(null,null,drwable_ric_plus , null);
                } else {
                    lineatChild_4.setVisibility(View.VISIBLE);
                    txtheader_4.setCompoundDrawablesWithIntrinsicBounds(null, null, drwable_ric_minus, null);
                }
            }
        });
        linearHeader_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (lineatChild_5.getVisibility() == View.VISIBLE) {
                    lineatChild_5.setVisibility(View.GONE);
                    txtheader_5.setCompoundDrawablesWithIntrinsicBounds(null,null,drwable_ric_plus , null);
                } else {
                    lineatChild_5.setVisibility(View.VISIBLE);
                    txtheader_5.setCompoundDrawablesWithIntrinsicBounds(null, null, drwable_ric_minus, null);
                }
            }
        });

        linearHeader_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (lineatChild_6.getVisibility() == View.VISIBLE) {
                    lineatChild_6.setVisibility(View.GONE);
                    txtheader_6.setCompoundDrawablesWithIntrinsicBounds(null,null,drwable_ric_plus , null);
                } else {
                    lineatChild_6.setVisibility(View.VISIBLE);
                    txtheader_6.setCompoundDrawablesWithIntrinsicBounds(null, null, drwable_ric_minus, null);
                }
            }
        });

        linearHeader_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (lineatChild_7.getVisibility() == View.VISIBLE) {
                    lineatChild_7.setVisibility(View.GONE);
                    txtheader_7.setCompoundDrawablesWithIntrinsicBounds(null,null,drwable_ric_plus , null);
                } else {
                    lineatChild_7.setVisibility(View.VISIBLE);
                    txtheader_7.setCompoundDrawablesWithIntrinsicBounds(null, null, drwable_ric_minus, null);
                }
            }
        });
        linearHeader_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (lineatChild_8.getVisibility() == View.VISIBLE) {
                    lineatChild_8.setVisibility(View.GONE);
                    txtheader_8.setCompoundDrawablesWithIntrinsicBounds(null,null,drwable_ric_plus , null);
                } else {
                    lineatChild_8.setVisibility(View.VISIBLE);
                    txtheader_8.setCompoundDrawablesWithIntrinsicBounds(null, null, drwable_ric_minus, null);
                }
            }
        });

        linearHeader_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (lineatChild_9.getVisibility() == View.VISIBLE) {
                    lineatChild_9.setVisibility(View.GONE);
                    txtheader_9.setCompoundDrawablesWithIntrinsicBounds(null,null,drwable_ric_plus , null);
                } else {
                    lineatChild_9.setVisibility(View.VISIBLE);
                    txtheader_9.setCompoundDrawablesWithIntrinsicBounds(null, null, drwable_ric_minus, null);
                }
            }
        });

        // The returned view becomes the fragment's root; the listeners keep references to its
        // children through the fields and the captured locals.
        return view;
    }

}

/*
 * Runs a five-page tutorial in a ViewPager, with a row of disabled radio buttons as the page
 * indicator. onCreate stores the context and calls init, which wires the pager adapter and page
 * listener, builds the indicator through setIcon, then attaches the button and checkbox listeners.
 * Swiping to the last page reveals the start controls. The start button opens TabMainActivity and
 * closes this screen. The checkbox copies its state into the UserData singleton's TUTORIAL flag
 * and saves preferences under "login".
 */
package cdms.Appsis.Dongdongwaimai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.data.UserData;
import cdms.Appsis.Dongdongwaimai.setting.MasangPumPref;
import cdms.Appsis.Dongdongwaimai.util.CLog;

public class TuTorialActivity extends Activity {

    /**
     * Drives both the adapter's page count and the number of indicator buttons, while
     * onPageSelected tests for the last page with a literal 4, so the two must stay in step.
     */
    private static final int PAGE_COUNT = 5;
    private TutorialAdapter adapter;
    private ViewPager viewpager;
    private RadioGroup rgPage;
    private Button btn_start;
    private CheckBox ch_visible_check;
    private LinearLayout li_tutorial;
    /**
     * Only btn_start is handled; finish comes before overridePendingTransition so the custom
     * enter/exit animation applies to this close-and-open switch.
     */
    private View.OnClickListener monClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_start:
                    Intent intent = new Intent(contxt, TabMainActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.start_enter, R.anim.start_exit);
                    break;
            }
        }
    };

    /**
     * Set at the start of onCreate, before init, so every listener and the adapter see a non-null
     * context.
     */
    private Context contxt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contxt = this;
        setContentView(R.layout.activity_tutorial);

        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * setIcon must run after setAdapter because it reads the pager's current item to choose which
     * indicator to select.
     */
    private void init(){

        li_tutorial = (LinearLayout) findViewById(R.id.li_tutorial);
        btn_start= (Button) findViewById(R.id.btn_start);

        ch_visible_check= (CheckBox) findViewById(R.id.ch_visible_check);

        viewpager = (ViewPager) findViewById(R.id.pager);
        rgPage = (RadioGroup) findViewById(R.id.rgPage);
        adapter = new TutorialAdapter(contxt);

        viewpager.setAdapter(adapter);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                System.out.println("onPageSelected~~");
                // the start controls are shown only on the last page
                if(position==4){
                    li_tutorial.setVisibility(View.VISIBLE);
                    btn_start.setVisibility(View.VISIBLE);
                }else {
                    li_tutorial.setVisibility(View.GONE);
                    btn_start.setVisibility(View.GONE);
                }

                // Clicking the matching indicator child makes the RadioGroup check it, moving the
                // dot; the null check skips any position that has no indicator.
                View childView = rgPage.getChildAt(position);
                if(childView!=null)
                    childView.performClick();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                System.out.println("onPageScrolled~~");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The initial page never triggers onPageSelected, so setIcon selects the first dot itself.
        setIcon();

        btn_start.setOnClickListener(monClickListener);

        ch_visible_check.setOnCheckedChangeListener(monCheckClickListener);
    }
    /**
     * Declared below init, but field initializers run when the activity object is constructed, so
     * it is already set when init attaches it. Setting the same checked value again inside the
     * callback does not fire it a second time.
     */
    private CompoundButton.OnCheckedChangeListener monCheckClickListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            CLog.write("isChecked="+isChecked);
            Boolean check= isChecked;
            ch_visible_check.setChecked(check);
            UserData.getInstance().TUTORIAL=check;
            MasangPumPref.getInstance().DataSave(contxt, "login");

        }
    };
    /**
     * Builds PAGE_COUNT indicator dots that all share one LayoutParams: a square sized by
     * spacer_16px with spacer_6px left and right margins. They are disabled so the user cannot tap
     * them; only the pager moves the selection.
     */
    private void setIcon() {
        int iIconSize = (int)getResources().getDimension(R.dimen.spacer_16px);
        int iIconPadding = (int)getResources().getDimension(R.dimen.spacer_6px);
        RadioGroup.LayoutParams lpIcon = new RadioGroup.LayoutParams(iIconSize, iIconSize);
        lpIcon.leftMargin = iIconPadding;
        lpIcon.rightMargin = iIconPadding;

        for (int i = 0; i < PAGE_COUNT; i++) {
            RadioButton rButton = new RadioButton(contxt);
            rButton.setLayoutParams(lpIcon);
            rButton.setButtonDrawable(R.drawable.selector_bn_radio);
            rButton.setEnabled(false);
            rgPage.addView(rButton);
        }

        int index = viewpager.getCurrentItem();
        // getCurrentItem is 0 on first creation, so the first dot is checked.
        rgPage.getChildAt(index).performClick();

    }
    /**
     * Each page is a centered TextView whose text is the label plus its index, for example
     * "Tutorial page2" for position 2.
     */
    private class TutorialAdapter extends PagerAdapter {

        private Context contxt;

        public TutorialAdapter(Context context) {
            this.contxt = context;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView tv = new TextView(contxt);
            tv.setText("Tutorial page" + position);
            tv.setGravity(Gravity.CENTER);

            ((ViewPager) container).addView(tv, 0);
            return tv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // instantiateItem returns the view itself as the page key, so identity comparison is
            // enough.
            return view == obj;
        }

    }
}

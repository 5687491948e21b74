/*
 * Pages mileage (Cash) history across three fragments, each a list whose row wording depends on
 * its page index. All pages read one static list, arData, which is replaced only through
 * setMileageData; the constructor's list argument is not stored. getItemPosition returns
 * POSITION_NONE, so after setMileageData a notifyDataSetChanged makes the pager rebuild its
 * fragments and their adapters over the new list. Each fragment chooses between the list, an empty
 * placeholder, or nothing, based on the hosting DongdongPayActivity.
 */
package cdms.Appsis.Dongdongwaimai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.DongdongPayActivity;
import cdms.Appsis.Dongdongwaimai.R;
import cdms.Appsis.Dongdongwaimai.templates.Cash;
import cdms.Appsis.Dongdongwaimai.util.CLog;
import cdms.Appsis.Dongdongwaimai.util.DateUtil;
import cdms.Appsis.Dongdongwaimai.util.Util;
import cdms.Appsis.Dongdongwaimai.view.SlowViewPager;

import java.util.ArrayList;

public class DongdongPayAdpater extends FragmentPagerAdapter {

    /**
     * Must not exceed 3, because each fragment indexes its three-element view arrays by its page
     * number.
     */
    private static final int NUM_ITEMS = 3;

    /**
     * Static, so every adapter instance and every fragment share the same list reference.
     */
    private static ArrayList<Cash> arData= new ArrayList<Cash>();

    public DongdongPayAdpater(FragmentManager fm,ArrayList<Cash> arr) {
        super(fm);

    }

    @Override
    public Fragment getItem(int position)
    {
        CLog.write("DongdongPayAdpater--getItem~~~="+position);
        return ArrayFragment.newInstance(position);


    }

    @Override
    public int getCount()
    {
        return NUM_ITEMS;
    }

    /**
     * POSITION_NONE marks every page as gone on notifyDataSetChanged, forcing fresh fragments that
     * pick up the current arData.
     */
    @Override
    public int getItemPosition(Object object){
        CLog.write("DongdongPayAdpater--getItemPosition~~~");
        return POSITION_NONE;
    }

    /**
     * This overload receives the pager as a View and casts it to SlowViewPager, so the adapter
     * must be attached to that pager class.
     */
    @Override
    public void destroyItem(View pager, int position, Object view) {
        ((SlowViewPager) pager).removeView((View) view);
    }
/**
 * Shows one page; the page number travels in the arguments Bundle via newInstance so it survives
 * fragment re-creation.
 */
public static class ArrayFragment extends Fragment {

    private int nNum;
    /**
     * Sized to NUM_ITEMS; a fragment fills only the slot at its own nNum.
     */
    private ListView[] mlistview = new ListView[3];
    private LinearLayout[] li_store = new LinearLayout[3];
    private DataAdapter[] adapter = new DataAdapter[3];

    public static ArrayFragment newInstance(int num) {
        ArrayFragment af = new ArrayFragment();

        Bundle bd = new Bundle();
        bd.putInt("num", num);
        af.setArguments(bd);
        CLog.write("DongDong--num=" + num);
        return af;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to page 1 when the fragment was created without arguments.
        nNum = getArguments() != null ? getArguments().getInt("num") : 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View v = null;

        CLog.write("DongDong--onCreateView~~~=" + nNum);
        // v is always null here, so the layout is inflated on every call.
        if (v == null)
            v = inflater.inflate(R.layout.mileage_list, null);


        mlistview[nNum] = (ListView) v.findViewById(R.id.list_view);
        li_store[nNum] = (LinearLayout) v.findViewById(R.id.li_store);

        adapter[nNum]=new DataAdapter(v.getContext(), arData, nNum);
        mlistview[nNum].setAdapter(adapter[nNum]);


        // If the activity reports no mileage item, both views are hidden. Otherwise, an empty list
        // shows the li_store placeholder and a non-empty list shows the ListView. A
        // NullPointerException, for example when the static activity instance is null, leaves both
        // views as inflated.
        try{

            if(!DongdongPayActivity._instance.getMileageItem()) {
                mlistview[nNum].setVisibility(View.GONE);
                li_store[nNum].setVisibility(View.GONE);
            }
            else{
                if (arData.size() == 0) {
                    mlistview[nNum].setVisibility(View.GONE);
                    li_store[nNum].setVisibility(View.VISIBLE);
                }else {
                    mlistview[nNum].setVisibility(View.VISIBLE);
                    li_store[nNum].setVisibility(View.GONE);
                }

            }
        }catch (NullPointerException e){

        }
        return v;
    }

}
    /**
     * Only swaps the shared reference; adapters already built keep the old list until the pager
     * rebuilds its fragments.
     */
    public void setMileageData(ArrayList<Cash> arr){
        arData=arr;
        CLog.write("setMileageData arData="+arData);

    }
    /**
     * Formats each Cash row for one page. page selects the wording: 0 uses the "use" string, 1 and
     * 2 the "save" string.
     */
    private static class DataAdapter extends BaseAdapter {



        private long lastime = 0;
        private LayoutInflater inflater;
        private Context contxt;
        private ArrayList<Cash> arList;
        private int page=0;
        public DataAdapter(Context context,  ArrayList<Cash> alist, int page) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contxt = context;
            arList=alist;
            this.page = page;
            inflater = LayoutInflater.from(context);
            CLog.write("DataAdapter page=" + this.page);


        }

        /**
         * A null list counts as empty, and getItem returns null for it.
         */
        @Override
        public int getCount()
        {
            int count = 0;
            if (arList != null)
            {
                count = arList.size();
            }
            return count;
        }

        @Override
        public Object getItem(int position)
        {
            Cash info = null;
            if (arList != null)
            {
                info = arList.get(position);
            }
            return info;
        }

       @Override
        public long getItemId(int position)
        {
            return position;
        }
        public int getItemViewType(int position) {
            return arList.get(position).Type ;
        }
        public int getViewTypeCount() {
            return 2;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                int res = 0;


                // Type 1 rows inflate list_basket_gap as a spacer and get no binding below.
                switch(arList.get(position).Type) {
                    case 0:
                        res = R.layout.list_cash;
                        break;
                    case 1:
                        res = R.layout.list_basket_gap;
                        break;
                }
                convertView = inflater.inflate(res, parent, false);
            }

            Cash row = arList.get(position);
            switch(row.Type)        {
                case 0: {
                    TextView txt_indate = (TextView) convertView.findViewById(R.id.txt_indate);
                    TextView txt_memo = (TextView) convertView.findViewById(R.id.txt_memo);


                    txt_indate.setText(DateUtil.getDateTime(row.getIndate()));

                    // subtxt is the formatted amount and is the part later highlighted in the row
                    // text.
                    String subtxt= Util.getMoneyFormat(row.getCash());
                    String fulltxt;
                    switch (page) {
                        case 0:
                            String temp = contxt.getString(R.string.mileage_score_use);
                            // The resource string is split after its first two characters and the
                            // amount placed between the halves, so a string "XYrest" with amount
                            // "1,000" reads "XY1,000rest". The string must have at least two
                            // characters.
                            String temp1 = temp.substring(0,2);
                            String temp2 = temp.substring(2);

                            //주문번호가 있는 경우
                            if(!Util.isNull(row.getOrdno())){


                                fulltxt=row.getMileageMemo()+" ("+contxt.getString(R.string.mileage_order_number) + ":"+ row.getOrdno()+")"+contxt.getString(R.string.order_mileage)+temp1+subtxt+temp2;
                            }
                            else {

                                // Without an order number the full mileage_score_use string is
                                // appended after the amount instead of being split around it.
                                fulltxt=row.getMileageMemo() + contxt.getString(R.string.order_mileage)+subtxt + contxt.getString(R.string.mileage_score_use);
                            }
                            setTextViewColorPatial(txt_memo,fulltxt,subtxt);
                            break;
                        case 1:
                            String temp3 = contxt.getString(R.string.mileage_score_save);
                            String temp4 = temp3.substring(0,2);
                            String temp5 = temp3.substring(2);
                            //주문번호가 있는 경우
                            if(!Util.isNull(row.getOrdno())){

                                fulltxt= row.getMileageMemo()+" ("+contxt.getString(R.string.mileage_order_number) + ":"+ row.getOrdno()+")"+contxt.getString(R.string.order_mileage)+temp4+subtxt+temp5;

                            }
                            else {
                                // On page 1, a row without an order number leaves out the mileage
                                // memo.
                                fulltxt=contxt.getString(R.string.order_mileage)+temp4+subtxt+temp5;
                            }
                            setTextViewColorPatial(txt_memo,fulltxt,subtxt);
                            break;
                        case 2:
                            String temp6 = contxt.getString(R.string.mileage_score_save);
                            String temp7 = temp6.substring(0,2);
                            String temp8 = temp6.substring(2);
                            //주문번호가 있는 경우
                            if(!Util.isNull(row.getOrdno())){
                                // Page 2 never includes the mileage memo, with or without an order
                                // number.
                                fulltxt= "("+contxt.getString(R.string.mileage_order_number) + ":"+ row.getOrdno()+")"+contxt.getString(R.string.order_mileage)+temp7+subtxt+temp8;
                            }else {

                                fulltxt=contxt.getString(R.string.order_mileage)+temp7+subtxt+temp8;
                            }
                            setTextViewColorPatial(txt_memo,fulltxt,subtxt);
                            break;

                    }


                    break;
                }

            }

            return convertView;
        }

        /**
         * Colors red and bolds the first occurrence of Subtext in fulltext; Subtext must appear in
         * fulltext, and if the same characters occur earlier, that earlier spot is the one styled.
         */
        public void setTextViewColorPatial(TextView view, String fulltext, String Subtext) {
            view.setText(fulltext, TextView.BufferType.SPANNABLE);
            Spannable str = (Spannable) view.getText();
            int i = fulltext.indexOf(Subtext);
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append(str);

            sb.setSpan(new ForegroundColorSpan(Color.RED), i, i + Subtext.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), i, i + Subtext.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(sb);


        }



    }

}

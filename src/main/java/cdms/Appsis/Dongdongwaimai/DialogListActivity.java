/*
 * Lets the user pick the app language from a two-entry list, Chinese then Korean. A tap stores the
 * matching code in UserData, saves the "login" preferences through MasangPumPref, and returns
 * RESULT_OK to the caller.
 */
package cdms.Appsis.Dongdongwaimai;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cdms.Appsis.Dongdongwaimai.adapter.DialogListAdapter;
import cdms.Appsis.Dongdongwaimai.data.Common;
import cdms.Appsis.Dongdongwaimai.data.UserData;
import cdms.Appsis.Dongdongwaimai.setting.MasangPumPref;

import java.util.ArrayList;

/*********************************************************************
 * ClassName	: DialogListActivity
 * Description	: 화면에 리스트 팝입창이 필요하는 구간에서 사용한다.
 *********************************************************************/
public class DialogListActivity extends BaseActivity  {

    private ListView listview;
    private ArrayList<String> item;
    private ArrayList<String> alist;
    private DialogListAdapter adapter;
    
	@Override
	protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
		onIntent(this, R.layout.activity_dialoglist);
		init();
	}
	
	@Override
	protected void onUpdate() {
        super.onUpdate();
        
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Title and back key are set on every resume.
		title.setText(getString(R.string.languageset_title));
		img_previous_key.setVisibility(View.VISIBLE);
	}

    private void init() {

        alist = new ArrayList<String>();

        listview = (ListView) findViewById(R.id.list_alertlist);

        // The order of these entries sets the codes saved on tap: position 0 is Chinese.
        alist.add(getString(R.string.language_ch));
        alist.add(getString(R.string.language_ko));

        adapter = new DialogListAdapter(context, alist);

        listview.setAdapter(adapter);
        listview.setOnItemClickListener(monitemClicklistener);

    }
    

    private AdapterView.OnItemClickListener monitemClicklistener = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
			// Position 0 stores "0" and every other position stores "1", so a third entry would
			// also map to "1".
			if(position == 0) {
				UserData.getInstance().setLanguage(Common.LN_CH_VALUE);
			}else{
				UserData.getInstance().setLanguage(Common.LN_KO_VALUE);
			}
			
			// Saved before finishing so that the chosen language is persisted before the caller
			// receives RESULT_OK.
			MasangPumPref.getInstance().DataSave(context, "login");
			
			setResult(RESULT_OK);
			finish();
			
		}
	};

}

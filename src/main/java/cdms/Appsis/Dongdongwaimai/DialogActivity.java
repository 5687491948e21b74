/*
 * Displays a reusable popup whose buttons and fields are chosen by the "requestCode" extra: 0 is a
 * message only, 1 adds a confirm button, 2 adds yes/no buttons, 105 shows address fields to edit,
 * and 109 asks for a table count. init reads all extras first and then configures the views. The
 * shared click listener returns a result to the caller based on the same code. Confirming in mode
 * 105 writes the edited address into UserData's MY_AREA and persists it through MasangPumPref
 * before closing.
 */
package cdms.Appsis.Dongdongwaimai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.data.Data;
import cdms.Appsis.Dongdongwaimai.data.UserData;
import cdms.Appsis.Dongdongwaimai.setting.MasangPumPref;
import cdms.Appsis.Dongdongwaimai.templates.Area;
import cdms.Appsis.Dongdongwaimai.util.CLog;
import cdms.Appsis.Dongdongwaimai.util.OrderUtil;
import cdms.Appsis.Dongdongwaimai.util.Util;

/*********************************************************************
 * ClassName	: DialogActivity
 * Description	: 완료처리될때, 팝업창이나 에러메세지를 표현할때 사용되는 클래스
 *********************************************************************/
public class DialogActivity extends Activity {
	private static final String TAG = DialogActivity.class.getSimpleName();

    /**
     * Kept as a field because mode 105 reads further extras from it after the common ones.
     */
    private Intent intent;

    private Button bn_alert_confirm;
    private String sTitle;
    private int nRequestCode;
    private String sMessage;
    private TextView txt_alert_title;
    private TextView txt_alert_message;

    private EditText ed_alert_all_address;
    private LinearLayout li_alert_address_detail;
    private EditText ed_re_alble_tbn_cnt;

    private int pos;
    private String sSeq;
    /**
     * Starts as "" but is replaced by the "prescreen" extra, which may be null, so every
     * comparison checks for null first.
     */
    private String preScreen = "";
    String barcode;
	String reTblcnt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        init();
    }

    private void init() {

        if (getIntent() != null) {
            intent = getIntent();
            nRequestCode = intent.getIntExtra("requestCode", 0);
            // Falls back to the common notice title when the caller passes no title, as judged by
            // Util.isNull.
            sTitle = Util.isNull(intent.getStringExtra("title")) ? getString(R.string.common_notice) :intent.getStringExtra("title");
            sMessage = intent.getStringExtra("message");
			barcode = intent.getStringExtra("barcode");
			reTblcnt = intent.getStringExtra("re_able_tbl_cnt");
			preScreen = intent.getStringExtra("prescreen");
            sSeq = intent.getStringExtra("bseq");
            // Defaults to 0 when absent; it is only passed back when preScreen is
            // "BasketActivity".
            pos = intent.getIntExtra("bposition", 0);
        }
        

        txt_alert_title = (TextView) findViewById(R.id.txt_alert_title);
        txt_alert_message = (TextView) findViewById(R.id.txt_alert_message);
        bn_alert_confirm = (Button) findViewById(R.id.bn_alert_confirm);


        txt_alert_title.setText(sTitle);
        CLog.write("sTitle="+sTitle);
        if(sMessage!=null) {
            // The message goes through Util.replaceChar and is then parsed as HTML, so markup in
            // it is rendered rather than shown literally.
            txt_alert_message.setText(Html.fromHtml(Util.replaceChar(sMessage)));
        }

        switch (nRequestCode) {
            case 0: // SIMPLE
                break;
            case Data.ACT_ALERT: // NORMAL TYPE
                bn_alert_confirm.setVisibility(View.VISIBLE);
                bn_alert_confirm.setOnClickListener(monClickListener);
                break;
            case Data.ACT_ALERT_YES_OR_NO:
                Button bn_alert_yes = (Button) findViewById(R.id.bn_alert_yes);
                Button bn_alert_no = (Button) findViewById(R.id.bn_alert_no);

                bn_alert_yes.setVisibility(View.VISIBLE);
                bn_alert_no.setVisibility(View.VISIBLE);
                bn_alert_yes.setOnClickListener(monClickListener);
                bn_alert_no.setOnClickListener(monClickListener);
                break;
            case Data.ACT_ALERT_ADDRESS_DETAIL:
				// Builds an Area from the AREA_* extras.
				area = new Area();
                area.setArea1(intent.getStringExtra("AREA_1"));	
                area.setArea2(intent.getStringExtra("AREA_2"));
                area.setArea3(intent.getStringExtra("AREA_3"));
                area.setArea4(intent.getStringExtra("AREA_4"));
                area.setArea5(intent.getStringExtra("AREA_5"));
                area.setArea6(intent.getStringExtra("AREA_6"));
                area.setArea7(intent.getStringExtra("AREA_7"));
				area.setArea8(intent.getStringExtra("AREA_8"));
				area.setArea9(intent.getStringExtra("AREA_9"));
                area.setAreaX (intent.getDoubleExtra("AREA_X",0.0));
                area.setAreaY (intent.getDoubleExtra("AREA_Y",0.0));
                txt_alert_message.setVisibility(View.GONE);
                li_alert_address_detail = (LinearLayout) findViewById(R.id.li_alert_address_detail);
                li_alert_address_detail.setVisibility(View.VISIBLE);

                EditText ed_alert_area9_detail = (EditText) findViewById(R.id.ed_alert_area9_detail);
                // The detail field is prefilled from the current MY_AREA, not from the AREA_9
                // extra.
                ed_alert_area9_detail.setText(UserData.getInstance().MY_AREA.getArea9());

				ed_alert_all_address = (EditText) findViewById(R.id.ed_alert_all_address);
				// Asks the keyboard for numeric input mode through a private IME option, which
				// only keyboards that understand it honour.
				ed_alert_all_address.setPrivateImeOptions("defaultInputmode=numeric");
                // Prefilled with the AREA_8 extra; on confirm the edited text becomes MY_AREA's
                // area8.
                ed_alert_all_address.setText(area.getArea8());

				Button button = (Button) findViewById(R.id.bn_alert_addr_check_change);
                bn_alert_confirm = (Button) findViewById(R.id.bn_alert_confirm);
                bn_alert_confirm.setVisibility(View.VISIBLE);
                bn_alert_confirm.setOnClickListener(monClickListener);
                break;
            case Data.ACT_ALERT_EDIT:
                txt_alert_title.setVisibility(View.GONE);
                txt_alert_message.setText("가능 테이블 수");
                LinearLayout li_re_alble_tbn_cnt = (LinearLayout) findViewById(R.id.li_re_alble_tbn_cnt);
                li_re_alble_tbn_cnt.setVisibility(View.VISIBLE);
                ed_re_alble_tbn_cnt = (EditText) findViewById(R.id.ed_re_alble_tbn_cnt);
                // bn_alert_confirm was already found before the switch, so mode 109 only needs to
                // show it and attach the listener.
                bn_alert_confirm.setVisibility(View.VISIBLE);
                bn_alert_confirm.setOnClickListener(monClickListener);
                break;
            default:
                break;
        }
    }
    
    private View.OnClickListener monClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bn_alert_confirm:
                    // Mode 1 always returns RESULT_OK. The barcode extra is attached unless the
                    // caller is OrderActivity showing the no-goods message, in which case an empty
                    // intent is returned.
                    if (nRequestCode == Data.ACT_ALERT) {
                        Intent intent = new Intent();
                        if(preScreen !=null && preScreen.equals("OrderActivity") && sMessage.equals(getString(R.string.order_goods_no))){
                            setResult(RESULT_OK, intent);
                            finish();
                        }else{
							intent.putExtra("barcode",barcode);
                            setResult(RESULT_OK, intent); // 데이터 전달
                            finish();
                        }
                    } else if (nRequestCode == Data.ACT_ALERT_EDIT) {
                        Intent intent = new Intent();
                        // Returns the typed text as entered; no numeric check is made here.
                        intent.putExtra("re_able_tbl_cnt",ed_re_alble_tbn_cnt.getText().toString());
                        setResult(RESULT_OK, intent); // 데이터 전달
                        finish();
                    } else if (nRequestCode == Data.ACT_ALERT_ADDRESS_DETAIL) {
                        EditText ed_alert_area9_detail = (EditText) findViewById(R.id.ed_alert_area9_detail);
                        String sArea9 = ed_alert_area9_detail.getText().toString();
						String alAddr = ed_alert_all_address.getText().toString();                        
                        
                        // Replaces the "│" separator with a plain "|" in both fields, so the saved
                        // address text cannot contain the character that request strings use to
                        // separate values.
                        sArea9 = sArea9.replace("│", "|");
                        alAddr = alAddr.replace("│", "|");
                        
                        // The address is saved only when OrderUtil.isArea9Check accepts the detail
                        // text; otherwise the dialog stays open with no result set.
                        if(OrderUtil.isArea9Check(DialogActivity.this, sArea9)){
	                        UserData.getInstance().MY_AREA.setArea1 (area.getArea1());
		                    UserData.getInstance().MY_AREA.setArea2 (area.getArea2());
		                    UserData.getInstance().MY_AREA.setArea3 (area.getArea3());
		                    UserData.getInstance().MY_AREA.setArea4 (area.getArea4());
		                    UserData.getInstance().MY_AREA.setArea5 (area.getArea5());
		                    UserData.getInstance().MY_AREA.setArea6 (area.getArea6());
		                    UserData.getInstance().MY_AREA.setArea7 (area.getArea7());
		                    UserData.getInstance().MY_AREA.setArea8 (alAddr);
		                    UserData.getInstance().MY_AREA.setArea9 (sArea9);
		                    UserData.getInstance().MY_AREA.setAreaX (area.getAreaX());
		                    UserData.getInstance().MY_AREA.setAreaY (area.getAreaY());
		                    // Persists the updated MY_AREA under the "area" key so the change
		                    // outlives this process.
		                    MasangPumPref.getInstance().DataSave(DialogActivity.this,"area");
		
		                    setResult(RESULT_OK);
		                    finish();
                        }

                        
                    }
                    break;
                case R.id.bn_alert_yes:
                    Intent intent = new Intent();
                    // Only a BasketActivity caller gets the bseq and bposition extras back, which
                    // identify the basket item the yes answer applies to.
                    if(preScreen !=null && preScreen.equals("BasketActivity")){
                        intent.putExtra("bseq", sSeq);
                        intent.putExtra("bposition", pos);
                    }
                    intent.putExtra("dseq", getIntent().getStringExtra("dseq"));

                    setResult(RESULT_OK, intent); // 데이터 전달
                    finish();
                    break;
                case R.id.bn_alert_no:
                    // No returns RESULT_CANCELED without data, so callers such as DestinActivity's
                    // code ALERT_DEL branch find data null and skip their action.
                    setResult(RESULT_CANCELED);
                    finish();

                    break;
            }
            
        }
    };
    
    /**
     * Set only in mode 105 and read only by that mode's confirm branch.
     */
    private Area area;

}

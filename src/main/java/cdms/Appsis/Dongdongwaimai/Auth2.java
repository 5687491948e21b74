/*
 * Adds a single button to the layout's container frame; tapping it returns the "barcode" extra it
 * was launched with as a RESULT_OK result and closes the activity.
 */
package cdms.Appsis.Dongdongwaimai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class Auth2 extends Activity {
	private Context context;
	private List<NameValuePair> defaultParams; 
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        context = this;
        setContentView(R.layout.activity_auth2);
        
        FrameLayout container = (FrameLayout)findViewById(R.id.container);
        Button btn = new Button(context);
        btn.setText("버튼");
        btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The barcode is read from the launching intent at click time and passed back
				// unchanged, null included.
				String barcode = getIntent().getStringExtra("barcode");
				Intent intent = new Intent();
				intent.putExtra("barcode", barcode);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
        // The button is built in code rather than declared in the layout, so the container frame
        // is its only host.
        container.addView(btn);
	}
	
	
	private void init(){
		defaultParams = new ArrayList<NameValuePair>();
	}
	

}

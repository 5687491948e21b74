/*
 * Opens the personal-info screen by inflating its layout through BaseActivity's onIntent. onUpdate
 * only delegates to the base class.
 */
package cdms.Appsis.Dongdongwaimai;

import android.os.Bundle;

public class MyInfoActivity extends BaseActivity {

	protected void onInit(Bundle savedInstanceState) {
    	super.onInit(savedInstanceState);
		onIntent(this, R.layout.activity_myinfo);
    }    
    
    protected void onUpdate() {
    	super.onUpdate();
    }
}

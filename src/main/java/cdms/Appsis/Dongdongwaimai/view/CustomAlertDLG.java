/*
 * DialogFragment that builds a plain Dialog with a fixed title and the custom_dialog content
 * layout. Both the confirm and the cancel button only dismiss the dialog. No code in this file
 * calls the listener, msg or btn fields.
 */
package cdms.Appsis.Dongdongwaimai.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;

import cdms.Appsis.Dongdongwaimai.R;

public class CustomAlertDLG extends DialogFragment{

	public onDialogListener ondglistener;
	public String msg;
	public Button btn;
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		final Dialog ab = new Dialog(getActivity());
		
		
		View View_Title = getActivity().getLayoutInflater().inflate(R.layout.custom_dialog_title, null);
		
		View layout = getActivity().getLayoutInflater().inflate(R.layout.custom_dialog, null);	
		
		
		Button btn_confirm = (Button)layout.findViewById(R.id.btn_confirm);
		Button btn_cancel = (Button)layout.findViewById(R.id.btn_cancel);
		
		
		
		ab.setTitle("알림");
		ab.setContentView(layout);
		
		btn_confirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ab.dismiss();
				
			}
		});
		
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ab.dismiss();
				
			}
		});
		
		
		
		return ab;
	
	}
	
	
	/**
	 * Callback meant to run when the user confirms.
	 */
	public interface onDialogListener{
		public void onConfirm();
	}
	
}

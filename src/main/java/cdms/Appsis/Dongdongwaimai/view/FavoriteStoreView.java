/*
 * Lists FavoriteActivity's favourite stores through FavoriteStoreAdapter, and shows the li_store
 * panel when the list is empty.
 */
package cdms.Appsis.Dongdongwaimai.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cdms.Appsis.Dongdongwaimai.FavoriteActivity;
import cdms.Appsis.Dongdongwaimai.R;
import cdms.Appsis.Dongdongwaimai.adapter.FavoriteStoreAdapter;

/**
 * The favourite stores tab: the stores FavoriteActivity has loaded, or the empty panel.
 */
public class FavoriteStoreView extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_list, container, false);
		FavoriteActivity activity = (FavoriteActivity) getActivity();
		ListView list_view = (ListView) v.findViewById(R.id.list_view);
		// The adapter gets the activity's list object itself, not a copy built here.
		list_view.setAdapter(new FavoriteStoreAdapter(activity, activity.arFavoriteStoreList));
		list_view.setEmptyView(v.findViewById(R.id.li_store));
		return v;
	}
}

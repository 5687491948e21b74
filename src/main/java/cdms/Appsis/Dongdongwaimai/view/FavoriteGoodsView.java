/*
 * Flattens FavoriteActivity's favourite goods groups into one list of "store good price" lines,
 * and shows the empty panel when there are none. A tap passes the matching Goods object to the
 * activity's basket request. The list is built once, from what the activity holds when the view is
 * created.
 */
package cdms.Appsis.Dongdongwaimai.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cdms.Appsis.Dongdongwaimai.FavoriteActivity;
import cdms.Appsis.Dongdongwaimai.R;
import cdms.Appsis.Dongdongwaimai.templates.FavoriteGoodsInfo;
import cdms.Appsis.Dongdongwaimai.templates.Goods;

import java.util.ArrayList;

/**
 * The favourite goods tab: each group's goods, one row each; a tap puts the good in the basket.
 */
public class FavoriteGoodsView extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_list, container, false);
		final FavoriteActivity activity = (FavoriteActivity) getActivity();
		// Filled in the same loop as rows, so index i of each list refers to the same good, which
		// the click handler depends on.
		final ArrayList<Goods> goods = new ArrayList<Goods>();
		ArrayList<String> rows = new ArrayList<String>();
		for (FavoriteGoodsInfo group : activity.arFavoriteGoodsList) {
			for (Goods g : group.getGoodsList()) {
				goods.add(g);
				// For example, store "老北京炸酱面", good "炸酱面" and charge "18.00" give the row "老北京炸酱面
				// 炸酱面 18.00".
				rows.add(g.getStName() + " " + g.getGoodName() + " " + g.getCharge());
			}
		}
		ListView list_view = (ListView) v.findViewById(R.id.list_view);
		list_view.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
		// li_store is shown instead of the list while it has no rows.
		list_view.setEmptyView(v.findViewById(R.id.li_store));
		list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row position indexes straight into goods, which works because both lists
				// were built in the same order.
				activity.requestBasketPut(goods.get(position));
			}
		});
		return v;
	}
}

/*
 * Lists phone contacts with a checkbox each and opens the messaging app addressed to every checked
 * number, with the "info" extra as the body. loadContacts fills three parallel lists of names,
 * numbers and checked flags that share one index. ContactAdapter and the item click handler read
 * them by position, so the lists must stay the same length. Sending needs at least one checked
 * contact and closes this screen after starting the SMS intent.
 */
package qqcontract;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 短信邀请：从通讯录选择联系人，用短信发送邀请内容（extra "info"）
 */
public class Sendsm extends BaseFragmentActivity {

	private ListView listView;
	private TextView selectNum;
	private String info;
	private List<String> names = new ArrayList<String>();
	private List<String> numbers = new ArrayList<String>();
	private List<Boolean> checked = new ArrayList<Boolean>();
	private ContactAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send);
		// May be null if the launcher passed no "info"; it is put into the SMS intent unchanged.
		info = getIntent().getStringExtra("info");
		listView = (ListView) findViewById(R.id.country_lvcountry);
		selectNum = (TextView) findViewById(R.id.select_num);
		findViewById(R.id.backk).setOnClickListener(backListener);
		findViewById(R.id.yaoqing).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
		// Contacts load before the adapter is set, since getCount reads names.size().
		loadContacts();
		adapter = new ContactAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Flips the flag at the tapped position and redraws, so each row's checkbox
				// follows the list.
				checked.set(position, !checked.get(position));
				adapter.notifyDataSetChanged();
				// Recounts by scanning all flags, which keeps the label in step without a separate
				// counter.
				selectNum.setText("已选择" + getSelectedNumbers().size() + "人");
			}
		});
	}

	/*
	 * 读取通讯录中的姓名和电话
	 */
	private void loadContacts() {
		// Queries phone rows, not contacts, sorted by display name, so a contact with two numbers
		// shows up twice.
		Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER },
				null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
		// A null cursor leaves all three lists empty and the screen shows no rows.
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			names.add(cursor.getString(0));
			// Spaces and hyphens are stripped, so "138 0013-8000" becomes "13800138000".
			numbers.add(cursor.getString(1).replace(" ", "").replace("-", ""));
			checked.add(false);
		}
		cursor.close();
	}

	/**
	 * Walks numbers and flags together by index, keeping list order.
	 */
	private List<String> getSelectedNumbers() {
		List<String> selected = new ArrayList<String>();
		for (int i = 0; i < numbers.size(); i++) {
			if (checked.get(i)) {
				selected.add(numbers.get(i));
			}
		}
		return selected;
	}

	/*
	 * 打开短信，收件人为选中的联系人，内容为邀请内容
	 */
	private void send() {
		List<String> selected = getSelectedNumbers();
		if (selected.size() == 0) {
			showError("请选择联系人");
			return;
		}
		// Numbers are joined with ";", so two selections give "smsto:111;222".
		StringBuilder to = new StringBuilder();
		for (String number : selected) {
			if (to.length() > 0) {
				to.append(";");
			}
			to.append(number);
		}
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + to));
		intent.putExtra("sms_body", info);
		startActivity(intent);
		// Closes the picker right after handing off, so returning from the messaging app does not
		// show it again.
		finish();
	}

	private class ContactAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return names.size();
		}

		@Override
		public Object getItem(int position) {
			return names.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused, but all three fields are rebound every time because a
			// recycled row still shows another position's values.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.fragment_phone_constacts_item, parent, false);
			}
			((TextView) convertView.findViewById(R.id.title)).setText(names.get(position));
			((TextView) convertView.findViewById(R.id.num)).setText(numbers.get(position));
			((CheckBox) convertView.findViewById(R.id.icon)).setChecked(checked.get(position));
			return convertView;
		}
	}
}

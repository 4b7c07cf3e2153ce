/*
 * Settings screen whose switch shows or hides a button. The button opens VerifyPsw for a result,
 * and a return with result code 1 sets the switch back on.
 */
package com.example.pass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.application.BaseActivity;
import com.way.activity.WiperSwitch;

public class Loginok extends BaseActivity implements WiperSwitch.OnChangedListener {
	private WiperSwitch wiperSwitch;
	private final int FIRST_REQUEST_CODE = 0;
	private Button but;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.oklogin);

		wiperSwitch = (WiperSwitch) findViewById(R.id.wiperSwitch1);
		but = (Button) findViewById(R.id.zgz);
		// The switch is set on before the listener is attached, so this call cannot reach
		// OnChanged.
		wiperSwitch.setChecked(true);

		// 给自定义的控件控件添加添加监听器
		wiperSwitch.setOnChangedListener(this);

		but.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(Loginok.this, VerifyPsw.class);
				startActivityForResult(intent, FIRST_REQUEST_CODE);
			}
		});

	}

	// 事件监听
	public void OnChanged(WiperSwitch wiperSwitch, boolean checkState) {

		// GONE removes the button from the layout, not just from view.
		if (!checkState) {
			but.setVisibility(View.GONE);
		} else {
			but.setVisibility(View.VISIBLE);

		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a return from request 0 with result code 1 changes the switch.
		if (requestCode == FIRST_REQUEST_CODE && resultCode == 1) 
			wiperSwitch.setChecked(true);
	}

}

/*
 * Shows the registration-complete screen. Its finish button sets result code 200, sets the static
 * HomeActivity.type to "finish", opens HomeActivity and then closes this screen.
 */
package com.renrovik.p2p.etongdai.activity.regist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;
import com.renrovik.p2p.etongdai.activity.home.HomeActivity;

public class RegistSuccessActivity extends BaseFragmentActivity {

	private Button finish;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist_success);
        initView();

	}
    private void initView() {
		finish= (Button) findViewById(R.id.regist_finished);
        finish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
               setResult(200);
               Intent lIntent = new Intent(RegistSuccessActivity.this, HomeActivity.class);
       		   // The static flag is set before startActivity, so HomeActivity can read it when it
       		   // starts.
       		   HomeActivity.type = "finish";
       		   startActivity(lIntent);
       		   finish();
			}
		});
	}

}

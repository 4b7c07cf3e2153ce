/*
 * Header bar that inflates the navigation_view_whites layout into itself and sets its title from
 * the navigationTitle attribute. It shows the operation button only when operationButton names a
 * resource. Getters hand the child views to callers, for example to attach click handlers.
 */
package com.renrovik.p2p.etongdai.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;

public class NavigationViewWhites extends RelativeLayout {

	private TextView goBack;

	private TextView navigationTitleTxt;

	private Button operationBtn;

	public NavigationViewWhites(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.navigation_view_whites,
				this);

		TypedArray arr = context.obtainStyledAttributes(attrs,
				R.styleable.NavigationView);
		try {
			goBack = (TextView) findViewById(R.id.w_goCancel);
			navigationTitleTxt = (TextView) findViewById(R.id.w_navigationTitleTxt);
			navigationTitleTxt.setText(arr
					.getString(R.styleable.NavigationView_navigationTitle));
			operationBtn = (Button) findViewById(R.id.w_operationBtn);
			// 0 means the attribute is absent, leaving the button as the layout defines it.
			int operationId = arr.getResourceId(
					R.styleable.NavigationView_operationButton, 0);
			if (operationId != 0) {
				operationBtn.setBackgroundResource(operationId);
				operationBtn.setVisibility(View.VISIBLE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Recycled in finally so the TypedArray is released even when a lookup above throws.
			arr.recycle();
		}

	}

	public TextView getGoBack() {
		return goBack;
	}

	public TextView getNavigationTitleTxt() {
		return navigationTitleTxt;
	}

	public Button getOperationBtn() {
		return operationBtn;
	}

}

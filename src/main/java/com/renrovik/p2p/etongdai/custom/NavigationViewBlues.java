/*
 * Builds the blue bar variant with a back control. It inflates its own layout, sets the title from
 * styleable index 0, and applies a nonzero resource at index 1 as the operation button's
 * background before showing it. Getters expose the three views for callers.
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

/**
 * 标准头部导航控件 (蓝色) 标题+返回按钮+操作按钮
 */
public class NavigationViewBlues extends RelativeLayout {

    private TextView navigationTitleTxt;//标题
    private TextView goBack;//返回
    private Button operationBtn;//导航条的图片部分

    public NavigationViewBlues(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.navigation_view_blues,this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NavigationView);
        try{
            // The back control is found under the id goCancel in this layout and exposed through
            // getGoBack.
            goBack = (TextView) findViewById(R.id.goCancel);
            navigationTitleTxt = (TextView) findViewById(R.id.navigationTitleTxt);
            navigationTitleTxt.setText(ta.getString(0));
            operationBtn = (Button)findViewById(R.id.operationBtn);
            int resourceId = ta.getResourceId(1,0);
            if(resourceId != 0){
                operationBtn.setBackgroundResource(resourceId);
                operationBtn.setVisibility(View.VISIBLE);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }finally {
            // Recycled in finally so the styled attributes are released even when a lookup throws.
            ta.recycle();
        }
    }

    public TextView getNavigationTitleTxt() {
        return navigationTitleTxt;
    }

    public TextView getGoBack() {
        return goBack;
    }

    public Button getOperationBtn() {
        return operationBtn;
    }
}

/*
 * Follows the same build steps as the other navigation bars, using the blue layout with a cancel
 * control in place of a back button. The title comes from styleable index 0. A nonzero resource at
 * index 1 becomes the operation button's background and makes it visible. Getters return the
 * title, cancel control and operation button for callers to wire up.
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
 * 标准头部导航控件 (蓝色) 标题+取消按钮+操作按钮
 */
public class NavigationViewBlue extends RelativeLayout {

    private TextView navigationTitleTxt;//标题
    private TextView goCancel;//取消操作
    private Button operationBtn;//导航条的图片部分

    public NavigationViewBlue(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.navigation_view_blue,this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NavigationView);
        try{
            // Cancel is looked up as a TextView, so callers attach its click handling through
            // getGoCancel.
            goCancel = (TextView) findViewById(R.id.goCancel);
            navigationTitleTxt = (TextView) findViewById(R.id.navigationTitleTxt);
            navigationTitleTxt.setText(ta.getString(0));
            operationBtn = (Button)findViewById(R.id.operationBtn);
            int resourceId = ta.getResourceId(1,0);
            if(resourceId != 0){
                operationBtn.setBackgroundResource(resourceId);
                operationBtn.setVisibility(View.VISIBLE);
            }
        }catch (Exception ex){
            // Exceptions are printed and swallowed, and any view not yet found stays null for the
            // getters.
            ex.printStackTrace();
        }finally {
            ta.recycle();
        }
    }

    public TextView getNavigationTitleTxt() {
        return navigationTitleTxt;
    }

    public TextView getGoCancel() {
        return goCancel;
    }

    public Button getOperationBtn() {
        return operationBtn;
    }
}

/*
 * Inflates a navigation bar layout into itself and fills it from the NavigationView styleable.
 * Attribute index 0 sets the title text, and a nonzero resource at index 1 reveals the right-hand
 * button. Getters hand out the inner views so callers can wire clicks or change text.
 */
package com.renrovik.p2p.etongdai.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;

/**
 * 标准导航控件
 */
public class NavView extends RelativeLayout {

    private RelativeLayout mRoot;//根布局
    private TextView navigationTitleTxt;//标题文字

    private TextView goBackBtn;//返回上一个界面
    private TextView operationBtn; //右边的操作按钮

    public NavView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is attached to this view, so the findViewById calls below search the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.navigation_vieww,this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NavigationView);
        try{
            mRoot= (RelativeLayout) findViewById(R.id.rl_root);
            goBackBtn = (TextView) findViewById(R.id.goBackBtnn);
            navigationTitleTxt = (TextView) findViewById(R.id.navigationTitleTxtt);
            navigationTitleTxt.setText(ta.getString(0));
            operationBtn = (TextView)findViewById(R.id.operationBtnn);
            // The resource id only acts as a switch. When it is present, the button shows a fixed
            // label rather than the referenced resource.
            int resourceId = ta.getResourceId(1,0);
            if(resourceId != 0){
                operationBtn.setText("筛选");
                operationBtn.setVisibility(View.VISIBLE);
            }
        }catch (Exception ex){
            // Any failure while finding or setting views is printed and swallowed, so fields after
            // the failing step stay null.
            ex.printStackTrace();
        }finally {
            // The TypedArray is recycled on every path, including after an exception.
            ta.recycle();
        }
    }

    public TextView getNavigationTitleTxt() {
        return navigationTitleTxt;
    }

    public TextView getGoBackBtn() {
        return goBackBtn;
    }

    public TextView getOperationBtn() {
        return operationBtn;
    }

    public RelativeLayout getRoot() {
        return mRoot;
    }
}

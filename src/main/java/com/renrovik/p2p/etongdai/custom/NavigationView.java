/*
 * Inflates a bar with a title, a back button and an optional operation button into itself, then
 * reads the NavigationView styleable. Index 0 gives the title, and a nonzero resource at index 1
 * becomes the operation button's background and makes it visible. Getters expose the inner views,
 * including the root layout, so callers can attach listeners or restyle.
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
 * 标准头部导航控件 标题+返回按钮+操作按钮
 */
public class NavigationView extends RelativeLayout {

    private TextView navigationTitleTxt;
    private Button goBackBtn;
    private RelativeLayout my_root;
    private Button operationBtn;

    /**
     * Only the attribute-set constructor exists, so the view is built through XML inflation.
     */
    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.navigation_view,this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NavigationView);
        try{
            goBackBtn = (Button) findViewById(R.id.goBackBtn);
            my_root = (RelativeLayout)findViewById(R.id.rr_ground);
            navigationTitleTxt = (TextView) findViewById(R.id.navigationTitleTxt);
            navigationTitleTxt.setText(ta.getString(0));
            operationBtn = (Button)findViewById(R.id.operationBtn);
            int resourceId = ta.getResourceId(1,0);
            if(resourceId != 0){
                // Without the attribute, the button keeps the visibility it was inflated with.
                operationBtn.setBackgroundResource(resourceId);
                operationBtn.setVisibility(View.VISIBLE);
            }
        }catch (Exception ex){
            // A lookup or cast failure is printed and skipped, and the finally block still
            // recycles the TypedArray.
            ex.printStackTrace();
        }finally {
            ta.recycle();
        }
    }

    public TextView getNavigationTitleTxt() {
        return navigationTitleTxt;
    }

    public Button getGoBackBtn() {
        return goBackBtn;
    }

    public Button getOperationBtn() {
        return operationBtn;
    }

    public RelativeLayout getGround() {
        return my_root;
    }
}

/*
 * Shows the details of one site message that the list screen passes in. onCreate reads the message
 * object from the launching intent, looks up the views in initView, then fillView writes the
 * title, the formatted send time and the HTML body into them. The back button opens the
 * site-notice screen and closes this one.
 */
package com.renrovik.p2p.etongdai.fragment.home.my_account.my_news;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;
import com.renrovik.p2p.etongdai.data.vo.MyNewsListItemVo;
import com.renrovik.p2p.etongdai.fragment.home.more.site_notice.Site_NoticeActivity;
import com.renrovik.p2p.etongdai.util.Util;

/**
 * 站内信详情页
 */
public class MyNewsDetailFragment extends BaseFragmentActivity {

    private String nameString;
    private String dateString;
    private String contantString;
    private TextView nameTv;
    private TextView dateTv;
    private WebView contantTv;
    private MyNewsListItemVo vo;
    private TextView back;
    private View.OnKeyListener backKeyListener = new View.OnKeyListener() {

        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // 返回false，系统才会自动处理,否则不自动处理
            if (event.getAction() == KeyEvent.ACTION_UP) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        Intent intent=new Intent(MyNewsDetailFragment.this,Site_NoticeActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                    default:
                        break;
                }
            }
            return true;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_my_news_detail_info_view);
        // The caller must put a MyNewsListItemVo under the key "MyNewsListItemVo". fillView reads
        // vo with no null check, so starting this screen without that extra fails there.
        vo = (MyNewsListItemVo) getIntent().getSerializableExtra("MyNewsListItemVo");
        // initView has to run before fillView, because fillView writes into the views that
        // initView looks up.
        initView();
        fillView();
    }

    private void initView() {
        back = (TextView) findViewById(R.id.news_detail_back);
        nameTv = (TextView) findViewById(R.id.name_tv);
        dateTv = (TextView) findViewById(R.id.date_tv);
        contantTv = (WebView)findViewById(R.id.contant_tv);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The list screen finishes itself before it starts this one, so nothing useful is
                // left underneath. Back therefore starts the site-notice screen explicitly instead
                // of simply returning through the activity stack.
                Intent intent=new Intent(MyNewsDetailFragment.this,Site_NoticeActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    private void fillView() {
        nameString = vo.getMesTitle();
        // The raw send time is turned into display text with the pattern yyyy-MM-dd HH:mm:ss.
        dateString = Util.formatDateStr("yyyy-MM-dd HH:mm:ss", vo.getMesSendTime());
        contantString = vo.getMesContent();
        nameTv.setText(nameString);
        dateTv.setText(dateString);
        // The body is HTML, so it is rendered by the WebView rather than set as plain text. The
        // base URL is about:blank, the encoding is UTF-8, and the history URL is null.
        contantTv.loadDataWithBaseURL("about:blank", contantString, "text/html", "utf-8", null);


    }
}

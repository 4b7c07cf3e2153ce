/*
 * Lists data check records taken from the arguments under the "date_check" key, using the data
 * check list layout. onCreateView stores the inflated root, and onViewCreated calls initView after
 * the base call. initView feeds the record body to a BidRecordAndDateCheckAdapter in "D" mode,
 * then hides either the list or the no-data hint. Resume and pause are forwarded to TCAgent with
 * the host activity.
 */
package com.renrovik.p2p.etongdai.fragment.home.investment_page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.adapter.BidRecordAndDateCheckAdapter;
import com.renrovik.p2p.etongdai.data.vo.BidRecordAndDateCheckVo;
import com.renrovik.p2p.etongdai.data.vo.BidRecordBodyVo;
import com.renrovik.p2p.etongdai.fragment.BaseBackFragment;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

public class DataCheckLFragment extends BaseBackFragment {
    private ListView mListView;
    private List<BidRecordAndDateCheckVo> list;
    private TextView no_data_hint_tv;
    /**
     * Root of the inflated layout. initView finds the list and the hint inside it, so onCreateView
     * must run first.
     */
    private View m_content_view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        m_content_view = inflater.inflate(R.layout.activity_data_check_records_list_view, null);
        return m_content_view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        mListView= (ListView) m_content_view.findViewById(R.id.list_view);
        mListView.setSelector(R.color.transparent);
        no_data_hint_tv= (TextView) m_content_view.findViewById(R.id.no_data_hint_tv);
        // Without arguments, list stays null. The adapter receives it as is, and the check below
        // turns it into the empty hint.
        if (getArguments()!=null){
            BidRecordBodyVo dateCheckVo= (BidRecordBodyVo) getArguments().getSerializable("date_check");
            list = dateCheckVo.getBody();
        }
        mAdapter =new BidRecordAndDateCheckAdapter("D", getActivity(), list);
        mListView.setAdapter(mAdapter);
        if( list !=null&& list.size()>0){
            mListView.setVisibility(View.VISIBLE);
            no_data_hint_tv.setVisibility(View.GONE);
        }else{
            mListView.setVisibility(View.GONE);
            no_data_hint_tv.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPause(getActivity());
    }

}

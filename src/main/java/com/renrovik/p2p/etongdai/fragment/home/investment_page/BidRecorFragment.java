/*
 * Shows a list of bid records passed in through the fragment arguments. onCreateView inflates the
 * list layout and keeps its root view. onViewCreated then runs initView, which reads the
 * serialized body under the "bid_record" key, hands it to a BidRecordAndDateCheckAdapter in "B"
 * mode and switches between the list and a no-data hint. onResume and onPause forward the host
 * activity to TCAgent.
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

public class BidRecorFragment extends BaseBackFragment {
    private List<BidRecordAndDateCheckVo> list;
    private View m_conte_View;
    private TextView no_data_hint_tv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field so that initView can look up the child views after the framework calls
        // onViewCreated.
        m_conte_View = inflater.inflate(R.layout.activity_bid_records_list_view, null);
        return m_conte_View;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        ListView mListView= (ListView) m_conte_View.findViewById(R.id.list_view);
        mListView.setSelector(R.color.transparent);
        no_data_hint_tv= (TextView) m_conte_View.findViewById(R.id.no_data_hint_tv);
        // Without arguments, list stays null. The adapter is still built, and the empty branch
        // below shows the hint.
        if (getArguments()!=null){
            BidRecordBodyVo bidRecordVo= (BidRecordBodyVo) getArguments().getSerializable("bid_record");
            list = bidRecordVo.getBody();
        }
        mAdapter =new BidRecordAndDateCheckAdapter("B", getActivity(), list);
        mListView.setAdapter(mAdapter);
        // Null and empty lists are treated alike. For example, a body of size 0 hides the list and
        // shows no_data_hint_tv.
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

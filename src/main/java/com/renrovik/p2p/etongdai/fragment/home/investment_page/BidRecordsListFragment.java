/*
 * Investment record list filled from a BidRecordBodyVo stored under "bid_record" in the arguments.
 * onCreateView keeps the inflated root in mView, and onViewCreated calls initView. initView binds
 * the body list to a BidRecordAndDateCheckAdapter in "B" mode and then chooses between the list
 * and the empty hint. Pause and resume are reported to TCAgent with the host activity.
 */
package com.renrovik.p2p.etongdai.fragment.home.investment_page;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.adapter.BidRecordAndDateCheckAdapter;
import com.renrovik.p2p.etongdai.data.vo.BidRecordAndDateCheckVo;
import com.renrovik.p2p.etongdai.data.vo.BidRecordBodyVo;
import com.renrovik.p2p.etongdai.fragment.BaseBackFragment;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

/**
 * 投资记录列表
 */
@SuppressLint("HandlerLeak")
public class BidRecordsListFragment extends BaseBackFragment {
    private List<BidRecordAndDateCheckVo> list;
    private View mView;
    protected ListView mListView;
    private TextView no_data_hint_tv;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.activity_bid_records_list_view, null);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initView();


    }

    private void initView() {
        mListView= (ListView) mView.findViewById(R.id.list_view);
        mListView.setSelector(R.color.transparent);
        no_data_hint_tv= (TextView) mView.findViewById(R.id.no_data_hint_tv);
        // getArguments() is read here without a null check, so this fragment must be created with
        // a bundle holding a BidRecordBodyVo under "bid_record".
        BidRecordBodyVo bidRecordVo= (BidRecordBodyVo) getArguments().getSerializable("bid_record");
        list = bidRecordVo.getBody();
        mAdapter =new BidRecordAndDateCheckAdapter("B", getActivity(), list);
        mListView.setAdapter(mAdapter);
        // The list is shown only when the body has at least one record. A null body or a body of
        // size 0 shows the hint instead.
        if( list !=null&& list.size()>0){
            mListView.setVisibility(View.VISIBLE);
            no_data_hint_tv.setVisibility(View.GONE);
        }else{
            mListView.setVisibility(View.GONE);
            no_data_hint_tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Left empty, so scroll state changes have no effect on this screen.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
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
    /**
     * Click listener whose onClick does nothing, so any view given it reacts to a click with no
     * action.
     */
    protected View.OnClickListener backListener =new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };
}

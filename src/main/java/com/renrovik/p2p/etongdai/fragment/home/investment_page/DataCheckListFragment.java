/*
 * Lists the records stored under "date_check" in the arguments. onCreateView inflates the data
 * check list layout into mCon_view, and onViewCreated calls initView. initView builds a
 * BidRecordAndDateCheckAdapter in "D" mode over the body list and shows either the list or the
 * empty hint depending on its size. TCAgent receives the host activity on resume and pause.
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

/**
 * 理财详情查看准入监察信息
 */
public class DataCheckListFragment extends BaseBackFragment {

    /**
     * Protected, so subclasses can reach the list view once initView has run.
     */
    protected ListView mListView;
    private List<BidRecordAndDateCheckVo> list;
    private TextView no_data_hint_tv;
    private View mCon_view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mCon_view = inflater.inflate(R.layout.activity_data_check_records_list_view, null);
        return mCon_view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        mListView= (ListView) mCon_view.findViewById(R.id.list_view);
        mListView.setSelector(R.color.transparent);
        no_data_hint_tv= (TextView) mCon_view.findViewById(R.id.no_data_hint_tv);
        // Records come only from the arguments. Without a bundle, list stays null and the empty
        // hint is shown.
        if (getArguments()!=null){
            BidRecordBodyVo dateCheckVo= (BidRecordBodyVo) getArguments().getSerializable("date_check");
            list = dateCheckVo.getBody();
        }
        mAdapter =new BidRecordAndDateCheckAdapter("D", getActivity(), list);
        mListView.setAdapter(mAdapter);
        // Example: a body with 3 records shows the list, while null or 0 records show
        // no_data_hint_tv.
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

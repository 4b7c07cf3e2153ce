/*
 * Shows a title and a description from a DywInfo object passed under the "dywInfo" argument key.
 * onCreateView inflates the info layout and keeps its root. After the base call, onViewCreated
 * writes getColName into dyw_name_text and getColDesc into dyw_info_text. onResume and onPause
 * report the host activity to TCAgent.
 */
package com.renrovik.p2p.etongdai.fragment.home.investment_page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.data.vo.DywInfo;
import com.renrovik.p2p.etongdai.fragment.BaseBackFragment;
import com.tendcloud.tenddata.TCAgent;

/**
 * 风险备用金代位追偿介绍
 */
public class DywInfFragment extends BaseBackFragment {

    private View m_mainView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        m_mainView = inflater.inflate(R.layout.activity_dyw_info_view, null);
        return m_mainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must hold a DywInfo under "dywInfo", because the cast and both getter
        // calls depend on it being present.
        DywInfo dywInfo= (DywInfo) getArguments().getSerializable("dywInfo");
        TextView name= (TextView) m_mainView.findViewById(R.id.dyw_name_text);
        name.setText(dywInfo.getColName());
        TextView content= (TextView) m_mainView.findViewById(R.id.dyw_info_text);
        content.setText(dywInfo.getColDesc());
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

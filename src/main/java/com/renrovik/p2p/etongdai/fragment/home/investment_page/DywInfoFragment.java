/*
 * Fills the dyw info layout with the name and description of the DywInfo passed in the arguments
 * under "dywInfo". The root view is kept from onCreateView so that onViewCreated can find the two
 * text views and set their text. TCAgent is notified on every resume and pause.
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

public class DywInfoFragment extends BaseBackFragment {
    private View mContent_view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContent_view = inflater.inflate(R.layout.activity_dyw_info_view, null);
        return mContent_view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Requires arguments with a DywInfo under "dywInfo". The text is set once here and is not
        // refreshed on resume.
        DywInfo dywInfo= (DywInfo) getArguments().getSerializable("dywInfo");
        TextView name= (TextView) mContent_view.findViewById(R.id.dyw_name_text);
        name.setText(dywInfo.getColName());
        TextView content= (TextView) mContent_view.findViewById(R.id.dyw_info_text);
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

/*
 * Backs a RecyclerView of six fixed filter labels, from 全部 to 其他, and highlights the label at
 * index selection. A click on a row stores that row's bound position in selection and calls the
 * registered listener. It then rebinds every row so the highlight moves. CapitalViewHolder carries
 * the position each holder was last bound to, which is what the click handler reads.
 */
package com.renrovik.p2p.etongdai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrovik.p2p.etongdai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 资金明细页面，顶部recyclerview的布局适配器
 */
public class CapitalRecyclerViewAdapter extends RecyclerView.Adapter<CapitalViewHolder> {

    /**
     * Index of the highlighted label, 0 (全部) at start. A caller that sets it directly must refresh
     * the adapter before the change shows.
     */
    public int selection = 0;

    public interface OnItemClickListener {
        void onItemClick(CapitalViewHolder holder, View view);
    }

    private Context mContext;
    private LayoutInflater mInflater;
    private List<String> mData;
    private OnItemClickListener mListener;

    /**
     * 构造方法，传入上下文Context
     * @param context
     */
    public CapitalRecyclerViewAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mData = new ArrayList<String>();

        //初始化数据
        mData.add("全部");
        mData.add("投资");
        mData.add("充值");
        mData.add("提现");
        mData.add("回款");
        mData.add("其他");
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(CapitalViewHolder holder, int position) {
        // The selected row shows its marker image and blue text, and the other rows hide the image
        // and turn grey. Both branches set both views because holders are reused across positions.
        if(position == selection){
            holder.mImageView.setVisibility(View.VISIBLE);
            holder.mTextView.setTextColor(0xff2ea7e0);
        }else{
            holder.mTextView.setTextColor(0xff999999);
            holder.mImageView.setVisibility(View.GONE);
        }
        holder.mTextView.setText(mData.get(position));
        // Records the bound position so the click handler made in onCreateViewHolder, which fires
        // later, knows which label was tapped.
        holder.mPosition = position;
    }

    @Override
    public CapitalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.capital_type_option_view, parent, false);

        final CapitalViewHolder holder = new CapitalViewHolder(itemView, viewType);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selection changes even when no listener is set, but the redraw happens only in
                // the listener branch. Without a listener the highlight stays put until something
                // else rebinds the rows.
                selection = holder.mPosition;
                if (mListener != null) {
                    mListener.onItemClick(holder, view);
                    // 点击事件回调后刷新界面
                    notifyDataSetChanged();
                }
            }
        });
        return holder;
    }
}

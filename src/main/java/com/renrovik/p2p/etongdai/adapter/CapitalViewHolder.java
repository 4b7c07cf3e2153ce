/*
 * Caches the label and marker views of one filter row for CapitalRecyclerViewAdapter, plus a
 * position for its click handler.
 */
package com.renrovik.p2p.etongdai.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;

public class CapitalViewHolder extends RecyclerView.ViewHolder {
    public TextView mTextView;
    public ImageView mImageView;
    public int mPosition;

    public CapitalViewHolder(View itemView, int position) {
        super(itemView);
        mTextView = (TextView) itemView.findViewById(R.id.all_tv);
        mImageView = (ImageView) itemView.findViewById(R.id.all_imag);
        // Starts as the view type the adapter passes and is overwritten with the real position on
        // each bind.
        mPosition = position;

    }
}

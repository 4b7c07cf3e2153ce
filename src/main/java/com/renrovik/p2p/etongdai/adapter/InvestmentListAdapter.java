/*
 * Binds investment product rows for a list fragment. Each row shows funding progress, name, loan
 * amount split into number and unit, level, safeguard type, repayment type, term, annual rate and
 * a badge. When the owning fragment's useType is "0", a global layout listener posts a
 * ControlProgress runnable. That runnable sizes the progress image to the progress fraction of its
 * container's width, then unregisters the listener. For any other useType the progress text is
 * hidden. useType is read again on every getView call, so the fragment must stay valid while the
 * adapter is in use.
 */
package com.renrovik.p2p.etongdai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.data.vo.InvestmentItemVo;
import com.renrovik.p2p.etongdai.fragment.home.investment_page.InvestmentListFragment;
import com.renrovik.p2p.etongdai.util.Util;

import java.util.List;

/**
 * 投资列表Adapter
 */
public class InvestmentListAdapter extends BaseAdapter {
	private Context context;
	private List<InvestmentItemVo> mList;
	private InvestmentListFragment imageFragment;
	
	public InvestmentListAdapter(InvestmentListFragment simageFragment,Context context, List<InvestmentItemVo> smList) {
		imageFragment = simageFragment;
		this.context = context;
		mList = smList;
	}

	@Override
	public int getCount() {
		// mList.size() is called directly, so the list must be non-null; both branches yield the
		// same size.
		return mList.size() != 0 ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Both branches return the same element, so a null item comes back as null.
		return mList.get(position) != null ? mList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.fragment_investment_list_item_view, null);
			holder.progressTv = (TextView) convertView.findViewById(R.id.progress_tv);
			holder.full_icon = (ImageView) convertView.findViewById(R.id.full_icon);
			holder.nameTv = (TextView) convertView.findViewById(R.id.info_tv);
			holder.borrowingAmountTv = (TextView) convertView.findViewById(R.id.borrowing_amount_tv);
			holder.borrowlevelname = (TextView) convertView.findViewById(R.id.repaylu_a_tv);
			holder.iteSafeguardTypeName = (TextView) convertView.findViewById(R.id.repaydun_a_tv);
			holder.repaymentType = (TextView) convertView.findViewById(R.id.repayment_type_tv);
			holder.borrowDateLimit = (TextView) convertView.findViewById(R.id.investment_borrow_date_limit_tv);
			holder.m_investment_ge_date_limit_tv = (TextView) convertView.findViewById(R.id.investment_ge_date_limit_tv);
			holder.annualInterestRate = (TextView) convertView.findViewById(R.id.investment_annual_interest_rate_tv);
			holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
			holder.progressImag = (ImageView) convertView.findViewById(R.id.progress_image);
			holder.progressLayout = (RelativeLayout) convertView.findViewById(R.id.progress_layout);
			holder.unit = (TextView) convertView.findViewById(R.id.unit);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if(mList != null && mList.size() > 0){
			InvestmentItemVo vo = mList.get(position);
			if (vo != null) {
				// The progress string must hold numeric text; otherwise parseDouble throws. The
				// same value serves as the bar fraction and as the rate text.
				final double progress = Double.parseDouble(vo.getProgressString());
				
				if("0".equals(imageFragment.useType)){
					// 布局完成后再按进度设置进度条宽度
					holder.progressLayout.getViewTreeObserver().addOnGlobalLayoutListener(
						new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							// Here `this` is the anonymous layout listener, passed so
							// ControlProgress can unregister exactly this listener once it has
							// sized the bar.
							holder.progressLayout.post(new ControlProgress(holder.progressLayout, holder.progressImag,
									progress, this));
						}
					});
				}else{
					holder.progressTv.setVisibility(View.GONE);
				}
				holder.progressTv.setText(Util.formatRate(progress+""));
				// The full-funding icon appears only when the formatted progress equals exactly
				// "100.00%"; every other value hides it, which also resets recycled rows.
				if("100.00%".equals(Util.formatRate(progress+""))){
				    holder.full_icon.setVisibility(View.VISIBLE);
				}else{
					holder.full_icon.setVisibility(View.GONE);
				}
				holder.nameTv.setText(vo.getNameString());
				// Index 0 holds the number and index 1 holds the unit label that goes beside it.
				String[] ss = Util.formatMoney1(vo.getBorrowingAmount());
				holder.borrowingAmountTv.setText(ss[0]);
				holder.unit.setText(ss[1]);
				holder.borrowlevelname.setText(vo.getBorrowLevelName());
				holder.iteSafeguardTypeName.setText(vo.getSafeguardTypeName());
				holder.repaymentType.setText(vo.getRepaymentType());
				// Month terms get "个" in front of the unit, e.g. limit "3" with name "月" shows "3"
				// and "个月". Other units are shown unchanged.
				if ("月".equals(vo.getBorrowDateLimitName())) {
					String bbo = vo.getBorrowDateLimit()+"个"+vo.getBorrowDateLimitName();
					holder.borrowDateLimit.setText(vo.getBorrowDateLimit());
					holder.m_investment_ge_date_limit_tv.setText("个"+vo.getBorrowDateLimitName());
				} else {
					String bbo = vo.getBorrowDateLimit()+vo.getBorrowDateLimitName();
					holder.borrowDateLimit.setText(vo.getBorrowDateLimit());
					holder.m_investment_ge_date_limit_tv.setText(vo.getBorrowDateLimitName());
				}
				String r = Util.formatRate(vo.getAnnualInterestRate());
				// Splitting on "%" drops the sign, e.g. "12.50%" gives ["12.50"]. The loop leaves
				// the last piece in the view.
				String[] ar_v=r.split("%");
				for(int i =0;i<ar_v.length;i++){
					holder.annualInterestRate.setText(ar_v[i]);
				}
		    // Only types "1" and "2" set a badge. Any other type clears a recycled row's
		    // background.
		    if ("1".equals(vo.getIteType())) {
			holder.imageView.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.xin));
			} else if ("2".equals(vo.getIteType())) {
			holder.imageView.setBackgroundDrawable(context
					.getResources().getDrawable(R.drawable.di));
			} else {
			holder.imageView.setBackgroundDrawable(null);
			}	
		  }
		}                      							
		return convertView;
	}
	private static class ViewHolder {
		private TextView borrowlevelname;
		private TextView iteSafeguardTypeName;
		private TextView nameTv;
		private TextView progressTv;
		private TextView borrowingAmountTv;
		private TextView repaymentType;
		private TextView borrowDateLimit;
		private TextView m_investment_ge_date_limit_tv;
		private TextView annualInterestRate;
		private ImageView imageView;
		private RelativeLayout progressLayout;
		private ImageView progressImag;
		private TextView unit;
		private ImageView full_icon;
	}
	
	/**
	 * Sizes the progress image once the container has been laid out, then detaches the layout
	 * listener that scheduled it.
	 */
	private static class ControlProgress implements Runnable {
		private View mBackgroundView;
		private View mProgressView;
		private double mProgress;
		ViewTreeObserver.OnGlobalLayoutListener listener;

		ControlProgress(View backgroundView, View progressView, double progress,ViewTreeObserver.OnGlobalLayoutListener lis) {
			mBackgroundView = backgroundView;
			mProgress = progress;
			mProgressView = progressView;
			listener = lis;
		}

		@Override
		public void run() {
			int width = mBackgroundView.getWidth();
			int height = mBackgroundView.getHeight();
			// The fraction scales the container width, and the cast truncates, e.g. 0.4 of 503 px
			// gives 201 px. The height copies the container's height.
			int grayWidth = (int) (mProgress * width);
			// The cast requires the progress image to sit inside a RelativeLayout.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mProgressView.getLayoutParams();
			params.width = grayWidth;
			params.height = height;
			mProgressView.setLayoutParams(params);
			// Removing the listener stops the bar from being resized again on every later layout
			// pass.
			mBackgroundView.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
			
		}
	}
	
}

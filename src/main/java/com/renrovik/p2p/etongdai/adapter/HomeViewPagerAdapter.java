/*
 * Drives an endless-looking picture carousel in a ViewPager. getCount reports a thousand pages per
 * picture, and instantiateItem folds each page number back onto the real list with a modulo. For
 * each page it builds a stretched ImageView and asks the image loader to fill it, relaying every
 * loading callback to the optional listener given to the constructor. A click opens the picture's
 * link in a VIEW intent when the link holds an http or https scheme. destroyItem and
 * isViewFromObject rely on instantiateItem returning the view itself as the page key.
 */
package com.renrovik.p2p.etongdai.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.renrovik.p2p.etongdai.data.vo.HomePicListItem;

import java.util.List;

/**
 * 首页图片轮播的ViewPagerAdapter
 */
public class HomeViewPagerAdapter extends PagerAdapter {
	private List<HomePicListItem> mData;
	private Context mContext;
	private ImageLoader mImageLoader;
	private DisplayImageOptions mOptions;
	private ImageLoadingListener mListener;
	private SparseArray<View> mSparseArrayViews;

	
	public HomeViewPagerAdapter(List<HomePicListItem> data, Context context,
			ImageLoader imageLoader, DisplayImageOptions options,
			ImageLoadingListener listener) {
		this.mData = data;
		this.mContext = context;
		this.mImageLoader = imageLoader;
		this.mOptions = options;
		this.mListener = listener;
		this.mSparseArrayViews = new SparseArray<View>();
	}

	@Override
	public int getCount() {
		// Multiplying by 1000 lets the pager scroll across many copies of the same pictures, e.g.
		// 5 pictures give 5000 pages; null data gives 0 pages, so instantiateItem is never asked
		// for one.
		return mData != null ? mData.size() * 1000 : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the ImageView itself as the page key, so an identity check is
		// enough.
		return view == object;
	}

	
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The key object is the view added in instantiateItem, so it can be removed from the
		// container directly.
		container.removeView((View)object);
	}


	@Override
	public Object instantiateItem(ViewGroup container, final int lposition) {
		System.out.println("lposition"+lposition);
		// 循环轮播：把虚拟位置映射到真实数据位置
		final int position = lposition % mData.size();
		System.out.println("position"+position);
		ImageView lImageView = new ImageView(mContext);
		lImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		
		// The wrapper forwards each of the four loader callbacks only when a listener was
		// supplied, so the constructor accepts a null listener.
		mImageLoader.displayImage(mData.get(position).getPicUrl(),
				lImageView, mOptions, new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						if (mListener != null) mListener.onLoadingStarted(imageUri, view);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						if (mListener != null) mListener.onLoadingFailed(imageUri, view, failReason);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						if (mListener != null) mListener.onLoadingComplete(imageUri, view, loadedImage);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						if (mListener != null) mListener.onLoadingCancelled(imageUri, view);
					}
				});
		
		   
		// The click handler captures the folded index, so every copy of a picture opens that
		// picture's own link.
		lImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("点击");
				String picGoUrl = mData.get(position).getPicGoUrl();
				if(picGoUrl!=null && !"".equals(picGoUrl) && (picGoUrl.contains("http://") || picGoUrl.contains("https://"))){
					picGoUrl = mData.get(position).getPicGoUrl();
					Intent intent = new Intent();
					System.out.println("picGoUrl"+picGoUrl);
			        intent.setAction("android.intent.action.VIEW");   
			        Uri content_url = Uri.parse(picGoUrl);   
			        intent.setData(content_url);   
			        mContext.startActivity(intent);
				}
			}
		});
		// The view must be attached to the container before it is returned, or the pager would
		// have nothing to show for this page.
		container.addView(lImageView);
		return lImageView;
	
	}
	
}

/*
 * Opens the product images from the "dataInfo" extra in full-screen mode inside a horizontal
 * scroller. It then scrolls to the image given by the "position" extra, whose offset is computed
 * from the image view's width, and posts that scroll to run 100 ms later.
 */
package com.lorsavio.legwork.agency.activity;

import android.os.Bundle;
import android.os.Handler;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.agency.adapter.ProductImgAdapter;
import com.lorsavio.legwork.domain.Ag_ProductImgInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.view.ElasticHScrollView;
import com.lorsavio.lib.view.MyHorizontalScrollChildView;

import java.util.ArrayList;
import java.util.List;

import app.util2.ViewUtils;

public class ProductImgInfoActivity extends BaseStatusActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		log("onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.form_style_horizontalscrollview);
		initUI();
	}
	
	private void initUI() {
		// The empty list is replaced by the parcel's list a few lines below.
		List<Ag_ProductImgInfo> productImgs = new ArrayList<Ag_ProductImgInfo>();
		MyHorizontalScrollChildView imagesView = (MyHorizontalScrollChildView) findViewById(R.id.product_imgs);
		final ElasticHScrollView horizontalScrollView = (ElasticHScrollView) findViewById(R.id.struct_horizontalscrollview);
		final int index = getIntent().getIntExtra("position", 0);
		DataInfo dataInfo = getIntent().getParcelableExtra("dataInfo");
		productImgs = dataInfo.getList();
		ProductImgAdapter adapter = new ProductImgAdapter(this,MyHorizontalScrollChildView.MODE_FULL_SCREEN,productImgs);
		imagesView.setAdapter(adapter,MyHorizontalScrollChildView.MODE_FULL_SCREEN);
		
		// Multiplication happens before integer division, so with 3 images, width 3240 and index 2
		// the offset is 2*3240/3 = 2160; at least one image is needed, or this divides by zero.
		final int offset = index * ViewUtils.getWidth(imagesView) / productImgs.size();
		log("图片个数："+productImgs.size());
		log("偏移量："+offset);
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// Runs on the thread that created the Handler, 100 ms after initUI, using the
				// offset computed then.
				horizontalScrollView.scrollTo(offset, 0);
			}
		}, 100);
	}
}

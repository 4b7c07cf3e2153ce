/*
 * Shows the signed-in user's login name and a QR code of their invite link. onCreate binds the
 * views and takes the name from the launching intent's "userLoginName" extra. It appends the
 * Base64 of the user id, read from the application's login info, to INVITE_URL and passes that
 * string to createCode, whose bitmap fills the image view. If encoding throws, the stack trace is
 * printed and the image view stays empty.
 */
package com.renrovik.p2p.etongdai.fragment.home.more;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;

/**
 * 我的二维码：用户的邀请链接画成二维码
 */
public class MyTwoDimensionCode extends BaseFragmentActivity {

	/** 邀请链接，friendId 为用户ID的Base64 */
	private static final String INVITE_URL = "http://m.invest-demo.example/?friendId=";
	/**
	 * Requested width and height in pixels, passed to QRCodeWriter.encode for both dimensions.
	 */
	private static final int CODE_SIZE = 400;

	private Button back;
	private TextView userName;
	private ImageView dimensionCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_two_dimension_code);
		back = (Button) findViewById(R.id.site_notice_back);
		userName = (TextView) findViewById(R.id.user_name);
		dimensionCode = (ImageView) findViewById(R.id.dimension_code);
		back.setOnClickListener(backListener);

		userName.setText(getIntent().getStringExtra("userLoginName"));
		String userId = mApplication.getUserLoginInfo().getUserId();
		// NO_WRAP keeps the Base64 text on one line, so no line break lands inside the link's
		// query value.
		String url = INVITE_URL + Base64.encodeToString(userId.getBytes(), Base64.NO_WRAP);
		try {
			dimensionCode.setImageBitmap(createCode(url));
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}

	/*
	 * 把链接编码为二维码图片
	 */
	private Bitmap createCode(String content) throws WriterException {
		// The loop below reads the size back from the matrix instead of assuming CODE_SIZE.
		BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, CODE_SIZE, CODE_SIZE);
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Rows are stored back to back, so module (x, y) goes to index y * width + x; for
				// example, (3, 2) in a 400-wide matrix lands at 803. Set modules become black and
				// the rest white.
				pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// The stride equals width because the array has no padding between rows.
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
}

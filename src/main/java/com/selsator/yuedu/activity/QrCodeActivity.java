/*
 * Shows one image loaded from the "url" intent extra. The static startActivity helper builds the
 * intent that carries it.
 */
package com.selsator.yuedu.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;

import com.cuimarker.mylibrary.util.LoadImgUtil;
import com.selsator.yuedu.R;

public class QrCodeActivity extends BaseActivity{

    @BindView(R.id.ImageCode)
    ImageView ImageCode;

    @Override
    protected void init() {
        // R.mipmap.default_head is passed to LoadImgUtil together with the url and the target
        // view.
        LoadImgUtil.getImg(getIntent().getStringExtra("url"),ImageCode,R.mipmap.default_head);

    }

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_qr_code;
    }

    public static void startActivity(Context context, String url) {
        context.startActivity(new Intent(context, QrCodeActivity.class).putExtra("url",url));
    }
}

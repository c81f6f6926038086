/*
 * Screen whose only dynamic content is its toolbar title, read from the "title" extra.
 */
package com.selsator.yuedu.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.selsator.yuedu.R;

public class WriterApplyActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected void init() {
        toolbarTitle.setText(getIntent().getStringExtra("title"));
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_writer_apply;
    }

    /**
     * Puts the title under the same "title" key that init reads back.
     */
    public static void startActivity(Context context, String title) {
        Intent intent = new Intent(context, WriterApplyActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}

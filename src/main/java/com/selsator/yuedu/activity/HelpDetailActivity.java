/*
 * Shows one help article. The title comes from the "name" extra and the HTML body from the
 * "content" extra, and RichText renders the body into a TextView.
 */
package com.selsator.yuedu.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.selsator.yuedu.R;
import com.selsator.yuedu.util.Util;
import com.zzhoujay.richtext.RichText;

/**
 * Description： 帮助详情
 */

public class HelpDetailActivity extends BaseActivity {

    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected void init() {
        toolbarTitle.setText(getIntent().getStringExtra("name"));
        // The content first goes through Util.delHTMLTag. Then every "/Public/" path is rewritten
        // to an absolute address on the help host so linked resources can load, and the result is
        // rendered into text.
        RichText.fromHtml(Util.delHTMLTag(getIntent().getStringExtra("content")).
                replace("/Public/", "http://help.example/Public/")).
                showBorder(true).
                autoPlay(true).
                into(text);
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.help_detail;
    }

    /**
     * The "name" and "content" keys must match the ones init reads.
     */
    public static void startActivity(Context context, String name, String content) {
        Intent intent = new Intent(context, HelpDetailActivity.class)
                .putExtra("name", name)
                .putExtra("content", content);
        context.startActivity(intent);
    }
}

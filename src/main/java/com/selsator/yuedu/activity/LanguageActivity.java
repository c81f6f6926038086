/*
 * Lets the user pick the app language from three radio buttons. initClick first checks the button
 * that matches App.getLanID() and only then installs the change listener. Any later selection
 * stores the new language, launches MainActivity and ends the process.
 */
package com.selsator.yuedu.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.selsator.yuedu.App;
import com.selsator.yuedu.R;
import com.selsator.yuedu.util.Constants;

/***
 *  语言设置
 * */
public class LanguageActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rg_language)
    RadioGroup rgLanguage;
    @BindView(R.id.rb_zhongwen)
    RadioButton rbZhongwen;
    @BindView(R.id.rb_hawen)
    RadioButton rbHawen;
    @BindView(R.id.rb_weiwen)
    RadioButton rbWeiwen;

    @Override
    protected void init() {
        toolbarTitle.setText("语言设置");
        initClick();
    }

    private void initClick() {
        // An id that matches none of the three constants leaves every button unchecked.
        switch (App.getLanID()) {
            case Constants.LANGID_HZ:
                rbZhongwen.setChecked(true);
                break;
            case Constants.LANGID_HW:
                rbHawen.setChecked(true);
                break;
            case Constants.LANGID_WW:
                rbWeiwen.setChecked(true);
                break;
        }

        // The listener is attached only after the initial setChecked, so that preselection does
        // not fire onCheckedChanged. Reversing the order would switch the language and restart the
        // app as soon as the screen opens.
        rgLanguage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_zhongwen:
                        App.switchLanguage("cn");
                        break;
                    case R.id.rb_hawen:
                        App.switchLanguage("ja");
                        break;
                    case R.id.rb_weiwen:
                        App.switchLanguage("en");
                        break;
                }
                // The process ends right after MainActivity is queued, so no in-memory state from
                // before the switch carries over.
                startActivity(MainActivity.class);
                System.exit(0);
            }
        });
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_language;
    }
}

/*
 * Edits the user profile carried in the "data" extra. init fills the views from that bean. Each
 * row opens a dialog that changes only its TextView, and nothing is sent until the toolbar's
 * confirm button passes all values to EditUserPresenter. refresh then copies the confirmed values
 * back into the held bean. The avatar is chosen with ImagePicker and uploaded at once through
 * UploadUtil. Logging out through TigDialog clears the user and returns result 130; back returns
 * 110.
 */
package com.selsator.yuedu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cuimarker.mylibrary.mvpview.DoubleView;
import com.cuimarker.mylibrary.util.LoadImgUtil;
import com.cuimarker.mylibrary.util.ToastUtils;
import com.selsator.yuedu.App;
import com.selsator.yuedu.R;
import com.selsator.yuedu.bean.UserCenter;
import com.selsator.yuedu.presenter.EditUserPresenter;
import com.selsator.yuedu.uploadImg.UploadListener;
import com.selsator.yuedu.uploadImg.UploadUtil;
import com.selsator.yuedu.util.GlideImageLoader;
import com.selsator.yuedu.util.TigDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.util.ArrayList;

public class EditActivity extends BaseActivity implements DoubleView, TigDialog.OnEnsureClickListener {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_txt)
    TextView toolbarRightTxt;

    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.item_name)
    TextView itemName;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.email)
    TextView email;
    private EditUserPresenter presenter;
    private TigDialog tigDialog;
    /**
     * The profile bean from the launching Intent. init reads from it, and refresh writes confirmed
     * edits back into it.
     */
    private UserCenter.DataBean data;

    /**
     * Request code that links the picker launch from the avatar row to the check in
     * onActivityResult.
     */
    private final int IMAGE_PICKER = 100;

    @Override
    protected void init() {
        toolbarTitle.setText(getString(R.string.xiugaigrzl));
        toolbarRightTxt.setText(R.string.sure);

        // Every field below is read from this bean directly, so the launcher must supply the
        // "data" extra.
        data = (UserCenter.DataBean) getIntent().getSerializableExtra("data");
        LoadImgUtil.getImg(data.getImg(), avatar, R.mipmap.avatar);
        itemName.setText(data.getUser_name());
        name.setText(data.getUser_name());
        age.setText(data.getAge());
        sex.setText(data.getGender());
        city.setText(data.getCity());
        phone.setText(data.getMobile());
        email.setText(data.getEmail());

        initChoicePic();
        tigDialog = new TigDialog(this);
        tigDialog.setOnEnsureClickListener(this);
        presenter = new EditUserPresenter();
        presenter.attachView(this);
    }

    private void initChoicePic() {//初始化选图相关
        // The picker is configured here, before ImageGridActivity can be launched from the avatar
        // row.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());//设置图片加载器
        imagePicker.setShowCamera(true);//显示拍照按钮
        imagePicker.setCrop(true);//允许裁剪
        imagePicker.setSaveRectangle(true);//是否按矩形区域保存
        // Single selection with a limit of one; onActivityResult relies on this and reads only the
        // first item.
        imagePicker.setMultiMode(false);
        imagePicker.setSelectLimit(1);//选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);//裁剪框的形状
        // The crop frame is 800 by 800 pixels, and the saved image is scaled to 1000 by 1000.
        imagePicker.setFocusWidth(800);//裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);//裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_edit;
    }

    @OnClick({R.id.me, R.id.name_ll, R.id.age_ll, R.id.sex_ll, R.id.city_ll, R.id.email_ll, R.id.exit_ll, R.id.toolbar_right_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_txt://保存
                showLoadingDialog();
                // The name is sent as displayed, while the other fields are trimmed. Gender is
                // sent as the text the gender dialog wrote.
                presenter.getData(App.getLoginUser().getUser_id(), name.getText().toString(), age.getText().toString().trim(),
                        sex.getText().toString().trim(), city.getText().toString().trim(), email.getText().toString().trim());
                break;
            case R.id.name_ll://姓名
                // Passes "" as content, so the dialog opens empty instead of showing the current
                // value; the title doubles as the hint.
                showEditTextDialog(name, getString(R.string.tv_et_name_title), getString(R.string.tv_et_name_title), "", InputType.TYPE_CLASS_TEXT);
                break;
            case R.id.age_ll://年龄
                showEditTextDialog(age, getString(R.string.tv_et_age_title), getString(R.string.tv_et_age_title), "", InputType.TYPE_CLASS_NUMBER);
                break;
            case R.id.sex_ll://性别
                showGenderDialog();
                break;
            case R.id.city_ll://城市
                showEditTextDialog(city, getString(R.string.shurucs), getString(R.string.shurucs), "", InputType.TYPE_CLASS_TEXT);
                break;
            case R.id.email_ll://邮箱
                showEditTextDialog(email, getString(R.string.shurudzyx), getString(R.string.shurudzyx), "", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case R.id.exit_ll://退出登录
                // Passes tag 0; onEnsureClick does not look at the tag.
                tigDialog.show(getString(R.string.quedingtcdl), 0);
                break;
            case R.id.me:
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER);
                break;
        }
    }

    /**
     * Shows an input dialog for one field. Confirming with non-empty text copies it into tv, while
     * empty text leaves tv as it was. Either way only the view changes until the toolbar save
     * sends the values.
     */
    public void showEditTextDialog(final TextView tv, String title, String hint, String content, int inputType) {
        final View dialogView = getLayoutInflater().inflate(R.layout.dialog_modify_information, null);

        TextView tv_title = dialogView.findViewById(R.id.title);
        final EditText etInput = dialogView.findViewById(R.id.intput_et);

        tv_title.setText(title);
        etInput.setHint(hint);
        etInput.setInputType(inputType);
        etInput.setText(content);
        // The dialog is created and shown first, then the listeners capture it so both buttons can
        // dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogView).create();
        dialog.show();
        //取消按钮
        dialogView.findViewById(R.id.cancle_bt).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        //确定按钮
        dialogView.findViewById(R.id.sure_bt).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //将文本控件的值设置为对话框文本框的值

                        if (!TextUtils.isEmpty(etInput.getText())) {
                            tv.setText(etInput.getText().toString());
                        }
                        dialog.dismiss();
                    }
                });
    }

    public void showGenderDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_select_gender, null);
        final RadioGroup radioGroup = view.findViewById(R.id.radioGroup);

        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        dialog.show();
        //取消按钮
        view.findViewById(R.id.btn_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        //确定按钮
        view.findViewById(R.id.btn_sure).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any checked id other than radioMale, including no selection at all,
                        // writes "女".
                        if (radioGroup.getCheckedRadioButtonId() == R.id.radioMale) {
                            sex.setText("男");
                        } else {
                            sex.setText("女");
                        }
                        dialog.dismiss();
                    }
                });
    }


    /**
     * Launches for a result with request code 110, so the caller gets 110 on back and 130 on
     * logout.
     */
    public static void startActivity(Activity context, UserCenter.DataBean data) {
        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtra("data", data);
        context.startActivityForResult(intent, 110);
    }

    @Override
    public void onBackPressed() {
        setResult(110);
        finish();
    }

    @Override
    public void refresh(Object data) {
        hideLoadingDialog();
        ToastUtils.showMessage("更改成功！");

        // The saved values are read again from the views, not from the response.
        this.data.setAge(age.getText().toString().trim());
        this.data.setUser_name(name.getText().toString().trim());
        this.data.setCity(city.getText().toString().trim());
        this.data.setEmail(email.getText().toString().trim());
        itemName.setText(this.data.getUser_name());
    }

    @Override
    public void loadMore(Object data) {

    }

    @Override
    public void onEnsureClick(int tag) {
        //退出登录
        App.setUser(null);
        // After the logged-in user is cleared, result 130 tells the caller that the session ended,
        // as opposed to the 110 set on back.
        setResult(130);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER) {
                final ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                //上传头像到服务器
                UploadUtil.uploadFile(App.getLoginUser().getUser_id(), new File(images.get(0).path), new UploadListener() {
                    @Override
                    public void upLoadSuccess() {
                        ToastUtils.showMessage("头像更改成功");
                        //将头像设置到预览图
                        Glide.with(EditActivity.this).load(new File(images.get(0).path)).into(avatar);
                    }

                    @Override
                    public void upLoadFail(String error) {
                        ToastUtils.showMessage(error);
                    }
                });
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }
}

/*
 * Shows and edits the user's profile: the company name, user name and avatar address arrive as
 * extras on the launching Intent, and the screen offers renaming, changing the password and
 * replacing the avatar. Replacing the avatar runs through a chain of startActivityForResult calls.
 * A bottom dialog starts either a gallery pick (request 1) or a camera capture into head.png at
 * the external storage root (request 2). onActivityResult passes either image to the system crop
 * action (request 3). The cropped bitmap is then saved by setPicToView under path, uploaded with
 * UploadImg and shown in the circle image. Request 22 brings back the new name from
 * ModifyNicknameActivity.
 */
package com.daldevex.ztx.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.RequestQueue;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.daldevex.ztx.base.BaseActivity;
import com.daldevex.ztx.fragment.CircleImageView;
import com.daldevex.ztx.fragment.MainDialog;
import com.daldevex.ztx.request.UploadImg;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PersonalnformationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from MyApplication in onCreate and sent with the avatar file when it is uploaded.
     */
    private String userId;

    @InjectView(R.id.app_text_key)
    ImageView app_text_key;//返回
    @InjectView(R.id.main_title_page_name)
    TextView main_title_page_name;
    @InjectView(R.id.app_customer_service)
    ImageView appCustomerService;
    @InjectView(R.id.multifunctional_title)
    TextView multifunctionalTitle;
    @InjectView(R.id.app_title_right_name)
    TextView appTitleRightName;
    @InjectView(R.id.tv_company_name)
    TextView tvCompanyName;

    @InjectView(R.id.personal_information_replace_re)                //头像1
            RelativeLayout personal_information_replace_re;
    @InjectView(R.id.personal_information_replace_re_im)            //头像2 图片
            CircleImageView personal_information_replace_re_im;

    @InjectView(R.id.modify_nickname_linear)                    //修改姓名
            LinearLayout modify_nickname_linear;
    @InjectView(R.id.modify_nickname_linear_text)                //修改姓名
            TextView modify_nickname_linear_text;
    @InjectView(R.id.login_password_authentication_1)                //密码
            LinearLayout login_password_authentication_1;

    private String TAG = "PersonalnformationActivity";
    /**
     * Both setPicToView and the upload build path + "head.png", so the two must keep the same file
     * name.
     */
    private String path;//sd路径
    /**
     * Holds the bitmap returned by the last crop. It is saved, uploaded and shown only when saving
     * succeeds.
     */
    private Bitmap head;
    private String userName = "";
    private String companyName = "";
    private String photo = "";
    MainDialog dialog;
    private static RequestQueue mSingleQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalnformation);
        ButterKnife.inject(this);

        userId = ((MyApplication) getApplication()).getCurrentUserId();
        // Concatenating the File gives the app's external files directory followed by /myHead/.
        // The directory itself is created later, by setPicToView, just before the write.
        path = getExternalFilesDir(null) + "/myHead/";

        // The launching Intent must carry extras, because the bundle is used without a null check.
        // A missing key leaves the matching field null.
        Bundle bundle = getIntent().getExtras();  //获取Bundle
        userName = bundle.getString("username");       //获取传递的用户名字
        companyName = bundle.getString("companyname"); //获取传递的公司名
        photo = bundle.getString("photo");            //获取传递的头像地址

        // initView must run after the extras are read, because it copies companyName and userName
        // into the views and hands photo to the image loader.
        initView();

    }
    private void initView() {

        tvCompanyName.setText(companyName);
        modify_nickname_linear_text.setText(userName);
        app_text_key.setVisibility(View.VISIBLE);
        main_title_page_name.setVisibility(View.VISIBLE);

        personal_information_replace_re_im.setOnClickListener(this);
        modify_nickname_linear.setOnClickListener(this);
        login_password_authentication_1.setOnClickListener(this);
        // Passes the avatar address from the extras to the application's HTTP loader, which
        // displays it in the circle image.
        MyApplication.getHttpLoader().display(personal_information_replace_re_im, photo);


        app_text_key.setOnClickListener(this);
        main_title_page_name.setText("基本信息");

    }
    private void initData() {
    }
    @Override
    public void onClick(View v) {
        // Only the four views registered in initView reach this switch. Any other id falls through
        // without action.
        switch (v.getId()) {
            case R.id.personal_information_replace_re_im:
                //替换头像
                showTypeDialoghead();

                break;
            case R.id.modify_nickname_linear:
                //修改姓名
                Intent intent = new Intent(this, ModifyNicknameActivity.class);

                // Request code 22 must match case 22 in onActivityResult, which reads the
                // "nickname" extra from the result.
                startActivityForResult(intent,22);
                break;

                case R.id.login_password_authentication_1:
                //修改登录密码
                showChangePasswordDialog();

                break;
            case R.id.app_text_key:
                initData();
                // The back icon closes this screen and returns to the one that launched it.
                finish();
                break;
        }
    }

    /*
      修改登录密码
     */
    private void showChangePasswordDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.modify_login_password_dialog, null);

        // Each dialog overwrites the field dialog, so a listener that calls dialog.dismiss() closes
        // whichever dialog was created last.
        dialog = new MainDialog(this,0, 0, dialogView, R.style.dialog);
        dialog.findViewById(R.id.modify_password_dialog_layout_text_1)
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The dialog is not dismissed here, so it is still showing when the user
                        // comes back from the password screen.
                        Intent intent = new Intent(PersonalnformationActivity.this,ChangePasswordNewPassActivity.class);
                        startActivity(intent);

                    }
                });
        dialog.findViewById(R.id.modify_password_dialog_layout_text_2)
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

        dialog.show();

    }
    /*
   更换头像弹窗
 */
    private void showTypeDialoghead() {
        //选择相册与拍照的Dialog（将拍照与相册结合起来）
        View root = View.inflate(this,
                R.layout.call_the_dialog_of_the_header_fire_album, null);
        TextView tv_select_gallery = (TextView) root
                .findViewById(R.id.album_text_im_1);
        TextView tv_select_camera = (TextView) root
                .findViewById(R.id.photograph_text_im_1);
        // This also overwrites dialog. The three listeners below dismiss this dialog through the
        // field.
        dialog = new MainDialog(this,0, 0, root, R.style.dialog);
        // A tap on this layout only closes the dialog and starts nothing.
        RelativeLayout photograph_text_layout = (RelativeLayout) root.findViewById(R.id.photograph_text_layout);
        photograph_text_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_select_gallery.setOnClickListener(new View.OnClickListener() {// 在相册中选取
            public void onClick(View v) {
                // Request code 1 leads to case 1, which hands the picked image's Uri to cropPhoto.
                Intent intent1 = new Intent(Intent.ACTION_PICK, null);
                intent1.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                startActivityForResult(intent1, 1);
                dialog.dismiss();
            }
        });
        tv_select_camera.setOnClickListener(new View.OnClickListener() {// 调用照相机
            public void onClick(View v) {
                Intent intent2 = new Intent("android.media.action.IMAGE_CAPTURE");
                // 下面这句指定调用相机拍照后的照片存储的路径
                intent2.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
                        .getExternalStorageDirectory(), "head.png")));
                startActivityForResult(intent2, 2);
                dialog.dismiss();
            }
        });
        // Window attributes are changed after show(). Padding is removed and the window is made
        // full width, wrap-content height and pinned to the bottom of the screen.
        dialog.show();
        Window dlgWindow = dialog.getWindow();

        // getWindow and getAttributes are each checked, so the layout tweaks are skipped if either
        // returns null.
        if ((dialog != null) && (dlgWindow != null)) {
            dlgWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dlgWindow.getAttributes();

            if (lp != null) {
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.gravity = Gravity.BOTTOM; // 位于屏幕底部
                dlgWindow.setAttributes(lp);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Codes 1 and 2 feed the crop, code 3 is the crop's result and code 22 is the name change.
        // Any other code goes straight to super.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // 从相册返回的数据
                    // 得到图片的Uri
                    Uri uri = data.getData();
                    // data.getData() runs only when the pick returned RESULT_OK.
                    cropPhoto(uri);
                }
                break;

            case 2:
                if (resultCode == RESULT_OK) {
                    // 从相机返回的数据
                    File temp = new File(Environment.getExternalStorageDirectory()
                            + "/head.png");
                    // Rebuilds the camera's output file from the same directory and name used by
                    // the capture intent.
                    cropPhoto(Uri.fromFile(temp));
                }
                break;

            case 3:
                // 从剪切图片返回的数据
                if (data != null) {
                    Bundle extras = data.getExtras();
                    head = extras.getParcelable("data");
                    // Nothing is uploaded or shown unless setPicToView has written the cropped
                    // image to this path; it does not when storage is not mounted, or when the
                    // file cannot be opened.
                    if (head != null && setPicToView(head)) {// 保存在SD卡中
                        /**
                         * 上传服务器代码
                         */
                        File file = new File(path + "head.png");
                        // The upload runs asynchronously, and its callbacks only show a toast. The
                        // new avatar is shown at once, whether or not the upload later succeeds.
                        UploadImg uploadimg = new UploadImg();
                        uploadimg.loadImg(file,userId, new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                Toast.makeText(PersonalnformationActivity.this,"上传成功",Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                Toast.makeText(PersonalnformationActivity.this,"上传失败",Toast.LENGTH_SHORT).show();
                            }
                        });
                        personal_information_replace_re_im.setImageBitmap(head);// 用ImageView显示出来
                    }

                }
                break;
                // The resultCode is not checked here, only that data is present. If the "nickname"
                // extra is absent, userName becomes null and the TextView shows empty text.
                case 22:
                    //获取传递的姓名
                    if (data != null) {
                        userName = data.getStringExtra("nickname");
                        modify_nickname_linear_text.setText(userName);
                    }
                break;
        }
        // super runs last, after every case, including codes this switch ignores.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 调用系统的裁剪功能
     */
    public void cropPhoto(Uri uri) {
        // Asks the crop activity for a 1:1 crop scaled to 150 by 150 pixels. return-data asks for
        // the bitmap inside the result Intent, which case 3 reads under request code 3.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    /**
     * 保存裁剪之后的图片数据
     */
    private boolean setPicToView(Bitmap mBitmap) {
        // Returns false when external storage is not mounted or the file cannot be opened, and
        // true once the stream was opened. For example, with path ".../myHead/", the file written
        // is ".../myHead/head.png".
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
            return false;
        }
        FileOutputStream out = null;
        String fileName = path + "head.png";// 图片名字
        try {
            // The result of mkdirs is ignored. If the directory is still missing, opening the
            // stream throws FileNotFoundException and the method returns false.
            new File(path).mkdirs();
            out = new FileOutputStream(fileName);
            // PNG is lossless, so Android ignores the quality value of 100 for this format.
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);// 把数据写入文件
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The stream is flushed and closed on every path once it has been opened. An
            // IOException from flush or close is only printed and does not change the return
            // value.
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

}

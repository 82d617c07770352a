/*
 * Sign-in card screen bound to SignCardViewModel through data binding, with this activity set as
 * the layout's listener. Sharing and downloading both capture the banner and card views as bitmaps
 * and merge them, banner on top and card below. Sharing keeps the merged image in shareBitmap for
 * the WeChat callbacks. Downloading stores it in cardBitmap and hands the storage check to
 * PermissionHelper. Permission results come back through onRequestPermissionsResult, and the
 * return from the settings screen comes back through onActivityResult. saveBitmapToGallery writes
 * cardBitmap as a JPEG and registers it with the media store.
 */
package com.zenvetia.app.ui.signin;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.app.R;
import com.zenvetia.app.databinding.ActivitySignCardBinding;
import com.zenvetia.core.AppNavigator;
import com.zenvetia.core.ui.ShareDialog;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.AnalyticsUtil;
import com.zenvetia.core.utils.BitmapUtil;
import com.zenvetia.core.utils.DialogHelper;
import com.zenvetia.core.utils.GalleryPicker;
import com.zenvetia.core.utils.StorageUtil;
import com.zenvetia.core.utils.ToastUtils;
import com.zenvetia.core.utils.WeChatShareUtil;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

@Route(path = "/app/signcardactivity")
public class SignCardActivity extends BaseActivity implements SignCardCallback {
    /**
     * SignCardCallback hook; fetching the re-sign-in data is left to the view model.
     */
    @Override
    public void requestReSignInfo() {
        viewModel.getReSignInInfo();
    }

    private ActivitySignCardBinding binding;
    private SignCardViewModel viewModel;
    /**
     * Image waiting to be saved. It is set by updateCardBitmap before the permission check and
     * read by saveBitmapToGallery, which relies on it being non-null.
     */
    public Bitmap cardBitmap = null;
    /**
     * Same object as this, kept so the anonymous share listeners can pass the activity as a
     * Context.
     */
    private Context hostContext;

    /**
     * Merged image from the latest onForward; the share callbacks send this rather than their own
     * bitmap argument.
     */
    private Bitmap shareBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostContext = this;

        try {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_card);
        } catch (Exception e) {
        }

        // The view model receives the binding itself, so the binding has to be in place before
        // this line.
        viewModel = new SignCardViewModel(this, binding);
        binding.setViewModel(viewModel);
        binding.setListener(this);
    }

    private Bitmap captureCardBitmap() {
        return BitmapUtil.captureView(binding.cardView);
    }

    private Bitmap captureBannerBitmap() {
        return BitmapUtil.captureView(binding.bannerView);
    }

    private Bitmap mergeBitmaps(final Bitmap topBitmap, final Bitmap bottomBitmap) {
        return BitmapUtil.mergeBitmaps(this, topBitmap, bottomBitmap);
    }

    public void onForward(View view) {
        AnalyticsUtil.trackEvent(this, "Click_Share","Signin_Page");
        // The banner goes first as the top image and the card second, the same order onDownload
        // uses.
        shareBitmap = mergeBitmaps(captureBannerBitmap(), captureCardBitmap());
        ShareDialog shareDialog = new ShareDialog(this, R.style.DialogStyle, new ShareDialog.ExtraActionListener() {
            @Override
            public void onExtraAction() {
                AnalyticsUtil.trackEvent(hostContext, "Click_Class","Signin_Page");
                // The shared text includes the consecutive-day count, read from the view model at
                // tap time.
                AppNavigator.shareContent("每日签到赢乐学元", "我已连续学习" + viewModel.continueSignDay.get() + "天，快来试试吧。");
            }
        }, new ShareDialog.ShareListener() {
            @Override
            public void onShareToFriends(String title, String link, String image, Bitmap bitmap) {
                AnalyticsUtil.trackEvent(hostContext, "Click_WeChatFriends","Signin_Page");
                WeChatShareUtil.shareImageToFriends(hostContext, shareBitmap);
            }
            @Override
            public void onShareToMoments(String title, String link, String image, Bitmap bitmap) {
                AnalyticsUtil.trackEvent(hostContext, "Click_WeChatMoments","Signin_Page");
                WeChatShareUtil.shareImageToMoments(hostContext, shareBitmap);
            }
            @Override
            public void onCancel() { }
        }, null, 3);
        shareDialog.setCancelable(true);
        shareDialog.show();
        shareDialog.setTitle("私聊和群");
    }

    public void onBack(View v) {
        this.finish();
    }

    public void onDownload(View view) {
        AnalyticsUtil.trackEvent(this, "Click_download","Signin_Page");
        // Saving is not direct: the merged image is parked in cardBitmap and the permission check
        // runs next.
        updateCardBitmap(this, mergeBitmaps(captureBannerBitmap(), captureCardBitmap()));
    }

    public void checkStoragePermission() {
        PermissionHelper.updateStorageState(this);
    }

    /**
     * Title and message stay null unless storage access is missing and no rationale should be
     * shown. Android reports that state after the user declines with do-not-ask-again, and also
     * before the first request; only then is the no-permission text used.
     */
    void showPermissionDeniedDialog() {
        String title = null, msg = null;
        boolean hasPermission = PermissionUtils
                .hasSelfPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean shouldShowPermissionWarning = PermissionUtils
                .shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (!hasPermission && !shouldShowPermissionWarning) {
            msg = getString(R.string.dialog_none_read_write_permission_content);
            title = "请允许获取手机存储权限";
        }
        DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setGravity(Gravity.START);
        builder.setPositiveButton("确定");
        // Opens the app's settings screen. Its result, request code 1001, re-runs the permission
        // check in onActivityResult.
        builder.setPositiveListener(v -> {
            Intent intent = GalleryPicker.Companion.createIntent(SignCardActivity.this);
            this.startActivityForResult(intent, APP_SETTINGS_REQUEST);
        });
        builder.setNegativeButton("取消");
        builder.create().show();
    }

    /**
     * Writes into a folder named after the app under StorageUtil's directory; mkdir creates only
     * that last level, so the parent directory has to exist. Each file is named with the current
     * millisecond time plus .jpg, so saves made in different milliseconds get different names.
     */
    void saveBitmapToGallery() {
        File file = new File(StorageUtil.getInstance(this).getDirectory(), getString(R.string.app_name));
        if (!file.exists()) {
            file.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File mediaFile = new File(file, fileName);
        // Try-with-resources closes the stream before the file goes to the media store, so the
        // JPEG (quality 100) is complete when it is read. Any exception while writing or inserting
        // shows the failure toast and skips the success one.
        try {
            try (FileOutputStream outputStream = new FileOutputStream(mediaFile)) {
                cardBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
            }
            insertImageToGallery(SignCardActivity.this, mediaFile, fileName);

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showTypedToast(this, R.drawable.ic_zenvetia_error, "图片保存失败");
            return;
        }
        ToastUtils.showTypedToast(this, R.drawable.ic_zenvetia, "图片已保存手机相册");
    }

    /**
     * Request code used both when opening the settings screen and when checking its result.
     */
    static final int APP_SETTINGS_REQUEST = 1001;

    /**
     * Stores the bitmap first, so it is in place whichever path the permission check takes.
     */
    public void updateCardBitmap(Context context, Bitmap bitmap) {
        cardBitmap = bitmap;
        checkStoragePermission();
    }

    /**
     * MediaStore.Images.Media.insertImage copies the file into the media store and returns a
     * content URI string, or null on failure; on null this returns quietly. Otherwise the URI is
     * resolved to a file path and a media-scan broadcast is sent for that file.
     */
    public void insertImageToGallery(Context context, File imageFile, String displayName) throws FileNotFoundException {
        String urlString = MediaStore.Images.Media.insertImage(context.getContentResolver(), imageFile.getAbsolutePath(), displayName, null);
        if (urlString == null) {
            return;
        }
        Uri uri = Uri.parse(urlString);
        String path = getImagePath(uri, context);
        File file = new File(path);
        scanMediaFile(file, context);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.handleResult(this, requestCode, grantResults);
    }

    /**
     * Mirror of applyLightStyle: each of the same views gets the opposite setting, so either
     * method fully switches the style no matter which ran before.
     */
    public void applyDarkStyle() {
        binding.lightPanel.setVisibility(View.GONE);
        binding.darkPanel.setVisibility(View.VISIBLE);

        binding.styleIcon.setImageResource(R.drawable.ic_qiandao_yeme);
        binding.styleText.setTextColor(getResources().getColor(R.color.text_white_1));
        binding.actionPrimary.setVisibility(View.GONE);
        binding.actionSecondary.setVisibility(View.GONE);
        binding.rootBackground.setBackgroundColor(getResources().getColor(R.color.gray_262626));
    }

    /**
     * Reads the DATA column of the first row for the given URI and returns an empty string when
     * the cursor is null. getColumnIndexOrThrow throws if the column is absent, and that exception
     * reaches the catch in saveBitmapToGallery.
     */
    private String getImagePath(Uri uri, Context context) {
        String data = "";
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
        if (cursor != null) {
            int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            data = cursor.getString(dataIndex);
            cursor.close();
        }
        return data;
    }

    /**
     * Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with a file URI so the media scanner indexes the
     * saved image.
     */
    private void scanMediaFile(File file, Context context) {
        Intent scanFileIntent = new Intent();
        scanFileIntent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanFileIntent.setData(Uri.fromFile(file));
        context.sendBroadcast(scanFileIntent);
    }

    /**
     * The explanation text is filled in only when a rationale is due. Confirming calls
     * request.proceed(), so the system permission prompt follows.
     */
    void showPermissionRationale(PermissionRequest request) {
        String title = null, msg = null;
        boolean shouldShowPermissionWarning = PermissionUtils
                .shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (shouldShowPermissionWarning) {
            msg = getString(R.string.dialog_read_write_permission_content);
            title = "请允许获取手机存储权限";
        }
        DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setGravity(Gravity.START);
        builder.setPositiveButton("确定");
        builder.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                request.proceed();
            }
        });
        builder.setNegativeButton("取消");
        builder.create().show();
    }

    /**
     * The light style shows the two action buttons over a transparent background; the dark style
     * hides them and uses a dark gray background.
     */
    public void applyLightStyle() {
        binding.darkPanel.setVisibility(View.GONE);
        binding.lightPanel.setVisibility(View.VISIBLE);

        binding.styleIcon.setImageResource(R.drawable.ic_qiandao_zhuti);
        binding.styleText.setTextColor(getResources().getColor(R.color.text_black_1));
        binding.actionPrimary.setVisibility(View.VISIBLE);
        binding.actionSecondary.setVisibility(View.VISIBLE);
        binding.rootBackground.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the settings screen re-runs the storage check.
        if (requestCode == APP_SETTINGS_REQUEST) {
            checkStoragePermission();
        }
    }
}

/*
 * Runs a screen for writing a forum post: a title, an optional topic, and a body of alternating
 * text and picture items. On start it fetches the topic list, and the commit button gets its click
 * listener only after that fetch succeeds. Picked images are shrunk off the main thread, uploaded
 * one at a time, and spliced into the shared item list at the cursor of the focused text field.
 * The activity's mList is the one model: ContentAdapter draws it below a title header row, and
 * doSendPost flattens it into tagged content plus a comma list of picture ids. onDestroy cancels
 * the queued calls, deletes the compressed temp files and unsubscribes the Rx work.
 */
package net.lh168.linhaizaixian.view.interest;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pribevan.xsb.module.login.LoginActivity;
import com.trs.tasdk.main.TAController;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.lh168.linhaizaixian.MyApplication;
import net.lh168.linhaizaixian.R;
import net.lh168.linhaizaixian.common.Constants;
import net.lh168.linhaizaixian.common.Settings;
import net.lh168.linhaizaixian.custom_views.LoadingDialog;
import net.lh168.linhaizaixian.params.GetThreadTypeParam;
import net.lh168.linhaizaixian.params.SendPostParam;
import net.lh168.linhaizaixian.params.UploadParam;
import net.lh168.linhaizaixian.result.BaseResult;
import net.lh168.linhaizaixian.result.GetThreadTypeResult;
import net.lh168.linhaizaixian.result.UploadResult;
import net.lh168.linhaizaixian.result.model.AddItem;
import net.lh168.linhaizaixian.result.model.TypeInfo;
import net.lh168.linhaizaixian.utils.BitmapUtil;
import net.lh168.linhaizaixian.utils.CommonUtils;
import net.lh168.linhaizaixian.utils.DensityUtils;
import net.lh168.linhaizaixian.utils.GlideLoader;
import net.lh168.linhaizaixian.utils.ResultHandler;
import net.lh168.linhaizaixian.view.base.BaseActivity;
import net.lh168.linhaizaixian.view.base.CheckPermissionActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Lifecycle hooks come from the base classes: findViews binds the layout, initViews builds the
 * model and adapters, addListeners wires clicks, and requestOnCreate starts the topic fetch. The
 * nested adapters reach back into this activity's fields through a WeakReference.
 */
public class AddBBSActivity extends CheckPermissionActivity {
    /**
     * Set by the RecyclerView touch listener so that a drag does not count as a tap that toggles
     * the keyboard.
     */
    private boolean isMoved;
    private ImageView mBack;
    private TextView mCommit;
    private RecyclerView mContentRV;
    private LinearLayoutManager mContentManager;
    private ContentAdapter mContentAdapter;
    /**
     * Body items in display order. Type 0 is a text block and type 1 is an uploaded picture.
     * ContentAdapter holds this same list instance, so every change here must be followed by a
     * notifyDataSetChanged call.
     */
    private List<AddItem> mList;
    private List<TypeInfo> mTypes;
    /**
     * Every Retrofit call this screen enqueues is kept here so it can be cancelled, either when
     * the loading dialog is cancelled, when an upload fails, or in onDestroy.
     */
    private List<Call> mTasks;
    /**
     * Compressed JPEG copies written by doUpload. They are deleted in onDestroy.
     */
    private List<File> mFiles;
    private CompositeSubscription mSubscription;
    private Dialog mLoading;
    /**
     * mTitle mirrors the header EditText. mContent and mPicIds are rebuilt on each submit.
     * mSubstring holds the text cut off after the cursor while pictures are inserted, and it is
     * restored into the last new text item once the final upload finishes or the batch is
     * cancelled.
     */
    private String mTitle, mContent, mPicIds, mSubstring;
    /**
     * mPicEnable is true only while a body text field, not the title, has focus, and doAddPic does
     * nothing when it is false. mTypeInit marks that the topic list has loaded, which gates the
     * topic picker dialog.
     */
    private boolean mPicEnable = true, mTypeInit;
    private EditText mET;
    private ImageView mAdd;
    /**
     * mFocus is the index in mList of the focused text item, or -1 while the title has focus.
     * mSelectType is the index into mTypes of the chosen topic, or -1 if none is chosen.
     */
    private int mFocus = 0, mWidth, mHeight, mSelectType = -1;
    private LinearLayout mLoadFailLL;
    private TextView mRefresh;
    private LinearLayout mOutLayout;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.add_bbs_layout);
        mBack = findViewById(R.id.back_iv);
        mCommit = findViewById(R.id.commit_tv);
        mContentRV = findViewById(R.id.content_rv);
        mAdd = findViewById(R.id.add_iv);
        mLoadFailLL = findViewById(R.id.load_fail_ll);
        mRefresh = findViewById(R.id.refresh_tv);
        mOutLayout = findViewById(R.id.content_out_layout);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mList = new ArrayList<>();
        mTypes = new ArrayList<>();
        // The body always starts with one empty text item, so there is a field to type into and a
        // place for the first picture to be inserted after.
        AddItem addItem = new AddItem();
        addItem.setContent("");
        addItem.setType(0);
        mList.add(addItem);
        mTasks = new ArrayList<>();
        mFiles = new ArrayList<>();
        mSubscription = new CompositeSubscription();
        mTitle = "";
        mLoading = LoadingDialog.createLoadingDialog(mBaseActivity);
        mLoading.setCanceledOnTouchOutside(false);
        mContentManager = new LinearLayoutManager(mBaseActivity);
        mContentRV.setLayoutManager(mContentManager);
        // The adapter captures mList in its constructor, so mList must be created before this
        // line.
        mContentAdapter = new ContentAdapter(this);
        mContentRV.setAdapter(mContentAdapter);
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 23 on, camera and storage permissions are checked at runtime first.
                // Older versions open the picker directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    getPermission();
                else
                    doAddPic();
            }
        });

        // Any touch on the list moves focus to the last focused body field. A tap, meaning DOWN
        // then UP with no MOVE in between, toggles the soft keyboard.
        mContentRV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mET.requestFocus();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isMoved = false;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    isMoved = true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!isMoved) {
                        if (isSoftShowing())
                            hideSoftInput();
                        else
                            showSoftInput();
                    }
                }
                // Returning false lets the RecyclerView still scroll and deliver the touch to its
                // children.
                return false;
            }
        });
        mRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is cleared because the reloaded topic list may differ, and an old
                // index could point to the wrong topic.
                mSelectType = -1;
                doGetThreadType();
            }
        });
        // An empty listener makes the failure overlay clickable, so taps on it are consumed
        // instead of reaching the views underneath. The same applies to mOutLayout below.
        mLoadFailLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mOutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Passing flag 0 hides the keyboard even if it was shown explicitly, using the decor
            // view's window token.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
        }
    }

    private void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard when hidden. HIDE_NOT_ALWAYS applies only to the
        // hiding direction.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void requestOnCreate() {
        super.requestOnCreate();
        doGetThreadType();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending callbacks from touching this activity's views after it is
        // destroyed.
        for (Call temp : mTasks)
            temp.cancel();
        for (File temp : mFiles) {
            if (temp.exists())
                temp.delete();
        }
        // Unsubscribing drops any image compression still in progress, so its result never starts
        // uploads.
        mSubscription.unsubscribe();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1002 is the request code that getPermission passes to requestPermissions.
        if (requestCode == 1002) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // The explanation dialog appears for the first denied permission that still
                    // allows a rationale, and the loop stops there.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(mBaseActivity, permissions[i])) {
                        AlertDialog dialog = new AlertDialog.Builder(mBaseActivity).setMessage("该功能需要赋予存储与照相机的权限，不开启将无法正常工作！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                        dialog.show();
                        break;
                    }
                } else if (i == grantResults.length - 1) {
                    doAddPic();
                }
            }
        }
    }

    private void doAddPic() {
        // Counts the pictures already in the body. A maximum of 12 pictures per post is enforced
        // here and through the picker's selection limit.
        int picCount = 0;
        for (AddItem temp : mList) {
            if (temp.getType() == 1)
                picCount++;
        }
        if (picCount < 12) {
            // mPicEnable is false while the title field has focus, so tapping add does nothing
            // until a body text field is focused.
            if (mPicEnable) {
                ImageConfig imageConfig = new ImageConfig.Builder(new GlideLoader())
                        // 状态栏背景色  黑色
                        .steepToolBarColor(getResources().getColor(R.color.black))
                        // 标题背景色
                        .titleBgColor(Color.parseColor("#D1432B"))
                        // 提交按钮字体色 白色
                        .titleSubmitTextColor(getResources().getColor(R.color.white))
                        // 标题字体色色 白色
                        .titleTextColor(getResources().getColor(R.color.white))
                        .mutiSelectMaxSize(12 - picCount)
                        .showCamera()
                        .filePath(Settings.PIC_PATH)
                        .build();
                // The picker returns its result to onActivityResult with IMAGE_REQUEST_CODE and a
                // "select_result" path list. For example, with 5 pictures already present,
                // mutiSelectMaxSize lets the user pick 7 more.
                ImageSelector.open(mBaseActivity, imageConfig);
            }
        } else
            Toast.makeText(this, R.string.max_pic, Toast.LENGTH_SHORT).show();
    }

    private void doGetThreadType() {
        // Refresh stays disabled while the request is in flight. Only the failure paths enable it
        // again, so a successful load leaves it off.
        mRefresh.setEnabled(false);
        GetThreadType getThreadType = CommonUtils.buildRetrofit("http://app.example:8080/app/api/").create(GetThreadType.class);
        GetThreadTypeParam param = new GetThreadTypeParam();
        // The "fid" extra from the launching intent is sent as the tid field here, and as fid in
        // doSendPost.
        param.setTid(getIntent().getStringExtra("fid"));
        param.setRegion(Constants.REGION);
        final Call<GetThreadTypeResult> call = getThreadType.getThreadType(CommonUtils.getPostMap(param));
        // Tracked in mTasks so onDestroy can cancel it.
        mTasks.add(call);
        call.enqueue(new Callback<GetThreadTypeResult>() {
            @Override
            public void onResponse(Call<GetThreadTypeResult> call, Response<GetThreadTypeResult> response) {
                // Any HTTP response hides the failure overlay. ResultHandler then splits the body
                // into success, server error or net error, and the two error branches show the
                // overlay again.
                mLoadFailLL.setVisibility(View.GONE);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<GetThreadTypeResult>() {
                    @Override
                    public void onSuccess(GetThreadTypeResult result) {
                        mTypes.clear();
                        mTypes.addAll(result.getTypelist());
                        mTypeInit = true;
                        // Commit is wired only here, so before the topics load, tapping commit
                        // does nothing at all.
                        mCommit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                doSendPost();
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Showing the overlay with Refresh enabled lets the user retry through
                        // doGetThreadType.
                        mLoadFailLL.setVisibility(View.VISIBLE);
                        mRefresh.setEnabled(true);
                    }

                    @Override
                    public void onNetError() {
                        mLoadFailLL.setVisibility(View.VISIBLE);
                        mRefresh.setEnabled(true);
                    }

                });
            }

            @Override
            public void onFailure(Call<GetThreadTypeResult> call, Throwable t) {
                mLoadFailLL.setVisibility(View.VISIBLE);
                mRefresh.setEnabled(true);
                try {
                    // t.getMessage() may be null, and Log.e rejects a null message, so the call
                    // sits inside a try block.
                    Log.e("net", t.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(mBaseActivity, "网络连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Uploads the chosen files. First, on an io thread, every file larger than 200 KB (204800
     * bytes) is replaced in the list by a smaller, correctly rotated JPEG. Then, on the main
     * thread, one multipart upload per file is enqueued. Each successful upload inserts a picture
     * item at the cursor.
     */
    private void doUpload(final List<File> list) {
        mLoading.show();
        // While compression is still running, cancelling the dialog clears mSubscription so no
        // uploads start. A later listener replaces this one once the calls exist.
        mLoading.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mSubscription.clear();
            }
        });
        Subscription subscription = Observable.create(new Observable.OnSubscribe<List<File>>() {
            @Override
            public void call(Subscriber<? super List<File>> subscriber) {
                for (int i = 0; i < list.size(); i++) {
                    // Small files are uploaded as they are. Only larger ones are decoded, scaled,
                    // rotated and re-encoded.
                    if (list.get(i).length() > 204800L) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // The first decode reads only the image size and allocates no pixels.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(list.get(i).getAbsolutePath(), options);
                        int maxHeight = 1280;
                        int maxWidth = 720;
                        int inSampleSize = 1;
                        // The sample size is the smaller of the two rounded ratios, so the result
                        // stays at least about the target on one side. For example, a 3000x4000
                        // photo gives round(4000/1280)=3 and round(3000/720)=4, so inSampleSize is
                        // 3. BitmapFactory then rounds that down to a power of two, which gives a
                        // 1500x2000 bitmap.
                        if (options.outHeight > maxHeight || options.outWidth > maxWidth) {
                            final int heightRatio = Math.round((float) options.outHeight / (float) maxHeight);
                            final int widthRatio = Math.round((float) options.outWidth / (float) maxWidth);
                            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
                        }
                        options.inSampleSize = inSampleSize;


                        // The second decode loads the pixels at the reduced size.
                        options.inJustDecodeBounds = false;
                        Bitmap bm = BitmapFactory.decodeFile(list.get(i).getPath(), options);

                        // Camera photos often store rotation in EXIF instead of in the pixels. The
                        // rotation is applied to the bitmap because that tag is not carried over
                        // to the re-encoded JPEG.
                        int rotate = 0;
                        ExifInterface exif = null;
                        try {
                            exif = new ExifInterface(list.get(i).getAbsolutePath());
                            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                            switch (ori) {
                                case ExifInterface.ORIENTATION_ROTATE_90:
                                    rotate = 90;
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_180:
                                    rotate = 180;
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_270:
                                    rotate = 270;
                                    break;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (rotate != 0)
                            bm = BitmapUtil.rotateBitmap(bm, rotate);

                        // A random UUID name avoids collisions in the temp folder. Quality 60
                        // trades detail for a smaller upload.
                        File outFile = new File(Settings.TEMP_PATH, UUID.randomUUID() + ".jpg");
                        try {
                            FileOutputStream fos = new FileOutputStream(outFile);
                            bm.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Recorded so onDestroy deletes the copy.
                        mFiles.add(outFile);
                        // The entry is replaced in place so the upload order still matches the
                        // user's selection order.
                        list.remove(i);
                        list.add(i, outFile);
                    }
                }
                // The possibly modified list is emitted once, and the subscriber below runs on the
                // main thread.
                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<File>>() {
                    @Override
                    public void call(List<File> list) {
                        // This Retrofit client is built here instead of through
                        // CommonUtils.buildRetrofit, so that it can limit concurrency and log
                        // headers.
                        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                        interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
                        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
                        // Only one request runs at a time, so the uploads complete in the order
                        // they were enqueued. That keeps the pictures in selection order and makes
                        // the last path the last to succeed.
                        client.dispatcher().setMaxRequests(1);
                        Retrofit.Builder builder = new Retrofit.Builder().client(client).addConverterFactory(GsonConverterFactory.create())
                                .baseUrl(CommonUtils.serverUrl("http://app.example:8080/app/api/"));
                        Retrofit retrofit = builder.build();
                        Upload upload = retrofit.create(Upload.class);
                        // Cleared so the text after the cursor is captured only by this batch's
                        // first insertion into a non-empty field.
                        mSubstring = null;
                        // Holds the absolute paths in upload order. findIndex uses it to tell when
                        // the success belongs to the final file.
                        final List<String> pathList = new ArrayList<>();

                        for (final File file : list) {
                            Call<UploadResult> call;
                            pathList.add(file.getAbsolutePath());
                            UploadParam uploadParam = new UploadParam();
                            System.out.println("list out psth" + file.getAbsolutePath());
                            uploadParam.setType("0");
                            Map<String, Object> map = CommonUtils.getPostMap(uploadParam);
                            Map<String, RequestBody> requestBodyMap = new HashMap<>();
                            // Every form field except "file" becomes a text part. The file itself
                            // goes in its own part named "file" under its own file name.
                            for (Map.Entry<String, Object> tempEntry : map.entrySet()) {
                                if (!tempEntry.getKey().equals("file"))
                                    requestBodyMap.put(tempEntry.getKey(), RequestBody.create(MediaType.parse("multipart/form-data"), (String) tempEntry.getValue()));
                            }
                            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

                            call = upload.upload(part, requestBodyMap);
                            mTasks.add(call);
                            // Each iteration replaces the cancel listener, but every version does
                            // the same thing: cancel every tracked call and put back any cut-off
                            // text.
                            mLoading.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    for (Call temp : mTasks) {
                                        temp.cancel();
                                    }
                                    if (mSubstring != null) {
                                        mList.get(mFocus).setContent(mSubstring);
                                        mContentAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                            call.enqueue(new Callback<UploadResult>() {
                                @Override
                                public void onResponse(Call<UploadResult> call, Response<UploadResult> response) {
                                    // response.body() is null on an HTTP error status, and
                                    // ResultHandler decides which branch handles that case.
                                    ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<UploadResult>() {
                                        @Override
                                        public void onSuccess(UploadResult result) {
                                            AddItem addItem = new AddItem();
                                            addItem.setType(1);
                                            addItem.setFile(file);
                                            // A bounds-only decode records the uploaded file's
                                            // pixel size. doSendPost uses it for the img tag, and
                                            // the adapter uses it for the row height.
                                            BitmapFactory.Options options = new BitmapFactory.Options();
                                            options.inJustDecodeBounds = true;
                                            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                                            addItem.setHeight(options.outHeight);
                                            addItem.setWidth(options.outWidth);
                                            addItem.setId(result.getFileid());
                                            addItem.setUrl(result.getFileurl());
                                            mWidth = addItem.getWidth();
                                            mHeight = addItem.getHeight();
                                            // Inserts picture then empty text after the focused
                                            // item and moves focus to the new text. Example: with
                                            // mList ["abcdef"], mFocus 0 and cursor at 3,
                                            // mSubstring becomes "def", item 0 becomes "abc", the
                                            // picture goes to index 1, an empty text to index 2,
                                            // and mFocus becomes 2. A second upload finds item 2
                                            // empty, so it takes the else branch and lands at
                                            // indexes 3 and 4.
                                            if (mList.get(mFocus).getContent().length() != 0) {
                                                mSubstring = mList.get(mFocus).getContent().substring(mET.getSelectionStart());
                                                StringBuffer strBuf = new StringBuffer(mList.get(mFocus).getContent());
                                                strBuf.delete(mET.getSelectionStart(), strBuf.length());
                                                mList.get(mFocus).setContent(strBuf.toString());
                                                mList.add(mFocus + 1, addItem);
                                                AddItem item = new AddItem();
                                                item.setType(0);
                                                item.setContent("");
                                                mList.add(mFocus + 2, item);
                                                mFocus = mFocus + 2;
                                            } else {
                                                mList.add(mFocus + 1, addItem);
                                                AddItem item = new AddItem();
                                                item.setType(0);
                                                item.setContent("");
                                                mList.add(mFocus + 2, item);
                                                mFocus = mFocus + 2;
                                            }
                                            mContentAdapter.notifyDataSetChanged();
                                            mCommit.setEnabled(true);
                                            // Only the success of the last path closes the dialog
                                            // and moves the saved tail text into the final text
                                            // item. In the example above, "def" ends up in item 4.
                                            if (findIndex(pathList, file.getAbsolutePath()) == pathList.size() - 1) {
                                                mLoading.dismiss();
                                                if (mSubstring != null) {
                                                    mList.get(mFocus).setContent(mSubstring);
                                                    mContentAdapter.notifyDataSetChanged();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(int code, String msg) {
                                            // A server or net error closes the dialog but does not
                                            // cancel the remaining queued uploads.
                                            mLoading.dismiss();
                                        }

                                        @Override
                                        public void onNetError() {
                                            mLoading.dismiss();
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(Call<UploadResult> call, Throwable t) {
                                    // A transport failure aborts the rest of the batch. Pictures
                                    // already inserted stay in place, and the cut-off tail is put
                                    // back into the current focus item.
                                    for (Call temp : mTasks) {
                                        temp.cancel();
                                    }
                                    if (mSubstring != null) {
                                        mList.get(mFocus).setContent(mSubstring);
                                        mContentAdapter.notifyDataSetChanged();
                                    }
                                    mLoading.dismiss();
                                    try {
                                        Log.e("net", t.getMessage());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    Toast.makeText(mBaseActivity, "网络连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
        mSubscription.add(subscription);
    }

    /**
     * Returns the index of the first path equal to path, or -1 if there is none. Duplicate paths
     * therefore resolve to their first position.
     */
    private int findIndex(List<String> list, String path) {
        int result = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(path)) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * Checks run in this order: a topic must be chosen if topics exist, then the title must not be
     * blank, then the body must not be empty, then a body ending in text must be at least 8 bytes.
     * Only after all that is the post sent.
     */
    private void doSendPost() {
        if (mTypes.size() != 0 && mSelectType == -1)
            Toast.makeText(this, "请选择主题", Toast.LENGTH_SHORT).show();
        else if (mTitle.trim().length() != 0) {
            // Both fields are reset on each attempt, so a failed submit can be retried without
            // doubling the content.
            mContent = "";
            mPicIds = "";
            // lastType ends as 1 if the last body item is text and 2 if it is a picture. The
            // minimum length check applies only in the text case.
            int lastType = 0;
            boolean isEmpty = true;
            for (AddItem temp : mList) {
                if (temp.getType() == 0) {
                    if (temp.getContent().trim().length() != 0) {
                        isEmpty = false;
                    }
                    // Text is joined with no separator. Newlines typed in each block are kept as
                    // they are.
                    mContent += temp.getContent();
                    lastType = 1;
                } else {
                    // Each picture becomes [img=width,height]url[/img] in the body, and its id is
                    // added to a comma list that is trimmed below.
                    mContent += "[img=" + temp.getWidth() + "," + temp.getHeight() + "]" + temp.getUrl() + "[/img]";
                    mPicIds += temp.getId() + ",";
                    isEmpty = false;
                    lastType = 2;
                }
            }
            // isEmpty stays true only if every text block is blank after trim and there is no
            // picture.
            if (!isEmpty) {
                mLoading.show();
                SendPost sendPost = CommonUtils.buildRetrofit("http://app.example:8080/app/api/").create(SendPost.class);
                SendPostParam sendPostParam = new SendPostParam();
                // The length counts bytes in the default charset, which is UTF-8 on Android. So
                // "hello" is 5 bytes and is rejected, while three Chinese characters make 9 bytes
                // and pass. The check runs over all the joined content, img tags included.
                if (lastType == 1)
                    if (mContent.getBytes().length < 8) {
                        Toast.makeText(mBaseActivity, "内容至少8个字节", Toast.LENGTH_SHORT).show();
                        mLoading.dismiss();
                        return;
                    } else {
                        sendPostParam.setContent(mContent);
                    }
                else
                    sendPostParam.setContent(mContent);
                // Assumes a logged-in user is already held in MyApplication.mUserInfo.
                sendPostParam.setUserid(MyApplication.mUserInfo.getUserid() + "");
                sendPostParam.setAccesstoken(MyApplication.mUserInfo.getAccesstoken());
                // Newlines are removed from the title before sending. A title that contained only
                // newlines fails the equals("") check below.
                mTitle = mTitle.replaceAll("\n", "");
                if (!mTitle.equals("")) {
                    sendPostParam.setTitle(mTitle);
                    // Removes the trailing comma. For example, "12,15," becomes "12,15".
                    if (mPicIds.length() > 0)
                        mPicIds = mPicIds.substring(0, mPicIds.length() - 1);
                    sendPostParam.setPicids(mPicIds);
                    sendPostParam.setRegion(Constants.REGION);
                    // If there are topics, the earlier check ensures mSelectType is a valid index
                    // here. If there are none, an empty typeid is sent.
                    if (mTypes.size() != 0)
                        sendPostParam.setTypeid(mTypes.get(mSelectType).getTypeid() + "");
                    else
                        sendPostParam.setTypeid("");
                    sendPostParam.setFid(getIntent().getStringExtra("fid"));
                    final Call<BaseResult> call = sendPost.sendPost(CommonUtils.getPostMap(sendPostParam));
                    mTasks.add(call);
                    call.enqueue(new Callback<BaseResult>() {
                        @Override
                        public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                            mLoading.dismiss();
                            ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                                @Override
                                public void onSuccess(BaseResult result) {
                                    Toast.makeText(AddBBSActivity.this, R.string.commit_success, Toast.LENGTH_SHORT).show();
                                    setResult(RESULT_OK);
                                    finish();
                                }

                                @Override
                                public void onError(int code, String msg) {
                                    // Server code 11 sends the user to the login screen and closes
                                    // this one. Other server errors are left to ResultHandler.
                                    if (code == 11) {
                                        Intent intent = new Intent(mBaseActivity, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }

                                @Override
                                public void onNetError() {

                                }

                            });
                        }

                        @Override
                        public void onFailure(Call<BaseResult> call, Throwable t) {
                            mLoading.dismiss();
                            try {
                                Log.e("net", t.getMessage());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Toast.makeText(mBaseActivity, "网络连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else
                    Toast.makeText(mBaseActivity, "标题不能为空", Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(this, R.string.please_set_content, Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(this, R.string.please_set_title, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns "className,packageName". onResume uses the same string as the page's NewsId.
     */
    @Override
    public String getTAG() {
        return getLocalClassName() + "," + this.getPackageName();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String className = getLocalClassName();
        String packageName = this.getPackageName();
        String name = className + "," + packageName;
        HashMap<String, String> pageParams = new HashMap<String, String>();
        pageParams.put("NewsId", name);
        // Casts the activity below this one to BaseActivity to pass its tag as the previous page
        // to TAController. The stop call is in onPause.
        BaseActivity previousActivity = (BaseActivity) myApplication.getBelowCurrentActivity();
        TAController.pageStartRecord(previousActivity.getTAG(), null, pageParams, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TAController.pageStopRecord();
    }

    /**
     * Requests only the permissions that are still missing, under code 1002. If both are already
     * granted, it opens the picker directly.
     */
    private void getPermission() {
        int cameraPermission = ContextCompat.checkSelfPermission(mBaseActivity, Manifest.permission.CAMERA);
        int storagePermission = ContextCompat.checkSelfPermission(mBaseActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The array starts with one slot. It is filled with CAMERA or WRITE_EXTERNAL_STORAGE when
        // only one is missing, and replaced by a two-element array when both are missing.
        String[] permissions = new String[1];
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissions[0] = Manifest.permission.CAMERA;
        }
        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            if (!Manifest.permission.CAMERA.equals(permissions[0])) {
                permissions[0] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            } else {
                permissions = new String[]{Manifest
                        .permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            }
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED || storagePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mBaseActivity, permissions, 1002);
        }
        if (cameraPermission == PackageManager.PERMISSION_GRANTED && storagePermission == PackageManager.PERMISSION_GRANTED) {
            doAddPic();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A canceled or empty selection does nothing. Otherwise each returned path is wrapped in a
        // File and the whole list is uploaded as one batch.
        if (requestCode == ImageSelector.IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (intent != null) {
                    List<String> path = intent.getStringArrayListExtra("select_result");
                    if (path != null && path.size() > 0) {
                        List<File> files = new ArrayList<>();
                        for (String temp : path)
                            files.add(new File(temp));
                        doUpload(files);
                    }
                }
            }
        }
    }

    /**
     * getRealMetrics needs API 17, hence the annotation. The difference between real and usable
     * display height is taken as the height of the navigation bar.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getSoftButtonsBarHeight() {
        // 这个方法获取可能不是真实屏幕的高度
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        // 获取当前屏幕的真实高度
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        // If the usable height is not smaller than the real height, there is no bar and the method
        // returns 0.
        if (realHeight > usableHeight)
            return realHeight - usableHeight;
        else
            return 0;
    }

    /**
     * @return 软件盘是否弹出
     */
    private boolean isSoftShowing() {
        int screenHeight = getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The keyboard counts as shown when anything besides the navigation bar covers the bottom
        // of the decor view. Example: decor 1920, navigation bar 126. A hidden keyboard gives a
        // frame bottom of 1794, so 1920-1794-126=0 and the result is false. A frame bottom of 1000
        // gives 794, so the result is true.
        return screenHeight - rect.bottom - getSoftButtonsBarHeight() != 0;
    }

    /**
     * Draws a title header at adapter position 0, then one row per mList item. Text rows are plain
     * EditTexts built in code, and picture rows come from add_pic_item. Adapter position p maps to
     * mList index p-1.
     */
    private static class ContentAdapter extends RecyclerView.Adapter {
        private List<AddItem> mList;
        private LayoutInflater mInflater;
        /**
         * These view type values match the item type in AddItem, so getItemViewType can map item
         * type 0 to TYPE_TEXT and everything else to TYPE_PIC.
         */
        private final int TYPE_HEAD = -1;
        private final int TYPE_TEXT = 0;
        private final int TYPE_PIC = 1;
        /**
         * A weak reference avoids pinning the activity. If it has been collected, holders are not
         * created or bound.
         */
        private final WeakReference<AddBBSActivity> mReference;

        private ContentAdapter(AddBBSActivity activity) {
            mReference = new WeakReference<>(activity);
            mList = new ArrayList<>();
            if (mReference.get() != null) {
                mInflater = mReference.get().getLayoutInflater();
                // Shares the activity's list instance, so any change the activity makes is visible
                // here after notifyDataSetChanged.
                mList = mReference.get().mList;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 is always the header. Every other position looks up mList at position-1.
            return position == 0 ? TYPE_HEAD : mList.get(position - 1).getType() == 0 ? TYPE_TEXT : TYPE_PIC;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            final AddBBSActivity activity = mReference.get();
            if (activity != null) {
                if (viewType == TYPE_HEAD) {
                    View view = mInflater.inflate(R.layout.add_head_item, parent, false);
                    holder = new HeadViewHolder(view);
                    ((HeadViewHolder) holder).mTitle = view.findViewById(R.id.et);
                    ((HeadViewHolder) holder).mTypeLL = view.findViewById(R.id.type_ll);
                    ((HeadViewHolder) holder).mType = view.findViewById(R.id.type_tv);
                } else if (viewType == TYPE_TEXT) {
                    // The text row has no layout file. Its look is set here, with 8dp side padding
                    // and 15dp text.
                    EditText et = new EditText(activity);
                    et.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    et.setPadding(DensityUtils.dp2px(activity, 8), 0, DensityUtils.dp2px(activity, 8), 0);
                    et.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    et.setBackgroundColor(Color.WHITE);
                    et.setHintTextColor(Color.parseColor("#c3c7ce"));
                    et.setTextColor(Color.parseColor("#454545"));
                    holder = new TextViewHolder(et);
                } else if (viewType == TYPE_PIC) {
                    View view = mInflater.inflate(R.layout.add_pic_item, parent, false);
                    holder = new PicViewHolder(view);
                    ((PicViewHolder) holder).mPic = view.findViewById(R.id.pic_iv);
                    ((PicViewHolder) holder).mClose = view.findViewById(R.id.close_iv);
                }
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final AddBBSActivity activity = mReference.get();
            // realPosition is the mList index for this row, and -1 for the header.
            final int realPosition = position - 1;
            if (activity != null) {
                if (holder instanceof HeadViewHolder) {
                    final HeadViewHolder headViewHolder = (HeadViewHolder) holder;
                    // Holders are recycled, so the previous watcher is removed before binding.
                    // Otherwise edits would still write into the item the holder showed before.
                    if (headViewHolder.mTW != null)
                        headViewHolder.mTitle.removeTextChangedListener(headViewHolder.mTW);
                    headViewHolder.mTW = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // The watcher is attached before setText, so binding itself fires it.
                            // That copies mTitle back unchanged and sets commit's enabled state
                            // from the title length.
                            activity.mTitle = s.toString();
                            if (s.length() > 0)
                                activity.mCommit.setEnabled(true);
                            else
                                activity.mCommit.setEnabled(false);
                        }
                    };
                    headViewHolder.mTitle.addTextChangedListener(headViewHolder.mTW);
                    headViewHolder.mTitle.setText(activity.mTitle);
                    headViewHolder.mTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            // Focusing the title blocks picture insertion and marks that no body
                            // item has focus.
                            if (hasFocus) {
                                activity.mPicEnable = false;
                                activity.mFocus = -1;
                            }
                        }
                    });
                    // The saved topic name is shown again after a rebind.
                    if (activity.mSelectType != -1)
                        headViewHolder.mType.setText(activity.mTypes.get(activity.mSelectType).getName());
                    headViewHolder.mTypeLL.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The picker opens only after the topic list has loaded. If the list
                            // loaded but is empty, the user sees a toast instead.
                            if (activity.mTypeInit) {
                                if (activity.mTypes.size() > 0) {
                                    final Dialog dialog = new Dialog(activity, R.style.ServiceDialog);
                                    dialog.setContentView(R.layout.interest_type_dialog);
                                    dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
                                    dialog.getWindow().setGravity(Gravity.TOP);
                                    ImageView close = dialog.findViewById(R.id.close_iv);
                                    TextView title = dialog.findViewById(R.id.title_tv);
                                    RecyclerView rv = dialog.findViewById(R.id.content_rv);
                                    close.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    title.setText("选择模块");
                                    // The topics are shown in two columns. Choosing one stores its
                                    // index in mSelectType, updates the header label and closes
                                    // the dialog.
                                    rv.setLayoutManager(new GridLayoutManager(activity, 2));
                                    TypeAdapter adapter = new TypeAdapter(activity, activity.mTypes);
                                    adapter.setOnItemClickListener(new TypeAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            headViewHolder.mType.setText(activity.mTypes.get(position).getName());
                                            activity.mSelectType = position;
                                            dialog.dismiss();
                                        }
                                    });
                                    rv.setAdapter(adapter);
                                    dialog.show();
                                } else
                                    Toast.makeText(activity, "没有模块", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else if (holder instanceof TextViewHolder) {
                    final TextViewHolder textViewHolder = (TextViewHolder) holder;
                    final EditText et = (EditText) textViewHolder.itemView;
                    // The hint shows only while the body is a single text item with nothing else.
                    if (realPosition == 0 && mList.size() == 1)
                        et.setHint(R.string.text_hint);
                    else
                        et.setHint("");
                    // The same recycling rule as the header applies: the old watcher is removed so
                    // it cannot write into a different mList index.
                    if (textViewHolder.mTW != null)
                        et.removeTextChangedListener(textViewHolder.mTW);
                    textViewHolder.mTW = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Each edit is saved into the item at realPosition as it was when this
                            // row was bound. Any insertion or removal calls notifyDataSetChanged,
                            // which rebinds rows and renews this index.
                            mList.get(realPosition).setContent(s.toString());
                            if (s.length() > 0)
                                activity.mCommit.setEnabled(true);
                        }
                    };
                    et.addTextChangedListener(textViewHolder.mTW);
                    // This setText triggers the new watcher, and that enables commit whenever the
                    // item is not empty.
                    et.setText(mList.get(realPosition).getContent());
                    et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            // Focus records which item pictures are inserted after, and which
                            // EditText's cursor splits the text. The cursor is first moved to the
                            // end.
                            if (hasFocus) {
                                activity.mPicEnable = true;
                                activity.mFocus = realPosition;
                                activity.mET = et;
                                et.setSelection(et.getText().toString().length());
                            }
                        }
                    });
                    // After a rebind, this returns focus to the item named by mFocus, for example
                    // the new empty text item below a just-inserted picture.
                    if (activity.mFocus == realPosition)
                        et.requestFocus();
                } else if (holder instanceof PicViewHolder) {
                    PicViewHolder picViewHolder = (PicViewHolder) holder;
                    double height = mList.get(realPosition).getHeight();
                    double width = mList.get(realPosition).getWidth();
                    double ratio = height / width;
                    // The row's height keeps the picture's aspect ratio across the display width
                    // minus 16dp. For example, a 720x1280 picture on a 1080px display at density 3
                    // gives (1080-48)*1.778 = 1834px.
                    picViewHolder.mPic.getLayoutParams().height = (int) ((Settings.DISPLAY_WIDTH - DensityUtils.dp2px(activity, 16)) * ratio);
                    // Glide is not started for an activity that is finishing.
                    if (!activity.isFinishing())
                        Glide.with(activity).load(mList.get(realPosition).getFile()).into(picViewHolder.mPic);

                    picViewHolder.mClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Relies on a text item on each side of the picture, which is how
                            // doUpload inserts pictures. Any text after the picture is appended to
                            // the text before it. For example, ["a", pic, "b"] becomes ["ab"].
                            if (mList.get(realPosition + 1).getContent() != null && mList.get(realPosition + 1).getContent().length() != 0) {
                                mList.get(realPosition - 1).setContent(mList.get(realPosition - 1).getContent() + mList.get(realPosition + 1).getContent());
                                // The later index is removed first, so realPosition still points
                                // to the picture when it is removed next.
                                mList.remove(realPosition + 1);
                            } else
                                mList.remove(realPosition + 1);
                            // After the two removals, the merged text item at realPosition-1 takes
                            // focus on rebind.
                            mList.remove(realPosition);
                            activity.mFocus = realPosition - 1;
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            // One extra row for the header.
            return mList.size() + 1;
        }

        private static class HeadViewHolder extends RecyclerView.ViewHolder {
            private EditText mTitle;
            /**
             * This holds the watcher attached during the last bind, so the next bind of this
             * recycled holder can remove it.
             */
            TextWatcher mTW;
            private LinearLayout mTypeLL;
            private TextView mType;

            private HeadViewHolder(View itemView) {
                super(itemView);
            }
        }

        private static class TextViewHolder extends RecyclerView.ViewHolder {
            TextWatcher mTW;

            private TextViewHolder(View itemView) {
                super(itemView);
            }
        }

        private static class PicViewHolder extends RecyclerView.ViewHolder {
            private ImageView mPic, mClose;

            private PicViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * A multipart POST of one file part plus text form fields. The path is resolved against the
     * base URL given to Retrofit.
     */
    private interface Upload {
        @Multipart
        @POST("file/upload")
        Call<UploadResult> upload(@Part MultipartBody.Part part, @PartMap Map<String, RequestBody> map);
    }

    /**
     * Form-encoded submit of the post. The keys come from CommonUtils.getPostMap(SendPostParam).
     */
    private interface SendPost {
        @FormUrlEncoded
        @POST("interest/SendPost")
        Call<BaseResult> sendPost(@FieldMap Map<String, Object> sendPostParam);
    }

    /**
     * Form-encoded request for the topic list of the forum given by the launching intent.
     */
    private interface GetThreadType {
        @FormUrlEncoded
        @POST("interest/GetThreadType")
        Call<GetThreadTypeResult> getThreadType(@FieldMap Map<String, Object> getThreadTypeParam);
    }

    /**
     * Lists topic names for the picker dialog. A click reports the row position to the listener
     * set by the header row.
     */
    private static class TypeAdapter extends RecyclerView.Adapter {
        private List<TypeInfo> mList;
        private LayoutInflater mInflater;
        private final WeakReference<AddBBSActivity> mReference;
        private OnItemClickListener mListener;

        /**
         * The given list is used directly, so the positions it reports are indexes into the
         * activity's mTypes.
         */
        private TypeAdapter(AddBBSActivity activity, List<TypeInfo> list) {
            mReference = new WeakReference<>(activity);
            if (mReference.get() != null) {
                mInflater = mReference.get().mBaseActivity.getLayoutInflater();
                mList = list;
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemViewHolder holder = null;
            AddBBSActivity activity = mReference.get();
            if (activity != null) {
                View itemView = mInflater.inflate(R.layout.interest_type_item, parent, false);
                holder = new ItemViewHolder(itemView);
                holder.mTitle = itemView.findViewById(R.id.title_tv);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            AddBBSActivity activity = mReference.get();
            if (activity != null) {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.mTitle.setText(mList.get(position).getName());
                // The position is captured at bind time. This is safe here because the topic list
                // is not changed while the dialog is open.
                itemViewHolder.mTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null)
                            mListener.onItemClick(v, position);
                    }
                });
            }
        }


        @Override
        public int getItemCount() {
            // mList is assigned only while the activity is still reachable. Creation happens on
            // the main thread with the activity alive, so it is set in practice.
            return mList.size();
        }

        /**
         * Only one listener is kept, and a later call replaces it.
         */
        private void setOnItemClickListener(OnItemClickListener listener) {
            mListener = listener;
        }

        private interface OnItemClickListener {
            void onItemClick(View view, int position);
        }

        private class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView mTitle;

            public ItemViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}

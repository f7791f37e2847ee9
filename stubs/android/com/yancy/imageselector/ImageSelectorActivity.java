/*
 * Stand-in for the yancy image selector's picker screen (com.yancy.imageselector): a title bar in
 * the config's colours with a submit button, and the pictures in the device's Pictures and DCIM
 * folders, each shown through the app's ImageLoader with a box to tick, at most the config's
 * number. Submit hands back the paths ticked. The camera is not offered here.
 */
package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageSelectorActivity extends Activity {
    public static final String EXTRA_RESULT = "select_result";

    private final List<String> pictures = new ArrayList<>();
    private final ArrayList<String> chosen = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ImageConfig config = ImageSelector.config;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(config.steepToolBarColor);
        }
        // Only the files directly inside the public Pictures and DCIM folders are listed, picked
        // by file-name ending, and their subfolders are never searched, unlike the library, which
        // finds the device's images through the media store.
        for (String dir : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM}) {
            File[] files = Environment.getExternalStoragePublicDirectory(dir).listFiles();
            if (files == null) continue;
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName().toLowerCase();
                if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                    pictures.add(file.getAbsolutePath());
                }
            }
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout title = new LinearLayout(this);
        title.setBackgroundColor(config.titleBgColor);
        title.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad);
        TextView titleText = new TextView(this);
        titleText.setText("Pictures");
        titleText.setTextColor(config.titleTextColor);
        title.addView(titleText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        final TextView submit = new TextView(this);
        submit.setText("OK");
        submit.setTextColor(config.titleSubmitTextColor);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, chosen));
                finish();
            }
        });
        title.addView(submit);
        root.addView(title);

        ListView list = new ListView(this);
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public Object getItem(int position) {
                return pictures.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final String path = pictures.get(position);
                LinearLayout row = new LinearLayout(ImageSelectorActivity.this);
                row.setGravity(Gravity.CENTER_VERTICAL);
                ImageView image = new ImageView(ImageSelectorActivity.this);
                int size = (int) (72 * getResources().getDisplayMetrics().density);
                row.addView(image, new LinearLayout.LayoutParams(size, size));
                config.loader.displayImage(ImageSelectorActivity.this, path, image);
                CheckBox box = new CheckBox(ImageSelectorActivity.this);
                box.setText(new File(path).getName());
                box.setTextColor(Color.BLACK);
                box.setChecked(chosen.contains(path));
                box.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckBox checkBox = (CheckBox) v;
                        if (!checkBox.isChecked()) {
                            chosen.remove(path);
                        } else if (chosen.size() < config.maxSize) {
                            chosen.add(path);
                        } else {
                            // Past the limit the tick is just taken back without a word, unlike
                            // the library, which shows a message naming the most pictures that may
                            // be chosen.
                            checkBox.setChecked(false);
                        }
                    }
                });
                row.addView(box);
                return row;
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }
}

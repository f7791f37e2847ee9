/*
 * Maps numeric news type ids to route paths and to label resources and icons. routes gives a path
 * for each id, with a fallback. The NewsType enum ties each id to a string resource and, when the
 * class loads, renders that string through a RoundTextView into a bitmap icon. The static lookups
 * go from id to constant name through a SparseArray, then to the constant through valueOf. Loading
 * the enum needs AppContext.getInstance() to be ready, since every constant inflates a layout.
 */
package com.pribevan.xsb.module.news.newshelper;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.StringRes;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.pribevan.xsb.AppContext;
import com.pribevan.xsb.R;
import com.pribevan.xsb.view.RoundTextView;

import java.util.HashMap;
import java.util.Map;

public class NewsTypeHelper {
    /**
     * Ids 1 and 4 share a route, and ids 5 and 6 have none, so those two take the fallback in
     * getRoute.
     */
    public static Map<Integer, String> routes = new HashMap<>();

    static {
        routes.put(1, "/NewsDetailActivity/NewsDetailActivity");
        routes.put(2, "/NewsDetail_PhotoActivity/NewsDetail_PhotoActivity");
        routes.put(3, "/NewsTopicActivity/NewsTopicActivity");
        routes.put(4, "/NewsDetailActivity/NewsDetailActivity");
        routes.put(7, "/NewsDetail_VideoActivity/NewsDetail_VideoActivity");
        routes.put(8, "/WebViewH5Activity/WebViewH5Activity");
    }

    public static String getRoute(int newsTypeId) {
        String route = routes.get(newsTypeId);
        if (route == null) {
            // Any id not in the map, such as 5, gets the plain news detail route.
            return "/NewsDetailActivity/NewsDetailActivity";
        }
        return route;
    }

    public enum NewsType {
        News(R.string.news_type_news, 1),
        Photo(R.string.news_type_photo, 2),
        Topic(R.string.news_type_topic, 3),
        Link(R.string.news_type_link, 4),
        Video(R.string.news_type_video, 7),
        Live(R.string.news_type_live, 8);

        /**
         * This static field is set up after the enum constants exist, so the name() calls see
         * constants that are already initialised.
         */
        private static final SparseArray<String> names = new SparseArray<String>() {
            {
                put(1, News.name());
                put(2, Photo.name());
                put(3, Topic.name());
                put(4, Link.name());
                put(7, Video.name());
                put(8, Live.name());
            }
        };
        @StringRes
        private int name;
        private Drawable icon;
        private int id;

        NewsType(@StringRes int name, int id) {
            this.name = name;
            RoundTextView roundTextView = (RoundTextView) LayoutInflater.from(AppContext.getInstance())
                    .inflate(R.layout.layout_icon_news_type, null);
            roundTextView.setText(name);
            // UNSPECIFIED on both axes lets the view take its content size. layout then gives it
            // those bounds, so the drawing cache has a non-zero size to capture.
            roundTextView.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED));
            roundTextView.layout(0, 0, roundTextView.getMeasuredWidth(), roundTextView.getMeasuredHeight());

            roundTextView.setDrawingCacheEnabled(true);
            roundTextView.setGravity(Gravity.CENTER);
            // The bitmap is taken from the drawing cache while the cache is still enabled.
            Bitmap bitmap = Bitmap.createBitmap(roundTextView.getDrawingCache());
            roundTextView.setDrawingCacheEnabled(false);

            this.icon = new BitmapDrawable(AppContext.getInstance().getResources(), bitmap);
            this.id = id;
        }

        public static int getNameById(int id) {
            String typeName = names.get(id);
            if (typeName == null) {
                // Ids without a constant, such as 5 or 6, give null_text instead of a label.
                return R.string.null_text;
            }
            NewsType newsType = valueOf(typeName);
            return newsType != null ? newsType.getName() : R.string.null_text;
        }


        public int getName() {
            return name;
        }

        public Drawable getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public final static Drawable getIconById(int id) {
            // Returns null for ids without a constant, so callers must handle a missing icon.
            if (names.get(id) == null) {
                return null;
            }
            NewsType newsType = valueOf(names.get(id));
            return newsType != null ? newsType.getIcon() : null;
        }
    }
}

/*
 * Fills WebViewH5Activity's @Autowired field from its launch intent. The target must already have
 * its intent set, so this runs after the activity is created.
 */
package com.pribevan.xsb.module;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebViewH5Activity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        // Fetched on every inject but not used for the single Parcelable field below.
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        WebViewH5Activity t = (WebViewH5Activity)target;
        // Null when the activity was opened with a plain URL rather than a news item.
        t.newsBean = t.getIntent().getParcelableExtra("bean");
    }
}

package com.pribevan.xsb.module.news;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pribevan.xsb.module.news.bean.NewsBean;

public class NewsCommentListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        NewsCommentListActivity substitute = (NewsCommentListActivity)target;
        // The key "bean" must match the extra that callers put. If it is absent, routedNewsBean is
        // null.
        substitute.routedNewsBean = substitute.getIntent().getParcelableExtra("bean");

    }
}

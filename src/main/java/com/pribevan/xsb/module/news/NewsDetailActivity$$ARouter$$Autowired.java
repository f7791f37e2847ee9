/*
 * Fills a NewsDetailActivity's newsBean from the Parcelable intent extra keyed "bean", as its
 * @Autowired field asks. inject first looks up the SerializationService through ARouter, then
 * casts the target.
 */
package com.pribevan.xsb.module.news;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewsDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewsDetailActivity substitute = (NewsDetailActivity) target;
    substitute.newsBean = substitute.getIntent().getParcelableExtra("bean");
  }
}

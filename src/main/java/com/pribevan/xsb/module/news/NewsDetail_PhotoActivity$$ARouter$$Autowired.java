package com.pribevan.xsb.module.news;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the "bean" Parcelable extra into routedNewsBean. If the extra is missing, the field is null.
 */
public class NewsDetail_PhotoActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewsDetail_PhotoActivity substitute = (NewsDetail_PhotoActivity)target;
    substitute.routedNewsBean = substitute.getIntent().getParcelableExtra("bean");
  }
}

package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of module "baseui": maps each group the module declares to its route table. ARouter.init
 * finds every class named ARouter$$Root$$* in this package and loads it.
 */
public class ARouter$$Root$$baseui implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("baseui", ARouter$$Group$$baseui.class);
  }
}

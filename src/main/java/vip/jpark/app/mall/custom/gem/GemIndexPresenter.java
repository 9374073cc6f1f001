package vip.jpark.app.mall.custom.gem;

import app.base.lib.common.mvp.IPresenterContract;

public interface GemIndexPresenter extends IPresenterContract<GemIndexView> {

}

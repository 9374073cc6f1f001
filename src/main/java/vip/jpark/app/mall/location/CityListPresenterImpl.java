/*
 * Loads the city list from the bundled asset file city.json, parses it with Gson and delivers the
 * result to CityListView through an RxJava Observable. Scheduling and lifecycle binding come from
 * RxUtils transformers applied before subscribing.
 */
package vip.jpark.app.mall.location;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import vip.jpark.app.baseui.ui.base.BasePresenter;

import vip.jpark.app.common.bean.location.CityListRespBean;
import vip.jpark.app.common.uitls.AssetUtils;
import vip.jpark.app.common.uitls.RxUtils;

public final class CityListPresenterImpl extends BasePresenter<CityListView> implements CityListPresenter {

    public void loadCities() {
        Observable.create(new ObservableOnSubscribe<CityListRespBean>() {
            @Override
            public void subscribe(ObservableEmitter<CityListRespBean> emitter) {
                // The view's context is used to read the asset, so mView must be attached when the
                // subscription runs.
                String data = AssetUtils.readAssetFile(mView.getContext(), "city.json");
                CityListRespBean listRespBean = null;
                // An empty or missing file leaves listRespBean null and skips parsing.
                if (!TextUtils.isEmpty(data)) {
                    listRespBean = new Gson().fromJson(data, CityListRespBean.class);
                }
                // If parsing produced nothing, no item is emitted, so showCityList is never called
                // and the list stays as it was.
                if (listRespBean != null) {
                    emitter.onNext(listRespBean);
                }

                // The stream completes whether or not an item was emitted.
                emitter.onComplete();
            }
        })
                .compose(RxUtils.applySchedulers())
                .compose(RxUtils.bindToDestroy(mView.getContext()))
                .subscribe(new Consumer<CityListRespBean>() {
                    @Override
                    public void accept(CityListRespBean listRespBean) {
                        // Only called with a non-null bean, because null results are never
                        // emitted.
                        mView.showCityList(listRespBean);
                    }
                });
    }
}

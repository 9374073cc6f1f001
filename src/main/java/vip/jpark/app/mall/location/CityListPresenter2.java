/*
 * Searches a city list loaded once from the bundled city.json asset and passes the matches, each
 * with the text to highlight, to the view. search disposes any earlier search, then builds an
 * Observable whose subscribe step fills the city cache if needed and matches each city either by
 * name substring or by consecutive pinyin syllables. Matches go into a result list, and the
 * highlight string for each goes into a second list at the same index. The consumer pairs the two
 * lists by index before calling showSearchResults.
 */
package vip.jpark.app.mall.location;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import vip.jpark.app.baseui.ui.base.BasePresenter;

import vip.jpark.app.common.bean.location.CityItem;
import vip.jpark.app.common.bean.location.CityListRespBean;
import vip.jpark.app.common.uitls.AssetUtils;
import vip.jpark.app.common.uitls.RxUtils;

public final class CityListPresenter2 extends BasePresenter<CitySearchView> implements CitySearchPresenter {
    /**
     * Cache filled on the first search and reused afterwards; loadCities skips loading whenever it
     * is non-empty.
     */
    private List<CityItem> cities = new ArrayList<>();
    private Disposable searchTask;

    /**
     * Synchronized, so overlapping search subscriptions cannot both see an empty cache and add
     * every city twice.
     */
    private synchronized void loadCities() {
        if (cities.isEmpty()) {
            String data = AssetUtils.readAsset(mView.getContext(), "city.json");
            // The response maps group keys to city lists; every non-null list is flattened into
            // the cache, and null entries are skipped below.
            Map<String, List<CityItem>> map = new Gson().fromJson(data, CityListRespBean.class).getCities();
            for (Map.Entry<String, List<CityItem>> entry : map.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                cities.addAll(entry.getValue());
            }
        }
    }

    public void search(String keyword) {
        // Parallel to resultList: entry k holds the highlight text for result k, so both lists
        // must grow together.
        final List<String> highlights = new ArrayList<>();
        // Disposing the earlier search keeps its results from reaching the view after a newer
        // keyword's results.
        if (searchTask != null) {
            searchTask.dispose();
        }
        searchTask = Observable.create(new ObservableOnSubscribe<List<CityItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CityItem>> emitter) {
                loadCities();
                List<CityItem> resultList = new ArrayList<>();
                for (CityItem item : cities) {
                    // A name match highlights the keyword itself, and continue skips the pinyin
                    // pass so the city is added only once.
                    if (item.getName().contains(keyword)) {
                        resultList.add(item);
                        highlights.add(keyword);
                        continue;
                    }
                    // 拼音顺序查找,如rs-热搜
                    StringBuilder temp = new StringBuilder();
                    List<String> pyList = item.getPyList();
                    boolean continueOuter = false;
                    // Tries each syllable as a start and extends to the right. For pyList [bei,
                    // jing] and keyword Bei, i=0 and j=0 give temp "bei", which starts with "bei".
                    // The highlight is then name.substring(0, 1), so syllable indexes are used as
                    // character indexes in the name.
                    for (int i = 0; i < pyList.size(); i++) {
                        // Clears the previous start position's concatenation before building from
                        // syllable i.
                        temp.delete(0, temp.length());
                        for (int j = i; j < pyList.size(); j++) {
                            temp.append(pyList.get(j));
                            // Matches only once temp is at least as long as the keyword, so short
                            // prefixes keep extending j.
                            if (temp.toString().startsWith(keyword.toLowerCase(Locale.CHINA))) {
                                resultList.add(item);
                                highlights.add(item.getName().substring(i, j + 1));
                                // Breaks both loops so each city is added at most once, which
                                // keeps highlights aligned with resultList.
                                continueOuter = true;
                                break;
                            }
                        }
                        if (continueOuter) {
                            break;
                        }
                    }
                }
                // Emits one list per search, then completes.
                emitter.onNext(resultList);
                emitter.onComplete();
            }
        }).compose(RxUtils.applySchedulers()).compose(RxUtils.bindToDestroy(mView.getContext()))
                .subscribe(new Consumer<List<CityItem>>() {
                    @Override
                    public void accept(List<CityItem> cityItems) {
                        for (int k = 0; k < cityItems.size(); k++) {
                            // Relies on highlights having the same size and order as the emitted
                            // list.
                            cityItems.get(k).setHighlightForSearch(highlights.get(k));
                        }
                        mView.showSearchResults(cityItems);
                    }
                });
    }
}

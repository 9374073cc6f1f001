/*
 * Holds two process-wide, string-keyed maps behind a lazily created singleton. The cache map is
 * read and written through getCache/putCache and the video-info helpers, and the temp map is used
 * only by getTemp/putTemp. getCacheAsync is a static shortcut that reads the cache map on the
 * calling thread and hands the value to a callback.
 */
package vip.jpark.app.live.utils;

import java.util.HashMap;
import java.util.Map;

import app.service.callback.ValueCallback2;

public class CacheManager {
    private Map<String,Object> cacheMap = null;
    //临时存储数据用
    private Map<String,Object> tempMap = null;

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile CacheManager instance = null;

    private CacheManager(){
        cacheMap = new HashMap<>();
        tempMap = new HashMap<>();
    }

    /**
     * Despite the name, runs the callback at once on the calling thread with an unchecked cast.
     * Any exception thrown inside the callback, including a failed cast of the value, is printed
     * and swallowed. Returns true when nothing, or null, is stored under the key.
     */
    public static  <T> boolean getCacheAsync(String key, ValueCallback2<T> callback){
        Object value = CacheManager.getInstance().getCache(key);
        if(callback != null ){
            try{
                callback.onValue((T) value);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return value==null;
    }

    public static CacheManager getInstance(){
        if(instance==null){
            synchronized(CacheManager.class){
                if(instance==null){
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Uses the same cache map as getCache/putCache, so the "VIDEO_INFO" key can also be read or
     * overwritten through them.
     */
    public Object getVideoInfo(){
        return cacheMap.get("VIDEO_INFO");
    }

    public Object getCache(String key){
        return cacheMap.get(key);
    }

    public void setVideoInfo(Object videoInfo){
        cacheMap.put("VIDEO_INFO",videoInfo);
    }

    public void putCache(String key, Object value){
        cacheMap.put(key, value);
    }

    public Object getTemp(String key){
        return  tempMap.get(key);
    }

    /**
     * Empties only the cache map; entries in the temp map are kept.
     */
    public void clearCache(){
        if(cacheMap!=null){
            cacheMap.clear();
        }
    }

    public void putTemp(String key, Object value){
        tempMap.put(key,value);
    }

}

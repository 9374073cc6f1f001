/*
 * Keeps one process-wide map from names to service objects, filled by register and read by
 * getService, which looks a class up by its simple name; dispatch wraps that lookup and reports
 * the outcome through a ServiceCallback. Registrations must use the interface's simple name, e.g.
 * register("ModuleLauncher", impl) so that getService(ModuleLauncher.class) finds it.
 */
package app.service.registry;

import android.text.TextUtils;

import java.util.HashMap;

import app.service.callback.ServiceCallback;

/**
 * 服务注册
 *
 * @desc 基于 IOC 原理实现服务注册
 */
public class ServiceRegistry {
    /**
     * Keyed by simple class name, so two interfaces with the same simple name in different
     * packages share one entry.
     */
    private HashMap<String, Object> services;

    private static volatile ServiceRegistry instance;

    private ServiceRegistry() {
        services = new HashMap<>();
    }

    /**
     * Double-checked locking: volatile on instance makes the second null check inside the lock see
     * a fully built registry.
     */
    public static ServiceRegistry getInstance() {
        if (instance == null) {
            synchronized (ServiceRegistry.class) {
                if (instance == null) {
                    instance = new ServiceRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * 请求服务接口
     *
     * @param serviceClass 服务 Class
     * @param valueCall    值回调
     * @return 是否寻找失败
     */
    public static <T> boolean dispatch(Class<T> serviceClass, ServiceCallback<T> valueCall) {
        // 获取相应的服务实现
        T service = ServiceRegistry.getInstance().getService(serviceClass);
        if (service != null && valueCall != null) {
            // 如果注册了实现类，且有人请求，则回调出去
            valueCall.onResult(service);
        }

        if (service == null && valueCall != null) {
            valueCall.onEmpty();
        }

        // Returns true when the lookup failed, the opposite of a success flag; a null valueCall
        // still gets this answer.
        return service == null;
    }

    /**
     * 获取服务
     *
     * @param clazz 获取类
     */
    public synchronized <T> T getService(Class<T> clazz) {
        // Classes without a simple name, such as anonymous ones, always miss. The cast is
        // unchecked, so an object registered under the right name but of another type fails only
        // where the caller uses it.
        if (TextUtils.isEmpty(clazz.getSimpleName())) {
            return null;
        }
        return (T) services.get(clazz.getSimpleName());
    }

    /**
     * 注册服务
     * @param name           服务名称
     * @param serviceImplObj 服务实现对象
     */
    public synchronized void register(String name, Object serviceImplObj) {
        // Null names or objects are ignored; a repeated name replaces the earlier object.
        if (name == null || serviceImplObj == null) {
            return;
        }
        services.put(name, serviceImplObj);
    }
}

package app.service.marker;

/**
 * 服务标记接口
 *
 */
public interface ServiceMarker {

}
